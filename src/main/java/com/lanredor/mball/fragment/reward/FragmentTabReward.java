/*
 * Hosts two tabs: a grid of rewards and a paged list of betting-social entries that ends in a
 * view-more footer. onViewCreated only builds the views; loading starts when checkDownloadData is
 * called, which requests the reward list and the current betting-social page. Flags keep requests
 * from overlapping or repeating, and pageBettingSocial advances after each successful page.
 * Tapping a reward opens RewardActivity with its id.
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
import android.widget.GridView;
import android.widget.ListView;

import com.lanredor.football.R;
import com.lanredor.mball.activity.RewardActivity;
import com.lanredor.mball.adapter.BettingSocialAdapter;
import com.lanredor.mball.adapter.RewardAdapter;
import com.lanredor.mball.datacontrollers.BettingSocialController;
import com.lanredor.mball.datacontrollers.ErrorCode;
import com.lanredor.mball.datacontrollers.RewardController;
import com.lanredor.mball.datacontrollers.Utils;
import com.lanredor.mball.entity.BettingSocial;
import com.lanredor.mball.entity.Reward;

import java.util.ArrayList;

public class FragmentTabReward extends Fragment {
    ListView mListViewBettingSocial;
    GridView mGridViewReward;
    RewardAdapter mAdapter;
    BettingSocialAdapter mBettingSocialAdapter;
    boolean isDestroyed;

    /**
     * Set only after a successful reward reply, so after a failure a later checkDownloadData call
     * tries again.
     */
    boolean downloadedData;
    boolean downloadingData;
    boolean downloadingBettingSocial;
    /**
     * The next page to request, counted from 1; it moves forward only on a successful reply.
     */
    int pageBettingSocial = 1;

    /**
     * The footer holds the pb_loading spinner and the tv_view_more link, which loads the next
     * page.
     */
    View mFooterView;

    public static FragmentTabReward getInstance() {
        FragmentTabReward fragmentCommunity = new FragmentTabReward();
        return fragmentCommunity;
    }

    public void init() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_reward, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    public void initUI() {
        getView().findViewById(R.id.tv_tab_reward).setOnClickListener(mOnClickTab);
        getView().findViewById(R.id.tv_tab_community).setOnClickListener(mOnClickTab);
        getView().findViewById(R.id.tv_tab_reward).setSelected(true);

        mGridViewReward = (GridView) getView().findViewById(R.id.gv_reward);
        mAdapter = new RewardAdapter(getActivity());
        mGridViewReward.setAdapter(mAdapter);
        mGridViewReward.setOnItemClickListener(mOnClickReward);

        mListViewBettingSocial = (ListView) getView().findViewById(R.id.lv_betting_social);
        mBettingSocialAdapter = new BettingSocialAdapter(getActivity());
        mListViewBettingSocial.setAdapter(mBettingSocialAdapter);

        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_view_more, null);
        // The view-more link feeds downloadBettingSocial; the downloadingBettingSocial guard drops
        // taps while a page is still loading.
        mListViewBettingSocial.addFooterView(mFooterView);

        mFooterView.findViewById(R.id.tv_view_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadBettingSocial();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }


    /**
     * Example: the first call starts both requests; a second call while the reward request is
     * pending does nothing. After a failed reward reply, a call starts both again, but the
     * betting-social request asks for the current pageBettingSocial, which may already be past 1,
     * and is skipped if one is still running.
     */
    public void checkDownloadData() {
        if (!downloadingData && !downloadedData) {
            downloadReward();
            downloadBettingSocial();
        }
    }

    public void downloadReward() {
        // Built on the UI thread, so the reply is handled there.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (!isDestroyed) {
                    try {
                        // The flag is cleared before the result is checked, so a later
                        // checkDownloadData can retry after an error reply as well.
                        downloadingData = false;
                        getView().findViewById(R.id.pb_loading_reward).setVisibility(View.GONE);
                        if (Utils.checkMessageAndToast(msg, getActivity())) {
                            getView().findViewById(R.id.ll_reward_title).setVisibility(View.VISIBLE);
                            downloadedData = true;
                            ArrayList<Reward> rewardList = (ArrayList<Reward>) msg.obj;
                            displayReward(rewardList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // The reward title row stays hidden until a successful reply.
        getView().findViewById(R.id.ll_reward_title).setVisibility(View.GONE);
        downloadingData = true;
        getView().findViewById(R.id.pb_loading_reward).setVisibility(View.VISIBLE);
        RewardController.getListReward(handler);
    }

    public void displayReward(ArrayList<Reward> rewardList) {
        mAdapter.setListItem(rewardList);
    }

    public void downloadBettingSocial() {
        if (!downloadingBettingSocial) {
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (!isDestroyed) {
                        try {
                            downloadingBettingSocial = false;
                            mFooterView.findViewById(R.id.pb_loading).setVisibility(View.GONE);
                            // Success is tested directly against ErrorCode.SUCCESS here, not
                            // through Utils.checkMessageAndToast as the reward load does.
                            if (msg.what == ErrorCode.SUCCESS) {
                                ArrayList<BettingSocial> bettingSocialList = (ArrayList<BettingSocial>) msg.obj;
                                displayBettingSocial(bettingSocialList);
                                // Example: page 1 succeeds, so the counter becomes 2; if page 2
                                // then fails, it stays 2 and the next tap asks for page 2 again.
                                // An empty page still moves the counter on.
                                pageBettingSocial++;
                            } else {
                                // The link is the way to retry, also after a failed first page.
                                mFooterView.findViewById(R.id.tv_view_more).setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            // On the first page the link is hidden, so only the spinner shows; on later pages the
            // link stays visible beside the spinner.
            if (pageBettingSocial == 1) {
                mFooterView.findViewById(R.id.tv_view_more).setVisibility(View.GONE);
            }
            mFooterView.findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
            downloadingBettingSocial = true;
            BettingSocialController.getList(handler, pageBettingSocial);
        }
    }

    public void displayBettingSocial(ArrayList<BettingSocial> bettingSocialList) {
        // The link is shown first and hidden again only for an empty page.
        mFooterView.findViewById(R.id.tv_view_more).setVisibility(View.VISIBLE);
        // An empty page means there is nothing more to load
        if (bettingSocialList.size() == 0) {
            mFooterView.findViewById(R.id.tv_view_more).setVisibility(View.GONE);
        } else {
            // Appends to the rows already shown, so pages build up in the order they arrive.
            mBettingSocialAdapter.addItem(bettingSocialList);
        }
    }

    View.OnClickListener mOnClickTab = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both tabs share this listener, so the tapped view's id decides which tab and layout
            // are shown and which are hidden.
            if (v.getId() == R.id.tv_tab_reward) {
                getView().findViewById(R.id.tv_tab_reward).setSelected(true);
                getView().findViewById(R.id.ll_tab_reward).setVisibility(View.VISIBLE);

                getView().findViewById(R.id.tv_tab_community).setSelected(false);
                getView().findViewById(R.id.ll_tab_community_player).setVisibility(View.GONE);
            } else if (v.getId() == R.id.tv_tab_community) {
                getView().findViewById(R.id.tv_tab_reward).setSelected(false);
                getView().findViewById(R.id.ll_tab_reward).setVisibility(View.GONE);

                getView().findViewById(R.id.tv_tab_community).setSelected(true);
                getView().findViewById(R.id.ll_tab_community_player).setVisibility(View.VISIBLE);
            }
        }
    };

    AdapterView.OnItemClickListener mOnClickReward = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The GridView has no header views, so position indexes the adapter directly.
            Reward reward = (Reward) mAdapter.getItem(position);

            Intent intent = new Intent(getActivity(), RewardActivity.class);
            // Uses the same "EXTRA_ID" key name that FragmentRewardDetails uses for its arguments.
            intent.putExtra("EXTRA_ID", reward.getId());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out);
        }
    };

}
