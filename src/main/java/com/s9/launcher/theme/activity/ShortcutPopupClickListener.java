package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.s9.launcher.theme.adapter.FileExplorerAdapter;

import data.model.ShortcutInfo;

class ShortcutPopupClickListener implements View.OnClickListener {
    final PopupWindow val$popup;
    final FileBrowserActivity this$0;

    ShortcutPopupClickListener(FileBrowserActivity activity, PopupWindow popup) {
        super();
        this.this$0 = activity;
        this.val$popup = popup;
    }

    public void onClick(View view) {
        // Only a selected directory gets a shortcut. mcontext must be a MainActivity for the cast.
        if (this.this$0.fileListEntry != null && this.this$0.fileListEntry.getPath().isDirectory()) {
            MainActivity mainActivity = (MainActivity) this.this$0.mcontext;
            String folderName = this.this$0.fileListEntry.getName();
            String folderPath = this.this$0.fileListEntry.getPath().getAbsolutePath();
            // The shortcut carries the folder's name and absolute path, with fixed folder icon
            // keys.
            ShortcutInfo shortcut = new ShortcutInfo(folderName, "FileFolderIcon", "dir_icon", folderPath);
            mainActivity.addShortcut(shortcut);
        } else {
            Toast.makeText(this.this$0.mcontext, "Please select a folder to create shortcut", Toast.LENGTH_LONG).show();
        }

        // Cleanup runs whether or not a shortcut was added.
        FileBrowserActivity activity = this.this$0;
        activity.listContents(activity.currentDir);
        FileExplorerAdapter adapter = this.this$0.adapter;
        adapter.isSelectable = false;
        adapter.notifyDataSetChanged();
        PopupWindow popup = this.val$popup;
        popup.dismiss();
    }
}
