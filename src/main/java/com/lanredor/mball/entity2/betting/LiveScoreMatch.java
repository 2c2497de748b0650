/*
 * Represents one match in a live score payload. Seventeen fields are bound by Jackson to fixed
 * snake_case keys. Four more fields (tourLogo, tourTitle, tourNumber and reward) carry no key
 * annotation but have public accessors. The class is Serializable, and every field it holds is a
 * String, Integer or int, so Java serialization can write an instance as it stands.
 */
package com.lanredor.mball.entity2.betting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

/**
 * ignoreUnknown lets extra keys pass when reading. NON_NULL omits null fields when writing, but
 * the int tourNumber is never null, so it is always written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "team_home_name",
        "logo_home",
        "goal_home",
        "team_away_name",
        "logo_away",
        "goal_away",
        "kickoff",
        "current_minute",
        "status",
        "txtright",
        "total_odds",
        "id_video",
        "url_online",
        "is_tv",
        "txt_status",
        "txt_score"
})
public class LiveScoreMatch implements Serializable {

    // id is a String, so match ids must be compared with equals, not ==.
    @JsonProperty("id")
    private String id;
    @JsonProperty("team_home_name")
    private String teamHomeName;
    @JsonProperty("logo_home")
    private String logoHome;
    // Goals and current_minute are strings: any text the payload sends is stored as is, and
    // arithmetic needs parsing first.
    @JsonProperty("goal_home")
    private String goalHome;
    @JsonProperty("team_away_name")
    private String teamAwayName;
    @JsonProperty("logo_away")
    private String logoAway;
    @JsonProperty("goal_away")
    private String goalAway;
    @JsonProperty("kickoff")
    private String kickoff;
    @JsonProperty("current_minute")
    private String currentMinute;
    // status and txt_status are separate keys and both are plain text; nothing here ties one to
    // the other.
    @JsonProperty("status")
    private String status;
    @JsonProperty("txtright")
    private String txtright;
    // total_odds is the only Integer key. A missing key leaves null, and unboxing that into an int
    // throws NullPointerException.
    @JsonProperty("total_odds")
    private Integer totalOdds;
    @JsonProperty("id_video")
    private String idVideo;
    @JsonProperty("url_online")
    private String urlOnline;
    // is_tv is a String rather than a boolean, so tests on it must compare text.
    @JsonProperty("is_tv")
    private String isTv;
    @JsonProperty("txt_status")
    private String txtStatus;
    @JsonProperty("txt_score")
    private String txtScore;

    // These four fields have no @JsonProperty, yet their public getters and setters make Jackson
    // treat them as properties named tourLogo, tourTitle, tourNumber and reward. Because they are
    // missing from the order list, they are written after the listed keys.
    private String tourLogo;
    private String tourTitle;
    // tourNumber is a primitive, so it reads 0 until set and cannot mark itself as unset the way a
    // null can.
    private int tourNumber;
    // reward is kept as text, unlike the Integer total_odds.
    private String reward;

    public String getTourLogo() {
        return tourLogo;
    }

    public void setTourLogo(String tourLogo) {
        this.tourLogo = tourLogo;
    }

    public String getTourTitle() {
        return tourTitle;
    }

    public void setTourTitle(String tourTitle) {
        this.tourTitle = tourTitle;
    }

    public int getTourNumber() {
        return tourNumber;
    }

    public void setTourNumber(int tourNumber) {
        this.tourNumber = tourNumber;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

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

    @JsonProperty("txtright")
    public String getTxtright() {
        return txtright;
    }

    @JsonProperty("txtright")
    public void setTxtright(String txtright) {
        this.txtright = txtright;
    }

    @JsonProperty("total_odds")
    public Integer getTotalOdds() {
        return totalOdds;
    }

    @JsonProperty("total_odds")
    public void setTotalOdds(Integer totalOdds) {
        this.totalOdds = totalOdds;
    }

    @JsonProperty("id_video")
    public String getIdVideo() {
        return idVideo;
    }

    @JsonProperty("id_video")
    public void setIdVideo(String idVideo) {
        this.idVideo = idVideo;
    }

    @JsonProperty("url_online")
    public String getUrlOnline() {
        return urlOnline;
    }

    @JsonProperty("url_online")
    public void setUrlOnline(String urlOnline) {
        this.urlOnline = urlOnline;
    }

    @JsonProperty("is_tv")
    public String getIsTv() {
        return isTv;
    }

    @JsonProperty("is_tv")
    public void setIsTv(String isTv) {
        this.isTv = isTv;
    }

    @JsonProperty("txt_status")
    public String getTxtStatus() {
        return txtStatus;
    }

    @JsonProperty("txt_status")
    public void setTxtStatus(String txtStatus) {
        this.txtStatus = txtStatus;
    }

    @JsonProperty("txt_score")
    public String getTxtScore() {
        return txtScore;
    }

    @JsonProperty("txt_score")
    public void setTxtScore(String txtScore) {
        this.txtScore = txtScore;
    }

}
