package com.s9.launcher.theme.activity;

import android.view.View;

class OpenCameraClickListener implements View.OnClickListener {
    final MainSetupRunnable this$1;

    OpenCameraClickListener(MainSetupRunnable setupRunnable) {
        super();
        this.this$1 = setupRunnable;
    }

    /**
     * A tap opens the camera app through the setup runnable's activity.
     */
    public void onClick(View view) {
        this.this$1.this$0.openCameraApp();
    }
}
