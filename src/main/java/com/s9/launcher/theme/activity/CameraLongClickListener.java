package com.s9.launcher.theme.activity;

import android.view.View;

class CameraLongClickListener implements View.OnLongClickListener {
    final MainSetupRunnable this$1;

    CameraLongClickListener(MainSetupRunnable setupRunnable) {
        super();
        this.this$1 = setupRunnable;
    }

    /**
     * Returning true consumes the long press, and it opens the change-app popup for camera.
     */
    public boolean onLongClick(View view) {
        this.this$1.this$0.changeAppPopup(view, "camera", true);
        return true;
    }
}
