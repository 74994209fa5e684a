/*
 * Wraps Facebook Audience Network banner and interstitial ads for one Context and reads both
 * placement ids from string resources. A screen calls loadAdMobInterstitialAd first, then sets a
 * listener, checks isLoaded before calling show, and calls reloadInterstitalAd after a dismissal
 * to fetch the next ad.
 */
package com.allario.tech.braintraining.FacebokUtils;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.allario.tech.braintraining.R;

/**
 * Holds one interstitial for the given context, created by loadAdMobInterstitialAd, and the last
 * banner that loadBannerAdView built. destroy releases both.
 */
public class FacebookAdsUtils {
    InterstitialAd interstitialAd;
    AdView adView;
    Context _context;

    public FacebookAdsUtils(Context context) {
        _context = context;
    }

    public void loadBannerAdView(LinearLayout adContainer) {
        // The banner height is fixed at 50 dp, and the view is added to the container before its
        // ad request starts.
        adView = new AdView(_context, _context.getString(R.string.placement_id_banner), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
    }

    public void loadAdMobInterstitialAd() {
        interstitialAd = new InterstitialAd(_context, _context.getString(R.string.placement_id_interstitial));
        interstitialAd.loadAd();
    }

    /**
     * Requires loadAdMobInterstitialAd to have run first, because interstitialAd is used without a
     * null check; show and reloadInterstitalAd have the same requirement.
     */
    public void setInterstitialAdAdListener(InterstitialAdListener listener) {
        interstitialAd.setAdListener(listener);
    }

    public boolean isLoaded(){
        if(interstitialAd != null && interstitialAd.isAdLoaded()){

            // A loaded ad that the SDK has since invalidated counts as not loaded, so callers fall
            // back to opening the level directly.
            if(interstitialAd.isAdInvalidated())
                return false;
            return true;
        }
        else
            return false;
    }

    public void show(){
            interstitialAd.show();
    }

    public void reloadInterstitalAd(){
        interstitialAd.loadAd();
    }

    /**
     * The null checks allow calling this before an interstitial or a banner was ever created.
     */
    public  void destroy(){
        if(interstitialAd!=null){
            interstitialAd.destroy();
        }
        if(adView!=null){
            adView.destroy();
        }
    }
}
