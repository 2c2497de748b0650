/*
 * Tests the match screen against the shared StubServer, whose state for user 1 is read directly to
 * check gold moves. open builds the screen for a match id and waits until its info layout shows
 * the loaded match. bet taps an odds cell, fills the dialog that opens and taps bet, and leaves
 * the reply for the caller to await. tearDown clears the static User login so that the next test
 * starts logged out.
 */
package com.lanredor.mball.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.backend.State;
import com.lanredor.mball.entity.User;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The match screen's four tabs, and a gold bet from an odds cell. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailsActivityTest {
    private final State state = Backend.start().state();
    /**
     * This is the server's live record, so points read after a bet show what the server applied.
     */
    private final State.User player = state.users.get("1");

    @After
    public void tearDown() {
        // The refusal test expects no login at first, so a login left here would make it fail.
        User.setInstance(null);
    }

    private static View open(String matchId) throws Exception {
        Intent intent = new Intent().putExtra(MatchDetailsActivity.EXTRA_INTENT_MATCH_ID, matchId);
        View root = Robolectric.buildActivity(MatchDetailsActivity.class, intent).setup().get().getWindow().getDecorView();
        assertTrue(Backend.idleUntil(() -> root.findViewById(R.id.layout_match_details_info).getVisibility() == View.VISIBLE));
        return root;
    }

    private static int children(View root, int id) {
        return ((ViewGroup) root.findViewById(id)).getChildCount();
    }

    /**
     * Takes the latest dialog, which is the one opened by tapping the cell. Its stake field and
     * bet button are then used.
     */
    private static Dialog bet(View root, int cell, String stake) {
        root.findViewById(cell).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_bet_points)).setText(stake);
        dialog.findViewById(R.id.tv_bet).performClick();
        return dialog;
    }

    @Test
    public void fourTabsAndABetThatMovesGold() throws Exception {
        Backend.login("player1", "123456");
        View root = open("101");
        assertEquals("Arsenal", ((TextView) root.findViewById(R.id.tv_team_name_home)).getText().toString());
        assertEquals("2 - 1", ((TextView) root.findViewById(R.id.tv_time_or_result)).getText().toString());
        // The ratio tab's child count minus one is expected to be 3, so one child is left out of
        // the count.
        assertEquals(3, children(root, R.id.layout_tab_ratio) - 1);
        assertEquals(5, children(root, R.id.ll_tab_report));
        assertEquals(5, children(root, R.id.layout_tab_news));
        assertEquals(2, children(root, R.id.ll_data_rank_container));
        root.findViewById(R.id.tv_match_data).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_tab_data).getVisibility());
        // Tapping the data tab must show that tab and hide the ratio tab.
        assertEquals(View.GONE, root.findViewById(R.id.layout_tab_ratio).getVisibility());

        View upcoming = open("110");
        // The balances are read just before the bet, so the checks below hold whatever earlier
        // tests did.
        long points = player.points, locked = player.pointsLock;
        Dialog dialog = bet(upcoming, R.id.tv_odd_home, "1000");
        // For a stake of 1000 on the home odd of match 110, the dialog is expected to show 2350.
        assertEquals("2350", ((TextView) dialog.findViewById(R.id.tv_get_point)).getText().toString());
        assertTrue(Backend.toastShown("Dự đoán thành công"));
        assertFalse(dialog.isShowing());
        assertEquals(points - 1000, player.points);
        // The stake moves from points into pointsLock. For example, points of P and a lock of L
        // become P - 1000 and L + 1000.
        assertEquals(locked + 1000, player.pointsLock);
        // The app's cached user must pick up the server's new balance, stored as a string.
        assertEquals(String.valueOf(player.points), User.getInstance().getPoints());
    }

    @Test
    public void betRefusalsShowAndMoveNoGold() throws Exception {
        View upcoming = open("110");
        upcoming.findViewById(R.id.tv_odd_home).performClick();
        // The toast is read without idling, so the app must refuse a bet from a logged-out user
        // before sending any request.
        assertEquals("Bạn cần đăng nhập để dùng chức năng này", ShadowToast.getTextOfLatestToast());

        Backend.login("player1", "123456");
        long points = player.points;
        bet(upcoming, R.id.tv_odd_away, "");
        assertTrue(Backend.toastShown("Số điểm không hợp lệ"));
        // One more than the current balance must be refused, and the message quotes that balance.
        bet(upcoming, R.id.tv_odd_away, String.valueOf(points + 1));
        assertTrue(Backend.toastShown("Bạn không đủ gold (hiện có " + points + ")"));
        // Match 108 has already begun, so the server refuses the bet. The dialog must then stay
        // open.
        Dialog dialog = bet(open("108"), R.id.tv_odd_draw, "1000");
        assertTrue(Backend.toastShown("Trận đấu đã bắt đầu, không thể đặt kèo"));
        assertTrue(dialog.isShowing());
        // None of the three refusals may change the balance.
        assertEquals(points, player.points);
    }

    @Test
    public void aRecreatedScreenStillLoadsItsMatch() throws Exception {
        Intent intent = new Intent().putExtra(MatchDetailsActivity.EXTRA_INTENT_MATCH_ID, "101");
        ActivityController<MatchDetailsActivity> controller = Robolectric.buildActivity(MatchDetailsActivity.class, intent).setup();
        controller.recreate();
        // one match screen: the one the system restores, with its match
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        // After the recreation, exactly one fragment must remain, the restored one, and it must
        // still load match 101.
        assertEquals(1, fragments.size());
        for (Fragment f : fragments) {
            assertTrue(Backend.idleUntil(() -> ((TextView) f.getView().findViewById(R.id.tv_team_name_home)).getText().toString().equals("Arsenal")));
        }
    }

    @Test
    public void aBetOnTheHomeOddReachesTheStandInAsHome() throws Exception {
        Backend.login("player1", "123456");
        // The size before the bet is the index of the prediction it will add, so the entry at that
        // index is the new one.
        int before = state.predictions.size();
        bet(open("110"), R.id.tv_odd_home, "100");
        assertTrue(Backend.toastShown("Dự đoán thành công"));
        // A tap on the home cell must reach the server as the home side.
        assertEquals("home", state.predictions.get(before).side);
    }
}
