/*
 * Profile summary of one user in a user view reply, bound by Jackson to public fields.
 */
package com.lanredor.mball.entity2.reward;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "username",
        "avatar",
        "points",
        "total_win",
        "total_odd",
        "total_score",
        "created",
        "tab"
})
public class ViewUserInfo {
    @JsonProperty("username")
    public String username;
    @JsonProperty("avatar")
    public String avatar;
    // points and the total_odd and total_score values stay as text and are not parsed on read.
    @JsonProperty("points")
    public String points;
    // Boxed Integer, so a missing key stays null. Jackson also accepts a quoted numeric string
    // here by default but fails the read on non-numeric text.
    @JsonProperty("total_win")
    public Integer totalWin;
    @JsonProperty("total_odd")
    public String totalOdd;
    @JsonProperty("total_score")
    public String totalScore;
    @JsonProperty("created")
    public String created;
    @JsonProperty("tab")
    public Integer tab;

}
