/*
 * Reads a response whose data key holds a DuDoanData object; the class extends BaseResponse.
 */
package com.lanredor.mball.entity2.betting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.lanredor.mball.api.BaseResponse;

/**
 * The order also names status and mess, which this class does not declare, so those entries only
 * take effect through properties of BaseResponse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "data",
        "status",
        "mess"
})
public class DuDoanResponse extends BaseResponse {

    // Stays null when the payload has no data key.
    @JsonProperty("data")
    private DuDoanData data;

    @JsonProperty("data")
    public DuDoanData getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(DuDoanData data) {
        this.data = data;
    }

}
