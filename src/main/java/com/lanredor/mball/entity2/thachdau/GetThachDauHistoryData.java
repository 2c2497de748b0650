/*
 * Carries one user's name and logo, win, draw and lose totals, two gold counters and a list of
 * ThachDauInfo entries, filled by Jackson from the data object of a GetThachDauHistoryResponse. It
 * names a single user where DoiDauData names two, yet it reads the totals and gold counters from
 * the same JSON keys. Unrecognised keys are skipped, and nulls are left out when the object is
 * written.
 */
package com.lanredor.mball.entity2.thachdau;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "user_name",
        "user_logo",
        "totalDraw",
        "totalWin",
        "totalLose",
        "gold_1",
        "gold_2",
        "list"
})
public class GetThachDauHistoryData {
    @JsonProperty("user_name")
    private String userName;
    @JsonProperty("user_logo")
    private String userLogo;
    // The totals use camel-case keys while the user fields use snake_case. Each total stays null
    // when its key is absent, so unboxing one into an int throws a NullPointerException.
    @JsonProperty("totalDraw")
    private Integer totalDraw;
    @JsonProperty("totalWin")
    private Integer totalWin;
    @JsonProperty("totalLose")
    private Integer totalLose;
    // gold_1 and gold_2 map to gold1 and gold2. Because the annotations fix the keys, renaming
    // these fields or their accessors leaves the JSON unchanged.
    @JsonProperty("gold_1")
    private Integer gold1;
    @JsonProperty("gold_2")
    private Integer gold2;
    // The element type here is ThachDauInfo, not ThachDau. An absent key leaves the default empty
    // list in place.
    @JsonProperty("list")
    private List<ThachDauInfo> list = new ArrayList<>();

    @JsonProperty("user_name")
    public String getUserName() {
        return userName;
    }

    @JsonProperty("user_name")
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @JsonProperty("user_logo")
    public String getUserLogo() {
        return userLogo;
    }

    @JsonProperty("user_logo")
    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    @JsonProperty("totalDraw")
    public Integer getTotalDraw() {
        return totalDraw;
    }

    @JsonProperty("totalDraw")
    public void setTotalDraw(Integer totalDraw) {
        this.totalDraw = totalDraw;
    }

    @JsonProperty("totalWin")
    public Integer getTotalWin() {
        return totalWin;
    }

    @JsonProperty("totalWin")
    public void setTotalWin(Integer totalWin) {
        this.totalWin = totalWin;
    }

    @JsonProperty("totalLose")
    public Integer getTotalLose() {
        return totalLose;
    }

    @JsonProperty("totalLose")
    public void setTotalLose(Integer totalLose) {
        this.totalLose = totalLose;
    }

    @JsonProperty("gold_1")
    public Integer getGold1() {
        return gold1;
    }

    @JsonProperty("gold_1")
    public void setGold1(Integer gold1) {
        this.gold1 = gold1;
    }

    @JsonProperty("gold_2")
    public Integer getGold2() {
        return gold2;
    }

    @JsonProperty("gold_2")
    public void setGold2(Integer gold2) {
        this.gold2 = gold2;
    }

    // Returns the held list itself, not a copy, so callers share it with this object.
    @JsonProperty("list")
    public List<ThachDauInfo> getList() {
        return list;
    }

    // Accepts null, after which getList returns null instead of an empty list.
    @JsonProperty("list")
    public void setList(List<ThachDauInfo> list) {
        this.list = list;
    }
}
