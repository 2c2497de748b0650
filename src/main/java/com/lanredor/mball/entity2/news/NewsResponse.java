/*
 * News-list reply, made of the BaseResponse status fields plus a "data" array of News items.
 */
package com.lanredor.mball.entity2.news;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanredor.mball.api.BaseResponse;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NewsResponse extends BaseResponse{
    /**
     * Starts as an empty list, so it is not null when the reply has no "data" key.
     */
    @JsonProperty("data")
    public List<News> data = new ArrayList<>();

}
