package com.lanredor.mball;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanredor.football.R;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.activity2.ActivityMain;
import com.lanredor.mball.api.UserAPI;
import com.lanredor.mball.entity2.user.UserInfoLogin;
import com.lanredor.mball.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: what a screen shows, and a login saved as the app saves it. */
public class Screens {

    /** The texts of the shown TextViews under view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Logs in at the stand-in and saves the login where FragmentLogin saves it. */
    public static UserInfoLogin saveLogin(Context context, String username, String password) throws Exception {
        UserInfoLogin login = UserAPI.Builder.build().login(username, password).execute().body().data;
        Utils.saveString(context, "SAVED_USER_INFO_LOGIN", new ObjectMapper().writeValueAsString(login));
        return login;
    }

    /**
     * Opens the main screen of a saved login, taps an entry of the account tab once the drawer
     * shows the login, as a user does, and opens the screen it starts. Both controllers go into
     * controllers, to be destroyed after the test.
     */
    public static ActivityIntent openFromAccountTab(List<ActivityController<?>> controllers, int entry)
            throws InterruptedException {
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
        controllers.add(main);
        assertTrue(Backend.idleUntil(() -> main.get().findViewById(R.id.layout_logout).getVisibility() == View.VISIBLE));
        main.get().findViewById(R.id.tab_canhan).performClick();
        main.get().findViewById(entry).performClick();
        ActivityController<ActivityIntent> screen = Robolectric.buildActivity(ActivityIntent.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        controllers.add(screen);
        return screen.get();
    }

    /** The first screen of this type in a, after a recreation the restored one; or null. */
    public static <T extends Fragment> T first(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
