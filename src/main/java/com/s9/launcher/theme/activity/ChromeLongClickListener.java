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
        // Returning true consumes the long press, so releasing the touch does not also fire the
        // click listener.
        return true;
    }
}
