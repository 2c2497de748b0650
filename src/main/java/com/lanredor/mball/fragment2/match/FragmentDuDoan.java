/*
 * Shows the betting odds of one match as a list: one inflated item per odds group, holding a row
 * per odd, with tappable home, draw and away cells. setMatch drives the work and must run after
 * the view exists, since it reads getView; it clears the list, rebuilds it through displayOdd and,
 * when no group qualifies, shows the reload and no-result views. Each tappable cell carries its
 * group, odd and side in view tags, so one shared listener can open DialogDuDoan for whichever
 * cell was tapped. setEnable1x2 and setOnClickOdd take effect only for rows built by a later
 * setMatch.
 */
package com.lanredor.mball.fragment2.match;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanredor.football.R;
import com.lanredor.mball.entity2.match.Match;
import com.lanredor.mball.entity2.match.Odd;
import com.lanredor.mball.entity2.match.TyLe;
import com.lanredor.mball.entity2.user.UserManager;

import java.util.ArrayList;

public class FragmentDuDoan extends Fragment {
    /**
     * Controls whether groups of type "1x2" are listed; it is read only while displayOdd builds
     * rows.
     */
    boolean enable1x2 = true;
    Match mMatch;
    /**
     * Reset in setMatch and set by displayOdd when at least one group is shown; it decides whether
     * the empty-state views appear.
     */
    boolean haveOdd;

    public static FragmentDuDoan getInstance() {
        // Each call gives a new fragment with no match; setMatch supplies one later.
        return new FragmentDuDoan();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_du_doan, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setMatch(Match mMatch) {
        haveOdd = false;
        this.mMatch = mMatch;

        // A second call starts from an empty list, with the reload and no-result views hidden.
        ((ViewGroup) getView().findViewById(R.id.ll_odd_container)).removeAllViews();
        getView().findViewById(R.id.layout_reload).setVisibility(View.GONE);
        getView().findViewById(R.id.tv_no_result).setVisibility(View.GONE);
        displayOdd(mMatch.getTyLeList());

        // No group passed the filter, which includes an empty list, so the reload and no-result
        // views are shown again.
        if (!haveOdd) {
            getView().findViewById(R.id.layout_reload).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.tv_no_result).setVisibility(View.VISIBLE);
        }
    }

    public void setEnable1x2(boolean enable1x2) {
        this.enable1x2 = enable1x2;
    }

    View.OnClickListener mOnClickOdd = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A null login object means no user is signed in; only a toast is shown and no dialog
            // opens.
            if (UserManager.getInstance().getUserInfoLogin() == null) {
                Toast.makeText(getActivity(), R.string.please_login, Toast.LENGTH_SHORT).show();
            } else {
                TyLe tyLe = (TyLe) v.getTag(R.id.tag_tyle);
                Odd odd = (Odd) v.getTag(R.id.tag_odd);
                // Unboxes the Integer tag; only cells given all three tags in displayOdd carry
                // this listener.
                int oddSide = (int) v.getTag(R.id.tag_odd_side);

                // A new DialogDuDoan is built for every tap, using the current match field.
                new DialogDuDoan(getActivity(), mMatch, tyLe, odd, oddSide).show();
            }
        }
    };

    public void setOnClickOdd(View.OnClickListener onClickOdd) {
        // Only cells built after this call get the replacement, since displayOdd attaches
        // whichever listener is current at that time.
        this.mOnClickOdd = onClickOdd;
    }

    private void displayOdd(ArrayList<TyLe> tyleList) {
        LinearLayout llOddContainer = (LinearLayout) getView().findViewById(R.id.ll_odd_container);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        for (int i = 0; i < tyleList.size(); i++) {
            // A group is shown only when it has odds, and a "1x2" group also needs enable1x2; for
            // example a "1x2" group with odds is skipped when enable1x2 is false, while a
            // "Handicap" group with odds is always shown.
            if (tyleList.get(i).getOdds().size() > 0
                    && (!tyleList.get(i).getType().equals("1x2")  // Nếu ko phải 1x2 thì lấy
                    || tyleList.get(i).getType().equals("1x2") && enable1x2)) // Nếu tắt 1x2 thì ko lấy
            {
                haveOdd = true;

                final TyLe tyLe = tyleList.get(i);

                // Item odd
                View itemDuDoan = inflater.inflate(R.layout.item_du_doan, null);
                // Inflated without a parent, the item's root layout params are not applied, so lp
                // gives it full width and wrapped height here.
                llOddContainer.addView(itemDuDoan, lp);

                // Title
                ((TextView) itemDuDoan.findViewById(R.id.tv_title)).setText(tyLe.getTitle());

                // Thứ tự cột
                ((TextView) itemDuDoan.findViewById(R.id.tv_odd_home)).setText(tyLe.getTitleHome());
                ((TextView) itemDuDoan.findViewById(R.id.tv_odd_draw)).setText(tyLe.getTitleDraw());
                ((TextView) itemDuDoan.findViewById(R.id.tv_odd_away)).setText(tyLe.getTitleAway());

                // Add dòng tỷ lệ
                LinearLayout llOdd = (LinearLayout) itemDuDoan.findViewById(R.id.ll_odd_container);
                // The cast requires getOdds to return an ArrayList at runtime.
                ArrayList<Odd> oddList = (ArrayList<Odd>) tyLe.getOdds();
                for (int k = 0; k < oddList.size(); k++) {
                    Odd odd = oddList.get(k);

                    View itemOdd = inflater.inflate(R.layout.item_odd_2, null);
                    llOdd.addView(itemOdd, lp);

                    ((TextView) itemOdd.findViewById(R.id.tv_odd_home)).setText(odd.getScoreHome());
                    ((TextView) itemOdd.findViewById(R.id.tv_odd_draw)).setText(odd.getScoreDraw());
                    ((TextView) itemOdd.findViewById(R.id.tv_odd_away)).setText(odd.getScoreAway());

                    // Chọn cột home
                    itemOdd.findViewById(R.id.tv_odd_home).setOnClickListener(mOnClickOdd);
                    itemOdd.findViewById(R.id.tv_odd_home).setTag(R.id.tag_tyle, tyLe);
                    itemOdd.findViewById(R.id.tv_odd_home).setTag(R.id.tag_odd, odd);
                    itemOdd.findViewById(R.id.tv_odd_home).setTag(R.id.tag_odd_side, DialogDuDoan.ODD_HOME_SIDE);

                    // Cột draw chỉ chọn được khi không phải Handicap hoặc Over/Under
                    String oddType = tyLe.getType();
                    // Leaving the draw cell of these types without listener or tags means
                    // DialogDuDoan never receives the draw side for them.
                    if (!oddType.equals("Handicap") && !oddType.equals("Over/Under")) {
                        itemOdd.findViewById(R.id.tv_odd_draw).setOnClickListener(mOnClickOdd);
                        itemOdd.findViewById(R.id.tv_odd_draw).setTag(R.id.tag_tyle, tyLe);
                        itemOdd.findViewById(R.id.tv_odd_draw).setTag(R.id.tag_odd, odd);
                        itemOdd.findViewById(R.id.tv_odd_draw).setTag(R.id.tag_odd_side, DialogDuDoan.ODD_DRAW_SIDE);
                    }

                    // Chọn cột away
                    itemOdd.findViewById(R.id.tv_odd_away).setOnClickListener(mOnClickOdd);
                    itemOdd.findViewById(R.id.tv_odd_away).setTag(R.id.tag_tyle, tyLe);
                    itemOdd.findViewById(R.id.tv_odd_away).setTag(R.id.tag_odd, odd);
                    itemOdd.findViewById(R.id.tv_odd_away).setTag(R.id.tag_odd_side, DialogDuDoan.ODD_AWAY_SIDE);
                }
            }
        }
    }
}
