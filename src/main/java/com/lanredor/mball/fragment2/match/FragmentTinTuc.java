/*
 * Lists a Match's news items in a vertical RecyclerView through NewsAdapter, once FragmentMatch
 * passes the match in with setMatch.
 */
package com.lanredor.mball.fragment2.match;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.football.R;
import com.lanredor.mball.adapter2.NewsAdapter;
import com.lanredor.mball.entity2.match.Match;
import com.lanredor.mball.entity2.match.TinTuc;

import java.util.ArrayList;

public class FragmentTinTuc extends Fragment {

    Match mMatch;

    public static
    FragmentTinTuc getInstance() {
        FragmentTinTuc f = new FragmentTinTuc();
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tin_tuc, container, false);
        return view;
    }

    /**
     * The view must already exist. Each call sets a new layout manager and a new adapter,
     * replacing any earlier list.
     */
    public
    void setMatch(Match match) {
        mMatch = match;
        displayNews(match.getTintucList());
    }

    private
    void displayNews(ArrayList<TinTuc> newsList) {
        RecyclerView rvNews = (RecyclerView) getView().findViewById(R.id.rv_news);
        rvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        NewsAdapter adapter = new NewsAdapter(newsList);
        rvNews.setAdapter(adapter);
    }
}
