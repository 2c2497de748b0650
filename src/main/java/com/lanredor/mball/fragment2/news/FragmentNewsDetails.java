/*
 * Shows one news item: a header row bound from the News given to getInstance, and the full HTML
 * body in a WebView fetched by that item's id. onViewCreated binds the header first and then
 * requests the details. displayData renders a successful response, while the Utils helpers show a
 * dialog on error or failure.
 */
package com.lanredor.mball.fragment2.news;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.football.R;
import com.lanredor.mball.activity.databinding.FragmentNewsDetails3Binding;
import com.lanredor.mball.api.NewsAPI;
import com.lanredor.mball.api.Utils;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.news.News;
import com.lanredor.mball.entity2.news.NewsDetailsData;
import com.lanredor.mball.entity2.news.NewsDetailsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentNewsDetails extends Fragment {

    /**
     * The item shown. It is set by getInstance or restored from the arguments in onCreate, and
     * both initUI and downloadData read it.
     */
    News news;

    public FragmentNewsDetails() {
    }

    /**
     * Create through this factory: initUI binds news and downloadData reads news.id, so the field
     * must be set before the view is created. The news is also kept in the arguments, from which
     * onCreate reads it back when the fragment is recreated.
     */
    public static FragmentNewsDetails getInstance(News news) {
        FragmentNewsDetails fragmentNewsDetails = new FragmentNewsDetails();
        fragmentNewsDetails.news = news;
        Bundle args = new Bundle();
        args.putSerializable("news", news);
        fragmentNewsDetails.setArguments(args);
        return fragmentNewsDetails;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the arguments only when the field is null, which is the case when the
        // system recreates the fragment through the empty constructor.
        if (news == null) news = (News) getArguments().getSerializable("news");
    }

    DialogLoading mDialogLoading;
    FragmentNewsDetails3Binding mBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_news_details_3, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        downloadData();
    }

    private void initUI() {
        // setOnClickListener marks the root clickable even with a null listener, so taps on empty
        // areas of this screen are consumed here rather than reaching views beneath it.
        getView().setOnClickListener(null);

        mDialogLoading = new DialogLoading(getActivity());

        mBinding.layoutTitleBack.tvTitle.setText(R.string.news);
        // The back arrow goes through the activity's normal back handling, which is how this
        // screen closes.
        mBinding.layoutTitleBack.imgBack.setOnClickListener(v -> getActivity().onBackPressed());
        mBinding.layoutItemNews.setNews(news);
        // The header reuses the news item layout but hides its image.
        mBinding.layoutItemNews.imgNews.setVisibility(View.GONE);
    }

    private void downloadData() {
        mDialogLoading.show();
        Call<NewsDetailsResponse> call = NewsAPI.Factory.create().getNewsDetails(news.id);
        call.enqueue(new Callback<NewsDetailsResponse>() {
            @Override
            public void onResponse(Call<NewsDetailsResponse> call, Response<NewsDetailsResponse> response) {
                // Responses that arrive after the fragment is no longer visible are ignored, so
                // the dialog and WebView are not touched.
                if (isVisible()) {
                    mDialogLoading.dismiss();
                    if (Utils.checkNoErrorShowDialog(response, getActivity())) {
                        NewsDetailsData newsDetailsData = response.body().data;
                        displayData(newsDetailsData);
                    }
                }
            }

            @Override
            public void onFailure(Call<NewsDetailsResponse> call, Throwable t) {
                if (isVisible()) {
                    mDialogLoading.dismiss();
                    Utils.showDialogError(getActivity(), t);
                }
            }
        });
    }

    private void displayData(NewsDetailsData data) {
        // JavaScript is enabled before the content is loaded so that scripts in the article can
        // run on this load.
        mBinding.webview.getSettings().setJavaScriptEnabled(true);
        // The body is loaded as an HTML string with an empty base URL, an encoding given as "utf8"
        // and no history URL.
        mBinding.webview.loadDataWithBaseURL("", data.detail.content, "text/html","utf8", null);
    }
}
