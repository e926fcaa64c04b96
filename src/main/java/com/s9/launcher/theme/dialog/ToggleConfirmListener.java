/*
 * Yes-button handler for ToggleConfirmDialog. It flags the grid for refresh and stores isChecked
 * as either the nav-keys or the hide-widgets setting. For hide-widgets it also asks MainActivity
 * to show or hide the desktop widgets.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.MainActivity;
import com.s9.launcher.theme.util.LauncherPrefs;

import java.util.ArrayList;

import data.db.DesktopItemRecord;
import data.model.ShortcutInfo;
import data.utils.BitmapUtil;

class ToggleConfirmListener implements DialogInterface.OnClickListener {
    final ToggleConfirmDialog toggleConfirmDialog;

    ToggleConfirmListener(ToggleConfirmDialog toggleConfirmDialog) {
        this.toggleConfirmDialog = toggleConfirmDialog;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        LauncherPrefs.setRefreshGrid(this.toggleConfirmDialog.context, true);
        if (this.toggleConfirmDialog.isNavKeysConfirmation) {
            LauncherPrefs.setNavKeysEnabled(this.toggleConfirmDialog.context, this.toggleConfirmDialog.isChecked);
        } else {
            LauncherPrefs.setHideWidgetsEnabled(this.toggleConfirmDialog.context, this.toggleConfirmDialog.isChecked);
            ((MainActivity) this.toggleConfirmDialog.context).showHideDesktopWidgets();
        }
        // Each widget returned by BitmapUtil.getWidgetsData has its desktop record removed,
        // whichever setting was changed.
        ArrayList<ShortcutInfo> widgetsData = BitmapUtil.getWidgetsData();
        for (int index = 0; index < widgetsData.size(); index++) {
            DesktopItemRecord.removeWidget(widgetsData.get(index).widgetId);
        }
        // The optional listener runs after the records are removed, and the dialog is cancelled
        // last.
        if (this.toggleConfirmDialog.onHideDesktopWidgetListener != null) {
            this.toggleConfirmDialog.onHideDesktopWidgetListener.OnHideWidget();
        }
        dialogInterface.cancel();
    }
}
