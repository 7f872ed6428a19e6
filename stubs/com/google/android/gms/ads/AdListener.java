/* Stand-in for the AdMob SDK's interstitial listener (the real SDK can't be had here). */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
