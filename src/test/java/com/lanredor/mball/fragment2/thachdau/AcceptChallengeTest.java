/*
 * Checks accepting another user's open challenge through DialogNhanKeo, running the real
 * ActivityMain under Robolectric against the in-process Backend. Each test logs a user in with
 * Screens.saveLogin before building the activity, opens the challenges tab, taps the accept button
 * on the "Xỉu 3" row, then taps accept again inside the dialog. Assertions read both the screen
 * and the State object that the backend serves. Challenge "3" lives in that shared State across
 * tests, so tearDown returns any acceptor's stake and reopens the challenge.
 */
package com.lanredor.mball.fragment2.thachdau;

import static com.lanredor.mball.fragment2.thachdau.ChallengeScreens.message;
import static com.lanredor.mball.fragment2.thachdau.ChallengeScreens.row;
import static com.lanredor.mball.fragment2.thachdau.ChallengeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.Screens;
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

/** Accepting another user's open challenge with DialogNhanKeo. */
@RunWith(RobolectricTestRunner.class)
public class AcceptChallengeTest {
    /**
     * A new test instance is built for each test, but Backend.start().state() hands back the State
     * the backend works on, so changes made by one test reach later ones unless tearDown reverses
     * them.
     */
    private final State st = Backend.start().state();
    /** kop3's open "Xỉu 3" on PSG - Real Madrid: 100k at 2.06, the acceptor risks 106k */
    private final State.Challenge open = st.challenge("3");
    /**
     * Set only by openTab; tearDown destroys it without a null check, so every test must open the
     * tab at least once.
     */
    private ActivityController<ActivityMain> controller;
    private ActivityMain main;

    @Before
    public void setUp() {
        // Drops any cached login left by an earlier test, so the login that counts is the one
        // saveLogin stores before the activity is built.
        UserManager.getInstance().setUserInfoLogin(null);
    }

    @After
    public void tearDown() {
        controller.destroy();
        UserManager.getInstance().setUserInfoLogin(null);
        synchronized (st) {
            // Refused accepts leave acceptor null, so there is only something to undo after a
            // successful accept.
            if (open.acceptor != null) {
                State.User u = st.users.get(open.acceptor);
                // Reverses the accept: acceptorStake goes from vipPointsLock back to vipPoints,
                // for example 106000 for fan2.
                u.vipPoints += open.acceptorStake;
                u.vipPointsLock -= open.acceptorStake;
                open.acceptor = null;
                open.status = "0";
            }
        }
    }

    private RecyclerView tab() {
        return main.findViewById(R.id.rv_battle);
    }

    private void openTab() throws Exception {
        controller = Robolectric.buildActivity(ActivityMain.class).setup();
        main = controller.get();
        main.findViewById(R.id.tab_dudoan).performClick();
        // The adapter counts a header and a footer besides the challenge rows, so a count above 2
        // means at least one row has loaded from the backend.
        assertTrue(Backend.idleUntil(() -> tab().getAdapter().getItemCount() > 2));
    }

    /** kop3's open challenge's accept button. */
    private View acceptButton() {
        // row returns null when no laid-out row shows "Xỉu 3", and the test then fails with a
        // NullPointerException here.
        return row(tab(), "Xỉu 3").findViewById(R.id.btn_accept_battle);
    }

    /** Taps the button; the dialog's view. */
    private View openDialog(View button) {
        button.performClick();
        // The click shows the dialog through the fragment manager; idling the main looper runs
        // that transaction so the fragment's view exists before the loop below looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogNhanKeo) {
                return f.getView();
            }
        }
        throw new AssertionError("DialogNhanKeo not shown");
    }

    @Test
    public void acceptingFillsTheChallengeAndMovesVip() throws Exception {
        Screens.saveLogin(RuntimeEnvironment.getApplication(), "fan2", "654321");
        openTab();
        // The user's own challenge is labelled "Bạn" and must not offer an accept button.
        View own = row(tab(), "Bạn", "Tottenham chấp 1/4");
        assertEquals(View.GONE, own.findViewById(R.id.btn_accept_battle).getVisibility());
        State.User fan = st.users.get("2");
        // Snapshot before accepting, so the deduction can be checked exactly.
        long vip = fan.vipPoints;

        View dialog = openDialog(acceptButton());
        assertEquals("100k", text(dialog, R.id.tv_money_win));
        // The acceptor's risk is 106k, which matches 100k × (2.06 − 1), while the creator's 100k
        // stake is shown as the win.
        assertEquals("106k", text(dialog, R.id.tv_money_lose));
        assertEquals("Xỉu 3", text(dialog, R.id.tv_odd_choose));
        dialog.findViewById(R.id.btn_accept_battle).performClick();
        // idleUntil polls until the backend round trip finishes and the success message dialog is
        // showing.
        assertTrue(Backend.idleUntil(() -> "Nhận kèo thành công".equals(message())));

        assertEquals("2", open.acceptor);
        assertEquals(vip - 106000, fan.vipPoints);
        // The cached login user and the account tab must both show the new balance, the tab
        // formatted through Utils.formatNumber.
        assertEquals(String.valueOf(fan.vipPoints), UserManager.getInstance().getUserInfoLogin().vipPoints);
        assertEquals(Utils.formatNumber(String.valueOf(fan.vipPoints)), text(main.findViewById(R.id.layout_tab_account), R.id.tv_vip_remain));
        // The list is reloaded, so the accepted row now shows the logged-in user as "Bạn".
        assertTrue(Backend.idleUntil(() -> row(tab(), "Xỉu 3", "Bạn") != null));
    }

    @Test
    public void standInRefusalsShowAndChangeNothing() throws Exception {
        Screens.saveLogin(RuntimeEnvironment.getApplication(), "newbie4", "222222");
        openTab();
        openDialog(acceptButton()).findViewById(R.id.btn_accept_battle).performClick();
        // newbie4 has too few VIP points, so the backend refuses and its message is shown.
        assertTrue(Backend.idleUntil(() -> message() != null));
        assertTrue(message(), message().startsWith("Bạn không đủ điểm VIP để nhận kèo"));
        assertNull(open.acceptor);
        // openTab below overwrites controller, and tearDown destroys only the last one, so this
        // first activity is destroyed here.
        controller.destroy();

        // a list loaded before kop3 logged in still offers kop3's own challenge
        UserManager.getInstance().setUserInfoLogin(null);
        openTab();
        View button = acceptButton();
        // The login is set only after the list has loaded without one, so the accept button is
        // still visible. The refusal that follows has to come from the accept request itself.
        UserManager.getInstance().setUserInfoLogin(Screens.saveLogin(RuntimeEnvironment.getApplication(), "kop3", "111111"));
        openDialog(button).findViewById(R.id.btn_accept_battle).performClick();
        assertTrue(Backend.idleUntil(() -> "Bạn không thể nhận kèo của chính mình".equals(message())));
        assertNull(open.acceptor);
    }
}
