/*
 * Hosts the main screen: a ViewPager with four tab pages and a custom tab bar whose highlight is
 * kept in step with the pager by onSelectTab and mCurrentTabPosition. Tab clicks and swipes both
 * change the pager page, and mOnPageChangeListener turns every page change into onSelectTab. The
 * fragment stays registered on EventBus from onCreate to onDestroy and reacts to login, logout,
 * reward-count and navigation messages. Toolbar buttons either post a menu-open message or show
 * notification dialogs to logged-in users.
 */
package com.lanredor.mball.fragment2.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lanredor.football.R;
import com.lanredor.mball.entity2.user.UserInfoLogin;
import com.lanredor.mball.entity2.user.UserManager;
import com.lanredor.mball.eventbus.LoginSuccessEvent;
import com.lanredor.mball.eventbus.LogoutEvent;
import com.lanredor.mball.eventbus.MessageEvent;
import com.lanredor.mball.eventbus.RewardNotifyEvent;
import com.lanredor.mball.fragment2.account.FragmentTabAccount2;
import com.lanredor.mball.fragment2.livescore.FragmentTabLivescore3;
import com.lanredor.mball.fragment2.notify.DialogNotify;
import com.lanredor.mball.fragment2.notify.DialogNotifyReward;
import com.lanredor.mball.fragment2.reward.FragmentTabReward3;
import com.lanredor.mball.fragment2.thachdau.FragmentTabThachDau;
import com.lanredor.mball.util.MyLog;
import com.lanredor.mball.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentMain extends Fragment {

    ProgressDialog mProgressDialog;
    /**
     * Parallel arrays indexed by page position: entry i of mTabIds, mTabTextIds and mTabIcons
     * describes the tab bar item for ViewPager page i, so all three must keep the same order and
     * length as MyViewPagerAdapter's four pages.
     */
    int[] mTabIds = {
            R.id.tab_livescore,
            R.id.tab_dudoan,
            R.id.tab_reward,
            R.id.tab_canhan
    };
    int[] mTabTextIds = {
            R.string.tab_livescore,
            R.string.tab_dudoan,
            R.string.tab_award,
            R.string.tab_canhan
    };
    int[] mTabIcons = {
            R.drawable.ic_tab_livescore,
            R.drawable.ic_tab_betting,
            R.drawable.ic_tab_reward,
            R.drawable.ic_tab_user
    };
    ViewPager mViewPager;
    /**
     * Index of the highlighted tab; it starts at 0 and is changed only by onSelectTab and
     * initViewPager.
     */
    int mCurrentTabPosition;
    MyViewPagerAdapter mAdapter;
    FragmentTabLivescore3 mFragmentLiveScore3;
    FragmentTabThachDau mFragmentTabThachDau;
    FragmentTabReward3 mFragmentTabReward3;
    FragmentTabAccount2 mFragmentTabAccount2;
    boolean onViewCreated;

    public static FragmentMain getInstance() {
        FragmentMain ret = new FragmentMain();
        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered from onCreate until onDestroy, and the subscribers below all look up
        // their views through getView(), so they return while there is no view.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated = true;
        // Both init methods call getView(), which returns the inflated layout only once
        // onCreateView has returned, so they run here.
        initUI();
        initViewPager();

        MyLog.log("token=" + FirebaseInstanceId.getInstance().getToken());
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initUI() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Loading...");

        // Each tab item holds its own img_tab and tv_tab, so they are looked up inside that tab's
        // view; every tab's click goes to mOnClickTabListener.
        for (int i = 0; i < mTabIds.length; i++) {
            ((ImageView) getView().findViewById(mTabIds[i]).findViewById(R.id.img_tab)).setImageResource(mTabIcons[i]);
            ((TextView) getView().findViewById(mTabIds[i]).findViewById(R.id.tv_tab)).setText(getString(mTabTextIds[i]));
            getView().findViewById(mTabIds[i]).setOnClickListener(mOnClickTabListener);
        }

        // The menu is opened by whoever handles this message; this fragment's own MessageEvent
        // subscribers receive it too but match neither of their strings.
        getView().findViewById(R.id.img_menu).setOnClickListener(
                v -> EventBus.getDefault().post(new MessageEvent("MSG_OPEN_MENU"))
        );

        // Both notification buttons open their dialog only for a logged-in user; otherwise a toast
        // asks the user to log in.
        getView().findViewById(R.id.img_notify).setOnClickListener(
                v -> {
                    if (UserManager.getInstance().isLogin()) {
                        new DialogNotifyReward().show(getFragmentManager(), null);
                    } else {
                        Toast.makeText(getActivity(), R.string.please_login, Toast.LENGTH_LONG).show();
                    }
                }
        );

        getView().findViewById(R.id.img_notify_2).setOnClickListener(
                v -> {
                    if (UserManager.getInstance().isLogin()) {
                        new DialogNotify().show(getFragmentManager(), null);
                    } else {
                        Toast.makeText(getActivity(), R.string.please_login, Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        // The user is stored before the view check, so UserManager is updated even while this
        // fragment has no view.
        UserManager.getInstance().setUserInfoLogin(event.getUserInfoLogin());
        if (getView() == null) return;

        UserInfoLogin userInfoLogin = event.getUserInfoLogin();
        // The account tab's image view is used as a SimpleDraweeView here so it can load the
        // avatar from a URI; onLogout puts back the default drawable.
        SimpleDraweeView imgAvatar = (SimpleDraweeView) getView().findViewById(R.id.tab_canhan).findViewById(R.id.img_tab);
        Uri uri = Uri.parse(userInfoLogin.avatar);
        imgAvatar.setImageURI(uri);
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        if (getView() == null) return;
        ((ImageView) getView().findViewById(R.id.tab_canhan).findViewById(R.id.img_tab)).setImageResource(R.drawable.ic_tab_user);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // onMessageEvent and onOpenBetting both receive every MessageEvent; each acts only on its
        // own message string.
        if (event.getMsg().equals("MSG_OPEN_LIVESCORE") && getView() != null) {
            mViewPager.setCurrentItem(0);
        }
    }

    @Subscribe
    public void onRewardNotifyEvent(RewardNotifyEvent event) {
        if (getView() == null) return;
        int notifyNum = event.getNotifyNum();
        TextView tvNotifyNum = (TextView) getView().findViewById(R.id.tab_reward).findViewById(R.id.tv_notify_num);
        // A count above zero shows the badge with its number, e.g. 3 shows "3"; zero or less hides
        // it, which is how onSelectTab(2) clears it by posting a count of 0.
        if (notifyNum > 0) {
            tvNotifyNum.setVisibility(View.VISIBLE);
            tvNotifyNum.setText("" + notifyNum);
        } else {
            tvNotifyNum.setVisibility(View.GONE);
        }
    }


    @Subscribe
    public void onOpenBetting(MessageEvent event) {
        if (event.getMsg().equals("OPEN_THACH_DAU") && getView() != null) {
            onSelectTab(1);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    View.OnClickListener mOnClickTabListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Maps the clicked view's id to its page index; changing the page then reaches
            // onSelectTab through mOnPageChangeListener.
            for (int i = 0; i < mTabIds.length; i++) {
                if (mTabIds[i] == v.getId()) {
                    mViewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    };

    public void initViewPager() {
        mFragmentLiveScore3 = FragmentTabLivescore3.getInstance();
        mFragmentTabThachDau = FragmentTabThachDau.getInstance();
        mFragmentTabReward3 = FragmentTabReward3.getInstance();
        mFragmentTabAccount2 = FragmentTabAccount2.getInstance();

        mViewPager = (ViewPager) getView().findViewById(R.id.viewpager_main);
        // A limit of 5 is more than the three pages that can be off screen out of four, so every
        // tab page stays alive once created.
        mViewPager.setOffscreenPageLimit(5);
        mAdapter = new MyViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);

        // No saved login opens the account tab (3), otherwise livescore (0); mCurrentTabPosition
        // is set to the same index first, so onSelectTab's un-highlight step hits the tab it then
        // highlights.
        if (Utils.getString(getActivity(), "SAVED_USER_INFO_LOGIN") == null) {
            mCurrentTabPosition = 3;
            onSelectTab(3);
        } else {
            mCurrentTabPosition = 0;
            onSelectTab(0);
        }

        // Any non-null open_betting extra moves on to page 1 after the default tab has been
        // chosen.
        String open_betting = getActivity().getIntent().getStringExtra("open_betting");
        MyLog.log("open_betting=" + open_betting);
        if (open_betting != null) {
            onSelectTab(1);
        }

    }

    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 3 give null, which getCount of 4 keeps the pager from asking
            // for.
            return position == 0 ? mFragmentLiveScore3 :
                    position == 1 ? mFragmentTabThachDau :
                            position == 2 ? mFragmentTabReward3 :
                                    position == 3 ? mFragmentTabAccount2 :
                                            null;
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            onSelectTab(position);

            // Re-expands the collapsing app bar so the toolbar is fully visible on every newly
            // selected page.
            AppBarLayout appBarLayout = (AppBarLayout) getView().findViewById(R.id.appBarLayout);
            appBarLayout.setExpanded(true, true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public void onSelectTab(int position) {
        MyLog.log("onSelectTab() position=" + position);
        // Opening the reward tab posts a zero count, which onRewardNotifyEvent receives during
        // this post and uses to hide the badge.
        if (position == 2) {
            EventBus.getDefault().post(new RewardNotifyEvent(0));
        }
        getView().findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        // The old highlight is cleared before mCurrentTabPosition changes; in the other order the
        // previous tab would stay highlighted.
        getView().findViewById(mTabIds[mCurrentTabPosition]).setSelected(false);
        getView().findViewById(mTabIds[mCurrentTabPosition]).setBackgroundColor(getResources().getColor(R.color.bg_tab_normal));

        mCurrentTabPosition = position;
        getView().findViewById(mTabIds[mCurrentTabPosition]).setSelected(true);
        getView().findViewById(mTabIds[mCurrentTabPosition]).setBackgroundColor(getResources().getColor(R.color.bg_tab_active));
        // Called from onPageSelected the pager is already on this page; from other callers a page
        // change goes through onPageSelected, which calls onSelectTab again with the same
        // position.
        mViewPager.setCurrentItem(position);
    }
}
