/*
 * Shows a list of matches grouped by tournament so the user can pick one, and hands a next-screen
 * tag to the list adapter. onViewCreated restores that tag from the arguments if needed, builds
 * the UI and then downloads live-score data. On success, displayData fills a RecyclerView with a
 * MatchAdapter built from the response's tour list and passes the tag to it. NEXT_CHON_KEO and
 * NEXT_DOAN_TYSO are the tag values callers can pass to setNextScreen.
 */
package com.lanredor.mball.fragment2.thachdau;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.football.R;
import com.lanredor.mball.adapter2.MatchAdapter;
import com.lanredor.mball.api.LiveScoreAPI;
import com.lanredor.mball.api.Utils;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.betting.LiveScoreResponse;
import com.lanredor.mball.entity2.betting.LiveScoreTour;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentChonTranDau extends Fragment {
    DialogLoading mDialogLoading;
    String mNextScreen;
    public static final String NEXT_CHON_KEO = "NEXT_CHON_KEO";
    public static final String NEXT_DOAN_TYSO = "NEXT_DOAN_TYSO";
    public static FragmentChonTranDau getInstance() {
        FragmentChonTranDau fragmentChonTranDau = new FragmentChonTranDau();
        // An empty Bundle is attached up front so setNextScreen can write into getArguments()
        // without a null check.
        fragmentChonTranDau.setArguments(new Bundle());
        return fragmentChonTranDau;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chon_tran_dau, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated fragment loses the field, so it is read back from the arguments; the result
        // is null if setNextScreen was never called.
        if (mNextScreen == null) {
            mNextScreen = getArguments().getString("nextScreen");
        }
        // initUI must run first because downloadData shows mDialogLoading, which initUI creates.
        initUI();
        downloadData();
    }

    private void initUI() {
        // không ăn click của parent view
        getView().setOnClickListener(null);
        // khởi tạo DialogLoading
        mDialogLoading = new DialogLoading(getActivity());
        getView().findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Call after getInstance and before data arrives: displayData reads this value when building
     * the adapter, and it stays null if never set. It is also kept in the arguments, from which a
     * recreated fragment reads it back.
     */
    public void setNextScreen(String screen) {
        this.mNextScreen = screen;
        getArguments().putString("nextScreen", screen);
    }

    private void downloadData() {
        mDialogLoading.show();

        LiveScoreAPI liveScoreAPI = Utils.newRetrofit().create(LiveScoreAPI.class);
        // The two string arguments are sent to the live-score endpoint exactly as written.
        Call<LiveScoreResponse> call = liveScoreAPI.getLiveScoreMatch("0","2");
        call.enqueue(new Callback<LiveScoreResponse>() {
            @Override
            public void onResponse(Call<LiveScoreResponse> call, Response<LiveScoreResponse> response) {
                // Replies that arrive after the fragment is hidden are dropped, so the view is
                // never touched once it is gone.
                if(isVisible()) {
                    mDialogLoading.dismiss();
                    if (Utils.checkNoErrorShowDialog(response, getActivity()))
                        displayData(response.body());
                }
            }

            @Override
            public void onFailure(Call<LiveScoreResponse> call, Throwable t) {
                if(isVisible()) {
                    mDialogLoading.dismiss();
                    Utils.showDialogError(getActivity(), t);
                }
            }
        });
    }

    private void displayData(LiveScoreResponse liveScoreResponse) {
        RecyclerView rvMatch = (RecyclerView) getView().findViewById(R.id.rv_match);
        rvMatch.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list of tours from the response data becomes the adapter's backing list.
        ArrayList<LiveScoreTour> tourList = (ArrayList) liveScoreResponse.getData().getTour();

        MatchAdapter adapter = new MatchAdapter(tourList);
        rvMatch.setAdapter(adapter);
        // The tag is passed after the adapter is attached, so the adapter may already be bound
        // before it receives the tag.
        adapter.setmNextScreen(this.mNextScreen);
    }
}
