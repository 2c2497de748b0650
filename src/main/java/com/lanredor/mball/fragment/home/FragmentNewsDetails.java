/*
 * Fragment that shows one news article. getInstance stores the id, and onViewCreated wires the
 * back button. It then either starts a download or redraws the article kept in mNews. The download
 * handler runs on the main thread, stores the article and calls displayData. displayData fills the
 * header and WebView, then builds a tappable row for each related article; a tap pushes a new
 * instance of this fragment.
 */
package com.lanredor.mball.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.adapter.NewsAdapter;
import com.lanredor.mball.datacontrollers.NewsController;
import com.lanredor.mball.datacontrollers.Utils;
import com.lanredor.mball.entity.News;

/**
 * One article: its header, its HTML body and its related articles, fetched by id when the view is
 * created; a related article opens in place, back returning here. The article is kept in a field,
 * so a view rebuilt from the back stack is redrawn without a new download.
 */
public class FragmentNewsDetails extends Fragment {

    String mNewsId;
    News mNews;
    /**
     * Set in onDestroy(). The download handler checks it so a late reply does not touch a fragment
     * that is gone.
     */
    boolean isDestroyed;

    /**
     * The id is written twice: init sets the field for immediate use, and the arguments Bundle
     * keeps it so onViewCreated can read it back after the system recreates the fragment.
     */
    public static FragmentNewsDetails getInstance(String newsId) {
        FragmentNewsDetails fragment = new FragmentNewsDetails();
        fragment.init(newsId);
        Bundle args = new Bundle();
        args.putString("newsId", newsId);
        fragment.setArguments(args);
        return fragment;
    }

    public void init(String newsId) {
        mNewsId = newsId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // a fragment the system recreated has only its arguments
        if (mNewsId == null && getArguments() != null) {
            mNewsId = getArguments().getString("newsId");
        }
        initUI();
        // The choice rests on mNews alone, and only a successful reply sets it. After a failed
        // download it stays null, so the next view built for this fragment tries again.
        if (mNews == null) {
            downloadData();
        } else {
            displayData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    public void initUI() {
        ((TextView) getView().findViewById(R.id.tv_title_top)).setText(getString(R.string.title_news_details));
        getView().findViewById(R.id.img_back).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pops one step when the fragment manager has one, for example a related article
                // opened over this one. At the bottom of the stack it closes the activity with the
                // reverse slide.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                } else {
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out);
                }
            }
        });
    }

    public void downloadData() {
        // Created on the main thread inside onViewCreated, so handleMessage runs there too.
        // getView() is null when the fragment sits on the back stack without a view; the reply is
        // then dropped and mNews stays null.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (!isDestroyed && getView() != null) {
                    getView().findViewById(R.id.pb_loading).setVisibility(View.GONE);
                    if (Utils.checkMessageAndToast(msg, getActivity())) {
                        // Stored only when checkMessageAndToast returns true, so a failed reply
                        // leaves nothing to redraw.
                        mNews = (News) msg.obj;
                        displayData();
                    }
                }
            }
        };

        // The body stays hidden until displayData shows it, leaving only the spinner visible.
        getView().findViewById(R.id.layout_news_details).setVisibility(View.GONE);
        getView().findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
        NewsController.getNewsDetails(handler, mNewsId);
    }

    /**
     * Needs mNews set and a live view; both callers make sure of that first.
     */
    public void displayData() {
        getView().findViewById(R.id.layout_news_details).setVisibility(View.VISIBLE);
        ((TextView) getView().findViewById(R.id.tv_title)).setText(mNews.getTitle());
        ((TextView) getView().findViewById(R.id.tv_tourname)).setText(mNews.getTourname());
        ((TextView) getView().findViewById(R.id.tv_time)).setText(mNews.getDateTime());
        ((WebView) getView().findViewById(R.id.webview)).loadDataWithBaseURL(null, mNews.getContent(), "text/html", "utf-8", null);

        // The rows are the news list's own, stacked in a LinearLayout since the page scrolls as one.
        LinearLayout llRelated = (LinearLayout) getView().findViewById(R.id.ll_related_news);
        NewsAdapter adapter = new NewsAdapter(getActivity());
        adapter.setItemList(mNews.getRelated());
        for (int i = 0; i < adapter.getCount(); i++) {
            View newsView = adapter.getView(i, null, llRelated);
            // Row i comes from related item i, so the tag carries that article's id to
            // mOnClickNews.
            newsView.setTag(R.id.tag_id, mNews.getRelated().get(i).getId());
            newsView.setOnClickListener(mOnClickNews);
            llRelated.addView(newsView);
        }
    }

    OnClickListener mOnClickNews = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Uses the same animations as Utils.moveToFragment, but the container is always
            // R.id.fragment_container. Each tap pushes a new instance, so back walks through every
            // related article read.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(
                            R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out,
                            R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out)
                    .replace(R.id.fragment_container, FragmentNewsDetails.getInstance(v.getTag(R.id.tag_id).toString()))
                    .addToBackStack(null)
                    .commit();
        }
    };
}
