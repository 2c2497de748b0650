/*
 * Fetches betting data from the server on background threads and reports back through an Android
 * Handler. Each public fetch starts a new Thread, builds the URL by string concatenation, gets the
 * body with RequestHelper.get, and passes it to Utils.checkResponse first. When that check passes,
 * the JSON is parsed into entities, and a Message with what set to ErrorCode.SUCCESS and the
 * result in obj is sent. Parse failures are caught and reported as ErrorCode.FAIL with the JSON
 * error text. The static parse helpers turn JSON arrays into lists of entities in array order.
 */
package com.lanredor.mball.datacontrollers;

import android.os.Handler;
import android.os.Message;

import com.lanredor.mball.entity.Betting;
import com.lanredor.mball.entity.BettingContainer;
import com.lanredor.mball.entity.BettingHistory;
import com.lanredor.mball.entity.User;
import com.lanredor.mball.network.RequestHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BettingController {
    /**
     * The handler receives a BettingContainer on success. The caller passes the user id and
     * session directly, whereas bet reads them from the User singleton.
     */
    public static void getBetting(final Handler handler, final String userId, final String sessionId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String apiUrl = "https://api.example/account/betting?user_id=" + userId + "&session_id=" + sessionId;
                String response = RequestHelper.get(apiUrl);
                // When the check fails, this method sends nothing itself, and the try block below
                // does nothing.
                boolean checkResponse = Utils.checkResponse(handler, response);

                try {
                    if (checkResponse) {
                        JSONObject json = new JSONObject(response);
                        JSONObject data = json.getJSONObject("data");

                        BettingContainer forecastContainer = new BettingContainer();
                        // The account object and both of its keys are required, so a missing one
                        // throws and ends in the FAIL message.
                        forecastContainer.setPoints(data.getJSONObject("account").getString("points"));
                        forecastContainer.setPointsLock(data.getJSONObject("account").getString("points_lock"));

                        // doing and done are optional, and an absent key gives an empty list
                        // instead of null.
                        if (data.has("doing")) {
                            forecastContainer.setDoingForecast(parseForecastList(data.getJSONArray("doing")));
                        } else {
                            forecastContainer.setDoingForecast(new ArrayList<Betting>());
                        }

                        if (data.has("done")) {
                            forecastContainer.setDoneForecast(parseForecastList(data.getJSONArray("done")));
                        } else {
                            forecastContainer.setDoneForecast(new ArrayList<Betting>());
                        }

                        Message msg = new Message();
                        msg.what = ErrorCode.SUCCESS;
                        msg.obj = forecastContainer;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = ErrorCode.FAIL;
                    msg.obj = ErrorCode.MSG_JSON_ERROR;
                    handler.sendMessage(msg);
                }

            }
        }).start();
    }

    /**
     * A single bad element throws out of the loop, so no partial list is returned.
     */
    public static ArrayList<Betting> parseForecastList(JSONArray data) throws JSONException {
        ArrayList<Betting> bettingList = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            bettingList.add(parseForecast(data.getJSONObject(i)));
        }

        return bettingList;
    }

    /**
     * Every key except odd_result and odd_point_result is required. getInt also accepts a numeric
     * string, so "50" becomes 50, while a non-numeric value throws JSONException.
     */
    public static Betting parseForecast(JSONObject data) throws JSONException {
        Betting betting = new Betting();
        betting.setId(data.getString("id"));
        betting.setSeasonName(data.getString("season_name"));
        betting.setTeamHomeId(data.getString("team_home_id"));
        betting.setTeamHomeName(data.getString("team_home_name"));
        betting.setTeamHomeLogo(data.getString("team_home_logo"));
        betting.setTeamAwayId(data.getString("team_away_id"));
        betting.setTeamAwayName(data.getString("team_away_name"));
        betting.setTeamAwayLogo(data.getString("team_away_logo"));
        betting.setMatchStatus(data.getString("match_status"));
        betting.setGoalHome(data.getString("goal_home"));
        betting.setGoalHomeHt(data.getString("goal_home_ht"));
        betting.setGoalAway(data.getString("goal_away"));
        betting.setGoalAwayHt(data.getString("goal_away_ht"));
        betting.setKickOff(data.getString("kickoff"));
        betting.setOddType(data.getString("odd_type"));
        betting.setOddChoose(data.getString("odd_choose"));
        betting.setOddName(data.getString("odd_name"));
        betting.setOddScore(data.getString("odd_score"));
        betting.setOddPoint(data.getInt("odd_point"));
        betting.setOddTime(data.getString("odd_time"));

        // The two result fields may be absent (results come only for settled bets), and they are
        // then left unset on the Betting.
        if (data.has("odd_result")) {
            betting.setOddResult(data.getString("odd_result"));
        }

        if (data.has("odd_point_result")) {
            betting.setOddPointResult(data.getInt("odd_point_result"));
        }

        return betting;
    }

    /**
     * Places a bet with the user id and session from the User singleton. On success the handler
     * gets an empty SUCCESS message, and the new balances are stored on User rather than sent in
     * the message.
     */
    public static void bet(final Handler handler, final String oddId, final String oddChoose, final String points) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String apiUrl = "https://api.example/account/oddmatch.html?user_id=" + User.getInstance().getUserId()
                        + "&session_id=" + User.getInstance().getSession()
                        + "&odd_id=" + oddId
                        + "&odd_choose=" + oddChoose
                        + "&points=" + points;
                String response = RequestHelper.get(apiUrl);
                if (Utils.checkResponse(handler, response)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        JSONObject data = json.getJSONObject("data");
                        // This local points holds the balance returned by the server and hides the
                        // points parameter sent in the URL.
                        String points = data.getString("points");
                        String pointsLock = data.getString("points_lock");

                        // User is updated on this background thread before SUCCESS is sent, so the
                        // handler sees the new balance.
                        User.getInstance().setPoints(points);
                        User.getInstance().setPointsLock(pointsLock);

                        handler.sendEmptyMessage(ErrorCode.SUCCESS);
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendMessage(Utils.getJSONErrorMessage());
                    }
                }

            }
        }).start();
    }

    /**
     * The handler receives an ArrayList of BettingHistory on success. page is appended as its
     * decimal value, for example page 2 gives "&page=2".
     */
    public static void getBettingHistory(final Handler handler, final String accountId, final String rewardId, final String tabType, final String matchId, final int page) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String apiUrl = "https://api.example/reward/infoodds.html?&account_id=" + accountId
                        + "&reward_id=" + rewardId
                        + "&tab=" + tabType
                        + "&match_id=" + matchId
                        +"&page="+page;
                String response = RequestHelper.get(apiUrl);
                if (Utils.checkResponse(handler, response)) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // The list sits three levels deep, at data.infoodds.list, and any missing
                        // level throws and ends in FAIL.
                        JSONArray data = json.getJSONObject("data").getJSONObject("infoodds").getJSONArray("list");

                        ArrayList<BettingHistory> bettingHistoryList = parseBettingHistoryList(data);
                        Message msg = new Message();
                        msg.what = ErrorCode.SUCCESS;
                        msg.obj = bettingHistoryList;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message msg = new Message();
                        msg.what = ErrorCode.FAIL;
                        msg.obj = ErrorCode.MSG_JSON_ERROR;
                        handler.sendMessage(msg);
                    }
                }

            }
        }).start();
    }

    /**
     * All fourteen keys are required and read as strings, including the goals and points.
     */
    private static BettingHistory parseBettingHistory(JSONObject data) throws JSONException {
        BettingHistory bettingHistory = new BettingHistory();
        bettingHistory.setTeam_home(data.getString("team_home"));
        bettingHistory.setLogo_home(data.getString("logo_home"));
        bettingHistory.setGoal_home(data.getString("goal_home"));
        bettingHistory.setTeam_away(data.getString("team_away"));
        bettingHistory.setLogo_away(data.getString("logo_away"));
        bettingHistory.setGoal_away(data.getString("goal_away"));
        bettingHistory.setTourname(data.getString("tourname"));
        bettingHistory.setOdd_name(data.getString("odd_name"));
        bettingHistory.setOdd_choose(data.getString("odd_choose"));
        bettingHistory.setPoints_order(data.getString("points_order"));
        bettingHistory.setPoints(data.getString("points"));
        bettingHistory.setResult(data.getString("result"));
        bettingHistory.setOdd_score(data.getString("odd_score"));
        bettingHistory.setCreated(data.getString("created"));

        return bettingHistory;
    }

    /**
     * Keeps the array order, and one bad element makes the whole call fail.
     */
    private static ArrayList<BettingHistory> parseBettingHistoryList(JSONArray data) throws JSONException {
        ArrayList<BettingHistory> bettingHistoryList = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            bettingHistoryList.add(parseBettingHistory(data.getJSONObject(i)));
        }

        return bettingHistoryList;
    }

}
