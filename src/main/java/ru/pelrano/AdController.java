/*
 * Runs a runnable on a Handler tied to the activity's main looper: startShowAd posts it one
 * interval ahead, each run posts itself again, and stopShowAd removes the pending post to end the
 * cycle.
 */
package ru.pelrano;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows the interstitial every SHOW_INTERVAL_MS on the activity's main thread, each time only
 * when an ad has loaded.
 */
public class AdController {
    /**
     * 3 × 60 × 1000 = 180000 ms, three minutes.
     */
    static final long SHOW_INTERVAL_MS = 3 * 60 * 1000;
    private InterstitialAd interstitialAd;
    private Handler handler;
    private Runnable showAd = new Runnable() {
        @Override
        public void run() {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            // The runnable posts itself again whether or not an ad showed, so an ad that is not
            // loaded yet waits a whole interval before the next try.
            handler.postDelayed(this, SHOW_INTERVAL_MS);
        }
    };

    public AdController(InterstitialAd interstitialAd, Activity activity){
        this.interstitialAd = interstitialAd;
        this.handler = new Handler(activity.getMainLooper());
    }

    public void startShowAd(){
        handler.postDelayed(showAd, SHOW_INTERVAL_MS);
    }

    public void stopShowAd(){
        handler.removeCallbacks(showAd);
    }
}
