/*
 * Dialog button handler whose onClick is empty, so pressing its button runs nothing here; the
 * stored browser reference is never read.
 */
package com.s9.launcher.theme.activity;

import android.content.DialogInterface;

class DialogNoOpListener implements DialogInterface.OnClickListener {
    final FileBrowserActivity explorerFragment;

    DialogNoOpListener(FileBrowserActivity explorerFragment) {
        this.explorerFragment = explorerFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
