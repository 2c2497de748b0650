/*
 * Side menu showing either login and register buttons or the logged-in user's avatar, name and
 * logout button, chosen from UserManager in initUI and switched later by login and logout events.
 * Guide buttons each carry a page address in their tag, and one shared listener opens it in the
 * web-loading activity. Every action posts MSG_CLOSE_MENU so the host can close the menu. Logging
 * out clears the stored user and Firebase session before broadcasting LogoutEvent.
 */
package com.lanredor.mball.fragment2.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.lanredor.football.R;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.eventbus.LoginSuccessEvent;
import com.lanredor.mball.eventbus.LogoutEvent;
import com.lanredor.mball.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentMenu2 extends Fragment {

    public static FragmentMenu2 getInstance() {
        FragmentMenu2 ret = new FragmentMenu2();
        return ret;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();

        // onViewCreated runs again for each new view while the same instance lives, and EventBus
        // throws on a second register of the same subscriber; unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onLoginEvent(LoginSuccessEvent event) {
        // initLogin reads the user from UserManager, which FragmentMain fills in from this same
        // event. Posting the call 100 ms later on this thread's Looper lets the current event
        // finish going out to all subscribers first. Without a view (destroyed while the fragment
        // stays registered) nothing is shown; a new view shows the login through initUI.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) initLogin();
            }
        }, 100);
    }

    @Subscribe
    public void ongLogoutEvent(LogoutEvent event) {
        // Without a view nothing is updated; a later view gets the logged-out layout from initUI.
        if (getView() != null) initLogout();
    }


    private void initUI() {
        // Setting a listener, even null, makes the root clickable, so taps on blank menu space are
        // taken by the menu instead of reaching views behind it.
        getView().setOnClickListener(null);

        if (UserManager.getInstance().isLogin()) {
            initLogin();
        } else {
            initLogout();
        }

        // Each guide button stores its page address as a tag, which mOnClickMenuLeftItem reads
        // back when it is clicked.
        getView().findViewById(R.id.btn_giai_thuong).setOnClickListener(mOnClickMenuLeftItem);
        getView().findViewById(R.id.btn_giai_thuong).setTag("http://m.sportsguide.example/guide-introduce-reward.html");

        getView().findViewById(R.id.btn_tinh_nang).setOnClickListener(mOnClickMenuLeftItem);
        getView().findViewById(R.id.btn_tinh_nang).setTag("http://m.sportsguide.example/guide-introduce-feature.html");

        getView().findViewById(R.id.btn_guide_dang_ky).setOnClickListener(mOnClickMenuLeftItem);
        getView().findViewById(R.id.btn_guide_dang_ky).setTag("http://m.sportsguide.example/guide-register.html");

        getView().findViewById(R.id.btn_guide_du_doan).setOnClickListener(mOnClickMenuLeftItem);
        getView().findViewById(R.id.btn_guide_du_doan).setTag("http://m.sportsguide.example/guide-livescore.html");

        getView().findViewById(R.id.btn_guide_thach_dau).setOnClickListener(mOnClickMenuLeftItem);
        getView().findViewById(R.id.btn_guide_thach_dau).setTag("http://m.sportsguide.example/guide-social.html");

        getView().findViewById(R.id.btn_guide_doi_thuong).setOnClickListener(mOnClickMenuLeftItem);
        getView().findViewById(R.id.btn_guide_doi_thuong).setTag("http://m.sportsguide.example/guide-gift.html");

        getView().findViewById(R.id.btn_lien_he).setOnClickListener(mOnClickMenuLeftItem);
        getView().findViewById(R.id.btn_lien_he).setTag("http://m.sportsguide.example/guide-contact.html");

    }

    private void initLogin() {
        // UI
        getView().findViewById(R.id.layout_login).setVisibility(View.GONE);
        // Avatar and fullname are read from UserManager's user, so this runs only while a user is
        // stored: from initUI after isLogin, or after a login event.
        getView().findViewById(R.id.layout_logout).setVisibility(View.VISIBLE);

        ((ImageView) getView().findViewById(R.id.img_avatar)).setImageURI(Uri.parse(UserManager.getInstance().getUserInfoLogin().avatar));

        ((TextView) getView().findViewById(R.id.tv_username)).setText(UserManager.getInstance().getUserInfoLogin().fullname);

        getView().findViewById(R.id.btn_logout).setOnClickListener(v -> {
            logout();
        });
    }

    private void initLogout() {
        // UI
        getView().findViewById(R.id.layout_login).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.layout_logout).setVisibility(View.GONE);

        // Listener
        getView().findViewById(R.id.btn_login).setOnClickListener(
                v -> {
                    // The menu is asked to close before the login activity starts, and the
                    // register button below does the same.
                    EventBus.getDefault().post(new MessageEvent("MSG_CLOSE_MENU"));
                    v.getContext().startActivity(ActivityIntent.createIntent(v.getContext(), ActivityIntent.FRAGMENT_LOGIN));
                }
        );

        getView().findViewById(R.id.btn_register).setOnClickListener(
                v -> {
                    EventBus.getDefault().post(new MessageEvent("MSG_CLOSE_MENU"));
                    v.getContext().startActivity(ActivityIntent.createIntent(v.getContext(), ActivityIntent.FRAGMENT_REGISTER));
                }
        );
    }

    View.OnClickListener mOnClickMenuLeftItem = v -> {
        EventBus.getDefault().post(new MessageEvent("MSG_CLOSE_MENU"));

        // A clicked view without a tag only closes the menu.
        if (v.getTag() != null) {
            String url = v.getTag().toString();
            Intent intent = ActivityIntent.createIntent(v.getContext(), ActivityIntent.FRAGMENT_WEB_LOAD);
            intent.putExtra(ActivityIntent.EXTRA_URL, url);
            startActivity(intent);
        }
    };

    public void logout(){
        // The user and Firebase session are cleared before LogoutEvent is posted, so its
        // subscribers here and in FragmentMain, which run during the post, see no logged-in user;
        // the menu closes last.
        UserManager.getInstance().setUserInfoLogin(null);
        FirebaseAuth.getInstance().signOut();
        EventBus.getDefault().post(new LogoutEvent());
        EventBus.getDefault().post(new MessageEvent("MSG_CLOSE_MENU"));
    }
}
