// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient from Google Play services
// (play-services-auth), which no registry serves. There is no Google account: silentSignIn returns
// a completed task (its listeners run on the main looper) with a new ID token "google-<random
// UUID>", or with the outcome a test set through GoogleSignIn.setNextIdToken / failNextSignIn.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        return GoogleSignIn.nextOutcome();
    }
}
