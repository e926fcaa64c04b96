/*
 * Unzip item of the file browser popup. It starts an UnzipTask on the selected file, passing the
 * current directory to execute, or shows a toast when either is missing. It then closes the popup,
 * reloads the listing and leaves selection mode.
 */
package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.s9.launcher.theme.adapter.FileExplorerAdapter;
import com.s9.launcher.theme.filetask.UnzipTask;

class UnzipPopupClickListener implements View.OnClickListener {
    final PopupWindow popup;
    final FileBrowserActivity activity;

    UnzipPopupClickListener(FileBrowserActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    public void onClick(View view) {
        if (this.activity.file == null || this.activity.currentDir == null) {
            Toast.makeText(this.activity.mcontext, "Please select a compressed file to unzip", Toast.LENGTH_SHORT).show();
        } else {
            new UnzipTask(this.activity, this.activity.file).execute(this.activity.currentDir);
        }

        // These steps run whether or not a task was started.
        this.popup.dismiss();
        this.activity.listContents(this.activity.currentDir);
        FileExplorerAdapter adapter = this.activity.adapter;
        adapter.isSelectable = false;
        adapter.notifyDataSetChanged();
    }
}
