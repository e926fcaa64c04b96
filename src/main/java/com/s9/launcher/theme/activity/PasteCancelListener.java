/*
 * Only closes the dialog when its button is pressed; no paste runs, and the stored browser
 * reference is not read.
 */
package com.s9.launcher.theme.activity;

import android.content.DialogInterface;

class PasteCancelListener implements DialogInterface.OnClickListener {
    final FileBrowserActivity explorerFragment;

    PasteCancelListener(FileBrowserActivity explorerFragment) {
        this.explorerFragment = explorerFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
