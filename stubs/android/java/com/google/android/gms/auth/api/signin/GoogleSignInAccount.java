// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount from Google Play services
// (play-services-auth), which no registry serves. It only carries the ID token.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String mIdToken;

    GoogleSignInAccount(String idToken) {
        mIdToken = idToken;
    }

    public String getIdToken() {
        return mIdToken;
    }
}
