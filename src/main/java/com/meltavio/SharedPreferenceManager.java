/*
 * Singleton wrapper over one private SharedPreferences file that holds the service switch,
 * auto-timer flag, dim alpha and showAds flag. The file is static and bound on the first
 * getInstance call, so getInstance must run before any getter or setter. Every setter applies its
 * change asynchronously.
 */
package com.meltavio;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {

    private static final SharedPreferenceManager mInstance = new SharedPreferenceManager();

    private static SharedPreferences mSharedPreferences;

    private SharedPreferenceManager() {
    }

    public static SharedPreferenceManager getInstance(Context context) {
        // The first context passed binds the file for the whole process, and later contexts are
        // ignored.
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(Constants.SHARED_PREF_DARK_MODE.name(), Context.MODE_PRIVATE);
        }
        return mInstance;
    }

    public void clearPrefs() {
        mSharedPreferences.edit().clear().apply();
    }

    public void setSwitchOnOff(boolean value) {
        mSharedPreferences.edit().putBoolean(Constants.SWITCH_ON_OFF.name(), value).apply();
    }

    public void setAutoTimer(boolean value) {
        // This key is a string literal, not one of the Constants names.
        mSharedPreferences.edit().putBoolean("Bool_AutoTemp", value).apply();
    }

    boolean getSwitchOnOff() {
        return mSharedPreferences.getBoolean(Constants.SWITCH_ON_OFF.name(), false);
    }

    boolean getAutoTimer() {
        return mSharedPreferences.getBoolean("Bool_AutoTemp", false);
    }

    public void setAlpha(int value) {
        mSharedPreferences.edit().putInt(Constants.ALPHA.name(), value).apply();
    }

    public int getAlpha() {
        // Returns 50 when no alpha has been saved.
        return mSharedPreferences.getInt(Constants.ALPHA.name(), 50);
    }

    public void setShowAds(boolean value) {
        mSharedPreferences.edit().putBoolean(Constants.SHOW_ADS.name(), value).apply();
    }

    boolean isShowAds() {
        // Defaults to false, so ads stay off until MainActivity sets the flag.
        return mSharedPreferences.getBoolean(Constants.SHOW_ADS.name(), false);
    }

    public enum Constants {
        SHARED_PREF_DARK_MODE,
        ALPHA,
        SWITCH_ON_OFF,
        SHOW_ADS
    }
}
