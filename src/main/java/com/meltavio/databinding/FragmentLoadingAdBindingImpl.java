package com.meltavio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Finds the views of layout fragment_loading_ad in its inflated root.
 */
public class FragmentLoadingAdBindingImpl extends FragmentLoadingAdBinding {

  public FragmentLoadingAdBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
