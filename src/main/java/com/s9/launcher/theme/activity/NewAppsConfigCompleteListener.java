/*
 * Handles the end of a Firebase Remote Config fetch for one tag. On success it activates the
 * fetched values so getString sees them, then passes the tag's JSON to parseResponse: true for
 * "AppNewApps", false for "AppNewGames". A failed fetch does nothing.
 */
package com.s9.launcher.theme.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class NewAppsConfigCompleteListener implements OnCompleteListener<Void> {
    final FileBrowserActivity browser;
    final String tag;

    NewAppsConfigCompleteListener(FileBrowserActivity t, String tag) {
        browser = t;
        this.tag = tag;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            browser.mFirebaseRemoteConfig.activateFetched();
            String json = browser.mFirebaseRemoteConfig.getString(tag);
            switch (tag) {
                case "AppNewGames":
                    browser.parseResponse(json, false);
                    break;
                case "AppNewApps":
                    browser.parseResponse(json, true);
                    break;
            }
        }
    }
}
