/*
 * Runs a full-screen overlay window that takes no focus or touches, dimmed by an alpha read from
 * preferences, and keeps itself in the foreground with a notification. While it exists, it
 * publishes itself through a static handle so dialogs and seek bars can change the alpha and start
 * a countdown. The countdown broadcasts its remaining time each second while GUI_STATE is true. If
 * it ends while GUI_STATE is false, it stops the service and turns the switch and auto-timer
 * preferences off.
 */
package com.meltavio;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

public class DarkModeService extends Service {

    /**
     * Chooses the countdown's path: true sends tick and finish broadcasts, while false makes the
     * finish shut the service down.
     */
    public static boolean GUI_STATE = false;


    /**
     * Static handle for other components, set in onCreate and cleared in onDestroy.
     */
    private static DarkModeService service;
    private WindowManager.LayoutParams mLayoutParams;
    private WindowManager mWindowManager;
    private SharedPreferenceManager preferenceManager;
    private Intent mTimerIntent;
    private long timer = 0;

    private CountDownTimer mCountdownTimer;

    /**
     * The overlay view added to the window manager.
     */
    private View mView;

    public DarkModeService() {
    }


    public static DarkModeService getService() {
        return service;
    }

    /**
     * Only stores the duration in milliseconds; startTimer must be called for it to take effect.
     */
    public void setTimer(long timer) {
        this.timer = timer;
    }

    public void setAlpha(int alpha) {
        // Maps a 0–100 progress to window alpha by subtracting 30 and dividing by 100, so 80 gives
        // 0.5 and 100 gives 0.7.
        mLayoutParams.alpha = ((float) (alpha-30)) / 100;
    }

    public void updateWindow() {
        // Needed after setAlpha, because changed layout params reach the overlay only through
        // updateViewLayout; it works once onCreate has added mView.
        mWindowManager.updateViewLayout(mView, mLayoutParams);
    }

    /**
     * A zero timer is a no-op, and calling this again cancels the running timer before the new one
     * starts.
     */
    public void startTimer() {
        if (timer != 0) {
            stopTimer();
            // One intent is reused, so its extras persist and the finish broadcast still carries
            // the last COUNTDOWN value.
            mTimerIntent = new Intent(Constants.COUNTDOWN_BR);
            // Ticks every 1000 ms for the stored duration.
            mCountdownTimer = new CountDownTimer(timer, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (GUI_STATE) {
                        mTimerIntent.putExtra(Constants.COUNTDOWN, millisUntilFinished);
                        sendBroadcast(mTimerIntent);
                    }
                }

                @Override
                public void onFinish() {
                    if (GUI_STATE) {
                        mTimerIntent.putExtra(Constants.FINISH, true);
                        sendBroadcast(mTimerIntent);
                    } else {
                        // With no screen receiving broadcasts, the finish turns dark mode off
                        // itself and records that in preferences.
                        stopService(new Intent(getApplicationContext(), DarkModeService.class));
                        preferenceManager.setSwitchOnOff(false);
                        preferenceManager.setAutoTimer(false);
                        Toast.makeText(getApplicationContext(), getString(R.string.app_name) +" is OFF", Toast.LENGTH_SHORT).show();
                    }
                }
            }.start();
        }
    }

    /**
     * Does nothing when no countdown exists, and nulling the field makes a second call a no-op.
     */
    public void stopTimer() {
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            mCountdownTimer = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getService returns this instance from here until onDestroy.
        service = this;
        preferenceManager = SharedPreferenceManager.getInstance(this);
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        // Set the layout parameters
        mLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);

        mLayoutParams.screenBrightness = 0;
        mLayoutParams.buttonBrightness = 0;

        // The type passed to the constructor is overwritten on every release: API 26 and later use
        // TYPE_APPLICATION_OVERLAY, and earlier ones use TYPE_SYSTEM_ALERT.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Alpha is set before addView so that the overlay appears at the stored dim level.
        setAlpha(preferenceManager.getAlpha());
        // Inflate the layout that Overlay will use
        mView = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.overlay, null);
        mWindowManager.addView(mView, mLayoutParams);
        showNotification();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the process, the service is not recreated.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        service = null;
        // Teardown runs only if the overlay view was inflated.
        if (mView != null) {
            mWindowManager.removeView(mView);
            stopForeground(true);
            stopTimer();
        }
    }

    // Show a notification while this service is running.
    private void showNotification() {
        try {
            Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);

            final TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());

            stackBuilder.addParentStack(MainActivity.class);

             /* Adds the Intent that starts the Activity to the top of the stack */
            stackBuilder.addNextIntent(notificationIntent);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
            // extras each time a notification is built here.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = new NotificationCompat.Builder(this, AppClass.CHANNEL_ID)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name) + " is On.")
                    .setContentText("Click to open app.")
                    .setTicker(getString(R.string.app_name) + " is started.")
                    .setDefaults(Notification.DEFAULT_ALL) // Set default notification
                    .setContentIntent(resultPendingIntent)
                    .build();
            startForeground(1, notification);
        } catch (Exception e) {
            // A failure while building the notification is only printed, and the overlay stays up
            // without foreground status.
            e.printStackTrace();
        }


    }
}
