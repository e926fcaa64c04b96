package com.s9.launcher.theme.activity;

import android.view.View;

class StoreLongClickListener implements View.OnLongClickListener {
    final MainSetupRunnable setupRunnable;

    StoreLongClickListener(MainSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    /**
     * Returning true consumes the long press, so no click follows.
     */
    public boolean onLongClick(View view) {
        this.setupRunnable.activity.changeAppPopup(view, "store", true);
        return true;
    }
}
