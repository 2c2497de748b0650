/*
 * Jackson model of one contest: match and prize details as strings, plus a nested UserPros object.
 * All sixteen keys map to private fields with getters and no setters, unknown keys are ignored,
 * and null fields are dropped when writing. UserPros is a static nested class, so Jackson can
 * build it without an outer Reward instance.
 */
package com.lanredor.mball.entity2.reward;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "type",
        "title",
        "money",
        "img",
        "team_home",
        "team_away",
        "logo_home",
        "logo_away",
        "kickoff",
        "expired",
        "total_player",
        "user_pros",
        "goal_home",
        "goal_away",
        "match_id"
})
public class Reward {

    // id and match_id further down are separate keys bound to separate fields.
    @JsonProperty("id")
    private String id;
    @JsonProperty("type")
    private String type;
    @JsonProperty("title")
    private String title;
    // money is text, so any arithmetic on it needs parsing first.
    @JsonProperty("money")
    private String money;
    @JsonProperty("img")
    private String img;
    @JsonProperty("team_home")
    private String teamHome;
    @JsonProperty("team_away")
    private String teamAway;
    @JsonProperty("logo_home")
    private String logoHome;
    @JsonProperty("logo_away")
    private String logoAway;
    // kickoff and expired are kept as raw text, so comparing either one with the current time
    // needs a conversion that this class does not do.
    @JsonProperty("kickoff")
    private String kickoff;
    @JsonProperty("expired")
    private String expired;
    // A count held as a string, so "10" sorts before "9" when compared as text.
    @JsonProperty("total_player")
    private String totalPlayer;
    // Null whenever the reply omits user_pros or sends JSON null, so callers must test it before
    // calling getUsername() or getAvatar().
    @JsonProperty("user_pros")
    private UserPros userPros;
    // goal_home and goal_away stay strings, so showing a score joins them as text without any
    // arithmetic.
    @JsonProperty("goal_home")
    private String goalHome;
    @JsonProperty("goal_away")
    private String goalAway;
    @JsonProperty("match_id")
    private String matchId;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("money")
    public String getMoney() {
        return money;
    }

    @JsonProperty("img")
    public String getImg() {
        return img;
    }

    @JsonProperty("team_home")
    public String getTeamHome() {
        return teamHome;
    }

    @JsonProperty("team_away")
    public String getTeamAway() {
        return teamAway;
    }

    @JsonProperty("logo_home")
    public String getLogoHome() {
        return logoHome;
    }

    @JsonProperty("logo_away")
    public String getLogoAway() {
        return logoAway;
    }

    @JsonProperty("kickoff")
    public String getKickoff() {
        return kickoff;
    }

    @JsonProperty("expired")
    public String getExpired() {
        return expired;
    }

    @JsonProperty("total_player")
    public String getTotalPlayer() {
        return totalPlayer;
    }

    @JsonProperty("user_pros")
    public UserPros getUserPros() {
        return userPros;
    }

    @JsonProperty("goal_home")
    public String getGoalHome() {
        return goalHome;
    }

    @JsonProperty("goal_away")
    public String getGoalAway() {
        return goalAway;
    }

    @JsonProperty("match_id")
    public String getMatchId() {
        return matchId;
    }

    /**
     * The contest's winner, absent while nobody has won.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserPros {
        /**
         * Only username and avatar are bound; the nested class's own ignoreUnknown drops any other
         * keys in that object.
         */
        @JsonProperty("username")
        private String username;
        @JsonProperty("avatar")
        private String avatar;

        @JsonProperty("username")
        public String getUsername() {
            return username;
        }

        @JsonProperty("avatar")
        public String getAvatar() {
            return avatar;
        }
    }

}
