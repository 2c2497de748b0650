/*
 * Drives RewardActivity under Robolectric against the in-process Backend, whose State the tests
 * both change (bets) and read for expected values. open builds the activity with a reward id and
 * waits for the tab container to show. text, bets and rows read labels, tap a player row, and
 * count the data rows of the betting history dialog. tearDown clears the User singleton that
 * Backend.login sets, so a login does not carry into the next test. The last test calls
 * RewardPlayerAdapter directly to check what a recycled row view keeps.
 */
package com.lanredor.mball.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.adapter.RewardPlayerAdapter;
import com.lanredor.mball.backend.State;
import com.lanredor.mball.entity.RewardPlayer;
import com.lanredor.mball.entity.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A reward contest's header, experts, richmen and rules, and a player's bets. */
@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {
    /**
     * Taken when each test instance is built; the tests add bets to it and read the expert rules
     * from its config.
     */
    private final State state = Backend.start().state();

    @After
    public void tearDown() {
        User.setInstance(null);
    }

    /**
     * Returns the decor view only once the reward tab container is visible, so callers read filled
     * lists; the assert fails the test if it never becomes visible.
     */
    private static View open(String rewardId) throws Exception {
        Intent intent = new Intent().putExtra(RewardActivity.EXTRA_ID, rewardId);
        View root = Robolectric.buildActivity(RewardActivity.class, intent).setup().get().getWindow().getDecorView();
        assertTrue(Backend.idleUntil(() -> root.findViewById(R.id.layout_reward_details_tab_container).getVisibility() == View.VISIBLE));
        return root;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps row i of a player list; returns the betting history dialog's list. */
    private static ListView bets(View root, int listId, int i) {
        ListView players = root.findViewById(listId);
        // The adapter's own view for row i is passed as the clicked view, and i also serves as the
        // row id.
        players.performItemClick(players.getAdapter().getView(i, null, players), i, i);
        // Reads the most recently shown dialog, so the tap must have opened the history dialog by
        // this point.
        return ShadowDialog.getLatestDialog().findViewById(R.id.lv_betting_history);
    }

    private static int rows(ListView list) {
        // Footer views are subtracted so only data rows count; an adapter count of 11 with one
        // footer gives 10.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void headerExpertsRichmenRulesAndAPlayersBets() throws Exception {
        // Logging in as player1 makes the expert list mark that user's own row with the suffix
        // checked below.
        Backend.login("player1", "123456");
        View root = open("3");
        View header = root.findViewById(R.id.header_reward_1);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("Liverpool", text(header, R.id.tv_teamname_home));

        ListView experts = root.findViewById(R.id.lv_reward_expert);
        // Reward 3 has exactly three experts, with fan2 first and the logged-in player third.
        assertEquals(3, experts.getAdapter().getCount());
        assertEquals("fan2", text(experts.getAdapter().getView(0, null, experts), R.id.tv_username));
        assertEquals("player1 (Bạn)", text(experts.getAdapter().getView(2, null, experts), R.id.tv_username));
        View richman = root.findViewById(R.id.lv_reward_richman);
        // The richman list is looked up as a View and cast, and its first row's win label is
        // compared.
        assertEquals("Thắng 28000 gold", text(((ListView) richman).getAdapter().getView(0, null, (ListView) richman), R.id.tv_win_gold));
        ViewGroup rules = root.findViewById(R.id.ll_rule_expert);
        // The first rule row must show the first expert rule of the backend config, so rules keep
        // config order.
        assertEquals(state.config.expertRules.get(0), text(rules.getChildAt(0), R.id.tv_rule));

        ListView bets = bets(root, R.id.lv_reward_expert, 0);
        // The history loads after the dialog opens, so the test waits for exactly one data row.
        assertTrue(Backend.idleUntil(() -> rows(bets) == 1));
        assertEquals("Thắng", text(bets.getAdapter().getView(0, null, bets), R.id.tv_win_lose));
    }

    @Test
    public void bettingHistoryPagesToTheEnd() throws Exception {
        State.User player = state.users.get("1");
        State.Reward week = state.reward("2");
        // Player 1's predictions in reward 2 before any bets are added here.
        long mine = state.rewardPredictions(week).stream().filter(p -> p.user.equals("1")).count();
        for (String match : new String[]{"111", "112", "115", "116", "117", "118", "119"}) {
            // The post-increment caps the bets: a bet is placed only while the running count is
            // below 11. Starting from 8, bets go in at 8, 9 and 10 and none at 11, which takes the
            // user past one page of ten.
            if (mine++ < 11) {
                // Bets 100 on the home side of the first row of each match's first market.
                state.bet(player, state.matches.get(match).markets.get(0).rows.get(0).homeId, "home", "100");
            }
        }
        // The expected history length is read back from the state, not worked out from mine.
        long total = state.rewardPredictions(week).stream().filter(p -> p.user.equals("1")).count();
        View root = open("2");
        assertEquals("Giải thưởng: Thưởng tuần này", text(root.findViewById(R.id.header_reward_2), R.id.tv_reward_title));
        ListView experts = root.findViewById(R.id.lv_reward_expert);
        int row = 0;
        // No login happens in this test, so player1's row carries no suffix and matches the plain
        // name.
        while (!text(experts.getAdapter().getView(row, null, experts), R.id.tv_username).equals("player1")) {
            row++;
        }

        // page 1 (ten bets) leaves the end of the list in view, so the next page follows
        ListView bets = bets(root, R.id.lv_reward_expert, row);
        // Passes only if the second page loads without a further tap and the rows reach the full
        // total.
        assertTrue(Backend.idleUntil(() -> rows(bets) == total));
    }

    @Test
    public void aRecreatedScreenStillLoadsItsReward() throws Exception {
        Intent intent = new Intent().putExtra(RewardActivity.EXTRA_ID, "2");
        ActivityController<RewardActivity> controller = Robolectric.buildActivity(RewardActivity.class, intent).setup();
        controller.recreate();
        // one reward screen: the one the system restores, with its reward
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        // Exactly one fragment after recreate: the activity must not add a second reward fragment
        // beside the restored one.
        assertEquals(1, fragments.size());
        for (Fragment f : fragments) {
            // The restored fragment's own view must end up showing reward 2's title, so it still
            // loads its data.
            assertTrue(Backend.idleUntil(() -> text(f.getView().findViewById(R.id.header_reward_2), R.id.tv_reward_title).equals("Giải thưởng: Thưởng tuần này")));
        }
    }

    /** An older RewardPlayer row of a user, with a prize image url or "". */
    private RewardPlayer player(String userId, String prize) {
        State.User user = state.users.get(userId);
        RewardPlayer player = new RewardPlayer();
        player.setTt(userId);
        player.setUsername(user.username);
        // a url of this test alone: the image loader drops a load that shares its url with one
        // still running from another screen
        player.setAvatar(state.avatar(user) + "?row");
        // The second row gets "" here, so the adapter has no prize image to show for it.
        player.setImg(prize);
        player.setPoints("1000");
        return player;
    }

    @Test
    public void aReusedPlayerRowDropsThePreviousAvatarAndPrize() throws Exception {
        RewardPlayerAdapter adapter = new RewardPlayerAdapter(RuntimeEnvironment.getApplication());
        adapter.setListItem(new ArrayList<>(Arrays.asList(player("1", state.abs("/img/prize/1.png")), player("4", ""))));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Row 0 is inflated fresh; its avatar loads and its prize image is visible.
        View row = adapter.getView(0, null, parent);
        ImageView avatar = row.findViewById(R.id.img_avatar);
        assertTrue(Backend.idleUntil(() -> avatar.getDrawable() != null));
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_reward).getVisibility());

        // The same view goes back as convertView for row 1, as a ListView does when it recycles a
        // row.
        adapter.getView(1, row, parent);
        // Right after rebinding, row 0's avatar must already be cleared, before row 1's avatar
        // arrives.
        assertNull(avatar.getDrawable());
        // Row 1 has no prize, so the prize image must not stay visible from row 0.
        assertNotEquals(View.VISIBLE, row.findViewById(R.id.img_reward).getVisibility());
        // The avatar of row 1 then loads into the same ImageView.
        assertTrue(Backend.idleUntil(() -> avatar.getDrawable() != null));
    }
}
