package com.s9.launcher.theme.activity;

import android.widget.ToggleButton;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.util.LauncherPrefs;

class HideWidgetRunnable implements Runnable {
    final HideWidgetCallback this$1;

    HideWidgetRunnable(HideWidgetCallback callback) {
        super();
        this.this$1 = callback;
    }

    /**
     * The toggle is only ever checked here, never unchecked, and the grid size is refreshed either
     * way.
     */
    public void run() {
        if (LauncherPrefs.getHideWidgetsEnabled(this.this$1.this$0.this$0)) {
            ToggleButton hideWidgetToggle = (ToggleButton)this.this$1.this$0.this$0.findViewById(R.id.cb_hide_desktop_widget);
            hideWidgetToggle.setChecked(true);
        }

        this.this$1.this$0.this$0.refreshGridSize();
    }
}
