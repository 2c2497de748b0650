package com.lanredor.mball.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lanredor.football.R;

/**
 * Fragment navigation shared by the older screens.
 */
public class Utils {

    /**
     * Replaces the content of containerId with fragment and adds the step to the back stack, so
     * back returns to the screen underneath. Slides in from the right and out to the right on pop.
     */
    public static void moveToFragment(FragmentManager fragmentManager, int containerId, Fragment fragment) {
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out,
                        R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out)
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }
}
