/*
 * Wraps a GetThachDauData under data. A data object without a list still yields an empty list, but
 * a missing data object makes getData return null.
 */
package com.lanredor.mball.entity2.thachdau;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.lanredor.mball.api.BaseResponse;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "data",
        "status",
        "mess"
})
public class GetThachDauResponse extends BaseResponse {
    @JsonProperty("data")
    private GetThachDauData data;

    @JsonProperty("data")
    public GetThachDauData getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(GetThachDauData data) {
        this.data = data;
    }
}
