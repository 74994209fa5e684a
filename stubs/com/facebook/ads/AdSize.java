// Stand-in for the Facebook Audience Network SDK, which needs Facebook's servers: the banner size
// that FacebookAdsUtils asks for.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
