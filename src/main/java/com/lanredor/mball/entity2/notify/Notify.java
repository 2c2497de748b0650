/*
 * Holds one notification record as read from JSON. It carries the sending and receiving accounts,
 * the match with its teams, logos and score, the chosen odd with its type and points, and the
 * creation time and status. Most values stay as raw strings, so callers parse any numbers they
 * need. Unknown keys are skipped, and null fields are left out when the object is written back.
 */
package com.lanredor.mball.entity2.notify;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"id", "account_id", "account_name", "account_logo", "received_id", "received_name", "received_logo", "match_id", "team_home", "team_away", "logo_home", "logo_away", "kickoff", "odd_choose", "odd_score", "odd_points", "odd_type", "bettingTXT", "created", "status", "goal_home", "goal_away", "time", "type", "oddmatch_id", "sending_acc", "odd_txt"})
public class Notify {
    @JsonProperty("id")
    public String id;
    @JsonProperty("account_id")
    public String accountId;
    @JsonProperty("account_name")
    public String accountName;
    @JsonProperty("account_logo")
    public String accountLogo;
    @JsonProperty("received_id")
    public String receivedId;
    @JsonProperty("received_name")
    public String receivedName;
    @JsonProperty("received_logo")
    public String receivedLogo;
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
    public String oddPoints;
    @JsonProperty("odd_type")
    public String oddType;
    // This key is the only one in camel case; the JSON key must match "bettingTXT" exactly.
    @JsonProperty("bettingTXT")
    public String bettingTXT;
    @JsonProperty("created")
    public String created;
    // A boxed Integer, so it stays null when the key is missing; unboxing it to an int without a
    // check would throw.
    @JsonProperty("status")
    public Integer status;
    @JsonProperty("goal_home")
    public String goalHome;
    @JsonProperty("goal_away")
    public String goalAway;
    // Also a boxed Integer that may be null. It is one of only two numeric fields here, beside
    // status.
    @JsonProperty("time")
    public Integer time;
    @JsonProperty("type")
    public String type;
    @JsonProperty("oddmatch_id")
    public String oddmatchId;
    @JsonProperty("sending_acc")
    public String sendingAcc;
    @JsonProperty("odd_txt")
    public String oddTxt;

}
