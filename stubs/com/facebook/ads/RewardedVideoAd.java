/* Stand-in for the Facebook Audience Network SDK's rewarded video (the real SDK can't be had here). */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class RewardedVideoAd extends PlacementAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super("reward video", placementId);
    }

    @Override
    void play() {
        listener.onRewardedVideoCompleted();
        Log.i(TAG, kind + " closed");
        listener.onRewardedVideoClosed();
    }
}
