/*
 * Shows a paged list of ThachDau entries fetched through Retrofit, with a floating action menu
 * that switches the adapter's filter. onViewCreated binds the views, registers on the EventBus,
 * builds the list, loads page 1 and starts a 10-second polling loop. downloadData is the single
 * loading path, shared by the first load, the adapter's Handler, the reload button, the
 * "RELOAD_THACH_DAU" event and the poll. Calls with refreshing set to true skip the full-screen
 * spinner and reload states. currentPage advances on each successful response, and isPaused,
 * toggled by onResume and onPause, stops poll downloads without ending the loop.
 */
package com.lanredor.mball.fragment2.thachdau;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.lanredor.football.R;
import com.lanredor.mball.adapter2.SpacesItemDecoration;
import com.lanredor.mball.adapter2.ThachDauAdapter;
import com.lanredor.mball.api.ThachDauAPI;
import com.lanredor.mball.entity2.thachdau.GetThachDauResponse;
import com.lanredor.mball.entity2.thachdau.ThachDau;
import com.lanredor.mball.eventbus.MessageEvent;
import com.lanredor.mball.util.MyLog;
import com.lanredor.mball.util.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTabThachDau extends Fragment {

    public static FragmentTabThachDau getInstance() {
        return new FragmentTabThachDau();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Read by refreshData on each tick, so polling resumes on the next tick after the fragment
        // resumes.
        isPaused = false;
    }

    @Override
    public void onPause(){
        super.onPause();
        isPaused = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_thach_dau, container, false);
        // Fills btnReload and pbLoading through the generated ViewBinder. This must happen before
        // downloadData, which touches both fields. The returned Unbinder is not kept.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        initUI();
        currentPage = 1;
        downloadData(currentPage, false);

        // The first poll tick runs 10 seconds after this call, separate from the initial load just
        // started.
        refreshData();
    }

    private void initUI() {
        initFAB();

        mRecyclerView = (RecyclerView) getView().findViewById(R.id.rv_battle);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(Utils.dp2px(getContext(),10)));

        // The Handler is created on the main thread, so handleMessage runs there. Any message
        // loads currentPage, which after a successful load is the next page: once page 1 arrives,
        // currentPage is 2.
        mThachDauAdapter = new ThachDauAdapter(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                downloadData(currentPage, false);
            }
        });

        mRecyclerView.setAdapter(mThachDauAdapter);
    }

    private void initFAB() {
        final FloatingActionsMenu fabMenu = (FloatingActionsMenu) getView().findViewById(R.id.fab_menu);
        final FrameLayout fabContainer = (FrameLayout) getView().findViewById(R.id.fab_container);

        // A black background at alpha 0 keeps the overlay invisible until the menu expands. On
        // expansion the alpha becomes 160 of 255, dimming the content behind it.
        fabContainer.setBackgroundColor(Color.BLACK);
        fabContainer.getBackground().setAlpha(0);

        getView().findViewById(R.id.fab_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    fabMenu.collapse();
                }
                // Returning false leaves the touch unconsumed, so it still reaches other handlers
                // after the menu collapses.
                return false;
            }
        });

        fabMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                fabContainer.getBackground().setAlpha(160);

            }

            @Override
            public void onMenuCollapsed() {
                fabContainer.getBackground().setAlpha(0);

            }
        });

        // The disabled button marks the active filter, starting with the "all" button.
        getView().findViewById(R.id.fab_battle_all).setEnabled(false);
        fabCurrent = (FloatingActionButton) getView().findViewById(R.id.fab_battle_all);

        getView().findViewById(R.id.fab_battle_all).setOnClickListener(mOnClickFAB);
        getView().findViewById(R.id.fab_battle_finished).setOnClickListener(mOnClickFAB);
        getView().findViewById(R.id.fab_battle_accepted).setOnClickListener(mOnClickFAB);
        getView().findViewById(R.id.fab_battle_not_accept_yet).setOnClickListener(mOnClickFAB);

    }

    View.OnClickListener mOnClickFAB = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            FloatingActionsMenu fabMenu = (FloatingActionsMenu) getView().findViewById(R.id.fab_menu);
            fabMenu.collapse();

            // The previous choice is re-enabled and the clicked button disabled, so the active
            // filter cannot be picked again until another is chosen.
            if (fabCurrent != null) {
                fabCurrent.setEnabled(true);
            }

            fabCurrent = (FloatingActionButton) v;
            fabCurrent.setEnabled(false);


            // Only the four buttons wired in initFAB use this listener. Each id maps to one filter
            // key passed to the adapter.
            if (fabCurrent.getId() == R.id.fab_battle_all) {
                mThachDauAdapter.filter("FILTER_ALL");
            } else if (fabCurrent.getId() == R.id.fab_battle_accepted) {
                mThachDauAdapter.filter("FILTER_ACCEPTED");
            } else if (fabCurrent.getId() == R.id.fab_battle_not_accept_yet) {
                mThachDauAdapter.filter("FILTER_NOT_ACCEPT");
            } else if (fabCurrent.getId() == R.id.fab_battle_finished) {
                mThachDauAdapter.filter("FILTER_DONE");
            }


        }
    };


    final void downloadData(final int page, final boolean refreshing){
        // Only a non-refresh load of page 1 swaps the list and menu for the spinner. Polls, event
        // reloads and later pages leave the screen as it is.
        if (page == 1 && !refreshing) {
            getView().findViewById(R.id.rv_battle).setVisibility(View.GONE);
            getView().findViewById(R.id.fab_container).setVisibility(View.GONE);
            btnReload.setVisibility(View.GONE);
            pbLoading.setVisibility(View.VISIBLE);
        }

        ThachDauAPI thachDauAPI = com.lanredor.mball.api.Utils.newRetrofit().create(ThachDauAPI.class);
        // Requests 20 entries per page.
        Call<GetThachDauResponse> call = thachDauAPI.getThachDau(page, 20);
        call.enqueue(new Callback<GetThachDauResponse>() {
            @Override
            public void onResponse(Call<GetThachDauResponse> call, Response<GetThachDauResponse> response) {
                // Responses that arrive while the fragment is not visible are dropped. The list
                // stays unchanged and currentPage does not advance.
                if (isVisible()) {
                    pbLoading.setVisibility(View.GONE);

                    if (com.lanredor.mball.api.Utils.checkNoError(response)) {
                        // Restores the list and menu hidden at the start of a page-1 load.
                        if (page == 1) {
                            getView().findViewById(R.id.rv_battle).setVisibility(View.VISIBLE);
                            getView().findViewById(R.id.fab_container).setVisibility(View.VISIBLE);

                        }

                        MyLog.log("FragmentTabThachDau.downloadData() refreshData="+refreshing+"; page="+page);
                        GetThachDauResponse getThachDauResponse = response.body();
                        ArrayList<ThachDau> thachDauList = (ArrayList) getThachDauResponse.getData().getList();
                        displayData(thachDauList, page);
                        // A refresh of page 1 also sets currentPage back to 2, whatever pages were
                        // loaded before.
                        currentPage = page + 1;
                    } else if (page == 1 && !refreshing){
                        btnReload.setVisibility(View.VISIBLE);
                        btnReload.setOnClickListener(v -> downloadData(page, false));
                    }
                }
            }

            @Override
            public void onFailure(Call<GetThachDauResponse> call, Throwable t) {
                if (isVisible()) {
                    pbLoading.setVisibility(View.GONE);
                    if (page == 1 && !refreshing) {
                        // Also hides the pb_loading view found inside layout_reload.
                        getView().findViewById(R.id.layout_reload).findViewById(R.id.pb_loading).setVisibility(View.GONE);
                        btnReload.setVisibility(View.VISIBLE);
                        btnReload.setOnClickListener(v -> downloadData(page, false));
                    }
                }
            }
        });
    }

    final void displayData(ArrayList<ThachDau> thachDauList, int page) {
        // The page number goes to the adapter along with the list. notifyDataSetChanged then
        // redraws the whole list.
        mThachDauAdapter.addData(thachDauList, page);
        mThachDauAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView stops events from reaching a fragment whose
        // view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @Subscribe
    public void onMessageEvent(MessageEvent event){
        // Resets to page 1 and reloads in refresh mode, so the current list stays on screen while
        // the request runs.
        if (event.getMsg().equals("RELOAD_THACH_DAU")){
            currentPage = 1;
            downloadData(currentPage, true);
        }
    }


    // Reloads the first page every 10 seconds while the fragment is visible.
    private void refreshData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The loop reposts itself only while the fragment is visible. After one invisible
                // tick, no further tick is scheduled. While the fragment is paused but visible,
                // the loop keeps rescheduling without downloading.
                if (isVisible()) {
                    if(!isPaused) {
                        downloadData(1, true);
                    }
                    refreshData();
                }
            }
        },10000);
    }


    @BindView(R.id.btn_reload)
    View btnReload;

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    RecyclerView mRecyclerView;

    /**
     * The button for the active filter, kept disabled, so the next click can re-enable it.
     */
    FloatingActionButton fabCurrent;
    /**
     * The next page to load: 1 before any success, then one past the last successfully loaded
     * page.
     */
    int currentPage;
    ThachDauAdapter mThachDauAdapter;
    boolean isPaused;
}
