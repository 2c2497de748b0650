/*
 * Opens FragmentRewardDetails for the reward id passed under EXTRA_ID, adding it to
 * R.id.fragment_container on a fresh start, and pops the fragment back stack on back before
 * finishing with a slide.
 */
package com.lanredor.mball.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanredor.mball.fragment.reward.FragmentRewardDetails;

public class RewardActivity extends FragmentActivity {
    /**
     * Callers must store the id as a String extra, because initFragment reads it with
     * getStringExtra.
     */
    public static final String EXTRA_ID = "EXTRA_ID";
    public RewardActivity(){}

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        // After recreation the restored fragment keeps its reward id, so no new fragment is added.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    public void initFragment(){
        // rewardId is null when the intent lacks EXTRA_ID; the fragment receives it unchecked.
        String rewardId = getIntent().getStringExtra(EXTRA_ID);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, FragmentRewardDetails.getInstance(rewardId)).commit();
    }

    @Override
    public void onBackPressed() {

        // Only transactions that fragments push with addToBackStack count; the initial add does
        // not.
        if(getSupportFragmentManager().getBackStackEntryCount() > 0){
            super.onBackPressed();
        }
        else {
            finish();
            overridePendingTransition(R.anim.slide_left_to_right_in,R.anim.slide_left_to_right_out);
        }
    }
}
