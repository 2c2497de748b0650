/*
 * Opens the match screen for a match id and an optional tab, either through ActivityIntent as the
 * livescore does or through MatchActivity as a push message does. Tests read its header and its
 * four tab fragments as flat text lists. header is empty until the home name is set, so polling
 * its size tells when the match has loaded; open also stops on an alert, so an error reply ends
 * the wait. page lays a tab's list out tall enough to bind every row before reading. Later tests
 * cover loading the prediction tab again, recreating the activity, and two match screens in one
 * activity.
 */
package com.lanredor.mball.fragment2.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.Screens;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.firebase.activity.MatchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/** The match screen's header and four tabs, opened from the livescore or a push message. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMatchTest {
    /**
     * The wildcard lets this field hold either ActivityIntent or MatchActivity.
     */
    private ActivityController<? extends FragmentActivity> controller;
    private FragmentMatch match;

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /** The match screen as a tap on a livescore row opens it. */
    private void open(String matchId, String tab) throws Exception {
        Intent intent = ActivityIntent.createIntent(RuntimeEnvironment.getApplication(), ActivityIntent.FRAGMENT_MATCH)
                .putExtra(ActivityIntent.EXTRA_MATCH_ID, matchId);
        // With no tab extra the screen opens on page 0.
        if (tab != null) {
            intent.putExtra(ActivityIntent.EXTRA_MATCH_TAB, tab);
        }
        controller = Robolectric.buildActivity(ActivityIntent.class, intent).setup();
        match = (FragmentMatch) controller.get().getSupportFragmentManager().findFragmentById(R.id.content_container);
        // A size above 2 can only be the full four-item header. An alert ends the wait for error
        // replies.
        assertTrue(Backend.idleUntil(() -> header().size() > 2 || ShadowAlertDialog.getLatestAlertDialog() != null));
    }

    private String text(int id) {
        return ((TextView) match.getView().findViewById(id)).getText().toString();
    }

    private List<String> header() {
        // Gives home name, big time or result, small time or status, and away name. subList(0, 0)
        // empties the list while the home name is still blank.
        return Arrays.asList(text(R.id.tv_name_home), text(R.id.tv_time_or_result_big), text(R.id.tv_time_or_result_small),
                text(R.id.tv_name_away)).subList(0, text(R.id.tv_name_home).isEmpty() ? 0 : 4);
    }

    /** A tab's texts, its list (if any) laid out tall enough for every row. */
    private List<String> page(android.support.v4.app.Fragment tab, int listId) {
        View list = tab.getView().findViewById(listId);
        // Callers pass 0 for tabs read without forcing a layout. No view matches that id, so list
        // is null and this step is skipped.
        if (list != null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 3000);
        }
        return Screens.texts(tab.getView());
    }

    private static String kickoff(String matchId) {
        // Formats kickoff with the default zone, the way the head-to-head rows show their dates.
        return new java.text.SimpleDateFormat("dd/MM/yyyy").format(Backend.start().state().matches.get(matchId).kickoff);
    }

    @Test
    public void finishedMatchFillsHeaderAndFourTabsAndOpensTheNamedTab() throws Exception {
        open("101", FragmentMatch.TAB_TIN_TUC);

        assertEquals(Arrays.asList("Arsenal", "2 - 1", "FT", "Chelsea"), header());
        // TAB_TIN_TUC is page 2, whose tab label is tv_tab_3.
        assertEquals(2, ((ViewPager) match.getView().findViewById(R.id.vp_match)).getCurrentItem());
        assertTrue(match.getView().findViewById(R.id.tv_tab_3).isSelected());
        assertFalse(match.getView().findViewById(R.id.tv_tab_1).isSelected());
        assertFalse(match.getView().findViewById(R.id.tv_title).isShown());

        // standings (rank, played, points), head to head counted from each past home side, form
        assertEquals(Arrays.asList("Ngoại hạng Anh", "2", "24", "53", "4", "24", "45", "0", "1", "1",
                "Ngoại hạng Anh", "Arsenal", "1 - 1\n" + kickoff("120"), "Chelsea",
                "Ngoại hạng Anh", "Chelsea", "0 - 2\n" + kickoff("123"), "Arsenal", "H", "T", "H", "B"),
                page(match.fragmentPhanTich, 0));
        assertEquals(Arrays.asList("Châu Âu", "Arsenal", "Hòa", "Chelsea", "2.10", "3.30", "3.40"),
                page(match.fragmentDuDoan, 0).subList(0, 7));
        assertEquals(Arrays.asList("Arsenal thắng kịch tính Chelsea trong trận derby London", "Ngoại hạng Anh"),
                page(match.fragmentTinTuc, R.id.rv_news).subList(0, 2));
        assertEquals(Arrays.asList("Bắt đầu trận đấu", "Bukayo Saka", "Martin Ødegaard", "12'", "34'", "Enzo Fernández", "",
                "Hết hiệp 1", "58'", "Cole Palmer", "", "Kai Havertz", "Declan Rice", "77'", "William Saliba", "", "88'",
                "Kết thúc trận đấu"), page(match.fragmentTuongThuat, R.id.rv_tuong_thuat));
    }

    @Test
    public void liveAndHalfTimeHeadersShowMinuteOrHT() throws Exception {
        open("108", null);
        assertEquals(Arrays.asList("Chelsea", "1 - 0", "50'", "Liverpool"), header());
        assertEquals(0, ((ViewPager) match.getView().findViewById(R.id.vp_match)).getCurrentItem());
        // open overwrites controller, so the first screen is destroyed here; tearDown only
        // destroys the last one.
        controller.destroy();

        open("109", FragmentMatch.TAB_TUONG_THUAT);
        assertEquals(Arrays.asList("Man City", "1 - 1", "HT", "Arsenal"), header());
        // TAB_TUONG_THUAT is page 3.
        assertEquals(3, ((ViewPager) match.getView().findViewById(R.id.vp_match)).getCurrentItem());
    }

    @Test
    public void unknownMatchShowsTheServersMessage() throws Exception {
        open("999", null);
        // The server's error text is shown in an alert, and the header stays empty.
        assertEquals("Trận đấu không tồn tại", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(header().isEmpty());
    }

    @Test
    public void pushMessageOpensTheSameScreenAndNothingWithoutAMatch() throws Exception {
        // MatchActivity takes the id from the match_id extra and places the fragment in
        // android.R.id.content.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class).putExtra("match_id", "116");
        controller = Robolectric.buildActivity(MatchActivity.class, intent).setup();
        match = (FragmentMatch) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(Backend.idleUntil(() -> header().size() == 4));
        assertEquals("Chelsea", header().get(0));
        // A match not yet started shows its kickoff time in the big slot.
        assertEquals("21:00", header().get(1));
        assertTrue(page(match.fragmentDuDoan, 0).contains("Châu Á"));
        controller.destroy();

        // With no match id, MatchActivity finishes at once.
        controller = Robolectric.buildActivity(MatchActivity.class).setup();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void predictionTabShownAgainListsEachMarketOnce() throws Exception {
        open("101", null);
        android.view.ViewGroup markets = match.fragmentDuDoan.getView().findViewById(R.id.ll_odd_container);
        int rows = markets.getChildCount();
        assertTrue(rows > 0);

        // Setting the same match again rebuilds the markets rather than appending to them, and
        // shows no reload view.
        match.fragmentDuDoan.setMatch(match.fragmentDuDoan.mMatch);
        assertEquals(rows, markets.getChildCount());
        assertFalse(match.fragmentDuDoan.getView().findViewById(R.id.layout_reload).isShown());
    }

    @Test
    public void recreatedScreenShowsTheSameMatchAndTab() throws Exception {
        open("101", FragmentMatch.TAB_TIN_TUC);
        controller.recreate();
        // the restored screen, first in the container
        match = (FragmentMatch) controller.get().getSupportFragmentManager().getFragments().get(0);
        // Waits for the restored fragment to load the match again, or to show an alert.
        assertTrue(Backend.idleUntil(() -> header().size() == 4 || ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals(Arrays.asList("Arsenal", "2 - 1", "FT", "Chelsea"), header());
        assertEquals(2, ((ViewPager) match.getView().findViewById(R.id.vp_match)).getCurrentItem());
        assertEquals("Châu Âu", page(match.fragmentDuDoan, 0).get(0));
    }

    @Test
    public void secondMatchScreenInTheSameActivityHasItsOwnPages() throws Exception {
        open("101", null);
        FragmentMatch first = match;
        // A second match screen for 108 goes into the same container as the first.
        match = FragmentMatch.getInstance("108");
        controller.get().getSupportFragmentManager().beginTransaction().add(R.id.content_container, match).commit();
        assertTrue(Backend.idleUntil(() -> header().size() == 4));

        assertEquals(Arrays.asList("Chelsea", "1 - 0", "50'", "Liverpool"), header());
        // Each screen's prediction page hangs from its own ViewPager, so the two screens do not
        // share tab fragments.
        assertSame(match.getView().findViewById(R.id.vp_match), match.fragmentDuDoan.getView().getParent());
        assertSame(first.getView().findViewById(R.id.vp_match), first.fragmentDuDoan.getView().getParent());
    }
}
