/*
 * Shows three switchable lists on one screen: rewards still playing, rewards already played, and a
 * paged betting-social list. After inflation, initUI wires the adapters, footers and tab buttons;
 * a caller then invokes checkDownloadData, which starts both downloads. Each download hands a
 * main-thread Handler to a controller and reads the reply's what code and obj when it arrives.
 * Boolean flags shared between the request and reply paths keep each download from running twice
 * at once, and pageBettingSocial advances only after a successful page.
 */
package com.lanredor.mball.fragment.reward;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.adapter.BettingSocialAdapter;
import com.lanredor.mball.adapter.RewardAdapter2;
import com.lanredor.mball.datacontrollers.BettingSocialController;
import com.lanredor.mball.datacontrollers.ErrorCode;
import com.lanredor.mball.datacontrollers.RewardController;
import com.lanredor.mball.entity.BettingSocial;
import com.lanredor.mball.entity.Reward2;
import com.lanredor.mball.util.MyLog;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentTabReward2 extends Fragment {

    /**
     * downloadingData and downloadingBettingSocial are set when a request starts and cleared in
     * its reply handler. downloadedData becomes true only after a successful reward reply.
     * isDestroyed stops reward replies from touching views after onDestroy.
     */
    boolean isDestroyed, downloadingData, downloadedData, downloadingBettingSocial;
    TextView mCurrentTab;
    RewardAdapter2 mPlayingAdapter, mPlayedAdapter;
    BettingSocialAdapter mBettingSocialAdapter;
    ListView mPlayerListView, mPlayingListView, mPlayedListView;
    View mFooterView;
    /**
     * Next betting-social page to request, starting at 1.
     */
    int pageBettingSocial = 1;

    public static FragmentTabReward2 getInstance() {
        FragmentTabReward2 fragmentTabReward2 = new FragmentTabReward2();
        fragmentTabReward2.init();
        return fragmentTabReward2;
    }

    public FragmentTabReward2() {
    }

    public void init() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_reward_2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    /**
     * Starts both downloads only when reward data is neither loading nor already loaded. After a
     * failed reward reply downloadedData stays false, so calling this again retries both. The
     * betting-social call also checks its own flag.
     */
    public void checkDownloadData() {
        if (!downloadingData && !downloadedData) {
            downloadData();
            downloadBettingSocial();
        }
    }

    /**
     * Must run after onCreateView, since every lookup goes through getView(). It leaves the
     * playing tab selected with only its list shown.
     */
    public void initUI() {
        //init List view playing, played
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_empty, null);

        mPlayingListView = (ListView) getView().findViewById(R.id.lv_reward_playing);
        mPlayingListView.addFooterView(footer);
        mPlayingAdapter = new RewardAdapter2(getActivity(), "TYPE_PLAYING");
        mPlayingListView.setAdapter(mPlayingAdapter);

        mPlayedListView = (ListView) getView().findViewById(R.id.lv_reward_played);
        // A view has one parent, so the played list gets its own footer.
        mPlayedListView.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.footer_empty, null));
        mPlayedAdapter = new RewardAdapter2(getActivity(), "TYPE_PLAYED");
        mPlayedListView.setAdapter(mPlayedAdapter);


        mPlayerListView = (ListView) getView().findViewById(R.id.lv_reward_player);
        mBettingSocialAdapter = new BettingSocialAdapter(getActivity());
        mPlayerListView.setAdapter(mBettingSocialAdapter);
        //init list view footer - view more
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_view_more, null);
        mPlayerListView.addFooterView(mFooterView);

        // The view-more link asks for the next page. Repeated taps while a page is loading are
        // ignored by the downloadingBettingSocial check.
        mFooterView.findViewById(R.id.tv_view_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadBettingSocial();
            }
        });

        //default tab playing selected
        mCurrentTab = (TextView) getView().findViewById(R.id.tv_tab_playing);
        mCurrentTab.setSelected(true);
        mPlayingListView.setVisibility(View.VISIBLE);
        mPlayedListView.setVisibility(View.GONE);
        mPlayerListView.setVisibility(View.GONE);
        getView().findViewById(R.id.tv_tab_playing).setOnClickListener(mOnClickTab);
        getView().findViewById(R.id.tv_tab_played).setOnClickListener(mOnClickTab);
        getView().findViewById(R.id.tv_tab_player).setOnClickListener(mOnClickTab);
    }

    /**
     * Moves the selected state from the previous tab to the clicked one, hides all three lists,
     * then shows the list whose id matches. The cast relies on this listener being set only on the
     * three tab TextViews, as initUI does.
     */
    View.OnClickListener mOnClickTab = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mCurrentTab.setSelected(false);
            mCurrentTab = (TextView) view;
            mCurrentTab.setSelected(true);

            mPlayingListView.setVisibility(View.GONE);
            mPlayedListView.setVisibility(View.GONE);
            mPlayerListView.setVisibility(View.GONE);

            if (view.getId() == R.id.tv_tab_playing)
                mPlayingListView.setVisibility(View.VISIBLE);
            else if (view.getId() == R.id.tv_tab_played)
                mPlayedListView.setVisibility(View.VISIBLE);
            else if (view.getId() == R.id.tv_tab_player)
                mPlayerListView.setVisibility(View.VISIBLE);
        }
    };


    /**
     * Hides the tab bar and content and shows the spinner before the request. The no-argument
     * Handler binds to the calling thread's Looper, so call this from the main thread for the
     * reply to update views.
     */
    public void downloadData() {
        if (!downloadingData) {
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Replies that arrive after onDestroy are dropped before getView(), which may
                    // no longer hold the layout by then.
                    if (isDestroyed)
                        return;
                    try {
                        MyLog.log("FragmentTabReward3 isVisible()?" + FragmentTabReward2.this.isVisible());
                        // The spinner is cleared and the container shown on any reply. The tab bar
                        // reappears only in displayData, so after a failure the tabs stay hidden
                        // until a later success.
                        downloadingData = false;
                        getView().findViewById(R.id.pb_loading).setVisibility(View.GONE);
                        getView().findViewById(R.id.ll_reward_container).setVisibility(View.VISIBLE);

                        if (msg.what == ErrorCode.SUCCESS) {
                            downloadedData = true;
                            displayData((HashMap<String, ArrayList<Reward2>>) msg.obj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            getView().findViewById(R.id.ll_tab_reward).setVisibility(View.GONE);
            getView().findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.ll_reward_container).setVisibility(View.GONE);
            downloadingData = true;

            RewardController.getReward(handler);
        }
    }

    /**
     * Reads the map keys "playing" and "played". A missing key passes null to setItemList.
     */
    public void displayData(HashMap<String, ArrayList<Reward2>> mapListReward) {
        getView().findViewById(R.id.ll_tab_reward).setVisibility(View.VISIBLE);

        ArrayList<Reward2> playingRewardList = mapListReward.get("playing");
        ArrayList<Reward2> playedRewardList = mapListReward.get("played");
        mPlayingAdapter.setItemList(playingRewardList);
        mPlayedAdapter.setItemList(playedRewardList);
    }

    /**
     * On the first page the view-more link is hidden so only the spinner shows. On later pages the
     * link stays visible while the spinner runs.
     */
    public void downloadBettingSocial() {
        if (!downloadingBettingSocial) {
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // The flag is cleared before the visibility check. A reply that arrives while
                    // the fragment is hidden still frees the next request, but its data is dropped
                    // and the page is not advanced.
                    downloadingBettingSocial = false;
                    if (!isVisible())
                        return;
                    mFooterView.findViewById(R.id.pb_loading).setVisibility(View.GONE);

                    // On success the items are appended and the page advances, so after page 1
                    // loads the next tap requests page 2. On failure pageBettingSocial is
                    // unchanged, so the same page is asked for again.
                    if (msg.what == ErrorCode.SUCCESS) {
                        ArrayList<BettingSocial> bettingSocialList = (ArrayList<BettingSocial>) msg.obj;
                        displayBettingSocial(bettingSocialList);
                        pageBettingSocial++;
                    } else {
                        // The link is the way to retry, also after a failed first page.
                        mFooterView.findViewById(R.id.tv_view_more).setVisibility(View.VISIBLE);
                    }
                }
            };

            if (pageBettingSocial == 1)
                mFooterView.findViewById(R.id.tv_view_more).setVisibility(View.GONE);

            mFooterView.findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
            downloadingBettingSocial = true;

            BettingSocialController.getList(handler, this.pageBettingSocial);
        }
    }

    /**
     * The link is shown first and hidden again for an empty page, which marks the end of the list.
     * A non-empty page is added to the existing items rather than replacing them.
     */
    public void displayBettingSocial(ArrayList<BettingSocial> list) {
        mFooterView.findViewById(R.id.tv_view_more).setVisibility(View.VISIBLE);
        if (list.size() == 0)
            mFooterView.findViewById(R.id.tv_view_more).setVisibility(View.GONE);
        else
            mBettingSocialAdapter.addItem(list);
    }
}
