package com.s9.launcher.theme.activity;

import android.view.View;

/**
 * Opens the app-change popup for the message shortcut.
 */
class MessageAppLongClickListener implements View.OnLongClickListener {
    final MainSetupRunnable mainSetupRunnable;

    MessageAppLongClickListener(MainSetupRunnable mainSetupRunnable) {
        this.mainSetupRunnable = mainSetupRunnable;
    }

    @Override
    public boolean onLongClick(View v) {
        this.mainSetupRunnable.mainActivity.changeAppPopup(v, "message", true);
        // Returning true consumes the long press, so the click listener does not also fire on
        // release.
        return true;
    }
}
