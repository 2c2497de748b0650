/*
 * Opens TourDetailsActivity for a league (tour 1) and a cup (tour 2), and checks the lists against
 * the backend State, the tab switch and the follow button. open starts the backend, passes the
 * tour id and waits for the tab container to show. tearDown clears the User singleton that
 * Backend.login sets. The follow test reads the player's stored follow state first and taps twice,
 * so it passes whether or not tour 1 was already followed and leaves that state as it found it.
 */
package com.lanredor.mball.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowToast;

/** The tour screen's tabs, and following the tour. */
@RunWith(RobolectricTestRunner.class)
public class TourDetailsActivityTest {

    @After
    public void tearDown() {
        User.setInstance(null);
    }

    private static View open(String tourId) throws Exception {
        // open starts the backend itself, so the cup test needs no setup of its own.
        Backend.start();
        Intent intent = new Intent().putExtra(TourDetailsActivity.EXTRA_TOUR_ID, tourId);
        View root = Robolectric.buildActivity(TourDetailsActivity.class, intent).setup().get().getWindow().getDecorView();
        assertTrue(Backend.idleUntil(() -> root.findViewById(R.id.layout_tour_details_tab_container).getVisibility() == View.VISIBLE));
        return root;
    }

    private static int rows(View root, int listId) {
        // Counts the whole adapter, including any header or footer rows it wraps.
        return ((ListView) root.findViewById(listId)).getAdapter().getCount();
    }

    private static String followLabel(View root) {
        return ((TextView) root.findViewById(R.id.btn_follow)).getText().toString();
    }

    @Test
    public void leagueTabsAndFollowStoredByTheStandIn() throws Exception {
        State state = Backend.start().state();
        State.User player = state.users.get("1");
        Backend.login("player1", "123456");
        View root = open("1");
        assertEquals("Ngoại hạng Anh", ((TextView) root.findViewById(R.id.tv_tourname)).getText().toString());
        // Schedule rows must equal the matches of tour 1 in the state, and video rows its videos.
        assertEquals(state.matches.values().stream().filter(m -> m.tour.equals("1")).count(), rows(root, R.id.lv_tour_schedule));
        assertEquals(state.videos.stream().filter(v -> v.tour.equals("1")).count(), rows(root, R.id.lv_tour_video));
        // The rank and goal lists hold eight rows each.
        assertEquals(8, rows(root, R.id.lv_rank));
        assertEquals(8, rows(root, R.id.lv_goal));
        root.findViewById(R.id.tv_tab_tour_rank).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_tour_rank).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.layout_tour_schedule).getVisibility());

        // Index 1 of labels is the followed label, so each check picks its label from the starting
        // state.
        boolean followed = player.followTours.contains("1");
        String[] labels = {"Yêu thích", "Bỏ yêu thích"};
        // The label must first match the stored state.
        assertTrue(Backend.idleUntil(() -> followLabel(root).equals(labels[followed ? 1 : 0])));
        root.findViewById(R.id.btn_follow).performClick();
        // One tap flips both the label and the stored followTours.
        assertTrue(Backend.idleUntil(() -> followLabel(root).equals(labels[followed ? 0 : 1])));
        assertEquals(!followed, player.followTours.contains("1"));
        root.findViewById(R.id.btn_follow).performClick();
        // A second tap flips both back, restoring the starting state.
        assertTrue(Backend.idleUntil(() -> followLabel(root).equals(labels[followed ? 1 : 0])));
        assertEquals(followed, player.followTours.contains("1"));
    }

    @Test
    public void cupShowsGroupTablesAndRoundsAndFollowNeedsLogin() throws Exception {
        View root = open("2");
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_rank_cup).getVisibility());
        // two groups, each a header and three rows
        assertEquals(8, ((ViewGroup) root.findViewById(R.id.ll_rank_table)).getChildCount());
        ViewGroup rounds = root.findViewById(R.id.ll_rank_round);
        // The last child of the rounds container is a match without a result, so it shows VS.
        View lastMatch = rounds.getChildAt(rounds.getChildCount() - 1);
        assertEquals("VS", ((TextView) lastMatch.findViewById(R.id.tv_rank_round_result)).getText().toString());

        // No login in this test, so the tap only shows the login-required toast.
        root.findViewById(R.id.btn_follow).performClick();
        assertEquals("Bạn cần đăng nhập để dùng chức năng này", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecreatedScreenStillLoadsItsTour() throws Exception {
        Backend.start();
        Intent intent = new Intent().putExtra(TourDetailsActivity.EXTRA_TOUR_ID, "1");
        ActivityController<TourDetailsActivity> controller = Robolectric.buildActivity(TourDetailsActivity.class, intent).setup();
        controller.recreate();
        // one tour screen: the one the system restores, with its tour
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        // Exactly one fragment after recreate: the restored tour fragment, with no second one
        // added.
        assertEquals(1, fragments.size());
        for (Fragment f : fragments) {
            assertTrue(Backend.idleUntil(() -> ((TextView) f.getView().findViewById(R.id.tv_tourname)).getText().toString().equals("Ngoại hạng Anh")));
        }
    }
}
