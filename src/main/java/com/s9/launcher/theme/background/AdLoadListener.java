/*
 * Banner ad listener used by BackgroundSelection that clears the ad container when the ad fails to
 * load, so the unfilled banner view is removed.
 */
package com.s9.launcher.theme.background;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    final BackgroundSelection backgroundSelection;

    final LinearLayout adContainer;

    AdLoadListener(BackgroundSelection backgroundSelection, LinearLayout adContainer) {

        this.backgroundSelection = backgroundSelection;
        this.adContainer = adContainer;
    }
    // remove all views from the ad container if ad failed to load

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // This removes the AdView added in BackgroundSelection.onCreate; the container keeps its
        // visibility.
        adContainer.removeAllViews();
    }

}
