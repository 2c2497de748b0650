// Stand-in for com.facebook.AccessToken from the Facebook Android SDK (facebook-login), which no
// registry serves. It only carries the token string.
package com.facebook;

public class AccessToken {
    private final String mToken;

    public AccessToken(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
