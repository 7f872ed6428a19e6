/* Stand-in for the Facebook Audience Network SDK's interstitial (the real SDK can't be had here). */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd extends PlacementAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super("interstitial", placementId);
    }

    @Override
    void play() {
        listener.onInterstitialDisplayed(this);
        Log.i(TAG, kind + " closed");
        listener.onInterstitialDismissed(this);
    }
}
