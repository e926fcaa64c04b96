/*
 * Dialog button handler that calls FileUtils.getSDCardPermission with the browser's mcontext and
 * then cancels the dialog.
 */
package com.s9.launcher.theme.activity;

import android.content.DialogInterface;

import com.s9.launcher.theme.util.FileUtils;

class SdCardPermissionCancelListener implements DialogInterface.OnClickListener {
    final FileBrowserActivity activity;

    SdCardPermissionCancelListener(FileBrowserActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        FileUtils.getSDCardPermission(this.activity.mcontext);
        dialog.cancel();
    }
}
