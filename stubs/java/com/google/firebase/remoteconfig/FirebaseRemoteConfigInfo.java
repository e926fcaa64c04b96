// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo of Firebase Remote Config.
// A plain stand-in, not the real library.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    private final FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings();

    FirebaseRemoteConfigInfo() {
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }
}
