/*
 * Shows a match's TuongThuat entries in a RecyclerView when a Match is handed in, or shows the
 * reload and no-result views when the list is empty. The fragment only inflates its layout. All
 * content is filled by setMatch, which finds its views through getView, so it needs to be called
 * after onCreateView has returned a view.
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
import com.lanredor.mball.adapter2.TuongThuatAdapter;
import com.lanredor.mball.entity2.match.Match;

public class FragmentTuongThuat extends Fragment {

    /**
     * Holds the last match passed to setMatch; nothing else in this class reads it.
     */
    Match mMatch;
    public static FragmentTuongThuat getInstance() {
        return new FragmentTuongThuat();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tuong_thuat, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void setMatch(Match match) {
        mMatch = match;
        if (mMatch.getTuongThuatList().size() > 0) {
            getView().findViewById(R.id.layout_reload).setVisibility(View.GONE);
            RecyclerView rvTuongThuat = (RecyclerView) getView().findViewById(R.id.rv_tuong_thuat);
            // A new layout manager and adapter are created on every call, so calling setMatch
            // again replaces the shown list instead of appending to it.
            rvTuongThuat.setLayoutManager(new LinearLayoutManager(getActivity()));
            TuongThuatAdapter adapter = new TuongThuatAdapter(mMatch.getTuongThuatList());
            // Only when the status string equals "7" is addFinishItem called, and it runs before
            // the adapter is attached.
            if (mMatch.getMatchInfo().getStatus().equals("7")) adapter.addFinishItem();
            rvTuongThuat.setAdapter(adapter);
        } else {
            getView().findViewById(R.id.layout_reload).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.tv_no_result).setVisibility(View.VISIBLE);
        }
    }
}
