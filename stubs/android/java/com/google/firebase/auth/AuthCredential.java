// Stand-in for com.google.firebase.auth.AuthCredential from Firebase Authentication, which no
// registry serves. It carries the provider id and the provider's token.
package com.google.firebase.auth;

public class AuthCredential {
    private final String mProvider;
    private final String mToken;

    AuthCredential(String provider, String token) {
        mProvider = provider;
        mToken = token;
    }

    String getProviderId() {
        return mProvider;
    }

    String getToken() {
        return mToken;
    }
}
