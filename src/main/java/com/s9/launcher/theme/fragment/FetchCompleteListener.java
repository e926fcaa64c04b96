/*
 * Handles the end of the Remote Config fetch that ThemeListFragment starts. On success it
 * activates the fetched values and reads the JSON string stored under the key given as url. It
 * then hands that string, with the isThemeActivity flag, to the fragment's parseAppThemesResponse.
 * A failed fetch does nothing, so the fragment's list stays as it was.
 */
package com.s9.launcher.theme.fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class FetchCompleteListener implements OnCompleteListener<Void> {

    final ThemeListFragment fragment;
    final String url;
    final boolean isThemeActivity;

    FetchCompleteListener(ThemeListFragment fragment, String url, boolean isThemeActivity) {
        this.fragment = fragment;
        this.url = url;
        this.isThemeActivity = isThemeActivity;
    }

    @Override public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // Activation must come before the reads below; otherwise getString would return the
            // previously active values or the XML defaults.
            fragment.mFirebaseRemoteConfig.activateFetched();
            // The url argument names the remote config key holding the list
            String res = null;
            // A key outside these six leaves res null, and parseAppThemesResponse is still called
            // with it.
            switch (url) {
                case "ThemeNewLite":
                    res = fragment.mFirebaseRemoteConfig.getString("ThemeNewLite");
                    break;
                case "ThemePopularLite":
                    res = fragment.mFirebaseRemoteConfig.getString("ThemePopularLite");
                    break;
                case "AppThemesLite":
                    res = fragment.mFirebaseRemoteConfig.getString("AppThemesLite");
                    break;
                case "AppsNew":
                    res = fragment.mFirebaseRemoteConfig.getString("AppsNew");
                    break;
                case "AppsPopular":
                    res = fragment.mFirebaseRemoteConfig.getString("AppsPopular");
                    break;
                case "AppCSApps":
                    res = fragment.mFirebaseRemoteConfig.getString("AppCSApps");
                    break;
            }
            fragment.parseAppThemesResponse(res, isThemeActivity);
        }
    }
}
