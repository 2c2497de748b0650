/*
 * Groups one set of odds as read from JSON: a title, labels for home, away and draw, a status_draw
 * value, a type, and the Odd entries under odds. Jackson binds each key through the annotated
 * getter and setter pairs. Serializable lets the set and its Odd entries go through Java
 * serialization together.
 */
package com.lanredor.mball.entity2.match;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "title",
        "title_home",
        "title_away",
        "title_draw",
        "status_draw",
        "type",
        "odds"
})
public class TyLe implements Serializable {
    @JsonProperty("title")
    private String title;
    @JsonProperty("title_home")
    private String titleHome;
    @JsonProperty("title_away")
    private String titleAway;
    @JsonProperty("title_draw")
    private String titleDraw;
    @JsonProperty("status_draw")
    private String statusDraw;
    @JsonProperty("type")
    private String type;
    // Starts as an empty ArrayList, so when the JSON has no odds key getOdds returns a list of
    // size 0 rather than null; an explicit "odds": null still calls the setter and leaves null.
    // NON_NULL skips only nulls, so an empty list is still written as [].
    @JsonProperty("odds")
    private List<Odd> odds = new ArrayList<Odd>();

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("title_home")
    public String getTitleHome() {
        return titleHome;
    }

    @JsonProperty("title_home")
    public void setTitleHome(String titleHome) {
        this.titleHome = titleHome;
    }

    @JsonProperty("title_away")
    public String getTitleAway() {
        return titleAway;
    }

    @JsonProperty("title_away")
    public void setTitleAway(String titleAway) {
        this.titleAway = titleAway;
    }

    @JsonProperty("title_draw")
    public String getTitleDraw() {
        return titleDraw;
    }

    @JsonProperty("title_draw")
    public void setTitleDraw(String titleDraw) {
        this.titleDraw = titleDraw;
    }

    @JsonProperty("status_draw")
    public String getStatusDraw() {
        return statusDraw;
    }

    @JsonProperty("status_draw")
    public void setStatusDraw(String statusDraw) {
        this.statusDraw = statusDraw;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("odds")
    public List<Odd> getOdds() {
        return odds;
    }

    // Stores the given list itself in place of the default, so later changes to the caller's list
    // show through getOdds.
    @JsonProperty("odds")
    public void setOdds(List<Odd> odds) {
        this.odds = odds;
    }
}
