/*
 * Lets the user turn the recycle bin and theme desktop shortcuts on or off with two checkboxes.
 * showDialog gathers both themed icon names from MainActivity's themeInfo and pre-checks each box
 * when a Desktop record with that label exists. It also sets freeShortcutSpace to the number of
 * empty Desktop slots. The two checkbox listeners adjust that shared count as boxes change. When
 * OK is pressed, ShortcutsOkListener reads the count, the icon names and the preferences from this
 * instance.
 */
package com.s9.launcher.theme.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.MainActivity;
import com.s9.launcher.theme.util.FileUtils;

import data.db.DesktopItemRecord;

public class DesktopShortcutsDialog {
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context;
    /**
     * Count of empty slots, moved by -1 on each check and +1 on each uncheck; shared with the
     * checkbox listeners and ShortcutsOkListener.
     */
    int freeShortcutSpace;
    String recycleBinIconName, themePkgName, themeIconName;

    public DesktopShortcutsDialog(Context context, SharedPreferences sharedPreferences, SharedPreferences.Editor editor) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.editor = editor;
        this.freeShortcutSpace = 0;
    }

    @SuppressLint("RestrictedApi")
    public void showDialog() {
        freeShortcutSpace = 0;
        themePkgName = FileUtils.getPkgName(context);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(new android.support.v7.view.ContextThemeWrapper(context, R.style.AlertDialogCustom));
        View alertLayout = LayoutInflater.from(context).inflate(R.layout.desktop_shortcuts_dialog_layout, null);
        alertDialog.setTitle("Select Desktop Icons");
        alertDialog.setCancelable(false);
        alertDialog.setView(alertLayout);
        CheckBox cb_recycle_bin = alertLayout.findViewById(R.id.cb_recycle_bin);
        CheckBox cb_theme = alertLayout.findViewById(R.id.cb_theme);

        // If no theme package is set or no entry matches, the icon names keep the values from an
        // earlier show, or stay null.
        if (themePkgName != null) {
            for (int i = 0; i < ((MainActivity) context).themeInfo.size(); i++) {
                // Matching is by substring of pkgName, and a later matching entry overwrites an
                // earlier one.
                if (((MainActivity) context).themeInfo.get(i).pkgName.contains("computer.recycle.bin")) {
                    recycleBinIconName = ((MainActivity) context).themeInfo.get(i).iconName;
                } else if (((MainActivity) context).themeInfo.get(i).pkgName.contains("computer.theme")) {
                    themeIconName = ((MainActivity) context).themeInfo.get(i).iconName;
                }
            }
        }

        // A pre-checked box stands for a shortcut that already fills a slot, so it is not
        // subtracted from the empty-slot count below.
        if (DesktopItemRecord.getItemByLabel(context.getString(R.string.recycle_bin), "Desktop").size() > 0) {
            cb_recycle_bin.setChecked(true);
        }

        if (DesktopItemRecord.getItemByLabel("Theme", "Desktop").size() > 0) {
            cb_theme.setChecked(true);
        }

        // Example: with 3 empty slots and both boxes unchecked, checking both gives 3 -> 2 -> 1,
        // which OK accepts. Unchecking a pre-checked box adds one back.
        freeShortcutSpace = DesktopItemRecord.getEmptySlots("Desktop").size();
        cb_recycle_bin.setOnClickListener(new RecycleBinCheckListener(this, cb_recycle_bin));

        cb_theme.setOnClickListener(new ThemeCheckListener(this, cb_theme));

        alertDialog.setNegativeButton(android.R.string.cancel, new DismissClickListener(this));

        alertDialog.setPositiveButton(android.R.string.ok, new ShortcutsOkListener(this, cb_recycle_bin, cb_theme));

        AlertDialog dialog = alertDialog.create();
        dialog.show();
        // Set after show(); it runs on every close, OK or Cancel, and calls MainActivity.setFlags.
        dialog.setOnDismissListener(new RecycleDialogDismissListener(this));
    }
}
