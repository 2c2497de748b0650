package com.lanredor.mball.datacontrollers;

import android.os.Handler;
import android.os.Message;

import com.lanredor.mball.entity.Filter;
import com.lanredor.mball.entity.LiveScoreContainer;
import com.lanredor.mball.entity.Match;
import com.lanredor.mball.entity.MatchFilter;
import com.lanredor.mball.entity.MatchTour;
import com.lanredor.mball.network.RequestHelper;
import com.lanredor.mball.util.NameSpace;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Old livescore list. Each call runs on a new thread; SUCCESS carries a LiveScoreContainer and FAIL
 * a String. The filter ids sent back are the ids the server listed in data.filter.
 */
public class LiveScoreController {

    /*
    Lấy danh sách trận đấu theo giải (không lọc)
     */
    public static void getMatchTour(final Handler handler) {
        downloadMatchTour(handler, NameSpace.API_LIVESCORE);
    }

    /*
    Lấy danh sách trận đấu theo trạng thái
     */
    public static void getMatchTourByStatus(final Handler handler, final String filterId) {
        downloadMatchTour(handler, NameSpace.API_LIVESCORE + "filterstatus=" + filterId);
    }

    /*
    Lấy danh sách trận đấu theo ngày
     */
    public static void getMatchTourByDay(final Handler handler, final String filterId) {
        downloadMatchTour(handler, NameSpace.API_LIVESCORE + "filterday=" + filterId);
    }

    /**
     * data.tour is required. data.filter is optional: when absent or null both filter lists are empty.
     */
    private static void downloadMatchTour(final Handler handler, final String apiUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = RequestHelper.get(apiUrl);
                if (Utils.checkResponse(handler, response)) {
                    try {
                        JSONObject data = new JSONObject(response).getJSONObject("data");

                        LiveScoreContainer liveScoreContainer = new LiveScoreContainer();
                        if (!data.isNull("filter")) {
                            liveScoreContainer.setMatchFilter(parseMatchFilter(data.getJSONObject("filter")));
                        } else {
                            MatchFilter matchFilter = new MatchFilter();
                            matchFilter.setFilterStatus(new ArrayList<Filter>());
                            matchFilter.setFilterDay(new ArrayList<Filter>());
                            liveScoreContainer.setMatchFilter(matchFilter);
                        }
                        liveScoreContainer.setMatchTourList(parseMatchTourList(data.getJSONArray("tour")));

                        Message msg = new Message();
                        msg.what = ErrorCode.SUCCESS;
                        msg.obj = liveScoreContainer;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendMessage(Utils.getJSONErrorMessage());
                    }
                }
            }
        }).start();
    }

    /**
     * Both "status" and "day" arrays are required inside filter.
     */
    private static MatchFilter parseMatchFilter(JSONObject data) throws JSONException {
        MatchFilter matchFilter = new MatchFilter();
        matchFilter.setFilterStatus(parseFilterList(data.getJSONArray("status")));
        matchFilter.setFilterDay(parseFilterList(data.getJSONArray("day")));
        return matchFilter;
    }

    private static ArrayList<Filter> parseFilterList(JSONArray data) throws JSONException {
        ArrayList<Filter> filterList = new ArrayList<Filter>();
        for (int i = 0; i < data.length(); i++) {
            filterList.add(parseFilter(data.getJSONObject(i)));
        }
        return filterList;
    }

    private static Filter parseFilter(JSONObject data) throws JSONException {
        Filter filter = new Filter();
        filter.setId(data.getString("id"));
        filter.setTitle(data.getString("title"));
        return filter;
    }

    /**
     * A tour with no matches is left out, because LiveScoreAdapter reads the first match of every
     * tour.
     */
    private static ArrayList<MatchTour> parseMatchTourList(JSONArray data) throws JSONException {
        ArrayList<MatchTour> matchTourList = new ArrayList<MatchTour>();
        for (int i = 0; i < data.length(); i++) {
            MatchTour matchTour = parseMatchTour(data.getJSONObject(i));
            if (matchTour.getMatchList().size() > 0) {
                matchTourList.add(matchTour);
            }
        }
        return matchTourList;
    }

    private static MatchTour parseMatchTour(JSONObject data) throws JSONException {
        MatchTour matchTour = new MatchTour();
        matchTour.setTitle(data.getString("title"));
        matchTour.setMatchList(parseMatchList(data.getJSONArray("list")));
        return matchTour;
    }

    private static ArrayList<Match> parseMatchList(JSONArray data) throws JSONException {
        ArrayList<Match> matchList = new ArrayList<Match>();
        for (int i = 0; i < data.length(); i++) {
            matchList.add(parseMatch(data.getJSONObject(i)));
        }
        return matchList;
    }

    /**
     * The title is not read here: a null title marks a row without a group header. current_minute,
     * total_odds, id_video and txtright may be absent or null; id_video then becomes "" (no video), since
     * the list compares it with "".
     */
    private static Match parseMatch(JSONObject data) throws JSONException {
        Match match = new Match();
        match.setId(data.getString("id"));
        match.setTeamHomeName(data.getString("team_home_name"));
        match.setLogoHome(data.getString("logo_home"));
        match.setGoalHome(data.getString("goal_home"));
        match.setTeamAwayName(data.getString("team_away_name"));
        match.setLogoAway(data.getString("logo_away"));
        match.setGoalAway(data.getString("goal_away"));
        match.setKickOff(data.getString("kickoff"));
        match.setStatus(data.getString("status"));

        if (!data.isNull("current_minute")) {
            match.setCurrentMinute(data.getString("current_minute"));
        }
        if (!data.isNull("total_odds")) {
            match.setTotal_odds(data.getInt("total_odds"));
        }
        if (!data.isNull("id_video")) {
            match.setIdVideo(data.getString("id_video"));
        } else {
            match.setIdVideo("");
        }
        if (!data.isNull("txtright")) {
            match.setTxtRight(data.getString("txtright"));
        }
        return match;
    }
}
