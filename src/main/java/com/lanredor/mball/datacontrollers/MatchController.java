/*
 * Fetches one match's data on a background thread and turns the JSON reply into a MatchDetails
 * object, which is handed to the caller's Handler as a Message. getMatchDetails owns the thread
 * and the network call. The static parse methods each map one JSON object or array onto an entity,
 * and each list parser loops over its single-item parser. Any missing key throws JSONException,
 * which getMatchDetails turns into one FAIL message, so a SUCCESS message always carries a fully
 * parsed MatchDetails. NewsController and TourController supply the parsers for the news and
 * ranking sections.
 */
package com.lanredor.mball.datacontrollers;

import android.os.Handler;
import android.os.Message;

import com.lanredor.mball.entity.MatchDetails;
import com.lanredor.mball.entity.MatchInfo;
import com.lanredor.mball.entity.MatchRatio;
import com.lanredor.mball.entity.Odd;
import com.lanredor.mball.entity.Report;
import com.lanredor.mball.entity.VsHistory;
import com.lanredor.mball.network.RequestHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchController {

	/**
	 * Returns at once. The result arrives later on the Handler's own thread: what is SUCCESS and
	 * obj is the MatchDetails, or what is FAIL and obj is ErrorCode.MSG_JSON_ERROR. matchId is
	 * appended to the URL as given.
	 */
	public static void getMatchDetails(final Handler handler,
			final String matchId) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				String apiUrl = "http://sportsapi.example/match-m" + matchId;

				String response = RequestHelper.get(apiUrl);
				// When the raw response fails Utils.checkResponse, the thread stops here without
				// parsing or sending anything further from this method.
				if (!Utils.checkResponse(handler, response)) {
					return;
				}

				try {
					JSONObject object = new JSONObject(response);
					// Only the first element of the data array is read; an empty array throws and
					// ends in the FAIL branch.
					JSONObject data = object.getJSONArray("data").getJSONObject(
							0);

					MatchDetails matchDetails = new MatchDetails();

					matchDetails.setMatchInfo(parseMatchInfo(data
							.getJSONObject("info")));

					// The tab array is read by position, so the response must keep that order.
					// Index 0 holds the odds ratios, 1 the news, 2 the standings, head-to-head and
					// form lists, and 3 the match reports.
					matchDetails.setMatchRatios(parseMatchRatioList(data
							.getJSONArray("tab").getJSONObject(0)
							.getJSONArray("list")));

					matchDetails.setReportList(parseReportList(data
							.getJSONArray("tab").getJSONObject(3)
							.getJSONArray("list")));

					matchDetails.setMatchNews(NewsController.parseListNews(data
							.getJSONArray("tab").getJSONObject(1)
							.getJSONArray("list")));

					// Tab 2 nests two lists: element 0 of its list holds the ranking rows, and
					// element 1 (next call) holds the head-to-head rows.
					matchDetails.setRankList(TourController.parseRankList(data
							.getJSONArray("tab").getJSONObject(2)
							.getJSONArray("list").getJSONObject(0)
							.getJSONArray("list")));

					matchDetails.setVsHistoryList(parseVsHistoryList(data
							.getJSONArray("tab").getJSONObject(2)
							.getJSONArray("list").getJSONObject(1)
							.getJSONArray("list")));
					// performance_home and performance_away sit directly on tab 2, beside its list
					// array, not inside it.
					matchDetails.setPerformanceHome(parsePerformanceList(data
							.getJSONArray("tab").getJSONObject(2)
							.getJSONArray("performance_home")));

					matchDetails.setPerformanceAway(parsePerformanceList(data
							.getJSONArray("tab").getJSONObject(2)
							.getJSONArray("performance_away")));

					// sendMessage is called from the worker thread, and the Handler delivers the
					// message on the thread whose Looper it was built with.
					Message msg = new Message();
					msg.what = ErrorCode.SUCCESS;
					msg.obj = matchDetails;

					handler.sendMessage(msg);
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
	 * Copies the info object's fields one to one as strings, including the leg and penalty goal
	 * counts. Each key must be present or JSONException is thrown.
	 */
	public static MatchInfo parseMatchInfo(JSONObject data)
			throws JSONException {
		MatchInfo matchInfo = new MatchInfo();
		matchInfo.setId(data.getString("id"));
		matchInfo.setTeamNameHome(data.getString("team_home_name"));
		matchInfo.setLogoHome(data.getString("logo_home"));
		matchInfo.setGoalHome(data.getString("goal_home"));
		matchInfo.setHomeId(data.getString("home_id"));
		matchInfo.setTeamNameAway(data.getString("team_away_name"));
		matchInfo.setLogoAway(data.getString("logo_away"));
		matchInfo.setGoalAway(data.getString("goal_away"));
		matchInfo.setAwayId(data.getString("away_id"));
		matchInfo.setKickOff(data.getString("kickoff"));
		matchInfo.setTourname(data.getString("tourname"));
		matchInfo.setCurrentMinute(data.getString("current_minute"));
		matchInfo.setStatus(data.getString("status"));

		matchInfo.setGoal_home_leg(data.getString("goal_home_leg"));
		matchInfo.setGoal_away_leg(data.getString("goal_away_leg"));
		matchInfo.setGoal_home_penalty(data.getString("goal_home_penalty"));
		matchInfo.setGoal_away_penalty(data.getString("goal_away_penalty"));

		return matchInfo;
	}

	public static ArrayList<MatchRatio> parseMatchRatioList(JSONArray data)
			throws JSONException {
		ArrayList<MatchRatio> matchRatioList = new ArrayList<MatchRatio>();
		// Elements are parsed in array order, so the list keeps the response's ordering; an empty
		// array yields an empty list.
		for (int i = 0; i < data.length(); i++) {
			matchRatioList.add(parseMatchRatio(data.getJSONObject(i)));
		}
		return matchRatioList;
	}

	public static MatchRatio parseMatchRatio(JSONObject data)
			throws JSONException {
		MatchRatio matchRatio = new MatchRatio();
		matchRatio.setTitle(data.getString("title"));
		matchRatio.setTitleHome(data.getString("title_home"));
		matchRatio.setTitleDraw(data.getString("title_draw"));
		matchRatio.setTitleAway(data.getString("title_away"));
		matchRatio.setStatusDraw(data.getString("status_draw"));
		matchRatio.setType(data.getString("type"));
		// Each ratio carries its own odds array, parsed with parseOddList.
		matchRatio.setOddList(parseOddList(data.getJSONArray("odds")));
		return matchRatio;
	}

	public static ArrayList<Odd> parseOddList(JSONArray data)
			throws JSONException {
		ArrayList<Odd> oddList = new ArrayList<Odd>();
		for (int i = 0; i < data.length(); i++) {
			oddList.add(parseOdd(data.getJSONObject(i)));
		}
		return oddList;
	}

	public static Odd parseOdd(JSONObject data) throws JSONException {
		Odd odd = new Odd();
		odd.setScoreHome(data.getString("score_home"));
		odd.setScoreDraw(data.getString("score_draw"));
		odd.setScoreAway(data.getString("score_away"));
		odd.setHomeId(data.getString("home_id"));
		odd.setAwayId(data.getString("away_id"));
		// draw_id is the only optional key here. When it is absent, setDrawId is skipped and the
		// Odd keeps whatever value it starts with, while every other missing key throws.
		if (data.has("draw_id")) {
			odd.setDrawId(data.getString("draw_id"));
		}
		return odd;
	}

	public static ArrayList<Report> parseReportList(JSONArray data)
			throws JSONException {
		ArrayList<Report> reportList = new ArrayList<Report>();
		for (int i = 0; i < data.length(); i++) {
			reportList.add(parseReport(data.getJSONObject(i)));
		}
		return reportList;
	}

	public static Report parseReport(JSONObject data) throws JSONException {
		Report report = new Report();
		report.setId(data.getString("id"));
		report.setType(data.getString("type"));
		report.setPlayerName(data.getString("player_name"));
		report.setPlayerName2(data.getString("player_name_2"));
		report.setActionTime(data.getString("action_time"));
		report.setScore(data.getString("score"));
		// The livescore field is stored through setHome.
		report.setHome(data.getString("livescore"));
		report.setExtraMin(data.getString("extra_min"));

		return report;
	}

	private static VsHistory parseVsHistory(JSONObject data)
			throws JSONException {
		VsHistory vsHistory = new VsHistory();

		vsHistory.setOrdering(data.getString("ordering"));
		vsHistory.setTourname(data.getString("tourname"));
		vsHistory.setTeam_home_name(data.getString("team_home_name"));
		vsHistory.setLogo_home(data.getString("logo_home"));
		vsHistory.setGoal_home(data.getString("goal_home"));
		vsHistory.setTeam_away_name(data.getString("team_away_name"));
		vsHistory.setLogo_away(data.getString("logo_away"));
		vsHistory.setGoal_away(data.getString("goal_away"));
		vsHistory.setKickoff(data.getString("kickoff"));

		return vsHistory;
	}

	private static ArrayList<VsHistory> parseVsHistoryList(JSONArray data)
			throws JSONException {
		ArrayList<VsHistory> vsHistoryList = new ArrayList<VsHistory>();
		for (int i = 0; i < data.length(); i++) {
			vsHistoryList.add(parseVsHistory(data.getJSONObject(i)));
		}
		return vsHistoryList;
	}

	/**
	 * Flattens a form entry into one string: match_id, a space, then htr. For example, match_id
	 * 120 with htr 2 becomes "120 2".
	 */
	private static String parsePerformance(JSONObject data)
			throws JSONException {
		return data.getString("match_id") + " " + data.getString("htr");
	}

	/**
	 * Returns the entries in response order; getMatchDetails uses it for both the home and the
	 * away list.
	 */
	private static ArrayList<String> parsePerformanceList(JSONArray data)
			throws JSONException {
		ArrayList<String> performanceList = new ArrayList<String>();
		for (int i = 0; i < data.length(); i++) {
			performanceList.add(parsePerformance(data.getJSONObject(i)));
		}
		return performanceList;
	}

}
