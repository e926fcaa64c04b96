/*
 * Runs on every close of the desktop shortcuts dialog, by OK or Cancel, and calls setFlags on its
 * MainActivity context.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.MainActivity;

class RecycleDialogDismissListener implements DialogInterface.OnDismissListener {
    private final DesktopShortcutsDialog desktopShortcutsDialog;

    RecycleDialogDismissListener(DesktopShortcutsDialog desktopShortcutsDialog) {
        this.desktopShortcutsDialog = desktopShortcutsDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ((MainActivity) this.desktopShortcutsDialog.context).setFlags();
    }
}
