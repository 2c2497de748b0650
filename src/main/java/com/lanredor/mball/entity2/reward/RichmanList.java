/*
 * Holds the richman section of a reward detail reply as two untyped lists, list and userinfo.
 * Jackson stores each element as whatever generic value the JSON holds.
 */
package com.lanredor.mball.entity2.reward;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "list",
        "userinfo"
})
public class RichmanList {

    // Both lists start empty, so a missing key reads as no entries. Elements are Object, so JSON
    // objects arrive as maps and callers must cast.
    @JsonProperty("list")
    private List<Object> list = new ArrayList<Object>();
    @JsonProperty("userinfo")
    private List<Object> userinfo = new ArrayList<Object>();

    /**
     * No args constructor for use in serialization
     */
    public RichmanList() {
    }

    /**
     * @return The list
     */
    @JsonProperty("list")
    public List<Object> getList() {
        return list;
    }

    /**
     * @param list The list
     */
    @JsonProperty("list")
    public void setList(List<Object> list) {
        this.list = list;
    }

    /**
     * @return The userinfo
     */
    @JsonProperty("userinfo")
    public List<Object> getUserinfo() {
        return userinfo;
    }

    /**
     * @param userinfo The userinfo
     */
    @JsonProperty("userinfo")
    public void setUserinfo(List<Object> userinfo) {
        this.userinfo = userinfo;
    }

}
