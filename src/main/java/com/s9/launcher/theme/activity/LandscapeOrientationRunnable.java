package com.s9.launcher.theme.activity;

class LandscapeOrientationRunnable implements Runnable {
    final MainActivity activity;

    LandscapeOrientationRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // 2 is SCREEN_ORIENTATION_USER, the same value MainOrientationRunnable sets.
        this.activity.setRequestedOrientation(2);
    }
}
