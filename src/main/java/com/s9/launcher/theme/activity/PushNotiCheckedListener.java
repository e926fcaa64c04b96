package com.s9.launcher.theme.activity;

import android.widget.CompoundButton;

import com.s9.launcher.theme.util.LauncherPrefs;

class PushNotiCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MainSetupRunnable this$1;

    PushNotiCheckedListener(MainSetupRunnable setupRunnable) {
        super();
        this.this$1 = setupRunnable;
    }

    /**
     * The switch state is saved directly, with no confirmation dialog.
     */
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            LauncherPrefs.setPushNotiEnabled(this.this$1.this$0, true);
        } else {
            LauncherPrefs.setPushNotiEnabled(this.this$1.this$0, false);
        }

    }
}
