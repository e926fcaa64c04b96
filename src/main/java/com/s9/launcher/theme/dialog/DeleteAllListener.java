/*
 * Handles Yes in the empty-recycle-bin prompt: deletes the recycle bin directory through
 * MainActivity, resets the recycle-bin shortcut's resIdName to "recycle_bin" and refreshes the
 * desktop grid.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.MainActivity;
import com.s9.launcher.theme.util.FileUtils;

import java.util.List;

import data.db.DesktopItemRecord;

class DeleteAllListener implements DialogInterface.OnClickListener {

final RecycleBinDialog recycleBinDialog;

DeleteAllListener(RecycleBinDialog recycleBinDialog) {
    this.recycleBinDialog = recycleBinDialog;
}

@Override
public void onClick(DialogInterface dialog, int which) {
    ((MainActivity) recycleBinDialog.context).deleteDirectoryAndFile(FileUtils.getRecyceBin());

    // The shortcut is found by its localized label, and only the first match is updated; with no
    // match, the files are still deleted.
    List<DesktopItemRecord> items=DesktopItemRecord.getItemByLabel(recycleBinDialog.context.getString(R.string.recycle_bin),"Desktop");
    if (items.size()>0) {
        items.get(0).resIdName="recycle_bin";
        items.get(0).save();
    }
    recycleBinDialog.desktopView.refreshAppGrid();
}
}
