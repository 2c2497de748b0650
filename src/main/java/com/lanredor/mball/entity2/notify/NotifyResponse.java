/*
 * Notification-list reply: the BaseResponse status fields plus a "data" array that Jackson fills
 * with Notify records.
 */
package com.lanredor.mball.entity2.notify;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.lanredor.mball.api.BaseResponse;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"data", "status", "mess"})
public class NotifyResponse  extends BaseResponse {
    // Starts as an empty list, so callers can loop over it without a null check when the reply
    // leaves out "data".
    @JsonProperty("data")
    public List<Notify> data = new ArrayList<>();

}
