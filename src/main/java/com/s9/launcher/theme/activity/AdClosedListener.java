package com.s9.launcher.theme.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Re-applies the full-screen flags 600 ms after an ad closes.
 */
class AdClosedListener extends AdListener {
    final MainActivity this$0;

    AdClosedListener(MainActivity activity) {
        this.this$0 = activity;
    }

    public void onAdClosed() {
        this.this$0.grid_layout.postDelayed(new SetFlagsRunnableB(this), 600L);
    }
}
