/*
 * Robolectric cases for the main screen's menu items, the rating prompt and the update check. Menu
 * clicks go through the activity shadow, and the checks read the intents it records as started.
 * The update case runs a local HTTP server and points Constants.PLAY_STORE_URL at it. It also
 * makes AsyncTask work run in line, so ForceUpdateAsync's result is posted before the assertions.
 * Once marks are set or cleared directly to reach the launch counts and the waiting period that
 * gate the prompts.
 */
package com.meltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import jonathanfinerty.once.Once;

/**
 * Jobs 9 to 13: the menu's Rate, Feedback and Share, the rating prompt and the update check.
 */
public class MenuTest extends AppTest {

    @Test
    public void rateOpensTheStoreAppOrElseTheWebPage() throws Exception {
        MainActivity activity = launch().get();

        // No app is registered for market: links yet, so Rate falls back to the store's web URL.
        shadowOf(activity).clickMenuItem(R.id.rate_app);
        assertEquals(Uri.parse(Constants.PLAY_STORE_URL + "com.meltavio"),
                shadowOf(activity).getNextStartedActivity().getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.meltavio"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        // Registering a resolver makes resolveActivity succeed, so the second click opens the
        // market: link.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
        shadowOf(activity).clickMenuItem(R.id.rate_app);
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void feedbackMailsTheTypedMessage() throws Exception {
        MainActivity activity = launch().get();

        shadowOf(activity).clickMenuItem(R.id.feedback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.message)).setText("Too dark");
        dialog.findViewById(R.id.send).performClick();

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + Constants.FEEDBACK_EMAIL, mail.getDataString());
        assertEquals("Too dark", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Screen Dimmer 0.5.1 feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareOffersTheStoreLink() throws Exception {
        MainActivity activity = launch().get();

        shadowOf(activity).clickMenuItem(R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(Constants.PLAY_STORE_URL + "com.meltavio"));
    }

    @Test
    public void ratingPromptShowsOnTheLaunchThatCountsTenStarts() throws Exception {
        // Nine marks are added in advance; a launch that leaves no dialog follows, and the prompt
        // comes on the next launch.
        for (int i = 0; i < 9; i++) {
            Once.markDone(Constants._APP_RATING);
        }
        // The whole lifecycle is ended so the next launch starts a fresh activity.
        launch().pause().stop().destroy();
        assertNull(ShadowDialog.getLatestDialog());

        MainActivity activity = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rateNow).performClick();
        assertEquals(Uri.parse(Constants.PLAY_STORE_URL + "com.meltavio"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void updateCheckOffersANewerVersionOnceInFiveDays() throws Exception {
        // Counts the pages served, to show when the update check does and does not run.
        AtomicInteger requests = new AtomicInteger();
        String[] version = {"0.5.1"};
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // ForceUpdateAsync replaces tags with spaces after the label and takes the first word,
            // so this page gives the version string, for example 0.6.0.
            byte[] page = ("<div>Current Version</div><span><div>" + version[0] + "</div></span>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        // ForceUpdateAsync appends the application id, which lands in the id query parameter.
        Constants.PLAY_STORE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/?id=";
        // The task's background work runs in line, so that its result is posted before the checks.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            // The served version equals the build's version name, so one request is made and no
            // dialog follows.
            launch().pause().stop().destroy();
            assertEquals(1, requests.get());
            assertNull(ShadowDialog.getLatestDialog());

            // Clearing the mark lets the next launch check again, as if the waiting period had
            // passed.
            Once.clearDone(Constants._UPDATE_VERSION);
            version[0] = "0.6.0";
            MainActivity activity = launch().get();
            // This launch falls within the waiting period, so it makes no request and the count
            // stays at 2.
            launch();
            assertEquals(2, requests.get());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The positive button goes through goToGooglePlay to the store page on the web.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Uri.parse(Constants.PLAY_STORE_URL + "com.meltavio"),
                    shadowOf(activity).getNextStartedActivity().getData());
        } finally {
            // The server is stopped in finally so its port is released even when an assertion
            // fails.
            server.stop(0);
        }
    }
}
