/*
 * Shows the details of one reward: a header, two ranked player lists (expert and richman) and
 * their rule lists, switched by three tabs. The reward id arrives through getInstance/init and is
 * also stored in the arguments. onViewCreated wires the back button, then starts a
 * RewardController request whose Handler stores the RewardDetails and calls displayData, which
 * fills the header, tabs, rules and lists in that order. The isDestroyed flag, set in onDestroy,
 * makes a late reply do nothing. Tapping a player opens a betting-history dialog tagged "1" for
 * expert or "2" for richman.
 */
package com.lanredor.mball.fragment.reward;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.activity.MatchDetailsActivity;
import com.lanredor.mball.adapter.RewardPlayerAdapter;
import com.lanredor.mball.datacontrollers.RewardController;
import com.lanredor.mball.datacontrollers.Utils;
import com.lanredor.mball.dialog.DialogBettingHistory;
import com.lanredor.mball.entity.RewardDetails;
import com.lanredor.mball.entity.RewardInfo;
import com.lanredor.mball.entity.RewardPlayer;
import com.lanredor.mball.entity.RewardRule;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FragmentRewardDetails extends Fragment {
    /**
     * The tab view that is currently selected; its R.id.tag_id tag tells the tab listener which
     * layout to hide. It stays null until displayTabTitle runs after a successful download.
     */
    View currentView;
    String mRewardId;
    /**
     * Set once in onDestroy and read by the download callback, so a reply that arrives after
     * destruction never touches the view.
     */
    boolean isDestroyed;
    /**
     * Null until a download succeeds; displayData and every click listener below read it, so they
     * can only run after that point.
     */
    RewardDetails mRewardDetails;

    public static FragmentRewardDetails getInstance(String rewardId) {
        FragmentRewardDetails fragmentRewardPlaying = new FragmentRewardDetails();
        fragmentRewardPlaying.init(rewardId);
        return fragmentRewardPlaying;
    }

    public void init(String rewardId) {
        mRewardId = rewardId;
        // Kept in the arguments too, so onCreate has it when the system recreates the fragment.
        Bundle args = new Bundle();
        args.putString("EXTRA_ID", rewardId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the arguments only when init was not called on this instance, as when the
        // fragment is rebuilt through its no-argument constructor.
        if (mRewardId == null && getArguments() != null) {
            mRewardId = getArguments().getString("EXTRA_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_reward_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both calls use getView(), which is non-null only once onCreateView has returned, so they
        // run here. The back button is wired before the request starts.
        initUI();
        downloadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    public void initUI() {
        ((TextView) getView().findViewById(R.id.tv_title_top)).setText(getString(R.string.title_reward_details));
        getView().findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity rather than popping this fragment; the slide
                // animation is applied right after finish().
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out);
            }
        });
    }

    public void downloadData() {
        // Created on the UI thread inside onViewCreated, so handleMessage also runs on that thread
        // and may touch views.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (!isDestroyed) {
                    // Any exception while filling the views, for example a null getView() or a
                    // null field in the reply, is printed and swallowed, leaving the spinner
                    // hidden.
                    try {
                        getView().findViewById(R.id.pb_loading).setVisibility(View.GONE);
                        // When the check fails, nothing is stored and the tab container stays
                        // hidden.
                        if (Utils.checkMessageAndToast(msg, getActivity())) {
                            mRewardDetails = (RewardDetails) msg.obj;
                            displayData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // The tab container stays hidden and the spinner shows until a successful reply makes
        // displayData reveal the container.
        getView().findViewById(R.id.layout_reward_details_tab_container).setVisibility(View.GONE);
        getView().findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
        RewardController.getRewardDetails(handler, mRewardId);
    }

    public void displayData() {
        getView().findViewById(R.id.layout_reward_details_tab_container).setVisibility(View.VISIBLE);
        displayHeader();
        displayTabTitle();
        displayTabRules();
        displayRewardPlayers();
    }

    public void displayHeader() {
        RewardInfo rewardInfo = mRewardDetails.getRewardInfo();
        View header1 = getView().findViewById(R.id.header_reward_1);
        View header2 = getView().findViewById(R.id.header_reward_2);
        // Exactly "1" selects the first header, with team logos, names, start time and a view-rate
        // button; any other value selects the second header, with title and date range. A null
        // type throws here, and the Handler's catch absorbs it.
        if (rewardInfo.getType().equals("1")) {
            header1.setVisibility(View.VISIBLE);
            header2.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(rewardInfo.getLogo_home(), (ImageView) header1.findViewById(R.id.img_flag_home));
            ImageLoader.getInstance().displayImage(rewardInfo.getLogo_away(), (ImageView) header1.findViewById(R.id.img_flag_away));
            ((TextView) getView().findViewById(R.id.header_reward_1).findViewById(R.id.tv_time)).setText(rewardInfo.getStart());
            ((TextView) header1.findViewById(R.id.tv_teamname_home)).setText(rewardInfo.getTeam_home());
            ((TextView) header1.findViewById(R.id.tv_teamname_away)).setText(rewardInfo.getTeam_away());

            header1.findViewById(R.id.btn_viewrate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The match id is read from mRewardDetails when the button is tapped, not
                    // captured when the header is built.
                    String matchId = mRewardDetails.getRewardInfo().getMatchId();
                    Intent intent = new Intent(getActivity(), MatchDetailsActivity.class);
                    intent.putExtra("EXTRA_INTENT_MATCH_ID", matchId);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out);
                }
            });
        } else {
            header1.setVisibility(View.GONE);
            header2.setVisibility(View.VISIBLE);
            ((TextView) header2.findViewById(R.id.tv_reward_title)).setText(getString(R.string.reward_title) + rewardInfo.getTitle());
            ((TextView) header2.findViewById(R.id.tv_reward_duration)).setText(rewardInfo.getStart() + " - " + rewardInfo.getEnd());

            header2.findViewById(R.id.btn_livescore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This Utils is the util package's class, not the datacontrollers Utils
                    // imported above; the entry is written before the activity closes.
                    com.lanredor.mball.util.Utils.saveString(getActivity(), "PENDING_OPEN_LIVESCORE", "");
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out);
                }
            });
        }
    }

    public void displayTabTitle() {
        // Each tab keeps the id of the layout it shows under R.id.tag_id
        getView().findViewById(R.id.tv_tab_expert).setOnClickListener(mOnClickTabListener);
        // The tag value is a boxed int layout id, which the tab listener casts back to Integer.
        getView().findViewById(R.id.tv_tab_expert).setTag(R.id.tag_id, R.id.layout_reward_expert);

        getView().findViewById(R.id.tv_tab_richman).setOnClickListener(mOnClickTabListener);
        getView().findViewById(R.id.tv_tab_richman).setTag(R.id.tag_id, R.id.layout_reward_richman);

        getView().findViewById(R.id.tv_tab_rules).setOnClickListener(mOnClickTabListener);
        getView().findViewById(R.id.tv_tab_rules).setTag(R.id.tag_id, R.id.layout_reward_rules);

        // The expert tab starts selected, and currentView is set here so that the first tab tap
        // has a previous tab to clear.
        getView().findViewById(R.id.tv_tab_expert).setSelected(true);
        currentView = getView().findViewById(R.id.tv_tab_expert);
        getView().findViewById(R.id.lv_reward_expert).setVisibility(View.VISIBLE);
    }

    public void displayTabRules() {
        // A single LayoutParams object (full width, wrapped height) is reused for every rule row
        // in both containers.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout llExpertRules = (LinearLayout) getView().findViewById(R.id.ll_rule_expert);
        ArrayList<RewardRule> expertRules = mRewardDetails.getExpertRules();
        // Each rule becomes one inflated item_rule row appended to whatever the container already
        // holds; an empty list adds no rows.
        for (int i = 0; i < expertRules.size(); i++) {
            // Inflated without a parent; the row's size comes from lp when it is added.
            View ruleView = LayoutInflater.from(getActivity()).inflate(R.layout.item_rule, null);
            ((TextView) ruleView.findViewById(R.id.tv_rule)).setText(expertRules.get(i).getName());
            llExpertRules.addView(ruleView, lp);
        }

        LinearLayout llRichmanRules = (LinearLayout) getView().findViewById(R.id.ll_rule_richman);
        ArrayList<RewardRule> richmanRules = mRewardDetails.getRichmanRules();
        for (int i = 0; i < richmanRules.size(); i++) {
            View ruleView = LayoutInflater.from(getActivity()).inflate(R.layout.item_rule, null);
            ((TextView) ruleView.findViewById(R.id.tv_rule)).setText(richmanRules.get(i).getName());
            llRichmanRules.addView(ruleView, lp);
        }
    }

    public void displayRewardPlayers() {
        ListView lvRewardExpert = (ListView) getView().findViewById(R.id.lv_reward_expert);
        // Each list gets its own adapter over its own list from the reply, so list positions match
        // indexes in that list.
        RewardPlayerAdapter expertAdapter = new RewardPlayerAdapter(getActivity());
        expertAdapter.setListItem(mRewardDetails.getExpertList());
        lvRewardExpert.setAdapter(expertAdapter);
        lvRewardExpert.setOnItemClickListener(mOnClickExpert);

        ListView lvRewardRichman = (ListView) getView().findViewById(R.id.lv_reward_richman);
        RewardPlayerAdapter richmanAdapter = new RewardPlayerAdapter(getActivity());
        richmanAdapter.setListItem(mRewardDetails.getRichmanList());
        lvRewardRichman.setAdapter(richmanAdapter);
        lvRewardRichman.setOnItemClickListener(mOnClickRichman);
    }

    /**
     * Unselects the previous tab and hides its layout, then selects the tapped tab and shows its
     * layout. Example: with expert selected, tapping rules hides layout_reward_expert and shows
     * layout_reward_rules. Tapping the selected tab hides and then reshows the same layout.
     */
    View.OnClickListener mOnClickTabListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            currentView.setSelected(false);
            getView().findViewById((Integer) currentView.getTag(R.id.tag_id)).setVisibility(View.GONE);

            currentView = v;
            currentView.setSelected(true);
            getView().findViewById((Integer) currentView.getTag(R.id.tag_id)).setVisibility(View.VISIBLE);
        }
    };

    public void showDialogBettingHistory(RewardPlayer rewardPlayer, String tabType, String rewardId) {
        // A new dialog is built on each tap, and no reference to it is kept here.
        new DialogBettingHistory(getActivity(), rewardPlayer, tabType, rewardId);
    }

    AdapterView.OnItemClickListener mOnClickExpert = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // "1" marks the expert list and "2" (below) the richman list. The ListView has no
            // header views, so position indexes the same list that the adapter was given.
            String tabType = "1";
            String rewardId = mRewardId;
            RewardPlayer rewardPlayer = mRewardDetails.getExpertList().get(position);
            showDialogBettingHistory(rewardPlayer, tabType, rewardId);
        }
    };

    AdapterView.OnItemClickListener mOnClickRichman = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String tabType = "2";
            String rewardId = mRewardId;
            RewardPlayer rewardPlayer = mRewardDetails.getRichmanList().get(position);
            showDialogBettingHistory(rewardPlayer, tabType, rewardId);
        }
    };

}
