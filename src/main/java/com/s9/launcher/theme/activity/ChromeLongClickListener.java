package com.s9.launcher.theme.activity;

import android.view.View;

class ChromeLongClickListener implements View.OnLongClickListener {
    final MainSetupRunnable owner;

    ChromeLongClickListener(MainSetupRunnable mainSetupRunnable) {
        this.owner = mainSetupRunnable;
    }

    @Override
    public boolean onLongClick(View view) {
        this.owner.activity.changeAppPopup(view, "chrome", true);
        // Returning false leaves the long press unconsumed, so releasing the touch can also fire
        // the click listener.
        return false;
    }
}
