/*
 * Robolectric checks of the main screen's ads. The first follows the interstitial that appears
 * after the main switch's loading dialog. The second checks that the showAds setting stays off
 * until the stored first start is old enough. Both rely on AppTest's cleared settings and its
 * launch helper, and they drive time through the main looper's shadow.
 */
package com.meltavio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

/**
 * Job 14: the banner and the interstitial of the ads stand-in.
 */
public class AdsTest extends AppTest {

    @Test
    public void interstitialFollowsTheLoadingDialogAndIsLoadedAgain() throws Exception {
        // showAds is set before launch so the activity sets up the banner and the interstitial
        // while it starts.
        mPreferences.setShowAds(true);
        mPreferences.setSwitchOnOff(true);
        MainActivity activity = launch().get();
        assertNotNull(activity.findViewById(R.id.adView).getBackground());
        // launch idles the main looper, which is enough for the interstitial to report it is
        // loaded.
        assertTrue(activity.mInterstitialAd.isLoaded());

        // The mode is on, so this click goes down the interstitial path and opens the loading
        // dialog first.
        activity.findViewById(R.id.mainSwitch).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Runs right after the app's delayed show, before the close that show reports.
        boolean[] afterShow = new boolean[2];
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            afterShow[0] = loading.isShowing();
            afterShow[1] = activity.mInterstitialAd.isLoaded();
        }, 1000);
        // At 999 ms the app's delayed show has not run yet, so the loading dialog is still up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(loading.isShowing());

        // The last millisecond runs the app's show before the probe posted later. The probe then
        // sees the dialog closed and the ad used up, and the rest of the idle lets the close
        // arrive and the ad load again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(afterShow[0]);
        assertFalse(afterShow[1]);
        assertTrue(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void noInterstitialWithTheSettingOffWhichTurnsOnThreeDaysAfterTheFirstStart() throws Exception {
        mPreferences.setSwitchOnOff(true);
        // This first launch records the first start; the second launch below still falls inside
        // the three days.
        launch();
        MainActivity activity = launch().get();
        assertFalse(mPreferences.isShowAds());

        activity.findViewById(R.id.mainSwitch).performClick();
        // With showAds off, no interstitial object is created and the switch shows no loading
        // dialog.
        assertNull(activity.mInterstitialAd);
        assertNull(ShadowDialog.getLatestDialog());

        // Once keeps its marks as times in its own preferences file: the first start moves 4 days
        // back.
        SharedPreferences marks = RuntimeEnvironment.getApplication()
                .getSharedPreferences("PersistedMapTagLastSeenMap", Context.MODE_PRIVATE);
        // The stored value is comma-separated times, with the first start first, as the split
        // below reads it.
        String stored = marks.getString(Constants._SHOW_ADS, "");
        long firstStart = Long.parseLong(stored.split(",")[0]);
        // replaceFirst changes only that first time, moving it 4 days back so it lies past the
        // three-day mark.
        marks.edit().putString(Constants._SHOW_ADS,
                stored.replaceFirst("" + firstStart, "" + (firstStart - TimeUnit.DAYS.toMillis(4)))).commit();
        // Once is initialised again so it reloads its marks from the edited file rather than using
        // what it already read.
        Once.initialise(RuntimeEnvironment.getApplication());
        launch();
        // The third launch now sees a first start more than three days old and turns showAds on.
        assertTrue(mPreferences.isShowAds());
    }
}
