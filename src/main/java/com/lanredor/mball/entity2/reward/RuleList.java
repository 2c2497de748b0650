/*
 * Carries the rule texts for reward details as two lists of Rule entries, one under experttxt and
 * one under richmantxt. Each Rule is an id and name pair read through its setters.
 * GetRewardDetailsData holds one RuleList under its rules key.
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
        "experttxt",
        "richmantxt"
})
public class RuleList {

    // Empty by default, so a reply lacking either key still gives an iterable list. An empty list
    // is still written out as [], since NON_NULL only drops nulls.
    @JsonProperty("experttxt")
    private List<Rule> experttxt = new ArrayList<Rule>();
    @JsonProperty("richmantxt")
    private List<Rule> richmantxt = new ArrayList<Rule>();

    /**
     * No args constructor for use in serialization
     */
    public RuleList() {
    }

    /**
     * @return The experttxt
     */
    @JsonProperty("experttxt")
    public List<Rule> getExperttxt() {
        return experttxt;
    }

    /**
     * @param experttxt The experttxt
     */
    @JsonProperty("experttxt")
    public void setExperttxt(List<Rule> experttxt) {
        this.experttxt = experttxt;
    }

    /**
     * @return The richmantxt
     */
    @JsonProperty("richmantxt")
    public List<Rule> getRichmantxt() {
        return richmantxt;
    }

    /**
     * @param richmantxt The richmantxt
     */
    @JsonProperty("richmantxt")
    public void setRichmantxt(List<Rule> richmantxt) {
        this.richmantxt = richmantxt;
    }


    // Unlike the outer classes, Rule has no ignoreUnknown setting. An extra key in a rule object
    // therefore fails deserialization unless the ObjectMapper is configured to skip unknown
    // properties.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({
            "id",
            "name"
    })
    public static class Rule {

        // Both id and name are Strings. Under Jackson's default coercion, a numeric id in the JSON
        // is accepted and stored as its text.
        @JsonProperty("id")
        private String id;
        @JsonProperty("name")
        private String name;

        /**
         * No args constructor for use in serialization
         */
        public Rule() {
        }

        /**
         * @return The id
         */
        @JsonProperty("id")
        public String getId() {
            return id;
        }

        /**
         * @param id The id
         */
        @JsonProperty("id")
        public void setId(String id) {
            this.id = id;
        }

        /**
         * @return The name
         */
        @JsonProperty("name")
        public String getName() {
            return name;
        }

        /**
         * @param name The name
         */
        @JsonProperty("name")
        public void setName(String name) {
            this.name = name;
        }

    }

}
