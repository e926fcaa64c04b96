/*
 * Handles the end of a Remote Config fetch for LiveWallpaperActivity. On success it activates the
 * fetched values, reads the string under fetchString and passes it, with that key, to
 * parseAppThemesResponse.
 */
package com.s9.launcher.theme.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class RemoteConfigFetchListener implements OnCompleteListener<Void> {

    private final String fetchString;
    private final LiveWallpaperActivity liveWallpaperActivity;

    RemoteConfigFetchListener(LiveWallpaperActivity liveWallpaperActivity, String fetchString) {
        this.liveWallpaperActivity = liveWallpaperActivity;
        this.fetchString = fetchString;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // A failed fetch is dropped silently and the activity gets no callback.
        if (task.isSuccessful()) {
            // Activation must come before getString; otherwise the previously active value would
            // be read.
            liveWallpaperActivity.mFirebaseRemoteConfig.activateFetched();
            String jsonResponse =liveWallpaperActivity.mFirebaseRemoteConfig.getString(fetchString);
            liveWallpaperActivity.parseAppThemesResponse(jsonResponse,fetchString);
        }

    }
}
