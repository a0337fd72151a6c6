/*
 * Holds the auto-off timer dialog's views: the hours and minutes pickers plus the start and cancel
 * buttons. They are public final fields that the implementation class fills in by id.
 */
package com.meltavio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_countdown_timer: the views that the code uses, by id.
 */
public abstract class FragmentCountdownTimerBinding extends ViewDataBinding {
  public final Button cancel;

  public final NumberPicker numberPickerHours;

  public final NumberPicker numberPickerMin;

  public final Button start;

  /**
   * The two Buttons and the two NumberPickers share types, so swapping their positions compiles
   * but binds the wrong views.
   */
  protected FragmentCountdownTimerBinding(DataBindingComponent _bindingComponent, View _root,
      Button cancel,
      NumberPicker numberPickerHours,
      NumberPicker numberPickerMin,
      Button start) {
    super(_bindingComponent, _root);
    this.cancel = cancel;
    this.numberPickerHours = numberPickerHours;
    this.numberPickerMin = numberPickerMin;
    this.start = start;
  }
}
