/*
 * Top-level reply for reward details. The base response supplies the status fields, and data holds
 * the GetRewardDetailsData payload.
 */
package com.lanredor.mball.entity2.reward;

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
public class GetRewardDetailsResponse extends BaseResponse {

    // Stays null when the reply has no data key, so check it for null before reading the nested
    // parts.
    @JsonProperty("data")
    private GetRewardDetailsData data;

    /**
     * No args constructor for use in serialization
     */
    public GetRewardDetailsResponse() {
    }

    /**
     * @return The data
     */
    @JsonProperty("data")
    public GetRewardDetailsData getData() {
        return data;
    }

    /**
     * @param data The data
     */
    @JsonProperty("data")
    public void setData(GetRewardDetailsData data) {
        this.data = data;
    }

}
