/*
 * Lets the user claim a notification's reward by tapping one of three images, each of which sends
 * its own telco value with the notification id. A claim shows a loading dialog and enqueues the
 * request. On a good response, a FragmentTakeRewardSuccess carrying the data and the money is
 * added to content_container. On an error, the screen stays as it is, so the user can pick again.
 * Unlike DialogTakeReward, the values are restored in onViewCreated.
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
import com.lanredor.mball.activity.databinding.FragmentSelectTelcoBinding;
import com.lanredor.mball.api.NotifyAPI;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.notify.TakeRewardData;
import com.lanredor.mball.entity2.notify.TakeRewardResponse;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentSelectTelco extends Fragment {
	FragmentSelectTelcoBinding mBinding;

	String notifyId;
	String money;

	public static FragmentSelectTelco getInstance(String notifyId, String money) {
		FragmentSelectTelco fragment=new FragmentSelectTelco();
		fragment.notifyId=notifyId;
		fragment.money=money;
		Bundle args=new Bundle();
		args.putString("notifyId", notifyId);
		args.putString("money", money);
		fragment.setArguments(args);
		return fragment;
	}

	DialogLoading mDialogLoading;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mBinding= DataBindingUtil.inflate(inflater, R.layout.fragment_select_telco,container,false);
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Restoring here, before initUI, matters because initUI formats money into the title text.
		if(notifyId==null) {
			notifyId=getArguments().getString("notifyId");
			money=getArguments().getString("money");
		}
		initUI();
	}

	private void initUI() {
		mDialogLoading = new DialogLoading(getActivity());
		
		// Back goes through the activity's own back handling rather than closing this fragment
		// directly.
		mBinding.layoutTitleBack.imgBack.setOnClickListener(v -> getActivity().onBackPressed());
		mBinding.layoutTitleBack.tvTitle.setText("Nhận thưởng");
		// The string resource holds the placeholder "xxx1", which is replaced by the short form of
		// money before the text is parsed as HTML.
		mBinding.tvTakeReward.setText(Html.fromHtml(getString(R.string.take_reward).replace("xxx1", Utils.formatMoneyToShort(money))));
		// Each tap enqueues a new request; the three images differ only in the telco value, "1",
		// "2" or "3".
		mBinding.imgMobiphone.setOnClickListener(v -> downloadData("1"));
		mBinding.imgVinaphone.setOnClickListener(v -> downloadData("2"));
		mBinding.imgViettel.setOnClickListener(v -> downloadData("3"));
	}

	private void downloadData(String telco) {
		mDialogLoading.show();
		Call<TakeRewardResponse> call= NotifyAPI.Builder.build().takeReward(notifyId,telco, UserManager.getInstance().getSessionId(), UserManager.getInstance().getUserId());
		call.enqueue(new Callback<TakeRewardResponse>() {
			@Override
			public void onResponse(Call<TakeRewardResponse> call, Response<TakeRewardResponse> response) {
				if(isVisible()) {
					mDialogLoading.dismiss();
					// The fully qualified name is needed because the imported Utils is the util
					// package's one, used for money formatting.
					if (com.lanredor.mball.api.Utils.checkNoErrorShowDialog(response, getActivity())) {
						TakeRewardData data = response.body().data;
						// When the check fails, nothing else happens, and this screen stays open
						// for another try.
						displayData(data);
					}
				}
			}

			@Override
			public void onFailure(Call<TakeRewardResponse> call, Throwable t) {
				if(isVisible()) {
					mDialogLoading.dismiss();
					com.lanredor.mball.api.Utils.showDialogError(getActivity(), t);
				}
			}
		});
	}

	private void displayData(TakeRewardData takeRewardData) {
		// add places the success fragment in content_container without removing this one or adding
		// a back stack entry. The container id must exist in the host activity's views.
		getFragmentManager().beginTransaction().add(R.id.content_container, FragmentTakeRewardSuccess.getInstance(takeRewardData, money)).commit();
	}
}
