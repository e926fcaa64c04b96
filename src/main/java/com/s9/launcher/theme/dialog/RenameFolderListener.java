/*
 * Handles confirming a folder rename. An empty name gets a field error, and a name already used
 * under "Desktop" gets a toast. Otherwise it looks up the folder record by the old name and sets
 * parentFolder to the new name on every record DesktopItemRecord.getAll returns for the old name.
 * It then relabels the folder itself. If no record has the old name, it shows the unable-to-rename
 * toast instead.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.util.FileUtils;

import java.util.List;

import data.db.DesktopItemRecord;

class RenameFolderListener implements DialogInterface.OnClickListener {

final RenameFolderDialog renameFolderDialog;
final EditText etFolderName;

RenameFolderListener(RenameFolderDialog renameFolderDialog, EditText etFolderName) {
    this.renameFolderDialog = renameFolderDialog;
    this.etFolderName = etFolderName;
}

@Override
public void onClick(DialogInterface dialog, int which) {
    if (!etFolderName.getText().toString().isEmpty()) {
        List<DesktopItemRecord> items=DesktopItemRecord.getItemByLabel(etFolderName.getText().toString(),"Desktop");
        if (items.size()>0) {
            Toast.makeText(renameFolderDialog.context, R.string.Shortcut_already_present, Toast.LENGTH_SHORT).show();
            return;
        }
        else{
            List<DesktopItemRecord> records=DesktopItemRecord.getItemByLabel(renameFolderDialog.oldFolderName,"Desktop");

            if (records.size()>0){
                // The inner records are saved before the folder's label. For example, renaming
                // "Games" to "Play" leaves each returned record with parentFolder "Play", matching
                // the folder's new label.
                List<DesktopItemRecord> insideRecords=DesktopItemRecord.getAll(renameFolderDialog.oldFolderName,"ASC");

                for (int i=0;i<insideRecords.size();i++){
                    insideRecords.get(i).parentFolder=etFolderName.getText().toString();
                    insideRecords.get(i).save();
                }

                records.get(0).label=etFolderName.getText().toString();
                records.get(0).save();
            }
            else
                Toast.makeText(renameFolderDialog.context, R.string.unable_to_rename, Toast.LENGTH_SHORT).show();

        }

        // The refresh, close and keyboard hiding run both after a rename and after the
        // unable-to-rename toast, but not after the duplicate-name return.
        renameFolderDialog.desktopView.refreshAppGrid();
        dialog.cancel();
        FileUtils.hideSoftKeyboard(renameFolderDialog.context, etFolderName);
    } else
        etFolderName.setError("Enter folder name");
}
}
