/*
 * Keeps DesktopShortcutsDialog.freeShortcutSpace in step with the recycle bin checkbox.
 */
package com.s9.launcher.theme.dialog;

import android.view.View;
import android.widget.CheckBox;

class RecycleBinCheckListener implements View.OnClickListener {
    final CheckBox cb_recycle_bin;
    private final DesktopShortcutsDialog desktopShortcutsDialog;

    RecycleBinCheckListener(DesktopShortcutsDialog desktopShortcutsDialog, CheckBox cb_recycle_bin) {
        this.desktopShortcutsDialog = desktopShortcutsDialog;
        this.cb_recycle_bin = cb_recycle_bin;
    }

    @Override
    public void onClick(View view) {
        // isChecked already holds the new state here. Example: with 1 free slot, checking gives 0;
        // then checking theme gives -1, which OK rejects.
        if (this.cb_recycle_bin.isChecked()) {
            this.desktopShortcutsDialog.freeShortcutSpace--;
        } else {
            this.desktopShortcutsDialog.freeShortcutSpace++;
        }
    }
}
