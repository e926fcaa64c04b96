package com.s9.launcher.theme.activity;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.dialog.PinPromptDialog;
import com.s9.launcher.theme.util.LauncherPrefs;

class HideAppsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ToggleButton val$hideAppsToggle;
    final MainSetupRunnable this$1;

    HideAppsCheckedListener(MainSetupRunnable setupRunnable, ToggleButton hideAppsToggle) {
        super();
        this.this$1 = setupRunnable;
        this.val$hideAppsToggle = hideAppsToggle;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // It acts only when the new state differs from the saved show-hidden setting.
        if (LauncherPrefs.getShowHiddenApps(this.this$1.this$0) != isChecked) {
            // Showing hidden apps when a pin is set asks for that pin first.
            if (isChecked && !this.this$1.this$0.sharedPreferences.getString("hideAppPin", "").equals("")) {
                PinPromptDialog showPinDialog = new PinPromptDialog(this.this$1.this$0, this.this$1.this$0.sharedPreferences, this.val$hideAppsToggle, true,
                        "Please enter your pin to show the hidden apps.", true);
                showPinDialog.showDialog();
            } else if (isChecked && this.this$1.this$0.sharedPreferences.getString("hideAppPin", "").equals("")) {
                // No pin set yet: let the user create one first
                this.val$hideAppsToggle.setChecked(false);
                // The toggle was reset above. Request code 14 comes back with the activity result.
                MainActivity activity = this.this$1.this$0;
                Intent setPinIntent = new Intent(this.this$1.this$0, HideAppSetPin.class);
                String setPinKey = "isSetPin";
                Intent intent = setPinIntent.putExtra(setPinKey, true);
                activity.startActivityForResult(intent, 14);
                MainActivity currentActivity = this.this$1.this$0;
                currentActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
            } else {
                // Turning it off marks the apps for reload, which HideSettingsMenuRunnable
                // performs when the settings menu hides.
                if (!isChecked) {
                    LauncherPrefs.setReloadApps(this.this$1.this$0, true);
                }

                // This branch is reached only when unchecking, so isChecked is always false here.
                PinPromptDialog hidePinDialog = new PinPromptDialog(this.this$1.this$0, this.this$1.this$0.sharedPreferences, this.val$hideAppsToggle, true,
                        "Please enter your pin to hide the hidden apps.", isChecked);
                hidePinDialog.showDialog();
            }
        }
    }
}
