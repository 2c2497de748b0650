/*
 * Activates an account from a phone number and an activation code typed by the user. The submit
 * button checks that both trimmed fields are non-empty and shows a toast for the first empty one.
 * Otherwise it sends both values through UserController.activeOTP with a Handler that receives the
 * reply. isDownloading is set before the request and cleared when the reply arrives, so further
 * taps do nothing in between. On an ErrorCode.SUCCESS reply the hosting activity finishes with a
 * left-to-right slide.
 */
package com.lanredor.mball.fragment.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanredor.football.R;
import com.lanredor.mball.datacontrollers.ErrorCode;
import com.lanredor.mball.datacontrollers.UserController;
import com.lanredor.mball.datacontrollers.Utils;

public class FragmentActiveOTP extends Fragment {

    /**
     * True only between starting the request and the Handler receiving its reply; activeOTP
     * ignores calls while it is set.
     */
    boolean isDownloading;

    public static FragmentActiveOTP getInstance() {
        FragmentActiveOTP fragment = new FragmentActiveOTP();
        fragment.init();
        return fragment;
    }

    public void init() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active_otp, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    public void initUI() {
        ((TextView) getView().findViewById(R.id.tv_title_top)).setText(getString(R.string.title_active_otp));
        getView().findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops this screen when it was pushed onto the back stack; with an empty stack it
                // is the activity's root, so the activity itself closes.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                } else {
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out);
                }
            }
        });
        getView().findViewById(R.id.btn_active_otp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activeOTP();
            }
        });
    }

    public void activeOTP() {
        if (!isDownloading) {
            String phoneNumber = ((EditText) getView().findViewById(R.id.et_phone_number)).getText().toString().trim();
            String activeCode = ((EditText) getView().findViewById(R.id.et_active_code)).getText().toString().trim();
            if (phoneNumber.equals("")) {
                Toast.makeText(getActivity(), getString(R.string.please_enter_phoneNumber), Toast.LENGTH_SHORT).show();
            } else if (activeCode.equals("")) {
                Toast.makeText(getActivity(), getString(R.string.please_enter_active_code), Toast.LENGTH_SHORT).show();
            } else {
                // Created with no Looper argument, so it binds to the thread running the click,
                // which is the UI thread, and handleMessage may touch views.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);

                        // Cleared before the null-view check so the guard resets even when the
                        // reply arrives after the view is gone.
                        isDownloading = false;
                        if (getView() == null) {
                            return;
                        }
                        getView().findViewById(R.id.pb_loading).setVisibility(View.GONE);
                        Utils.checkMessageAndToast(msg, getActivity());
                        // Closing depends only on msg.what; the boolean returned by
                        // checkMessageAndToast is not used here.
                        if (msg.what == ErrorCode.SUCCESS) {
                            getActivity().finish();
                            getActivity().overridePendingTransition(R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out);
                        }
                    }
                };

                isDownloading = true;
                getView().findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
                UserController.activeOTP(handler, phoneNumber, activeCode);
            }
        }
    }
}
