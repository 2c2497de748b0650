/*
 * Hosts FragmentActiveOTP in R.id.fragment_container: onCreate adds it once, and a back press pops
 * the fragment back stack first and finishes the activity with a slide animation only when nothing
 * is left to pop.
 */
package com.lanredor.mball.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanredor.mball.fragment.account.FragmentActiveOTP;

public class ActiveOTPActivity extends FragmentActivity {
    public ActiveOTPActivity(){}

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_otp);
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // here would stack a second copy in the container.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    public void initFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, FragmentActiveOTP.getInstance()).commit();
    }

    @Override
    public void onBackPressed() {

        // The initial add in initFragment is not put on the back stack, so a count of zero means
        // there is nothing to pop.
        if(getSupportFragmentManager().getBackStackEntryCount() > 0){
            super.onBackPressed();
        }
        else {
            finish();
            overridePendingTransition(R.anim.slide_left_to_right_in,R.anim.slide_left_to_right_out);
        }
    }
}
