/*
 * Done-button handler for FileManagerPinDialog. It compares the typed pin with the one saved in
 * shared preferences; on a match it opens the requested fragment in MainActivity and hides the
 * desktop, otherwise it shows a toast.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.s9.launcher.theme.activity.MainActivity;
import com.s9.launcher.theme.util.FileUtils;

class FileManagerPinCheckListener implements DialogInterface.OnClickListener {
    private final FileManagerPinDialog fileManagerPinDialog;
    final EditText et_userName;

    FileManagerPinCheckListener(FileManagerPinDialog fileManagerPinDialog, EditText et_userName) {
        this.fileManagerPinDialog = fileManagerPinDialog;
        this.et_userName = et_userName;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The check is exact string equality between the field text and the saved hideAppPin
        // value.
        if (this.fileManagerPinDialog.sharedPreferences.getString("hideAppPin", "").equals(this.et_userName.getText().toString())) {
            // When there is no LauncherItem, the Home fragment opens with an empty package.
            if (this.fileManagerPinDialog.attributes != null) {
                ((MainActivity) this.fileManagerPinDialog.context).fragmentTransaction(this.fileManagerPinDialog.attributes.name, this.fileManagerPinDialog.attributes.pkg);
            } else {
                ((MainActivity) this.fileManagerPinDialog.context).fragmentTransaction("Home", "");
            }
            ((MainActivity) this.fileManagerPinDialog.context).hideDesktop();
        } else {
            Toast.makeText(this.fileManagerPinDialog.context, "Security pin is incorrect", Toast.LENGTH_SHORT).show();
        }
        // The keyboard is hidden on both outcomes, before the dialog closes.
        FileUtils.hideSoftKeyboard(this.fileManagerPinDialog.context, this.et_userName);

        // Uses the same finishing check as CancelPinListener. A wrong pin also closes the prompt,
        // so retrying means opening it again.
        if (!this.fileManagerPinDialog.context.isFinishing()) {
            dialogInterface.cancel();
        }
    }
}
