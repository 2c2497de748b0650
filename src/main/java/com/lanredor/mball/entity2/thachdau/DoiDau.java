/*
 * One entry of the list in DoiDauData: a single match record with teams, logos, kickoff, the
 * chosen odd and its points, a status and goals, all bound through public fields without
 * accessors.
 */
package com.lanredor.mball.entity2.thachdau;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "home_type",
        "id",
        "match_id",
        "team_home",
        "team_away",
        "logo_home",
        "logo_away",
        "kickoff",
        "odd_choose",
        "odd_score",
        "odd_points",
        "odd_type",
        "bettingTXT",
        "created",
        "status",
        "goal_home",
        "goal_away"
})
public class DoiDau {
    // home_type and odd_points are the only numeric fields. The others, including kickoff and the
    // goals, are held as strings, so any arithmetic on them needs parsing first.
    @JsonProperty("home_type")
    public Integer homeType;
    @JsonProperty("id")
    public String id;
    @JsonProperty("match_id")
    public String matchId;
    @JsonProperty("team_home")
    public String teamHome;
    @JsonProperty("team_away")
    public String teamAway;
    @JsonProperty("logo_home")
    public String logoHome;
    @JsonProperty("logo_away")
    public String logoAway;
    @JsonProperty("kickoff")
    public String kickoff;
    @JsonProperty("odd_choose")
    public String oddChoose;
    @JsonProperty("odd_score")
    public String oddScore;
    @JsonProperty("odd_points")
    public Integer oddPoints;
    @JsonProperty("odd_type")
    public String oddType;
    // This key keeps its camel-case spelling, unlike the snake_case keys around it, and must be
    // matched exactly as written.
    @JsonProperty("bettingTXT")
    public String bettingTXT;
    @JsonProperty("created")
    public String created;
    @JsonProperty("status")
    public String status;
    // Goals are strings and are null when their key is absent, so parse and null-check them before
    // comparing scores.
    @JsonProperty("goal_home")
    public String goalHome;
    @JsonProperty("goal_away")
    public String goalAway;
}
