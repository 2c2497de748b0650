/*
 * Tests the livescore tab of the main screen against the backend's data. start saves a login,
 * opens the main screen and waits until the list has rows. Tests then tap day cells, filter
 * buttons and reload, and read the screen as flat text lists via Screens.texts. shown lays the
 * list out at 480 by 5000 so every row is bound, and appends the reload area's texts so empty and
 * failed states appear in the same list. Tests that move a match's kickoff or score change shared
 * State objects and restore the old values in finally blocks.
 */
package com.lanredor.mball.fragment2.livescore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.Screens;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.activity2.ActivityMain;
import com.lanredor.mball.backend.State;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.network.RequestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The livescore tab's day strip, filter menu, tour groups and one-minute refresh. */
@RunWith(RobolectricTestRunner.class)
public class FragmentTabLivescore3Test {
    /**
     * The text the tab shows when a day or filter leaves no rows.
     */
    private static final String NO_RESULT = "Không có dữ liệu";
    private ActivityController<ActivityMain> controller;
    private ActivityMain activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        Backend.start();
        UserManager.getInstance().setUserInfoLogin(null);
    }

    @After
    public void tearDown() {
        controller.destroy();
        UserManager.getInstance().setUserInfoLogin(null);
        Backend.start();
    }

    /** The main screen with a saved login, which opens on the livescore tab. */
    private void start() throws Exception {
        Screens.saveLogin(RuntimeEnvironment.getApplication(), "player1", "123456");
        controller = Robolectric.buildActivity(ActivityMain.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.rv_livescore);
        // Waits until the list is visible and has rows, so each test starts from today's matches
        // already loaded.
        assertTrue(Backend.idleUntil(() -> list.isShown() && list.getAdapter().getItemCount() > 0));
    }

    private View tab(int id) {
        // The list's grandparent is the tab's root, where the day cells, filter buttons and reload
        // views live.
        return ((View) list.getParent().getParent()).findViewById(id);
    }

    /** What the tab shows below the day strip, its list laid out tall enough for every row. */
    private List<String> shown() {
        // RecyclerView only creates children for the height it is given. An exact tall measure and
        // layout binds every row before its texts are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 5000);
        List<String> texts = Screens.texts(list);
        texts.addAll(Screens.texts(tab(R.id.layout_reload)));
        return texts;
    }

    private void pickDay(int id, String expected) throws Exception {
        tab(id).performClick();
        assertTrue(Backend.idleUntil(() -> shown().contains(expected)));
    }

    private static String day(int offset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        // Uses the default locale and zone, like Calendar.getInstance. For example, day(2,
        // "dd/MM") is the date two days from now.
        return new java.text.SimpleDateFormat(pattern).format(c.getTime());
    }

    @Test
    public void dayStripPicksADayAndItsMatchesShowByTour() throws Exception {
        start();
        // Index 0 is empty because DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. A Monday
        // is 2, which gives T2.
        String[] weekdays = {"", "CN", "T2", "T3", "T4", "T5", "T6", "T7"};
        int[] cells = {R.id.date_1, R.id.date_2, R.id.date_3, R.id.date_4, R.id.date_5, R.id.date_6, R.id.date_7};
        // Cell i is today plus i - 3 days, so date_1 is three days back and date_4 is today.
        // Today's cell shows a two-word label split into two texts.
        for (int i = 0; i < 7; i++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, i - 3);
            List<String> cell = Screens.texts(tab(cells[i]));
            assertEquals(i == 3 ? Arrays.asList("Hôm", "nay")
                    : Arrays.asList("" + c.get(Calendar.DATE), weekdays[c.get(Calendar.DAY_OF_WEEK)]), cell);
        }
        assertTrue(tab(R.id.date_4).isSelected());

        // date_2 is two days ago, a day with finished matches.
        pickDay(R.id.date_2, "Liverpool");
        assertTrue(tab(R.id.date_2).isSelected());
        assertFalse(tab(R.id.date_4).isSelected());
        // Each tour group gives its name and a count. Each match row then gives status, home name,
        // home score, away name, away score and action label. Empty strings are views with no
        // text.
        assertEquals(Arrays.asList(
                "Ngoại hạng Anh", "1", "FT", "Liverpool", "", "3", "Man City", "", "2", "Xem video", "",
                "Cúp C1 châu Âu", "1", "FT", "Barcelona", "", "2", "PSG", "", "0", "Tường thuật", ""), shown());

        pickDay(R.id.date_6, "Chelsea");
        // date_6 is two days ahead. An unplayed match shows its kickoff time and that day's date,
        // with no scores, and offers Dự đoán as its action.
        assertEquals(Arrays.asList("Ngoại hạng Anh", "1", "21:00\n" + day(2, "dd/MM"), "Chelsea", "", "Man City", "", "Dự đoán", ""),
                shown().subList(0, 9));

        // Child 0 is the tour header, so child 1 is the first match row.
        list.getChildAt(1).findViewById(R.id.layout_action).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityIntent.FRAGMENT_MATCH, intent.getStringExtra(ActivityIntent.EXTRA_FRAGMENT_NAME));
        assertEquals("116", intent.getStringExtra(ActivityIntent.EXTRA_MATCH_ID));
        assertEquals("TAB_DU_DOAN", intent.getStringExtra(ActivityIntent.EXTRA_MATCH_TAB));
    }

    @Test
    public void filterMenuKeepsMatchingRowsAndSaysWhenNoneIsLeft() throws Exception {
        start();
        pickDay(R.id.date_2, "Liverpool");
        pickDay(R.id.date_6, "Chelsea");

        // The played filter on a future day leaves nothing, so only NO_RESULT shows.
        tab(R.id.fab_played).performClick();
        assertEquals(Arrays.asList(NO_RESULT), shown());

        tab(R.id.fab_play_next).performClick();
        assertTrue(shown().contains("Chelsea"));
        assertFalse(shown().contains(NO_RESULT));
        // The filter button now in use is disabled.
        assertFalse(tab(R.id.fab_play_next).isEnabled());

        // Going back to the played filter and a past day shows rows again, so the filter is
        // applied to whichever day is picked.
        tab(R.id.fab_played).performClick();
        pickDay(R.id.date_2, "Liverpool");
        assertFalse(shown().contains(NO_RESULT));
    }

    @Test
    public void todayIsFetchedAgainEveryMinute() throws Exception {
        State.Match live = Backend.start().state().matches.get("108");
        long kickoff = live.kickoff;
        // Moving kickoff to now puts the live match in today's list.
        live.kickoff = System.currentTimeMillis();
        try {
            start();
            assertTrue(shown().contains("50'"));

            live.minute = "51";
            live.gh = 2;
            // Advancing the main looper 60 seconds fires the timed refresh. The score and minute
            // changed above show only after it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            assertTrue(Backend.idleUntil(() -> shown().contains("51'")));
            assertTrue(shown().containsAll(Arrays.asList("Chelsea", "2", "Liverpool")));
        } finally {
            // Puts back the kickoff, minute and home score that the other tests read for this
            // match.
            live.kickoff = kickoff;
            live.minute = "50";
            live.gh = 1;
        }
    }

    @Test
    public void rewardedMatchCarriesItsPrizeToTheMatchScreen() throws Exception {
        State.Match rewarded = Backend.start().state().matches.get("110");
        long kickoff = rewarded.kickoff;
        // Start of today plus one minute keeps kickoff on today, whatever the current time.
        rewarded.kickoff = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + 60000;
        try {
            start();
            // A one-element array lets the lambda hand back the row it found.
            View[] row = new View[1];
            assertTrue(Backend.idleUntil(() -> (row[0] = rewardRow()) != null));
            assertTrue(Screens.texts(row[0]).contains("Tottenham"));

            row[0].findViewById(R.id.layout_action).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals("110", intent.getStringExtra(ActivityIntent.EXTRA_MATCH_ID));
            // The prize text is passed to the match screen as an extra.
            assertEquals("500k", intent.getStringExtra(ActivityIntent.EXTRA_MONEY_REWARD));
        } finally {
            rewarded.kickoff = kickoff;
        }
    }

    /** The row that shows the prize icon, if any. */
    private View rewardRow() {
        // Lays out and binds every row before scanning them for the icon.
        shown();
        for (int i = 0; i < list.getChildCount(); i++) {
            View icon = list.getChildAt(i).findViewById(R.id.img_reward);
            if (icon != null && icon.isShown()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void failedDayOffersReloadThatLoadsIt() throws Exception {
        start();
        // Points the request helper at a local address where nothing listens, so loading the day
        // fails.
        System.setProperty(RequestHelper.SERVER_PROPERTY, "http://127.0.0.1:1");
        tab(R.id.date_1).performClick();
        assertTrue(Backend.idleUntil(() -> tab(R.id.btn_reload).isShown()));
        assertFalse(list.isShown());

        // After Backend.start the reload request reaches a working backend again.
        Backend.start();
        tab(R.id.btn_reload).performClick();
        assertTrue(Backend.idleUntil(() -> shown().contains("Arsenal")));
        assertFalse(tab(R.id.btn_reload).isShown());
    }

    @Test
    public void tabGivenANewViewListsTheDayAgain() throws Exception {
        start();
        FragmentManager pages = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager();
        Fragment tab = pages.getFragments().stream().filter(f -> f instanceof FragmentTabLivescore3).findFirst().get();
        // Detaching and attaching destroys and rebuilds the fragment's view. The new list must
        // therefore be read from tab.getView(), not the old field.
        pages.beginTransaction().detach(tab).commitNow();
        pages.beginTransaction().attach(tab).commitNow();

        list = tab.getView().findViewById(R.id.rv_livescore);
        assertTrue(Backend.idleUntil(() -> list.isShown() && list.getAdapter().getItemCount() > 0));
    }
}
