/*
 * Content of a user view: userinfo holds the user's summary rows and list holds their match picks,
 * both bound to public fields.
 */
package com.lanredor.mball.entity2.reward;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "userinfo",
        "list"
})
public class ViewUserDataContent {
    // Both lists default to empty, so a missing key gives no rows rather than null.
    @JsonProperty("userinfo")
    public List<ViewUserInfo> userinfo = new ArrayList<>();

    @JsonProperty("list")
    public List<ViewUserMatch> list = new ArrayList<>();
}
