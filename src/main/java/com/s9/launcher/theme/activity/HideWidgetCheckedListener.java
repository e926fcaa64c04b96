/*
 * Asks for confirmation whenever the hide-desktop-widgets toggle changes, using a
 * ToggleConfirmDialog that is given the toggle and the new state.
 */
package com.s9.launcher.theme.activity;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.dialog.ToggleConfirmDialog;
import com.s9.launcher.theme.util.LauncherPrefs;

class HideWidgetCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ToggleButton widgetToggle;
    final MainSetupRunnable setupRunnable;

    HideWidgetCheckedListener(MainSetupRunnable setupRunnable, ToggleButton widgetToggle) {
        this.setupRunnable = setupRunnable;
        this.widgetToggle = widgetToggle;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only a real change opens a dialog; setting the toggle to the stored preference value
        // stays silent.
        if (LauncherPrefs.getHideWidgetsEnabled(this.setupRunnable.activity) != isChecked) {
            if (isChecked) {
                // The boolean after the toggle equals isChecked on each path. The last argument is
                // false for both widget dialogs, while NavKeysCheckedListener passes true for its
                // dialogs.
                ToggleConfirmDialog hideDialog = new ToggleConfirmDialog(this.setupRunnable.activity, this.setupRunnable.activity.getString(R.string.do_you_want_to_hide_desktop_widgets),
                        this.setupRunnable.activity.getString(R.string.confirmation), this.widgetToggle, true, false);
                hideDialog.showDialog();
            } else {
                ToggleConfirmDialog showDialog = new ToggleConfirmDialog(this.setupRunnable.activity, this.setupRunnable.activity.getString(R.string.do_you_want_to_show_desktop_widgets),
                        this.setupRunnable.activity.getString(R.string.confirmation), this.widgetToggle, false, false);
                showDialog.showDialog();
            }
        }
    }
}
