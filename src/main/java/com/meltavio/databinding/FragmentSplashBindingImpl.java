package com.meltavio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.meltavio.R;

/**
 * Finds the views of layout fragment_splash in its inflated root.
 */
public class FragmentSplashBindingImpl extends FragmentSplashBinding {

  public FragmentSplashBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root,
        root.findViewById(R.id.switchOn));
  }
}
