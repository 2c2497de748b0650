/*
 * Second step of phone registration: it receives the RegisterPhone from the first step and
 * pre-fills its OTP into the code field. On Finish it sends the mobile number, app id and typed
 * code to RegisterController.verifyOTP. isDownloading blocks new requests until the reply Handler
 * runs, and that Handler hides the spinner. A successful reply opens DialogRegisterSuccessful with
 * the registration code, and that dialog's handler calls login for the go-to-account-settings
 * action.
 */
package com.lanredor.mball.fragment.account;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.datacontrollers.RegisterController;
import com.lanredor.mball.datacontrollers.Utils;
import com.lanredor.mball.dialog.DialogRegisterSuccessful;
import com.lanredor.mball.entity.RegisterPhone;
import com.lanredor.mball.entity.VerifyOTPResult;

public class FragmentRegisterEnterOTP extends Fragment {

    /**
     * Set through getInstance, which also keeps it in the arguments for a recreated fragment;
     * initUI reads its OTP right away.
     */
    RegisterPhone mRegisterPhone;
    ProgressDialog mProgressDialog;

    boolean isDownloading;

    public static FragmentRegisterEnterOTP getInstance(RegisterPhone registerPhone) {
        FragmentRegisterEnterOTP fragment = new FragmentRegisterEnterOTP();
        fragment.init(registerPhone);
        return fragment;
    }

    /**
     * Keeps the value in the field for immediate use and in the arguments Bundle under
     * "registerPhone", which needs RegisterPhone to be Serializable and must happen before the
     * fragment is added.
     */
    public void init(RegisterPhone registerPhone) {
        mRegisterPhone = registerPhone;
        Bundle args = new Bundle();
        args.putSerializable("registerPhone", registerPhone);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_enter_otp, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment recreated by the system comes back through the no-argument constructor with
        // the field null, so the value is restored from the arguments before initUI reads it.
        if (mRegisterPhone == null) {
            mRegisterPhone = (RegisterPhone) getArguments().getSerializable("registerPhone");
        }
        initUI();
    }

    public void initUI() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Loading...");

        ((TextView) getView().findViewById(R.id.tv_title_top)).setText(getString(R.string.register));
        getView().findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other account screens, back here always pops the back stack and never
                // finishes the activity.
                getFragmentManager().popBackStack();
            }
        });
        ((EditText) getView().findViewById(R.id.et_active_code)).setText(mRegisterPhone.getOtp());
        getView().findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyOTP();
            }
        });
    }

    public void verifyOTP() {
        if (!isDownloading) {
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Cleared before the null-view check, so a reply that arrives after the view
                    // is gone still unlocks verifyOTP.
                    isDownloading = false;
                    if (getView() == null) {
                        return;
                    }

                    getView().findViewById(R.id.pb_loading).setVisibility(View.GONE);
                    if (Utils.checkMessageAndToast(msg, getActivity())) {
                        // msg.obj holds the server's success text (see
                        // RegisterController.verifyOTP), not a VerifyOTPResult.
                        openDialogRegisterStep5(null);
                    }
                }
            };
            // The code is read from the field, so if the user edited the pre-filled OTP, the
            // edited value is what gets sent.
            String otp = ((EditText) getView().findViewById(R.id.et_active_code)).getText().toString().trim();
            RegisterController.verifyOTP(handler, mRegisterPhone.getMobile(), mRegisterPhone.getAppId(), otp);
            // The flag and spinner are set after the request is started; until the reply, repeated
            // Finish taps return at the first check.
            isDownloading = true;
            getView().findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
        }
    }

    public void openDialogRegisterStep5(VerifyOTPResult verifyOTPResult) {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only ACTION_GO_TO_ACCOUNT_SETTINGS from the dialog leads to login().
                if (msg.what == DialogRegisterSuccessful.ACTION_GO_TO_ACCOUNT_SETTINGS) {
                    login();
                }
            }
        };
        // The Handler receives the dialog's actions; the code shown comes from the RegisterPhone
        // of the first step.
        new DialogRegisterSuccessful(getActivity(), handler, mRegisterPhone.getCode());
    }

    public void login() {

    }
}
