/*
 * Robolectric cases for the main screen, each starting from AppTest's cleared settings. They press
 * the real views, then check three things: the preferences, the views' state, and the services,
 * toasts and overlay windows the shadows record. Time is moved with the main looper's idleFor, so
 * countdowns advance without real waiting. The private helpers at the end start the dimming
 * service as the system would, open the timer dialog and read the overlay, switches and texts.
 * Cases that need the overlay call startService first.
 */
package com.meltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

/**
 * Jobs 2 to 8: the splash, the main switch, the overlay service, the dim level, the auto-off
 * timer and the resume.
 */
public class MainScreenTest extends AppTest {

    @Test
    public void splashSwitchWithPermissionTurnsTheModeOnAlsoAfterARecreate() throws Exception {
        ActivityController<MainActivity> controller = launch();
        // Recreating before the tap checks that the splash button still turns the mode on after a
        // configuration change.
        controller.recreate();
        MainActivity activity = controller.get();

        activity.findViewById(R.id.switchOn).performClick();
        idle();

        // An empty back stack means the splash was popped and the main screen is showing.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(switchChecked(activity, R.id.switchOnOff));
        assertTrue(mPreferences.getSwitchOnOff());
    }

    @Test
    public void splashSwitchWithoutPermissionAsksForItAndGoesOnWithTheResult() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = launch().get();

        activity.findViewById(R.id.switchOn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        // The request names this app's package, so the settings screen opens for it alone.
        assertEquals("package:com.meltavio", request.intent.getDataString());
        assertEquals(Constants.OVERLAY_REQUEST_CODE, request.requestCode);
        // The mode stays off until the permission screen's result comes back.
        assertFalse(mPreferences.getSwitchOnOff());

        // A cancelled result leaves the splash on the back stack and the mode off.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(mPreferences.getSwitchOnOff());

        ShadowSettings.setCanDrawOverlays(true);
        // With the permission now granted, an OK result pops the splash and turns the mode on.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(mPreferences.getSwitchOnOff());
    }

    @Test
    public void mainSwitchTurnsTheModeOffAndOn() throws Exception {
        // The mode is on before launch, so the first click turns it off and the second turns it
        // back on.
        mPreferences.setSwitchOnOff(true);
        MainActivity activity = launch().get();
        View mainSwitch = activity.findViewById(R.id.mainSwitch);

        mainSwitch.performClick();
        assertEquals("Screen Dimmer is OFF", ShadowToast.getTextOfLatestToast());
        assertFalse(mPreferences.getSwitchOnOff());
        // The dim seek bar is enabled only while the mode is on.
        assertFalse(activity.findViewById(R.id.dimSeekBar).isEnabled());
        assertEquals(DarkModeService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());

        mainSwitch.performClick();
        assertEquals("Screen Dimmer is ON", ShadowToast.getTextOfLatestToast());
        assertTrue(mPreferences.getSwitchOnOff());
        assertTrue(activity.findViewById(R.id.dimSeekBar).isEnabled());
        assertEquals(DarkModeService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void serviceShowsTheOverlayAndNotificationUntilItStops() throws Exception {
        // A saved level of 80 gives an overlay alpha of 0.5, and the level 90 below gives 0.6.
        mPreferences.setAlpha(80);
        MainActivity activity = launch().get();
        ServiceController<DarkModeService> service = startService(activity);

        // The overlay is found among the window manager's views by its TYPE_APPLICATION_OVERLAY
        // type.
        View overlay = overlay();
        assertEquals(0.5f, ((WindowManager.LayoutParams) overlay.getLayoutParams()).alpha, 0.001f);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Screen Dimmer is On.", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        // The last saved intent of the notification's PendingIntent is the one it opens: the main
        // activity.
        assertEquals(MainActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());

        // Destroying the service removes the overlay window and ends the foreground state.
        service.destroy();
        assertNull(overlay());
        assertTrue(shadowOf(service.get()).isForegroundStopped());

        // A timer started now has no service to run in.
        Dialog dialog = openTimerDialog(activity);
        ((NumberPicker) dialog.findViewById(R.id.numberPickerMin)).setValue(1);
        dialog.findViewById(R.id.start).performClick();
        // Two seconds after starting, a one-minute timer would read below one minute; 00:00:00
        // shows no countdown ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:00:00", text(activity, R.id.autoTimerCount));
    }

    @Test
    public void usersDimLevelIsShownSavedAndApplied() throws Exception {
        MainActivity activity = launch().get();
        startService(activity);
        SeekBar seekBar = activity.findViewById(R.id.dimSeekBar);
        // The listener is called directly, in the order a drag would call it, since nothing moves
        // the bar here.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();

        listener.onStartTrackingTouch(seekBar);
        listener.onProgressChanged(seekBar, 90, true);
        listener.onStopTrackingTouch(seekBar);

        assertEquals("90%", text(activity, R.id.dimAmount));
        assertEquals(90, mPreferences.getAlpha());
        assertEquals(0.6f, ((WindowManager.LayoutParams) overlay().getLayoutParams()).alpha, 0.001f);
    }

    @Test
    public void autoTimerRefusesZeroThenCountsDownAndTurnsTheModeOff() throws Exception {
        MainActivity activity = launch().get();
        startService(activity);

        Dialog dialog = openTimerDialog(activity);
        // Both pickers are still 0, so start is refused with a toast and the dialog stays open.
        dialog.findViewById(R.id.start).performClick();
        assertEquals("Time should be greater then 00:00", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((NumberPicker) dialog.findViewById(R.id.numberPickerMin)).setValue(1);
        dialog.findViewById(R.id.start).performClick();
        assertFalse(dialog.isShowing());
        // A 60 s timer with 1.5 s gone leaves 58.5 s, shown in whole seconds as 00:00:58 on both
        // count views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("00:00:58", text(activity, R.id.autoTimerCount));
        assertEquals("00:00:58", text(activity, R.id.count_down_timer));

        // Another 60 s takes the timer past its end, which turns the mode and its switch off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(mPreferences.getSwitchOnOff());
        assertFalse(switchChecked(activity, R.id.switchOnOff));
        assertEquals("00:00:00", text(activity, R.id.autoTimerCount));
    }

    @Test
    public void autoTimerStopsOnCancelAndOnASecondTap() throws Exception {
        MainActivity activity = launch().get();
        startService(activity);

        // Cancelling the dialog undoes the switch that opening it turned on.
        openTimerDialog(activity).findViewById(R.id.cancel).performClick();
        assertFalse(switchChecked(activity, R.id.switchAutoOff));

        Dialog dialog = openTimerDialog(activity);
        ((NumberPicker) dialog.findViewById(R.id.numberPickerHours)).setValue(1);
        // A double tap starts the timer twice.
        dialog.findViewById(R.id.start).performClick();
        dialog.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Tapping the timer row while a countdown runs stops it.
        activity.findViewById(R.id.autoTimer).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("Auto Timer is OFF", ShadowToast.getTextOfLatestToast());
        assertEquals("00:00:00", text(activity, R.id.autoTimerCount));
        assertFalse(switchChecked(activity, R.id.switchAutoOff));
        assertFalse(mPreferences.getAutoTimer());
        // An hour later the mode is still on, so neither of the two countdowns the double tap
        // started fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertTrue(mPreferences.getSwitchOnOff());
    }

    @Test
    public void timerEndingWithNoScreenStopsTheService() throws Exception {
        ActivityController<MainActivity> controller = launch();
        startService(controller.get());
        Dialog dialog = openTimerDialog(controller.get());
        ((NumberPicker) dialog.findViewById(R.id.numberPickerMin)).setValue(1);
        dialog.findViewById(R.id.start).performClick();

        // Pausing leaves no screen in front when the one-minute timer runs out.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        // The service is stopped, both settings are cleared and the off toast appears, even with
        // the activity paused.
        assertEquals(DarkModeService.class.getName(),
                shadowOf(controller.get()).getNextStoppedService().getComponent().getClassName());
        assertFalse(mPreferences.getSwitchOnOff());
        assertFalse(mPreferences.getAutoTimer());
        assertEquals("Screen Dimmer is OFF", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resumeReadsTheSettingsBack() throws Exception {
        // The settings are written before launch so resume has values to read back.
        mPreferences.setSwitchOnOff(true);
        mPreferences.setAlpha(70);
        mPreferences.setAutoTimer(true);
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();

        assertTrue(switchChecked(activity, R.id.switchOnOff));
        assertEquals(70, ((SeekBar) activity.findViewById(R.id.dimSeekBar)).getProgress());
        assertEquals("70%", text(activity, R.id.dimAmount));
        assertTrue(switchChecked(activity, R.id.switchAutoOff));

        // The settings change while paused, and resume applies them to the switches and the seek
        // bar.
        controller.pause();
        mPreferences.setSwitchOnOff(false);
        mPreferences.setAutoTimer(false);
        controller.resume();
        assertFalse(switchChecked(activity, R.id.switchOnOff));
        assertFalse(activity.findViewById(R.id.dimSeekBar).isEnabled());
        assertFalse(switchChecked(activity, R.id.switchAutoOff));
    }

    /**
     * Turns the mode on with the main switch and creates the service it asks for, as the system
     * would.
     */
    private ServiceController<DarkModeService> startService(MainActivity activity) {
        // Clicking the main switch with the mode off turns it on and asks for DarkModeService.
        activity.findViewById(R.id.mainSwitch).performClick();
        Intent intent = shadowOf(activity).getNextStartedService();
        // create then startCommand with flags 0 and start id 1 is how the system would start it.
        return Robolectric.buildService(DarkModeService.class, intent).create().startCommand(0, 1);
    }

    private Dialog openTimerDialog(MainActivity activity) {
        // Tapping the timer row turns the auto-off switch on and opens the timer dialog, which is
        // the latest dialog.
        activity.findViewById(R.id.autoTimer).performClick();
        assertTrue(switchChecked(activity, R.id.switchAutoOff));
        return ShadowDialog.getLatestDialog();
    }

    private View overlay() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        // Returns null when no overlay window is attached, as after the service is destroyed.
        for (View view : windowManager.getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                return view;
            }
        }
        return null;
    }

    private static boolean switchChecked(MainActivity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs everything the main looper already has due, without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
