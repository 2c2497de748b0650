/*
 * Starts ActivityMain under Robolectric and checks the account tab in both login states against
 * the server's user "1". Logged out, the no-login layout shows, and its login button starts
 * ActivityIntent naming the login fragment. With a login saved by Screens.saveLogin, the tab shows
 * the user's name and gold, polls until refreshed VIP points appear, and waits for the device
 * token to reach the server. A last test opens the gold top-up dialog and follows its SMS intent.
 * The user's VIP points and device list live in the server's shared state, so tearDown restores
 * the points and clears the list.
 */
package com.lanredor.mball.fragment2.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.Screens;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.activity2.ActivityMain;
import com.lanredor.mball.backend.State;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The account tab logged out and logged in, VIP refresh, device token, gold top-up SMS. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {
    private ActivityController<ActivityMain> controller;
    private ActivityMain main;
    private State.User player;
    /**
     * The user's VIP points as read in setUp, written back in tearDown after a test raises them.
     */
    private long vipPoints;

    @Before
    public void setUp() {
        player = Backend.start().state().users.get("1");
        vipPoints = player.vipPoints;
        UserManager.getInstance().setUserInfoLogin(null);
    }

    @After
    public void tearDown() {
        controller.destroy();
        UserManager.getInstance().setUserInfoLogin(null);
        player.vipPoints = vipPoints;
        // Drops every device entry, including the token a test registered, so later tests start
        // with an empty list.
        player.devices.clear();
    }

    private void start() {
        // setup() runs create, start and resume together, so each test arranges its login before
        // calling start.
        controller = Robolectric.buildActivity(ActivityMain.class).setup();
        main = controller.get();
    }

    private View tab() {
        return main.findViewById(R.id.layout_tab_account);
    }

    private String text(int id) {
        return ((TextView) tab().findViewById(id)).getText().toString();
    }

    private Dialog napGold() {
        // DialogNapGold is a child fragment of the fragment in content_frame, so it is searched
        // among that fragment's children; null means it is not added yet.
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager().getFragments()) {
            if (f instanceof DialogNapGold) return ((DialogNapGold) f).getDialog();
        }
        return null;
    }

    @Test
    public void loggedOutShowsLoginAndRegister() {
        start();
        // Logged out, the tab itself is not shown and the no-login layout is visible in its place.
        assertFalse(tab().isShown());
        assertTrue(main.findViewById(R.id.layout_no_login).isShown());

        main.findViewById(R.id.layout_no_login).findViewById(R.id.btn_login).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityIntent.FRAGMENT_LOGIN, intent.getStringExtra(ActivityIntent.EXTRA_FRAGMENT_NAME));
    }

    @Test
    public void savedLoginShowsUserRefreshesVipAndSendsDeviceToken() throws Exception {
        Screens.saveLogin(RuntimeEnvironment.getApplication(), "player1", "123456");
        // The server now holds 12000 more VIP points than the login saved above carried, so a
        // matching figure on the tab can only come from a refresh.
        player.vipPoints += 12000;
        start();

        assertTrue(tab().isShown());
        assertEquals("Nguyễn Văn An", text(R.id.tv_username));
        // Gold comes from the saved login, formatted by Utils.formatNumber.
        assertEquals(Utils.formatNumber((int) player.points), text(R.id.tv_gold_remain));
        assertTrue(Backend.idleUntil(() -> text(R.id.tv_vip_remain).equals(Utils.formatNumber((int) player.vipPoints))));
        // The refreshed points are also written into the in-memory login as a decimal string.
        assertEquals(String.valueOf(player.vipPoints), UserManager.getInstance().getUserInfoLogin().vipPoints);
        String token = FirebaseInstanceId.getInstance().getToken();
        // The token is sent in the background, so the test waits until a device entry with that
        // token shows up in the server's state.
        assertTrue(Backend.idleUntil(() -> player.devices.stream().anyMatch(d -> token.equals(d.get("token")))));
    }

    @Test
    public void addGoldOpensSmsAppWithUsersSyntax() throws Exception {
        Screens.saveLogin(RuntimeEnvironment.getApplication(), "player1", "123456");
        start();
        tab().findViewById(R.id.btn_add_gold).performClick();
        // The dialog appears after an asynchronous step, so the test polls for it before reading
        // it.
        assertTrue(Backend.idleUntil(() -> napGold() != null && napGold().isShowing()));
        Dialog dialog = napGold();
        // The SMS syntax contains the logged-in user's username.
        assertEquals("Soạn tin MB NAP player1 gửi 8785",
                ((TextView) dialog.findViewById(R.id.tv_add_gold_syntax)).getText().toString());

        dialog.findViewById(R.id.btn_send_sms).performClick();
        Intent sms = shadowOf(main).getNextStartedActivity();
        // Sending opens an SMS app through an smsto: URI with the same text in sms_body, and the
        // dialog then closes.
        assertEquals("smsto:8785", sms.getDataString());
        assertEquals("MB NAP player1", sms.getStringExtra("sms_body"));
        assertTrue(Backend.idleUntil(() -> !dialog.isShowing()));
    }
}
