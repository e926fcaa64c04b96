/*
 * Posted by HideSettingsMenuRunnable 600 ms after the settings menu hides; when run it calls
 * refreshGridSize on that runnable's MainActivity.
 */
package com.s9.launcher.theme.activity;

class RefreshGridSizeRunnable implements Runnable {
    final HideSettingsMenuRunnable hideSettingsMenuRunnable;

    RefreshGridSizeRunnable(HideSettingsMenuRunnable hideSettingsMenuRunnable) {
        this.hideSettingsMenuRunnable = hideSettingsMenuRunnable;
    }

    public void run() {
        this.hideSettingsMenuRunnable.activity.refreshGridSize();
    }
}
