/*
 * Shows one news item. The news id arrives as a string extra under INTENT_EXTRA_NEWS_ID, is read
 * only on first creation and is passed to FragmentNewsDetails, which is added to
 * fragment_container.
 */
package com.lanredor.mball.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanredor.mball.fragment.home.FragmentNewsDetails;

public class NewsDetailsActivity extends FragmentActivity {
    public NewsDetailsActivity(){

    }
    public static final String INTENT_EXTRA_NEWS_ID = "INTENT_EXTRA_NEWS_ID";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        initUI();
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    public void initUI() {
    }
    public void initFragment(){
        // Yields null when the intent carries no such extra; the value is handed to getInstance
        // unchecked.
        String newsId = getIntent().getStringExtra(INTENT_EXTRA_NEWS_ID);
        FragmentNewsDetails fragment = FragmentNewsDetails.getInstance(newsId);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.add(R.id.fragment_container, fragment).commit();
    }
    @Override
    protected void onPause(){
        super.onPause();
        // Runs on every pause, so the slide animation is applied to whatever transition is under
        // way, whether the activity is leaving or finishing.
        overridePendingTransition(R.anim.slide_left_to_right_in,R.anim.slide_left_to_right_out);
    }
}
