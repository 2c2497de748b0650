/*
 * Fetches reward data from the remote API on background threads, turns the JSON into entity
 * objects and reports the outcome to the caller's Handler as a Message. Each public method starts
 * its own thread, does a blocking GET through RequestHelper, lets Utils.checkResponse decide
 * whether to go on, then hands the top-level JSON to private parse helpers that build one entity
 * per JSON object and one ArrayList per JSON array. On success the Message carries
 * ErrorCode.SUCCESS and the parsed result in obj. If any parsing step throws, the whole request is
 * reported as a JSON failure, so no partial result is delivered.
 */
package com.lanredor.mball.datacontrollers;

import android.os.Handler;
import android.os.Message;

import com.lanredor.mball.entity.PlayerReward;
import com.lanredor.mball.entity.Reward;
import com.lanredor.mball.entity.Reward2;
import com.lanredor.mball.entity.RewardDetails;
import com.lanredor.mball.entity.RewardInfo;
import com.lanredor.mball.entity.RewardPlayer;
import com.lanredor.mball.entity.RewardRule;
import com.lanredor.mball.entity.User;
import com.lanredor.mball.network.RequestHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardController {

	/**
	 * Loads the flat reward list. The Handler receives an ArrayList of Reward in the same order as
	 * the "data" array, or a FAIL message carrying ErrorCode.MSG_JSON_ERROR.
	 */
	public static void getListReward(final Handler handler) {
		Thread requestThread = new Thread(new Runnable() {

			@Override
			public void run() {
				String apiUrl = "http://api.sportsapp.example/reward/index.html";
				String response = RequestHelper.get(apiUrl);
				// Parsing runs only when checkResponse returns true; otherwise this thread sends
				// nothing further.
				if (Utils.checkResponse(handler, response)) {
					try {
						JSONArray data = new JSONObject(response)
								.getJSONArray("data");
						ArrayList<Reward> rewardList = parseRewardList(data);
						Message msg = new Message();
						msg.what = ErrorCode.SUCCESS;
						msg.obj = rewardList;
						// The request runs on a worker thread, so the result reaches the UI
						// through the Handler, which delivers it on the thread its Looper belongs
						// to.
						handler.sendMessage(msg);
					} catch (Exception e) {
						// This catches any exception from parsing, including a single missing key
						// in one element, so one malformed entry fails the whole list.
						e.printStackTrace();
						Message msg = new Message();
						msg.what = ErrorCode.FAIL;
						msg.obj = ErrorCode.MSG_JSON_ERROR;
						handler.sendMessage(msg);
					}
				}
			}
		});
		requestThread.start();
	}

	private static ArrayList<Reward> parseRewardList(JSONArray data) throws JSONException {
		ArrayList<Reward> rewardList = new ArrayList<Reward>();
		for(int i = 0; i < data.length(); i++) {
			rewardList.add(parseReward(data.getJSONObject(i)));
		}
		return rewardList;
	}

	/**
	 * Every key is read with getString, so each is required; a missing key throws JSONException
	 * and aborts the enclosing request.
	 */
	private static Reward parseReward(JSONObject data) throws JSONException {
		Reward reward = new Reward();
		reward.setId(data.getString("id"));
		reward.setTitle(data.getString("title"));
		reward.setImgReward(data.getString("img"));
		reward.setType(data.getString("type"));
		reward.setNum(data.getString("num"));
		reward.setMatchId(data.getString("match_id"));
		reward.setLogoHome(data.getString("logo_home"));
		reward.setLogoAway(data.getString("logo_away"));
		reward.setKickOff(data.getString("kickoff"));
		return reward;
	}

	/**
	 * Builds a RewardDetails from one response: header info, the expert and richman rankings,
	 * their rule texts and, when present, the current user's own entry in each ranking.
	 */
	public static void getRewardDetails(final Handler handler, final String rewardId) {
		Thread requestThread = new Thread(new Runnable() {

			@Override
			public void run() {
				String apiUrl = "https://api.sportsapp.example/view-rvid" + rewardId + "?";
				// User and session parameters are added only when a User instance exists, so an
				// anonymous request gets the bare URL.
				if(User.getInstance() != null) {
					apiUrl += "&user_id=" + User.getInstance().getUserId() + "&session_id=" + User.getInstance().getSession();
				}
				String response = RequestHelper.get(apiUrl);
				if (Utils.checkResponse(handler, response)) {
					try {
						JSONObject data = new JSONObject(response)
								.getJSONObject("data");
						RewardDetails rewardDetails = new RewardDetails();
						rewardDetails.setRewardInfo(parseRewardInfo(data.getJSONObject("inforeward")));
						// Expert
						rewardDetails.setExpertList(parseRewardPlayerList(
								data.getJSONObject("expert").getJSONArray("list")));
						// Richman
						rewardDetails.setRichmanList(parseRewardPlayerList(
								data.getJSONObject("richman").getJSONArray("list")));
						// Rule
						rewardDetails.setExpertRules(parseRewardRuleList(
								data.getJSONObject("rules").getJSONArray("experttxt")));
						// The "rules" object holds both rule arrays, so it is looked up twice,
						// once for each array.
						rewardDetails.setRichmanRules(parseRewardRuleList(
								data.getJSONObject("rules").getJSONArray("richmantxt")));
						
						// Get user info
						JSONArray expertMeArr = data.getJSONObject("expert").getJSONArray("userinfo");
						// Only the first "userinfo" entry is used. It is flagged with setMe(true)
						// and appended after the ranked players, so it is always the last item of
						// its list, e.g. a 10-player ranking becomes 11 items.
						if(expertMeArr.length() > 0) {
							JSONObject expertMe = expertMeArr.getJSONObject(0);
							RewardPlayer me = parseRewardPlayer(expertMe);
							me.setMe(true);
							rewardDetails.getExpertList().add(me);
						}
						JSONArray richmanMeArr = data.getJSONObject("richman").getJSONArray("userinfo");
						if(richmanMeArr.length() > 0) {
							JSONObject richmanMe = richmanMeArr.getJSONObject(0);
							RewardPlayer me = parseRewardPlayer(richmanMe);
							me.setMe(true);
							rewardDetails.getRichmanList().add(me);
						}
						
						Message msg = new Message();
						msg.what = ErrorCode.SUCCESS;
						msg.obj = rewardDetails;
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
		});
		requestThread.start();
	}

	private static RewardInfo parseRewardInfo(JSONObject data) throws JSONException {
		RewardInfo rewardInfo = new RewardInfo();
		rewardInfo.setTitle(data.getString("title"));
		rewardInfo.setType(data.getString("type"));
		rewardInfo.setTeam_home(data.getString("team_home"));
		rewardInfo.setLogo_home(data.getString("logo_home"));
		rewardInfo.setTeam_away(data.getString("team_away"));
		rewardInfo.setLogo_away(data.getString("logo_away"));
		rewardInfo.setStart(data.getString("start"));
		rewardInfo.setEnd(data.getString("end"));
		rewardInfo.setUrl(data.getString("url"));
		rewardInfo.setMatchId(data.getString("match_id"));
		return rewardInfo;
	}

	/**
	 * Seven keys are required. total_score, total_win and points are optional, so one parser
	 * serves both the expert and the richman lists even when their objects carry different score
	 * fields.
	 */
	private static RewardPlayer parseRewardPlayer(JSONObject data) throws JSONException {
		RewardPlayer rewardPlayer = new RewardPlayer();
		rewardPlayer.setTt(data.getString("tt"));
		rewardPlayer.setUsername(data.getString("username"));
		rewardPlayer.setAvatar(data.getString("avatar"));
		rewardPlayer.setImg(data.getString("img"));
		rewardPlayer.setMatchId(data.getString("match_id"));
		rewardPlayer.setCreated(data.getString("created"));
		rewardPlayer.setAccountId(data.getString("account_id"));
		if(data.has("total_score")) {
			rewardPlayer.setTotalScore(data.getString("total_score"));
		}
		if(data.has("total_win")) {
			// total_odd is read only alongside total_win and is then required: an object with
			// total_win but no total_odd throws and fails the whole details request.
			rewardPlayer.setTotalWin(data.getString("total_win"));
			rewardPlayer.setTotalOdd(data.getString("total_odd"));
		}
		if(data.has("points")) {
			rewardPlayer.setPoints(data.getString("points"));
		}
		return rewardPlayer;
	}

	private static ArrayList<RewardPlayer> parseRewardPlayerList(JSONArray data) throws JSONException {
		ArrayList<RewardPlayer> rewardPlayerList = new ArrayList<RewardPlayer>();
		for(int i = 0; i < data.length(); i++) {
			rewardPlayerList.add(parseRewardPlayer(data.getJSONObject(i)));
		}
		return rewardPlayerList;
	}

	/**
	 * Both "id" and "name" are required; rule lists keep the server's order.
	 */
	private static RewardRule parseRewardRule(JSONObject data) throws JSONException {
		RewardRule rewardRule = new RewardRule();
		rewardRule.setId(data.getString("id"));
		rewardRule.setName(data.getString("name"));
		return rewardRule;
	}

	private static ArrayList<RewardRule> parseRewardRuleList(JSONArray data) throws JSONException {
		ArrayList<RewardRule> rewardRuleList = new ArrayList<RewardRule>();
		for(int i = 0; i < data.length(); i++) {
			rewardRuleList.add(parseRewardRule(data.getJSONObject(i)));
		}
		return rewardRuleList;
	}

	/**
	 * Loads rewards split into two groups. The Handler receives a HashMap with the keys "playing"
	 * and "played", each mapped to a list of Reward2.
	 */
	public static void getReward(final Handler handler) {
		Thread requestThread = new Thread(new Runnable() {

			@Override
			public void run() {
				String apiUrl = "http://api.sportsapp.example/reward/index.html?test=1";
				String response = RequestHelper.get(apiUrl);
				if (Utils.checkResponse(handler, response)) {
					try {
						JSONArray data = new JSONObject(response).getJSONArray("data");
						// The groups are taken by position, not by name: data[0] is treated as
						// playing and data[1] as played. A "data" array with fewer than two
						// entries throws and yields the JSON error message.
						ArrayList<Reward2> playingReward = parseReward2List(data.getJSONObject(0).getJSONArray("list"));
						ArrayList<Reward2> playedReward = parseReward2List(data.getJSONObject(1).getJSONArray("list"));
						HashMap<String, ArrayList<Reward2>> hashMap = new HashMap<String, ArrayList<Reward2>>();
						hashMap.put("playing", playingReward);
						hashMap.put("played", playedReward);
						Message msg = new Message();
						msg.what = ErrorCode.SUCCESS;
						msg.obj = hashMap;
						handler.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
						// Unlike the other methods, the failure Message here comes from
						// Utils.getJSONErrorMessage instead of being built inline.
						handler.sendMessage(Utils.getJSONErrorMessage());
					}
				}
			}
		});
		requestThread.start();
	}

	/**
	 * The presence of "time_play" picks which fields are read. With it, only the play time is set.
	 * Without it, total_player, goal_home, goal_away and the nested "user_pros" object are all
	 * required.
	 */
	private static Reward2 parseReward2(JSONObject data) throws JSONException {
		Reward2 reward2 = new Reward2();
		reward2.setId(data.getString("id"));
		reward2.setTitle(data.getString("title"));
		reward2.setImg(data.getString("img"));
		reward2.setType(data.getString("type"));
		reward2.setNum(data.getString("num"));
		reward2.setMatchId(data.getString("match_id"));
		reward2.setLogoHome(data.getString("logo_home"));
		reward2.setTeamHome(data.getString("team_home"));
		reward2.setLogoAway(data.getString("logo_away"));
		reward2.setTeamAway(data.getString("team_away"));
		reward2.setKickOff(data.getString("kickoff"));
		reward2.setTxtStadium(data.getString("txtstadium"));
		reward2.setWeekdays(data.getString("weekdays"));
		reward2.setM(data.getString("m"));
		reward2.setD(data.getString("d"));
		// Example: an item with time_play gets TimePlay set while TotalPlayer, PlayerPro and the
		// goals stay unset; an item without time_play but also without user_pros throws.
		if(data.has("time_play")) {
			reward2.setTimePlay(data.getString("time_play"));
		} else {
			reward2.setTotalPlayer(data.getString("total_player"));
			reward2.setPlayerPro(parsePlayerReward(data.getJSONObject("user_pros")));
			reward2.setGoalHome(data.getString("goal_home"));
			reward2.setGoalAway(data.getString("goal_away"));
		}
		return reward2;
	}

	/**
	 * Reads the "user_pros" object nested in a Reward2 item; title, username and avatar are all
	 * required.
	 */
	private static PlayerReward parsePlayerReward(JSONObject data) throws JSONException {
		PlayerReward playerReward = new PlayerReward();
		playerReward.setTitle(data.getString("title"));
		playerReward.setUsername(data.getString("username"));
		playerReward.setAvatar(data.getString("avatar"));
		return playerReward;
	}

	private static ArrayList<Reward2> parseReward2List(JSONArray data) throws JSONException {
		ArrayList<Reward2> reward2List = new ArrayList<Reward2>();
		for(int i = 0; i < data.length(); i++) {
			reward2List.add(parseReward2(data.getJSONObject(i)));
		}
		return reward2List;
	}

}
