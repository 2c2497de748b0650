/*
 * Extends the base response with a private data field of type RegisterResult, which Jackson
 * reaches through the annotated getter and setter.
 */
package com.lanredor.mball.entity2.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.lanredor.mball.api.BaseResponse;

/**
 * The order also lists status and mess, which this class does not declare, so they affect output
 * only if the base class supplies properties with those names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "data",
        "status",
        "mess"
})
public class RegisterResponse extends BaseResponse {

    @JsonProperty("data")
    private RegisterResult data;

    @JsonProperty("data")
    public RegisterResult getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(RegisterResult data) {
        this.data = data;
    }
}
