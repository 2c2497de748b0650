/*
 * Checks the challenges tab of ActivityMain against the in-process Backend: twenty rows a page
 * with a load-more footer, the floating menu's filters, a ten-second refresh of the first page
 * that stops while paused, a reload after a failed first load, login checks, and loading after the
 * tab's view is rebuilt. Extra challenges are created by kop3 directly in the shared State through
 * add, which records them in added so tearDown can remove them and give back kop3's locked stake.
 * Expected counts come from State.challenges with the predicates each filter should match, so they
 * follow the seeded data instead of fixed numbers.
 */
package com.lanredor.mball.fragment2.thachdau;

import static com.lanredor.mball.fragment2.thachdau.ChallengeScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.activity2.ActivityMain;
import com.lanredor.mball.backend.State;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.eventbus.MessageEvent;
import com.lanredor.mball.network.RequestHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The challenges tab pages, filters and refreshes the stand-in's challenges. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTabTest {
    private final State st = Backend.start().state();
    private final State.User kop = st.users.get("3");
    /**
     * Only challenges created through add during this test; tearDown removes exactly these.
     */
    private final List<State.Challenge> added = new ArrayList<>();
    private ActivityController<ActivityMain> controller;
    private ActivityMain activity;

    @Before
    public void setUp() {
        UserManager.getInstance().setUserInfoLogin(null);
    }

    @After
    public void tearDown() {
        controller.destroy();
        // Called again, as the failed-load test does before its reload, so the next test finds the
        // backend reachable.
        Backend.start();
        synchronized (st) {
            for (State.Challenge c : added) {
                st.challenges.remove(c);
                // Each added challenge locked its stake from kop's points when it was created;
                // this moves it back.
                kop.vipPoints += c.stake;
                kop.vipPointsLock -= c.stake;
            }
        }
    }

    private void add(int n) {
        synchronized (st) {
            for (int i = 0; i < n; i++) {
                // Score challenges by kop3 on match "110", the same match id that
                // CreateChallengeTest's correct-score challenge records for Tottenham - Newcastle.
                added.add(st.createScoreChallenge(kop, "110", "1", "0", "4", "10000", ""));
            }
        }
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rv_battle);
    }

    /** Rows shown, header and footer left out. */
    private int rows() {
        // The adapter also counts the header row with the create buttons and the "Xem thêm"
        // footer.
        return list().getAdapter().getItemCount() - 2;
    }

    /**
     * Reads State under its lock, since the backend may change challenges on its own thread.
     */
    private long count(Predicate<State.Challenge> p) {
        synchronized (st) {
            return st.challenges.stream().filter(p).count();
        }
    }

    private void openTab() throws Exception {
        controller = Robolectric.buildActivity(ActivityMain.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.tab_dudoan).performClick();
        assertTrue(Backend.idleUntil(() -> list().getVisibility() == View.VISIBLE && rows() > 0));
    }

    @Test
    public void tabShowsTwentyAPageAndTheFooterLoadsTheNext() throws Exception {
        // Tops the list up to 21 challenges so exactly one falls on the second page. With 18
        // seeded, 3 are added; with 21 or more, n is zero or negative and the loop adds nothing.
        add(21 - st.challenges.size());
        openTab();
        assertEquals(20, rows());
        assertTrue(row(list(), "Xỉu 3") != null);

        row(list(), "Xem thêm").findViewById(R.id.btn_load_more).performClick();
        assertTrue(Backend.idleUntil(() -> rows() == 21));
    }

    @Test
    public void fabMenuFiltersFinishedAcceptedAndOpen() throws Exception {
        openTab();
        activity.findViewById(R.id.fab_battle_finished).performClick();
        // The finished filter must show exactly the settled challenges, which leaves out the open
        // "Xỉu 3".
        assertEquals(count(c -> c.settledResult()), rows());
        assertTrue(row(list(), "Xỉu 3") == null);

        activity.findViewById(R.id.fab_battle_accepted).performClick();
        assertEquals(count(c -> c.acceptor != null), rows());
        // The selected filter's button is disabled and the previously selected one is enabled
        // again.
        assertTrue(!activity.findViewById(R.id.fab_battle_accepted).isEnabled());
        assertTrue(activity.findViewById(R.id.fab_battle_finished).isEnabled());

        activity.findViewById(R.id.fab_battle_not_accept_yet).performClick();
        assertEquals(count(c -> c.acceptor == null), rows());
        assertTrue(row(list(), "Xỉu 3") != null);

        activity.findViewById(R.id.fab_battle_all).performClick();
        assertEquals(st.challenges.size(), rows());
    }

    @Test
    public void firstPageRefreshesEveryTenSecondsUnlessPaused() throws Exception {
        openTab();
        int before = rows();
        add(1);
        // idleFor moves the main looper's clock 10 seconds ahead so the refresh timer fires. The
        // request itself runs off the main thread, which is why idleUntil polls for the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(Backend.idleUntil(() -> rows() == before + 1));

        controller.pause();
        add(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Gives a request that should not have been sent time to come back, so the unchanged count
        // below does not pass just because a response is still in flight.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, rows());

        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After resume the timer runs again and the second added challenge appears.
        assertTrue(Backend.idleUntil(() -> rows() == before + 2));
    }

    @Test
    public void failedFirstLoadOffersAReloadThatBringsTheListBack() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the first load fails and the
        // reload button is shown.
        System.setProperty(RequestHelper.SERVER_PROPERTY, "http://127.0.0.1:1");
        controller = Robolectric.buildActivity(ActivityMain.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.tab_dudoan).performClick();
        // The reload button sits in the list's parent, next to the list rather than inside it.
        View reload = ((View) list().getParent()).findViewById(R.id.btn_reload);
        assertTrue(Backend.idleUntil(() -> reload.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, list().getVisibility());

        // Makes the backend reachable again, so the reload tapped next can succeed.
        Backend.start();
        reload.performClick();
        assertTrue(Backend.idleUntil(() -> list().getVisibility() == View.VISIBLE && rows() > 0));
        assertEquals(View.GONE, reload.getVisibility());
    }

    @Test
    public void creatingOrAcceptingNeedsALogin() throws Exception {
        openTab();
        row(list(), "Tạo thách đấu").findViewById(R.id.btn_create_battle).performClick();
        // Without a login, both the create and accept buttons show the please_login toast and
        // start no activity.
        assertEquals(activity.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        row(list(), "Xỉu 3").findViewById(R.id.btn_accept_battle).performClick();
        assertEquals(activity.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tabWhoseViewIsRebuiltStillLoadsAndReloads() throws Exception {
        openTab();
        FragmentManager tabs = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        Fragment tab = tabs.getFragments().stream().filter(f -> f instanceof FragmentTabThachDau).findFirst().get();
        // Detaching and attaching the same fragment destroys and rebuilds its view while keeping
        // the instance. The list must still load, and the "RELOAD_THACH_DAU" EventBus message must
        // still reload it.
        tabs.beginTransaction().detach(tab).commitNow();
        tabs.beginTransaction().attach(tab).commitNow();
        assertTrue(Backend.idleUntil(() -> list().getVisibility() == View.VISIBLE && rows() > 0));

        int before = rows();
        add(1);
        EventBus.getDefault().post(new MessageEvent("RELOAD_THACH_DAU"));
        assertTrue(Backend.idleUntil(() -> rows() == before + 1));
    }
}
