/*
 * Holds the expert section of a reward detail reply: a typed list of Expert entries and an untyped
 * userinfo list. Jackson reads and writes both through the annotated accessors.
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
public class ExpertList {

    // Starts as an empty list, so a reply without a list key yields an empty list rather than
    // null. An explicit JSON null still goes through the setter and leaves null.
    @JsonProperty("list")
    private List<Expert> list = new ArrayList<Expert>();
    // Elements are plain Object, so Jackson fills them with maps, lists or scalars as they appear
    // in the JSON, and callers must cast.
    @JsonProperty("userinfo")
    private List<Object> userinfo = new ArrayList<Object>();

    /**
     * No args constructor for use in serialization
     */
    public ExpertList() {
    }

    /**
     * @return The list
     */
    @JsonProperty("list")
    public List<Expert> getList() {
        return list;
    }

    /**
     * @param list The list
     */
    @JsonProperty("list")
    public void setList(List<Expert> list) {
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
