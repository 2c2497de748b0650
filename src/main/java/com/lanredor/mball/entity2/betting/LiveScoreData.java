/*
 * Holds the data part of a live score payload: a list of LiveScoreTour entries under tour and a
 * LiveScoreResponse.Filter under filter, both bound by Jackson.
 */
package com.lanredor.mball.entity2.betting;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "tour",
        "filter"
})
public class LiveScoreData {

    // Starts as an empty list, so callers can iterate it when tour is absent. NON_NULL still
    // writes an empty list as [], while a JSON null replaces the list with null.
    @JsonProperty("tour")
    private List<LiveScoreTour> tour = new ArrayList<LiveScoreTour>();
    // Stays null when the payload has no filter key.
    @JsonProperty("filter")
    private LiveScoreResponse.Filter filter;

    @JsonProperty("tour")
    public List<LiveScoreTour> getTour() {
        return tour;
    }

    @JsonProperty("tour")
    public void setTour(List<LiveScoreTour> tour) {
        this.tour = tour;
    }

    @JsonProperty("filter")
    public LiveScoreResponse.Filter getFilter() {
        return filter;
    }

    @JsonProperty("filter")
    public void setFilter(LiveScoreResponse.Filter filter) {
        this.filter = filter;
    }

}
