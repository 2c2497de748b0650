/*
 * Models the account part of a user profile: name, avatar, point balances and four prediction
 * counters. Each is held in a private field that Jackson reaches through the paired annotated
 * getter and setter. It is the account member of UserProfile. Every numeric key is an Integer, so
 * absent values read as null and are skipped on output.
 */
package com.lanredor.mball.entity2.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "fullname",
        "avatar",
        "points",
        "points_lock",
        "predict_total",
        "predict_winner",
        "predict_loose",
        "predict_doing"
})
public class UserInfoProfile {
    @JsonProperty("fullname")
    private String fullname;
    @JsonProperty("avatar")
    private String avatar;
    // Integer here, whereas UserInfoLogin stores the same-named points key as String. Text that is
    // not a whole number cannot be bound to this field.
    @JsonProperty("points")
    private Integer points;
    @JsonProperty("points_lock")
    private Integer pointsLock;
    // The four predict_ counters are separate keys. Nothing here checks them or computes one from
    // the others, so a caller must not assume they add up.
    @JsonProperty("predict_total")
    private Integer predictTotal;
    @JsonProperty("predict_winner")
    private Integer predictWinner;
    @JsonProperty("predict_loose")
    private Integer predictLoose;
    @JsonProperty("predict_doing")
    private Integer predictDoing;

    @JsonProperty("fullname")
    public String getFullname() {
        return fullname;
    }

    @JsonProperty("fullname")
    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    @JsonProperty("avatar")
    public String getAvatar() {
        return avatar;
    }

    @JsonProperty("avatar")
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @JsonProperty("points")
    public Integer getPoints() {
        return points;
    }

    // Takes null as well as any number, including negatives; no range is enforced.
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

    @JsonProperty("predict_total")
    public Integer getPredictTotal() {
        return predictTotal;
    }

    @JsonProperty("predict_total")
    public void setPredictTotal(Integer predictTotal) {
        this.predictTotal = predictTotal;
    }

    @JsonProperty("predict_winner")
    public Integer getPredictWinner() {
        return predictWinner;
    }

    @JsonProperty("predict_winner")
    public void setPredictWinner(Integer predictWinner) {
        this.predictWinner = predictWinner;
    }

    @JsonProperty("predict_loose")
    public Integer getPredictLoose() {
        return predictLoose;
    }

    @JsonProperty("predict_loose")
    public void setPredictLoose(Integer predictLoose) {
        this.predictLoose = predictLoose;
    }

    @JsonProperty("predict_doing")
    public Integer getPredictDoing() {
        return predictDoing;
    }

    // Accepts null, which clears the counter and removes predict_doing from serialized output.
    @JsonProperty("predict_doing")
    public void setPredictDoing(Integer predictDoing) {
        this.predictDoing = predictDoing;
    }

}
