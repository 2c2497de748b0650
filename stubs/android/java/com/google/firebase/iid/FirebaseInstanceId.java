// Stand-in for com.google.firebase.iid.FirebaseInstanceId from Firebase Instance ID, which no
// registry serves. getToken() gives a random token made once and kept in the application's
// shared preferences, so it stays the same for the install; when no application is reachable it
// is kept for the process only.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final String PREFS = "firebase_instance_id_stand_in";
    private static final String KEY_TOKEN = "token";
    private static FirebaseInstanceId sInstance;

    private String mToken;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseInstanceId();
        }
        return sInstance;
    }

    public synchronized String getToken() {
        SharedPreferences prefs = preferences();
        if (prefs != null) {
            String saved = prefs.getString(KEY_TOKEN, null);
            if (saved == null) {
                saved = mToken != null ? mToken : newToken();
                prefs.edit().putString(KEY_TOKEN, saved).apply();
            }
            mToken = saved;
        } else if (mToken == null) {
            mToken = newToken();
        }
        return mToken;
    }

    private static String newToken() {
        return "iid-" + UUID.randomUUID();
    }

    /**
     * The running application's preferences. The real SDK gets the application from its own
     * content provider; here it is asked of the framework's ActivityThread, and null is returned
     * when that fails.
     */
    private static SharedPreferences preferences() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                return ((Context) app).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            }
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            // no application reachable: keep the token for this process only
        }
        return null;
    }
}
