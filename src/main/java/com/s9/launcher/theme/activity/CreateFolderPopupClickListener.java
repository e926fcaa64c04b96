package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.s9.launcher.theme.adapter.FileExplorerAdapter;

class CreateFolderPopupClickListener implements View.OnClickListener {
    final PopupWindow val$popup;
    final FileBrowserActivity this$0;

    CreateFolderPopupClickListener(FileBrowserActivity activity, PopupWindow popup) {
        super();
        this.this$0 = activity;
        this.val$popup = popup;
    }

    public void onClick(View view) {
        // This starts the create-folder prompt, then leaves selection mode and reloads the current
        // directory so no old selection remains.
        this.this$0.confirmCreateFolder();
        FileExplorerAdapter adapter = this.this$0.adapter;
        adapter.selectAll = false;
        adapter.isSelectable = false;
        this.this$0.listContents(this.this$0.currentDir);
        this.this$0.adapter.notifyDataSetChanged();
        PopupWindow popup = this.val$popup;
        popup.dismiss();
    }
}
