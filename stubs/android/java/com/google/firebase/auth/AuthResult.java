// Stand-in for com.google.firebase.auth.AuthResult from Firebase Authentication, which no registry
// serves: the result of a sign-in task, holding the signed-in user.
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser mUser;

    AuthResult(FirebaseUser user) {
        mUser = user;
    }
}
