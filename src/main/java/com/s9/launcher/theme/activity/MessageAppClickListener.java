/*
 * Forwards a tap on the message shortcut to MainActivity.openMessageApp, reaching the activity
 * through the MainSetupRunnable it holds.
 */
package com.s9.launcher.theme.activity;

import android.view.View;

class MessageAppClickListener implements View.OnClickListener {
    final MainSetupRunnable mainSetupRunnable;

    MessageAppClickListener(MainSetupRunnable mainSetupRunnable) {
        this.mainSetupRunnable = mainSetupRunnable;
    }

    @Override
    public void onClick(View v) {
        this.mainSetupRunnable.mainActivity.openMessageApp();
    }
}
