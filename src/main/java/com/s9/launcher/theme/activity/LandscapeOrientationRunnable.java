/*
 * Runnable that sets the main activity's requested orientation to SCREEN_ORIENTATION_USER, so
 * rotation follows the user's setting instead of any fixed orientation requested before.
 */
package com.s9.launcher.theme.activity;

import android.content.pm.ActivityInfo;

class LandscapeOrientationRunnable implements Runnable {
    final MainActivity activity;

    LandscapeOrientationRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // The same value MainOrientationRunnable sets.
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }
}
