/*
 * Wraps the "detail" object of a news-details reply, so the JSON path data.detail ends in a
 * NewsDetails.
 */
package com.lanredor.mball.entity2.news;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"detail"})
public class NewsDetailsData {

    @JsonProperty("detail")
    public NewsDetails detail;

}
