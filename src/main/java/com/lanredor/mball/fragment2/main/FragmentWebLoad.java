/*
 * Shows one web page inside a fragment. getInstance stores the URL, and onViewCreated wires the
 * back button, the loading indicator and the title before it loads that URL into the WebView. The
 * URL is kept both in a field and in the argument bundle, and onViewCreated falls back to the
 * bundle when the field is empty.
 */
package com.lanredor.mball.fragment2.main;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanredor.football.R;

/**
 * Shows the web page at the given address (guides, contact, news pages), with a back button and
 * the page title on top. Links open in the same view.
 */
public class FragmentWebLoad extends Fragment {
    /**
     * Set by getInstance. It is empty again when the system rebuilds the fragment, which is why
     * the URL is also put in the arguments.
     */
    String mUrl;

    public static FragmentWebLoad getInstance(String url) {
        FragmentWebLoad fragment = new FragmentWebLoad();
        fragment.mUrl = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_web_load_2, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // keep touches from reaching the fragment below
        view.setOnClickListener(null);
        view.findViewById(R.id.img_back).setOnClickListener(v -> getActivity().onBackPressed());
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        final View pbLoading = view.findViewById(R.id.pb_loading);

        WebView webView = (WebView) view.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // The indicator is shown at every page start and hidden at every finish, so it also
        // follows each link the page opens.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pbLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pbLoading.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title bar keeps its layout text until the page reports a title.
                tvTitle.setText(title);
            }
        });
        // a fragment the system recreated has only its arguments
        if (mUrl == null && getArguments() != null) {
            mUrl = getArguments().getString("url");
        }
        // With no URL in either the field or the arguments, the WebView stays empty.
        if (mUrl != null) {
            webView.loadUrl(mUrl);
        }
    }
}
