/*
 * Shows the playing and played rewards in two tabs, each a RecyclerView with its own
 * RewardAdapter. onViewCreated builds the views, runs a first download behind a full loading
 * screen, then starts a one-minute polling chain that repeats the download silently. Each
 * successful response fills both adapters and posts events on the default EventBus: one with the
 * count of new playing rewards when that count is above zero, and one carrying the whole response.
 */
package com.lanredor.mball.fragment2.reward;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.football.R;
import com.lanredor.mball.activity.databinding.FragmentTabReward3Binding;
import com.lanredor.mball.adapter2.RewardAdapter;
import com.lanredor.mball.adapter2.SpacesItemDecoration;
import com.lanredor.mball.api.RewardAPI;
import com.lanredor.mball.entity2.reward.GetRewardResponse;
import com.lanredor.mball.entity2.reward.RewardList;
import com.lanredor.mball.eventbus.GetRewardSuccessEvent;
import com.lanredor.mball.eventbus.RewardNotifyEvent;
import com.lanredor.mball.util.MyLog;
import com.lanredor.mball.util.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTabReward3 extends Fragment {

    public static FragmentTabReward3 getInstance() {
        FragmentTabReward3 fragmentTabReward = new FragmentTabReward3();
        return fragmentTabReward;
    }

    FragmentTabReward3Binding mBinding;
    /**
     * playingRewardAdapter is filled from entry 0 of the response data and playedRewardAdapter
     * from entry 1.
     */
    RewardAdapter playingRewardAdapter, playedRewardAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_reward_3, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iniUI();
        downloadData(false);
        refreshData();
    }

    private void iniUI() {
        initTab();

        mBinding.rvRewardPlaying.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both lists get a 10 dp gap between items, converted to pixels for the screen density.
        mBinding.rvRewardPlaying.addItemDecoration(new SpacesItemDecoration(Utils.dp2px(getContext(), 10)));
        playingRewardAdapter = new RewardAdapter();
        mBinding.rvRewardPlaying.setAdapter(playingRewardAdapter);

        mBinding.rvRewardPlayed.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvRewardPlayed.addItemDecoration(new SpacesItemDecoration(Utils.dp2px(getContext(), 10)));
        playedRewardAdapter = new RewardAdapter();
        mBinding.rvRewardPlayed.setAdapter(playedRewardAdapter);
    }

    private void initTab() {
        // The playing tab starts selected; each tab click selects its own tab and shows only its
        // own list.
        mBinding.tvTabPlaying.setSelected(true);
        mBinding.tvTabPlaying.setOnClickListener(v -> {
            mBinding.tvTabPlaying.setSelected(true);
            mBinding.rvRewardPlaying.setVisibility(View.VISIBLE);
            mBinding.tvTabPlayed.setSelected(false);
            mBinding.rvRewardPlayed.setVisibility(View.GONE);
        });

        // The played tab is found through getView(), which already exists because this runs from
        // onViewCreated.
        getView().findViewById(R.id.tv_tab_played).setOnClickListener(v -> {
            mBinding.tvTabPlaying.setSelected(false);
            mBinding.rvRewardPlaying.setVisibility(View.GONE);
            mBinding.tvTabPlayed.setSelected(true);
            mBinding.rvRewardPlayed.setVisibility(View.VISIBLE);
        });
    }

    /**
     * isRefresh separates the silent one-minute poll from a load the user sees. Only a non-refresh
     * load hides the content behind the progress bar and, on failure, offers the reload button,
     * whose click starts another non-refresh load. A failed refresh leaves the content from the
     * last load as it was.
     */
    final void downloadData(final boolean isRefresh) {
        MyLog.log("FragmentTabReward.downloadData(); isRefresh=" + isRefresh);
        RewardAPI rewardAPI = com.lanredor.mball.api.Utils.newRetrofit().create(RewardAPI.class);
        Call<GetRewardResponse> call = rewardAPI.getReward();
        if (!isRefresh) {
            mBinding.layoutReload.pbLoading.setVisibility(View.VISIBLE);
            mBinding.layoutReload.btnReload.setVisibility(View.GONE);
            mBinding.layoutContent.setVisibility(View.GONE);
        }
        call.enqueue(new Callback<GetRewardResponse>() {
            @Override
            public void onResponse(Call<GetRewardResponse> call, Response<GetRewardResponse> response) {
                // Results that arrive after the fragment stops being visible are dropped.
                if (isVisible()) {
                    mBinding.layoutReload.pbLoading.setVisibility(View.GONE);
                    if (com.lanredor.mball.api.Utils.checkNoError(response)) {
                        mBinding.layoutContent.setVisibility(View.VISIBLE);
                        mBinding.layoutReload.getRoot().setVisibility(View.GONE);
                        // On success the reload layout is hidden as a whole, so a later failed
                        // refresh, which only changes its children, does not bring it back.
                        displayData(response.body());
                    } else if (!isRefresh) {
                        mBinding.layoutReload.btnReload.setVisibility(View.VISIBLE);
                        mBinding.layoutReload.btnReload.setOnClickListener(v -> downloadData(false));
                    }
                }
            }

            @Override
            public void onFailure(Call<GetRewardResponse> call, Throwable t) {
                if (isVisible()) {
                    mBinding.layoutReload.pbLoading.setVisibility(View.GONE);
                    if (!isRefresh) {
                        mBinding.layoutReload.btnReload.setVisibility(View.VISIBLE);
                        mBinding.layoutReload.btnReload.setOnClickListener(v -> downloadData(false));
                    }
                }
            }
        });
    }

    final void displayData(GetRewardResponse getRewardResponse) {
        // Entry 0 of the data holds the playing rewards and entry 1 the played ones, so the
        // response must carry at least two lists.
        RewardList playingRewards = getRewardResponse.getData().get(0);
        // setData returns a count that is logged as new rewards. For example, a result of 3 posts
        // RewardNotifyEvent(3), while 0 posts nothing.
        int newRewards = playingRewardAdapter.setData((ArrayList) playingRewards.getList());
        MyLog.log("newRewards=" + newRewards);
        if (newRewards > 0) {
            EventBus.getDefault().post(new RewardNotifyEvent(newRewards));
        }

        RewardList playedRewards = getRewardResponse.getData().get(1);
        playedRewardAdapter.setData((ArrayList) playedRewards.getList());

        // Posted after both adapters are filled, so subscribers get the full response on every
        // successful load, whether it is the first load or a refresh.
        EventBus.getDefault().post(new GetRewardSuccessEvent(getRewardResponse));
    }

    private void refreshData() {
        // The Handler is bound to the thread that calls this, the main thread when called from
        // onViewCreated. Each tick comes 1 × 60 × 1000 = 60,000 ms after the last, downloads
        // silently and schedules the next tick. If the fragment is not visible when a tick fires,
        // the chain stops, and only onViewCreated starts it again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    downloadData(true);
                    refreshData();
                }
            }
        }, 1 * 60 * 1000);
    }
}
