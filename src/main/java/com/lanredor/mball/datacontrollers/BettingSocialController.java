/*
 * Loads one page of bets placed by other users on a background thread and reports back through a
 * Handler. getList fetches the page, checks it with Utils.checkResponse, and parses the top-level
 * data array into BettingSocial entries. It then sends SUCCESS with the list, or FAIL with the
 * JSON error text when parsing throws. The entries carry the same match and odd fields as
 * BettingController.parseForecast, plus username and avatar.
 */
package com.lanredor.mball.datacontrollers;

import android.os.Handler;
import android.os.Message;

import com.lanredor.mball.entity.BettingSocial;
import com.lanredor.mball.network.RequestHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BettingSocialController {
	/**
	 * pageNumber is concatenated into the query as given, and no user or session is sent.
	 */
	public static void getList(final Handler handler, final int pageNumber) {
		new Thread(new Runnable() {
			public void run() {
                String apiUrl = "https://api.example/account/SocialBetting?page=" + pageNumber;
                String response = RequestHelper.get(apiUrl);
                // When the check fails, this method sends no message itself.
                if (Utils.checkResponse(handler, response)) {
                    try {
                        // Here data is an array directly at the top level, not an object as in
                        // BettingController.
                        JSONArray data = new JSONObject(response).getJSONArray("data");

                        ArrayList<BettingSocial> bettingSocialList = parseBettingSocialList(data);

                        Message msg = new Message();
                        msg.what = ErrorCode.SUCCESS;
                        msg.obj = bettingSocialList;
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
     * All twenty-two keys are required, and unlike parseForecast there are no optional result
     * fields, so a missing key fails the whole page.
     */
    public static BettingSocial parseBettingSocial(JSONObject data) throws JSONException {
        BettingSocial bettingSocial = new BettingSocial();
        bettingSocial.setId(data.getString("id"));
        bettingSocial.setSeasonName(data.getString("season_name"));
        bettingSocial.setTeamHomeId(data.getString("team_home_id"));
        bettingSocial.setTeamHomeName(data.getString("team_home_name"));
        bettingSocial.setTeamHomeLogo(data.getString("team_home_logo"));
        bettingSocial.setTeamAwayId(data.getString("team_away_id"));
        bettingSocial.setTeamAwayName(data.getString("team_away_name"));
        bettingSocial.setTeamAwayLogo(data.getString("team_away_logo"));
        bettingSocial.setMatchStatus(data.getString("match_status"));
        bettingSocial.setGoalHome(data.getString("goal_home"));
        bettingSocial.setGoalHomeHt(data.getString("goal_home_ht"));
        bettingSocial.setGoalAway(data.getString("goal_away"));
        bettingSocial.setGoalAwayHt(data.getString("goal_away_ht"));
        bettingSocial.setKickOff(data.getString("kickoff"));
        bettingSocial.setOddType(data.getString("odd_type"));
        bettingSocial.setOddChoose(data.getString("odd_choose"));
        bettingSocial.setOddName(data.getString("odd_name"));
        bettingSocial.setOddScore(data.getString("odd_score"));
        // getInt accepts a number or a numeric string and throws for anything else.
        bettingSocial.setOddPoint(data.getInt("odd_point"));
        bettingSocial.setOddTime(data.getString("odd_time"));
        bettingSocial.setUsername(data.getString("username"));
        bettingSocial.setAvatar(data.getString("avatar"));

        return bettingSocial;
    }

    /**
     * Keeps the array order, and the first bad element aborts the list.
     */
    public static ArrayList<BettingSocial> parseBettingSocialList(JSONArray data) throws JSONException {
        ArrayList<BettingSocial> bettingSocialList = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            bettingSocialList.add(parseBettingSocial(data.getJSONObject(i)));
        }

        return bettingSocialList;
    }
}
