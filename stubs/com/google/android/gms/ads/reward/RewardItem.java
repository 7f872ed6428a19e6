/* Stand-in for the AdMob SDK's reward (the real SDK can't be had here); the game reads nothing of it. */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
