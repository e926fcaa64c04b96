package com.s9.launcher.theme.activity;

import android.view.View;

/**
 * A tap opens the store app through the setup runnable's activity.
 */
class OpenStoreClickListener implements View.OnClickListener {
    final MainSetupRunnable this$1;

    OpenStoreClickListener(MainSetupRunnable setupRunnable) {
        super();
        this.this$1 = setupRunnable;
    }

    public void onClick(View view) {
        this.this$1.this$0.openStoreApp();
    }
}
