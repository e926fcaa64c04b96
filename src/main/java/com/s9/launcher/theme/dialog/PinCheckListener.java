/*
 * Confirm handler for PinPromptDialog. It compares the typed text with the stored hideAppPin. On a
 * match it applies isChecked either to the show-hidden-apps setting or to the file-manager lock,
 * then cancels the dialog. On a mismatch nothing is saved.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.s9.launcher.theme.util.LauncherPrefs;

class PinCheckListener implements DialogInterface.OnClickListener {
    final PinPromptDialog pinPromptDialog;
    final EditText pinText;

      PinCheckListener(PinPromptDialog pinPromptDialog, EditText editText) {
        this.pinPromptDialog = pinPromptDialog;
        this.pinText = editText;
    }

    public void onClick(DialogInterface dialog, int which) {
    
         boolean pinMatches = this.pinPromptDialog.sharedPreferences.getString("hideAppPin", "").equals(this.pinText.getText().toString());
            
        if (pinMatches) {
            if (this.pinPromptDialog.isHideApps) {
                LauncherPrefs.setShowHiddenApps(this.pinPromptDialog.context, this.pinPromptDialog.isChecked);
                // The reload flag is set only when the hidden-apps setting changes, not when the
                // file-manager lock changes.
                LauncherPrefs.setReloadApps(this.pinPromptDialog.context, true);
            } else {
                LauncherPrefs.setLockFileManager(this.pinPromptDialog.context, this.pinPromptDialog.isChecked);
            }
            dialog.cancel();
            return;
        }
        // On a wrong PIN the checkbox goes back to its state before the requested change.
        Toast.makeText(this.pinPromptDialog.context, "Pin is incorrect", Toast.LENGTH_SHORT).show();
        this.pinPromptDialog.checkBox.setChecked(!this.pinPromptDialog.isChecked);
    
       
    }
}
