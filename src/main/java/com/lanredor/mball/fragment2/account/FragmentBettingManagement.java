/*
 * Shows the user's betting history as one card per match, each holding a row per bet. Pages are
 * loaded from the LiveScoreAPI history endpoint using the session and user ids. onViewCreated
 * resets paging and the card map, then downloadData fetches the current page. displayData lists
 * in-progress matches before finished ones, creates a card the first time a team pair appears and
 * appends a bet row to it. mapMatchIdToLayout and currentPage persist across pages, so bets from a
 * later page join cards made earlier.
 */
package com.lanredor.mball.fragment2.account;

import android.graphics.Color;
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

import com.lanredor.football.R;
import com.lanredor.mball.api.LiveScoreAPI;
import com.lanredor.mball.api.Utils;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.betting.BettingHistoryMatch;
import com.lanredor.mball.entity2.betting.GetBettingHistoryResponse;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.util.MyLog;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentBettingManagement extends Fragment {

    /**
     * Page to fetch next. It advances only after a successful response, so a failed page is
     * fetched again from the load-more button.
     */
    int currentPage = 1;
    DialogLoading mDialogLoading;
    /**
     * Maps the concatenated home and away team ids to the card already added to layout_content, so
     * bets for the same pair share one card.
     */
    HashMap<String, View> mapMatchIdToLayout = new HashMap<>();

    public static FragmentBettingManagement getInstance() {
        FragmentBettingManagement fragment = new FragmentBettingManagement();
        return fragment;
    }

    public FragmentBettingManagement() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_betting_management, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        // Reset for each new view, because the old cards and page count belong to the previous
        // view's layout_content.
        currentPage = 1;
        mapMatchIdToLayout.clear();
        downloadData();
    }

    private void initUI() {
        // A null listener still makes the root clickable, so touches on its background are
        // consumed here.
        getView().setOnClickListener(null);

        mDialogLoading = new DialogLoading(getActivity());
        getView().findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        ((TextView) getView().findViewById(R.id.tv_title)).setText(R.string.betting_management);

        getView().findViewById(R.id.layout_load_more).findViewById(R.id.btn_load_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadData();
            }
        });
    }

    private void downloadData() {
        // The loading dialog appears only for the first page. Later pages show just the spinner in
        // the load-more area, and the button is hidden so it can't be tapped twice.
        if (currentPage == 1) {
            mDialogLoading.show();
        }
        getView().findViewById(R.id.layout_load_more).findViewById(R.id.btn_load_more).setVisibility(View.GONE);
        getView().findViewById(R.id.layout_load_more).findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
        LiveScoreAPI bettingAPI = Utils.newRetrofit().create(LiveScoreAPI.class);
        Call<GetBettingHistoryResponse> call = bettingAPI.getBettingHistory(currentPage, UserManager.getInstance().getSessionId(), UserManager.getInstance().getUserId());
        call.enqueue(new Callback<GetBettingHistoryResponse>() {
            @Override
            public void onResponse(Call<GetBettingHistoryResponse> call, Response<GetBettingHistoryResponse> response) {
                // Replies after the fragment stops being visible are ignored, leaving the page
                // count and views unchanged.
                if (!isVisible())
                    return;
                mDialogLoading.dismiss();
                getView().findViewById(R.id.layout_load_more).findViewById(R.id.btn_load_more).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.layout_load_more).findViewById(R.id.pb_loading).setVisibility(View.GONE);
                // checkNoErrorShowDialog decides whether the response succeeded and shows its own
                // error dialog otherwise. Only a success renders and advances the page.
                if (Utils.checkNoErrorShowDialog(response, getActivity())) {
                    displayData(response.body());
                    currentPage++;
                    // The load-more area stays visible only while a page holds finished matches.
                    // An empty done list is treated as the last page, even if doing had entries.
                    if (response.body().getData().getDone().size() > 0)
                        getView().findViewById(R.id.layout_load_more).setVisibility(View.VISIBLE);
                    else
                        getView().findViewById(R.id.layout_load_more).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<GetBettingHistoryResponse> call, Throwable t) {
                if (!isVisible())
                    return;
                mDialogLoading.dismiss();
                getView().findViewById(R.id.layout_load_more).findViewById(R.id.btn_load_more).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.layout_load_more).findViewById(R.id.pb_loading).setVisibility(View.GONE);
                MyLog.log(t.getLocalizedMessage());
                // The page is not advanced, so tapping load more retries the same page.
                Utils.showDialogError(getActivity(), t);
            }
        });
    }

    private void displayData(GetBettingHistoryResponse getBettingHistoryResponse) {
        ArrayList<BettingHistoryMatch> listMatch = new ArrayList<>();
        //add matchId still live first
        listMatch.addAll(getBettingHistoryResponse.getData().getDoing());
        listMatch.addAll(getBettingHistoryResponse.getData().getDone());
        for (int i = 0; i < listMatch.size(); i++) {
            BettingHistoryMatch matchInfo = listMatch.get(i);
            // Kickoff is rewritten in place before display: each slash becomes a dash and ":00" is
            // appended, e.g. "14/06 20:30" becomes "14-06 20:30:00". The formatters in
            // createLayoutMatch read this rewritten value.
            matchInfo.setKickoff((matchInfo.getKickoff() + ":00").replaceAll("/", "-"));
            // A card is made only the first time a team pair appears, on this page or an earlier
            // one. Every entry then gets its own bet row, whether its card is new or not.
            if (mapMatchIdToLayout.get(matchInfo.getTeamHomeId() + matchInfo.getTeamAwayId()) == null) {
                createLayoutMatch(matchInfo);
            }
            addThachDauInfo(matchInfo);
        }
    }

    /**
     * Adds the card to layout_content and registers it in the map before filling it, because
     * addThachDauInfo looks it up by the same key right afterwards.
     */
    private void createLayoutMatch(BettingHistoryMatch matchInfo) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout layoutContent = (LinearLayout) getView().findViewById(R.id.layout_content);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View layoutMatch = inflater.inflate(R.layout.item_management, null);
        layoutContent.addView(layoutMatch, lp);
        mapMatchIdToLayout.put(matchInfo.getTeamHomeId() + matchInfo.getTeamAwayId(), layoutMatch);

        ((TextView) layoutMatch.findViewById(R.id.tv_name_home)).setText(matchInfo.getTeamHomeName());
        ((TextView) layoutMatch.findViewById(R.id.tv_name_away)).setText(matchInfo.getTeamAwayName());
        ((ImageView) layoutMatch.findViewById(R.id.img_flag_home)).setImageURI(Uri.parse(matchInfo.getTeamHomeLogo()));
        ((ImageView) layoutMatch.findViewById(R.id.img_flag_away)).setImageURI(Uri.parse(matchInfo.getTeamAwayLogo()));
        ((TextView) layoutMatch.findViewById(R.id.tv_time_or_result_small)).setText(com.lanredor.mball.util.Utils.formatDateToMonthDay(matchInfo.getKickoff()));
        // Status "0" shows the kickoff hour and minutes, and "7" shows the score. For any other
        // status the big text keeps the layout's content.
        if (matchInfo.getMatchStatus().equals("0"))
            ((TextView) layoutMatch.findViewById(R.id.tv_time_or_result_big)).setText(com.lanredor.mball.util.Utils.formatDateToHourMinutes(matchInfo.getKickoff()));
        else if (matchInfo.getMatchStatus().equals("7"))
            ((TextView) layoutMatch.findViewById(R.id.tv_time_or_result_big)).setText(matchInfo.getGoalHome() + " - " + matchInfo.getGoalAway());
    }

    /**
     * Appends one bet row to the card found by the team-pair key, so that card must already exist.
     * Rows stack in arrival order with a 5 dp gap.
     */
    private void addThachDauInfo(BettingHistoryMatch matchInfo) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout llMatchContainer = (LinearLayout) mapMatchIdToLayout.get(matchInfo.getTeamHomeId() + matchInfo.getTeamAwayId()).findViewById(R.id.layout_match_container);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = com.lanredor.mball.util.Utils.dp2px(getActivity(), 5);
        View match = inflater.inflate(R.layout.item_sub_management, null);
        ((TextView) match.findViewById(R.id.tv_money)).setTextColor(Color.parseColor("#129fdd"));
        match.findViewById(R.id.tv_money).setBackgroundColor(Color.TRANSPARENT);
        llMatchContainer.addView(match, lp);


        String oddResult = matchInfo.getOddResult();
        TextView tvStatus = ((TextView) match.findViewById(R.id.tv_status));

        // A null oddResult marks an unsettled bet with the time icon. "loose", "draw" and "win"
        // each get their own label and icon, and any other value leaves tv_status as inflated.
        if (oddResult == null) {
            tvStatus.setText("Cược");
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_time, 0, 0, 0);
        } else if (oddResult.equals("loose")) {
            tvStatus.setText("Thua");
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_loser_2, 0, 0, 0);
        } else if (oddResult.equals("draw")) {
            tvStatus.setText("Hòa");
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_deuce, 0, 0, 0);
        } else if (oddResult.equals("win")) {
            tvStatus.setText("Thắng");
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_winner_2, 0, 0, 0);
        }

        // Settled bets show oddPointResult and unsettled ones show oddPoint, both in thousands.
        // 10000 gives 10.0f, then "10.0k", then "10k"; 2500 stays "2.5k".
        if (oddResult != null)
            ((TextView) match.findViewById(R.id.tv_money)).setText((matchInfo.getOddPointResult().intValue() * 1.0f / 1000.0f + "k").replace(".0k", "k"));
        else
            ((TextView) match.findViewById(R.id.tv_money)).setText((matchInfo.getOddPoint().intValue() * 1.0f / 1000.0f + "k").replace(".0k", "k"));

        ((TextView) match.findViewById(R.id.tv_battle_name)).setText("Kèo: " + matchInfo.getOddChoose() + " " + matchInfo.getOddName());
        ((TextView) match.findViewById(R.id.tv_battle_pair)).setText(Html.fromHtml("Tỷ lệ ăn <b>" + matchInfo.getOddScore() + "</b>"));
    }
}
