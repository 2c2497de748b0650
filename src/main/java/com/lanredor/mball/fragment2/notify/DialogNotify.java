/*
 * Full-screen dialog that lists live notifications for the current user, loading pages from
 * NotifyAPI and appending them as the list asks for more. onViewCreated makes the window
 * transparent, builds an empty adapter wired to loadMoreCallback, resets currentPage to 1 and
 * fetches it while the progress bar shows. Each message on loadMoreCallback requests currentPage
 * again. That value moves forward only when a page returns at least one item, so after an empty
 * page every later request repeats the same page. Tapping the root layout dismisses the dialog.
 */
package com.lanredor.mball.fragment2.notify;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.football.R;
import com.lanredor.mball.activity.databinding.DialogNotifyBinding;
import com.lanredor.mball.adapter2.NotifyAdapter;
import com.lanredor.mball.adapter2.SpacesItemDecoration;
import com.lanredor.mball.api.NotifyAPI;
import com.lanredor.mball.entity2.notify.Notify;
import com.lanredor.mball.entity2.notify.NotifyResponse;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.util.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogNotify extends DialogFragment {
    /**
     * Next page to request. It is set to 1 in onViewCreated, not at construction, so a recreated
     * view starts over from page 1.
     */
    int currentPage;
    DialogNotifyBinding mBinding;
    NotifyAdapter notifyAdapter;
    /**
     * Any message triggers a fetch of currentPage; initUI passes this Handler to NotifyAdapter as
     * its load-more callback.
     */
    Handler loadMoreCallback = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            downloadData(currentPage);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the app theme removes the dialog frame; together with the
        // transparent window background set in onViewCreated, only the inflated layout is drawn.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_notify, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initUI();
        currentPage = 1;
        mBinding.pbLoading.setVisibility(View.VISIBLE);
        downloadData(currentPage);
    }

    private void initUI() {
        mBinding.layoutRoot.setOnClickListener(v -> dismiss());
        mBinding.rvNotify.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Items are separated by 10dp, converted to pixels for the screen density.
        mBinding.rvNotify.addItemDecoration(new SpacesItemDecoration(Utils.dp2px(getActivity(), 10)));
        notifyAdapter = new NotifyAdapter(new ArrayList<Notify>(), loadMoreCallback);
        mBinding.rvNotify.setAdapter(notifyAdapter);
    }

    private void downloadData(int page) {
        // Session id and user id are read from UserManager each time a page is requested.
        Call<NotifyResponse> call = NotifyAPI.Builder.build().getNotifyLive(page, UserManager.getInstance().getSessionId(), UserManager.getInstance().getUserId());
        call.enqueue(new Callback<NotifyResponse>() {
            @Override
            public void onResponse(Call<NotifyResponse> call, Response<NotifyResponse> response) {
                if (isVisible()) {
                    mBinding.pbLoading.setVisibility(View.GONE);
                    // The fully qualified name separates the api Utils, which checks responses and
                    // shows error dialogs, from the imported util Utils used for dp conversion.
                    if (com.lanredor.mball.api.Utils.checkNoErrorShowDialog(response, getActivity())) {
                        ArrayList<Notify> notifyList = (ArrayList<Notify>) response.body().data;
                        displayData(notifyList);
                        // Example: page 1 returns 10 items, so currentPage becomes 2; if page 2
                        // returns none, currentPage stays 2 and the next load-more asks for page 2
                        // again. The empty list is still passed to displayData.
                        if (notifyList.size() > 0) currentPage++;
                    }
                }
            }

            @Override
            public void onFailure(Call<NotifyResponse> call, Throwable t) {
                if (isVisible()) {
                    mBinding.pbLoading.setVisibility(View.GONE);
                    com.lanredor.mball.api.Utils.showDialogError(getActivity(), t);
                }
            }
        });
    }

    private void displayData(ArrayList<Notify> notifyList) {
        notifyAdapter.addData(notifyList);
    }
}
