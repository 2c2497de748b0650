// Stand-in for com.facebook.FacebookSdk from the Facebook Android SDK (facebook-core), which no
// registry serves. Initialising only keeps the application context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context sApplicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context applicationContext) {
        sApplicationContext = applicationContext.getApplicationContext();
    }
}
