/*
 * Loads a list of match tours through LiveScoreController, shows it in a ListView through
 * LiveScoreAdapter, and then reloads it every minute. downloadData does the first load with a
 * spinner and a toast on failure. On success it stores the container, shows the list, copies the
 * filter titles, scrolls to the top and starts the autoRefresh loop. refreshData reloads quietly
 * and only swaps the adapter's list. Lifecycle callbacks set isPaused and isDestroyed, which gate
 * the loop, while a row of seven date buttons keeps one selected position and hides the dividers
 * beside it.
 */
package com.lanredor.mball.fragment.livescore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.lanredor.football.R;
import com.lanredor.mball.activity.MatchDetailsActivity;
import com.lanredor.mball.adapter.LiveScoreAdapter;
import com.lanredor.mball.datacontrollers.ErrorCode;
import com.lanredor.mball.datacontrollers.LiveScoreController;
import com.lanredor.mball.entity.LiveScoreContainer;
import com.lanredor.mball.entity.MatchFilter;
import com.lanredor.mball.entity.MatchTour;
import com.lanredor.mball.util.MyLog;

import java.util.ArrayList;

public class FragmentTabLiveScore2 extends Fragment {

    ListView mListView;
    LiveScoreAdapter mAdapter;

    /**
     * True while a request is out. It is cleared at the top of either handler, whatever the
     * result.
     */
    boolean isDownloadingData;
    /**
     * Set only after a successful first load and never cleared here. initUI reads it to redraw the
     * list when the view is recreated.
     */
    boolean isDownloadedData;

    boolean isDestroyed;
    boolean isPaused;

    LiveScoreContainer       mLiveScoreContainer;
    int                      currentFilterStatus;
    int                      currentFilterDay;
    /**
     * Index into the seven date buttons, 0 to 6. initFilterDate sets it to 3, the middle one.
     */
    int                      currentDatePosition;

    //**************************************
    // FILTER
    //**************************************
    boolean  needFilter         = false;
    boolean  filterByStatus     = false;
    String   filterId           = "";

    /**
     * filterStatus and filterDay hold titles copied by getFilter from the last displayed
     * container. They stay empty arrays until the first successful load.
     */
    String[] filterStatus       = new String[0];
    String[] filterDay          = new String[0];


    public FragmentTabLiveScore2() {
        currentFilterStatus         = 0;
        currentFilterDay            = 0;
    }

    public static FragmentTabLiveScore2 getIntance() {
        FragmentTabLiveScore2 fragmentLiveScoreListView = new FragmentTabLiveScore2();
        return fragmentLiveScoreListView;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_livescore_2, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    /**
     * Polls every 100 ms until the fragment is visible and then starts the first load. If a load
     * is running or done, it returns without rescheduling, which ends the polling. For example, if
     * it is called before the view is attached, isVisible is false, so it re-posts itself until
     * the fragment shows.
     */
    public void checkDownloadData() {
        if (!isDownloadingData && !isDownloadedData) {
            if (isVisible()) {
                downloadData();
            } else {
                // A Handler made with no arguments binds to the calling thread's Looper, so this
                // must run on a thread that has one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkDownloadData();
                    }
                }, 100);
            }
        }
    }

    public void initUI() {
        // getView is only available once onCreateView has returned, which is why onViewCreated
        // calls this.
        mListView = (ListView) getView().findViewById(R.id.lv_livescore);
        // Hidden until displayData shows it.
        mListView.setVisibility(View.GONE);

        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_empty, null);
        mListView.addFooterView(footer);

        mAdapter = new LiveScoreAdapter(getActivity());
        mListView.setAdapter(mAdapter);

        initFilterDate();
        // A view recreated after the first load shows the loaded list again.
        if (isDownloadedData) {
            displayData();
        }
    }


    //**************************************
    // FILTER BY DATE
    //**************************************
    private void initFilterDate() {
        final int[] dateIds   = {R.id.date_1, R.id.date_2, R.id.date_3, R.id.date_4, R.id.date_5, R.id.date_6, R.id.date_7};
        final int[] dividerIds = {R.id.divider_1, R.id.divider_2, R.id.divider_3, R.id.divider_4, R.id.divider_5, R.id.divider_6};
        // Divider i sits between date i and date i+1. Selecting date 3 therefore hides dividers 2
        // and 3, the ones beside it.
        currentDatePosition = 3;
        getView().findViewById(dateIds[currentDatePosition]).setSelected(true);
        getView().findViewById(dividerIds[2]).setVisibility(View.GONE);
        getView().findViewById(dividerIds[3]).setVisibility(View.GONE);

        View.OnClickListener onClickDate = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index comes from the tag set in the loop at the end of this method.
                int position = (int) v.getTag(R.id.tag_position);
                if (position != currentDatePosition) {
                    getView().findViewById(dateIds[currentDatePosition]).setSelected(false);
                    // First restore the dividers around the old selection. The left one exists
                    // only when the position is at least 1, and the right one only up to 5,
                    // because date 6 has none. For example, moving from 3 to 6 shows dividers 2
                    // and 3 again, then hides divider 5 and no right one.
                    if (currentDatePosition - 1 >= 0) {
                        getView().findViewById(dividerIds[currentDatePosition - 1]).setVisibility(View.VISIBLE);
                    }
                    if (currentDatePosition <= 5) {
                        getView().findViewById(dividerIds[currentDatePosition]).setVisibility(View.VISIBLE);
                    }

                    currentDatePosition = position;
                    getView().findViewById(dateIds[currentDatePosition]).setSelected(true);

                    if (currentDatePosition - 1 >= 0) {
                        // INVISIBLE keeps the divider's space in the layout, while GONE, used
                        // above for the first selection, removes it.
                        getView().findViewById(dividerIds[currentDatePosition - 1]).setVisibility(View.INVISIBLE);
                    }
                    if (currentDatePosition <= 5) {
                        getView().findViewById(dividerIds[currentDatePosition]).setVisibility(View.INVISIBLE);
                    }
                }
            }
        };

        for (int i=0; i<dateIds.length; i++) {
            getView().findViewById(dateIds[i]).setOnClickListener(onClickDate);
            getView().findViewById(dateIds[i]).setTag(R.id.tag_position, i);
        }
    }


    /**
     * First load: shows the spinner and fetches with the current filter. A reply that arrives
     * while the fragment is not visible is dropped but clears isDownloadingData, so
     * checkDownloadData can start another load.
     */
    public void downloadData() {
        // Runs on the thread that created it when the controller posts a result. For FAIL, msg.obj
        // is read as the error text; for SUCCESS, it is read as a LiveScoreContainer.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                isDownloadingData = false;
                // A reply that arrives while the fragment is hidden is ignored, and the spinner is
                // left showing.
                if (isVisible()) {
                    getView().findViewById(R.id.pb_loading_livescore).setVisibility(View.GONE);
                    if (msg.what == ErrorCode.FAIL) {
                        Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    } else if (msg.what == ErrorCode.SUCCESS) {
                        isDownloadedData    = true;
                        mLiveScoreContainer = (LiveScoreContainer) msg.obj;

                        displayData();
                        // Jumps back to the first row 100 ms after the new list is set, rather
                        // than at once.
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListView.setSelection(0);
                            }
                        }, 100);

                        autoRefresh();
                    }
                }
            }
        };

        // Show the spinner and hide the empty label before each first load. The handler hides the
        // spinner again.
        getView().findViewById(R.id.pb_loading_livescore).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.tv_no_result).setVisibility(View.GONE);
        isDownloadingData = true;
        if (needFilter) {
            if (filterByStatus) {
                LiveScoreController.getMatchTourByStatus(handler, filterId);
            } else {
                LiveScoreController.getMatchTourByDay(handler, filterId);
            }
        } else {
            LiveScoreController.getMatchTour(handler);
        }
    }

    /**
     * Each call starts one chain that fires every 60 s. While paused it skips the reload but keeps
     * rescheduling, so refreshing picks up again on resume. Once isDestroyed is set, it stops
     * rescheduling.
     */
    public void autoRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed) {
                    if (!isPaused) {
                        refreshData();
                    }
                    autoRefresh();
                }
            }
        }, 60 * 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when coming back from a pause. On the first resume isPaused is still
        // false.
        if (isPaused) {
            refreshData();
        }
        isPaused = false;
    }

    /**
     * A quiet reload with no spinner, and failures are ignored. On success it replaces the
     * container and the adapter's list but does not call displayData, so the filter titles and the
     * empty label keep their old state.
     */
    public void refreshData() {
        MyLog.log("FragmentTabLiveScoreListview refreshData()");
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                isDownloadingData = false;
                if (msg.what == ErrorCode.FAIL) {
                } else if (msg.what == ErrorCode.SUCCESS) {
                    if (!isDestroyed) {
                        mLiveScoreContainer = (LiveScoreContainer) msg.obj;
                        mAdapter.setListMatchTour(mLiveScoreContainer.getMatchTourList());
                    }
                }
            }
        };

        isDownloadingData = true;
        if (needFilter) {
            if (filterByStatus) {
                LiveScoreController.getMatchTourByStatus(handler, filterId);
            } else {
                LiveScoreController.getMatchTourByDay(handler, filterId);
            }
        } else {
            LiveScoreController.getMatchTour(handler);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }


    /**
     * Needs mLiveScoreContainer to be set. Only a successful downloadData sets it, and initUI
     * calls this only once isDownloadedData is true.
     */
    public void displayData() {
        mListView.setVisibility(View.VISIBLE);

        displayMatchTour(mLiveScoreContainer.getMatchTourList());

        getFilter();
    }

    /**
     * Rebuilds both arrays at the size of the current filter lists, replacing the earlier titles.
     */
    public void getFilter() {
        MatchFilter matchFilter = mLiveScoreContainer.getMatchFilter();

        filterStatus = new String[matchFilter.getFilterStatus().size()];
        for (int i=0; i<filterStatus.length; i++) {
            filterStatus[i] = matchFilter.getFilterStatus().get(i).getTitle();
        }

        filterDay = new String[matchFilter.getFilterDay().size()];
        for (int i=0; i<filterDay.length; i++) {
            filterDay[i] = matchFilter.getFilterDay().get(i).getTitle();
        }
    }

    public void displayMatchTour(ArrayList<MatchTour> listMatchList) {
        mAdapter.setListMatchTour(listMatchList);
        // An empty list shows the no-result text. It is not hidden here for a non-empty list;
        // downloadData hides it before each first load.
        if (listMatchList.size() == 0) {
            getView().findViewById(R.id.tv_no_result).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Opens MatchDetailsActivity with no extras.
     */
    View.OnClickListener mOnClickMatchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), MatchDetailsActivity.class);
            startActivity(intent);
        }
    };
}
