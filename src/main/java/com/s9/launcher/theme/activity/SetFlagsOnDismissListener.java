package com.s9.launcher.theme.activity;

import android.content.DialogInterface;

class SetFlagsOnDismissListener implements DialogInterface.OnDismissListener {
    final FileBrowserActivity this$0;

    SetFlagsOnDismissListener(FileBrowserActivity activity) {
        super();
        this.this$0 = activity;
    }

    /**
     * mcontext must be a MainActivity, or this cast throws ClassCastException.
     */
    public void onDismiss(DialogInterface dialog) {
        ((MainActivity)this.this$0.mcontext).setFlags();
    }
}
