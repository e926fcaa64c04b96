/*
 * Yes-button handler for ConfirmDialog. It saves the chosen grid position, marks the grid for
 * refresh, removes every widget listed by BitmapUtil, then cancels the dialog.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

import com.s9.launcher.theme.util.LauncherPrefs;

import java.util.ArrayList;

import data.db.DesktopItemRecord;
import data.utils.BitmapUtil;
import data.model.ShortcutInfo;

class ResetGridListener implements DialogInterface.OnClickListener {
    private final ConfirmDialog confirmDialog;

    ResetGridListener(ConfirmDialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Both preferences are written before any widget record is removed.
        LauncherPrefs.setGridPos(this.confirmDialog.context, this.confirmDialog.pos);
        LauncherPrefs.setRefreshGrid(this.confirmDialog.context, true);

        ArrayList<ShortcutInfo> widgetsData = BitmapUtil.getWidgetsData();
        // Each widget is removed by its widgetId; an empty list removes nothing.
        for (int p = 0; p < widgetsData.size(); p++) {
            DesktopItemRecord.removeWidget(widgetsData.get(p).widgetId);
        }

        dialogInterface.cancel();
    }
}
