/*
 * Shows how to buy gold by SMS. Once the view exists, initUI wires the back button and title.
 * downloadData then hides the content panel, shows a spinner and asks PaymentController for the
 * gold package of the current User, identified by its user id and session. When the Handler gets a
 * successful reply, displayData shows the package's HTML content and makes the send button open
 * the SMS app with the package's receiver number and syntax. isDestroyed, set in onDestroy, makes
 * late replies be dropped.
 */
package com.lanredor.mball.fragment.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.datacontrollers.PaymentController;
import com.lanredor.mball.datacontrollers.Utils;
import com.lanredor.mball.entity.PaymentPackageGold;
import com.lanredor.mball.entity.User;

public class FragmentPaymentGold extends Fragment {

    /**
     * Set only in onDestroy; the reply Handler checks it before touching the view.
     */
    boolean isDestroyed;

    public static FragmentPaymentGold getInstance() {
        FragmentPaymentGold fragment = new FragmentPaymentGold();
        fragment.init();
        return fragment;
    }

    public void init() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_gold, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        // Must follow initUI and run here rather than in onCreateView, since both methods reach
        // the layout through getView, which is null until onCreateView has returned.
        downloadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    public void initUI() {
        getView().findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                } else {
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out);
                }
            }
        });

        ((TextView) getView().findViewById(R.id.tv_title_top)).setText(getString(R.string.add_gold));
    }

    public void downloadData() {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (isDestroyed) {
                    return;
                }
                // Any exception while handling the reply, such as a failed cast of msg.obj, is
                // printed and otherwise ignored.
                try {
                    getView().findViewById(R.id.pb_loading).setVisibility(View.GONE);
                    if (Utils.checkMessageAndToast(msg, getActivity())) {
                        // On success msg.obj is expected to hold a PaymentPackageGold.
                        PaymentPackageGold goldPayment = (PaymentPackageGold) msg.obj;
                        displayData(goldPayment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        getView().findViewById(R.id.ll_payment_gold).setVisibility(View.GONE);
        getView().findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
        PaymentController.getGoldPackage(handler, User.getInstance().getUserId(), User.getInstance().getSession());
    }

    /**
     * final so the click listener can capture the package and read its receiver number and syntax
     * when the button is pressed.
     */
    public void displayData(final PaymentPackageGold packageGold) {
        getView().findViewById(R.id.ll_payment_gold).setVisibility(View.VISIBLE);
        ((TextView) getView().findViewById(R.id.tv_payment_content)).setText(Html.fromHtml(packageGold.getContent()));
        getView().findViewById(R.id.btn_send_sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.lanredor.mball.util.Utils.openSMSApp(getActivity(), packageGold.getReceiver_number(), packageGold.getSyntax());
            }
        });
    }
}
