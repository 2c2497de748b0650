/*
 * Drives Utils.checkNoError and checkNoErrorShowDialog with real Retrofit responses from the
 * server started by Backend.start(). The cases are a successful login, an HTTP 404, a reply whose
 * body status is zero and a login-required reply. Each test reads the latest AlertDialog through
 * Robolectric's shadow to see which message, if any, was shown. It counts LogoutEvent posts
 * through the EventBus subscription registered before each test. The logged-in user is cleared
 * before each test and the server URL property is restored after it, because one test moves it.
 */
package com.lanredor.mball.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.lanredor.mball.Backend;
import com.lanredor.mball.backend.StubServer;
import com.lanredor.mball.entity2.notify.NotifyResponse;
import com.lanredor.mball.entity2.other.ConfigResponse;
import com.lanredor.mball.entity2.user.LoginResponse;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.eventbus.LogoutEvent;
import com.lanredor.mball.network.RequestHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiUtilsTest {
    private StubServer server;
    private Activity activity;
    /**
     * Counts deliveries to onLogout; JUnit makes a new instance per test, so each test starts at
     * zero.
     */
    private int logoutEvents;

    @Before
    public void setUp() {
        server = Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts every test logged out, so isLogin checks reflect only what the test itself did.
        UserManager.getInstance().setUserInfoLogin(null);
        // Registration lets onLogout receive posts; tearDown unregisters so this instance gets no
        // events from later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Puts the base URL back to the server's own, undoing the /missing/ path set by
        // httpErrorShowsStatusText.
        System.setProperty(RequestHelper.SERVER_PROPERTY, server.url());
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        logoutEvents++;
    }

    /**
     * Returns the text of the most recent AlertDialog, or null when none has been shown.
     */
    private static String shownMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void successfulReplyPassesWithoutDialog() throws Exception {
        Response<LoginResponse> response = UserAPI.Builder.build().login("player1", "123456").execute();

        assertTrue(Utils.checkNoErrorShowDialog(response, activity));
        assertNull(shownMessage());
    }

    @Test
    public void httpErrorShowsStatusText() throws Exception {
        // a base path the stand-in doesn't serve: account/config resolves under it and gets a 404
        System.setProperty(RequestHelper.SERVER_PROPERTY, server.url() + "/missing/");
        // The client is built after the property changes, so its requests use the new base path.
        Response<ConfigResponse> response = ConfigAPI.Builder.build().getConfig().execute();

        assertFalse(Utils.checkNoError(response));
        assertFalse(Utils.checkNoErrorShowDialog(response, activity));
        // For an HTTP error the dialog text is the response's status message.
        assertEquals(response.message(), shownMessage());
    }

    @Test
    public void statusZeroShowsServerMessageAndKeepsLogin() throws Exception {
        // A real login comes first, so there is a stored login whose survival can be checked after
        // the failing call.
        UserManager.getInstance().setUserInfoLogin(UserAPI.Builder.build()
                .login("player1", "123456").execute().body().data);
        Response<LoginResponse> response = UserAPI.Builder.build().login("player1", "wrong").execute();

        // A wrong password gets a reply whose body status is zero; the body's mess text is shown
        // and the login stays.
        assertFalse(Utils.checkNoErrorShowDialog(response, activity));
        assertEquals(response.body().mess, shownMessage());
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(0, logoutEvents);
    }

    @Test
    public void loginRequiredClearsLoginAndPostsLogout() throws Exception {
        UserManager.getInstance().setUserInfoLogin(UserAPI.Builder.build()
                .login("player1", "123456").execute().body().data);
        // The session id "expired-session" is not one the server issued, so the server answers
        // that login is required.
        Response<NotifyResponse> response = NotifyAPI.Builder.build()
                .getNotifyLive(1, "expired-session", UserManager.getInstance().getUserId()).execute();

        assertFalse(Utils.checkNoErrorShowDialog(response, activity));
        assertTrue(shownMessage().contains("login required"));
        // Unlike the status-zero case, this reply clears the stored login and posts exactly one
        // LogoutEvent.
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(1, logoutEvents);
    }
}
