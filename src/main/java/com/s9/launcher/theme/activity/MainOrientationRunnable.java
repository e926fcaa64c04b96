package com.s9.launcher.theme.activity;

class MainOrientationRunnable implements Runnable {
    final MainActivity activity;

    MainOrientationRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        // 2 is SCREEN_ORIENTATION_USER, so rotation follows the user's preference.
        this.activity.setRequestedOrientation(2);
    }
}
