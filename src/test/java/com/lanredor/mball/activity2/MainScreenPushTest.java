/*
 * setUp takes user 1's device list from the backend State, keeps a copy, empties it and clears the
 * logged-in user. tearDown destroys the controller and restores both, so each test starts logged
 * out with no devices. push builds an intent to ActivityMain that carries the open_betting extra
 * only when asked. challengesTabShown waits for pager page 1 and then checks which tab is
 * selected.
 */
package com.lanredor.mball.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.lanredor.football.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lanredor.mball.Backend;
import com.lanredor.mball.Screens;
import com.lanredor.mball.entity2.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * On the main screen: the OPEN_BETTING push opens the challenges tab, at start or when the
 * screen already runs; a saved login registers the device's push token at the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenPushTest {
    private ActivityController<ActivityMain> controller;
    private List<Map<String, Object>> devices, before;

    @Before
    public void setUp() {
        devices = Backend.start().state().users.get("1").devices;
        before = new ArrayList<>(devices);
        devices.clear();
        UserManager.getInstance().setUserInfoLogin(null);
    }

    @After
    public void tearDown() {
        controller.destroy();
        UserManager.getInstance().setUserInfoLogin(null);
        devices.clear();
        devices.addAll(before);
    }

    private Intent push(boolean openBetting) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class);
        return openBetting ? intent.putExtra("open_betting", "1") : intent;
    }

    private int page() {
        return ((ViewPager) controller.get().findViewById(R.id.viewpager_main)).getCurrentItem();
    }

    private boolean challengesTabShown() throws Exception {
        // The tab selection is checked only after the wait for page 1 has succeeded.
        return Backend.idleUntil(() -> page() == 1) && controller.get().findViewById(R.id.tab_dudoan).isSelected()
                && !controller.get().findViewById(R.id.tab_canhan).isSelected();
    }

    @Test
    public void startedWithOpenBettingShowsChallengesInsteadOfAccount() throws Exception {
        controller = Robolectric.buildActivity(ActivityMain.class, push(true)).setup();
        assertTrue(challengesTabShown());
    }

    @Test
    public void runningMainScreenTurnsToChallengesOnlyForOpenBetting() throws Exception {
        controller = Robolectric.buildActivity(ActivityMain.class, push(false)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // A new intent reaches the already running screen, with no extra this time.
        controller.newIntent(push(false));
        shadowOf(Looper.getMainLooper()).idle();
        // The plain intent leaves the pager on page 3, the page a logged-out start opens on.
        assertEquals(3, page());

        controller.newIntent(push(true));
        assertTrue(challengesTabShown());
    }

    @Test
    public void savedLoginRegistersThePushToken() throws Exception {
        // A saved login makes the main screen log in by itself at start.
        Screens.saveLogin(RuntimeEnvironment.getApplication(), "player1", "123456");
        controller = Robolectric.buildActivity(ActivityMain.class, push(false)).setup();

        // Waits for the backend to record a device for user 1, which setUp emptied.
        assertTrue(Backend.idleUntil(() -> !devices.isEmpty()));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), devices.get(0).get("token"));
        // The device name is the manufacturer and the model joined by a space.
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, devices.get(0).get("name"));
    }
}
