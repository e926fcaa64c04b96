package com.s9.launcher.theme.activity;

class RefreshGridSizeRunnable implements Runnable {
    final HideSettingsMenuRunnable this$1;

    RefreshGridSizeRunnable(HideSettingsMenuRunnable hideSettingsMenuRunnable) {
        super();
        this.this$1 = hideSettingsMenuRunnable;
    }

    /**
     * HideSettingsMenuRunnable posts this 600 ms after the menu hides.
     */
    public void run() {
        this.this$1.this$0.refreshGridSize();
    }
}
