/*
 * Popup item handler that calls fileOperationsPopup with the anchor view stored at construction,
 * not the clicked view, and then dismisses the popup holding this item.
 */
package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.PopupWindow;

class FileOperationsClickListener implements View.OnClickListener {
    final View anchorView;
    final PopupWindow popup;
    final FileBrowserActivity activity;

    FileOperationsClickListener(FileBrowserActivity activity, View anchorView, PopupWindow popup) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.popup = popup;
    }

    public void onClick(View view) {
        this.activity.fileOperationsPopup(this.anchorView);
        this.popup.dismiss();
    }
}
