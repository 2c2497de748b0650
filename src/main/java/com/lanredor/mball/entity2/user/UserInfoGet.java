/*
 * Jackson binding for two strings, "vip_points" and "vip_points_lock", with getters and no
 * setters.
 */
package com.lanredor.mball.entity2.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "vip_points",
        "vip_points_lock"
})
public class UserInfoGet {

    // Both values stay text, so a sum or comparison needs parsing, and a null means the key was
    // missing or null.
    @JsonProperty("vip_points")
    private String vipPoints;
    @JsonProperty("vip_points_lock")
    private String vipPointsLock;

    @JsonProperty("vip_points")
    public String getVipPoints() {
        return vipPoints;
    }

    @JsonProperty("vip_points_lock")
    public String getVipPointsLock() {
        return vipPointsLock;
    }

}
