package com.s9.launcher.theme.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Re-applies the full-screen flags 600 ms after an ad closes.
 */
class AdClosedListener extends AdListener {
    final MainActivity activity;

    AdClosedListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        this.activity.grid_layout.postDelayed(new AdClosedSetFlagsRunnable(this), 600L);
    }
}
