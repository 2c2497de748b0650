/*
 * Hosts the account details screen. On first creation it places a FragmentAccountDetails in the
 * fragment_container of its layout. On back press it either lets the default handling pop a back
 * stack entry or finishes itself with a left-to-right slide.
 */
package com.lanredor.mball.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanredor.mball.fragment.account.FragmentAccountDetails;
import com.lanredor.mball.util.MyLog;

public class AccountDetailsActivity extends FragmentActivity {
    public AccountDetailsActivity(){}
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        MyLog.log("AccountDetailsAcitivty.......");

        // Skipped on recreation because the fragment manager restores the fragment added earlier;
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            initFragment();
        }
    }
    public void initFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FragmentAccountDetails fragment = FragmentAccountDetails.getInstance();
        fragmentTransaction.add(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onBackPressed() {

        if(getFragmentManager().getBackStackEntryCount() > 0){
            super.onBackPressed();
        }
        else {
            finish();
            overridePendingTransition(R.anim.slide_left_to_right_in,R.anim.slide_left_to_right_out);
        }
    }
}
