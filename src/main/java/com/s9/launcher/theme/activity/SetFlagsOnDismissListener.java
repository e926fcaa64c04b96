/*
 * On dialog dismiss, casts the browser's mcontext to MainActivity and calls setFlags; a context of
 * any other type makes the cast throw ClassCastException.
 */
package com.s9.launcher.theme.activity;

import android.content.DialogInterface;

class SetFlagsOnDismissListener implements DialogInterface.OnDismissListener {
    final FileBrowserActivity activity;

    SetFlagsOnDismissListener(FileBrowserActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        ((MainActivity)this.activity.mcontext).setFlags();
    }
}
