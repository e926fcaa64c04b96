/*
 * Handles Done in the create-folder dialog: checks the typed name, builds a folder shortcut,
 * stores it under "Desktop" through BitmapUtil.addItems and puts it into the first empty grid slot
 * through FolderDialog. An empty name gets a field error. A name already used by a "Desktop"
 * record, or the name "Desktop" itself, gets a toast and nothing is stored. After an add attempt,
 * whether stored or refused for the limit, a RefreshRunnable runs 300 ms later to redraw the
 * desktop and hide the keyboard.
 */
package com.s9.launcher.theme.dialog;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.util.FileUtils;
import com.s9.launcher.theme.util.LauncherPrefs;

import java.util.ArrayList;
import java.util.List;

import data.db.DesktopItemRecord;
import data.model.ShortcutInfo;
import data.utils.BitmapUtil;

class CreateFolderListener implements DialogInterface.OnClickListener {

final FolderDialog folderDialog;
final EditText etFolderName;

CreateFolderListener(FolderDialog folderDialog, EditText etFolderName) {
    this.folderDialog = folderDialog;
    this.etFolderName = etFolderName;
}

@Override
public void onClick(DialogInterface dialog, int which) {

    if (!etFolderName.getText().toString().isEmpty()) {

        // Any record with this label under "Desktop" blocks creation, so typing an existing
        // folder's or shortcut's name only shows the already-present toast.
        List<DesktopItemRecord> items = DesktopItemRecord.getItemByLabel(etFolderName.getText().toString(), "Desktop");
        if (items.size() > 0) {

            Toast.makeText(folderDialog.context, R.string.Shortcut_already_present, Toast.LENGTH_SHORT).show();
            return;
        }
        else {

            if (etFolderName.getText().toString().equals("Desktop")) {
                Toast.makeText(folderDialog.context, R.string.write_another_folder_name, Toast.LENGTH_SHORT).show();
                return;
            }
            else {
                ShortcutInfo appItem = new ShortcutInfo();
                appItem.useMask = false;
                appItem.type="AppFolderIcon";
                // The shortcut is themed only when both the theme package and the theme folder
                // name are non-null; otherwise it keeps the built-in desktop_folder resource with
                // useTheme false.
                if (!(FileUtils.getPkgName(folderDialog.context) == null || LauncherPrefs.getThemeFolderName(folderDialog.context) == null)) {
                    appItem.themeResIdName = LauncherPrefs.getThemeFolderName(folderDialog.context);
                    appItem.themePackage = FileUtils.getPkgName(folderDialog.context);
                    appItem.resIdName="desktop_folder";
                    appItem.useTheme = true;
                } else {
                    appItem.resIdName="desktop_folder";
                    appItem.useTheme = false;
                }
                appItem.label = etFolderName.getText().toString();

                ArrayList<ShortcutInfo> list = new ArrayList<>();
                list.add(appItem);
                // When addItems returns false the item is not placed in the grid and only the
                // limit toast is shown.
                if (!BitmapUtil.addItems(list, "Desktop"))
                    Toast.makeText(folderDialog.context, R.string.shortcut_limit_reached, Toast.LENGTH_SHORT).show();
                else
                    folderDialog.addFolderToList(appItem);

                // Posting to the field's view queue makes the redraw and keyboard hiding run after
                // this click handler has returned.
                etFolderName.postDelayed(new RefreshRunnable(this), 300L);
                dialog.cancel();
            }
        }
    }
    else
        etFolderName.setError("Enter folder name");

    dialog.cancel();
}
}
