/*
 * Shows one expert's avatar, name and total score above a paged list of matches, loaded from
 * RewardAPI for the given reward and reward match. getInstance puts the expert and the two ids in
 * plain fields, and initUI and every request read them, so they must be set before the view is
 * created. The first page loads from onViewCreated behind a blocking loading dialog. Later pages
 * are requested by the adapter through loadMoreCallback and load without the dialog. currentPage
 * is shared by all requests and grows only after a successful response, so a failed page is
 * requested again on the next load-more.
 */
package com.lanredor.mball.fragment2.reward;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.football.R;
import com.lanredor.mball.activity.databinding.FragmentViewUserBinding;
import com.lanredor.mball.adapter.ViewUserAdapter;
import com.lanredor.mball.adapter2.SpacesItemDecoration;
import com.lanredor.mball.api.RewardAPI;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.reward.Expert;
import com.lanredor.mball.entity2.reward.ViewUserData;
import com.lanredor.mball.entity2.reward.ViewUserInfo;
import com.lanredor.mball.entity2.reward.ViewUserMatch;
import com.lanredor.mball.entity2.reward.ViewUserResponse;
import com.lanredor.mball.util.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentViewUser extends Fragment {
    FragmentViewUserBinding mBinding;
    DialogLoading mDialogLoading;
    Expert user;
    String rewardId;
    String rewardMatchId;

    /**
     * Page number sent with the next request. It starts at 1 and goes up by one after each
     * successful response: page 1 succeeds, then the next load-more asks for page 2.
     */
    int currentPage = 1;
    ViewUserAdapter mViewUserAdapter;

    public static FragmentViewUser getInstance(Expert user, String rewardId, String rewardMatchId) {
        FragmentViewUser fragmentViewUser = new FragmentViewUser();
        fragmentViewUser.user = user;
        fragmentViewUser.rewardId = rewardId;
        fragmentViewUser.rewardMatchId = rewardMatchId;
        return fragmentViewUser;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_user, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();
        downloadData(false);
        currentPage = 1;
    }

    private void initUI() {
        mDialogLoading = new DialogLoading(getActivity());

        mBinding.imgClose.setOnClickListener((view) -> getActivity().onBackPressed());

        mBinding.imgUser.setImageURI(Uri.parse(user.getAvatar()));
        mBinding.tvUsername.setText(user.getUsername());

        mBinding.rvViewUser.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.rvViewUser.addItemDecoration(new SpacesItemDecoration(Utils.dp2px(getActivity(), 10)));
        // The adapter gets the Handler instead of a listener; the list uses it to ask this
        // fragment for the next page.
        mViewUserAdapter = new ViewUserAdapter(loadMoreCallback);
        mBinding.rvViewUser.setAdapter(mViewUserAdapter);
    }

    /**
     * Any message triggers a load-more request for currentPage, whatever its what or obj.
     */
    Handler loadMoreCallback = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            downloadData(true);
        }
    };
    private void downloadData(boolean isLoadMore) {
        // Only the first load blocks the screen; a load-more relies on the adapter's own loading
        // flag instead.
        if (!isLoadMore)
            mDialogLoading.show();
        Call<ViewUserResponse> call = RewardAPI.Builder.build().viewUser(user.getAccountId()+"", rewardMatchId, rewardId, currentPage);
        call.enqueue(new retrofit2.Callback<ViewUserResponse>() {
            @Override
            public void onResponse(Call<ViewUserResponse> call, Response<ViewUserResponse> response) {
                // The response can arrive after the fragment has left the screen; returning early
                // keeps the callback away from its views and the dialog.
                if (!isVisible())
                    return;
                // This also runs for a load-more, when the dialog was never shown.
                mDialogLoading.dismiss();
                if (com.lanredor.mball.api.Utils.checkNoErrorShowDialog(response, getActivity())) {
                    displayData(response.body().data);
                    currentPage += 1;
                } else if (isLoadMore) {
                    // A failed first page leaves the adapter untouched; a failed load-more clears
                    // the adapter's loading flag so it can ask again.
                    mViewUserAdapter.setIsLoadingMore(false);
                }
            }

            @Override
            public void onFailure(Call<ViewUserResponse> call, Throwable t) {
                if (!isVisible())
                    return;
                mDialogLoading.dismiss();
                com.lanredor.mball.api.Utils.showDialogError(getActivity(), t);
                // Unlike the response path, this clears the flag for first loads as well as
                // load-mores.
                mViewUserAdapter.setIsLoadingMore(false);
            }
        });
    }

    private void displayData(ViewUserData data) {
        // Only the first userinfo entry is read, so the response must carry at least one; an empty
        // list throws here.
        ViewUserInfo viewUserinfo = data.infoodds.userinfo.get(0);
        // The total_score string holds an xxx placeholder, which is replaced with the score before
        // the result is rendered as HTML.
        mBinding.tvTotalScore.setText(Html.fromHtml(getString(R.string.total_score).replace("xxx", viewUserinfo.totalScore)));

        // The cast needs the parsed list to be an ArrayList. Rows are appended, so each page adds
        // to those already shown.
        ArrayList<ViewUserMatch> matchList = (ArrayList<ViewUserMatch>) data.infoodds.list;
        mViewUserAdapter.addData(matchList);
    }
}
