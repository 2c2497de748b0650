/*
 * Opens FragmentMatchDetails for the match id passed under EXTRA_INTENT_MATCH_ID, adding it to
 * R.id.fragment_container on a fresh start, and pops the fragment back stack on back before
 * finishing with a slide.
 */
package com.lanredor.mball.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanredor.mball.fragment.others.FragmentMatchDetails;

public class MatchDetailsActivity extends FragmentActivity {
    public static final String EXTRA_INTENT_MATCH_ID = "EXTRA_INTENT_MATCH_ID";
    public MatchDetailsActivity(){}

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_details);
        // On recreation the restored fragment already holds its match id, so it is not created or
        // added a second time.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    public void initFragment(){
        // matchId is null when the intent lacks EXTRA_INTENT_MATCH_ID; the fragment receives it unchecked.
        String matchId = getIntent().getStringExtra(EXTRA_INTENT_MATCH_ID);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, FragmentMatchDetails.getInstance(matchId)).commit();
    }

    @Override
    public void onBackPressed() {

        // The first fragment is added without addToBackStack, so only transactions pushed later
        // count here.
        if(getSupportFragmentManager().getBackStackEntryCount() > 0){
            super.onBackPressed();
        }
        else {
            // The slide animation must be set right after finish to replace the default close
            // animation.
            finish();
            overridePendingTransition(R.anim.slide_left_to_right_in,R.anim.slide_left_to_right_out);
        }
    }
}
