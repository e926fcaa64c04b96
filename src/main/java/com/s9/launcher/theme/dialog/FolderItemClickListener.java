/*
 * Handles a tap in ChangeIconDialog's icon list. When MainActivity.isAdRemoved is set, the chosen
 * icon's theme resource name is stored on the first matching folder record and the desktop grid is
 * redrawn. Otherwise a PurchaseDialog for the "no_ads" SKU is shown instead. The list dialog is
 * dismissed in both cases.
 */
package com.s9.launcher.theme.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.s9.launcher.theme.activity.MainActivity;

import java.util.List;

import data.db.DesktopItemRecord;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final ChangeIconDialog changeIconDialog;
    final AlertDialog alertDialog;

     FolderItemClickListener(ChangeIconDialog changeIconDialog, AlertDialog alertDialog) {
        this.changeIconDialog = changeIconDialog;
        this.alertDialog = alertDialog;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        if (MainActivity.isAdRemoved) {
            // Looks up folder records by the current item's label and type. Only the first match
            // is updated, and an empty result leaves the database untouched but still refreshes
            // the grid.
            List<DesktopItemRecord> folderByLabel = DesktopItemRecord.getFolderByLabel(this.changeIconDialog.viewItem.label, this.changeIconDialog.viewItem.type);
            if (folderByLabel.size() > 0) {
                // Position i is used directly as an index into iconsList.
                folderByLabel.get(0).themeResIdName = this.changeIconDialog.iconsList.get(i).themResIdName;
                folderByLabel.get(0).save();
            }
            ((MainActivity) this.changeIconDialog.context).desktopView.refreshAppGrid();
        } else {
            new PurchaseDialog((Activity) this.changeIconDialog.context, "Unlock Feature", "Do you want to enable this feature?", "no_ads", ((MainActivity) this.changeIconDialog.context).editor).showDialog();
        }
        this.alertDialog.dismiss();
    }
}
