/*
 * Runs the delete action of the file browser's popup. Inside a path containing "Recycle Bin", the
 * selection is deleted permanently. Elsewhere the selected files are moved to the bin, except that
 * a lone selection of the bin folder itself is refused. On API 21 and above with external memory
 * present, the move needs write access to the current directory or a stored SD card grant. Without
 * either, it opens the SD card permission dialog and records "delete" as pendingTask.
 */
package com.s9.launcher.theme.activity;

import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.s9.launcher.theme.util.FileUtils;

import java.io.File;

class DeleteClickListener implements View.OnClickListener {
    final FileBrowserActivity fileBrowser;
    final PopupWindow popupWindow;

    DeleteClickListener(FileBrowserActivity fileBrowserActivity, PopupWindow popupWindow) {
        this.fileBrowser = fileBrowserActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {

        // cutCopyFlag is cleared first, as in the rename and properties actions.
        fileBrowser.cutCopyFlag = false;
        // Items inside the recycle bin are removed for good, everything else is moved there
        if (this.fileBrowser.currentDir.getAbsolutePath().contains("Recycle Bin")) {
            this.fileBrowser.permanentlyDeleteItems();
        } else {
            // Called before any read of selectedFileEnteries below, and every later check depends
            // on that list.
            fileBrowser.getSelectedFiles();
            if (this.fileBrowser.selectedFileEnteries.size() == 1) {
                // The bin-name check applies only when exactly one item is selected.
                if (this.fileBrowser.selectedFileEnteries.get(0).getName().equals("Recycle Bin")) {
                    Toast.makeText(this.fileBrowser.getActivity(), "Recycle Bin cannot be deleted", Toast.LENGTH_SHORT).show();
                    // Returning here skips the dismiss at the end, so the popup stays shown.
                    return;
                }
            }

            if (Build.VERSION.SDK_INT >= 21 && FileUtils.externalMemoryAvailable(this.fileBrowser.mcontext)) {

                if (this.fileBrowser.selectedFileEnteries != null && !this.fileBrowser.selectedFileEnteries.isEmpty()
                        && (FileUtils.canPasteORDelete(this.fileBrowser.mcontext, this.fileBrowser.currentDir) || this.fileBrowser.sharedPreferences.getBoolean("isSDCardPermGranted", false))) {
                    this.fileBrowser.moveToBin();
                    // Dismissed here because the return skips the final dismiss.
                    popupWindow.dismiss();
                    return;
                }

                // No write access yet: ask for SD card permission and retry the delete afterwards
                if (FileUtils.getExternalStorageDirectories(this.fileBrowser.mcontext).length > 0) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        fileBrowser.grantSDCARDPermissionDialog(new File(FileUtils.getExternalStorageDirectories(fileBrowser.mcontext)[0]).getName());
                        fileBrowser.pendingTask = "delete";
                    }

                    // Selection mode is turned off whether or not the permission dialog was shown.
                    fileBrowser.adapter.isSelectable = false;
                    fileBrowser.adapter.notifyDataSetChanged();
                }
            } else if (this.fileBrowser.selectedFileEnteries == null || this.fileBrowser.selectedFileEnteries.isEmpty()) {
                this.fileBrowser.adapter.isSelectable = false;
                this.fileBrowser.adapter.notifyDataSetChanged();
            } else {
                this.fileBrowser.moveToBin();
            }

        }

        popupWindow.dismiss();
    }
}
