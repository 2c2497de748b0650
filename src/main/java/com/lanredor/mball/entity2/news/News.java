/*
 * Holds one news item from a list of news as read from JSON: Jackson fills the public fields from
 * the snake_case keys, skips keys it does not know, and leaves null fields out when the object is
 * written back. The getter for the post time returns the stored text with a suffix added.
 */
package com.lanredor.mball.entity2.news;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"id", "title", "img", "url", "tourname", "brief", "date_time", "post_time", "power_by"})
public class News implements Serializable {

    @JsonProperty("id")
    public String id;
    @JsonProperty("title")
    public String title;
    @JsonProperty("img")
    public String img;
    @JsonProperty("url")
    public String url;
    @JsonProperty("tourname")
    public String tourname;
    @JsonProperty("brief")
    public String brief;
    @JsonProperty("date_time")
    public String dateTime;
    @JsonProperty("post_time")
    public String postTime;
    @JsonProperty("power_by")
    public String powerBy;

    // Adds " trước" to the raw value each time it is called and never stores the result. A null
    // postTime gives "null trước", because Java string concatenation turns null into "null".
    public String getPostTime() {
        return postTime + " trước";
    }
}
