// Stand-in for the Google Mobile Ads SDK: only the members this app calls, no network.
// loadAd makes an ad ready at once; show() logs it, uses it up and reports it closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The SDK opens a full-screen ad and reports closing on dismissal; here onAdClosed runs inside
     * show().
     */
    public void show() {
        if (!loaded) {
            return;
        }
        Log.i(TAG, "Shown ad of unit " + adUnitId);
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
