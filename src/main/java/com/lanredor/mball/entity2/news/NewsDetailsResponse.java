/*
 * Top-level news-details reply: BaseResponse supplies the status fields, and the "data" key holds
 * the NewsDetailsData wrapper around the article.
 */
package com.lanredor.mball.entity2.news;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.lanredor.mball.api.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"data", "status", "mess"})
public class NewsDetailsResponse extends BaseResponse{

    @JsonProperty("data")
    public NewsDetailsData data;
}
