/*
 * Hosts a FragmentVideoDetails2 for the video id passed in INTENT_EXTRA_ID and switches between a
 * normal and a full-screen container by orientation. The fragment is added under
 * TAG_FRAGMENT_DETAIL only when none with that tag exists. onSaveInstanceState and onBackPressed
 * find it again by that tag, to call turnOffDisplay before state is saved and to let it consume
 * back presses first.
 */
package com.lanredor.mball.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanredor.mball.fragment.home.FragmentVideoDetails2;
import com.lanredor.mball.util.MyLog;

public class VideoDetailsActivity2 extends FragmentActivity {

    public static final String INTENT_EXTRA_ID = "INTENT_EXTRA_ID";
    public static final String TAG_FRAGMENT_DETAIL = "TAG";

    public VideoDetailsActivity2() {
    }

    public String mVideoId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView below, or the platform throws;
        // in landscape the title bar is dropped and the status bar hidden.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        MyLog.log("VideoDetailsActivity onCreate()");

        setContentView(R.layout.activity_video_details2);
        initUI();
        // Called on every creation, unlike the other detail activities, because initFragment
        // itself checks for an existing fragment.
        initFragment();

        // The two containers are never visible together; which one shows depends only on the
        // orientation at creation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById(R.id.fragment_container).setVisibility(View.GONE);
            findViewById(R.id.fullscreen_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.fragment_container).setVisibility(View.VISIBLE);
            findViewById(R.id.fullscreen_layout).setVisibility(View.GONE);
        }

    }

    public void initUI() {
    }

    public void initFragment() {

        // After recreation the restored fragment is found by its tag and nothing new is added.
        if (getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_DETAIL) == null) {
            String id = getIntent().getStringExtra(INTENT_EXTRA_ID);
            mVideoId = id;
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            FragmentVideoDetails2 fragment = FragmentVideoDetails2.getInstance(id);
            fragmentTransaction.add(R.id.fragment_container, fragment, TAG_FRAGMENT_DETAIL).commit();

        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(INTENT_EXTRA_ID, mVideoId);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_DETAIL);
        if (fragment != null && fragment instanceof FragmentVideoDetails2) {
            FragmentVideoDetails2 currentFragment = (FragmentVideoDetails2) fragment;
            // Runs before super.onSaveInstanceState, so the fragment is told to stop displaying
            // before its state is captured.
            currentFragment.turnOffDisplay();
        }

        super.onSaveInstanceState(outState);
    }


    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_DETAIL);
        if (fragment != null && fragment instanceof FragmentVideoDetails2) {
            FragmentVideoDetails2 currentFragment = (FragmentVideoDetails2) fragment;
            // A true result means the fragment handled the press, so the activity neither pops nor
            // finishes.
            if (currentFragment.isConsumeBackpress())
                return;
        }

        if (getFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            finish();
            overridePendingTransition(R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out);
        }
    }

}
