/*
 * Opens the prediction history and the challenge history from the account tab as a logged-in
 * player1 and compares their rows with the server's state. blocks() reads the content layout as
 * one list of row strings per match block, each row being its texts joined with "|"; the other
 * helpers count rows, labels and load-more controls from that. The tests cover row counts and
 * labels, paging with load more, a lost session that ends in a dialog and a logout, and rows drawn
 * again after the fragment's view is rebuilt. Predictions a test adds are kept in added and
 * removed in tearDown under the state's lock.
 */
package com.lanredor.mball.fragment2.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.Screens;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.backend.State;
import com.lanredor.mball.entity2.user.UserInfoLogin;
import com.lanredor.mball.entity2.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The prediction and challenge histories opened from the account tab. */
@RunWith(RobolectricTestRunner.class)
public class HistoryManagementTest {
    /**
     * Screens.openFromAccountTab is given this list, and tearDown destroys every controller it
     * holds.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Copies a test put into state.predictions, removed in tearDown so other tests see the
     * original data.
     */
    private final List<State.Prediction> added = new ArrayList<>();
    private State state;
    private UserInfoLogin login;
    private ActivityIntent screen;

    @Before
    public void setUp() throws Exception {
        state = Backend.start().state();
        UserManager.getInstance().setUserInfoLogin(null);
        // The login is saved before each test, so both history screens open as player1.
        login = Screens.saveLogin(RuntimeEnvironment.getApplication(), "player1", "123456");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) c.destroy();
        // The server's lists are changed under the state's lock, as every write to them in this
        // class is.
        synchronized (state) {
            state.predictions.removeAll(added);
        }
        UserManager.getInstance().setUserInfoLogin(null);
    }

    /** Taps an entry of the account tab and opens the screen it starts. */
    private void openFromAccountTab(int entry) throws Exception {
        // Keeps the opened screen for the helpers below, which all read from it.
        screen = Screens.openFromAccountTab(controllers, entry);
    }

    private List<String> texts() {
        return Screens.texts(screen.getWindow().getDecorView());
    }

    /** One list of row texts per match block. */
    private List<List<String>> blocks() {
        List<List<String>> blocks = new ArrayList<>();
        // Each child of layout_content is one match block, and its rows sit in that block's
        // layout_match_container.
        ViewGroup content = screen.findViewById(R.id.layout_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            List<String> rows = new ArrayList<>();
            ViewGroup container = content.getChildAt(i).findViewById(R.id.layout_match_container);
            // A row with texts A, B and C becomes "A|B|C", which lets tests match labels with
            // startsWith and endsWith.
            for (int j = 0; j < container.getChildCount(); j++) rows.add(String.join("|", Screens.texts(container.getChildAt(j))));
            blocks.add(rows);
        }
        return blocks;
    }

    private int rows() {
        return blocks().stream().mapToInt(List::size).sum();
    }

    private boolean loadMoreShown() {
        // Load more counts as shown only when both the wrapper layout and its button are visible.
        return screen.findViewById(R.id.layout_load_more).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.btn_load_more).getVisibility() == View.VISIBLE;
    }

    private long count(String label) {
        // The label is the last text of a row, so it is matched as a suffix after "|".
        return blocks().stream().flatMap(List::stream).filter(r -> r.endsWith("|" + label)).count();
    }

    /** The client keeps one block per home and away team pair, across pages. */
    private long matchesBetOn() {
        // home and away are keys into state.teams; joining them stands for the team pair, so two
        // matches between the same teams count once.
        return state.predictions.stream().filter(p -> p.user.equals(login.userId))
                .map(p -> state.matches.get(p.match).home + state.matches.get(p.match).away).distinct().count();
    }

    @Test
    public void bettingHistoryShowsOpenAndSettledPredictionsPerMatch() throws Exception {
        openFromAccountTab(R.id.layout_betting_management);

        // Rows load after the screen opens, so the test waits for the first ones before counting.
        assertTrue(Backend.idleUntil(() -> rows() > 0));
        assertTrue(texts().contains("Quản lý dự đoán"));
        List<State.Prediction> mine = new ArrayList<>();
        state.predictions.stream().filter(p -> p.user.equals(login.userId)).forEach(mine::add);
        // With the unmodified data, every prediction of the user is on the first page.
        assertEquals(mine.size(), rows());
        assertEquals(matchesBetOn(), blocks().size());
        // An open prediction is labelled Cược, a result of "win" Thắng, and a result of "loose"
        // Thua.
        assertEquals(mine.stream().filter(p -> p.result == null).count(), count("Cược"));
        assertEquals(mine.stream().filter(p -> "win".equals(p.result)).count(), count("Thắng"));
        assertEquals(mine.stream().filter(p -> "loose".equals(p.result)).count(), count("Thua"));
        // a settled row shows what it paid, an open one its stake, in thousands
        State.Prediction won = mine.stream().filter(p -> "win".equals(p.result)).findFirst().get();
        State.Prediction open = mine.stream().filter(p -> p.result == null).findFirst().get();
        // The amount is in thousands with a trailing .0 removed: 95000 gives 95.0k, shown as 95k,
        // while 12500 gives 12.5k.
        assertTrue(blocks().stream().flatMap(List::stream).anyMatch(r -> r.startsWith("Kèo: " + won.pick + " " + won.detail
                + "|" + (won.payout / 1000f + "k").replace(".0k", "k") + "|Tỷ lệ ăn " + won.price)));
        assertTrue(blocks().stream().flatMap(List::stream).anyMatch(r -> r.startsWith("Kèo: " + open.pick + " " + open.detail
                + "|" + (open.stake / 1000f + "k").replace(".0k", "k"))));
        // an open prediction's match shows its kickoff time and day
        State.Match m = state.matches.get(open.match);
        // The kickoff sits between the two team names, formatted in the default time zone as
        // hours:minutes and then day/month.
        assertTrue(String.join("|", texts()).contains(state.teams.get(m.home).name + "|"
                + new SimpleDateFormat("HH:mm|dd/MM").format(new Date(m.kickoff)) + "|" + state.teams.get(m.away).name));
        assertTrue(loadMoreShown());
    }

    @Test
    public void bettingHistoryAppendsSettledPagesWithoutRepeatingOpenOnes() throws Exception {
        // four more settled predictions of this user, so the settled ones fill more than a page of ten
        synchronized (state) {
            // Each copy gets an id prefixed with t and every other field of a settled prediction
            // of the user; at most four copies are made.
            for (State.Prediction p : new ArrayList<>(state.predictions)) {
                if (added.size() < 4 && p.user.equals(login.userId) && p.result != null) {
                    State.Prediction c = new State.Prediction();
                    c.id = "t" + p.id; c.user = p.user; c.match = p.match; c.market = p.market; c.side = p.side;
                    c.stake = p.stake; c.oddId = p.oddId; c.price = p.price; c.marketTitle = p.marketTitle;
                    c.pick = p.pick; c.detail = p.detail; c.result = p.result; c.payout = p.payout;
                    c.created = p.created; c.settled = p.settled;
                    added.add(c);
                }
            }
            // The copies join the state in one step after the loop, still under the lock.
            state.predictions.addAll(added);
        }
        // Both counts are taken after the copies were added, so they include them.
        long open = state.predictions.stream().filter(p -> p.user.equals(login.userId) && p.result == null).count();
        long settled = state.predictions.stream().filter(p -> p.user.equals(login.userId) && p.result != null).count();
        openFromAccountTab(R.id.layout_betting_management);
        assertTrue(Backend.idleUntil(() -> rows() > 0));
        // The first page holds every open prediction plus ten settled ones: with 3 open and 14
        // settled, the screen shows 13 rows.
        assertEquals(open + 10, rows());

        screen.findViewById(R.id.btn_load_more).performClick();
        // Waits for the second page to add rows, then expects every settled prediction, with the
        // open ones shown only once.
        assertTrue(Backend.idleUntil(() -> rows() > open + 10));
        assertEquals(open + settled, rows());
        assertEquals(open, count("Cược"));
        // Rows from the new page join the blocks already drawn for the same team pair instead of
        // adding new blocks.
        assertEquals(matchesBetOn(), blocks().size());
        assertTrue(loadMoreShown());

        screen.findViewById(R.id.btn_load_more).performClick();
        // A further page brings nothing, which hides the load-more layout and leaves the rows
        // unchanged.
        assertTrue(Backend.idleUntil(() -> screen.findViewById(R.id.layout_load_more).getVisibility() == View.GONE));
        assertEquals(open + settled, rows());
    }

    @Test
    public void bettingHistoryWithLostSessionShowsRefusalAndLogsOut() throws Exception {
        synchronized (state) {
            // Removing the session from the server makes the saved session id unknown to it.
            state.sessions.remove(login.sessionId);
        }
        openFromAccountTab(R.id.layout_betting_management);

        assertTrue(Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog text equals State.LOGIN_REQUIRED exactly, the login is cleared, and no rows
        // are drawn.
        assertEquals(State.LOGIN_REQUIRED, shadowOf(dialog).getMessage().toString());
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(0, rows());
    }

    @Test
    public void challengeHistoryShowsCreatedAndAcceptedChallengesPerMatch() throws Exception {
        openFromAccountTab(R.id.layout_battle_management);

        assertTrue(Backend.idleUntil(() -> rows() > 0));
        assertTrue(texts().contains("Quản lý thách đấu"));
        List<State.Challenge> mine = new ArrayList<>();
        // A challenge belongs to the user if they created it or accepted it.
        state.challenges.stream().filter(c -> c.creator.equals(login.userId) || login.userId.equals(c.acceptor)).forEach(mine::add);
        assertEquals(mine.size(), rows());
        assertEquals(mine.stream().map(c -> c.match).distinct().count(), blocks().size());
        List<String> all = new ArrayList<>();
        blocks().forEach(all::addAll);
        for (State.Challenge c : mine) {
            String pair;
            // For a challenge the user accepted, the partner text is the creator's name with "ra
            // kèo". For the user's own challenge it is the acceptor's name with "nhận kèo", or,
            // with no acceptor, one of two texts chosen by whether the status is "0".
            if (login.userId.equals(c.acceptor)) pair = state.users.get(c.creator).username + " ra kèo";
            else if (c.acceptor == null) pair = c.status.equals("0") ? "Chưa có người nhận" : "Không có người nhận";
            else pair = state.users.get(c.acceptor).username + " nhận kèo";
            // results are the user's own: an acceptor wins when the creator loses
            String result = c.status.equals("4") ? "Hòa" : !c.settledResult() ? "Cược"
                    : c.status.equals("5") == c.creator.equals(login.userId) ? "Thắng" : "Thua";
            // Each challenge must match a row by its label prefix and by its partner and result
            // suffix; on failure the message lists all rows. For status "5", a creator reads
            // Thắng, while an acceptor gets true == false, which is Thua.
            assertTrue(c.label + " / " + pair + " / " + result + " in " + all,
                    all.stream().anyMatch(r -> r.startsWith("Kèo: " + c.label + "|") && r.endsWith("|" + pair + "|" + result)));
        }
        // an open challenge of the user shows its stake
        State.Challenge open = mine.stream().filter(c -> c.status.equals("0")).findFirst().get();
        // The open challenge's row shows the stake divided by 1000 followed by k, then the
        // no-acceptor text and Cược.
        assertTrue(all.contains("Kèo: " + open.label + "|" + open.stake / 1000 + "k|Chưa có người nhận|Cược"));
    }

    @Test
    public void challengeHistoryHidesLoadMoreAfterAnEmptyPage() throws Exception {
        openFromAccountTab(R.id.layout_battle_management);
        assertTrue(Backend.idleUntil(() -> rows() > 0));
        // The first page's row count, which an empty second page must leave unchanged.
        int first = rows();
        assertTrue(loadMoreShown());

        screen.findViewById(R.id.btn_load_more).performClick();
        // An empty page hides the load-more layout.
        assertTrue(Backend.idleUntil(() -> screen.findViewById(R.id.layout_load_more).getVisibility() == View.GONE));
        assertEquals(first, rows());
    }

    /** Detaches and attaches the screen's fragment, which destroys and recreates its view. */
    private void recreateView() {
        // The fragment sits in content_container; each transaction commits at once, so the view is
        // rebuilt before the next check.
        android.support.v4.app.Fragment f = screen.getSupportFragmentManager().findFragmentById(R.id.content_container);
        screen.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        screen.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
    }

    @Test
    public void bothHistoriesShowTheirRowsAgainInARecreatedView() throws Exception {
        for (int entry : new int[]{R.id.layout_betting_management, R.id.layout_battle_management}) {
            openFromAccountTab(entry);
            assertTrue(Backend.idleUntil(() -> rows() > 0));
            // Row and block counts taken before the view is rebuilt, which the rebuilt view must
            // show again.
            int shown = rows();
            int matches = blocks().size();

            recreateView();
            // The rebuilt view fills its rows again, so the test polls until the count matches.
            assertTrue(Backend.idleUntil(() -> rows() == shown));
            assertEquals(matches, blocks().size());
        }
    }
}
