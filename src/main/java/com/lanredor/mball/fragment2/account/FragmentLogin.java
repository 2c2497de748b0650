/*
 * Runs the sign-in screen: a username/password form posts to the user API, while the Google and
 * Facebook buttons launch sign-in activities whose returned token is exchanged with the auth API.
 * Every path shows the shared loading dialog and waits for the reply on a Retrofit callback. While
 * the fragment is still visible, the callback passes the returned user to handleLoginSuccess. That
 * method stores the user as JSON in preferences, sets it on UserManager, posts a LoginSuccessEvent
 * and finishes the host activity. Register and forgot-password both stack FragmentRegister1 over
 * this screen in the same container.
 */
package com.lanredor.mball.fragment2.account;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.auth.FirebaseAuth;
import com.lanredor.football.R;
import com.lanredor.mball.activity.databinding.FragmentLoginBinding;
import com.lanredor.mball.api.AuthenAPI;
import com.lanredor.mball.api.UserAPI;
import com.lanredor.mball.auth.FacebookSignInActivity;
import com.lanredor.mball.auth.GoogleSignInActivity;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.user.LoginResponse;
import com.lanredor.mball.entity2.user.UserInfoLogin;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.eventbus.LoginSuccessEvent;
import com.lanredor.mball.util.MyLog;
import com.lanredor.mball.util.Utils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLogin extends Fragment {

    /**
     * Created once in initUI and shared by every login request; it is made non-cancellable so it
     * cannot be dismissed by the user while a request runs.
     */
    DialogLoading mDialogLoading;
    /**
     * Set in onCreateView; initUI reads every button through it, so initUI must only run after
     * onCreateView has returned.
     */
    FragmentLoginBinding mBinding;

    public static FragmentLogin getInstance() {
        FragmentLogin fragment = new FragmentLogin();

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();
    }

    private void initUI() {
        // keep touches from reaching the fragment below
        getView().setOnClickListener(null);
        mDialogLoading = new DialogLoading(getActivity());
        mDialogLoading.setCancellable(false);
        mBinding.imgClose.setOnClickListener((View v) -> {
            getActivity().onBackPressed();
        });
        // The register step is added on top of this screen rather than replacing it, and
        // addToBackStack lets back pop it off and show the login form again.
        mBinding.btnRegister.setOnClickListener((v) -> {
            getFragmentManager().beginTransaction()
                    .add(R.id.content_container, FragmentRegister1.getInstance())
                    .addToBackStack(null)
                    .commit();
        });
        // Forgot-password opens the same phone-number step as Register.
        mBinding.btnForgetPassword.setOnClickListener((v) -> {
            getFragmentManager().beginTransaction()
                    .add(R.id.content_container, FragmentRegister1.getInstance())
                    .addToBackStack(null)
                    .commit();
        });
        mBinding.btnLogin.setOnClickListener((v) -> {
            Utils.hideSoftKeyboard(v);
            login();
        });
        mBinding.btnLoginFacebook.setOnClickListener((v) -> {
            Intent intent = new Intent(v.getContext(), FacebookSignInActivity.class);
            // RC_LOGIN_FACEBOOK is checked again in onActivityResult and passed to login(int,
            // String) to pick the Facebook endpoint.
            startActivityForResult(intent, FacebookSignInActivity.RC_LOGIN_FACEBOOK);
        });
        mBinding.btnLoginGoogle.setOnClickListener((v) -> {
            Intent intent = new Intent(v.getContext(), GoogleSignInActivity.class);
            // 1110 is the request code for the Google sign-in activity; onActivityResult and
            // login(int, String) compare against this same literal, so all three places must
            // change together.
            startActivityForResult(intent, 1110);
        });
        mBinding.btnLogoutFirebase.setOnClickListener((v) -> {
            // Signs out of Firebase only; nothing here touches the saved login info or
            // UserManager.
            FirebaseAuth.getInstance().signOut();
        });
    }

    /**
     * Both fields are trimmed before the emptiness check, so an entry of only spaces counts as
     * empty and shows the toast instead of sending a request.
     */
    private void login() {
        String username = ((EditText)getView().findViewById(R.id.et_username)).getText().toString().trim();
        String password = ((EditText)getView().findViewById(R.id.et_password)).getText().toString().trim();
        boolean isOk = true;

        if(username.equals("") || password.equals("")) {
            isOk = false;
        }

        if(isOk) {
            UserAPI userAPI = com.lanredor.mball.api.Utils.newRetrofit().create(UserAPI.class);
            Call<LoginResponse> call = userAPI.login(username, password);
            mDialogLoading.show();

            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    // Replies that arrive after the fragment was hidden or its view removed are
                    // skipped, so getActivity and the views are only used while the screen is
                    // showing.
                    if(isVisible()) {
                        mDialogLoading.dismiss();
                        // Only when checkNoErrorShowDialog returns true is the body's data treated
                        // as the logged-in user.
                        if(com.lanredor.mball.api.Utils.checkNoErrorShowDialog(response, getActivity())) {
                            UserInfoLogin userInfoLogin = response.body().data;
                            handleLoginSuccess(userInfoLogin);
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    if(isVisible()) {
                        mDialogLoading.dismiss();
                        com.lanredor.mball.api.Utils.showDialogError(getActivity(), t);
                    }
                }
            });
        } else {
            Toast.makeText(getActivity(), R.string.please_enter_full_info, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reached on the main thread from a Retrofit callback after a successful reply from any of the
     * three login paths.
     */
    private void handleLoginSuccess(UserInfoLogin userInfoLogin) {
        // save user info to local
        try {
            ObjectMapper mapper = new ObjectMapper();
            // If serialization throws, the stack trace is printed and the user is still set in
            // memory, announced and the screen closed, just without the saved copy.
            String userInfoString = mapper.writeValueAsString(userInfoLogin);
            Utils.saveString(getActivity(), "SAVED_USER_INFO_LOGIN", userInfoString);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        // notify subscribers of the login
        UserManager.getInstance().setUserInfoLogin(userInfoLogin);
        // UserManager is updated before the event is posted, so a subscriber that reads
        // UserManager when handling the event sees the new user.
        EventBus.getDefault().post(new LoginSuccessEvent(userInfoLogin));

        // close this screen
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MyLog.log("FragmentLogin onActivityResult()");

        // Cancelled results and other request codes are dropped silently.
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == 1110) {
                // Both sign-in activities return their token in the "token" extra.
                String accessToken = data.getStringExtra("token");
                login(1110, accessToken);
            } else if (requestCode == FacebookSignInActivity.RC_LOGIN_FACEBOOK) {
                String accessToken = data.getStringExtra("token");
                login(FacebookSignInActivity.RC_LOGIN_FACEBOOK, accessToken);
            }
        }
    }


    /**
     * sourceAccount is the same request code that launched the sign-in activity: 1110 selects
     * Google and RC_LOGIN_FACEBOOK selects Facebook.
     */
    private void login(int sourceAccount, String accessToken) {
        // The dialog is shown before the endpoint is chosen; only the two request codes routed
        // here by onActivityResult select a call.
        mDialogLoading.show();

        Call<LoginResponse> call = null;
        if (sourceAccount == 1110) {
            call = AuthenAPI.Factory.create().loginByGoogle(accessToken);
        } else if (sourceAccount == FacebookSignInActivity.RC_LOGIN_FACEBOOK) {
            call = AuthenAPI.Factory.create().loginByFacebook(accessToken);
        }
        // Reply handling matches the password login: visible-only UI work, then the same success
        // path through handleLoginSuccess.
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if(isVisible()) {
                    mDialogLoading.dismiss();
                    if (com.lanredor.mball.api.Utils.checkNoErrorShowDialog(response, getActivity())) {
                        UserInfoLogin userInfoLogin = response.body().data;
                        handleLoginSuccess(userInfoLogin);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if(isVisible()) {
                    mDialogLoading.dismiss();
                    com.lanredor.mball.api.Utils.showDialogError(getActivity(), t);
                }
            }
        });
    }
}
