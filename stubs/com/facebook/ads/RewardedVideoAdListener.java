/* Stand-in for the Facebook Audience Network SDK's rewarded-video listener (the real SDK can't be had here). */
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
