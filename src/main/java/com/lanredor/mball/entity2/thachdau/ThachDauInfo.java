/*
 * Maps one JSON record with match, team, odds and points fields onto a mutable bean that Jackson
 * both reads and writes through its annotated getters and setters. No method does more than store
 * or return a field, so the class keeps no rules of its own, and every check on these values
 * belongs to the code that fills or reads it. Numeric-looking values are split between Integer and
 * String fields exactly as declared, so a caller has to parse or null-check them itself.
 */
package com.lanredor.mball.entity2.thachdau;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * On reading, JSON keys not named in the class are skipped rather than failing the whole parse. On
 * writing, any field that is still null is left out, and the remaining keys come out in the listed
 * order rather than in field order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "home_type",
        "pair_id",
        "pair_name",
        "id",
        "match_id",
        "team_home",
        "team_away",
        "logo_home",
        "logo_away",
        "kickoff",
        "kickoff_time",
        "match_status",
        "odd_choose",
        "odd_score",
        "odd_points",
        "bid_points",
        "odd_type",
        "bettingTXT",
        "created",
        "status",
        "goal_home",
        "goal_away"
})
public class ThachDauInfo {
    // Boxed Integer rather than int, so a record without this key keeps null and the key is then
    // omitted on output. The same holds for every Integer field here.
    @JsonProperty("home_type")
    private Integer homeType;
    @JsonProperty("pair_id")
    private String pairId;
    @JsonProperty("pair_name")
    private String pairName;
    @JsonProperty("id")
    private String id;
    @JsonProperty("match_id")
    private String matchId;
    @JsonProperty("team_home")
    private String teamHome;
    @JsonProperty("team_away")
    private String teamAway;
    @JsonProperty("logo_home")
    private String logoHome;
    @JsonProperty("logo_away")
    private String logoAway;
    // Stored as text, unlike kickoff_time below, which is an Integer. The two are separate keys,
    // and nothing here derives one from the other.
    @JsonProperty("kickoff")
    private String kickoff;
    @JsonProperty("kickoff_time")
    private Integer kickoffTime;
    @JsonProperty("match_status")
    private String matchStatus;
    @JsonProperty("odd_choose")
    private String oddChoose;
    @JsonProperty("odd_score")
    private String oddScore;
    // Points fields are Integer, so a caller doing arithmetic on them must unbox them and will get
    // a NullPointerException when the key was absent.
    @JsonProperty("odd_points")
    private Integer oddPoints;
    @JsonProperty("bid_points")
    private Integer bidPoints;
    @JsonProperty("odd_type")
    private String oddType;
    // Unlike the snake_case keys around it, this key is mixed case, and Jackson matches key names
    // case-sensitively by default, so the spelling must stay exactly bettingTXT.
    @JsonProperty("bettingTXT")
    private String bettingTXT;
    @JsonProperty("created")
    private String created;
    @JsonProperty("status")
    private String status;
    // Goal values are kept as String, so comparing or adding them needs parsing first, and that
    // parsing is left to the caller.
    @JsonProperty("goal_home")
    private String goalHome;
    @JsonProperty("goal_away")
    private String goalAway;

    // The accessor repeats the field's JSON name, so renaming a key means changing the field,
    // getter and setter annotations together so that Jackson still sees one property.
    @JsonProperty("home_type")
    public Integer getHomeType() {
        return homeType;
    }

    // Jackson calls this setter when reading home_type, so a JSON null here stores null rather
    // than keeping a prior value.
    @JsonProperty("home_type")
    public void setHomeType(Integer homeType) {
        this.homeType = homeType;
    }

    @JsonProperty("pair_id")
    public String getPairId() {
        return pairId;
    }

    @JsonProperty("pair_id")
    public void setPairId(String pairId) {
        this.pairId = pairId;
    }

    @JsonProperty("pair_name")
    public String getPairName() {
        return pairName;
    }

    @JsonProperty("pair_name")
    public void setPairName(String pairName) {
        this.pairName = pairName;
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("match_id")
    public String getMatchId() {
        return matchId;
    }

    @JsonProperty("match_id")
    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    @JsonProperty("team_home")
    public String getTeamHome() {
        return teamHome;
    }

    @JsonProperty("team_home")
    public void setTeamHome(String teamHome) {
        this.teamHome = teamHome;
    }

    @JsonProperty("team_away")
    public String getTeamAway() {
        return teamAway;
    }

    @JsonProperty("team_away")
    public void setTeamAway(String teamAway) {
        this.teamAway = teamAway;
    }

    @JsonProperty("logo_home")
    public String getLogoHome() {
        return logoHome;
    }

    @JsonProperty("logo_home")
    public void setLogoHome(String logoHome) {
        this.logoHome = logoHome;
    }

    @JsonProperty("logo_away")
    public String getLogoAway() {
        return logoAway;
    }

    @JsonProperty("logo_away")
    public void setLogoAway(String logoAway) {
        this.logoAway = logoAway;
    }

    @JsonProperty("kickoff")
    public String getKickoff() {
        return kickoff;
    }

    @JsonProperty("kickoff")
    public void setKickoff(String kickoff) {
        this.kickoff = kickoff;
    }

    // Returns null, not zero, when kickoff_time was missing from the input.
    @JsonProperty("kickoff_time")
    public Integer getKickoffTime() {
        return kickoffTime;
    }

    @JsonProperty("kickoff_time")
    public void setKickoffTime(Integer kickoffTime) {
        this.kickoffTime = kickoffTime;
    }

    @JsonProperty("match_status")
    public String getMatchStatus() {
        return matchStatus;
    }

    @JsonProperty("match_status")
    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    @JsonProperty("odd_choose")
    public String getOddChoose() {
        return oddChoose;
    }

    @JsonProperty("odd_choose")
    public void setOddChoose(String oddChoose) {
        this.oddChoose = oddChoose;
    }

    @JsonProperty("odd_score")
    public String getOddScore() {
        return oddScore;
    }

    @JsonProperty("odd_score")
    public void setOddScore(String oddScore) {
        this.oddScore = oddScore;
    }

    @JsonProperty("odd_points")
    public Integer getOddPoints() {
        return oddPoints;
    }

    @JsonProperty("odd_points")
    public void setOddPoints(Integer oddPoints) {
        this.oddPoints = oddPoints;
    }

    @JsonProperty("bid_points")
    public Integer getBidPoints() {
        return bidPoints;
    }

    @JsonProperty("bid_points")
    public void setBidPoints(Integer bidPoints) {
        this.bidPoints = bidPoints;
    }

    @JsonProperty("odd_type")
    public String getOddType() {
        return oddType;
    }

    @JsonProperty("odd_type")
    public void setOddType(String oddType) {
        this.oddType = oddType;
    }

    @JsonProperty("bettingTXT")
    public String getBettingTXT() {
        return bettingTXT;
    }

    @JsonProperty("bettingTXT")
    public void setBettingTXT(String bettingTXT) {
        this.bettingTXT = bettingTXT;
    }

    @JsonProperty("created")
    public String getCreated() {
        return created;
    }

    @JsonProperty("created")
    public void setCreated(String created) {
        this.created = created;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    // status is a free String with no check, so any text from the input or from a caller is stored
    // unchanged.
    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    @JsonProperty("goal_home")
    public String getGoalHome() {
        return goalHome;
    }

    @JsonProperty("goal_home")
    public void setGoalHome(String goalHome) {
        this.goalHome = goalHome;
    }

    @JsonProperty("goal_away")
    public String getGoalAway() {
        return goalAway;
    }

    // Like the other setters, this one accepts null, which makes goal_away drop out of the next
    // serialized output.
    @JsonProperty("goal_away")
    public void setGoalAway(String goalAway) {
        this.goalAway = goalAway;
    }

}
