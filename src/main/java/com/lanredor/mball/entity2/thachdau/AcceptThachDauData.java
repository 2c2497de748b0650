/*
 * Holds the two point counters found in the data object of an AcceptThachDauResponse. Jackson
 * fills them from the keys vip_points and vip_points_lock, skips any unrecognised keys, and writes
 * the two keys back in that order, leaving out any that are null.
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
        "vip_points",
        "vip_points_lock"
})
public class AcceptThachDauData {
    // The counters are Integer rather than int, so an absent or null key stays null instead of
    // becoming zero.
    @JsonProperty("vip_points")
    private Integer vipPoints;
    @JsonProperty("vip_points_lock")
    private Integer vipPointsLock;

    @JsonProperty("vip_points")
    public Integer getVipPoints() {
        return vipPoints;
    }

    @JsonProperty("vip_points")
    public void setVipPoints(Integer vipPoints) {
        this.vipPoints = vipPoints;
    }

    @JsonProperty("vip_points_lock")
    public Integer getVipPointsLock() {
        return vipPointsLock;
    }

    @JsonProperty("vip_points_lock")
    public void setVipPointsLock(Integer vipPointsLock) {
        this.vipPointsLock = vipPointsLock;
    }
}
