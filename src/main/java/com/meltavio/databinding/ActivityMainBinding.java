/*
 * Holds the main screen's views as public final fields, set once in the constructor, so callers
 * reach them without their own findViewById. ActivityMainBindingImpl looks each view up by id and
 * passes it in the constructor's parameter order.
 */
package com.meltavio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

/**
 * Binding of layout activity_main: the views that the code uses, by id.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  public final AdView adView;

  public final TextView autoTimeTextView;

  public final LinearLayout autoTimer;

  public final TextView autoTimerCount;

  public final TextView dimAmount;

  public final TextView dimBrightness;

  public final SeekBar dimSeekBar;

  public final LinearLayout mainSwitch;

  public final SwitchCompat switchAutoOff;

  public final SwitchCompat switchOnOff;

  /**
   * Four of the parameters are TextViews and two are SwitchCompats, so passing them in the wrong
   * order still compiles but stores views in the wrong fields.
   */
  protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
      AdView adView,
      TextView autoTimeTextView,
      LinearLayout autoTimer,
      TextView autoTimerCount,
      TextView dimAmount,
      TextView dimBrightness,
      SeekBar dimSeekBar,
      LinearLayout mainSwitch,
      SwitchCompat switchAutoOff,
      SwitchCompat switchOnOff) {
    // ViewDataBinding keeps the root view, which getRoot returns.
    super(_bindingComponent, _root);
    this.adView = adView;
    this.autoTimeTextView = autoTimeTextView;
    this.autoTimer = autoTimer;
    this.autoTimerCount = autoTimerCount;
    this.dimAmount = dimAmount;
    this.dimBrightness = dimBrightness;
    this.dimSeekBar = dimSeekBar;
    this.mainSwitch = mainSwitch;
    this.switchAutoOff = switchAutoOff;
    this.switchOnOff = switchOnOff;
  }
}
