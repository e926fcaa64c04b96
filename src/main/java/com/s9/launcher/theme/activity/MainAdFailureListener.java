/*
 * Clears MainActivity's ad container when an ad fails to load, so the layout keeps no empty ad
 * view; the base AdListener is still called first.
 */
package com.s9.launcher.theme.activity;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class MainAdFailureListener extends AdListener {

    private final LinearLayout adContainer;
    private final MainActivity activity;

    MainAdFailureListener(MainActivity activity, LinearLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        adContainer.removeAllViews();
    }
}
