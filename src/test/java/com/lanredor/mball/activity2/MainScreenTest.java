/*
 * Drives ActivityMain with no intent extras: pager pages, tab selection, the left drawer's login
 * and logout layouts, and the notify icon. start builds and sets up the activity and runs the main
 * looper once; shown finds a view inside the drawer. setUp starts the backend and clears the
 * logged-in user, and tearDown does the same after destroying the controller, so only tests that
 * call Screens.saveLogin begin logged in. Every test calls start, which assigns the controller
 * tearDown needs. The last test detaches the tab and drawer fragments, posts events through
 * EventBus and collects subscriber exceptions with Thrown.
 */
package com.lanredor.mball.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.Screens;
import com.lanredor.mball.entity2.user.UserInfoLogin;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.eventbus.LoginSuccessEvent;
import com.lanredor.mball.eventbus.LogoutEvent;
import com.lanredor.mball.eventbus.MessageEvent;
import com.lanredor.mball.eventbus.RewardNotifyEvent;
import com.lanredor.mball.fragment2.main.FragmentMain;
import com.lanredor.mball.fragment2.main.FragmentMenu2;
import com.lanredor.mball.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The main screen's tabs, drawer and notify icons. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private ActivityController<ActivityMain> controller;
    private ActivityMain activity;

    @Before
    public void setUp() {
        Backend.start();
        UserManager.getInstance().setUserInfoLogin(null);
    }

    @After
    public void tearDown() {
        controller.destroy();
        UserManager.getInstance().setUserInfoLogin(null);
    }

    private void start() throws Exception {
        controller = Robolectric.buildActivity(ActivityMain.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View drawer() {
        return activity.findViewById(R.id.left_drawer);
    }

    private int page() {
        return ((ViewPager) activity.findViewById(R.id.viewpager_main)).getCurrentItem();
    }

    private boolean shown(int id) {
        return drawer().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void loggedOutOpensAccountTabWithLoginInDrawer() throws Exception {
        start();

        // Logged out, the pager opens on page 3 with the account tab selected.
        assertEquals(3, page());
        assertTrue(activity.findViewById(R.id.tab_canhan).isSelected());
        assertTrue(shown(R.id.layout_login));
        assertFalse(shown(R.id.layout_logout));

        activity.findViewById(R.id.img_notify).performClick();
        // While logged out, the notify icon only shows the please-login toast.
        assertEquals(activity.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingTabMovesPagerAndHighlight() throws Exception {
        start();
        activity.findViewById(R.id.tab_dudoan).performClick();
        // Its result is not asserted; the page is checked on the next line.
        Backend.idleUntil(() -> page() == 1);

        assertEquals(1, page());
        assertTrue(activity.findViewById(R.id.tab_dudoan).isSelected());
        assertFalse(activity.findViewById(R.id.tab_canhan).isSelected());
    }

    @Test
    public void savedLoginOpensLivescoreAndDrawerShowsUserUntilLogout() throws Exception {
        UserInfoLogin login = Screens.saveLogin(RuntimeEnvironment.getApplication(), "player1", "123456");
        start();

        // With a saved login the pager opens on page 0.
        assertEquals(0, page());
        assertTrue(UserManager.getInstance().isLogin());
        assertTrue(Backend.idleUntil(() -> shown(R.id.layout_logout)));
        // The drawer shows the full name of the saved login.
        assertEquals(login.fullname, ((TextView) drawer().findViewById(R.id.tv_username)).getText().toString());

        drawer().findViewById(R.id.btn_logout).performClick();
        // Its result is not asserted; the layouts are checked right after.
        Backend.idleUntil(() -> shown(R.id.layout_login));
        assertTrue(shown(R.id.layout_login));
        assertFalse(shown(R.id.layout_logout));
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void recreatedMainScreenHoldsOneMainAndOneMenu() throws Exception {
        start();
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // One main fragment and one menu fragment: recreate must not add fresh ones beside the
        // restored ones.
        assertEquals(1, fragments.stream().filter(f -> f instanceof FragmentMain).count());
        assertEquals(1, fragments.stream().filter(f -> f instanceof FragmentMenu2).count());
        assertTrue(shown(R.id.layout_login));
    }

    /** Collects what the subscribers throw, which EventBus logs and hands on as an event. */
    public static class Thrown {
        final List<Throwable> errors = new ArrayList<>();

        @Subscribe
        public void onException(SubscriberExceptionEvent event) {
            // Keeps every throwable so the test can require the list to be empty.
            errors.add(event.throwable);
        }
    }

    @Test
    public void eventsWhileTheMainViewsAreGoneAreShownByTheNextViews() throws Exception {
        UserInfoLogin login = Screens.saveLogin(RuntimeEnvironment.getApplication(), "player1", "123456");
        start();
        assertTrue(Backend.idleUntil(() -> shown(R.id.layout_logout)));
        // the tabs (and the account tab in them) and the drawer lose their views, still registered
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment main = fm.findFragmentById(R.id.content_frame);
        Fragment menu = fm.findFragmentById(R.id.left_drawer);
        // commitNow applies the detach before any event is posted.
        fm.beginTransaction().detach(main).detach(menu).commitNow();
        // Clears the stored session so the later check shows the login event wrote it again.
        Utils.saveString(activity, "SAVED_SESSION_ID", null);
        Thrown thrown = new Thrown();
        EventBus.getDefault().register(thrown);
        try {
            // Logout, then login, then each message and a reward notify, all while the views are
            // gone.
            EventBus.getDefault().post(new LogoutEvent());
            EventBus.getDefault().post(new LoginSuccessEvent(login));
            EventBus.getDefault().post(new MessageEvent("UPDATE_POINT_VIP"));
            EventBus.getDefault().post(new MessageEvent("MSG_OPEN_LIVESCORE"));
            EventBus.getDefault().post(new MessageEvent("OPEN_THACH_DAU"));
            EventBus.getDefault().post(new RewardNotifyEvent(2));
            // Runs the main looper 200 ms ahead so work the subscribers put on the main thread has
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        } finally {
            EventBus.getDefault().unregister(thrown);
        }
        // No subscriber may have thrown while its views were gone.
        assertEquals(new ArrayList<Throwable>(), thrown.errors);
        // the account tab still stores the session of the login
        assertEquals(login.sessionId, Utils.getString(activity, "SAVED_SESSION_ID"));

        // Reattaching the drawer builds fresh views, which must show the logout layout and the
        // name from the last login event.
        fm.beginTransaction().attach(menu).commitNow();
        assertTrue(shown(R.id.layout_logout));
        assertEquals(login.fullname, ((TextView) drawer().findViewById(R.id.tv_username)).getText().toString());
    }
}
