/*
 * Reward-list reply: the BaseResponse status fields plus a "data" array of NotifyReward entries.
 */
package com.lanredor.mball.entity2.notify;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.lanredor.mball.api.BaseResponse;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"data"})
public class NotifyRewardResponse extends BaseResponse{

    // Starts empty, so it stays non-null when the reply has no "data" key.
    @JsonProperty("data")
    public List<NotifyReward> data = new ArrayList<>();

}
