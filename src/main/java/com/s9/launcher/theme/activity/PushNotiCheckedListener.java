/*
 * Saves the push notification toggle straight to LauncherPrefs on each change, with no
 * confirmation and no comparison against the stored value.
 */
package com.s9.launcher.theme.activity;

import android.widget.CompoundButton;

import com.s9.launcher.theme.util.LauncherPrefs;

class PushNotiCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MainSetupRunnable setupRunnable;

    PushNotiCheckedListener(MainSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        LauncherPrefs.setPushNotiEnabled(this.setupRunnable.activity, isChecked);

    }
}
