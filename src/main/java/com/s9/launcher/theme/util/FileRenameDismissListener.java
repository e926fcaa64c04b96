package com.s9.launcher.theme.util;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.FileBrowserActivity;
import com.s9.launcher.theme.activity.MainActivity;

/**
 * Reapplies the MainActivity flags when the rename dialog closes. The browser's mcontext must be
 * a MainActivity.
 */
class FileRenameDismissListener implements DialogInterface.OnDismissListener {
    final FileBrowserActivity browser;

    FileRenameDismissListener(FileBrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((MainActivity) browser.mcontext).setFlags();
    }
}
