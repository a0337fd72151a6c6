/*
 * Shows a dialog with hour and minute pickers. On Start it marks the auto timer on in preferences
 * and starts DarkModeService's countdown for the picked duration. The service is reached through
 * its static handle, so the countdown starts only while the service exists, although the
 * preference is set either way. Cancel clears the preference and notifies the caller, while a back
 * press or outside cancellation only notifies.
 */
package com.meltavio;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.meltavio.databinding.FragmentCountdownTimerBinding;

public class CountdownTimer {

    private final SharedPreferenceManager preferenceManager;

    final Context context;

    public CountdownTimer(Context context, SharedPreferenceManager preferenceManager) {
        this.preferenceManager = preferenceManager;
        this.context = context;
    }

    public void showCountDownTimer(CountdownTimerCallback countdownTimerCallback) {
        FragmentCountdownTimerBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_countdown_timer, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();

        NumberPicker hours = binding.numberPickerHours;
        NumberPicker minutes = binding.numberPickerMin;

        minutes.setMinValue(0);
        minutes.setMaxValue(59);
        hours.setMinValue(0);
        hours.setMaxValue(23);

        binding.start.setOnClickListener(v -> {
            int h = hours.getValue();
            int m = minutes.getValue();

            // Rejects a zero duration, and the dialog stays open so another value can be picked.
            if (m == 0 && h == 0) {
                Toast.makeText(context, "Time should be greater then 00:00", Toast.LENGTH_SHORT).show();
            } else {
                alertDialog.dismiss();
                preferenceManager.setAutoTimer(true);
                Toast.makeText(context, "Auto Timer is started", Toast.LENGTH_SHORT).show();
                DarkModeService service = DarkModeService.getService();
                if (service != null) {
                    // Example: 1 h 30 min gives 3600000 + 1800000 = 5400000 ms. The largest pick,
                    // 23 h 59 min, is 86340000, which fits in an int.
                    long timerInMillis = ((h * 60 * 60 * 1000) + (m * 60 * 1000));
                    service.setTimer(timerInMillis);
                    service.startTimer();
                }
            }
        });

        binding.cancel.setOnClickListener(v -> {
            countdownTimerCallback.onCancel();
            preferenceManager.setAutoTimer(false);
            alertDialog.dismiss();
        });

        // dismiss() does not fire this listener, so Start never reports a cancel; only back-press
        // or outside-touch cancels reach it.
        alertDialog.setOnCancelListener(dialogInterface -> countdownTimerCallback.onCancel());

        alertDialog.show();
    }

    public interface CountdownTimerCallback {
        void onCancel();
    }
}
