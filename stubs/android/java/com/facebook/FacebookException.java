// Stand-in for com.facebook.FacebookException from the Facebook Android SDK (facebook-core), which
// no registry serves.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
