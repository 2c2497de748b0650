/*
 * First step of phone registration. The Continue button only checks that the phone and password
 * are filled, then asks the user to confirm the number in DialogRegisterConfirmPhoneNumber. On
 * ACTION_CONFIRM, registerPhoneNumber sends phone and password through RegisterController. A
 * successful reply carries a RegisterPhone, which is shown in DialogRegisterSyntax, and any
 * message from that dialog moves the fragment container on to FragmentRegisterEnterOTP with the
 * same RegisterPhone. While typing, checkTelco maps the number's prefix to a carrier name shown
 * under the field, and an eye icon toggles the password between hidden and plain text.
 */
package com.lanredor.mball.fragment.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanredor.football.R;
import com.lanredor.mball.datacontrollers.RegisterController;
import com.lanredor.mball.dialog.DialogRegisterConfirmPhoneNumber;
import com.lanredor.mball.dialog.DialogRegisterSyntax;
import com.lanredor.mball.entity.RegisterPhone;
import com.lanredor.mball.util.Utils;

public class FragmentRegisterEnterPhone extends Fragment {

    String[] telco = new String[]{"Mobifone", "Vinaphone", "Viettel", "Vietnamobile", "gmobile"};
    /**
     * Prefix tables scanned by checkTelco in this order. No prefix in one table begins a prefix of
     * another table, so the scan order does not change the result.
     */
    String[] mobifone = new String[]{"090", "093", "0120", "0121", "0122", "0126", "0128"};
    String[] vinaphone = new String[]{"091", "094", "0123", "0124", "0125", "0127", "0129"};
    String[] viettel = new String[]{"096",
            "097",
            "098",
            "0162",
            "0163",
            "0164",
            "0165",
            "0166",
            "0167",
            "0168",
            "0169"};
    String[] vietnamobile = new String[]{"092", "0186", "0188"};
    String[] gmobile = new String[]{"099", "0199"};
    /**
     * Tracks which input type the eye toggle last gave the password field; it starts false.
     */
    boolean isShowingPassword;
    /**
     * Checked by checkPhoneNumber and set by registerPhoneNumber, so Continue is ignored while a
     * registration request waits for its reply.
     */
    boolean isDownloading;

    public static FragmentRegisterEnterPhone getInstance() {
        FragmentRegisterEnterPhone fragment = new FragmentRegisterEnterPhone();
        fragment.init();
        return fragment;
    }

    public void init() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_enter_phone, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    public void initUI() {
        ((TextView) getView().findViewById(R.id.tv_title_top)).setText(getString(R.string.register));
        getView().findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back on this first step always closes the activity instead of popping the back
                // stack.
                getActivity().finish();
            }
        });
        getView().findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPhoneNumber();
            }
        });
        ((EditText) getView().findViewById(R.id.et_phone_number)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit and rewrites the carrier label from the trimmed text; clearing
            // the field gives an empty label.
            @Override
            public void afterTextChanged(Editable s) {
                ((TextView) getView().findViewById(R.id.tv_telco)).setText(checkTelco(s.toString().trim()));
            }
        });
        getView().findViewById(R.id.img_show_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText etPassword = (EditText) getView().findViewById(R.id.et_password);
                // Flips between a password input type, which masks the text, and plain
                // TYPE_CLASS_TEXT, which shows it.
                if (isShowingPassword) {
                    isShowingPassword = false;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etPassword.setSelection(etPassword.getText().length());
                } else {
                    isShowingPassword = true;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text in both branches.
                etPassword.setSelection(etPassword.getText().length());
            }
        });
    }

    /**
     * Returns the carrier whose prefix starts the number, checking the tables in field order and
     * returning on the first match. For example "0985123456" matches no Mobifone or Vinaphone
     * prefix but matches "098", giving "Viettel"; "0186..." gives "Vietnamobile". An empty string,
     * or a number with no known prefix such as "0888...", returns the empty string.
     */
    public String checkTelco(String phoneNumber) {
        String telco = "";

        if (!phoneNumber.equals("")) {
            for (int i = 0; i < mobifone.length; i++) {
                if (phoneNumber.startsWith(mobifone[i])) {
                    return "Mobifone";
                }
            }
            for (int i = 0; i < vinaphone.length; i++) {
                if (phoneNumber.startsWith(vinaphone[i])) {
                    return "Vinaphone";
                }
            }
            for (int i = 0; i < viettel.length; i++) {
                if (phoneNumber.startsWith(viettel[i])) {
                    return "Viettel";
                }
            }
            for (int i = 0; i < vietnamobile.length; i++) {
                if (phoneNumber.startsWith(vietnamobile[i])) {
                    return "Vietnamobile";
                }
            }
            for (int i = 0; i < gmobile.length; i++) {
                if (phoneNumber.startsWith(gmobile[i])) {
                    return "Gmobile";
                }
            }
        }

        return telco;
    }

    /**
     * Validation only: phone and password must be non-empty after trimming. Sending happens later,
     * once the confirm dialog replies with ACTION_CONFIRM.
     */
    public void checkPhoneNumber() {
        // Taps while a registration request is pending are ignored here, before any toast or
        // dialog.
        if (!isDownloading) {
            String phoneNumber = ((EditText) getView().findViewById(R.id.et_phone_number)).getText().toString().trim();
            if (phoneNumber.equals("")) {
                Toast.makeText(getActivity(), getString(R.string.please_enter_phoneNumber), Toast.LENGTH_SHORT).show();
            } else if (((EditText) getView().findViewById(R.id.et_password)).getText().toString().trim().equals("")) {
                Toast.makeText(getActivity(), getString(R.string.please_enter_password), Toast.LENGTH_SHORT).show();
            } else {
                showDialogConfirmPhoneNumber(phoneNumber);
            }
        }
    }

    /**
     * Called only from the confirm dialog's handler; it reads phone and password from the fields
     * again rather than taking the confirmed number as a parameter.
     */
    public void registerPhoneNumber() {
        String phoneNumber = ((EditText) getView().findViewById(R.id.et_phone_number)).getText().toString().trim();
        String password = ((EditText) getView().findViewById(R.id.et_password)).getText().toString().trim();
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any message clears the flag, hides progress and closes the keyboard; a successful
                // reply carries the RegisterPhone whose SMS syntax is shown next.
                isDownloading = false;
                if (getView() == null) {
                    return;
                }
                getView().findViewById(R.id.pb_loading).setVisibility(View.GONE);
                Utils.hideSoftKeyboard(getView());
                // This is the datacontrollers Utils, written in full because the imported Utils is
                // the util one used for the keyboard above.
                if (com.lanredor.mball.datacontrollers.Utils.checkMessageAndToast(msg, getActivity())) {
                    showDialogRegisterSyntax((RegisterPhone) msg.obj);
                }
            }
        };

        // The flag is set here, not in checkPhoneNumber, so it covers only the time a request is
        // actually in flight after the user confirmed.
        getView().findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
        isDownloading = true;
        RegisterController.registerPhoneNumber(handler, phoneNumber, password);
    }

    /**
     * The dialog's Handler moves on for any message, whatever its what code, passing the same
     * RegisterPhone to the OTP step.
     */
    public void showDialogRegisterSyntax(final RegisterPhone registerPhone) {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                com.lanredor.mball.fragment.Utils.moveToFragment(getFragmentManager(), R.id.fragment_container, FragmentRegisterEnterOTP.getInstance(registerPhone));
            }
        };

        new DialogRegisterSyntax(getActivity(), registerPhone, handler);
    }

    public void showDialogConfirmPhoneNumber(String phoneNumber) {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only ACTION_CONFIRM from the confirm dialog starts registration; other codes do
                // nothing.
                if (msg.what == DialogRegisterConfirmPhoneNumber.ACTION_CONFIRM) {
                    registerPhoneNumber();
                }
            }
        };

        // The confirmed number is shown in the dialog, and its reply comes back through the
        // Handler above.
        new DialogRegisterConfirmPhoneNumber(getActivity(), phoneNumber, handler);
    }
}
