package com.meltavio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.meltavio.R;

/**
 * Finds the views of layout fragment_alert in its inflated root.
 */
public class FragmentAlertBindingImpl extends FragmentAlertBinding {

  public FragmentAlertBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root,
        root.findViewById(R.id.later),
        root.findViewById(R.id.rateNow));
  }
}
