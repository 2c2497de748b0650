/*
 * News item that Jackson reads from an object with the keys img, title, tourname, date_time and
 * url. Each key maps to a private String with a getter and no setter. Unrecognised keys are
 * dropped, and null fields are left out when an instance is written.
 */
package com.lanredor.mball.entity2.match;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "img",
        "title",
        "tourname",
        "date_time",
        "url"
})
public class TinTuc {

    @JsonProperty("img")
    private String img;
    @JsonProperty("title")
    private String title;
    @JsonProperty("tourname")
    private String tourname;
    // The snake_case key date_time binds to dateTime only through this annotation string, so
    // changing it would leave the field null.
    @JsonProperty("date_time")
    private String dateTime;
    @JsonProperty("url")
    private String url;

    @JsonProperty("img")
    public String getImg() {
        return img;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("tourname")
    public String getTourname() {
        return tourname;
    }

    @JsonProperty("date_time")
    public String getDateTime() {
        return dateTime;
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

}
