/*
 * Launches the activities a push opens, namely RewardActivity, ThachDauActivity and MatchActivity,
 * under Robolectric against the server from Backend.start(). It polls the decor view's texts until
 * the expected labels appear. The challenge screen is tried once with the user and session ids
 * saved in preferences and once without them, which brings the login-required dialog. A missing
 * match id makes MatchActivity finish with no fragment, and a recreated activity of each kind must
 * hold a single fragment. Every test assigns controller, which tearDown destroys, and the
 * logged-in user is cleared before and after each test.
 */
package com.lanredor.mball.firebase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.lanredor.mball.Backend;
import com.lanredor.mball.Screens;
import com.lanredor.mball.entity2.user.UserInfoLogin;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.fragment2.account.FragmentThachDauManagement;
import com.lanredor.mball.fragment2.match.FragmentMatch;
import com.lanredor.mball.fragment2.reward.FragmentRewardDetails2;
import com.lanredor.mball.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/** The screens a push notification opens, filled from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() {
        Backend.start();
        UserManager.getInstance().setUserInfoLogin(null);
    }

    @After
    public void tearDown() {
        controller.destroy();
        UserManager.getInstance().setUserInfoLogin(null);
    }

    private boolean shows(String... texts) throws Exception {
        List<String> wanted = Arrays.asList(texts);
        // The screens fill from network replies, so the test polls until the texts gathered under
        // the decor view include every wanted string.
        return Backend.idleUntil(() -> Screens.texts(controller.get().getWindow().getDecorView()).containsAll(wanted));
    }

    @Test
    public void rewardPushShowsTheContest() throws Exception {
        controller = Robolectric.buildActivity(RewardActivity.class, new Intent(context, RewardActivity.class).putExtra("reward_id", "1")).setup();
        assertTrue(shows("Thưởng nóng Tottenham - Newcastle", "Tottenham", "Newcastle", "500k", "Chơi ngay"));
    }

    @Test
    public void historyPushShowsTheUsersChallenges() throws Exception {
        // what the account tab saves when it sees the login
        UserInfoLogin login = Screens.saveLogin(context, "player1", "123456");
        // Besides the login made by saveLogin, the user and session ids are saved under the
        // preference keys the screen reads.
        Utils.saveString(context, "SAVED_USER_ID", login.userId);
        Utils.saveString(context, "SAVED_SESSION_ID", login.sessionId);
        controller = Robolectric.buildActivity(ThachDauActivity.class).setup();
        assertTrue(shows("Quản lý thách đấu", "Chelsea", "Man City", "Chưa có người nhận", "kop3 ra kèo"));
    }

    @Test
    public void historyPushWithoutSavedLoginShowsTheRefusal() throws Exception {
        controller = Robolectric.buildActivity(ThachDauActivity.class).setup();
        // With no saved ids the request is refused, and the screen shows a dialog containing
        // "login required".
        assertTrue(Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("login required"));
    }

    @Test
    public void matchPushWithoutMatchIdFinishes() {
        controller = Robolectric.buildActivity(MatchActivity.class, new Intent(context, MatchActivity.class)).setup();
        // Without a match_id extra the activity finishes during setup and never adds a fragment to
        // the content view.
        assertTrue(controller.get().isFinishing());
        assertEquals(null, ((MatchActivity) controller.get()).getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    private long count(Class<?> kind) {
        // Counts the fragments of the given class held by the activity's support fragment manager.
        return ((FragmentActivity) controller.get()).getSupportFragmentManager().getFragments().stream().filter(kind::isInstance).count();
    }

    @Test
    public void recreatedPushScreensHoldOneFragment() {
        // recreate destroys the activity and rebuilds it from its saved state; afterwards exactly
        // one fragment of the screen's kind must remain.
        controller = Robolectric.buildActivity(RewardActivity.class, new Intent(context, RewardActivity.class).putExtra("reward_id", "1")).setup().recreate();
        assertEquals(1, count(FragmentRewardDetails2.class));
        // Each controller is destroyed before the next one is assigned, because tearDown only
        // destroys the last.
        controller.destroy();
        controller = Robolectric.buildActivity(MatchActivity.class, new Intent(context, MatchActivity.class).putExtra("match_id", "1")).setup().recreate();
        assertEquals(1, count(FragmentMatch.class));
        controller.destroy();
        controller = Robolectric.buildActivity(ThachDauActivity.class, new Intent(context, ThachDauActivity.class)).setup().recreate();
        assertEquals(1, count(FragmentThachDauManagement.class));
    }
}
