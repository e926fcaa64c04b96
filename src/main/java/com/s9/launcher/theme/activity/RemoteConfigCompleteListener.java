/*
 * Handles a finished Firebase Remote Config fetch for one key. On success it activates the fetched
 * values and reads the string stored under tag; a failed fetch does nothing.
 */
package com.s9.launcher.theme.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class RemoteConfigCompleteListener implements OnCompleteListener<Void> {
  final MainActivity activity;
  final String tag;

  RemoteConfigCompleteListener(MainActivity mainActivity, String tag) {
    this.activity = mainActivity;
    this.tag = tag;
  }

  @Override
  public void onComplete(Task<Void> task) {
    if (task.isSuccessful()) {
      // Activation has to happen before getString; otherwise the read returns the previously
      // active value rather than the fetched one.
      this.activity.mFirebaseRemoteConfig.activateFetched();
      String value = this.activity.mFirebaseRemoteConfig.getString(this.tag);
      // Only the "AppIconsLite" tag is acted on; any other tag is ignored.
      switch (this.tag) {
        case "AppIconsLite":
          this.activity.parseAppsResponse(value);
          return;
        default:
          return;
      }
    }
  }
}
