/*
 * Loads news pages from NewsAPI and appends each page to a RecyclerView list, one request per
 * page. onViewCreated builds the UI first, since downloadData uses the dialog it creates, and then
 * fetches page 1. After that, each message the adapter's Handler receives fetches currentPage.
 * currentPage advances only after a successful response, so a failed page is requested again on
 * the next message. The loading dialog appears only for the first page.
 */
package com.lanredor.mball.fragment2.news;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.football.R;
import com.lanredor.mball.activity.databinding.FragmentNews3Binding;
import com.lanredor.mball.adapter2.NewsAdapter3;
import com.lanredor.mball.api.NewsAPI;
import com.lanredor.mball.api.Utils;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.news.News;
import com.lanredor.mball.entity2.news.NewsResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentNews3 extends Fragment {

    public FragmentNews3() {
    }

    public static FragmentNews3 getInstance() {
        return new FragmentNews3();
    }

    /**
     * Next page to request. It starts at 1 and goes up by one after every successful response,
     * even when that page came back empty.
     */
    int currentPage = 1;
    /**
     * limit and tourId are sent unchanged with every page request.
     */
    int limit = 10;
    int tourId = 1;
    DialogLoading mDialogLoading;
    NewsAdapter3 mNewsAdapter;

    FragmentNews3Binding mBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_news_3, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        downloadData(currentPage);
    }

    private void initUI() {
        mDialogLoading = new DialogLoading(getActivity());
        mBinding.layoutTitleBack.imgBack.setVisibility(View.GONE);
        mBinding.layoutTitleBack.tvTitle.setText("Tin tức");

        mBinding.rvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Any message on this Handler, whatever it contains, triggers a fetch of currentPage; the
        // Handler is given to the adapter, which sends the messages.
        mNewsAdapter = new NewsAdapter3(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                downloadData(currentPage);
            }
        });
        mBinding.rvNews.setAdapter(mNewsAdapter);
    }

    private void downloadData(int pageNum) {
        if (pageNum == 1) mDialogLoading.show();
        Call<NewsResponse> call = NewsAPI.Factory.create().getNews(pageNum, limit, tourId);
        call.enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                // The isVisible check drops responses that arrive after the fragment has left the
                // screen, so no views or dialog are touched then and currentPage stays the same.
                if (isVisible()) {
                    mDialogLoading.dismiss();
                    if (Utils.checkNoErrorShowDialog(response, getActivity())) {
                        // The cast requires body().data to be an ArrayList at runtime; any other
                        // List type would throw ClassCastException here.
                        ArrayList<News> itemList = (ArrayList<News>) response.body().data;
                        displayData(itemList);
                        currentPage++;
                    }
                }
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                if (isVisible()) {
                    mDialogLoading.dismiss();
                    Utils.showDialogError(getActivity(), t);
                }
            }
        });
    }

    private void displayData(ArrayList<News> itemList) {
        mNewsAdapter.addData(itemList);
    }
}
