/*
 * Describes one record between two accounts, with one side in the account_ fields and the other in
 * the received_ fields. It is tied to a match through teams, logos, kickoff, match status and
 * goals, and also holds the chosen odd, its points and a bid. Each JSON key binds through a
 * private field plus a getter and setter that repeat the same @JsonProperty name, so the key, not
 * the Java name, defines the format. Unknown keys are skipped on input and null properties omitted
 * on output, and GetThachDauData holds these records in its list.
 */
package com.lanredor.mball.entity2.thachdau;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * This order fixes the key order on output only; changing it does not affect parsing.
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "account_id",
        "account_name",
        "account_avatar",
        "received_id",
        "received_name",
        "received_avatar",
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
        "odd_type_name",
        "bettingTXT",
        "created",
        "status",
        "goal_home",
        "goal_away"
})
public class ThachDau {
    // Ids are strings, so compare them with equals rather than ==.
    @JsonProperty("account_id")
    private String accountId;
    @JsonProperty("account_name")
    private String accountName;
    @JsonProperty("account_avatar")
    private String accountAvatar;
    @JsonProperty("received_id")
    private String receivedId;
    @JsonProperty("received_name")
    private String receivedName;
    @JsonProperty("received_avatar")
    private String receivedAvatar;
    // id is the record's own key and is kept separate from match_id.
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
    // kickoff is a string and kickoff_time an Integer, read from separate keys. Neither is derived
    // from the other, so each comes from the JSON on its own.
    @JsonProperty("kickoff")
    private String kickoff;
    // Like every Integer field here, this stays null when its key is absent, and unboxing it into
    // an int then throws a NullPointerException.
    @JsonProperty("kickoff_time")
    private Integer kickoffTime;
    // match_status and status are different keys with different fields, and nothing here links
    // them.
    @JsonProperty("match_status")
    private String matchStatus;
    @JsonProperty("odd_choose")
    private String oddChoose;
    @JsonProperty("odd_score")
    private String oddScore;
    // odd_points and bid_points are independent Integer values, and nothing in this class compares
    // them.
    @JsonProperty("odd_points")
    private Integer oddPoints;
    @JsonProperty("bid_points")
    private Integer bidPoints;
    @JsonProperty("odd_type")
    private String oddType;
    // odd_type_name is its own key beside odd_type; neither is computed from the other.
    @JsonProperty("odd_type_name")
    private String oddTypeName;
    // This key keeps its camel-case spelling, unlike the snake_case keys around it.
    @JsonProperty("bettingTXT")
    private String bettingTXT;
    @JsonProperty("created")
    private String created;
    @JsonProperty("status")
    private String status;
    // Goals are strings: parse them before comparing scores, and expect null when the key is
    // missing.
    @JsonProperty("goal_home")
    private String goalHome;
    @JsonProperty("goal_away")
    private String goalAway;

    // Each accessor pair repeats its field's @JsonProperty name. When changing a key, change all
    // three annotations together so they keep naming the same property.
    @JsonProperty("account_id")
    public String getAccountId() {
        return accountId;
    }

    @JsonProperty("account_id")
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    @JsonProperty("account_name")
    public String getAccountName() {
        return accountName;
    }

    @JsonProperty("account_name")
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    @JsonProperty("account_avatar")
    public String getAccountAvatar() {
        return accountAvatar;
    }

    @JsonProperty("account_avatar")
    public void setAccountAvatar(String accountAvatar) {
        this.accountAvatar = accountAvatar;
    }

    @JsonProperty("received_id")
    public String getReceivedId() {
        return receivedId;
    }

    @JsonProperty("received_id")
    public void setReceivedId(String receivedId) {
        this.receivedId = receivedId;
    }

    @JsonProperty("received_name")
    public String getReceivedName() {
        return receivedName;
    }

    @JsonProperty("received_name")
    public void setReceivedName(String receivedName) {
        this.receivedName = receivedName;
    }

    @JsonProperty("received_avatar")
    public String getReceivedAvatar() {
        return receivedAvatar;
    }

    @JsonProperty("received_avatar")
    public void setReceivedAvatar(String receivedAvatar) {
        this.receivedAvatar = receivedAvatar;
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

    // Returns the boxed value, which may be null.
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

    // Returns the boxed value as parsed, with no range check against odd_points.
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

    @JsonProperty("odd_type_name")
    public String getOddTypeName() {
        return oddTypeName;
    }

    @JsonProperty("odd_type_name")
    public void setOddTypeName(String oddTypeName) {
        this.oddTypeName = oddTypeName;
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

    // Plain assignment with no validation: any string, including null, is stored as given.
    @JsonProperty("goal_away")
    public void setGoalAway(String goalAway) {
        this.goalAway = goalAway;
    }
}
