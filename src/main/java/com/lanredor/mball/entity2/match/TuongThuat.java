/*
 * Jackson binding for an event with five string properties, all read-only through getters. The
 * annotations map the snake_case JSON keys onto camelCase fields, and any extra keys are ignored.
 */
package com.lanredor.mball.entity2.match;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * One play-by-play event. An instance without a player name stands for a separator row.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "action_time",
        "home",
        "player_name",
        "player_name_2",
        "type"
})
public class TuongThuat {

    @JsonProperty("action_time")
    private String actionTime;
    @JsonProperty("home")
    private String home;
    @JsonProperty("player_name")
    private String playerName;
    // The key is player_name_2, with the digit, and it binds to playerName2; a reply that spells
    // it differently leaves this field null.
    @JsonProperty("player_name_2")
    private String playerName2;
    // type is kept as the raw string; this class does not map it to any constant.
    @JsonProperty("type")
    private String type;

    @JsonProperty("action_time")
    public String getActionTime() {
        return actionTime;
    }

    @JsonProperty("home")
    public String getHome() {
        return home;
    }

    @JsonProperty("player_name")
    public String getPlayerName() {
        return playerName;
    }

    @JsonProperty("player_name_2")
    public String getPlayerName2() {
        return playerName2;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

}
