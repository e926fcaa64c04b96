// Stands in for com.google.android.gms.ads.AdSize of Google Mobile Ads.
// A plain stand-in, not the real library.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
