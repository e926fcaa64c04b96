/*
 * When the popup closes, waits 600 ms on listViewLinearLayout and then runs a FlagsRunnable built
 * around this listener.
 */
package com.s9.launcher.theme.activity;

import android.widget.PopupWindow;

class ListDismissListener implements PopupWindow.OnDismissListener {
    final FileBrowserActivity fragment;

    ListDismissListener(FileBrowserActivity explorerFragment) {
        this.fragment = explorerFragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.listViewLinearLayout.postDelayed(new FlagsRunnable(this), 600L);
    }
}
