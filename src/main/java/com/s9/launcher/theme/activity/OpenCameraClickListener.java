/*
 * Click handler that calls openCameraApp on the activity held by the MainSetupRunnable it was
 * built with.
 */
package com.s9.launcher.theme.activity;

import android.view.View;

class OpenCameraClickListener implements View.OnClickListener {
    final MainSetupRunnable setupRunnable;

    OpenCameraClickListener(MainSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    public void onClick(View view) {
        this.setupRunnable.activity.openCameraApp();
    }
}
