/*
 * Maps one match entry of a betting history JSON payload onto a Java object through Jackson. Each
 * private field is bound to a snake_case key, and the same key is repeated on its getter and
 * setter. GetBettingHistoryData collects these objects into its done and doing lists. Keys the
 * class does not know are skipped when reading, and fields that are still null are left out when
 * writing, in the order the property list gives.
 */
package com.lanredor.mball.entity2.betting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * ignoreUnknown lets extra keys in the payload pass instead of failing the read. NON_NULL drops
 * every null field from the written JSON, so anything that reads that output must treat an absent
 * key as null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "season_name",
        "team_home_id",
        "team_home_name",
        "team_home_logo",
        "team_away_id",
        "team_away_name",
        "team_away_logo",
        "match_status",
        "goal_home",
        "goal_home_ht",
        "goal_away",
        "goal_away_ht",
        "kickoff",
        "odd_type",
        "odd_choose",
        "odd_name",
        "odd_score",
        "odd_point",
        "odd_result",
        "odd_point_result",
        "odd_time"
})
public class BettingHistoryMatch {

    // Each key name appears three times, on the field, the getter and the setter. Keep the three
    // identical when renaming: if they differ, Jackson sees separate properties, and the order
    // list above no longer matches.
    @JsonProperty("id")
    private String id;
    @JsonProperty("season_name")
    private String seasonName;
    @JsonProperty("team_home_id")
    private String teamHomeId;
    @JsonProperty("team_home_name")
    private String teamHomeName;
    @JsonProperty("team_home_logo")
    private String teamHomeLogo;
    @JsonProperty("team_away_id")
    private String teamAwayId;
    @JsonProperty("team_away_name")
    private String teamAwayName;
    @JsonProperty("team_away_logo")
    private String teamAwayLogo;
    // Status is free text; nothing here limits it to a fixed set of values.
    @JsonProperty("match_status")
    private String matchStatus;
    // Goals arrive as strings, so a score must be parsed before any arithmetic, and a non-numeric
    // value still reads without error.
    @JsonProperty("goal_home")
    private String goalHome;
    @JsonProperty("goal_home_ht")
    private String goalHomeHt;
    @JsonProperty("goal_away")
    private String goalAway;
    @JsonProperty("goal_away_ht")
    private String goalAwayHt;
    @JsonProperty("kickoff")
    private String kickoff;
    // odd_type, odd_choose, odd_name and odd_score are kept as raw text, and no set of allowed
    // values is enforced on them.
    @JsonProperty("odd_type")
    private String oddType;
    @JsonProperty("odd_choose")
    private String oddChoose;
    @JsonProperty("odd_name")
    private String oddName;
    @JsonProperty("odd_score")
    private String oddScore;
    // odd_point and odd_point_result are the only Integer fields in this class. A JSON number
    // reads directly, and under Jackson's default settings a numeric string such as "50" is
    // coerced to 50. A missing key leaves null, and a non-numeric string fails the whole read.
    @JsonProperty("odd_point")
    private Integer oddPoint;
    @JsonProperty("odd_result")
    private String oddResult;
    // A null here is left out of the written JSON by NON_NULL, while a 0 is still written as 0.
    @JsonProperty("odd_point_result")
    private Integer oddPointResult;
    // Neither odd_time nor kickoff is parsed as a date here, so whatever format the payload uses
    // passes through unchanged.
    @JsonProperty("odd_time")
    private String oddTime;

    // id is a String, so two match ids must be compared with equals, not ==.
    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("season_name")
    public String getSeasonName() {
        return seasonName;
    }

    @JsonProperty("season_name")
    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    @JsonProperty("team_home_id")
    public String getTeamHomeId() {
        return teamHomeId;
    }

    @JsonProperty("team_home_id")
    public void setTeamHomeId(String teamHomeId) {
        this.teamHomeId = teamHomeId;
    }

    @JsonProperty("team_home_name")
    public String getTeamHomeName() {
        return teamHomeName;
    }

    @JsonProperty("team_home_name")
    public void setTeamHomeName(String teamHomeName) {
        this.teamHomeName = teamHomeName;
    }

    @JsonProperty("team_home_logo")
    public String getTeamHomeLogo() {
        return teamHomeLogo;
    }

    @JsonProperty("team_home_logo")
    public void setTeamHomeLogo(String teamHomeLogo) {
        this.teamHomeLogo = teamHomeLogo;
    }

    @JsonProperty("team_away_id")
    public String getTeamAwayId() {
        return teamAwayId;
    }

    @JsonProperty("team_away_id")
    public void setTeamAwayId(String teamAwayId) {
        this.teamAwayId = teamAwayId;
    }

    @JsonProperty("team_away_name")
    public String getTeamAwayName() {
        return teamAwayName;
    }

    @JsonProperty("team_away_name")
    public void setTeamAwayName(String teamAwayName) {
        this.teamAwayName = teamAwayName;
    }

    @JsonProperty("team_away_logo")
    public String getTeamAwayLogo() {
        return teamAwayLogo;
    }

    @JsonProperty("team_away_logo")
    public void setTeamAwayLogo(String teamAwayLogo) {
        this.teamAwayLogo = teamAwayLogo;
    }

    @JsonProperty("match_status")
    public String getMatchStatus() {
        return matchStatus;
    }

    @JsonProperty("match_status")
    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    @JsonProperty("goal_home")
    public String getGoalHome() {
        return goalHome;
    }

    @JsonProperty("goal_home")
    public void setGoalHome(String goalHome) {
        this.goalHome = goalHome;
    }

    @JsonProperty("goal_home_ht")
    public String getGoalHomeHt() {
        return goalHomeHt;
    }

    @JsonProperty("goal_home_ht")
    public void setGoalHomeHt(String goalHomeHt) {
        this.goalHomeHt = goalHomeHt;
    }

    @JsonProperty("goal_away")
    public String getGoalAway() {
        return goalAway;
    }

    @JsonProperty("goal_away")
    public void setGoalAway(String goalAway) {
        this.goalAway = goalAway;
    }

    @JsonProperty("goal_away_ht")
    public String getGoalAwayHt() {
        return goalAwayHt;
    }

    @JsonProperty("goal_away_ht")
    public void setGoalAwayHt(String goalAwayHt) {
        this.goalAwayHt = goalAwayHt;
    }

    @JsonProperty("kickoff")
    public String getKickoff() {
        return kickoff;
    }

    @JsonProperty("kickoff")
    public void setKickoff(String kickoff) {
        this.kickoff = kickoff;
    }

    @JsonProperty("odd_type")
    public String getOddType() {
        return oddType;
    }

    @JsonProperty("odd_type")
    public void setOddType(String oddType) {
        this.oddType = oddType;
    }

    @JsonProperty("odd_choose")
    public String getOddChoose() {
        return oddChoose;
    }

    @JsonProperty("odd_choose")
    public void setOddChoose(String oddChoose) {
        this.oddChoose = oddChoose;
    }

    @JsonProperty("odd_name")
    public String getOddName() {
        return oddName;
    }

    @JsonProperty("odd_name")
    public void setOddName(String oddName) {
        this.oddName = oddName;
    }

    @JsonProperty("odd_score")
    public String getOddScore() {
        return oddScore;
    }

    @JsonProperty("odd_score")
    public void setOddScore(String oddScore) {
        this.oddScore = oddScore;
    }

    // Returns the boxed value. Assigning it straight to an int throws NullPointerException when
    // the key was absent.
    @JsonProperty("odd_point")
    public Integer getOddPoint() {
        return oddPoint;
    }

    @JsonProperty("odd_point")
    public void setOddPoint(Integer oddPoint) {
        this.oddPoint = oddPoint;
    }

    @JsonProperty("odd_result")
    public String getOddResult() {
        return oddResult;
    }

    @JsonProperty("odd_result")
    public void setOddResult(String oddResult) {
        this.oddResult = oddResult;
    }

    // Same null rule as odd_point: check for null before unboxing.
    @JsonProperty("odd_point_result")
    public Integer getOddPointResult() {
        return oddPointResult;
    }

    @JsonProperty("odd_point_result")
    public void setOddPointResult(Integer oddPointResult) {
        this.oddPointResult = oddPointResult;
    }

    @JsonProperty("odd_time")
    public String getOddTime() {
        return oddTime;
    }

    @JsonProperty("odd_time")
    public void setOddTime(String oddTime) {
        this.oddTime = oddTime;
    }

}
