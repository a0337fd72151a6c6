/*
 * Fills the countdown timer binding by looking up its four views by id in the inflated root.
 */
package com.meltavio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.meltavio.R;

/**
 * Finds the views of layout fragment_countdown_timer in its inflated root.
 */
public class FragmentCountdownTimerBindingImpl extends FragmentCountdownTimerBinding {

  public FragmentCountdownTimerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The argument order must match the parent constructor's: cancel, hours, minutes, start.
    super(bindingComponent, root,
        root.findViewById(R.id.cancel),
        root.findViewById(R.id.numberPickerHours),
        root.findViewById(R.id.numberPickerMin),
        root.findViewById(R.id.start));
  }
}
