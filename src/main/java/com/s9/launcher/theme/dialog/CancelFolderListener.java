/*
 * Handles the Cancel button of the create-folder dialog: hides the soft keyboard from the name
 * field, then cancels the dialog.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import com.s9.launcher.theme.util.FileUtils;

class CancelFolderListener implements DialogInterface.OnClickListener {

    /**
     * Only its context is read, to hide the keyboard.
     */
    final FolderDialog folderDialog;
    final EditText etFolderName;

    CancelFolderListener(FolderDialog folderDialog, EditText etFolderName) {
        this.folderDialog = folderDialog;
        this.etFolderName = etFolderName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileUtils.hideSoftKeyboard(folderDialog.context, etFolderName);
        dialog.cancel();
    }
}
