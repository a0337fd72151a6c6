package com.meltavio;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

/**
 * Job 1: the start, with the splash over the main screen while the mode is off.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherBringsUpMainActivityWithTheSplashOverIt() throws Exception {
        MainActivity activity = launch().get();

        assertTrue(activity.getApplication() instanceof AppClass);
        View splash = activity.getSupportFragmentManager()
                .findFragmentByTag(SplashFragment.class.getName()).getView();
        assertTrue(splash.isShown());
        assertTrue(activity.findViewById(R.id.mainSwitch).isAttachedToWindow());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
