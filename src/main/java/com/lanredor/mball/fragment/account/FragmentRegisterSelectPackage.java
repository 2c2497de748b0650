/*
 * Shows up to two registration packages from a list, lets the user pick one, confirms the phone
 * number through a dialog and then sends the registration request. The list and phone number come
 * in through getInstance/init, which stores them both in fields and in the arguments Bundle;
 * onViewCreated falls back to the Bundle when the fields are empty. initUI binds the first two
 * packages to two fixed slots and tags each slot with its id and total date. A package click
 * records the chosen slot in currentPackage, Continue opens the confirm dialog, and its
 * ACTION_CONFIRM reply leads to registerPackage. The isDownloading flag keeps a second request
 * from going out while one is pending.
 */
package com.lanredor.mball.fragment.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanredor.football.R;
import com.lanredor.mball.datacontrollers.RegisterController;
import com.lanredor.mball.datacontrollers.Utils;
import com.lanredor.mball.dialog.DialogRegisterConfirmPhoneNumber;
import com.lanredor.mball.entity.RegisterPackage;

import java.util.ArrayList;

public class FragmentRegisterSelectPackage extends Fragment {
    /**
     * Package slot view the user last tapped; null until a slot is picked, and mOnClickContinue
     * will not proceed while it is null.
     */
    View currentPackage;
    /**
     * Set when a registration request is sent and cleared when its Handler runs; registerPackage
     * ignores calls while it is true.
     */
    boolean isDownloading;
    String mPhoneNumber;
    ArrayList<RegisterPackage> mRegisterPackageList;

    /**
     * Factory used instead of the bare constructor so the list and phone number reach both the
     * fields and the arguments Bundle.
     */
    public static FragmentRegisterSelectPackage getInstance(ArrayList<RegisterPackage> registerPackageList, String phoneNumber) {
        FragmentRegisterSelectPackage fragment = new FragmentRegisterSelectPackage();
        fragment.init(registerPackageList, phoneNumber);
        return fragment;
    }

    /**
     * The list and phone number are also kept in the fragment's arguments Bundle, so a fragment
     * recreated through the default constructor reads them back in onViewCreated.
     */
    public void init(ArrayList<RegisterPackage> registerPackageList, String phoneNumber) {
        mRegisterPackageList = registerPackageList;
        mPhoneNumber = phoneNumber;
        Bundle args = new Bundle();
        args.putSerializable("registerPackageList", registerPackageList);
        args.putString("phoneNumber", phoneNumber);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_select_package, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields are null when the system recreated this fragment through the default
        // constructor, but the arguments Bundle survives that, so the values are read back from
        // it. This relies on init having set the arguments.
        if (mRegisterPackageList == null) {
            mRegisterPackageList = (ArrayList<RegisterPackage>) getArguments().getSerializable("registerPackageList");
            mPhoneNumber = getArguments().getString("phoneNumber");
        }
        initUI();
    }

    public void initUI() {
        ((TextView) getView().findViewById(R.id.tv_title_top)).setText(getString(R.string.register));
        getView().findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });
        // The layout has exactly two fixed slots: a one-entry list fills only package_1, and
        // entries past the second are ignored. With an empty list neither slot gets
        // mOnClickPackage, so nothing can be selected and Continue only shows the toast.
        if (mRegisterPackageList.size() >= 1) {
            RegisterPackage registerPackage = mRegisterPackageList.get(0);
            ((TextView) getView().findViewById(R.id.tv_package_name_1)).setText(registerPackage.getName());
            ((TextView) getView().findViewById(R.id.tv_package_money_1)).setText(registerPackage.getMoney() + "đ");
            ((TextView) getView().findViewById(R.id.tv_package_note_1)).setText(registerPackage.getNote());
            // tag_id holds the package id that registerPackage reads back; tag_promotion holds
            // getTotalDate(), which is shown in tv_promotion when the slot is selected.
            getView().findViewById(R.id.package_1).setTag(R.id.tag_id, registerPackage.getId());
            getView().findViewById(R.id.package_1).setOnClickListener(mOnClickPackage);
            getView().findViewById(R.id.package_1).setTag(R.id.tag_promotion, registerPackage.getTotalDate());
        }
        if (mRegisterPackageList.size() >= 2) {
            RegisterPackage registerPackage = mRegisterPackageList.get(1);
            ((TextView) getView().findViewById(R.id.tv_package_name_2)).setText(registerPackage.getName());
            ((TextView) getView().findViewById(R.id.tv_package_money_2)).setText(registerPackage.getMoney() + "đ");
            ((TextView) getView().findViewById(R.id.tv_package_note_2)).setText(registerPackage.getNote());
            getView().findViewById(R.id.package_2).setTag(R.id.tag_id, registerPackage.getId());
            getView().findViewById(R.id.package_2).setOnClickListener(mOnClickPackage);
            getView().findViewById(R.id.package_2).setTag(R.id.tag_promotion, registerPackage.getTotalDate());
        }
        getView().findViewById(R.id.btn_continue).setOnClickListener(mOnClickContinue);
    }

    View.OnClickListener mOnClickPackage = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Single selection: the previous slot is deselected before the tapped one is marked,
            // so at most one slot is selected at a time.
            if (currentPackage != null) {
                currentPackage.setSelected(false);
            }
            currentPackage = view;
            currentPackage.setSelected(true);
            getView().findViewById(R.id.ll_promotion).setVisibility(View.VISIBLE);
            ((TextView) getView().findViewById(R.id.tv_promotion)).setText(view.getTag(R.id.tag_promotion).toString());
        }
    };

    View.OnClickListener mOnClickContinue = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (currentPackage == null) {
                Toast.makeText(getActivity(), getString(R.string.please_select_package), Toast.LENGTH_SHORT).show();
            } else {
                // The confirm dialog reports back: edit the number (go back) or confirmed
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // ACTION_EDIT_PHONE_NUMBER pops this fragment so the user goes back to the
                        // previous screen to change the number; ACTION_CONFIRM sends the request.
                        // Any other what value is ignored.
                        if (msg.what == DialogRegisterConfirmPhoneNumber.ACTION_EDIT_PHONE_NUMBER) {
                            getFragmentManager().popBackStack();
                        }
                        else if (msg.what == DialogRegisterConfirmPhoneNumber.ACTION_CONFIRM) {
                            registerPackage();
                        }
                    }
                };
                new DialogRegisterConfirmPhoneNumber(getActivity(), mPhoneNumber, handler);
            }
        }
    };

    public void registerPackage() {
        if (!isDownloading) {
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Cleared before the view check, so a later registerPackage call can send
                    // again even if the reply arrived after the view was destroyed.
                    isDownloading = false;
                    // The reply can arrive after the view is gone, and findViewById on a null view
                    // would throw.
                    if (getView() == null) {
                        return;
                    }
                    getView().findViewById(R.id.pb_loading).setVisibility(View.GONE);
                    if (Utils.checkMessageAndToast(msg, getActivity())) {

                    }
                }
            };
            // currentPackage is non-null here, because this path is reached only through the
            // confirm dialog, which Continue opens only after a selection.
            String pId = currentPackage.getTag(R.id.tag_id).toString();
            RegisterController.registerPackage(handler, mPhoneNumber, pId);
            // Both reply Handlers are bound to the main thread's looper, so a reply cannot be
            // handled before this method returns. Setting the flag after the call therefore still
            // takes effect before the reply.
            isDownloading = true;
            getView().findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
        }
    }

}
