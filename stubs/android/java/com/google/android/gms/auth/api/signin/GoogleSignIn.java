// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn from Google Play services
// (play-services-auth), which no registry serves. getClient hands out a GoogleSignInClient whose
// sign-in needs no Google account. By default it succeeds with a new token "google-<random UUID>";
// tests can set the next outcome with setNextIdToken / failNextSignIn.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class GoogleSignIn {
    private static String sNextIdToken;
    private static boolean sFailNext;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /**
     * Hook for tests: the ID token the next successful sign-in returns (instead of a random one).
     */
    public static synchronized void setNextIdToken(String idToken) {
        sNextIdToken = idToken;
    }

    /**
     * Hook for tests: the next sign-in fails (as when the user backs out of the account chooser).
     */
    public static synchronized void failNextSignIn() {
        sFailNext = true;
    }

    static synchronized Task<GoogleSignInAccount> nextOutcome() {
        boolean fail = sFailNext;
        String token = sNextIdToken != null ? sNextIdToken : "google-" + UUID.randomUUID();
        sFailNext = false;
        sNextIdToken = null;
        if (fail) {
            return Tasks.forException(new IllegalStateException("Sign in cancelled"));
        }
        return Tasks.forResult(new GoogleSignInAccount(token));
    }
}
