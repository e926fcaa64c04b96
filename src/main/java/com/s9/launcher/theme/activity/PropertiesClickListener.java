/*
 * Shows the properties of the file browser's current fileListEntry, then leaves selection mode,
 * re-lists currentDir and refreshes the adapter before dismissing the popup.
 */
package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.s9.launcher.theme.util.FileUtils;

class PropertiesClickListener implements View.OnClickListener {
    final FileBrowserActivity fileBrowser;
    final PopupWindow popupWindow;

    PropertiesClickListener(FileBrowserActivity fileBrowserActivity, PopupWindow popupWindow) {
        this.fileBrowser = fileBrowserActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {

        // cutCopyFlag is cleared first, as in the rename and delete actions.
        fileBrowser.cutCopyFlag = false;

        FileUtils.showProperties(this.fileBrowser.fileListEntry, this.fileBrowser.mcontext);
        this.fileBrowser.adapter.isSelectable = false;
        this.fileBrowser.listContents(this.fileBrowser.currentDir);
        this.fileBrowser.adapter.notifyDataSetChanged();
        popupWindow.dismiss();
    }
}
