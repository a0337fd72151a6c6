/*
 * Maps layout resource ids to their generated binding classes for the data binding library. A
 * layout id is first translated through a lookup table to a small internal number. The root view's
 * tag is then checked against the expected "layout/<name>_0" string before the matching binding is
 * built. An unknown layout yields null, a missing tag throws RuntimeException and any other tag
 * throws IllegalArgumentException. getLayoutId goes the other way, from tag to layout id, and
 * convertBrIdToString names binding variables.
 */
package com.meltavio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meltavio.databinding.ActivityMainBindingImpl;
import com.meltavio.databinding.FragmentAlertBindingImpl;
import com.meltavio.databinding.FragmentCountdownTimerBindingImpl;
import com.meltavio.databinding.FragmentFeedbackBindingImpl;
import com.meltavio.databinding.FragmentLoadingAdBindingImpl;
import com.meltavio.databinding.FragmentSplashBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for an absent key, which the
   * lookup treats as not found.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_FRAGMENTALERT = 2;

  private static final int LAYOUT_FRAGMENTCOUNTDOWNTIMER = 3;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 4;

  private static final int LAYOUT_FRAGMENTLOADINGAD = 5;

  private static final int LAYOUT_FRAGMENTSPLASH = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meltavio.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meltavio.R.layout.fragment_alert, LAYOUT_FRAGMENTALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meltavio.R.layout.fragment_countdown_timer, LAYOUT_FRAGMENTCOUNTDOWNTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meltavio.R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meltavio.R.layout.fragment_loading_ad, LAYOUT_FRAGMENTLOADINGAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meltavio.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the fragment_splash layout id maps to 6 and reaches the last case, while an id not
    // in the table maps to 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Only the tag ending in _0 is accepted for each layout; any other tag throws below.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALERT: {
          if ("layout/fragment_alert_0".equals(tag)) {
            return new FragmentAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUNTDOWNTIMER: {
          if ("layout/fragment_countdown_timer_0".equals(tag)) {
            return new FragmentCountdownTimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_countdown_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOADINGAD: {
          if ("layout/fragment_loading_ad_0".equals(tag)) {
            return new FragmentLoadingAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loading_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Handles layouts whose root is several views; a null or empty array gives null before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still returns null,
      // and an untagged one throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as _all; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Lets the library also consult the base adapters' own mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The JVM initialises nested holder classes only on first use, so each table is built when it is
   * first needed.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_main_0", com.meltavio.R.layout.activity_main);
      sKeys.put("layout/fragment_alert_0", com.meltavio.R.layout.fragment_alert);
      sKeys.put("layout/fragment_countdown_timer_0", com.meltavio.R.layout.fragment_countdown_timer);
      sKeys.put("layout/fragment_feedback_0", com.meltavio.R.layout.fragment_feedback);
      sKeys.put("layout/fragment_loading_ad_0", com.meltavio.R.layout.fragment_loading_ad);
      sKeys.put("layout/fragment_splash_0", com.meltavio.R.layout.fragment_splash);
    }
  }
}
