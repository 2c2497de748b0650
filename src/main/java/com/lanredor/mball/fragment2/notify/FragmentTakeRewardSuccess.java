/*
 * Shows the result of a successful claim: a title, the claimed money in the reward text, and the
 * card code and serial. getInstance stores the data and the money both in fields and in the
 * arguments. onViewCreated reads them back from the arguments when the fields are empty and then
 * fills the views in initUI. Closing finishes the whole host activity.
 */
package com.lanredor.mball.fragment2.notify;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.football.R;
import com.lanredor.mball.activity.databinding.FragmentTakeRewardSuccesBinding;
import com.lanredor.mball.entity2.notify.TakeRewardData;
import com.lanredor.mball.util.Utils;

/**
 * Shows the card code and serial returned by a successful claim. takeRewardData must be non-null:
 * getInstance sets it and keeps it in the arguments, from which a recreated fragment reads it back.
 */
public class FragmentTakeRewardSuccess extends Fragment {
	FragmentTakeRewardSuccesBinding mBinding;

	TakeRewardData takeRewardData;
	String money;

	public static FragmentTakeRewardSuccess getInstance(TakeRewardData takeRewardData, String money) {
		FragmentTakeRewardSuccess fragment=new FragmentTakeRewardSuccess();
		fragment.takeRewardData=takeRewardData;
		fragment.money=money;
		Bundle args=new Bundle();
		// putSerializable accepts only Serializable values, so TakeRewardData must stay
		// Serializable for this to compile.
		args.putSerializable("takeRewardData", takeRewardData);
		args.putString("money", money);
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mBinding= DataBindingUtil.inflate(inflater, R.layout.fragment_take_reward_succes,container,false);
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// After recreation the fields are null, so the data and money come from the arguments
		// before initUI dereferences takeRewardData.
		if(takeRewardData==null) {
			takeRewardData=(TakeRewardData) getArguments().getSerializable("takeRewardData");
			money=getArguments().getString("money");
		}
		initUI();
	}

	private void initUI() {
		// Finishing the activity also closes any screen beneath this one in it, such as the
		// selection fragment it was added over.
		mBinding.layoutTitleClose.imgClose.setOnClickListener(v -> getActivity().finish());
		mBinding.layoutTitleClose.tvTitle.setText("Nhận thưởng");
		// The placeholder here is "xxx", not the "xxx1" used by the selection screen's string.
		mBinding.tvTakeReward.setText(Html.fromHtml(getString(R.string.take_reward_money).replace("xxx", Utils.formatMoneyToShort(money))));

		mBinding.tvCardCode.setText(takeRewardData.cardNo);
		mBinding.tvCardSerial.setText(takeRewardData.cardSerial);
	}
}
