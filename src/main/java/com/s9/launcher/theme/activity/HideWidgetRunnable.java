/*
 * Runs 600 ms after the hide-widget dialog callback. If the preference now says widgets are hidden
 * it checks the settings toggle to match, and it refreshes the grid size in either case.
 */
package com.s9.launcher.theme.activity;

import android.widget.ToggleButton;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.util.LauncherPrefs;

class HideWidgetRunnable implements Runnable {
    final HideWidgetCallback callback;

    HideWidgetRunnable(HideWidgetCallback callback) {
        this.callback = callback;
    }

    public void run() {
        if (LauncherPrefs.getHideWidgetsEnabled(this.callback.clickListener.activity)) {
            ToggleButton hideWidgetToggle = (ToggleButton)this.callback.clickListener.activity.findViewById(R.id.cb_hide_desktop_widget);
            hideWidgetToggle.setChecked(true);
        }

        this.callback.clickListener.activity.refreshGridSize();
    }
}
