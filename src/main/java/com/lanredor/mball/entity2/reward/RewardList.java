/*
 * One titled group in the reward listing: title labels the group, and list holds its Reward items
 * in the order the reply gives them.
 */
package com.lanredor.mball.entity2.reward;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "title",
        "list"
})
public class RewardList {

    @JsonProperty("title")
    private String title;
    // Initialised empty, so a group with no list key yields zero items instead of null. The setter
    // stores the given list object itself rather than copying its elements.
    @JsonProperty("list")
    private List<Reward> list = new ArrayList<Reward>();

    /**
     * No args constructor for use in serialization
     */
    public RewardList() {
    }

    /**
     * @return The title
     */
    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    /**
     * @param title The title
     */
    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The list
     */
    @JsonProperty("list")
    public List<Reward> getList() {
        return list;
    }

    /**
     * @param list The list
     */
    @JsonProperty("list")
    public void setList(List<Reward> list) {
        this.list = list;
    }

}
