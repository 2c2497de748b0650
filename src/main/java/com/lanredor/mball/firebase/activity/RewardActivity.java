/*
 * Shows reward details for the "reward_id" extra by placing FragmentRewardDetails2 into the
 * container of the shared intent-fragment layout. The id is passed on as read, even when the extra
 * is absent and the value is null.
 */
package com.lanredor.mball.firebase.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.lanredor.football.R;
import com.lanredor.mball.fragment2.reward.FragmentRewardDetails2;

public class RewardActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The experts list adds FragmentViewUser to content_container, as in ActivityIntent.
        setContentView(R.layout.activity_intent_fragment);
        String reward_id = getIntent().getStringExtra("reward_id");
        // Added only when there is no saved state, since a recreated activity gets its earlier
        // fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_container, FragmentRewardDetails2.getInstance(reward_id)).commit();
        }
    }
}
