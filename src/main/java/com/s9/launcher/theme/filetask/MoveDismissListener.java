/*
 * Runs whenever the copy or move progress dialog is dismissed, by either button or by a result
 * runnable, and calls setFlags on the caller's MainActivity.
 */
package com.s9.launcher.theme.filetask;

import android.content.DialogInterface;

import com.s9.launcher.theme.activity.MainActivity;

class MoveDismissListener implements DialogInterface.OnDismissListener {
    final ShowMoveProgress showMoveProgress;

    MoveDismissListener(ShowMoveProgress showMoveProgress) {
        this.showMoveProgress = showMoveProgress;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((MainActivity) showMoveProgress.copyMoveTask.caller.mcontext).setFlags();
    }
}
