// Stand-in for com.facebook.login.LoginManager from the Facebook Android SDK (facebook-login),
// which no registry serves. There is no Facebook: logInWithReadPermissions posts the outcome to the
// main looper and hands it straight to the callback given to registerCallback. By default the
// login succeeds with a new token "fb-<random UUID>"; tests can set the next outcome with
// setNextAccessToken / cancelNextLogin.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    private static LoginManager sInstance;
    private static String sNextToken;
    private static boolean sCancelNext;

    private FacebookCallback<LoginResult> mCallback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    /**
     * Hook for tests: the token the next successful login returns (instead of a random one).
     */
    public static synchronized void setNextAccessToken(String token) {
        sNextToken = token;
    }

    /**
     * Hook for tests: the next login ends with onCancel instead of onSuccess.
     */
    public static synchronized void cancelNextLogin() {
        sCancelNext = true;
    }

    /**
     * The callback the next login reports to; it replaces any earlier one.
     */
    public synchronized void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> callback;
        final boolean cancel;
        final String token;
        synchronized (LoginManager.class) {
            cancel = sCancelNext;
            token = sNextToken != null ? sNextToken : "fb-" + UUID.randomUUID();
            sCancelNext = false;
            sNextToken = null;
        }
        synchronized (this) {
            callback = mCallback;
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cancel) {
                    callback.onCancel();
                } else {
                    callback.onSuccess(new LoginResult(new AccessToken(token)));
                }
            }
        });
    }
}
