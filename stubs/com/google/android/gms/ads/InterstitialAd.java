// Stand-in for the ad service's interstitial: no ad is loaded or shown; show() only logs, so a
// run can see when the app asks for the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    /**
     * The context is ignored here, unlike the ads library's class, which loads ads with it.
     */
    public InterstitialAd(Context context) {
    }

    public void show() {
        Log.i("InterstitialAd", "show");
    }
}
