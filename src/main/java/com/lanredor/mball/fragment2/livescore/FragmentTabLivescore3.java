/*
 * Lists live scores for a strip of seven days, with today in the middle, and filters the list with
 * a floating action menu. Each day's response is cached in mapData under its day key. Picking a
 * day shows the cached copy or downloads it with Retrofit. A handler loop refetches today every
 * minute while the fragment is visible and not paused, and replaces the list only when today is
 * selected. Reward data from EventBus is passed to the adapter and applied again after every data
 * set.
 */
package com.lanredor.mball.fragment2.livescore;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.lanredor.football.R;
import com.lanredor.mball.activity.databinding.FragmentTabLivescore3Binding;
import com.lanredor.mball.adapter2.LivescoreAdapter;
import com.lanredor.mball.api.LiveScoreAPI;
import com.lanredor.mball.entity2.betting.LiveScoreResponse;
import com.lanredor.mball.entity2.betting.LiveScoreTour;
import com.lanredor.mball.entity2.reward.GetRewardResponse;
import com.lanredor.mball.eventbus.GetRewardSuccessEvent;
import com.lanredor.mball.util.MyLog;
import com.lanredor.mball.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTabLivescore3 extends Fragment {

    FragmentTabLivescore3Binding mBinding;
    LivescoreAdapter mAdapter;
    /**
     * Kept so that displayData can apply it again after each new data set, whether the event came
     * before or after the scores.
     */
    GetRewardResponse mGetRewardResponse;

    /**
     * The selected day view. Its tags hold the ids of its left and right dividers and its day key.
     */
    View currentDate;
    /**
     * The disabled button that marks the active filter. It starts as the "all" button.
     */
    FloatingActionButton fabCurrent;
    /**
     * Lets the refresh loop skip downloads while paused but keep scheduling itself.
     */
    boolean isPaused;
    /**
     * Cache keyed by day, "0" for today and "d-3" to "d3" for the others. Entries are added only
     * on successful, visible responses, and a refresh overwrites today's entry.
     */
    HashMap<String, LiveScoreResponse> mapData = new HashMap<>();

    /**
     * Disabling the tapped button and enabling the previous one stops the active filter from being
     * chosen twice.
     */
    View.OnClickListener mOnClickFAB = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mBinding.fabLivescore.fabMenu.collapse();

            if(fabCurrent != null) {
                fabCurrent.setEnabled(true);
            }
            fabCurrent = (FloatingActionButton) v;
            fabCurrent.setEnabled(false);

            if(v.getId() == R.id.fab_all) {
                mAdapter.filter(LivescoreAdapter.FILTER_ALL);
            }else if(v.getId() == R.id.fab_playing) {
                mAdapter.filter(LivescoreAdapter.FILTER_PLAYING);
            }else if(v.getId() == R.id.fab_played){
                mAdapter.filter(LivescoreAdapter.FILTER_PLAYED);
            }else if(v.getId() == R.id.fab_play_next){
                mAdapter.filter(LivescoreAdapter.FILTER_PLAY_NEX);
            }

            // An empty result replaces the list with the reload layout showing only the no-result
            // text.
            if(mAdapter.getItemCount() == 0) {
                mBinding.rvLivescore.setVisibility(View.GONE);
                mBinding.layoutReload.getRoot().setVisibility(View.VISIBLE);
                mBinding.layoutReload.tvNoResult.setVisibility(View.VISIBLE);
            }else {
                mBinding.rvLivescore.setVisibility(View.VISIBLE);
                mBinding.layoutReload.tvNoResult.setVisibility(View.GONE);
            }
        }
    };

    public static FragmentTabLivescore3 getInstance() {
        FragmentTabLivescore3 fragment = new FragmentTabLivescore3();

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_livescore_3, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initUI must come first because displayData uses mAdapter. initDate must precede the
        // refresh loop because displayData reads currentDate when refresh is true.
        initUI();

        initDate();
        // "0" is the same key that today's date view yields, so going back to today hits this
        // cached entry.
        downloadData("0",false);
        refreshData();

        // Registered only after initUI, so the adapter exists when reward events arrive. A view
        // created again on the same instance finds it still registered from before.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the isRegistered guard, so the instance is registered at most once for its
        // whole life.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    private void initUI() {

        initFAB();

        mAdapter = new LivescoreAdapter();
        mBinding.rvLivescore.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvLivescore.setAdapter(mAdapter);
    }

    private void initDate() {
        int[] dateIds = {R.id.date_1, R.id.date_2, R.id.date_3, R.id.date_4, R.id.date_5, R.id.date_6, R.id.date_7};
        // Has eight entries so that index i + 4 still fits when i is 3. A day's left divider is at
        // i + 3 and its right divider at i + 4. For i = 0 these are divider_3 and divider_4, the
        // two hidden below. The end days use the same divider on both sides.
        int[] dividerIds = {R.id.divider_1, R.id.divider_1, R.id.divider_2, R.id.divider_3, R.id.divider_4, R.id.divider_5, R.id.divider_6, R.id.divider_6};

        View.OnClickListener onClickDate = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the dividers around the previous day again and hides the ones around the
                // new day, so the selected day appears without borders.
                currentDate.setSelected(false);
                getView().findViewById((Integer)currentDate.getTag(R.id.tag_left)).setVisibility(View.VISIBLE);
                getView().findViewById((Integer)currentDate.getTag(R.id.tag_right)).setVisibility(View.VISIBLE);
                currentDate = v;
                currentDate.setSelected(true);
                getView().findViewById((Integer)currentDate.getTag(R.id.tag_left)).setVisibility(View.INVISIBLE);
                getView().findViewById((Integer)currentDate.getTag(R.id.tag_right)).setVisibility(View.INVISIBLE);

                // Gives "0" for today or a value such as "d-2", which serves as both the cache key
                // and the request parameter.
                String tagDate = v.getTag(R.id.tag_date).toString();
                downloadData(tagDate, false);

            }
        };

        // date_4 is index 3, which is i = 0 in the loop, so today starts out selected.
        currentDate = getView().findViewById(R.id.date_4);
        currentDate.setSelected(true);
        getView().findViewById(R.id.divider_3).setVisibility(View.INVISIBLE);
        getView().findViewById(R.id.divider_4).setVisibility(View.INVISIBLE);

        for(int i = -3; i <= 3; i++) {
            View dateView = getView().findViewById(dateIds[i + 3]);
            dateView.setTag(R.id.tag_left, dividerIds[i + 3]);
            dateView.setTag(R.id.tag_right, dividerIds[i + 3 + 1]);

            if(i == 0){
                // Stored as the Integer 0, whose toString() is "0", the same key used by the first
                // download and the refresh. Other days store strings, e.g. i = -2 gives "d-2".
                dateView.setTag(R.id.tag_date, i);
            }else {
                dateView.setTag(R.id.tag_date, "d" + i);
            }

            // Today's number and weekday are not set here and stay as the layout defines them.
            if(i != 0) {
                // Calendar handles month ends. For example, the 30th of a 31-day month plus 3
                // shows 2.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, i);
                ((TextView) dateView.findViewById(R.id.tv_date_num)).setText("" + calendar.get(Calendar.DATE));
                ((TextView) dateView.findViewById(R.id.tv_date_text)).setText(Utils.getDayOfWeekStringVn(calendar.get(Calendar.DAY_OF_WEEK)));
            }

            dateView.setOnClickListener(onClickDate);
        }
    }

    private void initFAB() {
        mBinding.fabContainer.setBackgroundResource(R.drawable.bg_black_rounded);
        // The background stays fully transparent until the menu expands, when it becomes a 160/255
        // dim layer.
        mBinding.fabContainer.getBackground().setAlpha(0);
        getView().findViewById(R.id.fab_container).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent me) {
                if(me.getAction() == MotionEvent.ACTION_DOWN) {
                    mBinding.fabLivescore.fabMenu.collapse();
                }
                // Returning false leaves the touch unconsumed, so a tap outside both collapses the
                // menu and still reaches what lies below.
                return false;
            }

        });

        mBinding.fabLivescore.fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                mBinding.fabContainer.getBackground().setAlpha(160);
            }

            @Override
            public void onMenuCollapsed() {
                mBinding.fabContainer.getBackground().setAlpha(0);
            }
        });

        mBinding.fabLivescore.fabAll.setOnClickListener(mOnClickFAB);
        mBinding.fabLivescore.fabAll.setEnabled(false);
        fabCurrent = mBinding.fabLivescore.fabAll;

        mBinding.fabLivescore.fabPlaying.setOnClickListener(mOnClickFAB);

        mBinding.fabLivescore.fabPlayNext.setOnClickListener(mOnClickFAB);

        mBinding.fabLivescore.fabPlayed.setOnClickListener(mOnClickFAB);

    }

    /**
     * Without refresh, a cached day is shown at once, and a missing day shows the loader and hides
     * the list and menu. With refresh, the download always happens and the screen does not change
     * until the response arrives. Refresh failures change nothing visible, so the current list
     * stays.
     */
    final void downloadData(String filterDay, boolean refresh) {
        MyLog.log("Livescore downloadData(); refresh=" + refresh);
        if(!refresh && mapData.containsKey(filterDay)) {
            displayData(mapData.get(filterDay), refresh);
        }else {
            if(!refresh) {
                mBinding.layoutReload.getRoot().setVisibility(View.VISIBLE);
                mBinding.layoutReload.tvNoResult.setVisibility(View.GONE);
                mBinding.layoutReload.pbLoading.setVisibility(View.VISIBLE);
                mBinding.layoutReload.btnReload.setVisibility(View.GONE);
                mBinding.rvLivescore.setVisibility(View.GONE);
                mBinding.fabContainer.setVisibility(View.GONE);
            }

            Call<LiveScoreResponse> call = com.lanredor.mball.api.Utils.newRetrofit().create(LiveScoreAPI.class).getLiveScoreMatch(filterDay, "");
            call.enqueue(new Callback<LiveScoreResponse>() {
                @Override
                public void onResponse(Call<LiveScoreResponse> call, Response<LiveScoreResponse> response) {
                    // A response that arrives while the fragment is not visible is dropped and not
                    // cached, so the day is downloaded again the next time it is picked.
                    if (isVisible()) {
                        mBinding.layoutReload.pbLoading.setVisibility(View.GONE);
                        if (com.lanredor.mball.api.Utils.checkNoError(response)) {
                            displayData(response.body(), refresh);
                            // Cached only after it is displayed, so a display that throws leaves
                            // the day uncached.
                            mapData.put(filterDay, response.body());
                        } else {
                            if (!refresh) {
                                mBinding.layoutReload.btnReload.setVisibility(View.VISIBLE);
                                // The retry repeats the same day as a normal load and shows the
                                // loader again.
                                mBinding.layoutReload.btnReload.setOnClickListener(v -> {
                                    downloadData(filterDay, false);
                                });
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<LiveScoreResponse> call, Throwable t) {
                    if (isVisible() && !refresh) {
                        mBinding.layoutReload.pbLoading.setVisibility(View.GONE);
                        mBinding.layoutReload.btnReload.setVisibility(View.VISIBLE);
                        mBinding.layoutReload.btnReload.setOnClickListener(v -> {
                            downloadData(filterDay, false);
                        });
                    }
                }
            });
        }
    }

    @Subscribe
    public void onGetRewardSuccessEvent(GetRewardSuccessEvent event) {
        mGetRewardResponse = event.getGetRewardResponse();
        if(mAdapter != null) {
            mAdapter.setGetRewardResponse(mGetRewardResponse);
        }
    }

    /**
     * A normal load always replaces the adapter data. A refresh, which is always for today, is
     * applied only while today is selected, so it does not overwrite another day's list. After a
     * refresh the current filter is applied again to the new data.
     */
    final void displayData(LiveScoreResponse liveScoreResponse, boolean refresh) {
        // Also for a day shown from the cache, so a list hidden by an empty filter comes back.
        mBinding.layoutReload.getRoot().setVisibility(View.GONE);
        mBinding.rvLivescore.setVisibility(View.VISIBLE);
        mBinding.fabContainer.setVisibility(View.VISIBLE);

        // The cast throws ClassCastException unless getTour returns an ArrayList.
        ArrayList<LiveScoreTour> dataList = (ArrayList<LiveScoreTour>) liveScoreResponse.getData().getTour();

        if(!refresh) {
            mAdapter.setData(dataList);
        }else {
            if(currentDate.getId() == R.id.date_4) {
                mAdapter.setData(dataList);
                mAdapter.filter(mAdapter.getCurrentFilter());
            }
        }

        if(mGetRewardResponse != null) {
            mAdapter.setGetRewardResponse(mGetRewardResponse);
        }
    }

    /**
     * Each call posts one task that runs after 60000 ms. The task reschedules itself only if the
     * fragment is visible at that moment, so the loop stops for good the first time it is not.
     * While paused but still visible, it skips the download and keeps ticking.
     */
    private void refreshData(){
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if(isVisible()) {
                if(!isPaused) {
                    downloadData("0", true);
                }
                refreshData();
            }
        }, 60000);
    }

}
