/*
 * Runnable to be posted or run later; each run replaces any fixed orientation the main activity
 * requested earlier.
 */
package com.s9.launcher.theme.activity;

import android.content.pm.ActivityInfo;

class MainOrientationRunnable implements Runnable {
    final MainActivity activity;

    MainOrientationRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // Rotation follows the user's preference.
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }
}
