// Stand-in for the Facebook Audience Network SDK, which needs Facebook's servers: the error that
// InterstitialAdListener.onError names. Nothing raises it here.
package com.facebook.ads;

/**
 * Has no members here, unlike the SDK's AdError, which gives getErrorCode and getErrorMessage.
 */
public class AdError {
}
