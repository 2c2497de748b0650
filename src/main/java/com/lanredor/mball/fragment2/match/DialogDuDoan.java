/*
 * Builds a full-screen dialog for betting gold on one chosen odd of a match, then sends the bet to
 * the server. The constructor stores the match, the odds group, the odd row and the chosen side,
 * and builds every view at once through initUI, so show only has to display it. The side value is
 * compared with the three side constants to pick the rate, the label, the choice string and the id
 * sent. Typing a stake updates a projected win from the chosen rate. The bet button calls duDoan,
 * which posts the request and, on success, stores the returned balances and closes the dialog.
 */
package com.lanredor.mball.fragment2.match;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.api.MatchAPI;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.betting.DuDoanResponse;
import com.lanredor.mball.entity2.match.Match;
import com.lanredor.mball.entity2.match.MatchInfo;
import com.lanredor.mball.entity2.match.Odd;
import com.lanredor.mball.entity2.match.TyLe;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.fragment2.account.DialogNapGold;
import com.lanredor.mball.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogDuDoan {
    /**
     * Side markers are only compared by equality; they are public and not final, and
     * FragmentDuDoan puts them into view tags.
     */
    public static int ODD_HOME_SIDE = 17;
    public static int ODD_DRAW_SIDE = 34;
    public static int ODD_AWAY_SIDE = 51;

    Context mContext;
    Match mMatch;
    TyLe mTyLe;
    Odd mOdd;
    int mOddSide;

    Dialog mDialog;
    DialogLoading mDialogLoading;


    /**
     * All views are built here, so the context must be a FragmentActivity for the add-gold button
     * to work.
     */
    public DialogDuDoan(Context mContext, Match mMatch, TyLe mTyle, Odd mOdd, int mOddSide) {
        this.mContext = mContext;
        this.mMatch = mMatch;
        this.mTyLe = mTyle;
        this.mOdd = mOdd;
        this.mOddSide = mOddSide;
        initUI();
    }


    private void initUI() {
        mDialogLoading = new DialogLoading(mContext);

        mDialog = new Dialog(mContext, R.style.AppBaseTheme);
        mDialog.setContentView(R.layout.dialog_du_doan);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Any tap that reaches the root closes the dialog.
        mDialog.findViewById(R.id.layout_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Setting even a null listener marks the content view clickable, so taps inside it are
        // consumed there instead of reaching the root and closing the dialog.
        mDialog.findViewById(R.id.layout_content).setOnClickListener(null);
        mDialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        ((TextView) mDialog.findViewById(R.id.tv_gold_remain)).setText(UserManager.getInstance().getGoldRemain());
        ((TextView) mDialog.findViewById(R.id.tv_gold_lock)).setText(UserManager.getInstance().getGoldLock());

        mDialog.findViewById(R.id.btn_add_gold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to FragmentActivity to reach its fragment manager; any other
                // context throws ClassCastException here.
                new DialogNapGold().show(((FragmentActivity) mContext).getSupportFragmentManager(), null);
            }
        });

        displayMatchInfo();

        displayOddInfo();

        // Any side other than home or draw falls to the away rate here, while displayOddInfo
        // matches away explicitly.
        String oddRate = "";
        if (mOddSide == ODD_HOME_SIDE) {
            oddRate = mOdd.getScoreHome();
        } else if (mOddSide == ODD_DRAW_SIDE) {
            oddRate = mOdd.getScoreDraw();
        } else {
            oddRate = mOdd.getScoreAway();
        }
        float oddRateNum = 0;
        // A rate that is not a number leaves 0, so the projected win then always shows 0.
        try {
            oddRateNum = Float.parseFloat(oddRate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener needs a final copy of the parsed rate, which stays fixed for the dialog's
        // lifetime.
        final float oddRateNumFinal = oddRateNum;
        ((EditText) mDialog.findViewById(R.id.et_gold_bet)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input resets the win to 0 without parsing.
                if (s.length() == 0) {
                    ((TextView) mDialog.findViewById(R.id.tv_gold_win)).setText("0");
                } else {
                    // Example: rate 1.85 and stake 100 give 185.0, shown as 185; the cast
                    // truncates, so rate 1.95 and stake 3 give 5.85, shown as 5. Text that is not
                    // an int, such as digits beyond int range, throws and is caught, leaving the
                    // previous win on screen.
                    try {
                        int goldBet = Integer.parseInt(s.toString());
                        int goldWin = (int) (oddRateNumFinal * goldBet);
                        ((TextView) mDialog.findViewById(R.id.tv_gold_win)).setText(Utils.formatNumber(goldWin));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Đặt cược
        mDialog.findViewById(R.id.btn_du_doan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                duDoan();
            }
        });
    }

    /**
     * Fills the team logos, names and kickoff from the match; every space in the kickoff text
     * becomes a line break, so each part sits on its own line.
     */
    private void displayMatchInfo() {
        MatchInfo matchInfo = mMatch.getMatchInfo();
        ((ImageView) mDialog.findViewById(R.id.img_flag_home)).setImageURI(Uri.parse(matchInfo.getLogoHome()));
        ((ImageView) mDialog.findViewById(R.id.img_flag_away)).setImageURI(Uri.parse(matchInfo.getLogoAway()));
        ((TextView) mDialog.findViewById(R.id.tv_name_home)).setText(matchInfo.getTeamHomeName());
        ((TextView) mDialog.findViewById(R.id.tv_name_away)).setText(matchInfo.getTeamAwayName());
        ((TextView) mDialog.findViewById(R.id.tv_time)).setText(matchInfo.getKickoff().replace(" ", "\n"));
    }

    /**
     * Builds the chosen-odd label from the group's side title, plus the line taken from the draw
     * score for Handicap and Over/Under groups, then shows the side's rate and the group title.
     */
    private void displayOddInfo() {
        // Cược gì
        String selectedOdd = "";
        if (mOddSide == ODD_HOME_SIDE) {
            selectedOdd += mTyLe.getTitleHome();
        } else if (mOddSide == ODD_DRAW_SIDE) {
            selectedOdd += mTyLe.getTitleDraw();
        } else if (mOddSide == ODD_AWAY_SIDE) {
            selectedOdd += mTyLe.getTitleAway();
        }

        String oddType = mTyLe.getType();
        if (oddType.equals("Handicap")) {
            try {
                // Spaces are removed before splitting on ':', and the side with 0 before the colon
                // decides the words: for "0:0.5" home reads title + " chấp 0.5" and away " được
                // chấp 0.5"; for "0.5:0" the words swap and the number is the first part.
                String scoreDraw = mOdd.getScoreDraw().replaceAll(" ", "");
                if (scoreDraw.split(":")[0].equals("0")) {
                    if (mOddSide == ODD_HOME_SIDE) {
                        selectedOdd += " chấp ";
                    } else {
                        selectedOdd += " được chấp ";
                    }
                    selectedOdd += scoreDraw.split(":")[1];
                } else {
                    if (mOddSide == ODD_HOME_SIDE) {
                        selectedOdd += " được chấp ";
                    } else {
                        selectedOdd += " chấp ";
                    }
                    selectedOdd += scoreDraw.split(":")[0];
                }
            } catch (Exception e) {
                // Reached when the draw score is null or has no colon after a leading "0"; the
                // label keeps whatever was appended before the throw, such as the title and the
                // handicap words.
                e.printStackTrace();
            }
        } else if (oddType.equals("Over/Under")) {
            // Over/Under appends the draw score unchanged, spaces included.
            selectedOdd += " " + mOdd.getScoreDraw();
        }

        ((TextView) mDialog.findViewById(R.id.tv_selected_odd)).setText(selectedOdd);

        // Tỷ lệ
        String oddRate = "";
        if (mOddSide == ODD_HOME_SIDE) {
            oddRate = mOdd.getScoreHome();
        } else if (mOddSide == ODD_DRAW_SIDE) {
            oddRate = mOdd.getScoreDraw();
        } else {
            oddRate = mOdd.getScoreAway();
        }
        ((TextView) mDialog.findViewById(R.id.tv_odd_rate)).setText(oddRate);

        // Loại tỷ lệ
        String title = mTyLe.getTitle();
        ((TextView) mDialog.findViewById(R.id.tv_odd_type)).setText(title);
    }


    public void show() {
        mDialog.show();
    }

    /**
     * Posts the bet: the side picks both the choice string and the odd id, with any side other
     * than home or draw counting as away, and the stake is sent exactly as typed, even when empty.
     */
    private void duDoan() {
        // Lấy odd_id
        String oddChoose, oddId;
        if (mOddSide == ODD_HOME_SIDE) {
            oddChoose = "home";
            oddId = mOdd.getHomeId();
        } else if (mOddSide == ODD_DRAW_SIDE) {
            oddChoose = "draw";
            oddId = mOdd.getDrawId();
        } else {
            oddChoose = "away";
            oddId = mOdd.getAwayId();
        }

        // Lấy số gold đặt
        String points = ((EditText) mDialog.findViewById(R.id.et_gold_bet)).getText().toString();

        // Request
        mDialogLoading.show();
        // The loading dialog is already showing when a new Retrofit service is created; both
        // callbacks dismiss it before doing anything else.
        MatchAPI matchAPI = com.lanredor.mball.api.Utils.newRetrofit().create(MatchAPI.class);
        Call<DuDoanResponse> call = matchAPI.duDoan("app",
                oddChoose,
                oddId,
                points,
                UserManager.getInstance().getSessionId(),
                UserManager.getInstance().getUserId());
        call.enqueue(new Callback<DuDoanResponse>() {
            @Override
            public void onResponse(Call<DuDoanResponse> call, Response<DuDoanResponse> response) {
                mDialogLoading.dismiss();
                // Balances are updated and the dialog closed only when this check passes;
                // otherwise the bet dialog stays open.
                if (com.lanredor.mball.api.Utils.checkNoErrorShowDialog(response, mContext)) {
                    // The new balances go on the login object, which the next dialog reads.
                    UserManager.getInstance().getUserInfoLogin().points = response.body().getData().getPoints() + "";
                    // Both balances become strings by concatenation, the form the login object's
                    // fields hold.
                    UserManager.getInstance().getUserInfoLogin().pointsLock = response.body().getData().getPointsLock() + "";
                    Utils.showDialogMessage(mContext, "Dự đoán thành công");
                    mDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<DuDoanResponse> call, Throwable t) {
                mDialogLoading.dismiss();
                // After a network failure the bet dialog stays open with the typed stake, so the
                // bet can be sent again.
                com.lanredor.mball.api.Utils.showDialogError(mContext, t);
            }
        });
    }

}
