/*
 * Hosts FragmentThachDauManagement as the whole content of a bare FragmentActivity that has no
 * layout of its own.
 */
package com.lanredor.mball.firebase.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.lanredor.mball.fragment2.account.FragmentThachDauManagement;

/**
 * Opened from a push message (OPEN_BETTING_HISTORY): shows the user's challenge history.
 */
public class ThachDauActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment that is already there, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, FragmentThachDauManagement.getInstance()).commit();
        }
    }
}
