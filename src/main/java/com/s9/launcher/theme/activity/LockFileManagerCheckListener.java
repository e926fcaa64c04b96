package com.s9.launcher.theme.activity;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.dialog.PinPromptDialog;
import com.s9.launcher.theme.util.LauncherPrefs;

/**
 * File manager lock toggle. A change needs the hide-apps PIN; with no PIN the toggle goes back off
 * and the PIN setup opens.
 */
class LockFileManagerCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainSetupRunnable owner;
    final ToggleButton lockToggle;

    LockFileManagerCheckListener(MainSetupRunnable owner, ToggleButton lockToggle) {
        this.owner = owner;
        this.lockToggle = lockToggle;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        MainActivity activity = owner.mainActivity;
        // It acts only when the new state differs from the saved lock setting.
        if (LauncherPrefs.getLockFileManager(activity) != isChecked) {
            if (isChecked && activity.sharedPreferences.getString("hideAppPin", "").equals("")) {
                lockToggle.setChecked(false);
                // Request code 14 returns nothing; the user turns the lock on again after setting a PIN.
                activity.startActivityForResult(new Intent(activity, HideAppSetPin.class).putExtra("isSetPin", true), 14);
                activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
            } else {
                String msg = isChecked ? "Please enter your pin to lock the file manager." : "Please enter your pin to unlock the file manager.";
                new PinPromptDialog(activity, activity.sharedPreferences, lockToggle, false, msg, isChecked).showDialog();
            }
        }
    }
}
