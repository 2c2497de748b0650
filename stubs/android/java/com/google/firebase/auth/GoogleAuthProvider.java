// Stand-in for com.google.firebase.auth.GoogleAuthProvider from Firebase Authentication, which no
// registry serves.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    /**
     * A credential for the given Google ID token (the access token may be null).
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, idToken);
    }
}
