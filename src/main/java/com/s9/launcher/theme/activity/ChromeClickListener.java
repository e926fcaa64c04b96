/*
 * Tap handler for the browser shortcut; it calls openChromeApp on the activity held by the
 * MainSetupRunnable that created it.
 */
package com.s9.launcher.theme.activity;

import android.view.View;

class ChromeClickListener implements View.OnClickListener {
    final MainSetupRunnable owner;

    ChromeClickListener(MainSetupRunnable mainSetupRunnable) {
        this.owner = mainSetupRunnable;
    }

    @Override
    public void onClick(View view) {
        this.owner.activity.openChromeApp();
    }
}
