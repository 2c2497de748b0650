/*
 * Jackson-bound tournament group with read-only accessors: "logo", "title" and "list" map to
 * private fields filled during parsing, and list carries the LiveScoreMatch entries. Keys other
 * than these three are ignored.
 */
package com.lanredor.mball.entity2.betting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;

/**
 * One tournament of the livescore reply: its header and its matches.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "logo",
        "title",
        "list"
})
public class LiveScoreTour {

    @JsonProperty("logo")
    private String logo;
    @JsonProperty("title")
    private String title;
    // Stays null when the reply has no "list" key, so code that loops over it must check for null
    // first.
    @JsonProperty("list")
    private ArrayList<LiveScoreMatch> list;

    @JsonProperty("logo")
    public String getLogo() {
        return logo;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("list")
    public ArrayList<LiveScoreMatch> getList() {
        return list;
    }

}
