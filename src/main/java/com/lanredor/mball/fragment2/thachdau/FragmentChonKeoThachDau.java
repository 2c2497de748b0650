/*
 * Lets the user pick an odd to challenge on for one match. It loads the match by id, shows its
 * odds through an embedded FragmentDuDoan and, when an odd is tapped, opens
 * FragmentChonMucCuocThachDau for it. The match id is kept both in a field and in the arguments
 * Bundle. initUI must run before downloadData, because displayData hands the loaded match to the
 * FragmentDuDoan that initUI creates. mMatch is set only when the download returns, and the odd
 * click passes it on.
 */
package com.lanredor.mball.fragment2.thachdau;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.api.MatchController;
import com.lanredor.mball.datacontrollers.ErrorCode;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.match.Match;
import com.lanredor.mball.entity2.match.Odd;
import com.lanredor.mball.entity2.match.TyLe;
import com.lanredor.mball.fragment2.match.FragmentDuDoan;
import com.lanredor.mball.util.Utils;

public class FragmentChonKeoThachDau extends Fragment {

    FragmentDuDoan mFragmentDuDoan;
    Match mMatch;
    String mMatchId;
    DialogLoading mDialogLoading;

    public static FragmentChonKeoThachDau getInstance(String matchId) {
        FragmentChonKeoThachDau fragmentChonKeo = new FragmentChonKeoThachDau();
        fragmentChonKeo.init(matchId);
        return fragmentChonKeo;
    }

    private void init(String matchId) {
        mMatchId = matchId;
        // The framework keeps arguments when the fragment is recreated, but not the field;
        // onViewCreated reads the id back from them when the field is null.
        Bundle args = new Bundle();
        args.putString("matchId", matchId);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.fragment_chon_keo_thach_dau, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mMatchId == null) {
            mMatchId = getArguments().getString("matchId");
        }

        initUI();
        downloadData();
    }

    private void initUI() {
        mDialogLoading = new DialogLoading(getActivity());

        ((TextView) getView().findViewById(R.id.tv_title)).setText(getString(R.string.select_battle));
        // A null listener still makes the root clickable, so taps on empty areas are consumed here
        // instead of reaching views beneath this screen.
        getView().setOnClickListener(null);

        getView().findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        mFragmentDuDoan = FragmentDuDoan.getInstance();
        // Odd taps inside the embedded fragment are routed back to mOnClickOdd here.
        mFragmentDuDoan.setOnClickOdd(mOnClickOdd);
        // Added to this screen's own manager without a back stack entry, so back leaves this
        // screen together with it; replace drops the copy restored with a recreated screen.
        getChildFragmentManager().beginTransaction().replace(R.id.layout_odd_select_container, mFragmentDuDoan).commit();
    }

    View.OnClickListener mOnClickOdd = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each tapped odd view carries its TyLe, Odd and side as tags. The side tag must be an
            // Integer, since unboxing a missing tag throws.
            TyLe tyLe = (TyLe) view.getTag(R.id.tag_tyle);
            Odd odd = (Odd) view.getTag(R.id.tag_odd);
            int oddSide = (int) view.getTag(R.id.tag_odd_side);

            FragmentChonMucCuocThachDau fragmentChonMucCuoc = FragmentChonMucCuocThachDau.getInstance(mMatch, tyLe, odd, oddSide);
            // Added over this screen on the parent manager with a back stack entry, so back
            // returns to this odd list.
            getFragmentManager().beginTransaction().add(R.id.content_container, fragmentChonMucCuoc).addToBackStack(null).commit();
        }
    };

    private void downloadData() {
        // Receives the result of MatchController.getMatch: FAIL with an error text in obj, or any
        // other code with the Match in obj.
        Handler uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mDialogLoading.dismiss();
                if (msg.what == ErrorCode.FAIL) {
                    Utils.showDialogMessage(getContext(), msg.obj.toString());
                } else {
                    Match match = (Match) msg.obj;
                    displayData(match);
                }
            }
        };

        mDialogLoading.show();
        MatchController.getMatch(uiHandler, mMatchId);
    }

    private void displayData(Match match) {
        mMatch = match;
        // setEnable1x2(false) is applied before setMatch, so the embedded fragment already has the
        // setting when it receives the match.
        mFragmentDuDoan.setEnable1x2(false);
        mFragmentDuDoan.setMatch(mMatch);
    }
}
