/*
 * Updates DesktopShortcutsDialog.freeShortcutSpace for the theme checkbox, in the same way
 * RecycleBinCheckListener does for the recycle bin.
 */
package com.s9.launcher.theme.dialog;

import android.view.View;
import android.widget.CheckBox;

class ThemeCheckListener implements View.OnClickListener {
    final CheckBox cb_theme;
    private final DesktopShortcutsDialog desktopShortcutsDialog;

    ThemeCheckListener(DesktopShortcutsDialog desktopShortcutsDialog, CheckBox cb_theme) {
        this.desktopShortcutsDialog = desktopShortcutsDialog;
        this.cb_theme = cb_theme;
    }

    @Override
    public void onClick(View view) {
        // isChecked is the state after the click: checking takes a slot (-1) and unchecking
        // returns it (+1).
        if (this.cb_theme.isChecked()) {
            this.desktopShortcutsDialog.freeShortcutSpace--;
        } else {
            this.desktopShortcutsDialog.freeShortcutSpace++;
        }
    }
}
