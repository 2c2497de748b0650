/*
 * Config reply: the BaseResponse status fields plus a "data" object of ConfigData, which
 * ConfigManager.downloadConfig reads after its error check.
 */
package com.lanredor.mball.entity2.other;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.lanredor.mball.api.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"data", "status", "mess"})
public class ConfigResponse extends BaseResponse{
    @JsonProperty("data")
    public ConfigData data;

}
