/*
 * Builds one tour holding one match, gives it to a LiveScoreAdapter and inflates the row at
 * position 0 under Robolectric. It then checks the row's number label, the prediction icon's
 * resource and the match stored on the clip view.
 */
package com.lanredor.mball.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.entity.Match;
import com.lanredor.mball.entity.MatchTour;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older livescore tabs' adapter, which no screen started today shows: its rows alone. */
@RunWith(RobolectricTestRunner.class)
public class LiveScoreAdapterTest {

    @Test
    public void drawsAToursFirstMatchWithItsHeaderAndPredictionLink() {
        Match match = new Match();
        // Status, kickoff and total odds are the only match fields set, and the row's assertions
        // depend on these values.
        match.setStatus("0");
        match.setKickOff("20:00 12/06");
        match.setTotal_odds(3);
        MatchTour tour = new MatchTour();
        tour.setTitle("Ngoại hạng Anh");
        tour.setMatchList(new ArrayList<>(Arrays.asList(match)));
        LiveScoreAdapter adapter = new LiveScoreAdapter(RuntimeEnvironment.getApplication());
        adapter.setListMatchTour(new ArrayList<>(Arrays.asList(tour)));

        // Passing null as convertView makes the adapter inflate a fresh row; the FrameLayout only
        // serves as the parent the inflater needs.
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        // With one match in the only tour, position 0 shows the label "1".
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_number)).getText().toString());
        ImageView icon = row.findViewById(R.id.img_live_score);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // getCreatedFromResId compares the resource the drawable was loaded from, not its pixels.
        assertEquals(R.drawable.ic_du_doan, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The same Match instance is expected under the tag_object key of the clip view.
        assertEquals(match, row.findViewById(R.id.fl_view_rate_report_clip).getTag(R.id.tag_object));
    }
}
