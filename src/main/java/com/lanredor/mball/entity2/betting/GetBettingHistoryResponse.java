/*
 * Reads a betting history response. It extends BaseResponse, and its data key holds a
 * GetBettingHistoryData. That class in turn uses AccountBettingHistory, nested here, for the
 * account's point values.
 */
package com.lanredor.mball.entity2.betting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.lanredor.mball.api.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "data",
        "status",
        "mess"
})
public class GetBettingHistoryResponse extends BaseResponse {

    // Stays null when the payload lacks a data key, so getData() must be checked before reaching
    // into it.
    @JsonProperty("data")
    private GetBettingHistoryData data;

    @JsonProperty("data")
    public GetBettingHistoryData getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(GetBettingHistoryData data) {
        this.data = data;
    }


    // This nested class has no @JsonIgnoreProperties(ignoreUnknown = true), so under Jackson's
    // default settings an extra key inside account makes the whole read fail.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({
            "points",
            "points_lock"
    })
    public static class AccountBettingHistory {

        // These are Strings, although DuDoanData reads the same keys as Integer. A JSON number
        // still reads into them as text, so 120 becomes "120".
        @JsonProperty("points")
        private String points;
        @JsonProperty("points_lock")
        private String pointsLock;

        @JsonProperty("points")
        public String getPoints() {
            return points;
        }

        @JsonProperty("points")
        public void setPoints(String points) {
            this.points = points;
        }

        @JsonProperty("points_lock")
        public String getPointsLock() {
            return pointsLock;
        }

        @JsonProperty("points_lock")
        public void setPointsLock(String pointsLock) {
            this.pointsLock = pointsLock;
        }

    }
}
