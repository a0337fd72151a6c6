/*
 * Listens to the dim seek bar. Every change updates the percentage label. Changes made by the user
 * are also saved to preferences and, when DarkModeService is running, applied to the overlay at
 * once. The service handle is fetched when a touch begins and dropped when it ends.
 */
package com.meltavio;

import android.widget.SeekBar;
import android.widget.TextView;

public class DimSeekBar implements SeekBar.OnSeekBarChangeListener {

    private final SharedPreferenceManager preferenceManager;
    private final TextView mTextView;
    private DarkModeService service;


    public DimSeekBar(SharedPreferenceManager preferenceManager, TextView tv) {
        this.preferenceManager = preferenceManager;
        mTextView = tv;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mTextView.setText(progress + "%");
        // Changes not made by the user only update the label.
        if (fromUser) {
            preferenceManager.setAlpha(progress);
            if (service != null) {
                service.setAlpha(progress);
                service.updateWindow();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Fetched per gesture, so a service started after this listener was created is still
        // found.
        service = DarkModeService.getService();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        service = null;
    }
}
