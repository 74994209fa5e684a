// Stand-in for the Facebook Audience Network SDK, which needs Facebook's servers: there is no
// server to tell about test devices, so addTestDevice does nothing.
package com.facebook.ads;

public class AdSettings {
    /**
     * Ignores the hash; in the SDK it makes that device get test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
