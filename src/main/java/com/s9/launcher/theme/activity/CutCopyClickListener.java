package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup action Cut (isCut) or Copy: remembers the selected entries for a later paste and leaves
 * selection mode.
 */
class CutCopyClickListener implements View.OnClickListener {
    final FileBrowserActivity fileBrowser;
    final PopupWindow popupWindow;
    final boolean isCut;

    CutCopyClickListener(FileBrowserActivity fileBrowserActivity, PopupWindow popupWindow, boolean isCut) {
        this.fileBrowser = fileBrowserActivity;
        this.popupWindow = popupWindow;
        this.isCut = isCut;
    }

    @Override
    public void onClick(View v) {
        fileBrowser.getSelectedFiles();
        fileBrowser.isCut = isCut;
        fileBrowser.cutCopyFlag = true;
        fileBrowser.adapter.isSelectable = false;
        fileBrowser.adapter.notifyDataSetChanged();
        popupWindow.dismiss();
    }
}
