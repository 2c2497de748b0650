/*
 * Shows a dialog explaining how to add gold by SMS, filled from the logged-in user's napgold data.
 * initUI replaces the xxx1 and xxx2 placeholders in the text resources before parsing them as
 * HTML. The send button passes the same systax and number shown in the text to Utils.openSMSApp,
 * then closes the dialog.
 */
package com.lanredor.mball.fragment2.account;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.util.Utils;

public class DialogNapGold extends DialogFragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's title bar and applies the app theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_nap_gold, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The clear window background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initUI();
    }

    private void initUI() {
        // Tapping the root outside the panel dismisses the dialog.
        getView().setOnClickListener(v -> {
            dismiss();
        });
        // Setting even a null listener makes the panel clickable, so taps on it are consumed there
        // and never reach the root's dismiss listener.
        getView().findViewById(R.id.layout_main).setOnClickListener(null);

        ((TextView) getView().findViewById(R.id.tv_add_gold_package)).setText(Html.fromHtml(getString(R.string.add_gold_info).replace("xxx1", "10.000").replace("xxx2", "500.000")));
        ((TextView) getView().findViewById(R.id.tv_add_gold_syntax)).setText(Html.fromHtml(getString(R.string.add_gold_syntax_2).replace("xxx1", UserManager.getInstance().getUserInfoLogin().napgold.systax).replace("xxx2", UserManager.getInstance().getUserInfoLogin().napgold.number)));
        getView().findViewById(R.id.btn_send_sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a logged-in user with napgold set, as the texts above do. The dialog
                // closes right after handing off to the SMS app.
                Utils.openSMSApp(getContext(), UserManager.getInstance().getUserInfoLogin().napgold.number, UserManager.getInstance().getUserInfoLogin().napgold.systax);
                dismiss();
            }
        });
    }
}
