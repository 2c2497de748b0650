/*
 * Checks ActivityCheckConfig, which reads the remote config flag in_review_android_33. With the
 * flag unset it starts ActivityMain and finishes; with it set it puts FragmentNews3 into
 * android.R.id.content and starts nothing. setUp starts the backend and resets
 * FirebaseRemoteConfig, and tearDown destroys the controller and resets it again, so a flag set in
 * one test never reaches the next. Every test must assign controller, since tearDown destroys it.
 */
package com.lanredor.mball.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanredor.mball.Backend;
import com.lanredor.mball.Screens;
import com.lanredor.mball.fragment2.news.FragmentNews3;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher reads the in-review flag and opens the main screen or the news. */
@RunWith(RobolectricTestRunner.class)
public class LaunchGateTest {
    private ActivityController<ActivityCheckConfig> controller;

    @Before
    public void setUp() {
        Backend.start();
        FirebaseRemoteConfig.reset();
    }

    @After
    public void tearDown() {
        controller.destroy();
        FirebaseRemoteConfig.reset();
    }

    @Test
    public void flagOffOpensMainScreen() throws Exception {
        controller = Robolectric.buildActivity(ActivityCheckConfig.class).setup();
        ActivityCheckConfig activity = controller.get();
        // A one-element array lets the lambda keep the started intent it found.
        Intent[] started = new Intent[1];

        assertTrue(Backend.idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(ActivityMain.class.getName(), started[0].getComponent().getClassName());
        // After starting the main screen the launcher finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void flagOnShowsNewsInPlace() throws Exception {
        FirebaseRemoteConfig.setFetchedValue("in_review_android_33", true);
        controller = Robolectric.buildActivity(ActivityCheckConfig.class).setup();
        ActivityCheckConfig activity = controller.get();

        // News text from the backend must appear in the launcher's own window.
        assertTrue(Backend.idleUntil(() -> Screens.texts(activity.getWindow().getDecorView())
                .contains("Arsenal thắng kịch tính Chelsea trong trận derby London")));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof FragmentNews3);
        // With the flag set, no other activity is started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void flagOnAfterTheAppWentToBackgroundShowsNewsOnReturn() throws Exception {
        FirebaseRemoteConfig.setFetchedValue("in_review_android_33", true);
        controller = Robolectric.buildActivity(ActivityCheckConfig.class).setup();
        // The flag is acted on while the activity is stopped with its state saved, and the news
        // fragment must still be added then.
        controller.pause().stop().saveInstanceState(new Bundle());
        assertTrue(Backend.idleUntil(() ->
                controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof FragmentNews3));
        controller.start().resume();
        // Back in the foreground, the news added in the background is shown.
        assertTrue(Backend.idleUntil(() -> Screens.texts(controller.get().getWindow().getDecorView())
                .contains("Arsenal thắng kịch tính Chelsea trong trận derby London")));
    }

    @Test
    public void flagOnAndRecreatedShowsTheNewsOnce() throws Exception {
        FirebaseRemoteConfig.setFetchedValue("in_review_android_33", true);
        controller = Robolectric.buildActivity(ActivityCheckConfig.class).setup();
        assertTrue(Backend.idleUntil(() ->
                controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof FragmentNews3));
        controller.recreate();
        // Runs the main looper two seconds ahead so any delayed work from the recreate has run
        // before counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Exactly one FragmentNews3: the restored one, with no second one added on top.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentNews3).count());
    }
}
