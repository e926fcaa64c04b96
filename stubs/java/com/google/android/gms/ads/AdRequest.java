// Stands in for com.google.android.gms.ads.AdRequest of Google Mobile Ads.
// A plain stand-in, not the real library.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
