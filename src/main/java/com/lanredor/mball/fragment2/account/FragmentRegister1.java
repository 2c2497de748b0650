/*
 * Shows the first registration step: the user types a phone number, a carrier logo follows the
 * input as it is typed, and Continue is enabled only for non-blank input. Continue sends the
 * number to the user API's register call behind a loading dialog. A successful reply pushes
 * FragmentRegister2 with the number and the package from the response. currentCarrierLogo
 * remembers which logo view is showing so the next keystroke can hide it before another is picked.
 */
package com.lanredor.mball.fragment2.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanredor.football.R;
import com.lanredor.mball.api.UserAPI;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.user.RegisterResponse;
import com.lanredor.mball.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentRegister1 extends Fragment {

    DialogLoading mDialogLoading;
    /**
     * Holds the logo view last made visible, or null before any match; showCarrierLogo and
     * hideCarrierLogo hide it, and it is not cleared when no carrier matches.
     */
    View currentCarrierLogo;

    public static FragmentRegister1 getInstance() {
        FragmentRegister1 fragment = new FragmentRegister1();

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_register_1_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI();
    }

    private void initUI() {
        getView().findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Created before any request can start; register() shows it and both callbacks dismiss it.
        mDialogLoading = new DialogLoading(getContext());
        // keep touches from reaching the fragment below
        getView().setOnClickListener(null);
        getView().findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(v);
                String phoneNumber = ((EditText) getView().findViewById(R.id.et_username)).getText().toString().trim();
                // The text is read at click time and trimmed, so leading or trailing spaces never
                // reach the server.
                register(phoneNumber);
            }
        });

        EditText etUsername = ((EditText) getView().findViewById(R.id.et_username));
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed emptiness decides the button state: typing "   " disables Continue and
                // hides the logo, while " 09" enables it and looks up the carrier for "09".
                if(s.toString().trim().length() == 0) {
                    hideCarrierLogo();
                    getView().findViewById(R.id.btn_continue).setEnabled(false);
                } else {
                    showCarrierLogo(s.toString().trim());
                    getView().findViewById(R.id.btn_continue).setEnabled(true);
                }
            }
        });
    }


    /**
     * The previous logo is hidden first so at most one shows at a time; the three checks run in
     * order and the first match wins. If none match, no logo is visible, while currentCarrierLogo
     * still points at the hidden view.
     */
    private void showCarrierLogo(String phoneNumber) {
        if(currentCarrierLogo != null) {
            currentCarrierLogo.setVisibility(View.GONE);
        }
        if(Utils.isMobiphone(phoneNumber)) {
            currentCarrierLogo = getView().findViewById(R.id.img_mobiphone);
            currentCarrierLogo.setVisibility(View.VISIBLE);
        } else if(Utils.isVinaphone(phoneNumber)) {
            currentCarrierLogo = getView().findViewById(R.id.img_vinaphone);
            currentCarrierLogo.setVisibility(View.VISIBLE);
        } else if(Utils.isViettel(phoneNumber)) {
            currentCarrierLogo = getView().findViewById(R.id.img_viettel);
            currentCarrierLogo.setVisibility(View.VISIBLE);
        }
    }

    private void hideCarrierLogo() {
        if(currentCarrierLogo != null) {
            currentCarrierLogo.setVisibility(View.GONE);
        }
    }

    /**
     * mobile arrives already trimmed; the Retrofit callback runs on the main thread, where the
     * fragment transaction below is made.
     */
    private void register(String mobile) {
        UserAPI userAPI = com.lanredor.mball.api.Utils.newRetrofit().create(UserAPI.class);
        Call<RegisterResponse> call = userAPI.register(mobile);
        mDialogLoading.show();

        call.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                // When the fragment is no longer visible the reply is ignored entirely, including
                // the dialog dismissal, since the view and activity may be gone.
                if(!isVisible()) return;
                mDialogLoading.dismiss();
                if(com.lanredor.mball.api.Utils.checkNoErrorShowDialog(response, getActivity())) {
                    // The next step receives both the number and the package from the response. It
                    // is added on top, so back returns to this step. The reply can come once the
                    // app is in the background and its state saved.
                    getFragmentManager().beginTransaction()
                            .add(R.id.content_container, FragmentRegister2.getInstance(mobile, response.body().getData().getPacket()))
                            .addToBackStack(null)
                            .commitAllowingStateLoss();
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                if(!isVisible()) return;
                mDialogLoading.dismiss();
                // On a network or conversion failure the error dialog follows the loading dialog
                // and the user stays on this step, free to press Continue again.
                com.lanredor.mball.api.Utils.showDialogError(getActivity(), t);
            }
        });
    }
}
