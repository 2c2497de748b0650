/*
 * Top-level reply for the reward listing. Its data is an array of titled groups, each a RewardList
 * of Reward items.
 */
package com.lanredor.mball.entity2.reward;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.lanredor.mball.api.BaseResponse;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "data",
        "status",
        "mess"
})
public class GetRewardResponse extends BaseResponse {

    // Defaults to an empty list, so iterating is fine when the key is absent. A JSON null for data
    // replaces it with null through the setter.
    @JsonProperty("data")
    private List<RewardList> data = new ArrayList<RewardList>();

    /**
     * No args constructor for use in serialization
     */
    public GetRewardResponse() {
    }

    /**
     * @return The data
     */
    @JsonProperty("data")
    public List<RewardList> getData() {
        return data;
    }

    /**
     * @param data The data
     */
    @JsonProperty("data")
    public void setData(List<RewardList> data) {
        this.data = data;
    }

}
