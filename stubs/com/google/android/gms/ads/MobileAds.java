package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's entry point: there is no ad service to start here.
 */
public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
