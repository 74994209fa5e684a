// Stand-in for the Facebook Audience Network SDK, which needs Facebook's servers: an interstitial
// never loads, so isAdLoaded() is false and the app opens each screen at once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * Does nothing; the SDK's loadAd ends in onAdLoaded or onError.
     */
    public void loadAd() {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return true;
    }

    public void show() {
    }

    public void destroy() {
    }
}
