/*
 * Asks for confirmation whenever the navigation keys toggle changes, using a ToggleConfirmDialog
 * that is given the toggle and the new state.
 */
package com.s9.launcher.theme.activity;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.dialog.ToggleConfirmDialog;
import com.s9.launcher.theme.util.LauncherPrefs;

class NavKeysCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ToggleButton navigationToggle;
    final MainSetupRunnable setupRunnable;

    NavKeysCheckedListener(MainSetupRunnable setupRunnable, ToggleButton navigationToggle) {
        this.setupRunnable = setupRunnable;
        this.navigationToggle = navigationToggle;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The stored preference is compared with the new state, so only real changes open a dialog
        // and setting the toggle back to the saved value stays silent.
        if (LauncherPrefs.getNavKeysEnabled(this.setupRunnable.activity) != isChecked) {
            if (isChecked) {
                // The last argument is true for both nav key dialogs, where the widget dialogs
                // pass false; the boolean before it equals isChecked.
                ToggleConfirmDialog enableDialog = new ToggleConfirmDialog(this.setupRunnable.activity, this.setupRunnable.activity.getString(R.string.do_you_want_to_enable_nav_keys),
                        this.setupRunnable.activity.getString(R.string.confirmation), this.navigationToggle, true, true);
                enableDialog.showDialog();
            } else {
                ToggleConfirmDialog disableDialog = new ToggleConfirmDialog(this.setupRunnable.activity, this.setupRunnable.activity.getString(R.string.do_you_want_to_disable_nav_keys),
                        this.setupRunnable.activity.getString(R.string.confirmation), this.navigationToggle, false, true);
                disableDialog.showDialog();
            }
        }
    }
}
