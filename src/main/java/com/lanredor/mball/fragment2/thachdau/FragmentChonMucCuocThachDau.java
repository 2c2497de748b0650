/*
 * Shows the chosen match, the odd label and its rate, and lets the user pick one of six stake
 * buttons before sending a create request through Retrofit. getInstance fills the fields directly,
 * and onViewCreated rebuilds them from the arguments when they are empty. displayOddInfo writes
 * the label into tv_selected_odd, and createThachDau later reads that text back as the request
 * description, so the label must be displayed first. On success the cached VIP point values in
 * UserManager are overwritten and two EventBus messages are posted. A dialog is also shown whose
 * dismissal finishes the hosting activity.
 */
package com.lanredor.mball.fragment2.thachdau;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.lanredor.mball.entity2.match.Match;
import com.lanredor.mball.entity2.match.MatchInfo;
import com.lanredor.mball.entity2.match.Odd;
import com.lanredor.mball.entity2.match.TyLe;
import com.lanredor.mball.entity2.thachdau.CreateThachDauData;
import com.lanredor.mball.entity2.thachdau.CreateThachDauResponse;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.eventbus.MessageEvent;
import com.lanredor.mball.fragment2.match.DialogDuDoan;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentChonMucCuocThachDau extends Fragment {
    Match mMatch;
    TyLe mTyLe;
    Odd mOdd;
    int mOddSide;

    /**
     * Use this factory so both the fields and the arguments are set; oddSide is compared against
     * the DialogDuDoan side constants.
     */
    public static FragmentChonMucCuocThachDau getInstance(Match match, TyLe tyLe, Odd odd, int oddSide) {
        FragmentChonMucCuocThachDau fragmentChonMucCuoc = new FragmentChonMucCuocThachDau();
        fragmentChonMucCuoc.init(match, tyLe, odd, oddSide);
        return fragmentChonMucCuoc;
    }

    private void init(Match match, TyLe tyLe, Odd odd, int oddSide) {
        mMatch = match;
        mTyLe = tyLe;
        mOdd = odd;
        mOddSide = oddSide;
        // Only the match info is kept, which is all this screen reads of the match.
        Bundle args = new Bundle();
        args.putSerializable("matchInfo", match.getMatchInfo());
        args.putSerializable("tyLe", tyLe);
        args.putSerializable("odd", odd);
        args.putInt("oddSide", oddSide);
        setArguments(args);
    }


    DialogLoading mDialogLoading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chon_muc_cuoc_thach_dau, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null mMatch means the fragment was recreated, so a fresh Match is built around the
        // saved MatchInfo and the other three values are read back.
        if (mMatch == null) {
            mMatch = new Match();
            mMatch.setMatchInfo((MatchInfo) getArguments().getSerializable("matchInfo"));
            mTyLe = (TyLe) getArguments().getSerializable("tyLe");
            mOdd = (Odd) getArguments().getSerializable("odd");
            mOddSide = getArguments().getInt("oddSide");
        }

        initUI();
    }


    private void initUI() {

        // The one loading dialog is shown when the request starts and dismissed in both callbacks.
        mDialogLoading = new DialogLoading(getActivity());

        getView().findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        ((TextView) getView().findViewById(R.id.tv_title)).setText(getString(R.string.select_battle_level).toUpperCase());

        // The null listener still makes the root clickable, so taps do not fall through to the
        // screen this one was added over.
        getView().setOnClickListener(null);

        getView().findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selected stake button the request is never built, so the switch in
                // createThachDau always receives a view.
                if(selectedMoney == null) {
                    Toast.makeText(getActivity(), "Vui lòng chọn mức cược", Toast.LENGTH_SHORT).show();
                } else {
                    createThachDau();
                }
            }
        });

        // displayOddInfo must fill tv_selected_odd, because createThachDau sends that text as the
        // description.
        displayMatchInfo();
        displayOddInfo();

        getView().findViewById(R.id.btn_money_10).setOnClickListener(mOnClickMoney);
        getView().findViewById(R.id.btn_money_20).setOnClickListener(mOnClickMoney);
        getView().findViewById(R.id.btn_money_50).setOnClickListener(mOnClickMoney);
        getView().findViewById(R.id.btn_money_100).setOnClickListener(mOnClickMoney);
        getView().findViewById(R.id.btn_money_200).setOnClickListener(mOnClickMoney);
        getView().findViewById(R.id.btn_money_500).setOnClickListener(mOnClickMoney);
    }

    View selectedMoney;

    /**
     * This enforces a single selection: the previous button is deselected and the tapped one is
     * selected, and tapping the same button again leaves it selected.
     */
    View.OnClickListener mOnClickMoney = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(selectedMoney != null) {
                selectedMoney.setSelected(false);
            }
            selectedMoney = v;
            selectedMoney.setSelected(true);
        }
    };

    /**
     * The kickoff text has each space replaced by a newline, so a date and a time separated by a
     * space show on two lines.
     */
    private void displayMatchInfo() {
        MatchInfo matchInfo = mMatch.getMatchInfo();

        ((ImageView) getView().findViewById(R.id.img_flag_home)).setImageURI(Uri.parse(matchInfo.getLogoHome()));
        ((ImageView) getView().findViewById(R.id.img_flag_away)).setImageURI(Uri.parse(matchInfo.getLogoAway()));
        ((TextView) getView().findViewById(R.id.tv_name_home)).setText(matchInfo.getTeamHomeName());
        ((TextView) getView().findViewById(R.id.tv_name_away)).setText(matchInfo.getTeamAwayName());
        ((TextView) getView().findViewById(R.id.tv_time)).setText(matchInfo.getKickoff().replace(" ", "\n"));
    }

    private void displayOddInfo() {
        String selectedOdd = "";
        // Any side other than home or draw falls to the away title.
        if (mOddSide == DialogDuDoan.ODD_HOME_SIDE) {
            selectedOdd += mTyLe.getTitleHome();
        } else if (mOddSide == DialogDuDoan.ODD_DRAW_SIDE) {
            selectedOdd += mTyLe.getTitleDraw();
        } else {
            selectedOdd += mTyLe.getTitleAway();
        }

        String oddType = mTyLe.getType();

        // For a handicap, scoreDraw is stripped of spaces and split on ':'. If the first part is
        // "0", home gets " chấp " and other sides get " được chấp ", followed by the second part.
        // Otherwise the wording is reversed and the first part is appended. For example, "0 : 1.5"
        // becomes "0:1.5", and home shows the title plus " chấp 1.5".
        if (oddType.equals("Handicap")) {
            // If scoreDraw is null or has no ':', the exception is caught and the label keeps just
            // the side title.
            try {
                String scoreDraw = mOdd.getScoreDraw().replaceAll(" ", "");
                if (scoreDraw.split(":")[0].equals("0")) {
                    if (mOddSide == DialogDuDoan.ODD_HOME_SIDE) {
                        selectedOdd += " chấp ";
                    } else {
                        selectedOdd += " được chấp ";
                    }
                    selectedOdd += scoreDraw.split(":")[1];
                } else {
                    if (mOddSide == DialogDuDoan.ODD_HOME_SIDE) {
                        selectedOdd += " được chấp ";
                    } else {
                        selectedOdd += " chấp ";
                    }
                    selectedOdd += scoreDraw.split(":")[0];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (oddType.equals("Over/Under")) {
            // For Over/Under the raw scoreDraw, spaces included, is appended after one space;
            // other odd types show only the title.
            selectedOdd += " " + mOdd.getScoreDraw();
        }

        ((TextView) getView().findViewById(R.id.tv_selected_odd)).setText(selectedOdd);

        String oddRate;
        // The displayed rate follows the same side rule as the title, so for the draw side it is
        // the same scoreDraw string.
        if (mOddSide == DialogDuDoan.ODD_HOME_SIDE) {
            oddRate = mOdd.getScoreHome();
        } else if (mOddSide == DialogDuDoan.ODD_DRAW_SIDE) {
            oddRate = mOdd.getScoreDraw();
        } else {
            oddRate = mOdd.getScoreAway();
        }
        ((TextView) getView().findViewById(R.id.tv_odd_rate)).setText(oddRate);
        ((TextView) getView().findViewById(R.id.tv_odd_type)).setText(mTyLe.getTitle());

    }

    /**
     * These four values are overwritten on each createThachDau call and are passed straight to the
     * API.
     */
    String description, oddChoose, oddId, oddPoint;

    private void createThachDau() {
        // The description is the label text built by displayOddInfo, not a value recomputed from
        // the odd.
        description = ((TextView) getView().findViewById(R.id.tv_selected_odd)).getText().toString();
        if (mOddSide == DialogDuDoan.ODD_HOME_SIDE) {
            oddChoose = "home";
            oddId = mOdd.getHomeId();
        } else if (mOddSide == DialogDuDoan.ODD_DRAW_SIDE) {
            oddChoose = "draw";
            oddId = mOdd.getDrawId();
        } else {
            oddChoose = "away";
            oddId = mOdd.getAwayId();
        }

        // Each stake button id maps to a fixed amount string, for example btn_money_50 becomes
        // "50000" and btn_money_500 becomes "500000".
        switch (selectedMoney.getId()) {
            case R.id.btn_money_10:
                oddPoint = "10000";
                break;
            case R.id.btn_money_20:
                oddPoint = "20000";
                break;
            case R.id.btn_money_50:
                oddPoint = "50000";
                break;
            case R.id.btn_money_100:
                oddPoint = "100000";
                break;
            case R.id.btn_money_200:
                oddPoint = "200000";
                break;
            case R.id.btn_money_500:
                oddPoint = "500000";
                break;
        }
        // A new Retrofit client and API proxy are created for every submit.
        ThachDauAPI thachDauAPI = Utils.newRetrofit().create(ThachDauAPI.class);
        Call<CreateThachDauResponse> call = thachDauAPI.createThachDau(description, oddChoose, oddId, oddPoint, UserManager.getInstance().getSessionId(), UserManager.getInstance().getUserId());
        // The loading dialog is shown before enqueue, so it is up for the whole asynchronous
        // request.
        mDialogLoading.show();
        call.enqueue(new Callback<CreateThachDauResponse>() {
            @Override
            public void onResponse(Call<CreateThachDauResponse> call, Response<CreateThachDauResponse> response) {
                mDialogLoading.dismiss();
                // The body is read only when this check returns true; for other responses the
                // helper's own dialog handling is relied on and nothing else happens here.
                if (Utils.checkNoErrorShowDialog(response, getActivity())) {
                    CreateThachDauResponse createThachDauResponse = response.body();
                    CreateThachDauData data = createThachDauResponse.getData();
                    // The returned point totals are stored as strings on the logged-in user's
                    // cached info before the update event is posted.
                    UserManager.getInstance().getUserInfoLogin().vipPoints = data.getVipPoints() + "";
                    UserManager.getInstance().getUserInfoLogin().vipPointsLock = data.getVipPointsLock() + "";
                    EventBus.getDefault().post(new MessageEvent("UPDATE_POINT_VIP"));
                    // Closing this dialog finishes the activity rather than popping back to
                    // earlier screens.
                    com.lanredor.mball.util.Utils.showDialogMessage(getActivity(), "Tạo kèo thành công", dialog -> {
                        getActivity().finish();
                    });

                    // The reload event is posted right away and does not wait for the success
                    // dialog to be closed.
                    EventBus.getDefault().post(new MessageEvent("RELOAD_THACH_DAU"));
                }
            }

            @Override
            public void onFailure(Call<CreateThachDauResponse> call, Throwable t) {
                mDialogLoading.dismiss();
                // On a network or conversion failure, the loading dialog is closed and the
                // throwable is shown through the API error dialog.
                Utils.showDialogError(getActivity(), t);
            }
        });
    }
}
