/*
 * Shows a guide menu of six buttons, each opening a web page inside the app. initUI stores a title
 * and a URL on every button as view tags under R.id.tag_title and R.id.tag_url, then attaches the
 * one shared listener mOnClickMenu. That listener reads both tags back and replaces the content of
 * R.id.fragment_container with a FragmentWebLoad for them. The transaction goes onto the back
 * stack, so the back button returns to this menu.
 */
package com.lanredor.mball.fragment.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.fragment.others.FragmentWebLoad;

public class FragmentGuideAccount extends Fragment {
    public static FragmentGuideAccount getInstace() {
        FragmentGuideAccount fragment = new FragmentGuideAccount();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_account, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    private void initUI() {
        getView().findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops back to the previous screen when this fragment was pushed; otherwise it is
                // the root of the activity, which is closed with a slide.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                } else {
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out);
                }
            }
        });
        ((TextView) getView().findViewById(R.id.tv_title_top)).setText(R.string.guide);

        // Each button needs both tags set before a click: mOnClickMenu calls toString on them, so
        // a missing tag would end in a NullPointerException. The title text comes from string
        // resources and the URL is a literal.
        getView().findViewById(R.id.btn_about).setTag(R.id.tag_title, getString(R.string.about));
        getView().findViewById(R.id.btn_about).setTag(R.id.tag_url, "http://app.example/ve-chung-toi-aboutid1.html");
        getView().findViewById(R.id.btn_about).setOnClickListener(mOnClickMenu);

        getView().findViewById(R.id.btn_license_info).setTag(R.id.tag_title, getString(R.string.license_info));
        getView().findViewById(R.id.btn_license_info).setTag(R.id.tag_url, "http://app.example/thong-tin-ban-quyen-aboutid2.html");
        getView().findViewById(R.id.btn_license_info).setOnClickListener(mOnClickMenu);

        getView().findViewById(R.id.btn_betting_guide).setTag(R.id.tag_title, getString(R.string.betting_guide));
        getView().findViewById(R.id.btn_betting_guide).setTag(R.id.tag_url, "http://app.example/huong-dan-du-doan-aboutid3.html");
        getView().findViewById(R.id.btn_betting_guide).setOnClickListener(mOnClickMenu);

        getView().findViewById(R.id.btn_get_reward_conditions).setTag(R.id.tag_title, getString(R.string.get_reward_conditions));
        getView().findViewById(R.id.btn_get_reward_conditions).setTag(R.id.tag_url, "http://app.example/dieu-kien-trung-thuong-aboutid4.html");
        getView().findViewById(R.id.btn_get_reward_conditions).setOnClickListener(mOnClickMenu);

        getView().findViewById(R.id.btn_get_reward).setTag(R.id.tag_title, getString(R.string.get_reward));
        getView().findViewById(R.id.btn_get_reward).setTag(R.id.tag_url, "http://app.example/nhan-thuong-aboutid6.html");
        getView().findViewById(R.id.btn_get_reward).setOnClickListener(mOnClickMenu);

        getView().findViewById(R.id.btn_contact).setTag(R.id.tag_title, getString(R.string.contact));
        getView().findViewById(R.id.btn_contact).setTag(R.id.tag_url, "http://app.example/lien-he-aboutid5.html");
        getView().findViewById(R.id.btn_contact).setOnClickListener(mOnClickMenu);
    }

    /**
     * A field initializer, so the listener exists from construction and is already non-null when
     * initUI assigns it to the buttons.
     */
    View.OnClickListener mOnClickMenu = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String title = v.getTag(R.id.tag_title).toString();
            String url = v.getTag(R.id.tag_url).toString();
            // The first animation pair plays when the web page slides in and the second when the
            // back stack is popped, giving a right-to-left entry and a left-to-right return.
            // addToBackStack(null) records the transaction without a name, so popBackStack from
            // the web page brings this menu back.
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out,
                    R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out)
                    .replace(R.id.fragment_container, FragmentWebLoad.getInstance(title, url)).addToBackStack(null).commit();
        }
    };
}
