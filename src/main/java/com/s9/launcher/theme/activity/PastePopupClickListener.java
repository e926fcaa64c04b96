package com.s9.launcher.theme.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.s9.launcher.theme.R;

/**
 * Popup action Paste: with cut or copied entries pending, asks to paste them into the current
 * folder; PasteConfirmListener and the paste chain do the rest.
 */
class PastePopupClickListener implements View.OnClickListener {
    final FileBrowserActivity fileBrowser;
    final PopupWindow popupWindow;

    PastePopupClickListener(FileBrowserActivity fileBrowserActivity, PopupWindow popupWindow) {
        this.fileBrowser = fileBrowserActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        if (fileBrowser.cutCopyFlag && !fileBrowser.selectedFileEnteries.isEmpty()) {
            fileBrowser.confirmPaste();
        } else {
            Toast.makeText(fileBrowser.mcontext, R.string.explorer_nothing_to_paste, Toast.LENGTH_SHORT).show();
        }
        popupWindow.dismiss();
    }
}
