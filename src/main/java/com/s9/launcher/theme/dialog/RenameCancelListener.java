/*
 * Cancel handler for RenameFolderDialog. It hides the soft keyboard bound to the folder-name field
 * and then cancels the dialog, which fires RenameDismissListener.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import com.s9.launcher.theme.util.FileUtils;

class RenameCancelListener implements DialogInterface.OnClickListener {
    final RenameFolderDialog renameFolderDialog;
    final EditText folderNameText;

    RenameCancelListener(RenameFolderDialog renameFolderDialog, EditText editText) {
        this.renameFolderDialog = renameFolderDialog;
        this.folderNameText = editText;
    }

    public void onClick(final DialogInterface dialog, int i) {
        FileUtils.hideSoftKeyboard(this.renameFolderDialog.context, this.folderNameText);
        dialog.cancel();
    }
}
