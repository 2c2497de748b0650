/*
 * The mobile number arrives through getInstance() and is also stored in the arguments, so it
 * survives recreation. The login button trims the password, rejects an empty one with a toast, and
 * otherwise calls the UserAPI login under a loading dialog. On success the login is saved as JSON,
 * handed to UserManager and posted on EventBus, and the activity finishes; a failed call shows an
 * error dialog.
 */
package com.lanredor.mball.fragment2.account;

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
import com.lanredor.football.R;
import com.lanredor.mball.api.UserAPI;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.user.LoginResponse;
import com.lanredor.mball.entity2.user.UserInfoLogin;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.eventbus.LoginSuccessEvent;
import com.lanredor.mball.util.Utils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Third registration step: the SMS sent in step two brings back a password, which is entered here
 * to log in with the registered number.
 */
public class FragmentRegister3 extends Fragment {

    String mMobile;
    DialogLoading mDialogLoading;

    public static FragmentRegister3 getInstance(String mobile) {
        FragmentRegister3 fragment = new FragmentRegister3();
        fragment.mMobile = mobile;
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null only when the system has recreated the fragment from its arguments, because
        // getInstance() sets both the field and the argument.
        if (mMobile == null) {
            mMobile = getArguments().getString("mobile");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_3_password, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // keep touches from reaching the fragment below
        view.setOnClickListener(null);
        mDialogLoading = new DialogLoading(getActivity());
        // Not cancellable, so it stays up until the reply or failure callback dismisses it.
        mDialogLoading.setCancellable(false);
        view.findViewById(R.id.img_back).setOnClickListener(v -> getActivity().onBackPressed());
        ((EditText) view.findViewById(R.id.et_username)).setText(mMobile);
        view.findViewById(R.id.btn_login).setOnClickListener(v -> {
            Utils.hideSoftKeyboard(v);
            String password = ((EditText) getView().findViewById(R.id.et_password)).getText().toString().trim();
            // The text is trimmed first, so a password made only of spaces counts as empty.
            if (password.equals("")) {
                Toast.makeText(getActivity(), R.string.please_enter_full_info, Toast.LENGTH_SHORT).show();
            } else {
                login(password);
            }
        });
    }

    private void login(String password) {
        mDialogLoading.show();
        // The number from step two is sent with the password; on Android, Retrofit delivers
        // enqueue callbacks on the main thread, so they can touch views.
        Call<LoginResponse> call = UserAPI.Builder.build().login(mMobile, password);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // isVisible() is false once the fragment is hidden or detached, so a reply that
                // arrives after the screen has gone changes no UI.
                if (isVisible()) {
                    mDialogLoading.dismiss();
                    if (com.lanredor.mball.api.Utils.checkNoErrorShowDialog(response, getActivity())) {
                        handleLoginSuccess(response.body().data);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Same visibility guard as in onResponse, for network or parsing failures.
                if (isVisible()) {
                    mDialogLoading.dismiss();
                    com.lanredor.mball.api.Utils.showDialogError(getActivity(), t);
                }
            }
        });
    }

    /**
     * The same steps as a login from FragmentLogin: save the login, set UserManager, tell the
     * subscribers, close the screen.
     */
    private void handleLoginSuccess(UserInfoLogin userInfoLogin) {
        try {
            // Stored as JSON under SAVED_USER_INFO_LOGIN. If serialisation fails, the stack trace
            // is printed and the steps below still run, so the session is set in memory without
            // being saved.
            Utils.saveString(getActivity(), "SAVED_USER_INFO_LOGIN", new ObjectMapper().writeValueAsString(userInfoLogin));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        UserManager.getInstance().setUserInfoLogin(userInfoLogin);
        EventBus.getDefault().post(new LoginSuccessEvent(userInfoLogin));
        // The activity is finished last, after UserManager has the login and the event has been
        // posted.
        getActivity().finish();
    }
}
