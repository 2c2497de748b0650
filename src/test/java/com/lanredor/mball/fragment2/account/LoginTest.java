/*
 * Drives the login screen through the app's real activities under Robolectric, against a backend
 * whose State the tests read directly; one test points requests at a local socket instead. Each
 * test starts ActivityMain logged out and opens ActivityIntent from the drawer's login button. It
 * then either types credentials or runs a social sign-in activity and feeds that activity's result
 * back, waiting on Backend.idleUntil for the asynchronous reply. Every activity goes through start
 * so tearDown can destroy it, and the UserManager login is cleared before and after each test so
 * no login carries over.
 */
package com.lanredor.mball.fragment2.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.activity2.ActivityMain;
import com.lanredor.mball.auth.FacebookSignInActivity;
import com.lanredor.mball.auth.GoogleSignInActivity;
import com.lanredor.mball.backend.State;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Login by password, Facebook and Google from the drawer, and logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Controllers of every activity this test started, in start order. tearDown destroys them all,
     * and the closed-screen test removes the last one after destroying it itself.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private State state;
    private ActivityMain main;

    @Before
    public void setUp() {
        // Backend.start() hands back the State the server works on, so tests can count sessions
        // and look up users without going through the app.
        state = Backend.start().state();
        // Clears any login left from an earlier test before ActivityMain is built, so the drawer
        // starts with its login button.
        UserManager.getInstance().setUserInfoLogin(null);
        main = start(ActivityMain.class, new Intent(Intent.ACTION_MAIN));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) c.destroy();
        // Cleared again so whatever runs next also finds nobody logged in.
        UserManager.getInstance().setUserInfoLogin(null);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume to visible, so its views can
        // be found and clicked at once.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** The login screen as the drawer's login button opens it. */
    private ActivityIntent openLogin() {
        // Robolectric records the started intent instead of launching it, so the test reads it,
        // checks that it asks for the login fragment, and starts ActivityIntent with it by hand.
        main.findViewById(R.id.left_drawer).findViewById(R.id.btn_login).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityIntent.FRAGMENT_LOGIN, intent.getStringExtra(ActivityIntent.EXTRA_FRAGMENT_NAME));
        return start(ActivityIntent.class, intent);
    }

    /**
     * Fills both fields and clicks login with the strings exactly as given, so tests can pass
     * padded or blank values.
     */
    private void type(Activity a, String user, String password) {
        ((EditText) a.findViewById(R.id.et_username)).setText(user);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
    }

    /** Visible in its place (the closed drawer itself is invisible). */
    private boolean shown(int parent, int id) {
        // Checks only the view's own visibility flag, not its ancestors', so it still works inside
        // the closed drawer where isShown would be false.
        return main.findViewById(parent).findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(int parent, int id) {
        return ((TextView) main.findViewById(parent).findViewById(id)).getText().toString();
    }

    @Test
    public void passwordLoginShowsUserUntilDrawerLogout() throws Exception {
        ActivityIntent login = openLogin();
        // The username is padded with spaces, and the saved login JSON below must hold it trimmed
        // as "player1".
        type(login, " player1 ", "123456");

        // Waits until the login screen has finished and the drawer has switched to the layout with
        // the logout button.
        assertTrue(Backend.idleUntil(() -> login.isFinishing() && shown(R.id.left_drawer, R.id.layout_logout)));
        assertEquals("1", UserManager.getInstance().getUserId());
        assertTrue(Utils.getString(main, "SAVED_USER_INFO_LOGIN").contains("\"username\":\"player1\""));
        // The session id kept in UserManager must be the one persisted under SAVED_SESSION_ID.
        assertEquals(UserManager.getInstance().getSessionId(), Utils.getString(main, "SAVED_SESSION_ID"));
        // The user's full name must appear in the drawer and on the account tab, which becomes
        // shown once logged in.
        assertEquals("Nguyễn Văn An", text(R.id.left_drawer, R.id.tv_username));
        assertEquals("Nguyễn Văn An", text(R.id.layout_tab_account, R.id.tv_username));
        assertTrue(main.findViewById(R.id.layout_tab_account).isShown());

        // Logging out from the drawer brings back its login layout and swaps the account tab for
        // the no-login layout.
        main.findViewById(R.id.left_drawer).findViewById(R.id.btn_logout).performClick();
        assertTrue(Backend.idleUntil(() -> shown(R.id.left_drawer, R.id.layout_login)));
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(main.findViewById(R.id.layout_tab_account).isShown());
        assertTrue(main.findViewById(R.id.layout_no_login).isShown());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyFieldSendsNothing() throws Exception {
        ActivityIntent login = openLogin();
        // Session count before the blank-password attempt. If it is unchanged afterwards, no login
        // request reached the server.
        int sessions = state.sessions.size();
        // A password of only spaces counts as empty and is rejected on the device with a toast.
        // Idling the main looper is therefore enough, and no dialog may appear.
        type(login, "player1", "   ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.please_enter_full_info), ShadowToast.getTextOfLatestToast());
        assertEquals(sessions, state.sessions.size());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A wrong password does reach the server. Its error text is shown in a dialog, and the
        // login screen stays open with nobody logged in.
        type(login, "player1", "wrong");
        assertTrue(Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Tên đăng nhập hoặc mật khẩu không đúng", shadowOf(dialog).getMessage().toString());
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    /** Clicks a social button, runs the sign-in activity it starts and hands its result back. */
    private ActivityIntent socialLogin(int button, Class<? extends Activity> signIn) throws Exception {
        ActivityIntent login = openLogin();
        login.findViewById(button).performClick();
        // A social button starts its sign-in activity for a result, and the recorded intent must
        // name the expected sign-in class.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(signIn.getName(), started.intent.getComponent().getClassName());
        // Started through start so tearDown destroys it. Waiting for it to finish means it has
        // already set its result.
        Activity activity = start(signIn, started.intent);
        assertTrue(Backend.idleUntil(activity::isFinishing));
        // receiveResult delivers the sign-in activity's result code and data to the login screen
        // as if the platform had returned them.
        shadowOf(login).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        return login;
    }

    @Test
    public void facebookAndGoogleSignInLogInTheTokensUser() throws Exception {
        // The token the Facebook sign-in will report. The backend user it logs in must carry it in
        // socialKey as "facebook:fb-token-7".
        LoginManager.setNextAccessToken("fb-token-7");
        ActivityIntent login = socialLogin(R.id.btn_login_facebook, FacebookSignInActivity.class);
        assertTrue(Backend.idleUntil(() -> login.isFinishing() && shown(R.id.left_drawer, R.id.layout_logout)));
        String fbUser = UserManager.getInstance().getUserId();
        assertEquals("facebook:fb-token-7", state.users.get(fbUser).socialKey);
        assertEquals(state.users.get(fbUser).fullname, text(R.id.layout_tab_account, R.id.tv_username));

        // A second sign-in, through Google, while the Facebook user is still logged in. The wait
        // ends only when the logged-in id changes to another user, whose socialKey must come from
        // the Google token.
        GoogleSignIn.setNextIdToken("google-token-7");
        ActivityIntent login2 = socialLogin(R.id.btn_login_google, GoogleSignInActivity.class);
        assertTrue(Backend.idleUntil(() -> login2.isFinishing() && !fbUser.equals(UserManager.getInstance().getUserId())));
        assertEquals("google:google-token-7", state.users.get(UserManager.getInstance().getUserId()).socialKey);
    }

    @Test
    public void cancelledSignInLeavesLoginOpen() throws Exception {
        // Facebook sign-in is cancelled and Google sign-in fails. Both results are still handed
        // back, and neither login screen may finish or log anyone in.
        LoginManager.cancelNextLogin();
        ActivityIntent facebook = socialLogin(R.id.btn_login_facebook, FacebookSignInActivity.class);
        GoogleSignIn.failNextSignIn();
        ActivityIntent google = socialLogin(R.id.btn_login_google, GoogleSignInActivity.class);

        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(facebook.isFinishing());
        assertFalse(google.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void loginFailingAfterTheScreenIsClosedIsDropped() throws Exception {
        // a server that takes the request and then drops it, once the user has closed the screen
        try (java.net.ServerSocket server = new java.net.ServerSocket(0)) {
            // Requests go to a local socket on a port the OS picks (port 0) instead of to the
            // backend.
            System.setProperty(com.lanredor.mball.network.RequestHelper.SERVER_PROPERTY, "http://127.0.0.1:" + server.getLocalPort());
            ActivityIntent login = openLogin();
            type(login, "player1", "123456");
            // The screen is closed before the socket accepts, so the login request is still
            // pending when the activity goes away.
            login.findViewById(R.id.img_close).performClick();
            assertTrue(login.isFinishing());
            // Removed from controllers so tearDown does not destroy it a second time, then taken
            // down through pause, stop and destroy.
            controllers.remove(controllers.size() - 1).pause().stop().destroy();
            // Accepting and closing at once gives the pending request a dropped connection with no
            // response, after its screen is gone.
            server.accept().close();
        } finally {
            // Runs even if a step above throws; setUp makes the same call before every test.
            Backend.start();
        }
        // Nothing to wait for here. The test idles for one second so a late failure callback has
        // time to run, then checks it showed no dialog and logged nobody in.
        long settled = System.currentTimeMillis() + 1000;
        Backend.idleUntil(() -> System.currentTimeMillis() > settled);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(UserManager.getInstance().isLogin());
    }
}
