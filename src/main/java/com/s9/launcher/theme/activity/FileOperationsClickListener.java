package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.PopupWindow;

class FileOperationsClickListener implements View.OnClickListener {
    final View val$v;
    final PopupWindow val$popup;
    final FileBrowserActivity this$0;

    FileOperationsClickListener(FileBrowserActivity activity, View anchorView, PopupWindow popup) {
        super();
        this.this$0 = activity;
        this.val$v = anchorView;
        this.val$popup = popup;
    }

    /**
     * This opens the file operations popup at the stored anchor view, then closes the popup that
     * held this button.
     */
    public void onClick(View view) {
        this.this$0.fileOperationsPopup(this.val$v);
        PopupWindow popup = this.val$popup;
        popup.dismiss();
    }
}
