/*
 * Routes each change of the show-hidden-apps toggle through a pin check. Turning it on with a
 * stored pin asks for that pin. Turning it on with no pin unchecks the toggle and opens the pin
 * setup screen. Turning it off asks for the pin as well.
 */
package com.s9.launcher.theme.activity;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.dialog.PinPromptDialog;
import com.s9.launcher.theme.util.LauncherPrefs;

class HideAppsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ToggleButton hideAppsToggle;
    final MainSetupRunnable setupRunnable;

    HideAppsCheckedListener(MainSetupRunnable setupRunnable, ToggleButton hideAppsToggle) {
        this.setupRunnable = setupRunnable;
        this.hideAppsToggle = hideAppsToggle;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only a change away from the stored preference is acted on, so setting the toggle to its
        // saved value does nothing.
        if (LauncherPrefs.getShowHiddenApps(this.setupRunnable.activity) != isChecked) {
            if (isChecked && !this.setupRunnable.activity.sharedPreferences.getString("hideAppPin", "").equals("")) {
                PinPromptDialog showPinDialog = new PinPromptDialog(this.setupRunnable.activity, this.setupRunnable.activity.sharedPreferences, this.hideAppsToggle, true,
                        "Please enter your pin to show the hidden apps.", true);
                showPinDialog.showDialog();
            } else if (isChecked && this.setupRunnable.activity.sharedPreferences.getString("hideAppPin", "").equals("")) {
                // No pin set yet: let the user create one first
                this.hideAppsToggle.setChecked(false);
                // Request code 14 is the code the activity's onActivityResult receives back for
                // this pin setup screen, opened with isSetPin true.
                this.setupRunnable.activity.startActivityForResult(new Intent(this.setupRunnable.activity, HideAppSetPin.class).putExtra("isSetPin", true), 14);
                this.setupRunnable.activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
            } else {
                // Turning hidden apps off marks the app list for a reload, which
                // HideSettingsMenuRunnable carries out and clears when the settings menu closes.
                if (!isChecked) {
                    LauncherPrefs.setReloadApps(this.setupRunnable.activity, true);
                }

                PinPromptDialog hidePinDialog = new PinPromptDialog(this.setupRunnable.activity, this.setupRunnable.activity.sharedPreferences, this.hideAppsToggle, true,
                        "Please enter your pin to hide the hidden apps.", isChecked);
                hidePinDialog.showDialog();
            }
        }
    }
}
