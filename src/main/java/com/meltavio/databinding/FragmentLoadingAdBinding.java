package com.meltavio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_loading_ad, which the code uses through its root alone.
 */
public abstract class FragmentLoadingAdBinding extends ViewDataBinding {
  protected FragmentLoadingAdBinding(DataBindingComponent _bindingComponent, View _root) {
    super(_bindingComponent, _root);
  }
}
