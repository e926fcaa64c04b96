package com.s9.launcher.theme.activity;

import android.content.DialogInterface;

class DialogDismissListenerB implements DialogInterface.OnClickListener {
    final FileBrowserActivity explorerFragment;

    DialogDismissListenerB(FileBrowserActivity explorerFragment) {
        this.explorerFragment = explorerFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Only closes the dialog; the fragment is not used.
        dialog.dismiss();
    }
}
