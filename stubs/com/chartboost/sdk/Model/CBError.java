/* Stand-in for the Chartboost SDK's errors (the real SDK can't be had here). */
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
        NO_AD_CACHED,
        NO_APP_ID
    }
}
