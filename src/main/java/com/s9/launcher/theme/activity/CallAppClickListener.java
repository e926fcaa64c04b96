/*
 * Forwards a tap on the call shortcut to MainActivity.openCallApp, reaching the activity through
 * the MainSetupRunnable it holds.
 */
package com.s9.launcher.theme.activity;

import android.view.View;

class CallAppClickListener implements View.OnClickListener {
    final MainSetupRunnable mainSetupRunnable;

    CallAppClickListener(MainSetupRunnable mainSetupRunnable) {
        this.mainSetupRunnable = mainSetupRunnable;
    }

    @Override
    public void onClick(View v) {
        this.mainSetupRunnable.mainActivity.openCallApp();
    }
}
