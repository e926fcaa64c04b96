package com.s9.launcher.theme.activity;

import android.view.View;

/**
 * Opens the app-change popup for the call shortcut.
 */
class CallAppLongClickListener implements View.OnLongClickListener {
    final MainSetupRunnable mainSetupRunnable;

    CallAppLongClickListener(MainSetupRunnable mainSetupRunnable) {
        this.mainSetupRunnable = mainSetupRunnable;
    }

    @Override
    public boolean onLongClick(View v) {
        this.mainSetupRunnable.mainActivity.changeAppPopup(v, "call", true);
        // Returning true consumes the long press, so the click listener does not also fire on
        // release.
        return true;
    }
}
