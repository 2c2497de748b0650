// Stand-in for com.google.firebase.auth.FirebaseAuth from Firebase Authentication, which no
// registry serves. There is no auth server: signInWithCredential accepts any credential with a
// non-empty token and signs in a user whose uid is derived from the provider and token.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth sInstance;

    private FirebaseUser mCurrentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseAuth();
        }
        return sInstance;
    }

    /**
     * The signed-in user, or null.
     */
    public synchronized FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    /**
     * Signs in with the credential. The returned task has already completed: successfully, or
     * with an IllegalArgumentException when the credential or its token is missing.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null || credential.getToken() == null || credential.getToken().isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is empty."));
        }
        String key = credential.getProviderId() + ":" + credential.getToken();
        FirebaseUser user = new FirebaseUser(UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString());
        synchronized (this) {
            mCurrentUser = user;
        }
        return Tasks.forResult(new AuthResult(user));
    }

    public synchronized void signOut() {
        mCurrentUser = null;
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }
}
