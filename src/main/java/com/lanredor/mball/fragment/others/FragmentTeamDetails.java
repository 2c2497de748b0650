/*
 * Shows one football team's details screen: a logo, name and fan count, a follow button, and three
 * tabs for schedule, info and news. The team id comes in through getInstance or init and is also
 * put in the arguments bundle, so onCreate can restore it after the system rebuilds the fragment.
 * onViewCreated wires the back button, then either renders the cached TeamDetails or downloads it
 * through TeamController. The download Handler stores the result in mTeamDetails and calls
 * displayData, which fills every section. Follow state is read and toggled through UserController.
 * Tapping a match or news item replaces fragment_container with a detail fragment and adds it to
 * the back stack.
 */
package com.lanredor.mball.fragment.others;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanredor.football.R;
import com.lanredor.mball.adapter.NewsAdapter;
import com.lanredor.mball.adapter.TeamScheduleAdapter;
import com.lanredor.mball.datacontrollers.ErrorCode;
import com.lanredor.mball.datacontrollers.TeamController;
import com.lanredor.mball.datacontrollers.UserController;
import com.lanredor.mball.datacontrollers.Utils;
import com.lanredor.mball.entity.MatchNext;
import com.lanredor.mball.entity.TeamDetails;
import com.lanredor.mball.entity.TopPlayer;
import com.lanredor.mball.entity.User;
import com.lanredor.mball.fragment.home.FragmentNewsDetails;
import com.lanredor.mball.util.MyLog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FragmentTeamDetails extends Fragment{
    /**
     * Set by init, or restored from the arguments in onCreate; used for the details download and
     * for every follow call.
     */
    String mTeamId;
    /**
     * Null until the download succeeds. The fragment instance outlives its view while it sits on
     * the back stack, so a later onViewCreated finds this set and renders without downloading
     * again.
     */
    TeamDetails mTeamDetails;
    /**
     * Set only in onDestroy. Each Handler callback checks it before touching the view, and also
     * wraps its work in try/catch.
     */
    boolean isDestroyed;

    public static FragmentTeamDetails getInstance(String teamId) {
        FragmentTeamDetails f = new FragmentTeamDetails();
        f.init(teamId);
        return f;
    }

    /**
     * Call before the fragment is added; setArguments is not allowed once the fragment's state has
     * been saved.
     */
    public void init(String teamId) {
        mTeamId = teamId;
        Bundle args = new Bundle();
        args.putString("EXTRA_TEAM_ID", teamId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment rebuilt by the system comes through the no-argument constructor with mTeamId
        // null, so the id is read back under the same "EXTRA_TEAM_ID" key that init wrote.
        if (mTeamId == null && getArguments() != null) {
            mTeamId = getArguments().getString("EXTRA_TEAM_ID");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_team_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI only needs the view, so it runs first. The data path below then either reuses
        // cached details or starts a download.
        initUI();
        MyLog.log("FragmentTeamDetails onViewCreated mTeamDetails=" + mTeamDetails);
        MyLog.log("FragmentTeamDetails onViewCreated mCurrentTab=" + currentTab);
        if (mTeamDetails != null) {
            displayData();

        } else {
            downloadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    /**
     * Sets the header title and the back button for both the loading state and the loaded state.
     */
    public void initUI() {
        ((TextView) getView().findViewById(R.id.tv_title_top)).setText(getString(R.string.title_team));
        getView().findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If other entries sit on the back stack, only this fragment is popped. Otherwise
                // the host activity is finished, and overridePendingTransition must follow finish
                // to play the reverse slide.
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
     * Hides the content, shows the spinner, and asks TeamController for this team's details.
     */
    public void downloadData() {
        // The no-argument Handler binds to the calling thread's Looper, so handleMessage runs on
        // the UI thread. On FAIL, msg.obj is shown as a toast string; on SUCCESS it is the
        // TeamDetails. Any other code only hides the spinner.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (!isDestroyed) {
                    try {
                        getView().findViewById(R.id.pb_loading).setVisibility(View.GONE);
                        if (msg.what == ErrorCode.FAIL) {
                            Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                        } else if(msg.what == ErrorCode.SUCCESS) {

                            mTeamDetails = (TeamDetails) msg.obj;
                            displayData();
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        };
        // The content stays hidden until a successful result arrives, so a failed load leaves only
        // the header and the toast.
        getView().findViewById(R.id.layout_team_details_info).setVisibility(View.GONE);
        getView().findViewById(R.id.layout_team_details_tab_container).setVisibility(View.GONE);
        getView().findViewById(R.id.layout_team_schedule).setVisibility(View.GONE);
        getView().findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);

        TeamController.getTeamDetails(handler, mTeamId);
    }

    /**
     * displayTab runs before the sections are filled so the tab listeners and the default schedule
     * selection are in place. The info and news layouts keep whatever visibility the layout file
     * gives them until a tab is clicked.
     */
    public void displayData() {
        getView().findViewById(R.id.layout_team_details_info).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.layout_team_details_tab_container).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.layout_team_schedule).setVisibility(View.VISIBLE);
        displayTab();
        displayTeamInfo();
        displayTabSchedule();
        displayTabNews();
        displayTabInfo();
        displayFollowingStatus();
    }
    /**
     * Last known follow state, false until checkFollow answers. The follow button reads it to
     * choose between the follow and unfollow calls.
     */
    boolean following;
    public void displayFollowingStatus() {
        // checkFollow dereferences User.getInstance(), so the query is only made for a logged-in
        // user.
        if (User.getInstance() != null) {
            checkFollow();
        }
        // The listener is set even when logged out, so a tap then shows the need_login toast
        // instead of calling the server.
        getView().findViewById(R.id.btn_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.getInstance() == null) {
                    Toast.makeText(getActivity(), getString(R.string.need_login), Toast.LENGTH_SHORT).show();
                } else {
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (!isDestroyed) {
                                try {
                                    // Only when the check returns true is the local state flipped
                                    // and the label swapped. The new state is derived by negation,
                                    // not read from the reply.
                                    if (Utils.checkMessageAndToast(msg, getActivity())) {
                                        following = !following;
                                        if (following) {
                                            ((TextView) getView().findViewById(R.id.btn_follow)).setText(getString(R.string.unfavourite));
                                        } else {
                                            ((TextView) getView().findViewById(R.id.btn_follow)).setText(getString(R.string.favourite));
                                        }
                                        // This Utils is the util package one, a different class
                                        // from the datacontrollers Utils imported above, hence the
                                        // full name. The stored "yes" flag marks the account tab
                                        // as needing a refresh.
                                        com.lanredor.mball.util.Utils.saveString(getActivity(), "PENDING_REFRESH_TAB_ACCOUNT", "yes");
                                    }
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    };
                    // The current state picks the call. Both calls send user id, session, team id
                    // and the type "team" to the same handler.
                    if (following) {
                        // unfollow
                        UserController.unFollow(handler, User.getInstance().getUserId(), User.getInstance().getSession(), mTeamId, "team");
                    } else {
                        // follow
                        UserController.follow(handler, User.getInstance().getUserId(), User.getInstance().getSession(), mTeamId, "team");
                    }
                }
            }
        });
    }

    /**
     * Precondition: a logged-in user. On SUCCESS, msg.obj is unboxed as a Boolean into following
     * and the label is updated; any other code leaves both unchanged.
     */
    public void checkFollow() {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (!isDestroyed) {
                    try {
                        if (msg.what == ErrorCode.SUCCESS) {
                            following = (Boolean) msg.obj;
                            MyLog.log("checking following team=" + following);
                            if (following) {
                                ((TextView) getView().findViewById(R.id.btn_follow)).setText(getString(R.string.unfavourite));
                            } else {
                                ((TextView) getView().findViewById(R.id.btn_follow)).setText(getString(R.string.favourite));
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        };
        UserController.checkFollow(handler, User.getInstance().getUserId(), User.getInstance().getSession(), mTeamId, "team");
    }

    /**
     * The tab view currently shown as selected; mOnClickTab deselects it before selecting the
     * clicked tab.
     */
    View currentTab;
    /**
     * Each tab is tagged with its content layout id under R.id.tag_id, though mOnClickTab switches
     * by the clicked view's own id. Each call resets the selection to the schedule tab.
     */
    public void displayTab() {
        getView().findViewById(R.id.tv_tab_team_schedule).setOnClickListener(mOnClickTab);
        getView().findViewById(R.id.tv_tab_team_schedule).setTag(R.id.tag_id, R.id.layout_team_schedule);
        getView().findViewById(R.id.tv_tab_team_info).setOnClickListener(mOnClickTab);
        getView().findViewById(R.id.tv_tab_team_info).setTag(R.id.tag_id, R.id.layout_team_info);
        getView().findViewById(R.id.tv_tab_team_news).setOnClickListener(mOnClickTab);
        getView().findViewById(R.id.tv_tab_team_news).setTag(R.id.tag_id, R.id.layout_team_news);

        currentTab = getView().findViewById(R.id.tv_tab_team_schedule);
        currentTab.setSelected(true);
    }

    public void displayTeamInfo() {
        ImageLoader.getInstance().displayImage(mTeamDetails.getLogo(), (ImageView) getView().findViewById(R.id.img_logo));
        ((TextView) getView().findViewById(R.id.tv_team_name)).setText(mTeamDetails.getTitle());
        ((TextView) getView().findViewById(R.id.tv_fans)).setText(mTeamDetails.getFans());
    }

    /**
     * mOnClickTeamSchedudle reads the match id from each row's R.id.tag_id tag, so every row view
     * from TeamScheduleAdapter must carry that tag.
     */
    public void displayTabSchedule() {
        ListView lvTeamSchedule = (ListView) getView().findViewById(R.id.lv_team_schedule);
        TeamScheduleAdapter adapter = new TeamScheduleAdapter(getActivity());
        adapter.setTeamScheduleList(mTeamDetails.getTeamScheduleList());
        lvTeamSchedule.setAdapter(adapter);
        lvTeamSchedule.setOnItemClickListener(mOnClickTeamSchedudle);
    }

    /**
     * mOnClickNews indexes getNewsList() by position, so the adapter rows must keep that list's
     * order.
     */
    public void displayTabNews() {
        ListView lvNews = (ListView) getView().findViewById(R.id.lv_team_news);
        NewsAdapter adapter = new NewsAdapter(getActivity());
        adapter.setItemList(mTeamDetails.getNewsList());
        lvNews.setAdapter(adapter);
        lvNews.setOnItemClickListener(mOnClickNews);
    }

    /**
     * Fills the info tab: next matches, recent form, standing scores and top players, in that
     * order.
     */
    public void displayTabInfo() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Next matches
        ArrayList<MatchNext> matchNextList = mTeamDetails.getNextMatches();
        // Both branches hide the divider; an empty list also hides the section title.
        if (matchNextList.size() > 0) {
            getView().findViewById(R.id.line_next_matches).setVisibility(View.GONE);
        } else { // hidden views
            getView().findViewById(R.id.line_next_matches).setVisibility(View.GONE);
            getView().findViewById(R.id.tv_title_next_match).setVisibility(View.GONE);
        }
        // Rows are appended without clearing the container, so this depends on being called once
        // for each freshly inflated view.
        LinearLayout llNextMatchContainer = (LinearLayout) getView().findViewById(R.id.ll_next_matches_container);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < matchNextList.size(); i++) {
            // Inflated with no parent, so the layout params come from lp when the row is added.
            View nextMatchView = inflater.inflate(R.layout.item_vs_match, null);
            llNextMatchContainer.addView(nextMatchView, lp);
            MatchNext matchNext = matchNextList.get(i);
            ImageLoader.getInstance().displayImage(matchNext.getLogo(), (ImageView) nextMatchView.findViewById(R.id.img_logo));
            ((TextView) nextMatchView.findViewById(R.id.tv_teamname)).setText(matchNext.getTeamName());
            ((TextView) nextMatchView.findViewById(R.id.tv_stadium)).setText(matchNext.getStadium());
            ((TextView) nextMatchView.findViewById(R.id.tv_tourname)).setText(matchNext.getTourname());
            try {
                // The kick-off text is expected as "<date> <time>", split on the first space into
                // index 0 and index 1. A value without a space throws, and the catch leaves the
                // two time views as inflated.
                String date = matchNext.getKickOff().split(" ")[0];
                String time = matchNext.getKickOff().split(" ")[1];
                ((TextView) nextMatchView.findViewById(R.id.tv_time_hour)).setText(time);
                ((TextView) nextMatchView.findViewById(R.id.tv_time_date)).setText(date);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // mOnClickMatch reads this tag to open the match.
            nextMatchView.setTag(R.id.tag_id, matchNext.getId()); // matchId
            nextMatchView.setOnClickListener(mOnClickMatch);
        }

        // RECENT Performance
        final int[] tvPerformanceId = {R.id.tv_performance_1, R.id.tv_performance_2,R.id.tv_performance_3,
                                    R.id.tv_performance_4,R.id.tv_performance_5};
        // Each entry is "<letter> <matchId>". T gets the win background, B the lose background,
        // and D or H is shown as "H" on the draw background with black text. Any other letter
        // keeps the slot's text but still gets the tag and the click. An entry with no space
        // throws here.
        ArrayList<String> recentPerformanceList = mTeamDetails.getRecentPerformances();
        for (int i=0; i<recentPerformanceList.size(); i++) {
            String performance = recentPerformanceList.get(i).split(" ")[0];
            String matchId = recentPerformanceList.get(i).split(" ")[1];
            if (performance.equals("T")) {
                ((TextView) getView().findViewById(tvPerformanceId[i])).setText("T");
                getView().findViewById(tvPerformanceId[i]).setBackgroundResource(R.drawable.bg_performance_win);
            } else if (performance.equals("B")) {
                ((TextView) getView().findViewById(tvPerformanceId[i])).setText("B");
                getView().findViewById(tvPerformanceId[i]).setBackgroundResource(R.drawable.bg_performance_lose);
            } else if (performance.equals("D") || performance.equals("H")) {
                ((TextView) getView().findViewById(tvPerformanceId[i])).setText("H");
                getView().findViewById(tvPerformanceId[i]).setBackgroundResource(R.drawable.bg_performance_deuce);
                ((TextView) getView().findViewById(tvPerformanceId[i])).setTextColor(Color.BLACK);
            }
            getView().findViewById(tvPerformanceId[i]).setTag(R.id.tag_id, matchId);
            getView().findViewById(tvPerformanceId[i]).setOnClickListener(mOnClickMatch);
            // Only five slots exist. For a list of 7, slots 0 to 4 are filled and the loop breaks
            // after i = 4, so the array is never indexed past its end.
            if (i+1 == tvPerformanceId.length) {
                break;
            }
        }
        // Unused slots are hidden; for 3 entries, slots 3 and 4 become GONE.
        if (recentPerformanceList.size() < 5) {
            for (int i=recentPerformanceList.size(); i<5; i++) {
                getView().findViewById(tvPerformanceId[i]).setVisibility(View.GONE);
            }
        }

        // Matchs
        ((TextView) getView().findViewById(R.id.tv_tourname_match)).setText(mTeamDetails.getTour_name());
        View layoutScore = getView().findViewById(R.id.layout_team_score);
        int[] scorePointIds = {R.id.tv_score_1, R.id.tv_score_2, R.id.tv_score_3, R.id.tv_score_4};
        int[] scoreTextIds = {R.id.tv_score_text_1, R.id.tv_score_text_2, R.id.tv_score_text_3, R.id.tv_score_text_4};
        // Each score is "<value> <label>", split into the point text and the caption of one of
        // four slots, so at most four entries fit the id arrays.
        ArrayList<String> scores = mTeamDetails.getScores();
        // With no scores, the score block, its tournament title and the divider are all hidden
        // instead of showing empty slots.
        if (scores.size() == 0) {
            layoutScore.setVisibility(View.GONE);
            getView().findViewById(R.id.tv_tourname_match).setVisibility(View.GONE);
            getView().findViewById(R.id.line_team_score).setVisibility(View.GONE);
        }
        for (int i=0; i<scores.size(); i++) {
            String score = scores.get(i);
            ((TextView) layoutScore.findViewById(scorePointIds[i])).setText(score.split(" ")[0]);
            ((TextView) layoutScore.findViewById(scoreTextIds[i])).setText(score.split(" ")[1]);
        }


        // TOP PLAYERS
        LinearLayout llTopPlayerContainer = (LinearLayout) getView().findViewById(R.id.ll_top_player_container);
        // One row is appended per player with the container's default layout params; the avatar
        // and icon load asynchronously through ImageLoader.
        ArrayList<TopPlayer> topPlayerList = mTeamDetails.getTopPlayers();
       for (int i=0; i<topPlayerList.size(); i++) {
           View topPlayerView = inflater.inflate(R.layout.item_top_player, null);
           llTopPlayerContainer.addView(topPlayerView);
           TopPlayer topPlayer = topPlayerList.get(i);
           ImageLoader.getInstance().displayImage(topPlayer.getAvatar(), (ImageView)topPlayerView.findViewById(R.id.img_avatar));
           ((TextView) topPlayerView.findViewById(R.id.tv_playername)).setText(topPlayer.getPlayername());
           ((TextView) topPlayerView.findViewById(R.id.tv_player_title)).setText(topPlayer.getTitle());
           ImageLoader.getInstance().displayImage(topPlayer.getIcon(), (ImageView)topPlayerView.findViewById(R.id.img_icon));
           ((TextView) topPlayerView.findViewById(R.id.tv_total)).setText(topPlayer.getTotal());

       }

    }
    /**
     * Moves the selected state to the clicked tab, then shows the one content layout that matches
     * its id and hides the other two. currentTab is set in displayTab before any tab can be
     * clicked.
     */
    View.OnClickListener mOnClickTab = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            currentTab.setSelected(false);
            currentTab = v;
            currentTab.setSelected(true);
            if (v.getId() == R.id.tv_tab_team_schedule) {
                getView().findViewById(R.id.layout_team_schedule).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.layout_team_info).setVisibility(View.GONE);
                getView().findViewById(R.id.layout_team_news).setVisibility(View.GONE);
            } else if (v.getId() == R.id.tv_tab_team_info) {
                getView().findViewById(R.id.layout_team_schedule).setVisibility(View.GONE);
                getView().findViewById(R.id.layout_team_info).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.layout_team_news).setVisibility(View.GONE);
            } else if (v.getId() == R.id.tv_tab_team_news) {
                getView().findViewById(R.id.layout_team_schedule).setVisibility(View.GONE);
                getView().findViewById(R.id.layout_team_info).setVisibility(View.GONE);
                getView().findViewById(R.id.layout_team_news).setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Shared by the next-match rows and the recent-form slots, which both keep a match id under
     * R.id.tag_id. The four animations are enter, exit, pop-enter and pop-exit, and the back-stack
     * entry lets Back return here.
     */
    View.OnClickListener mOnClickMatch = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String matchId = v.getTag(R.id.tag_id).toString();
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out,
                    R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out)
                    .replace(R.id.fragment_container, FragmentMatchDetails.getInstance(matchId)).addToBackStack(null).commit();
        }
    };

    /**
     * Same navigation as mOnClickMatch, but the id is taken from the clicked list row's tag.
     */
    AdapterView.OnItemClickListener mOnClickTeamSchedudle = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String matchId = view.getTag(R.id.tag_id).toString();
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out,
                    R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out)
                    .replace(R.id.fragment_container, FragmentMatchDetails.getInstance(matchId)).addToBackStack(null).commit();
        }
    };

    /**
     * The id comes from the model list at the clicked position, not from a view tag, before
     * FragmentNewsDetails is opened on the back stack.
     */
    AdapterView.OnItemClickListener mOnClickNews = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String newsId = mTeamDetails.getNewsList().get(position).getId();
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out,
                    R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out)
                    .replace(R.id.fragment_container, FragmentNewsDetails.getInstance(newsId)).addToBackStack(null).commit();
        }
    };
}
