package com.lanredor.mball;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lanredor.mball.api.UserAPI;
import com.lanredor.mball.entity2.user.UserInfoLogin;
import com.lanredor.mball.util.Utils;

import java.util.ArrayList;
import java.util.List;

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
}
