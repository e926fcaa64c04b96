/*
 * Handles the run-in-background button: it only closes the progress dialog and leaves the task
 * running, unlike cancel, which also aborts it; the dismiss listener still fires.
 */
package com.s9.launcher.theme.filetask;

import android.content.DialogInterface;

class RunInBackgroundClickListener implements DialogInterface.OnClickListener {
    final ShowMoveProgress showMoveProgress;

    RunInBackgroundClickListener(ShowMoveProgress showMoveProgress) {
        this.showMoveProgress = showMoveProgress;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
