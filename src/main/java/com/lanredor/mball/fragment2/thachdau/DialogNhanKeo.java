/*
 * Full-screen, title-less dialog that shows one ThachDau and lets the current user accept it.
 * getInstance passes the ThachDau in a plain field, and initUI reads it to fill the logos, team
 * names, time or score, chosen odd and point amounts. Tapping outside the central card closes the
 * dialog. The accept button sends the acceptance through ThachDauAPI with the session and user id
 * from UserManager. On success it shows a message, posts RELOAD_THACH_DAU on the default EventBus
 * and closes. It then copies the new VIP point totals into the cached login info and posts
 * UPDATE_POINT_VIP.
 */
package com.lanredor.mball.fragment2.thachdau;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.football.R;
import com.lanredor.mball.activity.databinding.DialogNhanKeoBinding;
import com.lanredor.mball.api.ThachDauAPI;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.thachdau.AcceptThachDauData;
import com.lanredor.mball.entity2.thachdau.AcceptThachDauResponse;
import com.lanredor.mball.entity2.thachdau.ThachDau;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.eventbus.MessageEvent;
import com.lanredor.mball.util.Utils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogNhanKeo extends DialogFragment {
    DialogNhanKeoBinding mBinding;
    ThachDau mThachDau;
    DialogLoading mDialogLoading;

    public static DialogNhanKeo getInstance(ThachDau thachDau) {
        DialogNhanKeo dialogNhanKeo = new DialogNhanKeo();
        dialogNhanKeo.init(thachDau);
        return dialogNhanKeo;
    }

    private void init(ThachDau thachDau) {
        mThachDau = thachDau;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The app theme replaces the default dialog theme. Together with the transparent window
        // set in onViewCreated, this leaves the layout to draw everything visible.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_nhan_keo, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        initUI();
    }

    private void initUI() {
        mDialogLoading = new DialogLoading(getActivity());

        // The root view fills the whole dialog, so a tap anywhere outside the card closes it.
        getView().setOnClickListener((view) -> dismiss());
        // View.setOnClickListener marks the view clickable even with a null listener, so taps on
        // the card are consumed instead of reaching the root, whose click dismisses.
        mBinding.layoutAcceptBattle.setOnClickListener(null);
        mBinding.btnAcceptBattle.setOnClickListener((v) -> acceptThachDau());

        mBinding.tvConfirm.setText(Html.fromHtml("Bạn đã nhận lời thách đấu từ <b>" + mThachDau.getAccountName() + "</b>"));

        mBinding.imgFlagHome.setImageURI(Uri.parse(mThachDau.getLogoHome()));
        mBinding.imgFlagAway.setImageURI(Uri.parse(mThachDau.getLogoAway()));
        mBinding.tvNameHome.setText(mThachDau.getTeamHome());
        mBinding.tvNameAway.setText(mThachDau.getTeamAway());
        // A CorrectScore odd shows the predicted score in the time slot, such as 2 - 1; other odd
        // types show the kickoff time there.
        if (mThachDau.getOddType().equals("CorrectScore")) {
            mBinding.tvTime.setText(mThachDau.getGoalHome() + " - " + mThachDau.getGoalAway());
        } else {
            // Every space in the formatted kickoff becomes a bold close plus a line break, so the
            // text up to the first space is bold and each later part starts on a new line.
            mBinding.tvTime.setText(Html.fromHtml("<b>" + Utils.formatDateToShort(mThachDau.getKickoffTime().intValue()).replace(" ", "</b><br/>")));
        }

        mBinding.tvOddChoose.setText(mThachDau.getBettingTXT());
        // Float.parseFloat throws if the odd score string is not a number, and the rest of the
        // card would then stay unfilled.
        float oddScore = Float.parseFloat(mThachDau.getOddScore());
        int oddPoint = mThachDau.getOddPoints();
        // Net gain is the stake times odds minus one: 100 points at 1.85 gives about 85.
        float winPoint = oddPoint * (oddScore - 1.0F);
        // tvMoneyWin shows the stake itself and tvMoneyLose the derived winPoint. Both reach the
        // formatter as strings, winPoint with a decimal part such as 85.0.
        mBinding.tvMoneyWin.setText(Utils.formatMoneyFloatToShort("" + oddPoint));
        mBinding.tvMoneyLose.setText(Utils.formatMoneyFloatToShort("" + winPoint));
    }

    private void acceptThachDau() {
        // A new Retrofit instance is built from the shared helper on every tap.
        ThachDauAPI thachDauAPI = com.lanredor.mball.api.Utils.newRetrofit().create(ThachDauAPI.class);

        Call<AcceptThachDauResponse> call = thachDauAPI.acceptThachDau(mThachDau.getId(), UserManager.getInstance().getSessionId(), UserManager.getInstance().getUserId());
        // Shown after the call is built and before it is queued, so it covers the whole round
        // trip.
        mDialogLoading.show();
        call.enqueue(new Callback<AcceptThachDauResponse>() {
            @Override
            public void onResponse(Call<AcceptThachDauResponse> call, Response<AcceptThachDauResponse> response) {
                if (!isVisible())
                    return;
                mDialogLoading.dismiss();
                if (com.lanredor.mball.api.Utils.checkNoErrorShowDialog(response, getActivity())) {
                    Utils.showDialogMessage(getActivity(), "Nhận kèo thành công");
                    // Posted before dismiss so that screens keyed on this string refresh their
                    // lists of ThachDau.
                    EventBus.getDefault().post(new MessageEvent("RELOAD_THACH_DAU"));

                    dismiss();

                    // The new totals are written into the cached login info before
                    // UPDATE_POINT_VIP is posted, so handlers of that event read the updated
                    // points.
                    AcceptThachDauData data = response.body().getData();
                    UserManager.getInstance().getUserInfoLogin().vipPointsLock = data.getVipPointsLock() + "";
                    UserManager.getInstance().getUserInfoLogin().vipPoints = data.getVipPoints() + "";
                    EventBus.getDefault().post(new MessageEvent("UPDATE_POINT_VIP"));
                }
            }

            @Override
            public void onFailure(Call<AcceptThachDauResponse> call, Throwable t) {
                if (!isVisible())
                    return;
                mDialogLoading.dismiss();
                // On failure the dialog is not dismissed, so the user can tap accept again.
                com.lanredor.mball.api.Utils.showDialogError(getActivity(), t);
            }
        });
    }
}
