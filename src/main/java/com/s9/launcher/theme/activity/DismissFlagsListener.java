/*
 * Calls MainActivity.setFlags each time the dialog it is attached to is dismissed, whatever caused
 * the dismissal.
 */
package com.s9.launcher.theme.activity;

import android.content.DialogInterface;

public class DismissFlagsListener implements DialogInterface.OnDismissListener {
    private final MainActivity mainActivity;

    public DismissFlagsListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        mainActivity.setFlags();
    }
}
