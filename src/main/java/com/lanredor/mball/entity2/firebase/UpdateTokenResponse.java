/*
 * Wraps one UpdateTokenData under the JSON key data, on top of whatever the base response class
 * holds; Jackson skips unknown keys on read and omits data when it is null.
 */
package com.lanredor.mball.entity2.firebase;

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
public class UpdateTokenResponse extends BaseResponse {
    @JsonProperty("data")
    public UpdateTokenData data;
}
