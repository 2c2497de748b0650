// Stand-in for com.google.firebase.auth.FacebookAuthProvider from Firebase Authentication, which no
// registry serves.
package com.google.firebase.auth;

public class FacebookAuthProvider {
    static final String PROVIDER_ID = "facebook.com";

    private FacebookAuthProvider() {
    }

    /**
     * A credential for the given Facebook access token.
     */
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(PROVIDER_ID, accessToken);
    }
}
