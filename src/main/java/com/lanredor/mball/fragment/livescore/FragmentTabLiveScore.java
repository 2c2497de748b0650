/*
 * Shows a live-score list of match tours, fetched through LiveScoreController with a Handler that
 * receives an ErrorCode in what and a result or message in obj. The first load starts from
 * checkDownloadData, which waits until the fragment is visible. A successful load stores the
 * LiveScoreContainer, fills the adapter, copies the filter titles and starts a 60-second refresh
 * loop that stops after onDestroy and skips requests while paused. Choosing a status or day filter
 * sets needFilter, filterByStatus and filterId, which both downloadData and refreshData read to
 * pick the controller call. Every view lookup goes through getView(), so initUI must run after the
 * layout is inflated.
 */
package com.lanredor.mball.fragment.livescore;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanredor.football.R;
import com.lanredor.mball.activity.MatchDetailsActivity;
import com.lanredor.mball.adapter.LiveScoreAdapter;
import com.lanredor.mball.datacontrollers.ErrorCode;
import com.lanredor.mball.datacontrollers.LiveScoreController;
import com.lanredor.mball.entity.Filter;
import com.lanredor.mball.entity.LiveScoreContainer;
import com.lanredor.mball.entity.MatchFilter;
import com.lanredor.mball.entity.MatchTour;
import com.lanredor.mball.util.MyLog;

import java.util.ArrayList;

public class FragmentTabLiveScore extends Fragment {
    ListView mListView;
    LiveScoreAdapter mAdapter;

    /**
     * Latest container from a successful load or refresh, null before that; the filter dialogs and
     * displayData dereference it.
     */
    LiveScoreContainer mLiveScoreContainer;
    /**
     * isDownloadingData is set before each request and cleared in both handlers; isDownloadedData
     * is set only by a successful downloadData, which stops checkDownloadData from loading again
     * and lets initUI redisplay when the view is recreated.
     */
    boolean isDownloadingData, isDownloadedData;
    /**
     * Set in onDestroy; it ends the auto-refresh loop and keeps refresh results out of the
     * adapter.
     */
    boolean isDestroyed;
    /**
     * True between onPause and onResume; the refresh loop keeps rescheduling but sends no request
     * while it is set.
     */
    boolean isPaused;

    // lọc
    int currentFilterStatus = 0;
    /**
     * currentFilterStatus and currentFilterDay are the checked indexes shown in the two dialogs;
     * choosing in one dialog resets the other index to 0.
     */
    int currentFilterDay = 0;
    /**
     * While needFilter is false every request is unfiltered; once a filter is chosen,
     * filterByStatus picks the endpoint and filterId is passed to it.
     */
    boolean needFilter = false;
    boolean filterByStatus = false;
    String filterId = "";
    /**
     * Dialog titles, empty until getFilter runs, so a dialog opened before the first load lists no
     * items.
     */
    String[] filterStatus = new String[0];
    String[] filterDay = new String[0];

    // ngày
    int currentDatePosition;

    /**
     * Returns a new instance with no arguments; all state starts at the field defaults.
     */
    public static FragmentTabLiveScore getIntance() {
        FragmentTabLiveScore fragmentLiveScoreListView = new FragmentTabLiveScore();
        return fragmentLiveScoreListView;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container; setup waits for onViewCreated, when
        // getView() returns this layout.
        return inflater.inflate(R.layout.fragment_tab_livescore, container, false);
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();

    }

    /**
     * Does nothing while a load is running or after one succeeded; otherwise it loads at once if
     * visible, or reposts itself every 100 ms on the current thread's looper until the fragment
     * becomes visible.
     */
    public void checkDownloadData() {
        if (!isDownloadingData && !isDownloadedData) {
            if (isVisible()) {
                downloadData();
            } else {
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
        mListView = (ListView) getView().findViewById(R.id.lv_livescore);
        // The list stays hidden until the first successful load; displayData shows it, also
        // when the view is recreated after that load (see the end of this method).
        mListView.setVisibility(View.GONE);
        getView().findViewById(R.id.ll_filter).setVisibility(View.GONE);

        // The footer is added before setAdapter, the order older ListView versions require for
        // header and footer views.
        View footer = LayoutInflater.from(getActivity()).inflate(
                R.layout.footer_empty, null);
        mListView.addFooterView(footer);

        // set adapter
        mAdapter = new LiveScoreAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        // khởi tạo lọc
        initFilter();
        initFilter2();
        // khởi tạo ngày
        initDate();
        // A recreated view gets a new, empty adapter, so the stored container is shown again
        // without a network request.
        if (isDownloadedData) {
            displayData();
        }

    }

    private void initFilter() {
        getView().findViewById(R.id.tv_filter_by_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                // Items come from filterStatus with the current index checked; the index picked
                // maps straight into getFilterStatus() because getFilter builds the titles in list
                // order.
                builder.setSingleChoiceItems(filterStatus, currentFilterStatus, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Picking the entry already checked just closes the dialog without a
                        // request.
                        if (which != currentFilterStatus) {
                            currentFilterStatus = which;
                            currentFilterDay = 0;

                            // The status and day filters exclude each other. Choosing a status
                            // resets the day filter and its label to the first entry, and the next
                            // requests use this filter's id.
                            Filter filter = mLiveScoreContainer.getMatchFilter().getFilterStatus().get(which);
                            ((TextView) getView().findViewById(R.id.tv_filter_by_status)).setText(filter.getTitle());
                            Filter tmpFilter = mLiveScoreContainer.getMatchFilter().getFilterDay().get(0);
                            ((TextView) getView().findViewById(R.id.tv_filter_by_day)).setText(tmpFilter.getTitle());

                            needFilter = true;
                            filterByStatus = true;
                            filterId = filter.getId();
                            // The new filter takes effect through downloadData, which shows the
                            // spinner and replaces the whole list.
                            downloadData();
                        }
                    }
                });

                builder.show();
            }
        });

        getView().findViewById(R.id.tv_filter_by_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                // Mirrors the status dialog, using filterDay titles and currentFilterDay as the
                // checked item.
                builder.setSingleChoiceItems(filterDay, currentFilterDay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which != currentFilterDay) {
                            currentFilterDay = which;
                            currentFilterStatus = 0;

                            // Same as the status dialog, with the roles swapped: a day filter
                            // resets the status filter and its label to the first entry.
                            Filter filter = mLiveScoreContainer.getMatchFilter().getFilterDay().get(which);
                            ((TextView) getView().findViewById(R.id.tv_filter_by_day)).setText(filter.getTitle());
                            Filter tmpFilter = mLiveScoreContainer.getMatchFilter().getFilterStatus().get(0);
                            ((TextView) getView().findViewById(R.id.tv_filter_by_status)).setText(tmpFilter.getTitle());

                            needFilter = true;
                            filterByStatus = false;
                            filterId = filter.getId();
                            downloadData();
                        }
                    }
                });

                builder.show();
            }
        });
    }

    /**
     * The overlay view_empty and the panel layout_filter are shown together by
     * btn_filter_livescore and hidden together by a touch on the overlay or any of the three
     * filter buttons.
     */
    private void initFilter2() {
        getView().findViewById(R.id.layout_filter).setVisibility(View.GONE);
        getView().findViewById(R.id.view_empty).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    getView().findViewById(R.id.view_empty).setVisibility(View.GONE);
                    getView().findViewById(R.id.layout_filter).setVisibility(View.GONE);
                }
                // Returning false leaves the touch unconsumed, so the event continues to other
                // handling after the panel is hidden.
                return false;
            }
        });
        getView().findViewById(R.id.btn_filter_livescore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().findViewById(R.id.view_empty).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.layout_filter).setVisibility(View.VISIBLE);
            }
        });

        View.OnClickListener onClickFilter = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().findViewById(R.id.view_empty).setVisibility(View.GONE);
                getView().findViewById(R.id.layout_filter).setVisibility(View.GONE);
            }
        };
        // These three buttons only close the panel; they change no filter state and request
        // nothing.
        getView().findViewById(R.id.btn_filter_playing).setOnClickListener(onClickFilter);
        getView().findViewById(R.id.btn_filter_play_next).setOnClickListener(onClickFilter);
        getView().findViewById(R.id.btn_filter_played).setOnClickListener(onClickFilter);
    }

    private void initDate() {

        // Seven date views and six dividers; selecting date p hides dividers p-1 and p, where
        // those exist.
        final int[] dateIds = new int[]{R.id.date_1, R.id.date_2, R.id.date_3, R.id.date_4, R.id.date_5, R.id.date_6, R.id.date_7};
        final int[] dividerIds = new int[]{R.id.divider_1, R.id.divider_2, R.id.divider_3, R.id.divider_4, R.id.divider_5, R.id.divider_6};
        // Starts on the middle date, index 3, and hides dividers 2 and 3 to match.
        currentDatePosition = 3;
        getView().findViewById(dateIds[currentDatePosition]).setSelected(true);
        getView().findViewById(dividerIds[2]).setVisibility(View.GONE);
        getView().findViewById(dividerIds[3]).setVisibility(View.GONE);

        View.OnClickListener onClickDate = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index comes from the tag set in the loop below.
                int position = (Integer) v.getTag(R.id.tag_position);
                if (position != currentDatePosition) {
                    getView().findViewById(dateIds[currentDatePosition]).setSelected(false);
                    // Bounds checks: date 0 has no divider before it and date 6 has none at index
                    // 6. Example: moving from 3 to 6 restores dividers 2 and 3, selects date 6 and
                    // hides divider 5 only.
                    if (currentDatePosition - 1 >= 0) {
                        getView().findViewById(dividerIds[currentDatePosition - 1]).setVisibility(View.VISIBLE);
                    }
                    if (currentDatePosition <= 5) {
                        getView().findViewById(dividerIds[currentDatePosition]).setVisibility(View.VISIBLE);
                    }
                    currentDatePosition = position;
                    getView().findViewById(dateIds[currentDatePosition]).setSelected(true);
                    if (currentDatePosition - 1 >= 0) {
                        getView().findViewById(dividerIds[currentDatePosition - 1]).setVisibility(View.INVISIBLE);
                    }
                    if (currentDatePosition <= 5) {
                        getView().findViewById(dividerIds[currentDatePosition]).setVisibility(View.INVISIBLE);
                    }
                }
            }

        };
        for (int i = 0; i < dateIds.length; i++) {
            getView().findViewById(dateIds[i]).setOnClickListener(onClickDate);
            getView().findViewById(dateIds[i]).setTag(R.id.tag_position, i);
        }
    }


    public void downloadData() {
        // A Handler made with no arguments is bound to the calling thread's looper, so results are
        // handled on that thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Cleared even when the fragment is not visible, so a later checkDownloadData can
                // try again.
                isDownloadingData = false;
                // If not visible when the result arrives, the result is dropped: nothing is stored
                // and no refresh loop starts.
                if (isVisible()) {
                    getView().findViewById(R.id.pb_loading_livescore)
                            .setVisibility(View.GONE);

                    if (msg.what == ErrorCode.FAIL) {
                        Toast.makeText(getActivity(), (String) msg.obj,
                                Toast.LENGTH_SHORT).show();
                    } else if (msg.what == ErrorCode.SUCCESS) {
                        isDownloadedData = true;
                        mLiveScoreContainer = (LiveScoreContainer) msg.obj;
                        displayData();
                        // Returns to the top of the list 100 ms after the new data is shown.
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
        getView().findViewById(R.id.pb_loading_livescore)
                .setVisibility(View.VISIBLE);
        // displayMatchTour only ever shows the no-result text, so each new load hides it first.
        getView().findViewById(R.id.tv_no_result).setVisibility(View.GONE);
        isDownloadingData = true;
        // No filter calls getMatchTour; a status filter calls getMatchTourByStatus; a day filter
        // calls getMatchTourByDay, each with filterId.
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
     * Each run schedules the next one 60 seconds later until isDestroyed is set; while paused a
     * run skips the request but still reschedules.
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
        // isPaused is false on the first resume, so only a resume that follows a pause refreshes.
        if (isPaused) {
            refreshData();
        }
        isPaused = false;
    }

    /**
     * A silent reload: no spinner, toast or scroll, and it updates only the adapter, not the
     * filter titles or the no-result text.
     */
    public void refreshData() {
        MyLog.log("FragmentTabLiveScoreListview refreshData()");
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                isDownloadingData = false;

                if (msg.what == ErrorCode.FAIL) {
                    // failures are ignored during a background refresh
                } else if (msg.what == ErrorCode.SUCCESS) {
                    // Checks destruction instead of visibility, so a refresh can update the list
                    // while the fragment is hidden.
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
     * Needs mLiveScoreContainer to be non-null; it runs only after a successful download or from
     * initUI once isDownloadedData is set.
     */
    public void displayData() {
        mListView.setVisibility(View.VISIBLE);
        displayMatchTour(mLiveScoreContainer.getMatchTourList());
        getFilter();
    }

    /**
     * Copies the titles into arrays in list order so a dialog index picks the same Filter from the
     * container.
     */
    public void getFilter() {
        MatchFilter matchFilter = mLiveScoreContainer.getMatchFilter();
        filterStatus = new String[matchFilter.getFilterStatus().size()];
        for (int i = 0; i < filterStatus.length; i++) {
            filterStatus[i] = matchFilter.getFilterStatus().get(i).getTitle();
        }

        filterDay = new String[matchFilter.getFilterDay().size()];
        for (int i = 0; i < filterDay.length; i++) {
            filterDay[i] = matchFilter.getFilterDay().get(i).getTitle();
        }
    }

    public void displayMatchTour(ArrayList<MatchTour> listMatchList) {
        mAdapter.setListMatchTour(listMatchList);
        // An empty list shows the no-result text, which stays until the next downloadData hides
        // it.
        if (listMatchList.size() == 0) {
            getView().findViewById(R.id.tv_no_result).setVisibility(View.VISIBLE);
        }
    }

    View.OnClickListener mOnClickMatchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Starts the details screen with an intent that carries no extras about the tapped
            // match.
            Intent intent = new Intent(getActivity(), MatchDetailsActivity.class);
            startActivity(intent);
        }
    };
}
