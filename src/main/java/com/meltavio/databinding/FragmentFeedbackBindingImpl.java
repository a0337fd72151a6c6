package com.meltavio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.meltavio.R;

/**
 * Finds the views of layout fragment_feedback in its inflated root.
 */
public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {

  public FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root,
        root.findViewById(R.id.message),
        root.findViewById(R.id.send));
  }
}
