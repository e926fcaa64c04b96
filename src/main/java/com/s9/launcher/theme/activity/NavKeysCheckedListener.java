package com.s9.launcher.theme.activity;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.dialog.ToggleConfirmDialog;
import com.s9.launcher.theme.util.LauncherPrefs;

class NavKeysCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ToggleButton val$navigationToggle;
    final MainSetupRunnable this$1;

    NavKeysCheckedListener(MainSetupRunnable setupRunnable, ToggleButton navigationToggle) {
        super();
        this.this$1 = setupRunnable;
        this.val$navigationToggle = navigationToggle;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // It acts only when the new state differs from the saved one, so setting the toggle to
        // match the preference opens no dialog.
        if (LauncherPrefs.getNavKeysEnabled(this.this$1.this$0) != isChecked) {
            // Both dialogs get the toggle and the requested state. The last argument is true here,
            // while the widget dialogs pass false.
            if (isChecked) {
                ToggleConfirmDialog enableDialog = new ToggleConfirmDialog(this.this$1.this$0, this.this$1.this$0.getString(R.string.do_you_want_to_enable_nav_keys),
                        this.this$1.this$0.getString(R.string.confirmation), this.val$navigationToggle, true, true);
                enableDialog.showDialog();
            } else {
                ToggleConfirmDialog disableDialog = new ToggleConfirmDialog(this.this$1.this$0, this.this$1.this$0.getString(R.string.do_you_want_to_disable_nav_keys),
                        this.this$1.this$0.getString(R.string.confirmation), this.val$navigationToggle, false, true);
                disableDialog.showDialog();
            }
        }
    }
}
