/*
 * Wraps an AcceptThachDauData under the JSON key data, alongside whatever BaseResponse carries,
 * and binds it through the annotated getter and setter.
 */
package com.lanredor.mball.entity2.thachdau;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.lanredor.mball.api.BaseResponse;

/**
 * The order lists status and mess, which are not declared here; Jackson places them only if
 * BaseResponse exposes properties with those names.
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "data",
        "status",
        "mess"
})
public class AcceptThachDauResponse extends BaseResponse {
    @JsonProperty("data")
    private AcceptThachDauData data;

    @JsonProperty("data")
    public AcceptThachDauData getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(AcceptThachDauData data) {
        this.data = data;
    }
}
