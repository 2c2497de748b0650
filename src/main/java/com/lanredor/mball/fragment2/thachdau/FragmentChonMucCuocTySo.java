/*
 * Lets the user pick a stake for a score bet on one match and sends that bet to the server.
 * getInstance puts the match and three score strings both on fields and in the arguments, and
 * onViewCreated reads them back from the arguments when the fields are empty. initUI then fills
 * the header and wires all six stake buttons to one shared listener, which tracks the chosen
 * button in selectedMoney. createKeo turns that button's id into a point amount and sends the bet
 * with the current session and user. On success it stores the returned VIP points and posts two
 * EventBus messages.
 */
package com.lanredor.mball.fragment2.thachdau;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanredor.football.R;
import com.lanredor.mball.api.ThachDauAPI;
import com.lanredor.mball.api.Utils;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.betting.LiveScoreMatch;
import com.lanredor.mball.entity2.thachdau.CreateKeoTySoData;
import com.lanredor.mball.entity2.thachdau.CreateKeoTySoResponse;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stake-picking screen for a score bet. Match and scores are set on the fields and kept in the
 * arguments by getInstance, and initUI reads mMatch, so the match must be non-null.
 */
public class FragmentChonMucCuocTySo extends Fragment {
    DialogLoading mDialogLoading;
    LiveScoreMatch mMatch;
    String scoreHome, scoreAway, scoreOdd;
    public static FragmentChonMucCuocTySo getInstance(LiveScoreMatch match, String scoreHome, String scoreAway, String scoreOdd) {
        FragmentChonMucCuocTySo fragmentChonMucCuocTySo = new FragmentChonMucCuocTySo();
        fragmentChonMucCuocTySo.mMatch = match;
        fragmentChonMucCuocTySo.scoreHome = scoreHome;
        fragmentChonMucCuocTySo.scoreAway = scoreAway;
        fragmentChonMucCuocTySo.scoreOdd = scoreOdd;
        Bundle args = new Bundle();
        args.putSerializable("match", match);
        args.putString("scoreHome", scoreHome);
        args.putString("scoreAway", scoreAway);
        args.putString("scoreOdd", scoreOdd);
        fragmentChonMucCuocTySo.setArguments(args);
        return fragmentChonMucCuocTySo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chon_muc_cuoc_tyso, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields are null when the system recreates the fragment through its no-arg
        // constructor, so they are restored from the arguments; when the fragment came from
        // getInstance the fields are already set and the arguments are not read.
        if (mMatch == null) {
            mMatch = (LiveScoreMatch) getArguments().getSerializable("match");
            scoreHome = getArguments().getString("scoreHome");
            scoreAway = getArguments().getString("scoreAway");
            scoreOdd = getArguments().getString("scoreOdd");
        }
        initUI();
    }

    private void initUI() {
        mDialogLoading = new DialogLoading(getActivity());
        mDialogLoading.setCancellable(false);
        // Setting even a null listener makes the root view clickable, so taps on empty areas are
        // consumed here instead of reaching views underneath.
        getView().setOnClickListener(null);
        getView().findViewById(R.id.img_back).setOnClickListener(v -> getActivity().onBackPressed());
        ((TextView) getView().findViewById(R.id.tv_title)).setText("Chọn mức cược");
        getView().findViewById(R.id.btn_finish).setOnClickListener(v -> createKeo());

        ((ImageView) getView().findViewById(R.id.img_flag_home)).setImageURI(Uri.parse(mMatch.getLogoHome()));
        ((ImageView) getView().findViewById(R.id.img_flag_away)).setImageURI(Uri.parse(mMatch.getLogoAway()));

        ((TextView) getView().findViewById(R.id.tv_name_home)).setText(mMatch.getTeamHomeName());
        ((TextView) getView().findViewById(R.id.tv_name_away)).setText(mMatch.getTeamAwayName());

        ((TextView) getView().findViewById(R.id.tv_time)).setText(Html.fromHtml("<b>"+mMatch.getKickoff().replace(" ", "</b><br/>")));

        ((TextView) getView().findViewById(R.id.tv_score_home)).setText(scoreHome);
        ((TextView) getView().findViewById(R.id.tv_score_away)).setText(scoreAway);
        ((TextView) getView().findViewById(R.id.tv_score_odd)).setText(scoreOdd);
        // Makes the odds text clickable with no action, so taps on it are swallowed.
        getView().findViewById(R.id.tv_score_odd).setOnClickListener(null);

        // All six buttons share one listener, and their ids are exactly the cases that createKeo's
        // switch maps to amounts.
        getView().findViewById(R.id.btn_money_10).setOnClickListener(mOnClickMoney);
        getView().findViewById(R.id.btn_money_20).setOnClickListener(mOnClickMoney);
        getView().findViewById(R.id.btn_money_50).setOnClickListener(mOnClickMoney);
        getView().findViewById(R.id.btn_money_100).setOnClickListener(mOnClickMoney);
        getView().findViewById(R.id.btn_money_200).setOnClickListener(mOnClickMoney);
        getView().findViewById(R.id.btn_money_500).setOnClickListener(mOnClickMoney);

    }

    /**
     * Null until the first stake tap, and createKeo refuses to send while it is null.
     */
    View selectedMoney;
    View.OnClickListener mOnClickMoney = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears the previous button's selected state so at most one button shows as chosen;
            // tapping 10 then 50 leaves only 50 selected.
            if(selectedMoney != null)
                selectedMoney.setSelected(false);
            selectedMoney = v;
            selectedMoney.setSelected(true);
        }
    };

    private void createKeo() {
        if(selectedMoney == null) {
            Toast.makeText(getContext(), "Vui lòng chọn mức cược", Toast.LENGTH_SHORT).show();
        }
        else {
            // Only the six stake buttons can set selectedMoney, so one case always matches; each
            // amount is the button's number times 1000, e.g. btn_money_50 gives "50000".
            String points = "";
            switch (selectedMoney.getId()) {
                case R.id.btn_money_10:
                    points = "10000";
                    break;
                case R.id.btn_money_20:
                    points = "20000";
                    break;
                case R.id.btn_money_50:
                    points = "50000";
                    break;
                case R.id.btn_money_100:
                    points = "100000";
                    break;
                case R.id.btn_money_200:
                    points = "200000";
                    break;
                case R.id.btn_money_500:
                    points = "500000";
                    break;
            }
            // The dialog was made non-cancellable in initUI, so it stays up until a callback
            // dismisses it.
            mDialogLoading.show();
            // Builds a readable label, e.g. teams "A" and "B" with scores "2" and "1" give "A 2 -
            // 1 B".
            String des = mMatch.getTeamHomeName()+" "+scoreHome+" - "+scoreAway+" "+mMatch.getTeamAwayName();
            Call<CreateKeoTySoResponse> call = ThachDauAPI.Builder.build().createKeoTySo(des, scoreHome, scoreAway, mMatch.getId(),
                    points, scoreOdd, UserManager.getInstance().getSessionId(), UserManager.getInstance().getUserId());
            call.enqueue(new Callback<CreateKeoTySoResponse>() {
                @Override
                public void onResponse(Call<CreateKeoTySoResponse> call, Response<CreateKeoTySoResponse> response) {
                    // If the fragment is no longer visible when the reply arrives, the whole
                    // result is ignored, including dismissing the dialog and updating points.
                    if(isVisible()) {

                        mDialogLoading.dismiss();
                        if(Utils.checkNoErrorShowDialog(response, getActivity())) {
                            CreateKeoTySoResponse createKeoTySoResponse = response.body();
                            CreateKeoTySoData data = createKeoTySoResponse.data;
                            // The server's numeric balances are turned into strings by appending
                            // "" before being stored on the logged-in user's info.
                            UserManager.getInstance().getUserInfoLogin().vipPoints = data.vipPoints + "";
                            UserManager.getInstance().getUserInfoLogin().vipPointsLock = data.vipPointsLock + "";
                            // Lets subscribers refresh the VIP point display from the values just
                            // stored.
                            EventBus.getDefault().post(new MessageEvent("UPDATE_POINT_VIP"));
                            // Dismissing the success dialog finishes the host activity;
                            // RELOAD_THACH_DAU is posted right after the dialog is shown, not
                            // after it is closed.
                            com.lanredor.mball.util.Utils.showDialogMessage(getActivity(), "Tạo kèo thành công", dialog -> getActivity().finish());
                            EventBus.getDefault().post(new MessageEvent("RELOAD_THACH_DAU"));
                        }
                    }
                }

                @Override
                public void onFailure(Call<CreateKeoTySoResponse> call, Throwable t) {
                    if(isVisible()) {
                        mDialogLoading.dismiss();
                        t.printStackTrace();
                        Utils.showDialogError(getActivity(), t);
                    }
                }
            });


        }
    }
}
