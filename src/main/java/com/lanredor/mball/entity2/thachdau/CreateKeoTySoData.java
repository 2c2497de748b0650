/*
 * Has the same two point counters as the other data classes, but as public fields with no
 * accessors, so Jackson reads and writes vipPoints and vipPointsLock directly and leaves nulls out
 * of the output.
 */
package com.lanredor.mball.entity2.thachdau;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "vip_points",
        "vip_points_lock"
})
public class CreateKeoTySoData {
    @JsonProperty("vip_points")
    public Integer vipPoints;
    @JsonProperty("vip_points_lock")
    public Integer vipPointsLock;
}
