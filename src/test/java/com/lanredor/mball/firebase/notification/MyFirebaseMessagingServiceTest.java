/*
 * Hands RemoteMessages directly to MyFirebaseMessagingService.onMessageReceived and reads the
 * posted notification back from Robolectric's NotificationManager shadow under tag "t" and id 0.
 * The saved intent inside the notification's content PendingIntent shows which activity a tap
 * opens and with which extras. One test launches MatchActivity from that intent and waits for the
 * server's match data. Other tests cover each click action, a missing title and a message with
 * only data.
 */
package com.lanredor.mball.firebase.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.lanredor.mball.Backend;
import com.lanredor.mball.Screens;
import com.lanredor.mball.activity2.ActivityMain;
import com.lanredor.mball.firebase.activity.MatchActivity;
import com.lanredor.mball.firebase.activity.RewardActivity;
import com.lanredor.mball.firebase.activity.ThachDauActivity;
import com.lanredor.mball.fragment2.match.FragmentMatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Map;

/** A push message becomes a notification whose tap opens the screen its click action names. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private MyFirebaseMessagingService service;
    private NotificationManager manager;

    @Before
    public void setUp() {
        Backend.start();
        // create() runs only onCreate; the tests call onMessageReceived themselves.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification receive(Map<String, String> data, String title, String clickAction) throws InterruptedException {
        Thread.sleep(2); // messages come apart in time: the pending intent's request code is the time
        service.onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification(title, "body", clickAction, "t")));
        // Each new message replaces the notification under the same tag and id, so this read
        // always returns the latest one.
        return shadowOf(manager).getNotification("t", 0);
    }

    private Intent tap(Notification notification) {
        // getSavedIntent exposes the intent wrapped by the PendingIntent, so no activity has to
        // start in order to inspect it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void matchPushOpensTheMatchScreen() throws Exception {
        Notification n = receive(Map.of("match_id", "110"), "Sắp đá", "OPEN_MATCH");
        assertEquals("Sắp đá", shadowOf(n).getContentTitle());
        assertEquals("body", shadowOf(n).getContentText());
        assertNotNull(n.getSmallIcon());
        // Auto-cancel removes the notification once it is tapped.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // The tapped intent carries match_id 110, from which MatchActivity places a FragmentMatch
        // in its content view.
        ActivityController<MatchActivity> controller = Robolectric.buildActivity(MatchActivity.class, tap(n)).setup();
        try {
            MatchActivity activity = controller.get();
            assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof FragmentMatch);
            // The team names and the price come from the server's reply, so the test polls until
            // all three are shown.
            assertTrue(Backend.idleUntil(() -> Screens.texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("Tottenham", "Newcastle", "2.35"))));
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void eachClickActionNamesItsActivityAndExtras() throws Exception {
        Intent reward = tap(receive(Map.of("reward_id", "1"), "x", "OPEN_REWARD"));
        assertEquals(RewardActivity.class.getName(), reward.getComponent().getClassName());
        assertEquals("1", reward.getStringExtra("reward_id"));

        // Even with a null data map, OPEN_BETTING_HISTORY opens the challenge history activity.
        assertEquals(ThachDauActivity.class.getName(), tap(receive(null, "x", "OPEN_BETTING_HISTORY")).getComponent().getClassName());

        Intent betting = tap(receive(null, "x", "OPEN_BETTING"));
        assertEquals(ActivityMain.class.getName(), betting.getComponent().getClassName());
        // OPEN_BETTING opens the main screen with the open_betting extra set to "1".
        assertEquals("1", betting.getStringExtra("open_betting"));

        // A missing click action and an unknown one both fall back to the main screen with no
        // extras, even when the data carries a match_id.
        for (String plain : new String[]{null, "OPEN_SOMETHING_NEW"}) {
            Intent main = tap(receive(Map.of("match_id", "110"), "x", plain));
            assertEquals(ActivityMain.class.getName(), main.getComponent().getClassName());
            assertEquals(null, main.getExtras());
        }
    }

    @Test
    public void untitledMessageTakesTheAppName() throws Exception {
        // With no title, the notification takes the app_name string as its title.
        assertEquals(RuntimeEnvironment.getApplication().getString(com.lanredor.football.R.string.app_name),
                shadowOf(receive(null, null, null)).getContentTitle());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        // A message with no notification part posts nothing, whatever its data holds.
        service.onMessageReceived(new RemoteMessage(Map.of("match_id", "110"), null));
        assertEquals(0, shadowOf(manager).size());
    }
}
