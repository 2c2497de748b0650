/*
 * Shows one tour's details, fetched from the server by its id, in a header and four tabs
 * (schedule, videos, ranking, goals), and lets a logged-in user follow or unfollow the tour.
 * onViewCreated sets up the title bar and then calls downloadData, which hides the content and
 * asks TourController for the tour; the reply arrives in a Handler that stores the Tour in mTour
 * and calls displayData to fill every section. mTour is read by all display methods and item
 * listeners, so they must only run after a successful download. isDestroyed lets every reply
 * handler return early once the fragment is gone, and the follow button and checkFollow share the
 * following flag.
 */
package com.lanredor.mball.fragment.others;

import android.content.Intent;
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
import com.lanredor.mball.activity.MatchDetailsActivity;
import com.lanredor.mball.activity.TeamDetailsActivity;
import com.lanredor.mball.activity.VideoDetailsActivity2;
import com.lanredor.mball.adapter.GoalAdapter;
import com.lanredor.mball.adapter.RankAdapter;
import com.lanredor.mball.adapter.TourScheduleAdapter;
import com.lanredor.mball.adapter.VideoAdapter;
import com.lanredor.mball.datacontrollers.ErrorCode;
import com.lanredor.mball.datacontrollers.TourController;
import com.lanredor.mball.datacontrollers.UserController;
import com.lanredor.mball.datacontrollers.Utils;
import com.lanredor.mball.entity.Rank;
import com.lanredor.mball.entity.RankRound;
import com.lanredor.mball.entity.RankTable;
import com.lanredor.mball.entity.RoundMatch;
import com.lanredor.mball.entity.Tour;
import com.lanredor.mball.entity.User;
import com.lanredor.mball.util.MyLog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The tour id reaches this fragment in two ways: through init when it is created with getInstance,
 * and through the argument bundle when the system recreates it with the no-argument constructor.
 */
public class FragmentTourDetails extends Fragment {

    /**
     * Stays null until the download succeeds; the display methods and list listeners dereference
     * it without checks.
     */
    Tour mTour;
    String mTourId;

    /**
     * init also keeps the tour id in the arguments, from which onCreate reads it back when the
     * system recreates the fragment. downloadData sends mTourId as is.
     */
    public static FragmentTourDetails getInstance(String tourId) {
        FragmentTourDetails fragmentTourDetails = new FragmentTourDetails();
        fragmentTourDetails.init(tourId);
        return fragmentTourDetails;
    }

    public void init(String tourId) {
        mTourId = tourId;
        Bundle args = new Bundle();
        args.putString("EXTRA_TOUR_ID", tourId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only when the field is still null, as on a fragment the system
        // rebuilt. A value already set by init on this instance is kept.
        if (mTourId == null && getArguments() != null) {
            mTourId = getArguments().getString("EXTRA_TOUR_ID");
        }
    }

    /**
     * Set in onDestroy and checked first in every Handler here, so a server reply that arrives
     * late does not touch getView or getActivity of a destroyed fragment.
     */
    boolean isDestroyed;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tour_details, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must run before downloadData, and both rely on getView, which returns the
        // inflated layout only from this callback on.
        initUI();
        downloadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    public void initUI() {
        ((TextView) getView().findViewById(R.id.tv_title_top)).setText(getString(R.string.title_tour));

        getView().findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                // The slide animation is applied right after finish, so it is used for the
                // activity's exit.
                getActivity().overridePendingTransition(R.anim.slide_left_to_right_in, R.anim.slide_left_to_right_out);
            }
        });
    }

    public void downloadData() {
        // The no-argument Handler binds to the looper of the thread that creates it. Here that is
        // the main thread, so handleMessage can touch views.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (isDestroyed)
                    return;
                try {
                    // The progress bar is hidden for both outcomes. A reply whose what is neither
                    // FAIL nor SUCCESS leaves the content layouts hidden.
                    getView().findViewById(R.id.pb_loading).setVisibility(View.GONE);
                    if (msg.what == ErrorCode.FAIL) {
                        // On FAIL, msg.obj carries the error text, which is shown as a toast.
                        Toast.makeText(getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    } else if (msg.what == ErrorCode.SUCCESS) {
                        mTour = (Tour) msg.obj;
                        displayData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Both content areas stay hidden behind the progress bar until displayData makes them
        // visible.
        getView().findViewById(R.id.layout_tour_details_info).setVisibility(View.GONE);
        getView().findViewById(R.id.layout_tour_details_tab_container).setVisibility(View.GONE);
        getView().findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);

        TourController.getTourDetails(handler, mTourId);
    }

    public void displayData() {
        getView().findViewById(R.id.layout_tour_details_info).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.layout_tour_details_tab_container).setVisibility(View.VISIBLE);

        // initTab must run first because it sets currentView, which the tab click listener
        // dereferences. If any later step throws, the steps after it do not run, so for example a
        // failure in displayTabVideo leaves the rank and goal tabs empty.
        initTab();
        displayInfo();
        displayTabSchedule();
        displayTabVideo();

        //following
        displayFollowingStatus();

        displayTabRank();
        displayTabGoal();

    }

    /**
     * Holds the follow state last reported by checkFollow or toggled by a successful follow or
     * unfollow call. It starts false, so a tap made before checkFollow answers sends a follow
     * request.
     */
    boolean following;

    /**
     * The server state is queried only when a user is logged in. The click listener is always
     * installed, and a tap without a login only shows a toast.
     */
    public void displayFollowingStatus() {
        if (User.getInstance() != null)
            checkFollow();
        getView().findViewById(R.id.btn_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.getInstance() == null) {
                    Toast.makeText(getActivity(), getString(R.string.need_login), Toast.LENGTH_SHORT).show();
                    return;
                }

                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (isDestroyed)
                            return;
                        try {
                            // The flag flips only when the reply passes
                            // Utils.checkMessageAndToast. For example, with following false a tap
                            // sends follow; on success following becomes true and the button reads
                            // unfavourite.
                            if (Utils.checkMessageAndToast(msg, getActivity())) {
                                following = !following;
                                if (following)
                                    ((TextView) getView().findViewById(R.id.btn_follow)).setText(getString(R.string.unfavourite));
                                else
                                    ((TextView) getView().findViewById(R.id.btn_follow)).setText(getString(R.string.favourite));

                                // This flag is saved only after a successful follow or unfollow.
                                // The account tab is not marked when a request fails.
                                com.lanredor.mball.util.Utils.saveString(getActivity(), "PENDING_REFRESH_TAB_ACCOUNT", "yes");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                // The current state picks the request: unfollow when following, follow otherwise.
                // Both send the tour id with the type "tour".
                if (following) {
                    //dang la quan tam
                    UserController.unFollow(handler, User.getInstance().getUserId(), User.getInstance().getSession(), mTourId, "tour");
                } else {
                    UserController.follow(handler, User.getInstance().getUserId(), User.getInstance().getSession(), mTourId, "tour");
                }
            }
        });
    }

    /**
     * Requires User.getInstance() to be non-null; displayFollowingStatus checks this before
     * calling.
     */
    public void checkFollow() {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (isDestroyed)
                    return;
                try {
                    // On SUCCESS, msg.obj is a Boolean unboxed into following. Any other result
                    // leaves both the flag and the button label as they were.
                    if (msg.what == ErrorCode.SUCCESS) {
                        following = (boolean) msg.obj;
                        MyLog.log("checking following tour=" + following);
                        if (following)
                            ((TextView) getView().findViewById(R.id.btn_follow)).setText(getString(R.string.unfavourite));
                        else
                            ((TextView) getView().findViewById(R.id.btn_follow)).setText(getString(R.string.favourite));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        UserController.checkFollow(handler, User.getInstance().getUserId(), User.getInstance().getSession(),
                mTourId, "tour");
    }

    /**
     * Each tab header holds, under tag R.id.tag_id, the id of its content layout. A click hides
     * the old tab's layout, selects the clicked header and shows its layout. Clicking the current
     * tab hides and reshows the same layout, so nothing changes.
     */
    View.OnClickListener mOnClickTab = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            currentView.setSelected(false);
            getView().findViewById((int) currentView.getTag(R.id.tag_id)).setVisibility(View.GONE);
            currentView = v;
            currentView.setSelected(true);
            getView().findViewById((int) currentView.getTag(R.id.tag_id)).setVisibility(View.VISIBLE);

        }
    };
    View currentView;

    /**
     * Each of the four headers is paired with its content layout through the tag. The schedule tab
     * starts selected and visible, and currentView points at it.
     */
    public void initTab() {
        getView().findViewById(R.id.tv_tab_tour_schedule).setOnClickListener(mOnClickTab);
        getView().findViewById(R.id.tv_tab_tour_schedule).setTag(R.id.tag_id, R.id.layout_tour_schedule);

        getView().findViewById(R.id.tv_tab_tour_video).setOnClickListener(mOnClickTab);
        getView().findViewById(R.id.tv_tab_tour_video).setTag(R.id.tag_id, R.id.layout_tour_video);

        getView().findViewById(R.id.tv_tab_tour_rank).setOnClickListener(mOnClickTab);
        getView().findViewById(R.id.tv_tab_tour_rank).setTag(R.id.tag_id, R.id.layout_tour_rank);

        getView().findViewById(R.id.tv_tab_tour_score).setOnClickListener(mOnClickTab);
        getView().findViewById(R.id.tv_tab_tour_score).setTag(R.id.tag_id, R.id.layout_tour_score);

        getView().findViewById(R.id.tv_tab_tour_schedule).setSelected(true);
        getView().findViewById(R.id.layout_tour_schedule).setVisibility(View.VISIBLE);
        currentView = getView().findViewById(R.id.tv_tab_tour_schedule);

    }

    public void displayInfo() {
        // ImageLoader loads the logo URL into the header image; the tour title goes beside it.
        ImageLoader.getInstance().displayImage(mTour.getLogo(), (ImageView) getView().findViewById(R.id.img_logo));
        ((TextView) getView().findViewById(R.id.tv_tourname)).setText(mTour.getTitle());
    }

    public void displayTabSchedule() {
        ListView listView = (ListView) getView().findViewById(R.id.lv_tour_schedule);
        TourScheduleAdapter adapter = new TourScheduleAdapter(getActivity());
        adapter.setItemList(mTour.getTourScheduleList());
        // The adapter gets the schedule list from mTour, which the click listener below indexes by
        // position.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(mOnClickTourSchedule);
    }

    AdapterView.OnItemClickListener mOnClickTourSchedule = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes mTour's schedule list directly. This relies on the adapter
            // showing that same list in the same order with no extra rows.
            String matchId = mTour.getTourScheduleList().get(position).getId();
            Intent intent = new Intent(getActivity(), MatchDetailsActivity.class);
            intent.putExtra("EXTRA_INTENT_MATCH_ID", matchId);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out);
        }
    };

    public void displayTabVideo() {
        //main view
        ListView listView = (ListView) getView().findViewById(R.id.lv_tour_video);
        VideoAdapter adapter = new VideoAdapter(getActivity());
        adapter.setItemList(mTour.getVideoList());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(mOnClickTourVideo);
    }

    AdapterView.OnItemClickListener mOnClickTourVideo = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // As with the schedule, the clicked position maps straight into mTour's video list.
            String videoId = mTour.getVideoList().get(position).getId();
            Intent intent = new Intent(getActivity(), VideoDetailsActivity2.class);
            intent.putExtra("INTENT_EXTRA_ID", videoId);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out);
        }
    };

    public void displayTabRank() {
        // Only the exact string "league" selects the list layout; any other value builds the cup
        // layout. getRankType must not return null, since equals is called on it.
        if (mTour.getRankType().equals("league")) {
            //league type
            getView().findViewById(R.id.layout_rank_league).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.layout_rank_cup).setVisibility(View.GONE);

            displayTabRankLeague();
        } else { //tournament rank
            getView().findViewById(R.id.layout_rank_league).setVisibility(View.GONE);
            getView().findViewById(R.id.layout_rank_cup).setVisibility(View.VISIBLE);

            displayTabRankCup();
        }
    }

    /**
     * A league table is a plain list backed by mTour's rank list. Each row opens the team's
     * details, except rows without a team id, which ignore taps.
     */
    public void displayTabRankLeague() {
        ListView listView = (ListView) getView().findViewById(R.id.lv_rank);
        RankAdapter adapter = new RankAdapter(getActivity());
        adapter.setItemList(mTour.getRankList());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Rank rank = mTour.getRankList().get(position);
                String teamId = rank.getTeam_id();
                if (teamId == null)
                    return;
                Intent intent = new Intent(getActivity(), TeamDetailsActivity.class);
                intent.putExtra("EXTRA_TEAM_ID", teamId);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out);

            }
        });

    }

    /**
     * The cup view is built by hand instead of with adapters. For each round, ll_rank_round gets a
     * header and then one row per match; for each table, ll_rank_table gets a header and then one
     * row per team. Views are appended to whatever the containers already hold.
     */
    public void displayTabRankCup() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        //bang tong hop diem
        LinearLayout llRankTable = (LinearLayout) getView().findViewById(R.id.ll_rank_table);
        LinearLayout llRankRound = (LinearLayout) getView().findViewById(R.id.ll_rank_round);

        {
            // These params give table headers and rows full width and their own height. Rows are
            // inflated with a null parent, so the sizes in their layout roots do not apply.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            ArrayList<RankRound> rankRoundList = mTour.getRankRoundList();
            for (int i = 0; i < rankRoundList.size(); i++) {
                RankRound rankRound = rankRoundList.get(i);
                TextView header = (TextView) inflater.inflate(R.layout.header_rank_round, null);
                header.setText(rankRound.getTitle());
                llRankRound.addView(header);

                ArrayList<RoundMatch> roundMatchList = rankRound.getRoundMatchList();
                for (int k = 0; k < roundMatchList.size(); k++) {
                    RoundMatch roundMatch = roundMatchList.get(k);
                    View roundMatchView = inflater.inflate(R.layout.item_rank_round, null);
                    ((TextView) roundMatchView.findViewById(R.id.tv_time)).setText(roundMatch.getTime());
                    ((TextView) roundMatchView.findViewById(R.id.tv_stadium)).setText(roundMatch.getStadium());
                    ((TextView) roundMatchView.findViewById(R.id.tv_teamname_home)).setText(roundMatch.getHomeName());
                    ((TextView) roundMatchView.findViewById(R.id.tv_teamname_away)).setText(roundMatch.getAwayName());

                    // A home score of "VS" marks an unplayed match, and the result view keeps its
                    // text from the layout. Otherwise the scores are joined, for example "2" and
                    // "1" give "2 - 1". getHomeScore must not return null.
                    if (!roundMatch.getHomeScore().equals("VS"))
                        ((TextView) roundMatchView.findViewById(R.id.tv_rank_round_result)).setText(
                                roundMatch.getHomeScore() + " - " + roundMatch.getAwayScore());

                    llRankRound.addView(roundMatchView);
                }
            }

            ArrayList<RankTable> rankTableList = mTour.getRankTableList();
            for (int i = 0; i < rankTableList.size(); i++) {

                RankTable rankTable = rankTableList.get(i);
                View header = inflater.inflate(R.layout.header_rank, null);
                ((TextView) header.findViewById(R.id.tv_rank_title)).setText(rankTable.getTitle());
                llRankTable.addView(header, lp);

                ArrayList<Rank> rankList = rankTable.getRankList();
                for (int k = 0; k < rankList.size(); k++) {
                    Rank rank = rankList.get(k);

                    View rankView = inflater.inflate(R.layout.item_rank, null);
                    // The separator line of the rank row layout is hidden in the cup tables.
                    rankView.findViewById(R.id.view_line).setVisibility(View.GONE);
                    ((TextView) rankView.findViewById(R.id.tv_position)).setText(rank.getOrdering() + "");
                    ImageLoader.getInstance().displayImage(rank.getLogo(), (ImageView) rankView.findViewById(R.id.img_flag));
                    ((TextView) rankView.findViewById(R.id.tv_teamname)).setText(rank.getTeamname());

                    ((TextView) rankView.findViewById(R.id.tv_rank_pt)).setText(rank.getPt());
                    ((TextView) rankView.findViewById(R.id.tv_rank_w)).setText(rank.getW());
                    ((TextView) rankView.findViewById(R.id.tv_rank_d)).setText(rank.getD());
                    ((TextView) rankView.findViewById(R.id.tv_rank_l)).setText(rank.getL());
                    ((TextView) rankView.findViewById(R.id.tv_rank_gd)).setText(rank.getGd());
                    ((TextView) rankView.findViewById(R.id.tv_rank_pts)).setText(rank.getPts());

                    llRankTable.addView(rankView, lp);

                    // Only rows with a team id become clickable, and the id is stored in the row's
                    // tag for mOnClickTeam to read.
                    if (rank.getTeam_id() != null) {
                        rankView.setTag(R.id.tag_id, rank.getTeam_id());
                        rankView.setOnClickListener(mOnClickTeam);
                    }

                }
            }
        }

    }

    /**
     * Reads the team id from the clicked row's tag and opens TeamDetailsActivity with it, using
     * the same slide animation as the other links.
     */
    View.OnClickListener mOnClickTeam = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String teamId = (String) v.getTag(R.id.tag_id);
            Intent intent = new Intent(getActivity(), TeamDetailsActivity.class);
            intent.putExtra("EXTRA_TEAM_ID", teamId);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out);

        }
    };

    /**
     * Goal rows get no click listener, so the goal tab is display-only.
     */
    public void displayTabGoal() {
        ListView listView = (ListView) getView().findViewById(R.id.lv_goal);
        GoalAdapter adapter = new GoalAdapter(getActivity());
        adapter.setItemList(mTour.getGoalList());
        listView.setAdapter(adapter);
    }
}
