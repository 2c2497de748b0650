/*
 * Turns each incoming push message that carries a notification payload into a system notification.
 * Messages without that payload are only logged. The notification's click_action picks which
 * activity a tap opens, and any id that screen needs comes from the data payload. Every path that
 * does not match, and any exception while building the intent, falls back to ActivityMain.
 */
package com.lanredor.mball.firebase.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanredor.mball.activity2.ActivityMain;
import com.lanredor.mball.firebase.activity.MatchActivity;
import com.lanredor.mball.firebase.activity.RewardActivity;
import com.lanredor.mball.firebase.activity.ThachDauActivity;
import com.lanredor.mball.util.MyLog;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    String TAG = "stk";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Message Title: " + remoteMessage.getNotification().getTitle());
            Log.e(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());
        }
        Log.e(TAG, "Data=" + remoteMessage.getData());
        // Data-only messages carry no notification to show
        if (remoteMessage.getNotification() == null) {
            return;
        }
        String title = remoteMessage.getNotification().getTitle();
        if (title == null) {
            // A payload without a title uses the application's label as the notification title.
            title = getString(getApplicationInfo().labelRes);
        }
        String body = remoteMessage.getNotification().getBody();
        String click_action = remoteMessage.getNotification().getClickAction();
        MyLog.log("Click Action=" + click_action);
        // Stays null for a click_action that matches none of the branches, which the check after
        // the chain turns into ActivityMain.
        Intent intent = null;
        try {
            if (click_action == null) {
                intent = new Intent(this, ActivityMain.class);
            } else if (click_action.equals("OPEN_MATCH")) {
                // The id comes from the data payload, not from the notification part, and is null
                // if the sender left it out.
                String match_id = remoteMessage.getData().get("match_id");
                intent = new Intent(this, MatchActivity.class);
                intent.putExtra("match_id", match_id);
            } else if (click_action.equals("OPEN_REWARD")) {
                String reward_id = remoteMessage.getData().get("reward_id");
                intent = new Intent(this, RewardActivity.class);
                intent.putExtra("reward_id", reward_id);
            } else if (click_action.equals("OPEN_BETTING_HISTORY")) {
                intent = new Intent(this, ThachDauActivity.class);
            } else if (click_action.equals("OPEN_BETTING")) {
                intent = new Intent(this, ActivityMain.class);
                // ActivityMain is told through this string extra to open betting, instead of
                // through a separate activity.
                intent.putExtra("open_betting", "1");
            }
            if (intent == null) {
                intent = new Intent(this, ActivityMain.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            intent = new Intent(this, ActivityMain.class);
        }
        // Each PendingIntent gets the current time truncated to int as its request code. With
        // flags 0, an intent that matches an existing one ignoring extras, under the same code,
        // would reuse the earlier PendingIntent and its old match or reward id.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System
                .currentTimeMillis(), intent, 0);
        Notification.Builder mBuilder = new Notification.Builder(getApplicationContext())
                .setSmallIcon(this.getApplicationInfo().icon).setContentTitle(title)
                .setContentText(body).setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is always 0, so a new notification replaces any shown one with the
        // same tag, including both having no tag.
        notificationManager.notify(remoteMessage.getNotification().getTag(), 0, mBuilder.build());
    }
}
