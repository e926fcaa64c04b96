package com.s9.launcher.theme.activity;

import android.view.View;

class CameraLongClickListener implements View.OnLongClickListener {
    final MainSetupRunnable setupRunnable;

    CameraLongClickListener(MainSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    /**
     * Returning true consumes the long press, and it opens the change-app popup for camera.
     */
    public boolean onLongClick(View view) {
        this.setupRunnable.activity.changeAppPopup(view, "camera", true);
        return true;
    }
}
