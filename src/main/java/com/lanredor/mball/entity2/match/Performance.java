/*
 * Holds one row with a match id, an htr value, a url and a title, bound by Jackson straight to
 * public fields; unknown keys are ignored on read and nulls are omitted on write.
 */
package com.lanredor.mball.entity2.match;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "match_id",
        "htr",
        "url",
        "title"
})
public class Performance {
    @JsonProperty("match_id")
    public String matchId;

    @JsonProperty("htr")
    public String htr;

    @JsonProperty("url")
    public String url;

    @JsonProperty("title")
    public String title;
}
