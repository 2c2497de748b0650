/*
 * Shows the details screen for one tour id. On first creation the id is read from the
 * EXTRA_TOUR_ID string extra and a FragmentTourDetails for it is added to fragment_container. Back
 * press goes to the default handling when a back stack has entries and otherwise finishes with a
 * left-to-right slide.
 */
package com.lanredor.mball.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanredor.mball.fragment.others.FragmentTourDetails;

public class TourDetailsActivity extends FragmentActivity {
    public static final String EXTRA_TOUR_ID = "EXTRA_TOUR_ID";
    public TourDetailsActivity(){}

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_details);
        // Skipped on recreation, when the restored fragment is already in place.
        if (savedInstanceState == null) {
            initFragment();
        }
    }
    public void initFragment(){
        String tourId = getIntent().getStringExtra(EXTRA_TOUR_ID);
        FragmentTourDetails fragment = FragmentTourDetails.getInstance(tourId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, fragment).commit();

    }
    @Override
    public void onBackPressed() {

        // Asks the framework fragment manager for its back stack count; with no entries the
        // activity finishes and slides out.
        if(getFragmentManager().getBackStackEntryCount() > 0){
            super.onBackPressed();
        }
        else {
            finish();
            overridePendingTransition(R.anim.slide_left_to_right_in,R.anim.slide_left_to_right_out);
        }
    }
}
