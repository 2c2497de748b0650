/*
 * Opens TeamDetailsActivity for team 1 and compares what it shows with counts from the backend
 * State: schedule rows against every match the team plays, next-match views against its unstarted
 * ones. Fixed texts cover the header, form, table and top players. The second test recreates the
 * activity and checks it holds one fragment that still shows the team.
 */
package com.lanredor.mball.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.backend.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The team screen, its header and tabs. */
@RunWith(RobolectricTestRunner.class)
public class TeamDetailsActivityTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void teamShowsHeaderScheduleNextMatchesFormTablePlayersAndNews() throws Exception {
        State state = Backend.start().state();
        Intent intent = new Intent().putExtra(TeamDetailsActivity.EXTRA_TEAM_ID, "1");
        View activity = Robolectric.buildActivity(TeamDetailsActivity.class, intent).setup().get().getWindow().getDecorView();
        ViewGroup players = activity.findViewById(R.id.ll_top_player_container);
        // The top players filling in is taken as the sign that the team data has arrived, before
        // any text is read.
        assertTrue(Backend.idleUntil(() -> players.getChildCount() > 0));

        assertEquals("Arsenal", text(activity, R.id.tv_team_name));
        // Every match with team 1 at home or away; the schedule list must hold exactly that many
        // rows.
        long games = state.matches.values().stream().filter(m -> m.home.equals("1") || m.away.equals("1")).count();
        assertEquals(games, ((ListView) activity.findViewById(R.id.lv_team_schedule)).getAdapter().getCount());
        long next = state.matches.values().stream()
                .filter(m -> !m.started() && (m.home.equals("1") || m.away.equals("1"))).count();
        assertEquals(next, ((ViewGroup) activity.findViewById(R.id.ll_next_matches_container)).getChildCount());
        // The first form cell holds one of three single letters, whichever result it was.
        assertTrue(text(activity, R.id.tv_performance_1).matches("[TBH]"));
        assertEquals("Ngoại hạng Anh", text(activity, R.id.tv_tourname_match));
        assertEquals("Hạng", text(activity, R.id.tv_score_text_1));
        assertEquals("Bukayo Saka", text(players.getChildAt(0), R.id.tv_playername));
        assertTrue(((ListView) activity.findViewById(R.id.lv_team_news)).getAdapter().getCount() > 0);

        // The news tab shows its layout and hides the schedule layout.
        activity.findViewById(R.id.tv_tab_team_news).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_team_news).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_team_schedule).getVisibility());
    }

    @Test
    public void aRecreatedScreenShowsItsTeamOnce() throws Exception {
        Backend.start();
        Intent intent = new Intent().putExtra(TeamDetailsActivity.EXTRA_TEAM_ID, "1");
        TeamDetailsActivity activity = Robolectric.buildActivity(TeamDetailsActivity.class, intent).setup().recreate().get();
        // One fragment after recreate means no fresh team fragment was added beside the restored
        // one.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(Backend.idleUntil(() -> text(activity.getWindow().getDecorView(), R.id.tv_team_name).equals("Arsenal")));
    }
}
