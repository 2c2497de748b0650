// Stand-in for com.google.firebase.messaging.FirebaseMessagingService from Firebase Cloud
// Messaging, which no registry serves. A plain Service: nothing delivers pushes to it, so a test
// creates the subclass (e.g. Robolectric.buildService) and calls onMessageReceived itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public FirebaseMessagingService() {
    }

    /**
     * Called for each message received; the default does nothing.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
