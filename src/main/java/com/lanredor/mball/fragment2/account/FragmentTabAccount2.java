/*
 * Shows the account tab, switching between a logged-out panel with login and register buttons and
 * a logged-in panel with avatar, name, VIP and gold balances. Once the view exists it wires the
 * navigation buttons, starts logged out, then restores a login stored as JSON by posting a
 * LoginSuccessEvent that this same fragment receives. Login events fill the panel, save the user
 * and session ids and send the Firebase token to the server. A follow-up user-info request copies
 * fresh VIP points into UserManager and posts an UPDATE_POINT_VIP message that redraws those two
 * numbers, while logout events switch back to the logged-out panel.
 */
package com.lanredor.mball.fragment2.account;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lanredor.football.R;
import com.lanredor.mball.activity.databinding.FragmentTabAccount2Binding;
import com.lanredor.mball.activity2.ActivityIntent;
import com.lanredor.mball.api.FirebaseAPI;
import com.lanredor.mball.api.UserAPI;
import com.lanredor.mball.entity2.firebase.UpdateTokenResponse;
import com.lanredor.mball.entity2.user.GetUserInfoData;
import com.lanredor.mball.entity2.user.GetUserInfoResponse;
import com.lanredor.mball.entity2.user.UserInfoLogin;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.eventbus.LoginSuccessEvent;
import com.lanredor.mball.eventbus.LogoutEvent;
import com.lanredor.mball.eventbus.MessageEvent;
import com.lanredor.mball.util.MyLog;
import com.lanredor.mball.util.Utils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTabAccount2 extends Fragment {

    /**
     * Set in onCreateView, so initUI can use it only after inflation; the event handlers look
     * views up through getView() instead.
     */
    FragmentTabAccount2Binding mBinding;

    /**
     * Builds a fresh fragment on every call with no arguments; all it shows comes from stored
     * preferences and bus events.
     */
    public static FragmentTabAccount2 getInstance() {
        return new FragmentTabAccount2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered from onCreate to onDestroy, longer than the view lives. The handlers
        // below call getView(), so they leave the views alone while there is none; a new view
        // shows the saved login again through checkSavedUserInfo.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_account_2, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initUI forces the logged-out panel visible, then checkSavedUserInfo may
        // switch to the logged-in one; swapped, a restored login would be hidden again.
        initUI();
        checkSavedUserInfo();
    }

    private void initUI() {
        // Quan ly tran dau
        mBinding.layoutBattleManagement.setOnClickListener(view -> startActivity(ActivityIntent.createIntent(getContext(), ActivityIntent.FRAGMENT_BATTLE_MANAGEMENT)));

        // Quan ly dat cuoc
        mBinding.layoutBettingManagement.setOnClickListener(view -> startActivity(ActivityIntent.createIntent(getContext(), ActivityIntent.FRAGMENT_BETTING_MANAGEMENT)));

        // Topup Vip
        mBinding.btnTopupVip.setOnClickListener(view -> startActivity(ActivityIntent.createIntent(getContext(), ActivityIntent.FRAGMENT_TOPUP_VIP)));

        // Dialog nap gold
        mBinding.btnAddGold.setOnClickListener(view -> new DialogNapGold().show(getFragmentManager(), null));

        // ẩn layout đã đăng nhập
        getView().findViewById(R.id.layout_tab_account).setVisibility(View.GONE);

        // hiện layout chưa đăng nhập
        getView().findViewById(R.id.layout_no_login).setVisibility(View.VISIBLE);
        mBinding.layoutNoLogin.findViewById(R.id.btn_login)
                .setOnClickListener(view -> startActivity(ActivityIntent.createIntent(getContext(), ActivityIntent.FRAGMENT_LOGIN)));

        getView().findViewById(R.id.layout_no_login).findViewById(R.id.btn_register)
                .setOnClickListener(view -> startActivity(ActivityIntent.createIntent(getContext(), ActivityIntent.FRAGMENT_REGISTER)));

        // doi thuong
        mBinding.btnDoiThuong.setOnClickListener(view -> startActivity(ActivityIntent.createIntent(getContext(), ActivityIntent.FRAGMENT_DOI_THUONG_CHON_MENH_GIA)));

        // update user info
        mBinding.tvUpdateUserInfo.setOnClickListener(view -> startActivity(ActivityIntent.createIntent(getContext(), ActivityIntent.FRAGMENT_UPDATE_USER_INFO)));
        mBinding.imgAvatar.setOnClickListener(view -> startActivity(ActivityIntent.createIntent(getContext(), ActivityIntent.FRAGMENT_UPDATE_USER_INFO)));
    }

    private void checkSavedUserInfo() {
        // With no stored value, the logged-out panel set by initUI stays on screen.
        String userInfoString = Utils.getString(getActivity(), "SAVED_USER_INFO_LOGIN");
        if (userInfoString != null) {
            try {
                ObjectMapper mapper = new ObjectMapper();
                UserInfoLogin userInfoLogin = mapper.readValue(userInfoString, UserInfoLogin.class);
                // A default @Subscribe handler runs on the posting thread, so this fragment's
                // onLoginSuccess shows the panel, saves the ids and sends the token before this
                // line returns.
                EventBus.getDefault().post(new LoginSuccessEvent(userInfoLogin));
                refreshUserInfo(userInfoLogin);
            } catch (IOException e) {
                // A stored string that fails to parse is logged and ignored, leaving the user
                // shown as logged out.
                e.printStackTrace();
            }
        }
    }

    private void refreshUserInfo(UserInfoLogin userInfoLogin) {
        MyLog.log("FragmentTabAccount refreshUserInfo()...");
        // Only the stored session and user ids are sent; enqueue runs the request asynchronously,
        // so the panel first shows the stored VIP values.
        final Call<GetUserInfoResponse> call = UserAPI.Builder.build().getUserInfo(userInfoLogin.sessionId, userInfoLogin.userId);
        call.enqueue(new Callback<GetUserInfoResponse>() {
            @Override
            public void onResponse(Call<GetUserInfoResponse> call, Response<GetUserInfoResponse> response) {
                if (com.lanredor.mball.api.Utils.checkNoError(response)) {
                    GetUserInfoData data = response.body().data;
                    // The fresh values go into the login object held by UserManager, not the
                    // argument; onUpdatePointVipEvent also reads UserManager, so that is the copy
                    // shown. Gold points are not refreshed here.
                    UserManager.getInstance().getUserInfoLogin().vipPoints = data.account.getVipPoints();
                    UserManager.getInstance().getUserInfoLogin().vipPointsLock = data.account.getVipPointsLock();
                    // Subscribers filter MessageEvent by its text, so this string must match the
                    // check in onUpdatePointVipEvent exactly.
                    EventBus.getDefault().post(new MessageEvent("UPDATE_POINT_VIP"));
                }
            }

            @Override
            public void onFailure(Call<GetUserInfoResponse> call, Throwable t) {
                t.printStackTrace();
                MyLog.log("FragmentTabAccount refreshUserInfo failed");
            }
        });
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        UserInfoLogin userInfoLogin = event.getUserInfoLogin();
        // The event can arrive while there is no view, as the bus registration outlives it; the
        // token update and saving still run then.
        if (getView() != null) displayUserInfo(userInfoLogin);
        updateDeviceToken(userInfoLogin);
        saveUserSession(userInfoLogin);
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        // Without a view there is nothing to switch; the next view is set up again by initUI and
        // checkSavedUserInfo.
        if (getView() == null) return;
        // hiện layout chưa đăng nhập
        getView().findViewById(R.id.layout_no_login).setVisibility(View.VISIBLE);

        // ẩn layout đã đăng nhập
        getView().findViewById(R.id.layout_tab_account).setVisibility(View.GONE);
    }

    @Subscribe
    public void onUpdatePointVipEvent(MessageEvent event) {
        // Every MessageEvent reaches this handler; only UPDATE_POINT_VIP is acted on, and only the
        // two VIP fields change, leaving gold as displayUserInfo set it.
        if (event.getMsg().equals("UPDATE_POINT_VIP") && getView() != null) {
            ((TextView)getView().findViewById(R.id.tv_vip_remain)).setText(Utils.formatNumber(UserManager.getInstance().getUserInfoLogin().vipPoints));
            ((TextView)getView().findViewById(R.id.tv_vip_lock)).setText(Utils.formatNumber(UserManager.getInstance().getUserInfoLogin().vipPointsLock));
        }
    }

    /**
     * Callers must make sure a view exists, as onLoginSuccess checks getView() first.
     */
    private void displayUserInfo(UserInfoLogin userInfoLogin) {
        getView().findViewById(R.id.layout_no_login).setVisibility(View.GONE);
        getView().findViewById(R.id.layout_tab_account).setVisibility(View.VISIBLE);

        SimpleDraweeView avatar = (SimpleDraweeView) getView().findViewById(R.id.img_avatar);
        avatar.setImageURI(Uri.parse(userInfoLogin.avatar));
        ((TextView) getView().findViewById(R.id.tv_username)).setText(userInfoLogin.fullname);
        ((TextView) getView().findViewById(R.id.tv_vip_remain)).setText(Utils.formatNumber(userInfoLogin.vipPoints));
        ((TextView) getView().findViewById(R.id.tv_vip_lock)).setText(Utils.formatNumber(userInfoLogin.vipPointsLock));
        ((TextView) getView().findViewById(R.id.tv_gold_remain)).setText(Utils.formatNumber(userInfoLogin.points));
        ((TextView) getView().findViewById(R.id.tv_gold_lock)).setText(Utils.formatNumber(userInfoLogin.pointsLock));
    }

    private void saveUserSession(UserInfoLogin userInfoLogin) {
        // Two separate strings under fixed keys, each overwriting any earlier value.
        Utils.saveString(getActivity(), "SAVED_USER_ID", userInfoLogin.userId);
        Utils.saveString(getActivity(), "SAVED_SESSION_ID", userInfoLogin.sessionId);
    }

    private void updateDeviceToken(UserInfoLogin userInfoLogin) {
        MyLog.log("updating device token...");
        // getToken gives null while no token is available yet; the server then gets no token for
        // this login.
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token != null) {
            // For example, manufacturer Acme and model X1 give "Acme X1".
            String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
            final Call<UpdateTokenResponse> call = FirebaseAPI.Factory.create().updateToken(deviceName, token, userInfoLogin.userId, userInfoLogin.sessionId);
            call.enqueue(new Callback<UpdateTokenResponse>() {
                @Override
                public void onResponse(Call<UpdateTokenResponse> call, Response<UpdateTokenResponse> response) {
                    // Both outcomes are only logged; neither changes the screen or retries.
                    MyLog.log("updateToken onResponse");
                }

                @Override
                public void onFailure(Call<UpdateTokenResponse> call, Throwable t) {
                    MyLog.log("updateToken onFailure");
                }
            });
        }
    }
}
