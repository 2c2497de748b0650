// Stand-in for com.google.firebase.auth.FirebaseUser from Firebase Authentication, which no
// registry serves.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String mUid;

    FirebaseUser(String uid) {
        mUid = uid;
    }

    public String getUid() {
        return mUid;
    }
}
