/*
 * Walks the challenge creation flow across two activities. The tab's create buttons in
 * ActivityMain start ActivityIntent, which stacks fragments from the match list, to the odds or
 * score pick, to the stake screen. pickMatch does the shared first steps and replays the started
 * Intent into a second controller, so both activities stay alive side by side. Results are checked
 * in the shared State: new challenges are appended after the seeded ones, and tearDown removes
 * everything past that count, refunding each creator's locked stake. The recreate tests check that
 * every fragment in the back stack rebuilds its match, odd or score after ActivityIntent is
 * recreated.
 */
package com.lanredor.mball.fragment2.thachdau;

import static com.lanredor.mball.fragment2.thachdau.ChallengeScreens.find;
import static com.lanredor.mball.fragment2.thachdau.ChallengeScreens.message;
import static com.lanredor.mball.fragment2.thachdau.ChallengeScreens.row;
import static com.lanredor.mball.fragment2.thachdau.ChallengeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.Screens;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.activity2.ActivityMain;
import com.lanredor.mball.backend.State;
import com.lanredor.mball.entity2.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A challenge created from the tab, on a price or on a correct score. */
@RunWith(RobolectricTestRunner.class)
public class CreateChallengeTest {
    private final State st = Backend.start().state();
    /**
     * Count taken when the test instance is built, before anything is created; created() and
     * tearDown rely on new challenges being appended after this index.
     */
    private final int seeded = st.challenges.size();
    private ActivityController<ActivityMain> mainController;
    private ActivityController<ActivityIntent> hostController;
    private ActivityMain main;
    private ActivityIntent host;

    @Before
    public void setUp() {
        UserManager.getInstance().setUserInfoLogin(null);
    }

    @After
    public void tearDown() {
        // Both controllers are destroyed without null checks; every test calls pickMatch, which
        // sets both.
        hostController.destroy();
        mainController.destroy();
        UserManager.getInstance().setUserInfoLogin(null);
        synchronized (st) {
            while (st.challenges.size() > seeded) {
                // Removing at index seeded repeatedly takes the appended challenges off in order.
                // With 5 seeded and one created, this runs once and removes index 5.
                State.Challenge c = st.challenges.remove(seeded);
                st.users.get(c.creator).vipPoints += c.stake;
                st.users.get(c.creator).vipPointsLock -= c.stake;
            }
        }
    }

    private RecyclerView tab() {
        return main.findViewById(R.id.rv_battle);
    }

    private Fragment top() {
        // The fragment now in content_container, which is the latest screen pushed onto the flow.
        return host.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    /** Logs in, taps a create button on the challenges tab and picks Tottenham - Newcastle. */
    private void pickMatch(String user, String password, int button) throws Exception {
        Screens.saveLogin(RuntimeEnvironment.getApplication(), user, password);
        mainController = Robolectric.buildActivity(ActivityMain.class).setup();
        main = mainController.get();
        main.findViewById(R.id.tab_dudoan).performClick();
        // The adapter's header and footer make up the first 2 items, so more than 2 means rows
        // have loaded.
        assertTrue(Backend.idleUntil(() -> tab().getAdapter().getItemCount() > 2));
        row(tab(), "Tạo thách đấu").findViewById(button).performClick();

        // The button starts ActivityIntent rather than changing the screen in place. Robolectric
        // only records the Intent, so it is replayed into a controller here.
        Intent intent = shadowOf(main).getNextStartedActivity();
        hostController = Robolectric.buildActivity(ActivityIntent.class, intent).setup();
        host = hostController.get();
        RecyclerView matches = host.findViewById(R.id.rv_match);
        assertTrue(Backend.idleUntil(() -> matches.getAdapter() != null));
        row(matches, "Tottenham", "Newcastle").performClick();
        // Idling commits the fragment transaction that the match tap started, so top() is the odds
        // screen afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the Handicap home price of Tottenham - Newcastle; the stake screen. */
    private View pickPrice() throws Exception {
        View odds = top().getView();
        // find only matches visible views, so this waits until the 1.92 home price is actually
        // shown.
        assertTrue(Backend.idleUntil(() -> find(odds, R.id.tv_odd_home, "1.92") != null));
        assertNull(find(odds, R.id.tv_odd_home, "2.35")); // 1x2 is not offered
        find(odds, R.id.tv_odd_home, "1.92").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a price must push the stake screen on top.
        assertTrue(top() instanceof FragmentChonMucCuocThachDau);
        return top().getView();
    }

    private State.Challenge created() {
        // Exactly one challenge is created, and it sits right after the seeded ones.
        assertEquals(seeded + 1, st.challenges.size());
        return st.challenges.get(seeded);
    }

    @Test
    public void challengeOnAPriceIsCreatedAndShowsInTheTab() throws Exception {
        pickMatch("player1", "123456", R.id.btn_create_battle);
        View stake = pickPrice();
        assertEquals("Tottenham chấp 1/4", text(stake, R.id.tv_selected_odd));
        assertEquals("1.92", text(stake, R.id.tv_odd_rate));
        State.User u = st.users.get("1");
        long vip = u.vipPoints;

        stake.findViewById(R.id.btn_money_20).performClick();
        stake.findViewById(R.id.btn_money_50).performClick();
        // Picking 50 after 20 deselects 20, so only one amount is kept, and the stake becomes
        // 50000.
        assertFalse(stake.findViewById(R.id.btn_money_20).isSelected());
        stake.findViewById(R.id.btn_finish).performClick();
        assertTrue(Backend.idleUntil(() -> "Tạo kèo thành công".equals(message())));

        State.Challenge c = created();
        assertEquals("1", c.creator);
        // Joining four fields into one string makes a failure show all of them at once.
        assertEquals("Handicap/home/1.92/50000", c.market + "/" + c.side + "/" + c.price + "/" + c.stake);
        assertEquals("Tottenham chấp 1/4", c.label);
        assertEquals(vip - 50000, u.vipPoints);
        // The stake is locked away from vipPoints, and the cached login user carries the new
        // balance.
        assertEquals(String.valueOf(u.vipPoints), UserManager.getInstance().getUserInfoLogin().vipPoints);
        assertTrue(Backend.idleUntil(() -> row(tab(), "Bạn", "Tottenham chấp 1/4", "50k") != null));

        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the success dialog finishes the host activity.
        assertTrue(host.isFinishing());
    }

    @Test
    public void challengeOnACorrectScoreIsCreated() throws Exception {
        pickMatch("player1", "123456", R.id.btn_create_keo_ty_so);
        View pick = top().getView();
        ((Spinner) pick.findViewById(R.id.spinner_score_home)).setSelection(2);
        ((Spinner) pick.findViewById(R.id.spinner_score_away)).setSelection(1);
        ((Spinner) pick.findViewById(R.id.spinner_score_odd)).setSelection(2);
        // Lets the spinners' selection listeners run before continue reads them. Home index 2 and
        // away index 1 become 2 and 1 goals, and odd index 2 is shown as 6 on the stake screen.
        shadowOf(Looper.getMainLooper()).idle();
        pick.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View stake = top().getView();
        assertEquals("2 1 6", text(stake, R.id.tv_score_home) + " " + text(stake, R.id.tv_score_away) + " " + text(stake, R.id.tv_score_odd));
        stake.findViewById(R.id.btn_money_100).performClick();
        stake.findViewById(R.id.btn_finish).performClick();
        assertTrue(Backend.idleUntil(() -> "Tạo kèo thành công".equals(message())));

        State.Challenge c = created();
        // Match "110" is Tottenham - Newcastle, and btn_money_100 gives a stake of 100000.
        assertEquals("110/CorrectScore/2-1/6/100000", c.match + "/" + c.market + "/" + c.gh + "-" + c.ga + "/" + c.score + "/" + c.stake);
        assertEquals("Tottenham 2 - 1 Newcastle", c.label);
        assertEquals(String.valueOf(st.users.get("1").vipPoints), UserManager.getInstance().getUserInfoLogin().vipPoints);
        assertTrue(Backend.idleUntil(() -> row(tab(), "Bạn", "Tottenham", "2 - 1", "100k") != null));
    }

    @Test
    public void noStakeOrTooFewVipPointsCreatesNothing() throws Exception {
        pickMatch("newbie4", "222222", R.id.btn_create_battle);
        View stake = pickPrice();
        stake.findViewById(R.id.btn_finish).performClick();
        // With no amount picked, only a toast is shown and the flow stays on the stake screen.
        assertEquals("Vui lòng chọn mức cược", ShadowToast.getTextOfLatestToast());

        stake.findViewById(R.id.btn_money_10).performClick();
        stake.findViewById(R.id.btn_finish).performClick();
        // 10k is more than newbie4 can stake, so the refusal message comes back, nothing is
        // created and the host stays open.
        assertTrue(Backend.idleUntil(() -> message() != null));
        assertTrue(message(), message().startsWith("Bạn không đủ điểm VIP"));
        assertEquals(seeded, st.challenges.size());
        assertFalse(host.isFinishing());
    }

    @Test
    public void priceScreensKeepTheirMatchAndOddWhenRecreated() throws Exception {
        pickMatch("player1", "123456", R.id.btn_create_battle);
        pickPrice();
        // recreate destroys the activity and restores it with its fragment back stack, so host
        // must be fetched again.
        hostController.recreate();
        host = hostController.get();
        shadowOf(Looper.getMainLooper()).idle();

        View stake = Screens.first(host, FragmentChonMucCuocThachDau.class).getView();
        assertEquals("Tottenham chấp 1/4", text(stake, R.id.tv_selected_odd));
        assertEquals("1.92", text(stake, R.id.tv_odd_rate));
        assertEquals("Tottenham", text(stake, R.id.tv_name_home));

        // The odd list under it loads its match again, once, in its own container.
        View odds = Screens.first(host, FragmentChonKeoThachDau.class).getView();
        assertTrue(Backend.idleUntil(() -> find(odds, R.id.tv_odd_home, "1.92") != null));
        // After recreating, the odds for the match are loaded once, so the container holds one
        // child and not two.
        assertEquals(1, ((ViewGroup) odds.findViewById(R.id.layout_odd_select_container)).getChildCount());

        // The match list under that still leads a tapped match to the odd list.
        RecyclerView matches = Screens.first(host, FragmentChonTranDau.class).getView().findViewById(R.id.rv_match);
        assertTrue(Backend.idleUntil(() -> matches.getAdapter() != null));
        row(matches, "Tottenham", "Newcastle").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // With no error toast, the tap pushes a new FragmentChonKeoThachDau on top, distinct from
        // the restored one.
        assertTrue(top() instanceof FragmentChonKeoThachDau && top() != Screens.first(host, FragmentChonKeoThachDau.class));
    }

    @Test
    public void scoreScreensKeepTheirMatchAndScoresWhenRecreated() throws Exception {
        pickMatch("player1", "123456", R.id.btn_create_keo_ty_so);
        View pick = top().getView();
        ((Spinner) pick.findViewById(R.id.spinner_score_home)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        pick.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        hostController.recreate();
        host = hostController.get();
        shadowOf(Looper.getMainLooper()).idle();

        View stake = Screens.first(host, FragmentChonMucCuocTySo.class).getView();
        assertEquals("Tottenham Newcastle", text(stake, R.id.tv_name_home) + " " + text(stake, R.id.tv_name_away));
        // Home index 2 gives 2 goals; the away spinner was left at its first entry, which shows 0.
        assertEquals("2 0", text(stake, R.id.tv_score_home) + " " + text(stake, R.id.tv_score_away));

        // The score pick under it still hands its match on.
        Screens.first(host, FragmentChonKeoTySo.class).getView().findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Continuing from the restored score pick pushes a new stake screen that still carries the
        // Tottenham match.
        assertEquals("Tottenham", text(top().getView(), R.id.tv_name_home));
    }
}
