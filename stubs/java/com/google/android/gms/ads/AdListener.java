// Stands in for com.google.android.gms.ads.AdListener of Google Mobile Ads.
// A plain stand-in, not the real library.
package com.google.android.gms.ads;

/**
 * Ad event callbacks with empty bodies; subclasses override what they need.
 */
public class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
