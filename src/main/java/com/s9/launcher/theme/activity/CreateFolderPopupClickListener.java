/*
 * Popup item that opens the create-folder confirmation, then leaves selection mode by clearing
 * select-all and selectable, reloads the current directory, redraws the adapter and closes the
 * popup.
 */
package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.PopupWindow;

class CreateFolderPopupClickListener implements View.OnClickListener {
    final PopupWindow popup;
    final FileBrowserActivity activity;

    CreateFolderPopupClickListener(FileBrowserActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    public void onClick(View view) {
        this.activity.confirmCreateFolder();
        this.activity.adapter.selectAll = false;
        this.activity.adapter.isSelectable = false;
        this.activity.listContents(this.activity.currentDir);
        this.activity.adapter.notifyDataSetChanged();
        this.popup.dismiss();
    }
}
