// Stand-in for com.facebook.CallbackManager from the Facebook Android SDK (facebook-core), which no
// registry serves. The stand-in LoginManager delivers its result straight to the registered
// callback, so there is no activity result for this manager to route: onActivityResult returns
// false.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /**
     * Returns true when the result belonged to a Facebook request.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
