/*
 * Zip item of the file browser popup: builds a list of paths and starts a ZipTask with them, a
 * timestamped archive name and the current directory. A selected directory contributes its direct
 * children, while a selected file makes it gather all selected entries instead. Afterwards it
 * closes the popup, reloads the listing, leaves selection mode and clears the cut/copy flag,
 * whatever happened.
 */
package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.s9.launcher.theme.filetask.ZipTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

class ZipPopupClickListener implements View.OnClickListener {
    final PopupWindow popup;
    final FileBrowserActivity activity;

    ZipPopupClickListener(FileBrowserActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    public void onClick(View view) {
        if (this.activity.file != null) {
            if (this.activity.file.isDirectory()) {
                File[] children = this.activity.file.listFiles();
                // listFiles returns null when the directory can't be read, and then nothing is
                // zipped and no toast is shown. An empty directory still starts a ZipTask with
                // zero paths.
                if (children != null) {
                    ArrayList<String> childPaths = new ArrayList<String>();

                    for(int index = 0; index < children.length; ++index) {
                        childPaths.add(children[index].toString());
                    }

                    String[] paths = childPaths.toArray(new String[childPaths.size()]);
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date now = calendar.getTime();
                    // The pattern yields 14 digits of local time, from year down to second, so
                    // every name is "Zipped-" plus 14 digits plus ".zip", 25 characters in all.
                    String zipName = "Zipped-" + dateFormat.format(now) + ".zip";
                    ZipTask zipTask = new ZipTask(this.activity, paths, zipName);
                    zipTask.execute(this.activity.currentDir);
                }
            } else if (this.activity.file.isFile()) {
                // selectedFileEnteries is read only after getSelectedFiles runs, and each entry's
                // File path string goes into selectedPaths in list order.
                this.activity.getSelectedFiles();
                String[] selectedPaths;
                // For a selected file, the paths come from the whole selection rather than that
                // one file; an empty selection shows a toast and starts no task.
                if (this.activity.selectedFileEnteries.size() != 0) {
                    selectedPaths = new String[this.activity.selectedFileEnteries.size()];

                    for(int index = 0; index < this.activity.selectedFileEnteries.size(); ++index) {
                        selectedPaths[index] = this.activity.selectedFileEnteries.get(index).getPath().getPath();
                    }

                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date now = calendar.getTime();
                    String zipName = "Zipped-" + dateFormat.format(now) + ".zip";
                    ZipTask zipTask = new ZipTask(this.activity, selectedPaths, zipName);
                    zipTask.execute(this.activity.currentDir);
                } else {
                    Toast.makeText(this.activity.mcontext, "Please select a file/folder to compress", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this.activity.mcontext, "Please select a file/folder to compress", Toast.LENGTH_SHORT).show();
        }

        // These steps run on every path, including both toasts and the unreadable-directory case.
        this.popup.dismiss();
        this.activity.listContents(this.activity.currentDir);
        this.activity.adapter.isSelectable = false;
        this.activity.cutCopyFlag = false;
        this.activity.adapter.notifyDataSetChanged();
    }
}
