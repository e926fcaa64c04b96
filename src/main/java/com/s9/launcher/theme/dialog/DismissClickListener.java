/*
 * Cancel-button handler for DesktopShortcutsDialog. It dismisses without writing preferences or
 * changing shortcuts, so the checkbox toggles and the freeShortcutSpace changes are dropped.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    private final DesktopShortcutsDialog desktopShortcutsDialog;

    DismissClickListener(DesktopShortcutsDialog desktopShortcutsDialog) {
        this.desktopShortcutsDialog = desktopShortcutsDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
