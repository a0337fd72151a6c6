/*
 * Builds the main screen binding by looking up each bound view by id in an already inflated root.
 */
package com.meltavio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.meltavio.R;

/**
 * Finds the views of layout activity_main in its inflated root.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The lookups follow the parent constructor's parameter order; an id missing from the layout
    // makes findViewById return null, and that field is then null.
    super(bindingComponent, root,
        root.findViewById(R.id.adView),
        root.findViewById(R.id.autoTimeTextView),
        root.findViewById(R.id.autoTimer),
        root.findViewById(R.id.autoTimerCount),
        root.findViewById(R.id.dimAmount),
        root.findViewById(R.id.dimBrightness),
        root.findViewById(R.id.dimSeekBar),
        root.findViewById(R.id.mainSwitch),
        root.findViewById(R.id.switchAutoOff),
        root.findViewById(R.id.switchOnOff));
  }
}
