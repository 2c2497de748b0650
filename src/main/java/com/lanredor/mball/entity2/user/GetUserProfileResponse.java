/*
 * Top-level Jackson reply for the profile call: it extends BaseResponse for the shared fields and
 * maps "data" to a UserProfile that is read through getData().
 */
package com.lanredor.mball.entity2.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.lanredor.mball.api.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "data"
})
public class GetUserProfileResponse extends BaseResponse {

    // Null when the reply carries no "data" key or sends it as null, so callers of getData() must
    // check for null.
    @JsonProperty("data")
    private UserProfile data;

    @JsonProperty("data")
    public UserProfile getData() {
        return data;
    }

    /**
     * The profile's link block; no screen reads its content.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Link {
    }

}
