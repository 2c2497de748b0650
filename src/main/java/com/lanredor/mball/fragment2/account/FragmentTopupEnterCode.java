/*
 * Takes a prepaid card's code and serial for the carrier chosen earlier and submits them as a
 * top-up. The type given to getInstance picks the logo and the telco code sent to
 * PaymentAPI.topup, along with the user's session and id. The continue button is enabled only
 * while both fields have text. On an accepted reply, mShowSuccess clears the back stack and puts
 * FragmentTopupSuccess in the content container. If the state is already saved, that step waits
 * for onResume.
 */
package com.lanredor.mball.fragment2.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.api.PaymentAPI;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.payment.TopUpResponse;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTopupEnterCode extends Fragment{
    /**
     * FragmentTopupCarrier passes one of these to getInstance to say which carrier tile was
     * picked.
     */
    public static final String TYPE_MOBIPHONE = "TYPE_MOBIPHONE";
    public static final String TYPE_VINAPHONE = "TYPE_VINAPHONE";
    public static final String TYPE_VIETTEL = "TYPE_VIETTEL";

    /**
     * Telco codes sent to topUp; initUI chooses one from mType.
     */
    String TELCO_VINAPHONE = "VNP";
    String TELCO_MOBIPHONE = "VMS";
    String TELCO_VIETTEL = "VTT";

    /**
     * Set only through getInstance, before the view exists, which also keeps it in the arguments
     * for a recreated fragment.
     */
    String mType; // One of TYPE_MOBIPHONE, TYPE_VINAPHONE, TYPE_VIETTEL
    String mTelco; // One of VNP, VTT, VMS
    /**
     * Opens the success screen. Set by a successful top-up, and run by onResume when the reply
     * came once the state was saved.
     */
    Runnable mShowSuccess;

    public static FragmentTopupEnterCode getInstance(String type) {
        FragmentTopupEnterCode fragment = new FragmentTopupEnterCode();
        fragment.init(type);
        return fragment;
    }

    /**
     * Storing the type in the arguments lets initUI restore it after the system recreates the
     * fragment, which leaves the field null.
     */
    private void init(String type) {
        mType = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs a success navigation that arrived while the state was saved.
        if (mShowSuccess != null) mShowSuccess.run();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topup_enter_code, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    DialogLoading mDialogLoading;
    private void initUI() {
        getView().setOnClickListener(null);

        mDialogLoading = new DialogLoading(getActivity());
        // Not cancellable, so the user cannot dismiss it while the payment request is still
        // running.
        mDialogLoading.setCancellable(false);

        getView().findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
                Utils.hideSoftKeyboard(v);
            }
        });
        ((TextView)getView().findViewById(R.id.tv_title)).setText(R.string.topup_vip);
        getView().setOnClickListener(null);

        ImageView imgLogo = (ImageView) getView().findViewById(R.id.img_logo);
        // Null after the system recreates the fragment, so it is read back from the arguments set
        // in init. A type matching none of the three constants keeps the inflated logo and leaves
        // mTelco null.
        if (mType == null) mType = getArguments().getString("type");
        if (mType.equals(TYPE_MOBIPHONE)) {
            imgLogo.setImageResource(R.drawable.logo_mobiphone_yes);
            mTelco = TELCO_MOBIPHONE;
        }else if (mType.equals(TYPE_VINAPHONE)) {
            imgLogo.setImageResource(R.drawable.logo_vinaphone_yes);
            mTelco = TELCO_VINAPHONE;
        }else if (mType.equals(TYPE_VIETTEL)) {
            imgLogo.setImageResource(R.drawable.logo_viettel_yes);
            mTelco = TELCO_VIETTEL;
        }


        EditText etCode = (EditText) getView().findViewById(R.id.et_code);
        EditText etSerial = (EditText) getView().findViewById(R.id.et_serial);
        Button btnContinue = (Button) getView().findViewById(R.id.btn_continue);

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The edited field is trimmed before the check, but the other field is only tested
                // for being empty. Each field's own watcher rejects blank input when that field is
                // edited.
                if (s.toString().trim().equals(""))
                    btnContinue.setEnabled(false);
                else {
                    if (etSerial.getText().toString().equals(""))
                        btnContinue.setEnabled(false);
                    else
                        btnContinue.setEnabled(true);
                }
            }
        });

        etSerial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().equals(""))
                    btnContinue.setEnabled(false);
                else {
                    if (etCode.getText().toString().equals(""))
                        btnContinue.setEnabled(false);
                    else
                        btnContinue.setEnabled(true);
                }
            }
        });

        // The keyboard is hidden before the request so it does not cover the loading dialog.
        btnContinue.setOnClickListener(v -> {
            Utils.hideSoftKeyboard(v);
            topUp();
        });
    }

    private void topUp() {
        // The trimmed values are sent, so spaces around the code or serial are dropped.
        String code = ((EditText)getView().findViewById(R.id.et_code)).getText().toString().trim();
        String serial = ((EditText)getView().findViewById(R.id.et_serial)).getText().toString().trim();

        PaymentAPI paymentAPI = com.lanredor.mball.api.Utils.newRetrofit().create(PaymentAPI.class);
        Call<TopUpResponse> call = paymentAPI.topup(code, serial, UserManager.getInstance().getSessionId(), 
                mTelco,
                UserManager.getInstance().getUserId(),
                "yes");
        mDialogLoading.show();
        call.enqueue(new Callback<TopUpResponse>() {
            @Override
            public void onResponse(Call<TopUpResponse> call, Response<TopUpResponse> response) {
                // A reply that arrives after the fragment has left the screen is ignored, so
                // getView() and getActivity() are not used once they may be gone.
                if (FragmentTopupEnterCode.this.isVisible()) {
                    mDialogLoading.dismiss();

                    if (com.lanredor.mball.api.Utils.checkNoErrorShowDialog(response, getActivity())) {
                        mShowSuccess = () -> {
                            // Popping with a null name and INCLUSIVE empties the whole back stack,
                            // including the carrier screen. Back from the success screen therefore
                            // does not return to code entry.
                            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            getFragmentManager().beginTransaction()
                                    .replace(R.id.content_container, FragmentTopupSuccess.getInstance(response.body()))
                                    .commit();
                        };
                        // Once the state is saved (the app in the background) the pop would
                        // throw, so the success screen then waits for onResume.
                        if (!getFragmentManager().isStateSaved()) mShowSuccess.run();
                    }
                }
            }

            @Override
            public void onFailure(Call<TopUpResponse> call, Throwable t) {
                if (FragmentTopupEnterCode.this.isVisible()) {
                    mDialogLoading.dismiss();
                    // The fields keep their text, so the user can tap continue again to retry.
                    com.lanredor.mball.api.Utils.showDialogError(getActivity(), t);
                }
            }
        });
    }
}
