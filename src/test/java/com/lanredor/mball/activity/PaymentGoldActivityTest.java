/*
 * Tests the gold purchase screen against the shared StubServer. One test logs player1 in and
 * checks that the instructions and the SMS intent name that user. The other installs a User whose
 * session the server does not know and expects a refusal. tearDown clears the static login so it
 * cannot leak into other tests.
 */
package com.lanredor.mball.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.Backend;
import com.lanredor.mball.backend.State;
import com.lanredor.mball.entity.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The gold package's instructions and the SMS that buys it. */
@RunWith(RobolectricTestRunner.class)
public class PaymentGoldActivityTest {

    @After
    public void tearDown() {
        User.setInstance(null);
    }

    @Test
    public void instructionsAndTheSmsIntent() throws Exception {
        Backend.login("player1", "123456");
        Activity activity = Robolectric.buildActivity(PaymentGoldActivity.class).setup().get();
        // The layout becomes visible only after the server's package reply has been shown.
        assertTrue(Backend.idleUntil(() -> activity.findViewById(R.id.ll_payment_gold).getVisibility() == View.VISIBLE));
        String content = ((TextView) activity.findViewById(R.id.tv_payment_content)).getText().toString();
        // The instructions must include the logged-in username. The assert message prints the
        // whole text if it does not match.
        assertTrue(content, content.startsWith("Soạn tin MB GOLD player1 gửi 8785 để nhận 10.000 gold"));

        activity.findViewById(R.id.btn_send_sms).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS goes to the number given in the instructions, with the same username-bearing
        // command as its body.
        assertEquals("smsto:8785", sms.getDataString());
        assertEquals("MB GOLD player1", sms.getStringExtra("sms_body"));
    }

    @Test
    public void anExpiredSessionShowsTheRefusalAndNoInstructions() throws Exception {
        Backend.start();
        // A User built by hand with session expired, which the server has not issued, so it treats
        // the request as not logged in.
        User user = new User();
        user.setUserId("1");
        user.setSession("expired");
        User.setInstance(user);
        Activity activity = Robolectric.buildActivity(PaymentGoldActivity.class).setup().get();
        // The refusal text must be the server's own LOGIN_REQUIRED string from State.
        assertTrue(Backend.toastShown(State.LOGIN_REQUIRED));
        // No instructions are shown after the refusal.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_payment_gold).getVisibility());
    }
}
