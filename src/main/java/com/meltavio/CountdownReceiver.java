/*
 * Turns countdown broadcasts from DarkModeService into display text. Each intent's remaining
 * milliseconds are split into hours, minutes and seconds, zero-padded to HH:MM:SS and passed to
 * onTick. When the intent also carries the finish flag, onFinish follows.
 */
package com.meltavio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CountdownReceiver extends BroadcastReceiver {

    private final CountdownReceiverCallback mCallback;

    public CountdownReceiver(CountdownReceiverCallback callback) {
        mCallback = callback;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getExtras() != null) {
            // Example: 3725000 ms gives 3725 s, which is seconds 5, minutes 2 and hours 1,
            // formatted as 01:02:05. A missing extra reads as 0 and gives 00:00:00.
            long millisUntilFinished = intent.getLongExtra(Constants.COUNTDOWN, 0);
            long totalSeconds = millisUntilFinished / 1000;
            long seconds = totalSeconds % 60;
            long minutes = (totalSeconds / 60) % 60;
            long hours = (totalSeconds / (60 * 60)) % 60;

            String secondsFormatted = String.valueOf(seconds);
            String minutesFormatted = String.valueOf(minutes);
            String hoursFormatted = String.valueOf(hours);

            if (seconds < 10) {
                secondsFormatted = "0" + seconds;
            }
            if (minutes < 10) {
                minutesFormatted = "0" + minutes;
            }
            if (hours < 10) {
                hoursFormatted = "0" + hours;
            }

            String formattedTime = hoursFormatted + ":" + minutesFormatted + ":" + secondsFormatted;

            mCallback.onTick(formattedTime);

            // onTick has already run for this intent, so a finish broadcast also reports its last
            // COUNTDOWN value before onFinish is called.
            boolean isFinished = intent.getBooleanExtra(Constants.FINISH, false);
            if (isFinished) mCallback.onFinish();
        }
    }


    public interface CountdownReceiverCallback {
        void onTick(String formattedTime);

        void onFinish();
    }
}
