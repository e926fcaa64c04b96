/*
 * OK-button handler for DesktopShortcutsDialog that turns the two checkbox states into shortcut
 * removals and additions. When freeShortcutSpace is negative it shows a limit toast and changes
 * nothing. Otherwise it compares each box with its presence flag in shared preferences and commits
 * the flag when they differ. It then removes and adds shortcuts through MainActivity, always
 * handling removals before additions. New shortcuts use the themed icon names the dialog collected
 * when a theme package is set, and built-in icons otherwise.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.Toast;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.MainActivity;
import com.s9.launcher.theme.util.FileUtils;

import data.model.ShortcutInfo;

class ShortcutsOkListener implements DialogInterface.OnClickListener {
    final CheckBox cb_recycle_bin;
    final CheckBox cb_theme;
    private final DesktopShortcutsDialog desktopShortcutsDialog;

    ShortcutsOkListener(DesktopShortcutsDialog desktopShortcutsDialog, CheckBox cb_recycle_bin, CheckBox cb_theme) {
        this.desktopShortcutsDialog = desktopShortcutsDialog;
        this.cb_recycle_bin = cb_recycle_bin;
        this.cb_theme = cb_theme;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A negative count means the checked icons no longer fit on the desktop
        if (this.desktopShortcutsDialog.freeShortcutSpace >= 0) {
            // These flags record what changed, so the MainActivity calls run only after both
            // preferences are committed.
            boolean removeRecycleBin = false;
            boolean addRecycleBin = false;
            boolean removeTheme = false;
            boolean addTheme = false;

            if (!this.cb_recycle_bin.isChecked()) {
                // The recycle bin flag defaults to true and the theme flag to false. With nothing
                // saved, an unchecked recycle bin box counts as a removal, while an unchecked
                // theme box does nothing.
                if (this.desktopShortcutsDialog.sharedPreferences.getBoolean("isRecycleBinShortcutPresent", true)) {
                    this.desktopShortcutsDialog.editor.putBoolean("isRecycleBinShortcutPresent", false);
                    this.desktopShortcutsDialog.editor.commit();
                    removeRecycleBin = true;
                }
            } else if (!this.desktopShortcutsDialog.sharedPreferences.getBoolean("isRecycleBinShortcutPresent", true)) {
                this.desktopShortcutsDialog.editor.putBoolean("isRecycleBinShortcutPresent", true);
                this.desktopShortcutsDialog.editor.commit();
                addRecycleBin = true;
            }

            if (!this.cb_theme.isChecked()) {
                if (this.desktopShortcutsDialog.sharedPreferences.getBoolean("isThemesShortcutPresent", false)) {
                    this.desktopShortcutsDialog.editor.putBoolean("isThemesShortcutPresent", false);
                    this.desktopShortcutsDialog.editor.commit();
                    removeTheme = true;
                }
            } else if (!this.desktopShortcutsDialog.sharedPreferences.getBoolean("isThemesShortcutPresent", false)) {
                this.desktopShortcutsDialog.editor.putBoolean("isThemesShortcutPresent", true);
                this.desktopShortcutsDialog.editor.commit();
                addTheme = true;
            }

            // Passes the same label strings the dialog used to look up existing Desktop records.
            if (removeRecycleBin) {
                ((MainActivity) this.desktopShortcutsDialog.context).removeSysIconShortcut(this.desktopShortcutsDialog.context.getString(R.string.recycle_bin));
            }

            if (removeTheme) {
                ((MainActivity) this.desktopShortcutsDialog.context).removeSysIconShortcut("Theme");
            }

            if (addRecycleBin) {
                // There are three icon cases. With a theme package, the themed recycleBinIconName
                // is used; otherwise checkIfEmpty chooses between the empty and filled built-in
                // icons. getPkgName is queried again here, while themePkgName was captured when
                // the dialog opened.
                if (FileUtils.getPkgName(this.desktopShortcutsDialog.context) != null) {
                    ((MainActivity) this.desktopShortcutsDialog.context).addShortcut(new ShortcutInfo(this.desktopShortcutsDialog.context.getString(R.string.recycle_bin), "SystemIcon", "recycle_bin", "computer.recycle.bin", true, false, this.desktopShortcutsDialog.themePkgName, this.desktopShortcutsDialog.recycleBinIconName));

                } else if (((MainActivity) this.desktopShortcutsDialog.context).checkIfEmpty()) {
                    ((MainActivity) this.desktopShortcutsDialog.context).addShortcut(new ShortcutInfo(this.desktopShortcutsDialog.context.getString(R.string.recycle_bin), "SystemIcon", "recycle_bin", "computer.recycle.bin"));

                } else {
                    ((MainActivity) this.desktopShortcutsDialog.context).addShortcut(new ShortcutInfo(this.desktopShortcutsDialog.context.getString(R.string.recycle_bin), "SystemIcon", "recycle_bin_filled", "computer.recycle.bin"));
                }
            }

            if (addTheme) {
                // The theme shortcut has two cases: the themed icon when a theme package exists,
                // and the built-in icon otherwise.
                if (FileUtils.getPkgName(this.desktopShortcutsDialog.context) != null) {
                    ((MainActivity) this.desktopShortcutsDialog.context).addShortcut(new ShortcutInfo("Theme", "SystemIcon", "themes_desktop_icon", "computer.theme", true, false, this.desktopShortcutsDialog.themePkgName, this.desktopShortcutsDialog.themeIconName));

                } else {
                    ((MainActivity) this.desktopShortcutsDialog.context).addShortcut(new ShortcutInfo("Theme", "SystemIcon", "themes_desktop_icon", "computer.theme"));
                }
            }
            // Returning here skips the limit toast below.
            dialogInterface.dismiss();
            return;
        }
        // Reached only when the count is negative, for example 0 empty slots with both boxes newly
        // checked gives -2; no preference or shortcut is changed.
        Toast.makeText(this.desktopShortcutsDialog.context, this.desktopShortcutsDialog.context.getString(R.string.shortcut_limit), Toast.LENGTH_LONG).show();
    }
}
