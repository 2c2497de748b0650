/*
 * Wrapper for the data of a user view reply, holding its content under the infoodds key. The field
 * is null when that key is absent.
 */
package com.lanredor.mball.entity2.reward;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("infoodds")
public class ViewUserData {
    @JsonProperty("infoodds")
    public ViewUserDataContent infoodds;
}
