/*
 * Opens a single match screen from the "match_id" extra of the launching intent. With no id the
 * activity finishes at once; otherwise a FragmentMatch for that id fills the window's content
 * area.
 */
package com.lanredor.mball.firebase.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.lanredor.mball.fragment2.match.FragmentMatch;
import com.lanredor.mball.util.MyLog;

public class MatchActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String match_id = getIntent().getStringExtra("match_id");
        MyLog.log("MatchActivity match_id=" + match_id);
        if (match_id != null) {
            FragmentMatch fragmentMatch = FragmentMatch.getInstance(match_id);
            // The fragment is added only on first creation, because after recreation the fragment
            // manager restores the one already added and a second add would stack a duplicate.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragmentMatch)
                        .commit();
            }
        }else finish();

    }
}
