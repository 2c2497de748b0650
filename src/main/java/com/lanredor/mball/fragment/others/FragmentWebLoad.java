/*
 * The title and URL pass through getInstance() into fields, and onViewCreated() then sets the
 * title bar, wires the back button and starts the load. The back button pops the back stack when
 * it has entries and otherwise finishes the activity with the reverse slide.
 */
package com.lanredor.mball.fragment.others;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanredor.football.R;

/**
 * Shows one web page under a title bar. Links followed from the page stay in this WebView.
 */
public class FragmentWebLoad extends Fragment {

    String mTitle;
    String mUrl;

    public static FragmentWebLoad getInstance(String title, String url) {
        FragmentWebLoad fragment = new FragmentWebLoad();
        fragment.init(title, url);
        return fragment;
    }

    public void init(String title, String url) {
        mTitle = title;
        mUrl = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_load_title, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    public void initUI() {
        ((TextView) getView().findViewById(R.id.tv_title_top)).setText(mTitle);
        getView().findViewById(R.id.img_back).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With entries on the stack, popping returns to the previous fragment; with none
                // there is nothing to pop, so the activity closes instead.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                } else {
                    getActivity().finish();
                    // Called right after finish() so that closing uses the left-to-right slide
                    // instead of the default transition.
                    getActivity().overridePendingTransition(R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out);
                }
            }
        });

        WebView webView = (WebView) getView().findViewById(R.id.webview);
        // The spinner shows while a page loads and hides when it is done.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Page callbacks can arrive after the fragment's view is gone, and then getView()
                // returns null.
                if (getView() != null) {
                    getView().findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Same guard as in onPageStarted, since a page can finish loading after the view
                // is destroyed.
                if (getView() != null) {
                    getView().findViewById(R.id.pb_loading).setVisibility(View.GONE);
                }
            }
        });
        // The load starts after the client is set, so onPageStarted shows the spinner for this
        // first page as well.
        webView.loadUrl(mUrl);
    }
}
