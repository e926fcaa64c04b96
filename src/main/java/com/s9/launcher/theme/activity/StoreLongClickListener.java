package com.s9.launcher.theme.activity;

import android.view.View;

class StoreLongClickListener implements View.OnLongClickListener {
    final MainSetupRunnable this$1;

    StoreLongClickListener(MainSetupRunnable setupRunnable) {
        super();
        this.this$1 = setupRunnable;
    }

    /**
     * Returning true consumes the long press, so no click follows.
     */
    public boolean onLongClick(View view) {
        this.this$1.this$0.changeAppPopup(view, "store", true);
        return true;
    }
}
