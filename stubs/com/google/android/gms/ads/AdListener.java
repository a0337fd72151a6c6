package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener: only the close of an interstitial is reported.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
