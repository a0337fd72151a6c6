package com.meltavio.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_alert: the views that the code uses, by id.
 */
public abstract class FragmentAlertBinding extends ViewDataBinding {
  public final Button later;

  public final Button rateNow;

  protected FragmentAlertBinding(DataBindingComponent _bindingComponent, View _root,
      Button later,
      Button rateNow) {
    super(_bindingComponent, _root);
    this.later = later;
    this.rateNow = rateNow;
  }
}
