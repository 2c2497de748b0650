/*
 * Full-screen dialog showing the user's reward notifications from a single NotifyAPI request.
 * While the request runs, the progress bar is shown and the list hidden. On success, displayData
 * sets up the RecyclerView with a new adapter over the returned items and makes it visible.
 * currentPage is set to 1 before the request and never changed, so only page 1 is fetched. Tapping
 * the root layout dismisses the dialog.
 */
package com.lanredor.mball.fragment2.notify;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.football.R;
import com.lanredor.mball.adapter2.NotifyRewardAdapter;
import com.lanredor.mball.adapter2.SpacesItemDecoration;
import com.lanredor.mball.api.NotifyAPI;
import com.lanredor.mball.api.Utils;
import com.lanredor.mball.entity2.notify.NotifyReward;
import com.lanredor.mball.entity2.notify.NotifyRewardResponse;
import com.lanredor.mball.entity2.user.UserManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogNotifyReward extends DialogFragment {
    /**
     * Page sent with the request; it is set to 1 in onViewCreated and not advanced anywhere in
     * this class.
     */
    int currentPage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_notify_reward, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background lets only the layout's own background show behind the
        // content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initUI();
        currentPage = 1;
        downloadData();
    }

    private void initUI() {
        getView().findViewById(R.id.layout_root).setOnClickListener(v -> dismiss());
    }

    private void downloadData() {
        // The list stays hidden until displayData makes it visible, so after a failure or an error
        // response only the progress bar is turned off and the list remains hidden.
        getView().findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.rv_notify).setVisibility(View.GONE);
        Call<NotifyRewardResponse> call = NotifyAPI.Builder.build().getNotify(currentPage, UserManager.getInstance().getSessionId(), UserManager.getInstance().getUserId());
        call.enqueue(new Callback<NotifyRewardResponse>() {
            @Override
            public void onResponse(Call<NotifyRewardResponse> call, Response<NotifyRewardResponse> response) {
                // After the view is destroyed getView returns null, so a late response is dropped
                // here instead of updating views.
                if (isVisible()) {
                    getView().findViewById(R.id.pb_loading).setVisibility(View.GONE);
                    if (Utils.checkNoErrorShowDialog(response, getActivity())) {
                        displayData(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<NotifyRewardResponse> call, Throwable t) {
                if (isVisible()) {
                    getView().findViewById(R.id.pb_loading).setVisibility(View.GONE);
                    // The stack trace goes to the log before the error dialog is shown.
                    t.printStackTrace();
                    Utils.showDialogError(getActivity(), t);
                }
            }
        });
    }

    private void displayData(NotifyRewardResponse notifyResponse) {
        ArrayList<NotifyReward> notifyList = (ArrayList<NotifyReward>) notifyResponse.data;
        RecyclerView rvNotify = (RecyclerView) getView().findViewById(R.id.rv_notify);
        rvNotify.setVisibility(View.VISIBLE);
        rvNotify.setLayoutManager(new LinearLayoutManager(getContext()));
        // Spacing is 5dp converted to pixels; displayData runs once per created view, so this
        // decoration is added once.
        rvNotify.addItemDecoration(new SpacesItemDecoration(com.lanredor.mball.util.Utils.dp2px(getContext(), 5)));
        // The adapter receives the activity and the returned list and is attached only after the
        // layout manager is set.
        NotifyRewardAdapter adapter = new NotifyRewardAdapter(getActivity(), notifyList);
        rvNotify.setAdapter(adapter);
    }
}
