package com.meltavio.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_splash: the views that the code uses, by id.
 */
public abstract class FragmentSplashBinding extends ViewDataBinding {
  public final Button switchOn;

  protected FragmentSplashBinding(DataBindingComponent _bindingComponent, View _root,
      Button switchOn) {
    super(_bindingComponent, _root);
    this.switchOn = switchOn;
  }
}
