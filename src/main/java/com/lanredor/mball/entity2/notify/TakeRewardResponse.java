/*
 * Take-reward reply: the BaseResponse status fields plus a single "data" object with the card
 * values.
 */
package com.lanredor.mball.entity2.notify;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanredor.mball.api.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TakeRewardResponse extends BaseResponse{

    /**
     * Null when the reply has no "data" key.
     */
    @JsonProperty("data")
    public TakeRewardData data;

}
