/*
 * Click handler that calls openStoreApp on the activity held by the MainSetupRunnable it was built
 * with.
 */
package com.s9.launcher.theme.activity;

import android.view.View;

class OpenStoreClickListener implements View.OnClickListener {
    final MainSetupRunnable setupRunnable;

    OpenStoreClickListener(MainSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    public void onClick(View view) {
        this.setupRunnable.activity.openStoreApp();
    }
}
