// Stand-in for com.google.firebase.messaging.RemoteMessage from Firebase Cloud Messaging, which no
// registry serves. There is no push server: a test builds a message with the public constructors
// and hands it to the service's onMessageReceived.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> mData;
    private final Notification mNotification;

    /**
     * A message with this data payload (null for none) and notification payload (null for a
     * data-only message).
     */
    public RemoteMessage(Map<String, String> data, Notification notification) {
        mData = data == null ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(data));
        mNotification = notification;
    }

    /**
     * The data payload, never null.
     */
    public Map<String, String> getData() {
        return mData;
    }

    /**
     * The notification payload, or null for a data-only message.
     */
    public Notification getNotification() {
        return mNotification;
    }

    public static class Notification {
        private final String mTitle;
        private final String mBody;
        private final String mClickAction;
        private final String mTag;

        public Notification(String title, String body, String clickAction, String tag) {
            mTitle = title;
            mBody = body;
            mClickAction = clickAction;
            mTag = tag;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getBody() {
            return mBody;
        }

        public String getClickAction() {
            return mClickAction;
        }

        public String getTag() {
            return mTag;
        }
    }
}
