// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings of Firebase Remote Config.
// A plain stand-in, not the real library.
package com.google.firebase.remoteconfig;

/**
 * Settings of the Remote Config stand-in: developer mode is off.
 */
public class FirebaseRemoteConfigSettings {

    FirebaseRemoteConfigSettings() {
    }

    public boolean isDeveloperModeEnabled() {
        return false;
    }
}
