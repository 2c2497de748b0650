/*
 * Read-only Jackson binding for three strings keyed "ordering", "pt" and "pts"; unknown keys are
 * skipped and nothing is converted to a number.
 */
package com.lanredor.mball.entity2.match;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "ordering",
        "pt",
        "pts"
})
public class ViTriXepHang {

    // Because it stays text, sorting on it directly puts "10" before "9".
    @JsonProperty("ordering")
    private String ordering;
    @JsonProperty("pt")
    private String pt;
    @JsonProperty("pts")
    private String pts;

    @JsonProperty("ordering")
    public String getOrdering() {
        return ordering;
    }

    @JsonProperty("pt")
    public String getPt() {
        return pt;
    }

    @JsonProperty("pts")
    public String getPts() {
        return pts;
    }

}
