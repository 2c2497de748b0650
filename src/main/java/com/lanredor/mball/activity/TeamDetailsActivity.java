/*
 * Shows one team. On first creation it reads the team id from the EXTRA_TEAM_ID string extra and
 * adds a FragmentTeamDetails for it to fragment_container. Back press pops the support back stack
 * when it has entries and otherwise finishes with a left-to-right slide.
 */
package com.lanredor.mball.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanredor.mball.fragment.others.FragmentTeamDetails;

public class TeamDetailsActivity extends FragmentActivity {
    public static final  String EXTRA_TEAM_ID = "EXTRA_TEAM_ID";
    public TeamDetailsActivity(){}

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_details);

        // Guarded so a recreated activity relies on the fragment the manager restores instead of
        // adding a duplicate.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    public void initFragment(){
        String teamId =getIntent().getStringExtra(EXTRA_TEAM_ID);
        FragmentTeamDetails fragment = FragmentTeamDetails.getInstance(teamId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onBackPressed() {

        if(getSupportFragmentManager().getBackStackEntryCount() > 0){
            super.onBackPressed();
        }
        else {
            finish();
            // Called right after finish so the slide replaces the default exit animation.
            overridePendingTransition(R.anim.slide_left_to_right_in,R.anim.slide_left_to_right_out);
        }
    }
}
