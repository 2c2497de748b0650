/*
 * Binds the data object of a DuDoanResponse: two Integer point values and one text field, which
 * Jackson reads and writes under the keys points, points_lock and odd_txt.
 */
package com.lanredor.mball.entity2.betting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Unknown keys are skipped when reading, and null fields are dropped when writing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "points",
        "points_lock",
        "odd_txt"
})
public class DuDoanData {

    // AccountBettingHistory keeps these same keys as String, but here they are Integer, so a
    // missing key gives null and must be checked before unboxing.
    @JsonProperty("points")
    private Integer points;
    @JsonProperty("points_lock")
    private Integer pointsLock;
    @JsonProperty("odd_txt")
    private String oddTxt;

    @JsonProperty("points")
    public Integer getPoints() {
        return points;
    }

    @JsonProperty("points")
    public void setPoints(Integer points) {
        this.points = points;
    }

    @JsonProperty("points_lock")
    public Integer getPointsLock() {
        return pointsLock;
    }

    @JsonProperty("points_lock")
    public void setPointsLock(Integer pointsLock) {
        this.pointsLock = pointsLock;
    }

    @JsonProperty("odd_txt")
    public String getOddTxt() {
        return oddTxt;
    }

    @JsonProperty("odd_txt")
    public void setOddTxt(String oddTxt) {
        this.oddTxt = oddTxt;
    }

}
