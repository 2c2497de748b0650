/*
 * Flat Jackson model for the reward info block of a detail reply. Its public fields are bound
 * directly by their JSON keys, with no accessors in between.
 */
package com.lanredor.mball.entity2.reward;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "title",
        "type",
        "team_home",
        "logo_home",
        "team_away",
        "logo_away",
        "start",
        "end",
        "url",
        "match_id",
        "money",
        "status",
        "img",
        "kickoff"
})
public class Inforeward {

    // Every field is a String, including money, status, match_id and the start, end and kickoff
    // values, so no parsing or date conversion happens at read time. Any of them is null when its
    // key is missing.
    @JsonProperty("title")
    public String title;
    @JsonProperty("type")
    public String type;
    @JsonProperty("team_home")
    public String teamHome;
    @JsonProperty("logo_home")
    public String logoHome;
    @JsonProperty("team_away")
    public String teamAway;
    @JsonProperty("logo_away")
    public String logoAway;
    @JsonProperty("start")
    public String start;
    @JsonProperty("end")
    public String end;
    @JsonProperty("url")
    public String url;
    @JsonProperty("match_id")
    public String matchId;
    @JsonProperty("money")
    public String money;
    @JsonProperty("status")
    public String status;
    @JsonProperty("img")
    public String img;
    @JsonProperty("kickoff")
    public String kickoff;

}
