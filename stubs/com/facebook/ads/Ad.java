/* Stand-in for the Facebook Audience Network SDK's ad (the real SDK can't be had here). */
package com.facebook.ads;

public interface Ad {
}
