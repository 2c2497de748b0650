// Stand-in for com.facebook.FacebookCallback from the Facebook Android SDK (facebook-core), which
// no registry serves.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
