/*
 * Removes every child of the given ad container when a LiveWallpaperActivity ad fails to load,
 * leaving the slot empty. The error code goes to the base listener and is not used otherwise.
 */
package com.s9.launcher.theme.activity;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class LiveWallpaperAdFailureListener extends AdListener {

    private final LinearLayout adContainer;
    private final LiveWallpaperActivity liveWallpaperActivity;

    LiveWallpaperAdFailureListener(LiveWallpaperActivity liveWallpaperActivity, LinearLayout adContainer) {
        this.liveWallpaperActivity = liveWallpaperActivity;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        adContainer.removeAllViews();
    }
}
