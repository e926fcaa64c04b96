/*
 * Casts the browser's mcontext to MainActivity and calls its setFlags when a dialog closes, so
 * mcontext must be a MainActivity or the cast throws.
 */
package com.s9.launcher.theme.activity;

import android.content.DialogInterface;

public class DialogFlagsDismissListener implements DialogInterface.OnDismissListener {
    final FileBrowserActivity explorerFragment;

    public DialogFlagsDismissListener(FileBrowserActivity explorerFragment) {
        this.explorerFragment = explorerFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((MainActivity) explorerFragment.mcontext).setFlags();
    }
}
