/*
 * Describes one match as read from JSON: its id, each side's id, name, logo and goals, leg and
 * penalty goals, the tournament name, kickoff, current minute and status. Every value is held as a
 * String, including the numeric-looking ones, so callers parse what they need. The private fields
 * are reached through getter and setter pairs that repeat each field's JSON key. Serializable lets
 * the whole object go through Java serialization, since every field is a String.
 */
package com.lanredor.mball.entity2.match;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

/**
 * With ignoreUnknown, extra keys in the feed are skipped instead of failing the read; with
 * NON_NULL, writing a match whose penalty fields are null leaves out goal_home_penalty and
 * goal_away_penalty entirely instead of emitting null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "team_home_name",
        "logo_home",
        "goal_home",
        "home_id",
        "team_away_name",
        "logo_away",
        "goal_away",
        "goal_home_leg",
        "goal_away_leg",
        "goal_home_penalty",
        "goal_away_penalty",
        "away_id",
        "tourname",
        "kickoff",
        "current_minute",
        "status"
})
public class MatchInfo implements Serializable {

    // The id is a string, so ids compare by text with equals and not by numeric value: "07" and
    // "7" are different ids.
    @JsonProperty("id")
    private String id;
    @JsonProperty("team_home_name")
    private String teamHomeName;
    @JsonProperty("logo_home")
    private String logoHome;
    // Goal counts stay as text, so comparing them as strings is lexical: "10".compareTo("9") is
    // negative and puts 10 before 9. Parse to a number before ordering or summing.
    @JsonProperty("goal_home")
    private String goalHome;
    // home_id and away_id are kept apart from the team names, so a side can be identified without
    // relying on its display name.
    @JsonProperty("home_id")
    private String homeId;
    @JsonProperty("team_away_name")
    private String teamAwayName;
    @JsonProperty("logo_away")
    private String logoAway;
    @JsonProperty("goal_away")
    private String goalAway;
    // Leg and penalty goals sit in their own fields beside goal_home and goal_away. Nothing here
    // adds them together, so any combined total is left to the caller.
    @JsonProperty("goal_home_leg")
    private String goalHomeLeg;
    @JsonProperty("goal_away_leg")
    private String goalAwayLeg;
    @JsonProperty("goal_home_penalty")
    private String goalHomePenalty;
    @JsonProperty("goal_away_penalty")
    private String goalAwayPenalty;
    @JsonProperty("away_id")
    private String awayId;
    @JsonProperty("tourname")
    private String tourname;
    // kickoff and current_minute are unparsed strings; no format or time zone is applied to them
    // here.
    @JsonProperty("kickoff")
    private String kickoff;
    @JsonProperty("current_minute")
    private String currentMinute;
    // status is free text with no enum or range check here, so any value the server sends is
    // stored as is.
    @JsonProperty("status")
    private String status;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("team_home_name")
    public String getTeamHomeName() {
        return teamHomeName;
    }

    @JsonProperty("team_home_name")
    public void setTeamHomeName(String teamHomeName) {
        this.teamHomeName = teamHomeName;
    }

    @JsonProperty("logo_home")
    public String getLogoHome() {
        return logoHome;
    }

    @JsonProperty("logo_home")
    public void setLogoHome(String logoHome) {
        this.logoHome = logoHome;
    }

    @JsonProperty("goal_home")
    public String getGoalHome() {
        return goalHome;
    }

    @JsonProperty("goal_home")
    public void setGoalHome(String goalHome) {
        this.goalHome = goalHome;
    }

    @JsonProperty("home_id")
    public String getHomeId() {
        return homeId;
    }

    @JsonProperty("home_id")
    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    @JsonProperty("team_away_name")
    public String getTeamAwayName() {
        return teamAwayName;
    }

    @JsonProperty("team_away_name")
    public void setTeamAwayName(String teamAwayName) {
        this.teamAwayName = teamAwayName;
    }

    @JsonProperty("logo_away")
    public String getLogoAway() {
        return logoAway;
    }

    @JsonProperty("logo_away")
    public void setLogoAway(String logoAway) {
        this.logoAway = logoAway;
    }

    @JsonProperty("goal_away")
    public String getGoalAway() {
        return goalAway;
    }

    @JsonProperty("goal_away")
    public void setGoalAway(String goalAway) {
        this.goalAway = goalAway;
    }

    @JsonProperty("goal_home_leg")
    public String getGoalHomeLeg() {
        return goalHomeLeg;
    }

    @JsonProperty("goal_home_leg")
    public void setGoalHomeLeg(String goalHomeLeg) {
        this.goalHomeLeg = goalHomeLeg;
    }

    @JsonProperty("goal_away_leg")
    public String getGoalAwayLeg() {
        return goalAwayLeg;
    }

    @JsonProperty("goal_away_leg")
    public void setGoalAwayLeg(String goalAwayLeg) {
        this.goalAwayLeg = goalAwayLeg;
    }

    @JsonProperty("goal_home_penalty")
    public String getGoalHomePenalty() {
        return goalHomePenalty;
    }

    @JsonProperty("goal_home_penalty")
    public void setGoalHomePenalty(String goalHomePenalty) {
        this.goalHomePenalty = goalHomePenalty;
    }

    @JsonProperty("goal_away_penalty")
    public String getGoalAwayPenalty() {
        return goalAwayPenalty;
    }

    @JsonProperty("goal_away_penalty")
    public void setGoalAwayPenalty(String goalAwayPenalty) {
        this.goalAwayPenalty = goalAwayPenalty;
    }

    @JsonProperty("away_id")
    public String getAwayId() {
        return awayId;
    }

    @JsonProperty("away_id")
    public void setAwayId(String awayId) {
        this.awayId = awayId;
    }

    @JsonProperty("tourname")
    public String getTourname() {
        return tourname;
    }

    @JsonProperty("tourname")
    public void setTourname(String tourname) {
        this.tourname = tourname;
    }

    @JsonProperty("kickoff")
    public String getKickoff() {
        return kickoff;
    }

    @JsonProperty("kickoff")
    public void setKickoff(String kickoff) {
        this.kickoff = kickoff;
    }

    @JsonProperty("current_minute")
    public String getCurrentMinute() {
        return currentMinute;
    }

    @JsonProperty("current_minute")
    public void setCurrentMinute(String currentMinute) {
        this.currentMinute = currentMinute;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }
}
