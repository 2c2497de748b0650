/*
 * Holds the data block of a login reply in public fields that Jackson fills directly. It is the
 * object UserManager keeps to answer questions about login state, user id, session id and gold
 * balance.
 */
package com.lanredor.mball.entity2.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "last_seem_notify",
        "napgold",
        "session_id",
        "user_id",
        "username",
        "points",
        "points_lock",
        "firstloginv2",
        "fullname",
        "mobile",
        "email",
        "dob",
        "sex",
        "avatar",
        "vip_points",
        "vip_points_lock"
})
public class UserInfoLogin {
    @JsonProperty("last_seem_notify")
    public Integer lastSeemNotify;
    // Nested object bound to Napgold; it stays null when the reply has no napgold key.
    @JsonProperty("napgold")
    public Napgold napgold;
    @JsonProperty("session_id")
    public String sessionId;
    @JsonProperty("user_id")
    public String userId;
    @JsonProperty("username")
    public String username;
    // points and points_lock are kept as String, even though UserInfoProfile reads its points keys
    // as Integer. UserManager passes these strings to Utils.formatNumber for display.
    @JsonProperty("points")
    public String points;
    @JsonProperty("points_lock")
    public String pointsLock;
    @JsonProperty("firstloginv2")
    public Integer firstloginv2;
    @JsonProperty("fullname")
    public String fullname;
    @JsonProperty("mobile")
    public String mobile;
    @JsonProperty("email")
    public String email;
    @JsonProperty("dob")
    public String dob;
    @JsonProperty("sex")
    public String sex;
    @JsonProperty("avatar")
    public String avatar;
    @JsonProperty("vip_points")
    public String vipPoints;
    @JsonProperty("vip_points_lock")
    public String vipPointsLock;

}
