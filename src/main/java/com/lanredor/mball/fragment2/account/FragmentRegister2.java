/*
 * Shows the second registration step. It displays the phone number and its carrier logo and fills
 * the SMS instructions from the RegisterPackage. One button opens the SMS app with the message
 * prefilled, and Continue pushes FragmentRegister3. The number and package arrive through
 * getInstance, which both sets the fields and copies them into the arguments so onCreate can
 * restore them after the system recreates the fragment.
 */
package com.lanredor.mball.fragment2.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.entity2.user.RegisterPackage;
import com.lanredor.mball.util.Utils;

public class FragmentRegister2 extends Fragment {

    /**
     * Filled directly by getInstance, or from the arguments in onCreate when the fragment was
     * rebuilt through the no-argument constructor.
     */
    String mMobile;
    RegisterPackage mRegisterPackage;

    /**
     * mMobile and mRegisterPackage must be non-null before the view is created, because initUI
     * dereferences both. They are also kept in the arguments, from which onCreate reads them back
     * when the fragment is recreated.
     */
    public static FragmentRegister2 getInstance(String mobile, RegisterPackage registerPackage) {
        FragmentRegister2 fragment = new FragmentRegister2();
        fragment.init(mobile, registerPackage);

        return fragment;
    }

    private void init(String phoneNumber, RegisterPackage packageRegister) {
        mMobile = phoneNumber;
        mRegisterPackage = packageRegister;
        Bundle args = new Bundle();
        args.putString("mobile", phoneNumber);
        args.putSerializable("registerPackage", packageRegister);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system skips init, so its package is null and both fields
        // are read back from the arguments; the package travels as a Serializable, so
        // RegisterPackage must stay serializable.
        if (mRegisterPackage == null) {
            mMobile = getArguments().getString("mobile");
            mRegisterPackage = (RegisterPackage) getArguments().getSerializable("registerPackage");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_register_2_send_sms, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();
    }

    private void initUI() {
        getView().findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // keep touches from reaching the fragment below
        getView().setOnClickListener(null);

        ((EditText)getView().findViewById(R.id.et_username)).setText(mMobile);
        // Only the first matching carrier logo is made visible; nothing here hides logos, since
        // this step shows one fixed number.
        if(Utils.isMobiphone(mMobile)) {
            getView().findViewById(R.id.img_mobiphone).setVisibility(View.VISIBLE);
        } else if(Utils.isVinaphone(mMobile)) {
            getView().findViewById(R.id.img_vinaphone).setVisibility(View.VISIBLE);
        } else if(Utils.isViettel(mMobile)) {
            getView().findViewById(R.id.img_viettel).setVisibility(View.VISIBLE);
        }
        ((TextView)getView().findViewById(R.id.tv_send_sms)).setText(Html.fromHtml(getString(R.string.register_syntax)
                .replace("s1", mRegisterPackage.getSyntax())
                .replace("s2", mRegisterPackage.getCode())
                .replace("s3", mRegisterPackage.getSendTo())));

        // The instructions text above swaps every s1, s2 and s3 in the string resource for the
        // package's syntax, code and destination before HTML parsing. This button sends the same
        // parts: syntax and code joined by one space, so syntax "ABC" and code "12" give the body
        // "ABC 12", addressed to getSendTo().
        getView().findViewById(R.id.btn_send_sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openSMSApp(getActivity(), mRegisterPackage.getSendTo(), mRegisterPackage.getSyntax() + " " + mRegisterPackage.getCode());
            }
        });
        // FragmentRegister3 receives only the number, not the package; add with addToBackStack
        // keeps this step beneath it so back returns here.
        getView().findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction()
                        .add(R.id.content_container, FragmentRegister3.getInstance(mMobile))
                        .addToBackStack(null)
                        .commit();
            }
        });
    }
}
