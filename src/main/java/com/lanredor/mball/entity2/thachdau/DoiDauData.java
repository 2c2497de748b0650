/*
 * Sets two users side by side, each with a name and logo, and adds single win, draw and lose
 * totals, two gold counters and a list of DoiDau match records.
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
        "user1_name",
        "user1_logo",
        "user2_name",
        "user2_logo",
        "totalDraw",
        "totalWin",
        "totalLose",
        "gold_1",
        "gold_2",
        "list"
})
public class DoiDauData {
    @JsonProperty("user1_name")
    public String user1Name;
    @JsonProperty("user1_logo")
    public String user1Logo;
    @JsonProperty("user2_name")
    public String user2Name;
    @JsonProperty("user2_logo")
    public String user2Logo;
    // The totals use camel-case keys while the user fields use snake_case; each spelling must
    // match the JSON exactly.
    @JsonProperty("totalDraw")
    public Integer totalDraw;
    @JsonProperty("totalWin")
    public Integer totalWin;
    @JsonProperty("totalLose")
    public Integer totalLose;
    @JsonProperty("gold_1")
    public Integer gold1;
    @JsonProperty("gold_2")
    public Integer gold2;
    // Starts as an empty list, so a response without list can be iterated without a null check. An
    // explicit null in the JSON replaces it with null, and NON_NULL still writes an empty list as
    // [].
    @JsonProperty("list")
    public List<DoiDau> list = new ArrayList<>();
}
