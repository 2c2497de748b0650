// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings from Firebase Remote
// Config, which no registry serves. It only carries the developer-mode flag; the stand-in
// FirebaseRemoteConfig does not throttle fetches either way.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final boolean mDeveloperModeEnabled;

    private FirebaseRemoteConfigSettings(Builder builder) {
        mDeveloperModeEnabled = builder.mDeveloperModeEnabled;
    }

    public static class Builder {
        private boolean mDeveloperModeEnabled = false;

        public Builder() {
        }

        public Builder setDeveloperModeEnabled(boolean enabled) {
            mDeveloperModeEnabled = enabled;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
