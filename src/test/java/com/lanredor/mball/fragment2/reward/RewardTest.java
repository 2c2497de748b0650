/*
 * Tests the rewards tab of ActivityMain, the reward details in FragmentRewardDetails2 opened from
 * ActivityIntent or from RewardActivity, and an expert's picks screen, against the backend's
 * State. Tests that add a contest edit state.rewards under the State's monitor, and tearDown
 * removes the added contest "99" the same way. One test points RequestHelper.SERVER_PROPERTY at an
 * unreachable server and then calls Backend.start() to make reloading succeed; tearDown calls
 * Backend.start() for the same reason before cleaning up. Screens are read through the binding
 * fields of FragmentRewardDetails2 or the topmost fragment's view, after waiting with
 * Backend.idleUntil for the lists to fill.
 */
package com.lanredor.mball.fragment2.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.Screens;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.activity2.ActivityMain;
import com.lanredor.mball.backend.State;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.firebase.activity.RewardActivity;
import com.lanredor.mball.network.RequestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rewards tab, a reward's details and an expert's picks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class RewardTest {
    /**
     * Every activity built through start() is kept so tearDown can destroy it.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private State state;

    @Before
    public void setUp() {
        state = Backend.start().state();
        UserManager.getInstance().setUserInfoLogin(null);
    }

    @After
    public void tearDown() {
        // The reload test shows that Backend.start() makes the server reachable again, so this
        // undoes a changed server address for later tests.
        Backend.start();
        synchronized (state) {
            // Removes the contest that two tests add with id "99", under the same lock the tests
            // hold while adding it.
            state.rewards.removeIf(r -> r.id.equals("99"));
        }
        for (ActivityController<?> c : controllers) c.destroy();
        UserManager.getInstance().setUserInfoLogin(null);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private static boolean shows(View view, String text) {
        return Screens.texts(view).contains(text);
    }

    /** The content of the topmost fragment, the one the user sees. */
    private static View top(FragmentActivity a) {
        List<Fragment> f = a.getSupportFragmentManager().getFragments();
        // Fragments added later sit at the end of the list, so the last one is on screen.
        return f.get(f.size() - 1).getView();
    }

    private static FragmentRewardDetails2 details(FragmentActivity a) {
        // The details fragment is the first one added; the picks screen is added after it.
        return (FragmentRewardDetails2) a.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Starts the details screen for the given reward and waits until its expert list has rows, so
     * callers get a loaded screen.
     */
    private ActivityIntent openDetails(String rewardId) throws Exception {
        ActivityIntent a = start(ActivityIntent.class, ActivityIntent.createIntent(RuntimeEnvironment.getApplication(),
                ActivityIntent.FRAGMENT_REWARD_DETAILS).putExtra(ActivityIntent.EXTRA_REWARD_ID, rewardId));
        assertTrue(Backend.idleUntil(() -> ((RecyclerView) a.findViewById(R.id.rv_player_pro)).getChildCount() > 0));
        return a;
    }

    @Test
    public void tabListsRunningAndFinishedContestsAndBadgesNewOnes() throws Exception {
        ActivityMain main = start(ActivityMain.class, null);
        TextView badge = main.findViewById(R.id.tab_reward).findViewById(R.id.tv_notify_num);
        assertTrue(Backend.idleUntil(() -> badge.getVisibility() == View.VISIBLE));
        // Two contests count as new when the app first polls.
        assertEquals("2", badge.getText().toString());

        main.findViewById(R.id.tab_reward).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the tab marks the contests as seen and hides the badge.
        assertEquals(View.GONE, badge.getVisibility());
        View playing = main.findViewById(R.id.rv_reward_playing), played = main.findViewById(R.id.rv_reward_played);
        assertTrue(shows(playing, "Thưởng nóng Tottenham - Newcastle"));
        assertTrue(shows(playing, "Thưởng tuần này"));
        assertTrue(shows(playing, "500k"));

        main.findViewById(R.id.tv_tab_played).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching to the finished tab hides the running list.
        assertEquals(View.GONE, playing.getVisibility());
        assertTrue(shows(played, "Thưởng trận Liverpool - Man City"));
        assertTrue(shows(played, "fan2"));
        // A finished contest row shows its winner and the match score.
        assertTrue(shows(played, "3 - 2"));

        // A contest opened since the last poll lights the badge at the next poll, a minute later.
        State.Reward added = new State.Reward();
        added.id = "99";
        // Type "2" is rendered in the week layout, as the test with the empty finished contest
        // shows.
        added.type = "2";
        added.title = "Thưởng cuối tuần";
        added.fromDay = 0;
        // The day range starting at 0 places it among the running contests.
        added.toDay = 2;
        synchronized (state) {
            state.rewards.add(added);
        }
        // 61 seconds of looper time passes the one-minute poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(Backend.idleUntil(() -> badge.getVisibility() == View.VISIBLE));
        // "1" rather than "3": the two earlier contests were already seen, so only the added one
        // counts.
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void tabOffersReloadWhenTheServerIsUnreachable() throws Exception {
        System.setProperty(RequestHelper.SERVER_PROPERTY, "http://127.0.0.1:1");
        ActivityMain main = start(ActivityMain.class, null);
        // The list's parent is the content area that is hidden while the load fails.
        View content = ((View) main.findViewById(R.id.rv_reward_playing).getParent());
        // The reload button is a sibling of the content area under the grandparent view.
        View btnReload = ((View) content.getParent()).findViewById(R.id.btn_reload);
        assertTrue(Backend.idleUntil(() -> btnReload.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, content.getVisibility());

        // Makes the server reachable again before reload is tapped.
        Backend.start();
        btnReload.performClick();
        assertTrue(Backend.idleUntil(() -> content.getVisibility() == View.VISIBLE));
        assertTrue(shows(main.findViewById(R.id.rv_reward_playing), "Thưởng tuần này"));
    }

    @Test
    public void rowOpensDetailsAndExpertOpensPagedPicks() throws Exception {
        ActivityMain main = start(ActivityMain.class, null);
        RecyclerView played = main.findViewById(R.id.rv_reward_played);
        // Waits for the two finished contests to load before switching tabs, so row 0 exists.
        assertTrue(Backend.idleUntil(() -> played.getAdapter().getItemCount() == 2));
        main.findViewById(R.id.tv_tab_played).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        played.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The first finished contest is reward "3".
        assertEquals("3", intent.getStringExtra(ActivityIntent.EXTRA_REWARD_ID));

        ActivityIntent a = start(ActivityIntent.class, intent);
        RecyclerView experts = a.findViewById(R.id.rv_player_pro);
        assertTrue(Backend.idleUntil(() -> experts.getChildCount() == 2));
        FragmentRewardDetails2 f = details(a);
        assertTrue(shows(f.mBinding.layoutRewardMatch.getRoot(), "Liverpool"));
        // Reward "3" is a match contest, so the match layout shows and the week layout is hidden.
        assertEquals(View.GONE, f.mBinding.layoutRewardWeek.getRoot().getVisibility());
        View bottom = f.mBinding.layoutRewardBottom.getRoot();
        // A finished contest offers no play-now button.
        assertEquals(View.GONE, f.mBinding.layoutRewardBottom.btnPlayNow.getVisibility());
        assertTrue(shows(bottom, "fan2"));
        assertTrue(shows(experts.getChildAt(0), "28000"));

        experts.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picks = top(a);
        assertTrue(shows(picks, "player1"));
        RecyclerView rows = picks.findViewById(R.id.rv_view_user);
        // Two rows: one pick and a load-more row.
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2));
        assertTrue(shows(rows.getChildAt(0), "Thua"));
        assertTrue(shows(picks, "Tổng điểm: 0"));

        // The next page is empty: nothing is added and the load-more row goes.
        rows.getChildAt(1).findViewById(R.id.btn_load_more).performClick();
        // The empty next page removes the load-more row and leaves the single pick.
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 1));
    }

    @Test
    public void runningContestsPlayNowByType() throws Exception {
        ActivityIntent week = openDetails("2");
        FragmentRewardDetails2 f = details(week);
        assertEquals(View.VISIBLE, f.mBinding.layoutRewardWeek.getRoot().getVisibility());
        assertEquals(View.GONE, f.mBinding.layoutRewardMatch.getRoot().getVisibility());
        // Reward "2" is a running week contest with three players and, while running, no winner
        // section.
        assertEquals("3", f.mBinding.layoutRewardBottom.tvTotalPlayer.getText().toString());
        assertEquals(View.GONE, f.mBinding.layoutRewardBottom.layoutWinner.getVisibility());
        f.mBinding.btnTabRules.performClick();
        // The rules tab replaces the expert list with the rules.
        assertEquals(View.GONE, f.mBinding.rvPlayerPro.getVisibility());
        assertTrue(shows(week.findViewById(R.id.layout_rules), "2. Bằng số lần đúng thì xét tổng gold thắng."));
        f.mBinding.layoutRewardBottom.btnPlayNow.performClick();
        // For a week contest, play-now only finishes the details activity.
        assertTrue(week.isFinishing());

        ActivityIntent match = openDetails("1");
        details(match).mBinding.layoutRewardBottom.btnPlayNow.performClick();
        Intent intent = shadowOf(match).getNextStartedActivity();
        // For match contest "1", play-now opens the match screen with the contest's match id and
        // prize.
        assertEquals(ActivityIntent.FRAGMENT_MATCH, intent.getStringExtra(ActivityIntent.EXTRA_FRAGMENT_NAME));
        assertEquals("110", intent.getStringExtra(ActivityIntent.EXTRA_MATCH_ID));
        assertEquals("500k", intent.getStringExtra(ActivityIntent.EXTRA_MONEY_REWARD));
    }

    @Test
    public void pushOpensDetailsWhoseExpertsOpenTheirPicks() throws Exception {
        RewardActivity a = start(RewardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class).putExtra("reward_id", "4"));
        RecyclerView experts = a.findViewById(R.id.rv_player_pro);
        assertTrue(Backend.idleUntil(() -> experts.getChildCount() == 3));
        assertTrue(shows(details(a).mBinding.layoutRewardWeek.getRoot(), "Thưởng tuần trước"));

        experts.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = top(a).findViewById(R.id.rv_view_user);
        assertTrue(Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 4));
        // None of this expert's four picks in reward "4" shows the loss label.
        assertFalse(shows(rows, "Thua"));
    }

    @Test
    public void unknownContestShowsTheRefusal() throws Exception {
        ActivityIntent a = start(ActivityIntent.class, ActivityIntent.createIntent(RuntimeEnvironment.getApplication(),
                ActivityIntent.FRAGMENT_REWARD_DETAILS).putExtra(ActivityIntent.EXTRA_REWARD_ID, "404"));
        // An id the server does not know yields a refusal dialog.
        assertTrue(Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("Giải thưởng không tồn tại", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void detailsKeepTheirRewardWhenRecreated() throws Exception {
        openDetails("3");
        ActivityController<?> c = controllers.get(controllers.size() - 1);
        // The details must reload their expert list and header from the reward id kept across
        // recreation.
        c.recreate();
        FragmentRewardDetails2 f = details((FragmentActivity) c.get());
        assertTrue(Backend.idleUntil(() -> f.mBinding.rvPlayerPro.getChildCount() == 2));
        assertTrue(shows(f.mBinding.layoutRewardMatch.getRoot(), "Liverpool"));
        assertTrue(shows(f.mBinding.layoutRewardBottom.getRoot(), "fan2"));
    }

    @Test
    public void finishedContestWithoutExpertsShowsNoWinner() throws Exception {
        State.Reward empty = new State.Reward();
        empty.id = "99";
        empty.type = "2";
        empty.title = "Thưởng tuần không ai chơi";
        empty.fromDay = -60;
        // Both days lie in the past, so the contest counts as finished.
        empty.toDay = -54;
        empty.status = "0";
        synchronized (state) {
            state.rewards.add(empty);
        }
        ActivityIntent a = start(ActivityIntent.class, ActivityIntent.createIntent(RuntimeEnvironment.getApplication(),
                ActivityIntent.FRAGMENT_REWARD_DETAILS).putExtra(ActivityIntent.EXTRA_REWARD_ID, "99"));
        FragmentRewardDetails2 f = details(a);
        assertTrue(Backend.idleUntil(() -> shows(f.mBinding.layoutRewardWeek.getRoot(), "Thưởng tuần không ai chơi")));
        assertEquals("0", f.mBinding.layoutRewardBottom.tvTotalPlayer.getText().toString());
        // With no experts the contest shows zero players and an empty winner name.
        assertEquals("", f.mBinding.layoutRewardBottom.tvWinnerName.getText().toString());
    }
}
