package com.s9.launcher.theme.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Activates fetched remote config and parses the value stored under tag.
 */
class NewAppsConfigCompleteListener implements OnCompleteListener<Void> {
    final FileBrowserActivity browser;
    final String tag;

    NewAppsConfigCompleteListener(FileBrowserActivity t, String str) {
        browser = t;
        tag = str;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            browser.mFirebaseRemoteConfig.activateFetched();
            String json = browser.mFirebaseRemoteConfig.getString(tag);
            String str = tag;
            int i = -1;
            // hashCode narrows the case and equals confirms it. Renaming a tag means changing both
            // the constant and the string.
            switch (str.hashCode()) {
                case -524586462:
                    if (str.equals("AppNewGames")) {
                        i = 0;
                        break;
                    }
                    break;
                case 675650289:
                    if (str.equals("AppNewApps")) {
                        i = 1;
                        break;
                    }
                    break;
            }
            // "AppNewGames" parses with false and "AppNewApps" with true. Any other tag is
            // ignored, as is a failed fetch.
            if (i == 0) {
                browser.parseResponse(json, false);
            } else {
                if (i == 1) {
                    browser.parseResponse(json, true);
                }
            }
        }
    }
}
