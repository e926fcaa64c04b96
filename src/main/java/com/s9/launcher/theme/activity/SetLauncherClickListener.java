/*
 * Handles "yes" in the launcher dialog by opening the given settings intent in a new, cleared task
 * kept out of recents. If starting it throws, setDefLauncher runs instead so the system home
 * chooser appears.
 */
package com.s9.launcher.theme.activity;

import android.content.DialogInterface;
import android.content.Intent;

class SetLauncherClickListener implements DialogInterface.OnClickListener {
    final DefaultLauncherHelper helper;
    final Intent intent;
    SetLauncherClickListener(DefaultLauncherHelper t, Intent editLauncherIntent){
        helper = t;
        intent = editLauncherIntent;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        try {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            helper.activity.startActivity(intent);
        } catch (Exception e) {
            helper.setDefLauncher(helper.activity);
        }
    }
}
