/*
 * Popup item that adds a desktop shortcut for the selected directory to MainActivity, reached by
 * casting the browser's mcontext. It then reloads the listing, ends selection mode and closes the
 * popup.
 */
package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.s9.launcher.theme.adapter.FileExplorerAdapter;

import data.model.ShortcutInfo;

class ShortcutPopupClickListener implements View.OnClickListener {
    final PopupWindow popup;
    final FileBrowserActivity activity;

    ShortcutPopupClickListener(FileBrowserActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    public void onClick(View view) {
        // Only a selected entry whose path is a directory qualifies; a file or no selection shows
        // a toast and adds nothing.
        if (this.activity.fileListEntry != null && this.activity.fileListEntry.getPath().isDirectory()) {
            MainActivity mainActivity = (MainActivity) this.activity.mcontext;
            String folderName = this.activity.fileListEntry.getName();
            String folderPath = this.activity.fileListEntry.getPath().getAbsolutePath();
            // The shortcut carries the folder's display name, the two fixed strings FileFolderIcon
            // and dir_icon, and the absolute folder path.
            ShortcutInfo shortcut = new ShortcutInfo(folderName, "FileFolderIcon", "dir_icon", folderPath);
            mainActivity.addShortcut(shortcut);
        } else {
            Toast.makeText(this.activity.mcontext, "Please select a folder to create shortcut", Toast.LENGTH_LONG).show();
        }

        this.activity.listContents(this.activity.currentDir);
        FileExplorerAdapter adapter = this.activity.adapter;
        adapter.isSelectable = false;
        adapter.notifyDataSetChanged();
        this.popup.dismiss();
    }
}
