/*
 * Walks registration from the account tab's register button. Step one takes a phone number and
 * shows a carrier logo as it is typed. Continue sends the number to the backend, and step two
 * shows the number with SMS text and opens the SMS app. setUp starts ActivityMain logged out and
 * starts ActivityIntent from the intent its register button records; top() reads whichever
 * fragment sits in content_container. Later tests check that step two survives recreation and that
 * a reply arriving after step one was left, or after the activity stopped, is handled.
 */
package com.lanredor.mball.fragment2.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.activity2.ActivityMain;
import com.lanredor.mball.backend.State;
import com.lanredor.mball.entity2.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Register from the account tab: number, carrier logo, package, SMS. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private ActivityController<ActivityMain> mainController;
    private ActivityController<ActivityIntent> controller;
    private ActivityIntent register;
    private State state;

    @Before
    public void setUp() {
        state = Backend.start().state();
        UserManager.getInstance().setUserInfoLogin(null);
        mainController = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = mainController.get();
        main.findViewById(R.id.layout_no_login).findViewById(R.id.btn_register).performClick();
        // The register button only records an intent, so it is read from main's shadow and started
        // by hand.
        controller = Robolectric.buildActivity(ActivityIntent.class, shadowOf(main).getNextStartedActivity()).setup();
        register = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
        mainController.destroy();
        // Registrations recorded by the backend are cleared so each test starts with an empty
        // list, which the reply test relies on when it waits for a non-empty one.
        state.registrations.clear();
    }

    private Fragment top() {
        return register.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    private boolean shown(int id) {
        // isShown is true only when the view and all its ancestors are visible, so a logo inside a
        // hidden container also counts as not shown.
        return top().getView().findViewById(id).isShown();
    }

    @Test
    public void numberGetsPackageAndSmsAppOpensWithSyntax() throws Exception {
        ((EditText) register.findViewById(R.id.et_username)).setText("0961112233");
        // A 096 number shows the Viettel logo as soon as it is typed, before any request is sent.
        assertTrue(shown(R.id.img_viettel));
        register.findViewById(R.id.btn_continue).performClick();

        // Continue asks the backend, so the test waits for step two to replace step one.
        assertTrue(Backend.idleUntil(() -> top() instanceof FragmentRegister2));
        assertEquals("0961112233", ((TextView) top().getView().findViewById(R.id.et_username)).getText().toString());
        assertTrue(shown(R.id.img_viettel));
        assertEquals("Soạn tin DK MB1 gửi 9029 để nhận mật khẩu đăng nhập",
                ((TextView) top().getView().findViewById(R.id.tv_send_sms)).getText().toString());

        // The SMS button starts an ACTION_SENDTO intent to the short code with the syntax as
        // sms_body. Robolectric records the intent rather than launching it.
        top().getView().findViewById(R.id.btn_send_sms).performClick();
        Intent sms = shadowOf(register).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:9029", sms.getDataString());
        assertEquals("DK MB1", sms.getStringExtra("sms_body"));
    }

    @Test
    public void logoFollowsCarrierAndBadNumberShowsServerMessage() throws Exception {
        EditText phone = register.findViewById(R.id.et_username);
        phone.setText("0901234567");
        // The logo follows the prefix: 090 shows img_mobiphone, and 091 swaps it for
        // img_vinaphone.
        assertTrue(shown(R.id.img_mobiphone));
        phone.setText("0911234567");
        assertTrue(shown(R.id.img_vinaphone));
        assertFalse(shown(R.id.img_mobiphone));
        // A blank number hides every logo and disables continue.
        phone.setText(" ");
        assertFalse(shown(R.id.img_vinaphone));
        assertFalse(register.findViewById(R.id.btn_continue).isEnabled());

        // An unknown prefix shows no logo. After a click on continue, the server's refusal appears
        // in a dialog while step one stays on top.
        phone.setText("12345");
        assertFalse(shown(R.id.img_vinaphone) || shown(R.id.img_mobiphone) || shown(R.id.img_viettel));
        register.findViewById(R.id.btn_continue).performClick();
        assertTrue(Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals("Số điện thoại không hợp lệ",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(top() instanceof FragmentRegister1);
    }

    @Test
    public void secondStepKeepsNumberAndPackageWhenRecreated() throws Exception {
        ((EditText) register.findViewById(R.id.et_username)).setText("0961112233");
        register.findViewById(R.id.btn_continue).performClick();
        assertTrue(Backend.idleUntil(() -> top() instanceof FragmentRegister2));

        // recreate destroys and rebuilds the activity, so step two is looked up by type in the new
        // activity's fragment manager. Its number and SMS text must still be shown.
        controller.recreate();
        Fragment step2 = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentRegister2).findFirst().get();
        assertEquals("0961112233", ((TextView) step2.getView().findViewById(R.id.et_username)).getText().toString());
        assertEquals("Soạn tin DK MB1 gửi 9029 để nhận mật khẩu đăng nhập",
                ((TextView) step2.getView().findViewById(R.id.tv_send_sms)).getText().toString());
    }

    @Test
    public void registerReplyAfterTheStepWasLeftOrTheAppStoppedIsSafe() throws Exception {
        // left: the first step opened over the login screen, and back pressed while the request runs
        ActivityController<ActivityIntent> login = Robolectric.buildActivity(ActivityIntent.class,
                ActivityIntent.createIntent(register, ActivityIntent.FRAGMENT_LOGIN)).setup();
        // A separate login screen is built over the register activity's context, and its register
        // button puts step one over FragmentLogin. The finally block destroys that screen whatever
        // happens.
        try {
            login.get().findViewById(R.id.btn_register).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View step1 = login.get().getSupportFragmentManager().findFragmentById(R.id.content_container).getView();
            // Typing, continue and back all run while this thread holds state's monitor, so any
            // code that synchronizes on state waits until back has been pressed.
            synchronized (state) {
                ((EditText) step1.findViewById(R.id.et_username)).setText("0961112233");
                step1.findViewById(R.id.btn_continue).performClick();
                login.get().onBackPressed();
            }
            // A non-empty registrations list shows the backend handled the request. The extra
            // half-second idle gives the late reply time to come back.
            assertTrue(Backend.idleUntil(() -> !state.registrations.isEmpty()));
            long settled = System.currentTimeMillis() + 500;
            Backend.idleUntil(() -> System.currentTimeMillis() > settled);
            // Back popped step one, and the late reply must not bring step two in over the login
            // fragment.
            assertTrue(login.get().getSupportFragmentManager().findFragmentById(R.id.content_container) instanceof FragmentLogin);
        } finally {
            login.destroy();
        }

        // stopped: the reply comes after the state was saved, and the second step still opens
        synchronized (state) {
            ((EditText) register.findViewById(R.id.et_username)).setText("0961112233");
            register.findViewById(R.id.btn_continue).performClick();
            // Pausing, stopping and saving state inside the same block makes the reply land after
            // the state was saved. Step two must still appear in content_container.
            controller.pause().stop().saveInstanceState(new Bundle());
        }
        assertTrue(Backend.idleUntil(() -> top() instanceof FragmentRegister2));
    }
}
