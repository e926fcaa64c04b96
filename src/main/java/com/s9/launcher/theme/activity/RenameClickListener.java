/*
 * Starts a rename of the file browser's selected file through FileUtils.rename, passing a
 * RenameCallback whose methods do nothing. Selection mode is switched off and the adapter
 * refreshed before the rename starts. With no file selected, a toast asks for one. The popup is
 * dismissed either way.
 */
package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.s9.launcher.theme.util.FileUtils;

class RenameClickListener implements View.OnClickListener {
    final FileBrowserActivity fileBrowser;
    final PopupWindow popupWindow;

    RenameClickListener(FileBrowserActivity fileBrowserActivity, PopupWindow popupWindow) {
        this.fileBrowser = fileBrowserActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {

        fileBrowser.cutCopyFlag = false;
        fileBrowser.adapter.isSelectable = false;
        fileBrowser.adapter.notifyDataSetChanged();
        if (this.fileBrowser.file != null) {
            // The listener passes itself to RenameCallback, which keeps it but does not use it.
            FileUtils.rename(this.fileBrowser.file, this.fileBrowser, new RenameCallback(this));
        } else {
            Toast.makeText(this.fileBrowser.getActivity(), "Please select a file/folder to rename", Toast.LENGTH_LONG).show();
        }

        popupWindow.dismiss();
    }
}
