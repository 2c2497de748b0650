/*
 * Shows one match's detail screen: a header with both teams, their logos and either the kickoff
 * time or the score, above a four-page ViewPager with a row of four tab views. getInstance and the
 * setters put the match id, optional title text and starting tab into the arguments, so onCreate
 * can read them back when the system recreates the fragment. onViewCreated builds the header and
 * pager, then asks MatchController for the match through a Handler. On success, displayData fills
 * the header and hands the same Match to all four page fragments. Tab clicks and page swipes both
 * go through onClickTab, which keeps the selected tab and the current page in step.
 */
package com.lanredor.mball.fragment2.match;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.football.R;
import com.lanredor.mball.api.MatchController;
import com.lanredor.mball.datacontrollers.ErrorCode;
import com.lanredor.mball.dialog2.DialogLoading;
import com.lanredor.mball.entity2.match.Match;
import com.lanredor.mball.entity2.match.MatchInfo;
import com.lanredor.mball.util.Utils;

public class FragmentMatch extends Fragment {

    /**
     * Values accepted by setTargetTab. initViewPager compares them with equals, in tab order 0 to
     * 3, to choose the first page shown.
     */
    public static final
    String TAB_PHAN_TICH = "TAB_PHAN_TICH";
    public static final
    String TAB_DU_DOAN = "TAB_DU_DOAN";
    public static final
    String TAB_TIN_TUC =  "TAB_TIN_TUC";
    public static final
    String TAB_TUONG_THUAT= "TAB_TUONG_THUAT" ;

    String mMatchId;
    /**
     * The tab view marked selected now. onClickTab clears this view's selected state before moving
     * the mark, so one tab stays selected after initViewPager.
     */
    View currentTab;
    ViewPager mViewPager;
    MyFragmentPagerAdapter mAdapter;

    /**
     * Created in initViewPager and replaced by restored instances in instantiateItem. displayData
     * pushes the loaded Match into all four.
     */
    FragmentPhanTich fragmentPhanTich;
    FragmentDuDoan fragmentDuDoan;
    FragmentTinTuc fragmentTinTuc;
    FragmentTuongThuat fragmentTuongThuat;

    /**
     * Either may be null: a null moneyReward hides the title, and a null or unmatched targetTab
     * leaves the first page showing.
     */
    String targetTab, moneyReward;

    DialogLoading mDialogLoading;

    /**
     * The setters must be called on the returned instance, because they write into the Bundle that
     * init attaches.
     */
    public static
    FragmentMatch getInstance(String matchId) {
        FragmentMatch f = new FragmentMatch();
        f.init(matchId);
        return f;
    }

    private void init(String matchId) {
        mMatchId = matchId;
        Bundle args = new Bundle();
        args.putString("matchId", matchId);
        setArguments(args);
    }

    /**
     * Keeps the text both in the field and in the arguments, so a recreated fragment still has it.
     * initUI shows it as the title, or hides the title view when it is null.
     */
    public void setMoneyReward(String moneyReward) { // su dung de bi tri 1 tieu de o fragment match nay
        this.moneyReward = moneyReward;
        getArguments().putString("moneyReward", moneyReward);
    }

    /**
     * Read only once, by initViewPager, so a value set after the view exists does not change the
     * page.
     */
    public void setTargetTab(String targetTab) {
        this.targetTab = targetTab;
        getArguments().putString("targetTab", targetTab);
    }

    /**
     * A fragment recreated by the system reads back from its arguments what getInstance and the
     * setters kept there.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null id means getInstance ran on this same instance and the fields already hold
        // their values.
        if (mMatchId == null) {
            mMatchId = getArguments().getString("matchId");
            moneyReward = getArguments().getString("moneyReward");
            targetTab = getArguments().getString("targetTab");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_details_2, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initUI creates the loading dialog that downloadData shows, and
        // initViewPager creates the page fragments that displayData later feeds.
        initUI();
        initViewPager();
        downloadData();
    }

    private void initUI() {
        mDialogLoading = new DialogLoading(getActivity());
        // Passing null still makes the root clickable, so touches on empty areas stop here instead
        // of reaching views behind this fragment.
        getView().setOnClickListener(null);
        getView().findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        if (moneyReward != null) {
            ((TextView) getView().findViewById(R.id.tv_title)).setText(moneyReward);
        }
        else {
            getView().findViewById(R.id.tv_title).setVisibility(View.GONE);
        }
    }

    private
    void initViewPager() {
        fragmentPhanTich = FragmentPhanTich.getInstance();
        fragmentDuDoan = FragmentDuDoan.getInstance();
        fragmentTinTuc = FragmentTinTuc.getInstance();
        fragmentTuongThuat = FragmentTuongThuat.getInstance();

        // The first tab starts selected to match page 0, which the pager shows by default.
        currentTab = getView().findViewById(R.id.tv_tab_1);
        currentTab.setSelected(true);
        mViewPager = (ViewPager) getView().findViewById(R.id.vp_match);
        mAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // With four pages, a limit of 4 covers all three pages off screen, so none of their views
        // is torn down while they wait for setMatch.
        mViewPager.setOffscreenPageLimit(4); // de link den trang la giu nguyen view luon
        getView().findViewById(R.id.tv_tab_1).setOnClickListener(onClickTab);
        // The position tag links each tab to its pager index; onClickTab reads it back to move the
        // pager.
        getView().findViewById(R.id.tv_tab_1).setTag(R.id.tag_position, 0);
        getView().findViewById(R.id.tv_tab_2).setOnClickListener(onClickTab);
        getView().findViewById(R.id.tv_tab_2).setTag(R.id.tag_position, 1);
        getView().findViewById(R.id.tv_tab_3).setOnClickListener(onClickTab);
        getView().findViewById(R.id.tv_tab_3).setTag(R.id.tag_position, 2);
        getView().findViewById(R.id.tv_tab_4).setOnClickListener(onClickTab);
        getView().findViewById(R.id.tv_tab_4).setTag(R.id.tag_position, 3);

        // Runs before the page listener is added, so this first jump moves the tab mark and the
        // pager without onPageSelected calling back.
        if (targetTab != null) {
            if (targetTab.equals(TAB_PHAN_TICH)) {
                onClickTab.onClick(getView().findViewById(R.id.tv_tab_1));
            }
            else if (targetTab.equals(TAB_DU_DOAN)) {
                onClickTab.onClick(getView().findViewById(R.id.tv_tab_2));
            }
            else if (targetTab.equals(TAB_TIN_TUC)) {
                onClickTab.onClick(getView().findViewById(R.id.tv_tab_3));
            }
            else if (targetTab.equals(TAB_TUONG_THUAT)) {
                onClickTab.onClick(getView().findViewById(R.id.tv_tab_4));
            }
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe is routed through onClickTab so that the tab highlight follows the page.
                // The pager is already on that page when the click handler sets it again.
                switch (position) {
                    case 0:
                        onClickTab.onClick(getView().findViewById(R.id.tv_tab_1));
                        break;
                    case 1:
                        onClickTab.onClick(getView().findViewById(R.id.tv_tab_2));
                        break;
                    case 2:
                        onClickTab.onClick(getView().findViewById(R.id.tv_tab_3));
                        break;
                    case 3:
                        onClickTab.onClick(getView().findViewById(R.id.tv_tab_4));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shared by tab clicks, the starting-tab jump and page swipes. The view passed in must carry a
     * tag_position tag.
     */
    View.OnClickListener onClickTab = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            currentTab.setSelected(false);
            currentTab = v;
            currentTab.setSelected(true);
            // The tag holds a boxed Integer set in initViewPager; the cast unboxes it to the pager
            // index.
            int position = (int) v.getTag(R.id.tag_position);
            mViewPager.setCurrentItem(position);
        }
    };

    private
    void downloadData() {
        mDialogLoading.show();
        // Created on the thread running onViewCreated, so its messages are handled on that thread
        // and may touch views.
        Handler uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A result that arrives while the fragment is not visible is dropped without
                // touching the dialog or views.
                if (isVisible()) {
                    mDialogLoading.dismiss();
                    // On failure, obj carries the text shown in the message dialog; otherwise obj
                    // holds the loaded Match.
                    if (msg.what == ErrorCode.FAIL) {
                        Utils.showDialogMessage(getActivity(), msg.obj.toString());
                    }
                    else {
                        Match match = (Match) msg.obj;
                        displayData(match);
                    }
                }
            }
        };
        // The reply comes back only through uiHandler, as a Message handled above.
        MatchController.getMatch(uiHandler, mMatchId);
    }

    private
    void displayData(Match match) {
        // Logos load from URI strings, and team names come straight from MatchInfo.
        MatchInfo matchInfo = match.getMatchInfo();

        ((ImageView) getView().findViewById(R.id.img_flag_home)).setImageURI(Uri.parse(matchInfo.getLogoHome()));
        ((TextView) getView().findViewById(R.id.tv_name_home)).setText(matchInfo.getTeamHomeName());

        ((ImageView) getView().findViewById(R.id.img_flag_away)).setImageURI(Uri.parse(matchInfo.getLogoAway()));
        ((TextView) getView().findViewById(R.id.tv_name_away)).setText(matchInfo.getTeamAwayName());

        // Status "0" shows kickoff time and date. Any other status shows the goals as "home -
        // away" (2 and 1 give "2 - 1"), with HT for "2", FT for "7", and otherwise the current
        // minute plus an apostrophe, such as "67'".
        String status = matchInfo.getStatus();
        // 0: Sắp diễn ra, 2: Giải lao, 7: Kết thúc
        if (status.equals("0")) {
            try {
                // Kickoff is split on spaces: the first part goes in the big line and the second
                // in the small line. Both splits run before any setText, so a kickoff with no
                // space throws before either field is written.
                String time = matchInfo.getKickoff().split(" ")[0];
                String date = matchInfo.getKickoff().split(" ")[1];
                ((TextView) getView().findViewById(R.id.tv_time_or_result_big)).setText(time);
                ((TextView) getView().findViewById(R.id.tv_time_or_result_small)).setText(date);
            }
            catch (Exception e) {
                // A malformed kickoff is only logged, and both fields keep their layout text.
                e.printStackTrace();
            }
        }
        else {
            ((TextView) getView().findViewById(R.id.tv_time_or_result_big)).setText(matchInfo.getGoalHome() + " - " + matchInfo.getGoalAway());
            if (status.equals("2")) {
                ((TextView) getView().findViewById(R.id.tv_time_or_result_small)).setText("HT");
            }
            else if (status.equals("7")) {
                ((TextView) getView().findViewById(R.id.tv_time_or_result_small)).setText("FT");
            }
            else {
                ((TextView) getView().findViewById(R.id.tv_time_or_result_small)).setText(matchInfo.getCurrentMinute() + "'");
            }
        }

        // The same Match object goes to every page; each page draws its own part of it.
        fragmentPhanTich.setMatch(match);
        fragmentDuDoan.setMatch(match);
        fragmentTinTuc.setMatch(match);
        fragmentTuongThuat.setMatch(match);
    }

    /**
     * Serves the four page fragments by position, matching the tab order and the position tags.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 3 leave this null, but getCount limits the pager to those
            // four.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = fragmentPhanTich;
                    break;
                case 1:
                    fragment = fragmentDuDoan;
                    break;
                case 2:
                    fragment = fragmentTinTuc;
                    break;
                case 3:
                    fragment = fragmentTuongThuat;
                    break;
            }
            return fragment;
        }

        /**
         * A recreated screen gets back the pages it had, which the pager shows in place of those
         * made in initViewPager, so the fields then point at the restored pages.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    fragmentPhanTich = (FragmentPhanTich) fragment;
                    break;
                case 1:
                    fragmentDuDoan = (FragmentDuDoan) fragment;
                    break;
                case 2:
                    fragmentTinTuc = (FragmentTinTuc) fragment;
                    break;
                case 3:
                    fragmentTuongThuat = (FragmentTuongThuat) fragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of tab views and the cases in getItem and
            // instantiateItem.
            return 4;
        }
    }
}
