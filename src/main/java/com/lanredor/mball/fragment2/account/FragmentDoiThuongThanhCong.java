package com.lanredor.mball.fragment2.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.football.R;
import com.lanredor.mball.activity.databinding.FragmentTakeRewardSuccesBinding;
import com.lanredor.mball.entity2.user.DoiThuongResponse;

/*
 * Đổi thưởng thành công: shows the phone card the redeem returned. It uses the same layout as the
 * claim-reward success screen.
 */
public class FragmentDoiThuongThanhCong extends Fragment {
    FragmentTakeRewardSuccesBinding mBinding;
    DoiThuongResponse mDoiThuongResponse;

    public static FragmentDoiThuongThanhCong getInstance(DoiThuongResponse doiThuongResponse) {
        FragmentDoiThuongThanhCong fragment = new FragmentDoiThuongThanhCong();
        fragment.mDoiThuongResponse = doiThuongResponse;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_take_reward_succes, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // keep touches from reaching the carrier screen below
        view.setOnClickListener(null);
        // The redeem is done, so closing leaves the whole flow.
        mBinding.layoutTitleClose.imgClose.setOnClickListener(v -> getActivity().finish());
        mBinding.layoutTitleClose.tvTitle.setText("Đổi thưởng");
        mBinding.tvTakeReward.setText("Đổi thưởng thành công. Thẻ cào của bạn:");
        if (mDoiThuongResponse.data != null) {
            mBinding.tvCardCode.setText(mDoiThuongResponse.data.cardNo);
            mBinding.tvCardSerial.setText(mDoiThuongResponse.data.cardSerial);
        }
    }
}
