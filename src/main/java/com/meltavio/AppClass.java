/*
 * Sets up process-wide state at launch. It initialises the Once library with the application. On
 * Android 8.0 (API 26) and later it also registers the silent, low-importance notification channel
 * that DarkModeService uses for its foreground notification.
 */
package com.meltavio;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import jonathanfinerty.once.Once;

public class AppClass extends Application {

    public static final String CHANNEL_ID = "DARK_MODE_CHANNEL_ID";

    @Override
    public void onCreate() {
        super.onCreate();
        Once.initialise(this);

        // Notification channels exist only from API 26, so older releases post notifications
        // without one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Disable sound
            channel.setSound(null, null);
            // Disable lights
            channel.enableLights(false);
            // Disable vibration
            channel.enableVibration(false);
            manager.createNotificationChannel(channel);

        }
    }
}
