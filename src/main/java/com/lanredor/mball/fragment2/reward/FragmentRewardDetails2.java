/*
 * Shows the details of one reward: it downloads them by reward id, fills either the week or the
 * match header, lists the experts in a RecyclerView, builds a numbered rules list and sets the
 * bottom bar by the reward status. The id comes from getInstance and is restored from the
 * arguments in onViewCreated before initUI and downloadData run, so both see it. initUI must run
 * before the request, because the callbacks dismiss the loading dialog it creates. Two tab buttons
 * switch between the experts list and the rules layout, and the shared currentTab field tracks
 * which one is active.
 */
package com.lanredor.mball.fragment2.reward;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.activity.databinding.FragmentRewardDetails2Binding;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.adapter2.RewardPlayerAdapter;
import com.lanredor.mball.api.RewardAPI;
import com.lanredor.mball.api.Utils;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.reward.Expert;
import com.lanredor.mball.entity2.reward.GetRewardDetailsData;
import com.lanredor.mball.entity2.reward.GetRewardDetailsResponse;
import com.lanredor.mball.entity2.reward.Inforeward;
import com.lanredor.mball.entity2.reward.RuleList;
import com.lanredor.mball.eventbus.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentRewardDetails2 extends Fragment {

    /**
     * Set directly by getInstance. When the system recreates the fragment with the default
     * constructor, this is empty, and onViewCreated reads it back from the arguments.
     */
    String rewardId;

    /**
     * This sets rewardId on the new instance and keeps it in the arguments, from which a recreated
     * instance reads it back; it is sent in the details request and handed to the experts adapter.
     */
    public static FragmentRewardDetails2 getInstance(String rewardId) {
        FragmentRewardDetails2 fragmentRewardDetails2 = new FragmentRewardDetails2();
        fragmentRewardDetails2.rewardId = rewardId;
        Bundle args = new Bundle();
        args.putString("rewardId", rewardId);
        fragmentRewardDetails2.setArguments(args);
        return fragmentRewardDetails2;
    }

    /**
     * Binding of fragment_reward_details_2, created in onCreateView; the view lookups below go
     * through it or through getView().
     */
    FragmentRewardDetails2Binding mBinding;
    /**
     * Created in initUI, shown just before the details request is enqueued and dismissed in its
     * callbacks.
     */
    DialogLoading mDialogLoading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_reward_details_2, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated instance has no field value, so the id is taken from the arguments stored by
        // getInstance; this must happen before downloadData, which sends it.
        if (rewardId == null) {
            rewardId = getArguments().getString("rewardId");
        }
        initUI();
        downloadData();
    }

    private void initUI() {
        // Setting even a null listener makes the root clickable, so taps are not passed through to
        // views beneath this fragment.
        getView().setOnClickListener(null);
        mDialogLoading = new DialogLoading(getActivity());
        mBinding.imgClose.setOnClickListener(v -> getActivity().onBackPressed());

        // The week and match headers each contain their own bottom bar; both are hidden so that
        // only the fragment-level layoutRewardBottom, filled in displayData, is shown.
        mBinding.layoutRewardWeek.layoutRewardBottom.getRoot().setVisibility(View.GONE);
        mBinding.layoutRewardMatch.layoutRewardBottom.getRoot().setVisibility(View.GONE);
        // Each tab button stores, under R.id.tag_id, the id of the panel it reveals; mOnClickTab
        // reads that tag to hide and show the matching view.
        mBinding.btnTabPros.setTag(R.id.tag_id, R.id.rv_player_pro);
        mBinding.btnTabPros.setOnClickListener(mOnClickTab);
        mBinding.btnTabRules.setTag(R.id.tag_id, R.id.layout_rules);
        mBinding.btnTabRules.setOnClickListener(mOnClickTab);
        // The experts tab starts as the selected one, so the first click hides the experts list
        // before showing the clicked tab's panel.
        currentTab = mBinding.btnTabPros;
    }

    /**
     * The highlighted tab button; its tag names the panel that is visible now.
     */
    View currentTab;
    /**
     * Restyles the old tab as inactive and hides its panel, then styles the clicked tab as active
     * and shows its panel. Clicking the tab that is already selected hides and then reshows the
     * same panel, so it stays visible.
     */
    View.OnClickListener mOnClickTab = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((TextView) currentTab).setTextColor(Color.parseColor("#597a96"));
            ((TextView) currentTab).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.line_white);
            // setTag stored the id as an Integer, so the cast unboxes it back into a view id for
            // findViewById.
            getView().findViewById((int) currentTab.getTag(R.id.tag_id)).setVisibility(View.GONE);

            currentTab = v;
            ((TextView) currentTab).setTextColor(Color.parseColor("#12aaeb"));
            ((TextView) currentTab).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.line_blue);
            getView().findViewById((int) currentTab.getTag(R.id.tag_id)).setVisibility(View.VISIBLE);
        }
    };

    private void downloadData() {
        // A new Retrofit client is built for each request, and the details are fetched by
        // rewardId.
        RewardAPI rewardAPI = Utils.newRetrofit().create(RewardAPI.class);
        Call<GetRewardDetailsResponse> call = rewardAPI.getRewardDetails(rewardId);
        mDialogLoading.show();
        call.enqueue(new Callback<GetRewardDetailsResponse>() {
            @Override
            public void onResponse(Call<GetRewardDetailsResponse> call, Response<GetRewardDetailsResponse> response) {
                // The response can arrive after the user has left the screen; isVisible() keeps
                // both callbacks from touching views once the fragment is no longer shown.
                if (isVisible()) {
                    mDialogLoading.dismiss();
                    if (Utils.checkNoErrorShowDialog(response, getActivity())) {
                        displayData(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetRewardDetailsResponse> call, Throwable t) {
                if (isVisible()) {
                    mDialogLoading.dismiss();
                    Utils.showDialogError(getActivity(), t);
                }
            }
        });
    }

    private void displayData(GetRewardDetailsData getRewardDetailsData) {
        final Inforeward mReward = getRewardDetailsData.getInforeward();

        displayRewardInfo(mReward);

        // The same list feeds the adapter, the player count and the winner chosen below.
        ArrayList<Expert> expertList = (ArrayList<Expert>) getRewardDetailsData.getExpert().getList();
        mBinding.rvPlayerPro.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.rvPlayerPro.setAdapter(new RewardPlayerAdapter(expertList, rewardId, mReward.matchId));

        LinearLayout layoutRules = (LinearLayout) getView().findViewById(R.id.layout_rules);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        ArrayList<RuleList.Rule> ruleList = (ArrayList<RuleList.Rule>) getRewardDetailsData.getRules().getExperttxt();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        // Rules are numbered from 1: two rules give the rows "1. name" and "2. name", each
        // appended to layout_rules at full width.
        for (int i = 0; i < ruleList.size(); i++) {
            View row = inflater.inflate(R.layout.item_rule, null);
            ((TextView) row.findViewById(R.id.tv_rule)).setText((i + 1) + ". " + ruleList.get(i).getName());
            layoutRules.addView(row, lp);
        }

        // Joining the count with an empty string turns it into text; setText with a bare int would
        // be read as a string resource id.
        mBinding.layoutRewardBottom.tvTotalPlayer.setText("" + expertList.size());
        mBinding.layoutRewardBottom.btnView.setVisibility(View.GONE);

        // Status "1" shows the player count and Play Now. Any other status, including an
        // unexpected value, shows the winner block instead.
        if (mReward.status.equals("1")) {
            mBinding.layoutRewardBottom.tvTotalPlayer.setVisibility(View.VISIBLE);
            mBinding.layoutRewardBottom.btnPlayNow.setVisibility(View.VISIBLE);
            mBinding.layoutRewardBottom.layoutWinner.setVisibility(View.GONE);
        } else {
            mBinding.layoutRewardBottom.tvTotalPlayer.setVisibility(View.GONE);
            mBinding.layoutRewardBottom.btnPlayNow.setVisibility(View.GONE);
            mBinding.layoutRewardBottom.layoutWinner.setVisibility(View.VISIBLE);

            // The first expert is taken as the winner. An empty list shows no winner.
            if (expertList.size() > 0) {
                Expert expert = expertList.get(0);
                mBinding.layoutRewardBottom.imgWinner.setImageURI(Uri.parse(expert.getAvatar()));
                mBinding.layoutRewardBottom.tvWinnerName.setText(expert.getUsername());
            }

            //set layout_winner at middle of parent
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mBinding.layoutRewardBottom.layoutWinner.getLayoutParams();
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mBinding.layoutRewardBottom.layoutWinner.setLayoutParams(rlp);
        }
    }

    private void displayRewardInfo(final Inforeward mReward) {
        // Type "2" fills the week header and type "1" the match header. For any other type,
        // neither header's visibility changes and Play Now gets no listener.
        if (mReward.type.equals("2")) {//week
            mBinding.layoutRewardMatch.getRoot().setVisibility(View.GONE);
            mBinding.layoutRewardWeek.getRoot().setVisibility(View.VISIBLE);

            mBinding.layoutRewardWeek.tvTitle.setText(mReward.title);
            mBinding.layoutRewardWeek.tvMoney.setText(com.lanredor.mball.util.Utils.formatMoneyToShort(mReward.money));
            mBinding.layoutRewardWeek.imgLogo.setImageURI(Uri.parse(mReward.img));
            // Play Now does not open a screen here: it closes this activity and leaves the next
            // step to whatever subscribes to the posted event.
            mBinding.layoutRewardBottom.btnPlayNow.setOnClickListener(v -> {
                getActivity().finish();
                EventBus.getDefault().post(new MessageEvent("MSG_OPEN_LIVESCORE"));
            });
        } else if (mReward.type.equals("1")) {//match
            mBinding.layoutRewardWeek.getRoot().setVisibility(View.GONE);
            mBinding.layoutRewardMatch.getRoot().setVisibility(View.VISIBLE);

            mBinding.layoutRewardMatch.tvTitle.setText(mReward.title);
            mBinding.layoutRewardMatch.tvMoney.setText(com.lanredor.mball.util.Utils.formatMoneyToShort(mReward.money));
            mBinding.layoutRewardMatch.imgFlagHome.setImageURI(Uri.parse(mReward.logoHome));
            mBinding.layoutRewardMatch.tvNameHome.setText(mReward.teamHome);
            mBinding.layoutRewardMatch.imgFlagAway.setImageURI(Uri.parse(mReward.logoAway));
            mBinding.layoutRewardMatch.tvNameAway.setText(mReward.teamAway);
            // Play Now opens ActivityIntent on its match fragment. It passes the match id and the
            // prize already formatted by formatMoneyToShort, the same text the header shows.
            mBinding.layoutRewardBottom.btnPlayNow.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), ActivityIntent.class);
                intent.putExtra(ActivityIntent.EXTRA_FRAGMENT_NAME, ActivityIntent.FRAGMENT_MATCH);
                intent.putExtra(ActivityIntent.EXTRA_MATCH_ID, mReward.matchId);
                intent.putExtra(ActivityIntent.EXTRA_MONEY_REWARD, com.lanredor.mball.util.Utils.formatMoneyToShort(mReward.money));
                v.getContext().startActivity(intent);
            });
            // The kickoff value is shown on two lines: hour and minutes in bold, then month and
            // day. Html.fromHtml turns the b and br tags into styling and a line break.
            mBinding.layoutRewardMatch.tvTimeOrResult.setText(Html.fromHtml("<b>" + com.lanredor.mball.util.Utils.formatDateToHourMinutes(mReward.kickoff) + "</b><br/>" + com.lanredor.mball.util.Utils.formatDateToMonthDay(mReward.kickoff)));
        }
    }
}
