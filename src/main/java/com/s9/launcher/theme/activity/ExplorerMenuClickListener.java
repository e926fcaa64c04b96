package com.s9.launcher.theme.activity;

import android.view.View;

/**
 * The title bar's menu button: opens the menu popup below it.
 */
class ExplorerMenuClickListener implements View.OnClickListener {
    final FileBrowserActivity fragment;

    ExplorerMenuClickListener(FileBrowserActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.menuPopup(v);
    }
}
