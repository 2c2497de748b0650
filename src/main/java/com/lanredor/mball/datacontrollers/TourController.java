/*
 * Fetches one tournament's details on a background thread, turns the reply into a Tour object and
 * posts it to the caller's Handler. getTourDetails takes the first element of the reply's data
 * array and reads its tab array by position: index 0 is the schedule, 1 the videos, 2 the
 * standings and 3 the top scorers. The parse helpers turn each JSON object into an entity and each
 * array into an ArrayList in array order. A missing required key throws JSONException, which
 * propagates up and fails the whole request. The caller receives either SUCCESS with the Tour or
 * FAIL with MSG_JSON_ERROR.
 */
package com.lanredor.mball.datacontrollers;

import android.os.Handler;
import android.os.Message;

import com.lanredor.mball.entity.Goal;
import com.lanredor.mball.entity.Rank;
import com.lanredor.mball.entity.RankRound;
import com.lanredor.mball.entity.RankTable;
import com.lanredor.mball.entity.RoundMatch;
import com.lanredor.mball.entity.Tour;
import com.lanredor.mball.entity.TourSchedule;
import com.lanredor.mball.network.RequestHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lớp thao tác dữ liệu giải đấu
 */

public class TourController {

    /*
    Lấy nội dung chi tiết của giải đấu
     */
    public static void getTourDetails(final Handler handler, final String tourId) {
        // Each call starts a new thread, so network and parsing stay off the caller's thread.
        // Results return only through the Handler, which delivers them on its own Looper's thread.
        // Nothing here cancels or merges calls, so two calls give two independent messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // tourId is appended as given, with no encoding, so the caller must pass a value
                // that is already fit for a URL.
                String strUrl = "http://api.example/xxx-t" + tourId;
                String strResponse = RequestHelper.get(strUrl);
                // When the check fails, this method sends no message of its own; whatever the
                // caller hears in that case comes from checkResponse.
                boolean success = Utils.checkResponse(handler, strResponse);
                // The try covers every parse step, so any exception, including a missing tab index
                // or key, drops the whole Tour and is reported as one FAIL message.
                try {
                    if (success) {
                        // Only the first element of data is used, and an empty data array throws
                        // here and takes the FAIL path.
                        JSONObject data = new JSONObject(strResponse).getJSONArray("data").getJSONObject(0);

                        Tour tour = new Tour();
                        tour.setTitle(data.getString("title"));
                        tour.setLogo(data.getString("logo"));
                        // Lịch đấu
                        tour.setTourScheduleList(parseTourScheduleList(data.getJSONArray("tab").getJSONObject(0).getJSONArray("list")));
                        // Video
                        tour.setVideoList(VideoController.parseListVideo(data.getJSONArray("tab").getJSONObject(1).getJSONArray("list")));
                        // Ghi bàn
                        tour.setGoalList(parseGoalList(data.getJSONArray("tab").getJSONObject(3).getJSONArray("list")));
                        // Bảng xếp hạng
                        String rankType = data.getJSONArray("tab").getJSONObject(2).getString("type");
                        tour.setRankType(rankType);
                        // The standings come in two shapes, chosen by a case-sensitive match of
                        // the type string. Exactly "league" means a flat rank list. Any other
                        // value is treated as a cup, whose list[0] holds both the group tables and
                        // the knockout rounds. Only the lists for the chosen shape are set on the
                        // Tour.
                        if (rankType.equals("league")) {
                            // BXH League
                            tour.setRankList(parseRankList(data.getJSONArray("tab").getJSONObject(2).getJSONArray("list")));
                        } else {
                            // BXH Cup: gồm bảng (table) và vòng đấu (round)
                            tour.setRankTableList(parseRankTableList(data.getJSONArray("tab").getJSONObject(2).getJSONArray("list").getJSONObject(0).getJSONArray("table")));
                            tour.setRankRoundList(parseRankRoundList(data.getJSONArray("tab").getJSONObject(2).getJSONArray("list").getJSONObject(0).getJSONArray("round")));
                        }

                        Message msg = new Message();
                        // The Tour is handed over only after every tab has parsed, so a SUCCESS
                        // message never carries a half-filled object.
                        msg.what = ErrorCode.SUCCESS;
                        msg.obj = tour;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = ErrorCode.FAIL;
                    // On failure obj holds the error message constant rather than a Tour, so the
                    // receiver must check what before using obj.
                    msg.obj = ErrorCode.MSG_JSON_ERROR;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }


    /*
    Phân tích JSONObject thành Object TourSchedule
     */
    public static TourSchedule parseTourSchedule(JSONObject data) throws JSONException {
        // Every key read here is required: getString throws JSONException when one is missing, and
        // the exception passes through the list parser up to getTourDetails.
        TourSchedule tourSchedule = new TourSchedule();
        tourSchedule.setId(data.getString("id"));
        tourSchedule.setTeamHomeName(data.getString("team_home_name"));
        tourSchedule.setLogoHome(data.getString("logo_home"));
        tourSchedule.setTeamAwayName(data.getString("team_away_name"));
        tourSchedule.setLogoAway(data.getString("logo_away"));
        tourSchedule.setKickOff(data.getString("kickoff"));
        tourSchedule.setStatus(data.getString("status"));

        return tourSchedule;
    }

    /*
    Phân tích JSONArray thành ArrayList<TourSchedule>
     */
    public static ArrayList<TourSchedule> parseTourScheduleList(JSONArray data) throws JSONException {
        ArrayList<TourSchedule> tourSchedule = new ArrayList<TourSchedule>();
        // Entries keep the array's order. An empty array gives an empty list, and one malformed
        // element aborts the whole list.
        for (int i = 0; i < data.length(); i++) {
            tourSchedule.add(parseTourSchedule(data.getJSONObject(i)));
        }
        return tourSchedule;
    }

    /*
    Phân tích JSONObject thành Object Rank
     */
    private static Rank parseRank(JSONObject data) throws JSONException {
        Rank rank = new Rank();

        // ordering and team_id are optional and guarded by has(). When one is absent its setter is
        // not called and the Rank keeps its starting value. The other eight keys are required.
        if (data.has("ordering"))
            rank.setOrdering(data.getInt("ordering"));
        rank.setLogo(data.getString("logo"));
        rank.setTeamname(data.getString("teamname"));
        rank.setPt(data.getString("pt"));
        rank.setW(data.getString("w"));
        rank.setD(data.getString("d"));
        rank.setL(data.getString("l"));
        rank.setGd(data.getString("gd"));
        rank.setPts(data.getString("pts"));

        if (data.has("team_id")) {
            rank.setTeam_id(data.getString("team_id"));
        }
        return rank;
    }

    /*
    Phân tích JSONArray thành ArrayList<Rank>
     */
    public static ArrayList<Rank> parseRankList(JSONArray data) throws JSONException {
        // Used both for league standings and for each cup group table in parseRankTable, so every
        // rank row follows the same rules.
        ArrayList<Rank> rankList = new ArrayList<Rank>();
        for (int i = 0; i < data.length(); i++) {
            rankList.add(parseRank(data.getJSONObject(i)));
        }
        return rankList;
    }

    /*
    Phân tích JSONObject thành Object Goal
     */
    private static Goal parseGoal(JSONObject data) throws JSONException {
        Goal goal = new Goal();
        // ordering is read as an int, so a value that cannot be turned into a number throws and
        // fails the whole request. The other fields are kept as strings.
        goal.setOrdering(data.getInt("ordering"));
        goal.setAvatar(data.getString("avatar"));
        goal.setPlayerName(data.getString("playername"));
        goal.setTeamLogo(data.getString("teamlogo"));
        goal.setGoalTotal(data.getString("goal_total"));
        return goal;
    }

    /*
    Phân tích JSONArray thành ArrayList<Goal>
     */
    private static ArrayList<Goal> parseGoalList(JSONArray data) throws JSONException {
        ArrayList<Goal> goalList = new ArrayList<Goal>();
        for (int i = 0; i < data.length(); i++) {
            goalList.add(parseGoal(data.getJSONObject(i)));
        }
        return goalList;
    }

    /*
    Phân tích JSONArray thành ArrayList<RankTable>
    */
    private static ArrayList<RankTable> parseRankTableList(JSONArray data) throws JSONException {
        ArrayList<RankTable> rankTableList = new ArrayList<RankTable>();
        // Each element is one cup group, kept in the order of the table array.
        for (int i = 0; i < data.length(); i++) {
            rankTableList.add(parseRankTable(data.getJSONObject(i)));
        }
        return rankTableList;
    }

    /*
    Phân tích JSONObject thành Object RankTable
     */
    private static RankTable parseRankTable(JSONObject data) throws JSONException {
        RankTable rankTable = new RankTable();
        rankTable.setTitle(data.getString("title"));
        // The group's nested list reuses parseRankList, so one bad row in any group fails the
        // whole standings tab.
        rankTable.setRankList(parseRankList(data.getJSONArray("list")));
        return rankTable;
    }


    /*
    Phân tích JSONObject thành Object RoundMatch
     */
    private static RoundMatch parseRoundMatch(JSONObject data) throws JSONException {
        RoundMatch roundMatch = new RoundMatch();
        // Scores and time are read with getString, so no numeric or date check happens and the
        // text is stored as it is.
        roundMatch.setTime(data.getString("time"));
        roundMatch.setStadium(data.getString("stadium"));
        roundMatch.setHomeName(data.getString("home_name"));
        roundMatch.setHomeScore(data.getString("home_score"));
        roundMatch.setAwayName(data.getString("away_name"));
        roundMatch.setAwayScore(data.getString("away_score"));
        return roundMatch;
    }


    /*
    Phân tích JSONArray thành ArrayList<RoundMatch>
     */
    private static ArrayList<RoundMatch> parseRoundMatchList(JSONArray data) throws JSONException {
        ArrayList<RoundMatch> roundMatchList = new ArrayList<RoundMatch>();
        for (int i = 0; i < data.length(); i++) {
            roundMatchList.add(parseRoundMatch(data.getJSONObject(i)));
        }
        return roundMatchList;
    }

    /*
    Phân tích JSONObject thành Object RankRound
     */
    private static RankRound parseRankRound(JSONObject data) throws JSONException {
        RankRound rankRound = new RankRound();
        rankRound.setTitle(data.getString("title"));
        // Each round owns its own match list, built by parseRoundMatchList in array order.
        rankRound.setRoundMatchList(parseRoundMatchList(data.getJSONArray("list")));
        return rankRound;
    }

    /*
    Phân tích JSONArray thành ArrayList<RankRound>
     */
    private static ArrayList<RankRound> parseRankRoundList(JSONArray data) throws JSONException {
        ArrayList<RankRound> rankRoundList = new ArrayList<RankRound>();
        // An empty round array gives an empty list, and any bad round or match inside one aborts
        // it.
        for (int i = 0; i < data.length(); i++) {
            rankRoundList.add(parseRankRound(data.getJSONObject(i)));
        }
        return rankRoundList;
    }
}
