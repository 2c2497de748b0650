/*
 * Shows the result screen after a top-up and puts the top-up amount into an HTML message. The
 * response comes in through getInstance, and only its money string is also stored in the
 * arguments. After the fragment is recreated, initUI rebuilds a response holding only that string.
 * The close icon acts as a back press, while the close button finishes the whole activity.
 */
package com.lanredor.mball.fragment2.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.entity2.payment.TopUpResponse;

public class FragmentTopupSuccess extends Fragment {

    /**
     * Null after recreation until initUI fills it, and then only getData().money is set, so no
     * other field of the rebuilt response can be relied on.
     */
    TopUpResponse mTopUpResponse;

    /**
     * Factory is the only place the response is set. It also keeps the money in the arguments,
     * from which initUI rebuilds the response of a recreated fragment; a fragment built any other
     * way has neither, and initUI will throw.
     */
    public static FragmentTopupSuccess getInstance(TopUpResponse topUpResponse) {
        FragmentTopupSuccess fragment = new FragmentTopupSuccess();
        fragment.init(topUpResponse);
        return fragment;
    }

    /**
     * A response whose getData() is null throws NullPointerException here. A null money is stored
     * as is and handled later by the null check in initUI.
     */
    private void init(TopUpResponse topUpResponse) {
        mTopUpResponse = topUpResponse;
        Bundle args = new Bundle();
        args.putString("money", topUpResponse.getData().money);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topup_success, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    /**
     * Reads views through getView(), so it can only run once the view exists, which is why
     * onViewCreated calls it.
     */
    private void initUI() {
        getView().findViewById(R.id.img_close).setOnClickListener((v) -> getActivity().onBackPressed());
        ((TextView)getView().findViewById(R.id.tv_title)).setText(R.string.topup_vip);
        getView().findViewById(R.id.btn_close).setOnClickListener(v -> getActivity().finish());
        if (mTopUpResponse == null) {
            mTopUpResponse = new TopUpResponse();
            mTopUpResponse.setData(new TopUpResponse.TopUpData());
            mTopUpResponse.getData().money = getArguments().getString("money");
        }

        // Every "000" in the amount is removed before it replaces each "xxx" in the string. For
        // example, "50000" becomes "50" and "1000000" becomes "1". With no amount, the string is
        // shown without substitution.
        if (mTopUpResponse.getData().money != null) {
            ((TextView) getView().findViewById(R.id.tv_topup_success_info))
                    .setText(Html.fromHtml(getString(R.string.topup_success_money)
                            .replace("xxx", mTopUpResponse.getData().money.replace("000", ""))));
        } else {
            ((TextView) getView().findViewById(R.id.tv_topup_success_info))
                    .setText(Html.fromHtml(getString(R.string.topup_success_money)));
        }
    }
}
