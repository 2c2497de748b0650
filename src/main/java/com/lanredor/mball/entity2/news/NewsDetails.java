/*
 * Holds the full body of one news article as read from JSON: title, content, image, times, source
 * text and related team and player. Unknown keys are skipped, and null fields are left out when
 * the object is written back. It reaches callers inside NewsDetailsData.
 */
package com.lanredor.mball.entity2.news;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"tourname", "title", "hit", "content", "img", "date_time", "date_time_full", "power_by", "powerbytxt", "related_team", "related_player"})
public class NewsDetails {

    @JsonProperty("tourname")
    public String tourname;
    @JsonProperty("title")
    public String title;
    @JsonProperty("hit")
    public String hit;
    @JsonProperty("content")
    public String content;
    @JsonProperty("img")
    public String img;
    @JsonProperty("date_time")
    public String dateTime;
    @JsonProperty("date_time_full")
    public String dateTimeFull;
    @JsonProperty("power_by")
    public String powerBy;
    @JsonProperty("powerbytxt")
    public String powerbytxt;
    @JsonProperty("related_team")
    public String relatedTeam;
    // Typed as Object, so Jackson maps whatever JSON shape arrives here into generic types, such
    // as a Map, a List or a String. Callers must check the runtime type before they use it.
    @JsonProperty("related_player")
    public Object relatedPlayer;

}
