/*
 * Holds one entry of a TyLe's odds list as read from JSON: an id, plus a score value and an id for
 * each of home, away and draw. All seven values are strings behind getter and setter pairs that
 * carry the same JSON key as their field. Serializable, together with the Serializable TyLe, lets
 * a TyLe and its entries be serialized as a whole.
 */
package com.lanredor.mball.entity2.match;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

/**
 * Unknown keys are ignored on read and null fields are omitted on write, so an entry whose
 * score_draw and draw_id are null is written without those two keys.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "score_home",
        "home_id",
        "score_away",
        "away_id",
        "score_draw",
        "draw_id"
})
public class Odd implements Serializable {
    @JsonProperty("id")
    private String id;
    // Score values are strings, so "1.5" and "1.50" are unequal under equals; convert them to
    // numbers before comparing them numerically.
    @JsonProperty("score_home")
    private String scoreHome;
    @JsonProperty("home_id")
    private String homeId;
    @JsonProperty("score_away")
    private String scoreAway;
    @JsonProperty("away_id")
    private String awayId;
    @JsonProperty("score_draw")
    private String scoreDraw;
    @JsonProperty("draw_id")
    private String drawId;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("score_home")
    public String getScoreHome() {
        return scoreHome;
    }

    @JsonProperty("score_home")
    public void setScoreHome(String scoreHome) {
        this.scoreHome = scoreHome;
    }

    @JsonProperty("home_id")
    public String getHomeId() {
        return homeId;
    }

    @JsonProperty("home_id")
    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    @JsonProperty("score_away")
    public String getScoreAway() {
        return scoreAway;
    }

    @JsonProperty("score_away")
    public void setScoreAway(String scoreAway) {
        this.scoreAway = scoreAway;
    }

    @JsonProperty("away_id")
    public String getAwayId() {
        return awayId;
    }

    @JsonProperty("away_id")
    public void setAwayId(String awayId) {
        this.awayId = awayId;
    }

    @JsonProperty("score_draw")
    public String getScoreDraw() {
        return scoreDraw;
    }

    @JsonProperty("score_draw")
    public void setScoreDraw(String scoreDraw) {
        this.scoreDraw = scoreDraw;
    }

    @JsonProperty("draw_id")
    public String getDrawId() {
        return drawId;
    }

    @JsonProperty("draw_id")
    public void setDrawId(String drawId) {
        this.drawId = drawId;
    }
}
