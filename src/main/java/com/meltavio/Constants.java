package com.meltavio;

public class Constants {

    public static final String FINISH = "FINISH";
    /**
     * Broadcast action shared by DarkModeService as sender and CountdownReceiver as receiver.
     */
    public static final String COUNTDOWN_BR = "com.meltavio.countdown_br";
    public static final String COUNTDOWN = "COUNTDOWN";

    /**
     * Not final, so code elsewhere can reassign these key strings at runtime.
     */
    public static String _UPDATE_VERSION = "_UPDATE_VERSION";

    public static String _APP_RATING = "_APP_RATING";
    public static String _SHOW_ADS = "_SHOW_ADS";
    public static String FEEDBACK_EMAIL = "support@feedback.example";
    /**
     * The store's web page of an app, to be followed by its package name; not final, so that a
     * run can point it at another server.
     */
    public static String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";

    //Request codes
    public static int OVERLAY_REQUEST_CODE = 1234;
}
