/*
 * Handles the confirm button of a create-folder dialog by reading the typed name and creating that
 * folder inside the file browser's current directory. On API 21 and later with external memory
 * available, it checks write access first. If the directory can't be written and no SD card grant
 * is stored, it only asks for SD card permission and creates nothing. After a successful create it
 * reloads the listing and schedules a follow-up refresh.
 */
package com.s9.launcher.theme.activity;

import android.app.AlertDialog;
import android.os.Build;
import android.support.v4.provider.DocumentFile;
import android.view.View;
import android.widget.EditText;

import com.s9.launcher.theme.util.FileUtils;

import java.io.File;

class CreateFolderOnClickListener implements View.OnClickListener {
    final EditText folderNameEdit;
    final AlertDialog alertDialog;
    final FileBrowserActivity activity;

    CreateFolderOnClickListener(FileBrowserActivity activity, EditText folderNameEdit, AlertDialog alertDialog) {
        this.activity = activity;
        this.folderNameEdit = folderNameEdit;
        this.alertDialog = alertDialog;
    }

    public void onClick(View view) {
        CharSequence folderName = this.folderNameEdit.getText();
        if (Build.VERSION.SDK_INT >= 21 && FileUtils.externalMemoryAvailable(this.activity.mcontext)) {
            boolean created;
            // The "isSDCardPermGranted" preference defaults to false. In this branch the dialog
            // stays open, and the permission dialog appears only if at least one external storage
            // directory exists; it is labelled with the last path segment of the first one.
            if (!FileUtils.canPasteORDelete(this.activity.mcontext, this.activity.currentDir) && !this.activity.sharedPreferences
                    .getBoolean("isSDCardPermGranted", false)) {
                if (FileUtils.getExternalStorageDirectories(this.activity.mcontext).length > 0 && Build.VERSION.SDK_INT >= 21) {
                    this.activity.grantSDCARDPermissionDialog((new File(FileUtils.getExternalStorageDirectories(this.activity.mcontext)[0])).getName());
                }
            } else {
                // Folders on the SD card have to be created through a DocumentFile
                if (this.activity.currentDir.getAbsolutePath().startsWith(FileUtils.getExternalStorageDirectories(this.activity.mcontext)[0])) {
                    // A null parent DocumentFile or a null result from createDirectory counts as
                    // failure; otherwise success is whether the new directory exists.
                    DocumentFile parentDir = FileUtils.getDocumentFileIfAllowedToWrite(new File(this.activity.currentDir.getAbsolutePath()), this.activity.mcontext);
                    if (parentDir == null) {
                        created = false;
                    } else {
                        DocumentFile newDir = parentDir.createDirectory(folderName.toString());
                        if (newDir == null) {
                            created = false;
                        } else {
                            created = newDir.exists();
                        }
                    }
                } else {
                    created = FileUtils.mkDir(this.activity.mcontext, this.activity.currentDir.getAbsolutePath(), folderName);
                }

                if (created) {
                    this.activity.listContents(this.activity.currentDir);
                    // The listing is reloaded at once, and a FragmentRecycleBinRefreshTask is
                    // posted on thisPcLayout to run 500 ms later.
                    this.activity.thisPcLayout.postDelayed(new FragmentRecycleBinRefreshTask(this), 500L);
                }

                // The scan and the dismiss run even when creation failed, so on this branch the
                // dialog closes either way.
                FileUtils.scanFolder(this.activity.mcontext, new File(this.activity.currentDir.getAbsolutePath() + File.separator + folderName.toString()));
                this.alertDialog.dismiss();
            }
        } else if (FileUtils.mkDir(this.activity.mcontext, this.activity.currentDir.getAbsolutePath(), folderName)) {
            this.activity.listContents(this.activity.currentDir);
            this.activity.thisPcLayout.postDelayed(new FragmentRecycleBinRefreshTask(this), 500L);
            FileUtils.scanFolder(this.activity.mcontext, new File(this.activity.currentDir.getAbsolutePath() + File.separator + folderName.toString()));
            this.alertDialog.dismiss();
        }

    }
}
