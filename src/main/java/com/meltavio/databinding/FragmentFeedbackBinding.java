package com.meltavio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_feedback: the views that the code uses, by id.
 */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  public final EditText message;

  public final Button send;

  protected FragmentFeedbackBinding(DataBindingComponent _bindingComponent, View _root,
      EditText message,
      Button send) {
    super(_bindingComponent, _root);
    this.message = message;
    this.send = send;
  }
}
