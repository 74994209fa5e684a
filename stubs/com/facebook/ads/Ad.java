// Stand-in for the Facebook Audience Network SDK, which needs Facebook's servers: an ad that the
// listener callbacks name. The app never receives one here.
package com.facebook.ads;

/**
 * Declares no methods here, unlike the SDK's Ad, which declares loadAd and destroy.
 */
public interface Ad {
}
