/*
 * Fetches one team's page from the API on a background thread and delivers a filled TeamDetails,
 * or a JSON failure, to the caller's Handler. The response is read by position: the first element
 * of "data" holds the team, and its "tab" array carries the schedule at index 0, an info object at
 * index 1 and news at index 2. The news list is parsed by NewsController.parseListNews. The
 * remaining sections are parsed by private helpers that map each JSON object to an entity or to a
 * display string. Any missing key or index throws, and the whole request is then reported as a
 * failure.
 */
package com.lanredor.mball.datacontrollers;

import android.os.Handler;
import android.os.Message;

import com.lanredor.mball.entity.MatchNext;
import com.lanredor.mball.entity.TeamDetails;
import com.lanredor.mball.entity.TeamSchedule;
import com.lanredor.mball.entity.TopPlayer;
import com.lanredor.mball.network.RequestHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamController {

	/**
	 * On success the Message has what = ErrorCode.SUCCESS and obj = the TeamDetails; on a parse
	 * error it has FAIL and ErrorCode.MSG_JSON_ERROR.
	 */
	public static void getTeamDetails(final Handler handler, final String teamId) {
		Thread requestThread = new Thread(new Runnable() {

			@Override
			public void run() {
				String apiUrl = "http://api.sportsapp.example/xxx-teid" + teamId;
				String response = RequestHelper.get(apiUrl);
				if (Utils.checkResponse(handler, response)) {
					try {
						// Only the first element of "data" is read; any further elements are
						// ignored.
						JSONObject data = new JSONObject(response)
								.getJSONArray("data").getJSONObject(0);
						TeamDetails teamDetails = new TeamDetails();
						teamDetails.setTitle(data.getString("title"));
						teamDetails.setLogo(data.getString("logo"));
						teamDetails.setFans(data.getString("fans"));
						teamDetails.setId(data.getString("id"));
						// The tab indices are fixed: 0 is the schedule list, 2 is the news list
						// and 1 is the info section, so reordering the tabs on the server would
						// mis-parse or throw.
						teamDetails.setTeamScheduleList(parseTeamScheduleList(data.getJSONArray("tab")
								.getJSONObject(0).getJSONArray("list")));
						teamDetails.setNewsList(NewsController.parseListNews(data.getJSONArray("tab")
								.getJSONObject(2).getJSONArray("list")));
						// In tab 1, "list" is an object rather than an array, and it holds the
						// named sub-sections read below.
						JSONObject tabInfo = data.getJSONArray("tab").getJSONObject(1)
								.getJSONObject("list");
						teamDetails.setNextMatches(parseMatchNextList(tabInfo.getJSONObject("next_match")
								.getJSONArray("list")));
						teamDetails.setRecentPerformances(parseRecentPerformanceList(tabInfo.getJSONObject("recent_performance")
								.getJSONArray("list")));
						// The "tour_name" object supplies both the tournament title and the score
						// table list.
						teamDetails.setTour_name(tabInfo.getJSONObject("tour_name").getString("title"));
						teamDetails.setScores(parseScoreList(tabInfo.getJSONObject("tour_name")
								.getJSONArray("list")));
						teamDetails.setTopPlayers(parseTopPlayerList(tabInfo.getJSONObject("player_feature")
								.getJSONArray("list")));
						
						Message msg = new Message();
						msg.what = ErrorCode.SUCCESS;
						msg.obj = teamDetails;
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

	/**
	 * The result keeps the server's order, one TeamSchedule per element, and every field is
	 * required.
	 */
	private static ArrayList<TeamSchedule> parseTeamScheduleList(JSONArray data) throws JSONException {
		ArrayList<TeamSchedule> teamScheduleList = new ArrayList<TeamSchedule>();
		for(int i = 0; i < data.length(); i++) {
			teamScheduleList.add(parseTeamSchedule(data.getJSONObject(i)));
		}
		return teamScheduleList;
	}

	private static TeamSchedule parseTeamSchedule(JSONObject data) throws JSONException {
		TeamSchedule teamSchedule = new TeamSchedule();
		teamSchedule.setId(data.getString("id"));
		teamSchedule.setTeamName(data.getString("team_name"));
		teamSchedule.setLogo(data.getString("logo"));
		teamSchedule.setKickOff(data.getString("kickoff"));
		teamSchedule.setStatdium(data.getString("stadium"));
		teamSchedule.setTourname(data.getString("tourname"));
		teamSchedule.setStatus(data.getString("status"));
		teamSchedule.setScore(data.getString("score"));
		return teamSchedule;
	}

	private static MatchNext parseMatchNext(JSONObject data) throws JSONException {
		MatchNext matchNext = new MatchNext();
		matchNext.setId(data.getString("id"));
		matchNext.setTeamName(data.getString("team_name"));
		matchNext.setLogo(data.getString("logo"));
		matchNext.setKickOff(data.getString("kickoff"));
		matchNext.setStadium(data.getString("stadium"));
		matchNext.setTourname(data.getString("tourname"));
		matchNext.setTeamId(data.getString("team_id"));
		return matchNext;
	}

	private static ArrayList<MatchNext> parseMatchNextList(JSONArray data) throws JSONException {
		ArrayList<MatchNext> matchNextList = new ArrayList<MatchNext>();
		for(int i = 0; i < data.length(); i++) {
			matchNextList.add(parseMatchNext(data.getJSONObject(i)));
		}
		return matchNextList;
	}

	/**
	 * Joins two fields with a single space, e.g. htr "W" and match_id "123" give "W 123", so
	 * callers must split the string to recover the parts.
	 */
	private static String parseRecentPerformance(JSONObject data) throws JSONException {
		return data.getString("htr") + " " + data.getString("match_id");
	}

	private static ArrayList<String> parseRecentPerformanceList(JSONArray data) throws JSONException {
		ArrayList<String> recentPerformanceList = new ArrayList<String>();
		for(int i = 0; i < data.length(); i++) {
			recentPerformanceList.add(parseRecentPerformance(data.getJSONObject(i)));
		}
		return recentPerformanceList;
	}

	/**
	 * Joins the points and the title with a space, e.g. pts "10" and title "Arsenal" give "10
	 * Arsenal".
	 */
	private static String parseScore(JSONObject data) throws JSONException {
		return data.getString("pts") + " " + data.getString("title");
	}

	private static ArrayList<String> parseScoreList(JSONArray data) throws JSONException {
		ArrayList<String> scoreList = new ArrayList<String>();
		for(int i = 0; i < data.length(); i++) {
			scoreList.add(parseScore(data.getJSONObject(i)));
		}
		return scoreList;
	}

	/**
	 * All five keys are required; a missing one throws and fails the whole team request.
	 */
	private static TopPlayer parseTopPlayer(JSONObject data) throws JSONException {
		TopPlayer topPlayer = new TopPlayer();
		topPlayer.setAvatar(data.getString("avatar"));
		topPlayer.setPlayername(data.getString("playername"));
		topPlayer.setTitle(data.getString("title"));
		topPlayer.setIcon(data.getString("icon"));
		topPlayer.setTotal(data.getString("total"));
		return topPlayer;
	}

	private static ArrayList<TopPlayer> parseTopPlayerList(JSONArray data) throws JSONException {
		ArrayList<TopPlayer> topPlayerList = new ArrayList<TopPlayer>();
		for(int i = 0; i < data.length(); i++) {
			topPlayerList.add(parseTopPlayer(data.getJSONObject(i)));
		}
		return topPlayerList;
	}

}
