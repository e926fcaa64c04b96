/*
 * Cancel button of FileBrowserActivity's new-folder dialog; it keeps the browser it was built for,
 * and dismissing the dialog lets that dialog's own dismiss listener run.
 */
package com.s9.launcher.theme.activity;

import android.content.DialogInterface;

class CreateFolderCancelListener implements DialogInterface.OnClickListener {
    final FileBrowserActivity explorerFragment;

    CreateFolderCancelListener(FileBrowserActivity explorerFragment) {
        this.explorerFragment = explorerFragment;
    }

    /**
     * Only closes the dialog; the fragment is not used.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
