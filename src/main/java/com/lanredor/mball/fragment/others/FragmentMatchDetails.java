/*
 * Shows one football match's details in a fragment: a header with teams and score or kickoff, and
 * four tab panels for odds, live events, related news and team data. The match id comes through
 * getInstance() and the fragment arguments. onViewCreated() sets up the header and tabs, then
 * either downloads the details through MatchController or redraws a copy already kept in
 * mMatchDetails. The download result comes back on a Handler, which stores the details and calls
 * displayData(); that method fills every panel in turn. Click listeners read ids from view tags
 * set during display and open a bet dialog, another match, a team or a news item.
 */
package com.lanredor.mball.fragment.others;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanredor.football.R;
import com.lanredor.mball.activity.MatchDetailsActivity;
import com.lanredor.mball.datacontrollers.ErrorCode;
import com.lanredor.mball.datacontrollers.MatchController;
import com.lanredor.mball.dialog.DialogBet;
import com.lanredor.mball.entity.MatchDetails;
import com.lanredor.mball.entity.MatchInfo;
import com.lanredor.mball.entity.MatchRatio;
import com.lanredor.mball.entity.News;
import com.lanredor.mball.entity.Odd;
import com.lanredor.mball.entity.Rank;
import com.lanredor.mball.entity.Report;
import com.lanredor.mball.entity.User;
import com.lanredor.mball.entity.VsHistory;
import com.lanredor.mball.fragment.home.FragmentNewsDetails;
import com.lanredor.mball.util.MyLog;
import com.lanredor.mball.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The instance fields outlive the view, so when the fragment returns from the back stack its new
 * view is filled from the kept mMatchDetails without a new download.
 */
public class FragmentMatchDetails extends Fragment {

    /**
     * Set through init(), which getInstance() calls. init() also keeps it in the arguments, from
     * which onCreate() reads it back when the system recreates the fragment.
     */
    String mMatchId;

    /**
     * Null until the first successful download; every display method reads from it, so none may
     * run before it is set.
     */
    MatchDetails mMatchDetails;
    int mTotalOdds;
    /**
     * The tab header now selected; its R.id.tag_id tag holds the id of the panel it shows, so
     * switching tabs needs no other lookup. Set first by initTab().
     */
    View currentTab;
    /**
     * isDestroyed is set in onDestroy() and checked by the download Handler so a late result does
     * not touch a fragment that is gone.
     */
    boolean displayedData, isDestroyed;

    /**
     * Used on the recent-form cells of the data tab, whose R.id.tag_id tag holds the id of an
     * earlier match.
     */
    OnClickListener mOnClickPerformance = new OnClickListener() {

        @Override
        public void onClick(View v) {

            // The tag is set in displayTabData() from the first token of a form entry, so the cell
            // opens that match in a new MatchDetailsActivity, not this one.
            String matchId = v.getTag(R.id.tag_id).toString();
            Intent intent = new Intent(getActivity(), MatchDetailsActivity.class);
            intent.putExtra("EXTRA_INTENT_MATCH_ID", matchId);
            getActivity().startActivity(intent);
            // Must follow startActivity() so the slide animation applies to this transition.
            getActivity().overridePendingTransition(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out);

        }
    };

    /**
     * Shared by all four tab headers; each header's tag, set in initTab(), names its panel.
     */
    OnClickListener mOnClickTab = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Hides the old panel before showing the new one, so only one panel is visible;
            // clicking the selected header hides and reshows the same panel.
            currentTab.setSelected(false);
            getView().findViewById((Integer) currentTab.getTag(R.id.tag_id)).setVisibility(View.GONE);

            currentTab = v;
            currentTab.setSelected(true);
            getView().findViewById((Integer) currentTab.getTag(R.id.tag_id)).setVisibility(View.VISIBLE);

        }
    };

    /**
     * Set on each odd cell. A null User instance is treated as logged out and gets a toast instead
     * of a dialog.
     */
    OnClickListener mOnClickBet = new OnClickListener() {

        @Override
        public void onClick(View v) {

            if (User.getInstance() == null) {
                Toast.makeText(getActivity(), getString(R.string.need_login), Toast.LENGTH_SHORT).show();
            } else {
                // The clicked cell is handed over with its R.id.tag_match_ratio, R.id.tag_odd_id
                // and R.id.tag_score_draw tags, set in displayTabMatchRatio(), so the dialog gets
                // the odd picked as well as the match.
                new DialogBet(getActivity(), mMatchDetails.getMatchInfo(), v);
            }

        }
    };

    /**
     * Set on the two header logos, whose tags hold the home and away team ids.
     */
    OnClickListener mOnClickTeam = new OnClickListener() {

        @Override
        public void onClick(View v) {

            String teamId = v.getTag(R.id.tag_id).toString();
            // Replaces the fragment in the host's fragment_container and adds the step to the back
            // stack, so back, or img_back, returns here; the kept mMatchDetails then spares a new
            // download.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(
                            R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out,
                            R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out)
                    .replace(R.id.fragment_container, FragmentTeamDetails.getInstance(teamId))
                    .addToBackStack(null)
                    .commit();

        }
    };

    /**
     * Set on each news row, whose tag holds the news id from displayTabNews().
     */
    OnClickListener mOnClickNews = new OnClickListener() {

        @Override
        public void onClick(View v) {

            String newsId = v.getTag(R.id.tag_id).toString();
            // Same transaction pattern as the team listener, with FragmentNewsDetails in the
            // container.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(
                            R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out,
                            R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out)
                    .replace(R.id.fragment_container, FragmentNewsDetails.getInstance(newsId))
                    .addToBackStack(null)
                    .commit();


        }
    };

    /**
     * Preferred factory; it runs init() so the id is in both the field and the arguments.
     */
    public static FragmentMatchDetails getInstance(String matchId) {
        FragmentMatchDetails fragmentMatchDetails = new FragmentMatchDetails();
        fragmentMatchDetails.init(matchId);
        return fragmentMatchDetails;
    }

    /**
     * Stores the id twice: the field for this instance, and the arguments bundle, which the system
     * keeps when it recreates the fragment. Call it before the fragment is added, as getInstance()
     * does.
     */
    public void init(String matchId) {
        mMatchId = matchId;
        Bundle args = new Bundle();
        args.putString("EXTRA_MATCH_ID", matchId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the field is null, so the id is read back from the arguments under the
        // same key init() used.
        if (mMatchId == null && getArguments() != null) {
            mMatchId = getArguments().getString("EXTRA_MATCH_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the view to container itself.
        return inflater.inflate(R.layout.fragment_match_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Header and tabs must be wired before either path below, since displayData() may click
        // the report tab through mOnClickTab and that needs currentTab set.
        initUI();
        initTab();

        // A null mMatchDetails means no successful download yet; otherwise the fresh view is
        // filled from the kept data.
        if (mMatchDetails == null) {
            downloadData();
        } else {
            displayData();
        }

        MyLog.log("FragmentMatchDetails onViewCreated; data=" + mMatchDetails);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read by the Handler in downloadData() to drop results that arrive after this point.
        isDestroyed = true;
    }

    public void initUI() {

        ((TextView) getView().findViewById(R.id.tv_title_top)).setText(getString(R.string.title_match));
        // Back pops this fragment's own back stack if it has entries; with none, this is the first
        // screen of the activity, so the activity is finished with the reverse slide.
        getView().findViewById(R.id.img_back).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                } else {
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out);
                }
            }
        });

    }

    /**
     * The odds tab starts selected; its panel is made visible in displayData(), and switching
     * hides it through the tag set below.
     */
    public void initTab() {
        currentTab = getView().findViewById(R.id.tv_match_ratio);
        currentTab.setSelected(true);

        getView().findViewById(R.id.tv_match_news).setOnClickListener(mOnClickTab);
        // Each header's tag maps it to its panel layout id, which mOnClickTab reads to hide or
        // show the panel.
        getView().findViewById(R.id.tv_match_news).setTag(R.id.tag_id, R.id.layout_tab_news);

        getView().findViewById(R.id.tv_match_data).setOnClickListener(mOnClickTab);
        getView().findViewById(R.id.tv_match_data).setTag(R.id.tag_id, R.id.layout_tab_data);

        getView().findViewById(R.id.tv_match_ratio).setOnClickListener(mOnClickTab);
        getView().findViewById(R.id.tv_match_ratio).setTag(R.id.tag_id, R.id.layout_tab_ratio);

        getView().findViewById(R.id.tv_match_report).setOnClickListener(mOnClickTab);
        getView().findViewById(R.id.tv_match_report).setTag(R.id.tag_id, R.id.layout_tab_report);
    }

    public void downloadData() {
        // Created on the thread running onViewCreated(), so handleMessage runs on that thread and
        // may change views.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // After onDestroy() the result is ignored. The try block also catches any
                // exception from view work here, such as a missing view, and only logs it.
                if (!isDestroyed) {
                    try {
                        getView().findViewById(R.id.pb_loading).setVisibility(View.GONE);
                        // On FAIL msg.obj is taken as the error text; on SUCCESS as the
                        // MatchDetails. Other codes only hide the spinner.
                        if (msg.what == ErrorCode.FAIL) {
                            Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                        } else if (msg.what == ErrorCode.SUCCESS) {
                            mMatchDetails = (MatchDetails) msg.obj;
                            displayData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // The info block stays hidden and the spinner shows until the Handler gets a result.
        getView().findViewById(R.id.layout_match_details_info).setVisibility(View.GONE);
        getView().findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
        MatchController.getMatchDetails(handler, mMatchId);
    }

    /**
     * Every panel builder appends inflated rows to its container. This runs once per new view,
     * either after the download or from onViewCreated(), on a freshly inflated layout, so rows are
     * not added twice.
     */
    public void displayData() {

        getView().findViewById(R.id.layout_match_details_info).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.layout_match_details_tab_container).setVisibility(View.VISIBLE);
        // Only the odds panel is shown here, matching currentTab from initTab().
        getView().findViewById(R.id.layout_tab_ratio).setVisibility(View.VISIBLE);

        displayMatchInfo();
        displayTabMatchRatio();
        displayTabMatchReport();
        displayTabNews();
        displayTabData();

        displayedData = true;

        // Open tab bao cao truc tiep
        if (Utils.getString(getActivity(), "PENDING_OPEN_REPORT") != null) {
            Utils.saveString(getActivity(), "PENDING_OPEN_REPORT", null);
            mOnClickTab.onClick(getView().findViewById(R.id.tv_match_report));
        }

    }

    /**
     * Status "0" shows the kickoff time; any other status shows the score, with extra lines for
     * "7", "2" and the rest.
     */
    public void displayMatchInfo() {

        MatchInfo matchInfo = mMatchDetails.getMatchInfo();
        // Logos load through the app-wide ImageLoader instance, which is assumed configured before
        // this fragment runs.
        ImageLoader.getInstance().displayImage(matchInfo.getLogoHome(), (ImageView) getView().findViewById(R.id.img_flag_home));
        ImageLoader.getInstance().displayImage(matchInfo.getLogoAway(), (ImageView) getView().findViewById(R.id.img_flag_away));

        // Team ids are put in the logo tags so mOnClickTeam can open that team.
        getView().findViewById(R.id.img_flag_home).setTag(R.id.tag_id, matchInfo.getHomeId());
        getView().findViewById(R.id.img_flag_away).setTag(R.id.tag_id, matchInfo.getAwayId());
        getView().findViewById(R.id.img_flag_home).setOnClickListener(mOnClickTeam);
        getView().findViewById(R.id.img_flag_away).setOnClickListener(mOnClickTeam);

        ((TextView) getView().findViewById(R.id.tv_team_name_home)).setText(matchInfo.getTeamNameHome());
        ((TextView) getView().findViewById(R.id.tv_team_name_away)).setText(matchInfo.getTeamNameAway());

        if (matchInfo.getStatus().equals("0")) {//Chua dau
            try {
                // Kickoff is split on spaces: token 0 goes to the big field, token 1 to the status
                // field. For "A B", "A" is shown large and "B" below. A value with no space
                // throws, is caught, and leaves both fields as inflated.
                String time = matchInfo.getKickOff().split(" ")[0];
                String date = matchInfo.getKickOff().split(" ")[1];
                ((TextView) getView().findViewById(R.id.tv_time_or_result)).setText(time);
                ((TextView) getView().findViewById(R.id.tv_time_or_status)).setText(date);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {//Da dau

            ((TextView) getView().findViewById(R.id.tv_time_or_result)).setText(matchInfo.getGoalHome() + " - " + matchInfo.getGoalAway());
            // Status "7" shows the FT label and optional extra-time and penalty lines. Status "2"
            // shows "HT". Other statuses show current minute plus an apostrophe.
            if (matchInfo.getStatus().equals("7")) {//Da ket thuc
                getView().findViewById(R.id.tv_ft).setVisibility(View.VISIBLE);

                // Only the home values are checked for empty; the away value is shown with them
                // whenever the home one is present.
                if (!matchInfo.getGoal_home_leg().equals("")) {//Co goal hiep phu
                    ((TextView) getView().findViewById(R.id.tv_result_et)).setText(matchInfo.getGoal_home_leg() + " - " + matchInfo.getGoal_away_leg());
                    getView().findViewById(R.id.tv_result_et).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.tv_et).setVisibility(View.VISIBLE);
                }

                // Penalties reuse the status field; with none it is made INVISIBLE, not GONE, so
                // the header keeps its height.
                if (!matchInfo.getGoal_home_penalty().equals("")) {//Co goal penalty
                    ((TextView) getView().findViewById(R.id.tv_time_or_status)).setText(matchInfo.getGoal_home_penalty() + " - " + matchInfo.getGoal_away_penalty());
                    getView().findViewById(R.id.tv_time_or_status).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.tv_pen).setVisibility(View.VISIBLE);
                } else {
                    // The field stays invisible rather than empty so its space is kept.
                    getView().findViewById(R.id.tv_time_or_status).setVisibility(View.INVISIBLE);
                }

            } else if (matchInfo.getStatus().equals("2")) {//Nghi giai lao
                ((TextView) getView().findViewById(R.id.tv_time_or_status)).setText("HT");
            } else {//Dang da
                ((TextView) getView().findViewById(R.id.tv_time_or_status)).setText(matchInfo.getCurrentMinute() + "'");
            }

        }

    }

    /**
     * Builds one block per bet type, each with one row per odd; an empty list instead sets a
     * message chosen by whether status is "7".
     */
    public void displayTabMatchRatio() {

        ArrayList<MatchRatio> matchRatioList = mMatchDetails.getMatchRatios();
        if (matchRatioList.size() == 0) {
            if (mMatchDetails.getMatchInfo().getStatus().equals("7")) {
                ((TextView) getView().findViewById(R.id.tv_match_odd)).setText(getString(R.string.match_finished));
            } else {
                ((TextView) getView().findViewById(R.id.tv_match_odd)).setText(getString(R.string.no_odd));
            }
        } else {

            // Rows are inflated without a parent and added by hand, as the number of bet types and
            // odds is known only from the data.
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            LinearLayout llTabRatio = (LinearLayout) getView().findViewById(R.id.layout_tab_ratio);

            for (int i = 0; i < matchRatioList.size(); i++) {
                View layoutMatchRatio = inflater.inflate(R.layout.layout_match_ratio, null);
                // Added before reading its layout params. Inflating with a null parent gives no
                // params, and addView() to a LinearLayout fills in LinearLayout.LayoutParams, so
                // the cast and the 30-pixel top margin only work after this call.
                llTabRatio.addView(layoutMatchRatio);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutMatchRatio.getLayoutParams();
                lp.topMargin = 30;
                layoutMatchRatio.setLayoutParams(lp);

                MatchRatio matchRatio = matchRatioList.get(i);

                ((TextView) layoutMatchRatio.findViewById(R.id.tv_match_ratio_title)).setText(matchRatio.getTitle());
                ((TextView) layoutMatchRatio.findViewById(R.id.tv_match_ratio_title_home)).setText(matchRatio.getTitleHome());
                ((TextView) layoutMatchRatio.findViewById(R.id.tv_match_ratio_title_draw)).setText(matchRatio.getTitleDraw());
                ((TextView) layoutMatchRatio.findViewById(R.id.tv_match_ratio_title_away)).setText(matchRatio.getTitleAway());

                LinearLayout llOddContainer = (LinearLayout) layoutMatchRatio.findViewById(R.id.ll_odd_container);
                ArrayList<Odd> listOdd = matchRatio.getOddList();

                // Each Odd becomes one row of home, draw and away cells, all sending clicks to
                // mOnClickBet.
                for (int k = 0; k < listOdd.size(); k++) {
                    View itemOdd = inflater.inflate(R.layout.item_odd, null);
                    llOddContainer.addView(itemOdd);

                    Odd odd = listOdd.get(k);
                    ((TextView) itemOdd.findViewById(R.id.tv_odd_home)).setText(odd.getScoreHome());
                    ((TextView) itemOdd.findViewById(R.id.tv_odd_draw)).setText(odd.getScoreDraw());
                    ((TextView) itemOdd.findViewById(R.id.tv_odd_away)).setText(odd.getScoreAway());

                    // A draw status of "0" disables the draw cell for every row of this bet type;
                    // any other value enables it.
                    if (matchRatio.getStatusDraw().equals("0")) {
                        itemOdd.findViewById(R.id.tv_odd_draw).setEnabled(false);
                    } else {
                        itemOdd.findViewById(R.id.tv_odd_draw).setEnabled(true);
                    }

                    // All three cells carry the MatchRatio so the bet dialog sees the whole bet
                    // type from whichever cell was clicked.
                    itemOdd.findViewById(R.id.tv_odd_home).setTag(R.id.tag_match_ratio, matchRatio);
                    itemOdd.findViewById(R.id.tv_odd_draw).setTag(R.id.tag_match_ratio, matchRatio);
                    itemOdd.findViewById(R.id.tv_odd_away).setTag(R.id.tag_match_ratio, matchRatio);

                    itemOdd.findViewById(R.id.tv_odd_home).setTag(R.id.tag_odd_id, odd.getHomeId());
                    itemOdd.findViewById(R.id.tv_odd_away).setTag(R.id.tag_odd_id, odd.getAwayId());
                    // A null draw id is stored as an empty string, so the tag is never null.
                    if (odd.getDrawId() != null) {
                        itemOdd.findViewById(R.id.tv_odd_draw).setTag(R.id.tag_odd_id, odd.getDrawId());
                    } else {
                        itemOdd.findViewById(R.id.tv_odd_draw).setTag(R.id.tag_odd_id, "");
                    }

                    // The draw score is put on all three cells, not only the draw cell.
                    itemOdd.findViewById(R.id.tv_odd_home).setTag(R.id.tag_score_draw, odd.getScoreDraw());
                    itemOdd.findViewById(R.id.tv_odd_draw).setTag(R.id.tag_score_draw, odd.getScoreDraw());
                    itemOdd.findViewById(R.id.tv_odd_away).setTag(R.id.tag_score_draw, odd.getScoreDraw());

                    itemOdd.findViewById(R.id.tv_odd_home).setOnClickListener(mOnClickBet);
                    itemOdd.findViewById(R.id.tv_odd_draw).setOnClickListener(mOnClickBet);
                    itemOdd.findViewById(R.id.tv_odd_away).setOnClickListener(mOnClickBet);

                }
            }
        }

    }

    /**
     * Status "0" shows the tv_tab_report view. Events are appended in list order to ll_tab_report.
     */
    public void displayTabMatchReport() {

        if (mMatchDetails.getMatchInfo().getStatus().equals("0")) {
            getView().findViewById(R.id.tv_tab_report).setVisibility(View.VISIBLE);
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout llTabReport = (LinearLayout) getView().findViewById(R.id.ll_tab_report);

        ArrayList<Report> reportList = mMatchDetails.getReportList();
        for (int i = 0; i < reportList.size(); i++) {

            Report report = reportList.get(i);
            View itemReport;
            // A home value of "1" uses the home-side row layout; any other value, including empty,
            // uses the away-side layout.
            if (report.getHome().equals("1")) {
                itemReport = inflater.inflate(R.layout.item_report_home, null);
            } else {
                itemReport = inflater.inflate(R.layout.item_report_away, null);
            }
            llTabReport.addView(itemReport);

            ((TextView) itemReport.findViewById(R.id.tv_report_minute)).setText(report.getActionTime() + "'");
            // Each known type sets its icon; only goals add the score in brackets after the
            // player, as in "Name (1 - 0)".
            if (report.getType().equals("goal")) {
                ((ImageView) itemReport.findViewById(R.id.img_report_type)).setImageResource(R.drawable.ic_report_goal);
                ((TextView) itemReport.findViewById(R.id.tv_report_info)).setText(report.getPlayerName() + " (" + report.getScore() + ")");

            } else if (report.getType().equals("yellowcard")) {
                ((ImageView) itemReport.findViewById(R.id.img_report_type)).setImageResource(R.drawable.ic_report_yellow_card);
                ((TextView) itemReport.findViewById(R.id.tv_report_info)).setText(report.getPlayerName());

            } else if (report.getType().equals("redcard")) {
                ((ImageView) itemReport.findViewById(R.id.img_report_type)).setImageResource(R.drawable.ic_report_red_card);
                ((TextView) itemReport.findViewById(R.id.tv_report_info)).setText(report.getPlayerName());

            } else if (report.getType().equals("yellowred")) {
                ((ImageView) itemReport.findViewById(R.id.img_report_type)).setImageResource(R.drawable.ic_report_yellow_card_double);
                ((TextView) itemReport.findViewById(R.id.tv_report_info)).setText(report.getPlayerName());

            } else {
                // An unknown type hides the icon and leaves the info text as inflated; only the
                // minute is set.
                itemReport.findViewById(R.id.img_report_type).setVisibility(View.GONE);
            }

        }
    }

    /**
     * Appends one row per news item to layout_tab_news. Each row's tag is the news id, so
     * mOnClickNews can open it.
     */
    public void displayTabNews() {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout llNewsContainer = (LinearLayout) getView().findViewById(R.id.layout_tab_news);

        ArrayList<News> newsList = mMatchDetails.getMatchNews();

        for (int i = 0; i < newsList.size(); i++) {
            View newsView = inflater.inflate(R.layout.item_news, null);

            News news = newsList.get(i);
            ImageLoader.getInstance().displayImage(news.getImg(), (ImageView) newsView.findViewById(R.id.img_news));
            ((TextView) newsView.findViewById(R.id.tv_title)).setText(news.getTitle());
            ((TextView) newsView.findViewById(R.id.tv_tourname)).setText(news.getTourname());
            ((TextView) newsView.findViewById(R.id.tv_time)).setText(news.getDateTime());

            newsView.setTag(R.id.tag_id, news.getId());
            newsView.setOnClickListener(mOnClickNews);

            // The row is added after it is filled, unlike the other builders; the order does not
            // change the result.
            llNewsContainer.addView(newsView);
        }

    }

    /**
     * Fills the data tab: recent form for both teams in five fixed cells each, then the standings
     * rows, then past meetings.
     */
    public void displayTabData() {

        View layoutTabData = getView().findViewById(R.id.layout_tab_data);

        int[] homePerformanceId = {R.id.tv_performance_home_1, R.id.tv_performance_home_2, R.id.tv_performance_home_3, R.id.tv_performance_home_4, R.id.tv_performance_home_5};
        int[] awayPerformanceId = {R.id.tv_performance_away_1, R.id.tv_performance_away_2, R.id.tv_performance_away_3, R.id.tv_performance_away_4, R.id.tv_performance_away_5};


        // One counter is reused by all the loops below.
        int i = 0;
        // All ten form cells are hidden first; only those with an entry are shown again, so a team
        // with three entries shows three cells.
        for (i = 0; i < homePerformanceId.length; i++) {
            layoutTabData.findViewById(homePerformanceId[i]).setVisibility(View.GONE);
        }

        for (i = 0; i < awayPerformanceId.length; i++) {
            layoutTabData.findViewById(awayPerformanceId[i]).setVisibility(View.GONE);
        }


        // Each form entry is "matchId result" split on a space, and its index picks the cell. A
        // list longer than five, or an entry with no space, throws here. The catch logs it and
        // leaves later cells as they are, while the rank and history sections still run.
        try {
            // Performance
            ((TextView) getView().findViewById(R.id.tv_home)).setText(mMatchDetails.getMatchInfo().getTeamNameHome());
            ((TextView) getView().findViewById(R.id.tv_away)).setText(mMatchDetails.getMatchInfo().getTeamNameAway());

            // Performance home team
            ArrayList<String> performanceHome = mMatchDetails.getPerformanceHome();
            // Example: entry "123 H" in position 0 shows cell 1 with text "H", tag "123" for
            // mOnClickPerformance, and the draw background with black text.
            for (i = 0; i < performanceHome.size(); i++) {

                // Shown first so a cell stays visible even if a later step for this entry throws.
                layoutTabData.findViewById(homePerformanceId[i]).setVisibility(View.VISIBLE);

                String matchId = performanceHome.get(i).split(" ")[0];
                String result = performanceHome.get(i).split(" ")[1];
                ((TextView) layoutTabData.findViewById(homePerformanceId[i])).setText(result);

                layoutTabData.findViewById(homePerformanceId[i]).setTag(R.id.tag_id, matchId);
                layoutTabData.findViewById(homePerformanceId[i]).setOnClickListener(mOnClickPerformance);

                // "T" keeps the layout's own background. "H" gets the draw background with black
                // text, "B" the loss background. Any other result keeps the default look.
                if (result.equals("T")) {//Thang

                } else if (result.equals("H")) {//Hoa
                    layoutTabData.findViewById(homePerformanceId[i]).setBackgroundResource(R.drawable.bg_performance_deuce);
                    ((TextView) layoutTabData.findViewById(homePerformanceId[i])).setTextColor(getResources().getColor(R.color.text_black));

                } else if (result.equals("B")) {//Thua
                    layoutTabData.findViewById(homePerformanceId[i]).setBackgroundResource(R.drawable.bg_performance_lose);
                }
            }

            //Performance away team
            ArrayList<String> performanceAway = mMatchDetails.getPerformanceAway();
            // Same steps as the home loop for the away cells.
            for (i = 0; i < performanceAway.size(); i++) {

                layoutTabData.findViewById(awayPerformanceId[i]).setVisibility(View.VISIBLE);

                String matchId = performanceAway.get(i).split(" ")[0];
                String result = performanceAway.get(i).split(" ")[1];
                ((TextView) layoutTabData.findViewById(awayPerformanceId[i])).setText(result);

                layoutTabData.findViewById(awayPerformanceId[i]).setTag(R.id.tag_id, matchId);
                layoutTabData.findViewById(awayPerformanceId[i]).setOnClickListener(mOnClickPerformance);

                // Same result-to-style mapping as the home team.
                if (result.equals("T")) {//Thang

                } else if (result.equals("H")) {//Hoa
                    layoutTabData.findViewById(awayPerformanceId[i]).setBackgroundResource(R.drawable.bg_performance_deuce);
                    ((TextView) layoutTabData.findViewById(awayPerformanceId[i])).setTextColor(getResources().getColor(R.color.text_black));

                } else if (result.equals("B")) {//Thua
                    layoutTabData.findViewById(awayPerformanceId[i]).setBackgroundResource(R.drawable.bg_performance_lose);
                }
            }
        } catch (Exception e) {
            // Only logged; the standings and history below are still built.
            e.printStackTrace();

        }

        // Rank
        ArrayList<Rank> rankList = mMatchDetails.getRankList();

        // One inflater serves both lists below.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout llDataRankContainer = (LinearLayout) getView().findViewById(R.id.ll_data_rank_container);

        for (i = 0; i < rankList.size(); i++) {
            View rankView = inflater.inflate(R.layout.item_rank, null);
            llDataRankContainer.addView(rankView);

            Rank rank = rankList.get(i);
            // The divider and position column are hidden in these rows.
            rankView.findViewById(R.id.view_line).setVisibility(View.GONE);
            rankView.findViewById(R.id.tv_position).setVisibility(View.GONE);

            ImageLoader.getInstance().displayImage(rank.getLogo(), (ImageView) rankView.findViewById(R.id.img_flag));
            ((TextView) rankView.findViewById(R.id.tv_teamname)).setText(rank.getTeamname());
            ((TextView) rankView.findViewById(R.id.tv_rank_pt)).setText(rank.getPt());
            ((TextView) rankView.findViewById(R.id.tv_rank_w)).setText(rank.getW());
            ((TextView) rankView.findViewById(R.id.tv_rank_d)).setText(rank.getD());
            ((TextView) rankView.findViewById(R.id.tv_rank_l)).setText(rank.getL());
            ((TextView) rankView.findViewById(R.id.tv_rank_gd)).setText(rank.getGd());
            ((TextView) rankView.findViewById(R.id.tv_rank_pts)).setText(rank.getPts());

        }

        // VS History
        ArrayList<VsHistory> vsHistoryList = mMatchDetails.getVsHistoryList();
        // Past meetings are appended in list order, one row each.
        LinearLayout llDataVsHistoryContainer = (LinearLayout) getView().findViewById(R.id.ll_data_vs_history_container);

        for (i = 0; i < vsHistoryList.size(); i++) {
            View vsHistoryView = inflater.inflate(R.layout.item_vs_history, null);
            llDataVsHistoryContainer.addView(vsHistoryView);

            VsHistory vsHistory = vsHistoryList.get(i);

            ((TextView) vsHistoryView.findViewById(R.id.tv_kickoff)).setText(vsHistory.getKickoff());
            ((TextView) vsHistoryView.findViewById(R.id.tv_tourname)).setText(vsHistory.getTourname());

            ((TextView) vsHistoryView.findViewById(R.id.tv_team_home_name)).setText(vsHistory.getTeam_home_name());
            ImageLoader.getInstance().displayImage(vsHistory.getLogo_home(), (ImageView) vsHistoryView.findViewById(R.id.img_flag_home));

            ((TextView) vsHistoryView.findViewById(R.id.tv_team_away_name)).setText(vsHistory.getTeam_away_name());
            ImageLoader.getInstance().displayImage(vsHistory.getLogo_away(), (ImageView) vsHistoryView.findViewById(R.id.img_flag_away));

            // Goals are joined as text, so home 2 and away 1 shows "2 - 1"; empty values give " -
            // ".
            String result = vsHistory.getGoal_home() + " - " + vsHistory.getGoal_away();
            ((TextView) vsHistoryView.findViewById(R.id.tv_result)).setText(result);

        }

    }

}
