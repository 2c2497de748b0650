/*
 * Claims a reward for one notification as soon as the dialog's view exists, and shows the result
 * through a view model. Creation restores the notification id and money from the arguments.
 * onViewCreated then clears the window background, sets up the touch handling and the loading
 * dialog in initUI, and only after that sends the request. The response either binds the returned
 * data or closes the dialog, while a network failure leaves it open. Both callbacks do nothing
 * once the dialog is no longer visible.
 */
package com.lanredor.mball.fragment2.notify;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.football.R;
import com.lanredor.mball.activity.databinding.DialogTakeRewardBinding;
import com.lanredor.mball.api.NotifyAPI;
import com.lanredor.mball.api.Utils;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.notify.TakeRewardData;
import com.lanredor.mball.entity2.notify.TakeRewardResponse;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.viewmodel.notify.TakeRewardViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogTakeReward extends DialogFragment {
	/**
	 * Assigned in onCreateView; initUI and the response path read it, so neither may run before
	 * the view is inflated.
	 */
	DialogTakeRewardBinding mBinding;

	String notifyId;
	String mMoney;
	/**
	 * The values are kept in fields and in the arguments, from which a recreated dialog reads them
	 * back, so create the dialog only through this method.
	 */
	public static DialogTakeReward getInstance(String notifyId, String money){
		DialogTakeReward dialog=new DialogTakeReward();
		dialog.notifyId=notifyId;
		dialog.mMoney=money;
		Bundle args=new Bundle();
		args.putString("notifyId", notifyId);
		args.putString("money", money);
		dialog.setArguments(args);
		return dialog;
	}

	/**
	 * Built in initUI, which onViewCreated calls before downloadData, so it exists when
	 * downloadData shows it.
	 */
	DialogLoading mDialogLoading;
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null notifyId means the fields were not set by getInstance, as after the system
		// recreates the dialog. The arguments are then read back before anything uses the values.
		if(notifyId==null) {
			notifyId=getArguments().getString("notifyId");
			mMoney=getArguments().getString("money");
		}
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mBinding= DataBindingUtil.inflate(inflater, R.layout.dialog_take_reward,container,false);
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Making the window background transparent lets only the layout's own drawing show.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		initUI();
		downloadData();
	}

	private void initUI() {
		mBinding.layoutRoot.setOnClickListener(view -> dismiss());
		mBinding.imgClose.setOnClickListener(view -> dismiss());
		// Setting even a null listener marks the content clickable, so taps inside it are consumed
		// and do not reach layoutRoot's dismiss.
		mBinding.layoutContent.setOnClickListener(null);

		mDialogLoading = new DialogLoading(getActivity());
	}

	private void downloadData() {
		mDialogLoading.show();
		// The telco argument is fixed to "1", the same value the first image sends in
		// FragmentSelectTelco.
		Call<TakeRewardResponse> call= NotifyAPI.Builder.build().takeReward(notifyId, "1", UserManager.getInstance().getSessionId(), UserManager.getInstance().getUserId());
		call.enqueue(new Callback<TakeRewardResponse>() {
			@Override
			public void onResponse(Call<TakeRewardResponse> call, Response<TakeRewardResponse> response) {
				// The call may finish after the dialog was dismissed; skipping the work then
				// avoids touching a view or activity that is gone.
				if(isVisible()) {
					mDialogLoading.dismiss();
					if (Utils.checkNoErrorShowDialog(response, getActivity())) {
						TakeRewardData data = response.body().data;
						displayData(data);
					}else{
						// A response that fails the check closes the dialog, whereas onFailure
						// below keeps it open.
						dismiss();
					}
				}
			}

			@Override
			public void onFailure(Call<TakeRewardResponse> call, Throwable t) {
				if(isVisible()) {
					mDialogLoading.dismiss();
					Utils.showDialogError(getActivity(), t);
				}
			}
		});
	}

	private void displayData(TakeRewardData data) {
		// The view model gets the returned data and the money from the arguments; binding it fills
		// the layout.
		TakeRewardViewModel model=new TakeRewardViewModel(getActivity(), data, mMoney);
		mBinding.setTakeRewardViewModel(model);
	}

}
