/*
 * Tests account activation against the shared StubServer. Each test instance builds a fresh
 * ActiveOTPActivity, while the server state carries over between tests, so every test registers
 * its own phone number. send fills the phone and code fields and taps activate. Some checks read
 * the latest toast at once, others wait with Backend.toastShown for a reply to come from the
 * server.
 */
package com.lanredor.mball.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.backend.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Activating an account with the number and the code the SMS brought. */
@RunWith(RobolectricTestRunner.class)
public class ActiveOTPActivityTest {
    /**
     * Each test method gets a new instance, so both fields are set up again per test. The state,
     * however, belongs to the one server that runs for the whole session.
     */
    private final State state = Backend.start().state();
    private final Activity activity = Robolectric.buildActivity(ActiveOTPActivity.class).setup().get();

    private void send(String phone, String code) {
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_active_code)).setText(code);
        activity.findViewById(R.id.btn_active_otp).performClick();
    }

    @Test
    public void wrongCodeShowsTheStandInsMessageAndTheRightOneFinishes() throws Exception {
        // Registers the number on the server, which hands back the generated code, and marks it
        // paid so that only the code decides the outcome.
        State.Registration registration = state.register("0971112233", null);
        registration.paid = true;
        // Putting x in front of the real code makes a guaranteed wrong one.
        send("0971112233", "x" + registration.otp);
        assertTrue(Backend.toastShown("Mã xác nhận không đúng"));
        assertFalse(activity.isFinishing());

        send("0971112233", registration.otp);
        assertTrue(Backend.idleUntil(activity::isFinishing));
        // Activation sets the new user's password to the code, so the server record for the number
        // must carry it.
        assertEquals(registration.otp, state.userByName("0971112233").password);
    }

    @Test
    public void emptyFieldsAndAnUnpaidRegistrationAreRefused() throws Exception {
        send("", "123456");
        // The toast is read without running the looper, so these empty-field checks must happen in
        // the app before any request is sent.
        assertEquals("Vui lòng nhập số điện thoại", ShadowToast.getTextOfLatestToast());
        send("0971112244", "");
        assertEquals("Vui lòng nhập mã kích hoạt", ShadowToast.getTextOfLatestToast());

        // This registration is left unpaid, so even the correct code must be refused.
        State.Registration registration = state.register("0971112244", null);
        send("0971112244", registration.otp);
        assertTrue(Backend.toastShown("Chưa nhận được tin nhắn đăng ký gói cước từ số 0971112244. Vui lòng soạn tin DK MB1 gửi 9029"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aReplyAfterTheUserWentBackIsDropped() throws Exception {
        // The activate request goes to a socket that never answers, so its reply stays pending
        // while the screen is left.
        Backend.holdRequests();
        ActivityController<ActiveOTPActivity> controller = Robolectric.buildActivity(ActiveOTPActivity.class).setup();
        Activity screen = controller.get();
        ((EditText) screen.findViewById(R.id.et_phone_number)).setText("0971112255");
        ((EditText) screen.findViewById(R.id.et_active_code)).setText("123456");
        screen.findViewById(R.id.btn_active_otp).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pb_loading).getVisibility());
        screen.findViewById(R.id.img_back).performClick();
        controller.pause().stop().destroy();
        // Lets the held request fail and drains the looper. The test passes if the destroyed
        // screen takes that reply without throwing.
        Backend.releaseRequests();
    }
}
