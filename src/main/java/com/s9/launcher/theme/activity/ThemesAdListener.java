/*
 * Empties the ad container after the base handling when the banner fails to load; the container's
 * visibility is unchanged and the activity reference is unused.
 */
package com.s9.launcher.theme.activity;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class ThemesAdListener extends AdListener {
    final ThemesActivity themesActivity;
    final LinearLayout adContainer;

    ThemesAdListener(ThemesActivity themesActivity, LinearLayout adContainer) {
        this.themesActivity = themesActivity;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);

        adContainer.removeAllViews();
    }
}
