/*
 * Shows the analysis page for one match once setMatch supplies it: the two teams' table positions,
 * a head-to-head tally with one row per past meeting, and recent-form icons for each side. Nothing
 * is drawn before setMatch, which FragmentMatch calls after the download. Every display step finds
 * its views through getView(), so the view must already exist. The two inner holder classes bind
 * row and form views by id with ButterKnife.
 */
package com.lanredor.mball.fragment2.match;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.lanredor.football.R;
import com.lanredor.mball.entity2.match.LichSuDoiDau;
import com.lanredor.mball.entity2.match.Match;
import com.lanredor.mball.entity2.match.Performance;
import com.lanredor.mball.entity2.match.ViTriXepHang;

import java.util.ArrayList;
import java.util.List;

public class FragmentPhanTich extends Fragment {

    Match mMatch;

    public static
    FragmentPhanTich getInstance() {
        FragmentPhanTich f = new FragmentPhanTich();
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phan_tich, container, false);
        return view;
    }

    /**
     * Ranks are drawn only when the list has at least two entries, because displayTeamScore reads
     * indexes 0 and 1. Head-to-head and form are always drawn.
     */
    public
    void setMatch(Match match) {
        mMatch = match;
        if (mMatch.getViTriXepHangList().size() >= 2) {
            displayTeamScore();
        }
        displayLichSuDoiDau();
        displayPerformance();
    }

    private
    void displayTeamScore() {
        ((TextView) getView().findViewById(R.id.tv_tour_name)).setText(mMatch.getMatchInfo().getTourname());

        // Index 0 is shown as the home side and index 1 as the away side. Numbers are turned into
        // text by appending an empty string.
        ViTriXepHang scoreHome = mMatch.getViTriXepHangList().get(0);
        ((TextView) getView().findViewById(R.id.tv_rank_home)).setText(scoreHome.getOrdering() + "");
        ((TextView) getView().findViewById(R.id.tv_hieu_so_home)).setText(scoreHome.getPt() + "");
        ((TextView) getView().findViewById(R.id.tv_score_home)).setText(scoreHome.getPts() + "");

        ViTriXepHang scoreAway = mMatch.getViTriXepHangList().get(1);
        ((TextView) getView().findViewById(R.id.tv_rank_away)).setText(scoreAway.getOrdering() + "");
        ((TextView) getView().findViewById(R.id.tv_hieu_so_away)).setText(scoreAway.getPt() + "");
        ((TextView) getView().findViewById(R.id.tv_score_away)).setText(scoreAway.getPts() + "");
    }

    private
    void displayLichSuDoiDau() {
        // Tallies are taken from the home and away goals of each row. Meetings ending 2-1, 1-1 and
        // 0-3 give win1 = 1, draw = 1 and win2 = 1.
        int win1 = 0, win2 = 0, draw = 0;
        try {
            ArrayList<LichSuDoiDau> list = mMatch.getLichSuDoiDauList();
            for (int i = 0; i < list.size(); i++) {
                int goalHome = Integer.parseInt(list.get(i).getGoalHome());
                int goalAway = Integer.parseInt(list.get(i).getGoalAway());
                if (goalHome > goalAway) {
                    win1++;
                }
                else if (goalHome == goalAway) {
                    draw++;
                }
                else {
                    win2++;
                }
            }

        }
        catch (Exception e) {
            // A goal that is not a number stops the tally at that row. The counts up to that point
            // are still shown.
            e.printStackTrace();
        }

        ((TextView) getView().findViewById(R.id.tv_win_1)).setText(win1 + "");
        ((TextView) getView().findViewById(R.id.tv_win_2)).setText(win2 + "");
        ((TextView) getView().findViewById(R.id.tv_draw)).setText(draw + "");

        LinearLayout layoutLichSuDoiDau = (LinearLayout) getView().findViewById(R.id.layout_lich_su_doi_dau);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        ArrayList<LichSuDoiDau> list = mMatch.getLichSuDoiDauList();
        for (int i = 0; i < list.size(); i++) {
            LichSuDoiDau lichSuDoiDau = list.get(i);
            // Inflated with no parent; addView below attaches it with full-width, wrap-height
            // parameters.
            View itemView = inflater.inflate(R.layout.item_lich_su_doi_dau, null);
            LichSuDoiDauViewholder holder = new LichSuDoiDauViewholder(itemView);
            holder.tvTourName.setText(lichSuDoiDau.getTourname());
            holder.tvNameHome.setText(lichSuDoiDau.getTeamHomeName());
            holder.tvNameAway.setText(lichSuDoiDau.getTeamAwayName());
            holder.imgFlagHome.setImageURI(Uri.parse(lichSuDoiDau.getLogoHome()));
            holder.imgFlagAway.setImageURI(Uri.parse(lichSuDoiDau.getLogoAway()));
            // The score is shown large, with the kickoff text on the next line; Html.fromHtml
            // turns the tags into styling.
            String time = "<big>" + lichSuDoiDau.getGoalHome() + " - " + lichSuDoiDau.getGoalAway() + "</big><br/>" +
                    lichSuDoiDau.getKickoff();
            holder.tvTime.setText(Html.fromHtml(time));

            layoutLichSuDoiDau.addView(itemView, lp);

            // The last row hides its divider so the list ends without a trailing line.
            if (i == list.size() - 1) {
                holder.lineBottom.setVisibility(View.GONE);
            }
        }
    }

    private
    void displayPerformance() {
        // The home and away form blocks share one layout shape, so the same helper fills each.
        displayPerformance(getView().findViewById(R.id.layout_performance_home), mMatch.getPerformanceHome());
        displayPerformance(getView().findViewById(R.id.layout_performance_away), mMatch.getPerformanceAway());
    }

    private
    void displayPerformance(View layoutPerformance, ArrayList<Performance> perList) {
        PerformanceViewHolder holder = new PerformanceViewHolder(layoutPerformance);
        // Runs over the five slots. Results past the fifth are ignored, and slots with no result
        // keep their layout state.
        for (int i = 0; i < holder.perViews.size(); i++) {
            if (i < perList.size()) {
                Performance performance = perList.get(i);
                // "T" shows img_per_win, "H" shows img_per_deuce and "B" shows img_per_lose. Any
                // other value shows no icon in that slot.
                if (performance.htr.equals("T")) {
                    holder.perViews.get(i).findViewById(R.id.img_per_win).setVisibility(View.VISIBLE);
                }
                else if (performance.htr.equals("H")) {
                    holder.perViews.get(i).findViewById(R.id.img_per_deuce).setVisibility(View.VISIBLE);
                }
                else if (performance.htr.equals("B")) {
                    holder.perViews.get(i).findViewById(R.id.img_per_lose).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Wraps one inflated head-to-head row; the constructor binds its fields at once.
     */
    class LichSuDoiDauViewholder {
        View itemView;

        @BindView(R.id.tv_tour_name)
        TextView tvTourName;

        @BindView(R.id.tv_name_home)
        TextView tvNameHome;

        @BindView(R.id.tv_name_away)
        TextView tvNameAway;

        @BindView(R.id.img_flag_home)
        ImageView imgFlagHome;

        @BindView(R.id.img_flag_away)
        ImageView imgFlagAway;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.line_bottom)
        View lineBottom;

        public LichSuDoiDauViewholder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Wraps one team's form block so its five slot views can be reached by index.
     */
    class PerformanceViewHolder {
        View itemView;
        @BindViews({R.id.item_performance_1, R.id.item_performance_2, R.id.item_performance_3, R.id.item_performance_4, R.id.item_performance_5})
        List<View> perViews;


        public PerformanceViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }


    }
}
