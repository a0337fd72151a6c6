/*
 * Base for the Robolectric classes: before each case it clears the app's preferences and Once's
 * marks, points the store URL at an address where no page answers, and grants the overlay
 * permission. launch then starts whatever activity the manifest names as launcher, through a full
 * setup, and runs the main looper's pending work.
 */
package com.meltavio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import jonathanfinerty.once.Once;

/**
 * Starts the app as its users do: the manifest's launcher intent, on a clean set of settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    SharedPreferenceManager mPreferences;

    @Before
    public void cleanSettings() {
        // The preferences singleton is shared with the app, so the subclasses set values here that
        // the app then reads.
        mPreferences = SharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        mPreferences.clearPrefs();
        // Clearing Once resets the counts and times behind the rating prompt, the update check and
        // showAds.
        Once.clearAll();
        // Nothing listens on the discard port: the update check finds no page.
        Constants.PLAY_STORE_URL = "http://127.0.0.1:9/?id=";
        // With the permission granted, the switches work without opening the settings screen
        // unless a case revokes it.
        ShadowSettings.setCanDrawOverlays(true);
    }

    ActivityController<MainActivity> launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        @SuppressWarnings("unchecked")
        Class<MainActivity> launcher = (Class<MainActivity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and makes the activity visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(launcher, intent).setup();
        // Idling runs work the activity posted during startup, such as dialogs and ad loads.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
