/*
 * Lets the user pick a predicted home and away score (each 0 to 10) and a value from 4 to 8 from
 * three spinners, then opens FragmentChonMucCuocTySo with those picks passed as strings. The match
 * is held in mMatch and also saved in the arguments bundle, so onViewCreated can restore it when
 * the system recreates the fragment and the field is empty. The spinner listeners write scoreHome,
 * scoreAway and scoreOdd, and the continue button reads them when it builds the next screen.
 */
package com.lanredor.mball.fragment2.thachdau;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.activity.databinding.FragmentChonKeoTysoBinding;
import com.lanredor.mball.entity2.betting.LiveScoreMatch;
import com.lanredor.mball.util.MyLog;
import com.lanredor.mball.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class FragmentChonKeoTySo extends Fragment {
    LiveScoreMatch mMatch;
    FragmentChonKeoTysoBinding mBinding;

    /**
     * Use this factory rather than the constructor, because only it stores the match both in the
     * field and in the arguments.
     */
    public static FragmentChonKeoTySo getInstance(LiveScoreMatch match) {
        FragmentChonKeoTySo fragmentChonKeoTySo = new FragmentChonKeoTySo();
        fragmentChonKeoTySo.init(match);
        return fragmentChonKeoTySo;
    }

    /**
     * The field serves the first display; the "match" argument is what survives when the fragment
     * is rebuilt with an empty constructor.
     */
    private void init(LiveScoreMatch match) {
        mMatch = match;
        Bundle args = new Bundle();
        args.putSerializable("match", match);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_chon_keo_tyso, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mMatch is null only after a system recreation, so the serializable argument is read back
        // here before the UI uses it.
        if (mMatch == null) {
            mMatch = (LiveScoreMatch) getArguments().getSerializable("match");
        }
        initUI();
    }


    private void initUI() {

        // Setting even a null listener makes the root clickable, so touches stop here instead of
        // reaching the fragment below, which stays in place because screens are added, not
        // replaced.
        getView().setOnClickListener(null);

        getView().findViewById(R.id.img_back).setOnClickListener(v -> getActivity().onBackPressed());

        ((TextView) getView().findViewById(R.id.tv_title)).setText("Chọn kèo");

        getView().findViewById(R.id.btn_continue).setOnClickListener(v ->{
            // The keyboard is hidden before the next screen is added on top.
            Utils.hideSoftKeyboard(v);
            goToChonMucCuoc();
        });



        //SPINNER
        List<Integer> listScore = new ArrayList<>();
        // Eleven values, 0 to 10, where each position equals its value, so the listeners can store
        // the position directly.
        for (int i = 0; i <= 10; i++) {
            listScore.add(i);
        }
        ArrayAdapter<Integer> adapterScore = new ArrayAdapter<Integer>(getActivity(), R.layout.item_text, listScore);
        mBinding.layoutDoanTiSo.spinnerScoreHome.setAdapter(adapterScore);
        mBinding.layoutDoanTiSo.spinnerScoreHome.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                scoreHome = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Both score spinners share one adapter, since they offer the same 0 to 10 list.
        mBinding.layoutDoanTiSo.spinnerScoreAway.setAdapter(adapterScore);
        mBinding.layoutDoanTiSo.spinnerScoreAway.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                scoreAway = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        List<Integer> listOdd = new ArrayList<>();
        // Five values, 4 to 8, so a position maps to its value by adding 4: picking 6 is position
        // 2, and 2 + 4 = 6.
        for (int i = 4; i <= 8; i++) {
            listOdd.add(i);
        }
        ArrayAdapter<Integer> adapterScoreOdd = new ArrayAdapter<Integer>(getActivity(), R.layout.item_text, listOdd);
        mBinding.layoutDoanTiSo.spinnerScoreOdd.setAdapter(adapterScoreOdd);
        mBinding.layoutDoanTiSo.spinnerScoreOdd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                scoreOdd = position + 4;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * The defaults match the first item of each spinner, so a user who changes nothing sends 0, 0
     * and 4.
     */
    int scoreHome = 0, scoreAway = 0, scoreOdd = 4;

    /**
     * The three ints become strings through concatenation, for example 2, 1 and 5 become "2", "1"
     * and "5".
     */
    private void goToChonMucCuoc() {
        MyLog.log("scoreHome=" + scoreHome + ";scoreAway=" + scoreAway + "; scoreOdd=" + scoreOdd);
        FragmentChonMucCuocTySo fragmentChonMucCuocTySo = FragmentChonMucCuocTySo.getInstance(mMatch, scoreHome + "", scoreAway + "", scoreOdd + "");
        // add with addToBackStack keeps this screen underneath, so back pops the new fragment and
        // shows these spinner choices again.
        getFragmentManager().beginTransaction().add(R.id.content_container, fragmentChonMucCuocTySo).addToBackStack(null).commit();
    }

}
