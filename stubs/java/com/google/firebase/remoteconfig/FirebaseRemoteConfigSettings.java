// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings of Firebase Remote Config.
// A plain stand-in, not the real library.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    FirebaseRemoteConfigSettings() {
    }

    public boolean isDeveloperModeEnabled() {
        return false;
    }
}
