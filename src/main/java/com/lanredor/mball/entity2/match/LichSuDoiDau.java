/*
 * Holds one match row as read from JSON: an ordering number, a tournament name, each side's name,
 * logo and goals, and a kickoff value. Jackson fills the private fields through the annotated
 * setters and reads them back through the getters, and each carries the same key as its field.
 * Keys not listed are ignored on read, and any field left null is dropped on write.
 */
package com.lanredor.mball.entity2.match;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * ignoreUnknown lets the server add keys without breaking parsing; NON_NULL means a row whose
 * goal_away is null, for example, is written without that key rather than with a null value.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "ordering",
        "tourname",
        "team_home_name",
        "logo_home",
        "goal_home",
        "team_away_name",
        "logo_away",
        "goal_away",
        "kickoff"
})
public class LichSuDoiDau {

    // Boxed Integer, so a row without ordering keeps null instead of silently becoming 0.
    @JsonProperty("ordering")
    private Integer ordering;
    @JsonProperty("tourname")
    private String tourname;
    @JsonProperty("team_home_name")
    private String teamHomeName;
    @JsonProperty("logo_home")
    private String logoHome;
    // Goals are kept as text exactly as received, so a caller that compares or adds them must
    // parse the string and handle null or non-numeric values itself.
    @JsonProperty("goal_home")
    private String goalHome;
    @JsonProperty("team_away_name")
    private String teamAwayName;
    @JsonProperty("logo_away")
    private String logoAway;
    @JsonProperty("goal_away")
    private String goalAway;
    // Kickoff stays an unparsed string; no date format or time zone is applied in this class.
    @JsonProperty("kickoff")
    private String kickoff;

    @JsonProperty("ordering")
    public Integer getOrdering() {
        return ordering;
    }

    @JsonProperty("ordering")
    public void setOrdering(Integer ordering) {
        this.ordering = ordering;
    }

    @JsonProperty("tourname")
    public String getTourname() {
        return tourname;
    }

    @JsonProperty("tourname")
    public void setTourname(String tourname) {
        this.tourname = tourname;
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
}
