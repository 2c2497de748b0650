/*
 * Groups the four parts of a reward detail payload: the reward info, the expert and richman
 * sections, and the rule texts. Jackson fills each field from its key through the setters, and
 * GetRewardDetailsResponse carries one instance as its data.
 */
package com.lanredor.mball.entity2.reward;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * With NON_NULL, fields that are still null are omitted when the object is written back out.
 * ignoreUnknown lets the reply carry extra keys without breaking reads.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "inforeward",
        "expert",
        "richman",
        "rules"
})
public class GetRewardDetailsData {

    // Unlike the list holders, these object fields have no default. Any key absent from the reply
    // stays null, so callers must check before reaching into it.
    @JsonProperty("inforeward")
    private Inforeward inforeward;
    @JsonProperty("expert")
    private ExpertList expert;
    @JsonProperty("richman")
    private RichmanList richman;
    @JsonProperty("rules")
    private RuleList rules;

    /**
     * No args constructor for use in serialization
     */
    public GetRewardDetailsData() {
    }

    /**
     * @return The inforeward
     */
    @JsonProperty("inforeward")
    public Inforeward getInforeward() {
        return inforeward;
    }

    /**
     * @param inforeward The inforeward
     */
    @JsonProperty("inforeward")
    public void setInforeward(Inforeward inforeward) {
        this.inforeward = inforeward;
    }

    /**
     * @return The expert
     */
    @JsonProperty("expert")
    public ExpertList getExpert() {
        return expert;
    }

    /**
     * @param expert The expert
     */
    @JsonProperty("expert")
    public void setExpert(ExpertList expert) {
        this.expert = expert;
    }

    /**
     * @return The richman
     */
    @JsonProperty("richman")
    public RichmanList getRichman() {
        return richman;
    }

    /**
     * @param richman The richman
     */
    @JsonProperty("richman")
    public void setRichman(RichmanList richman) {
        this.richman = richman;
    }

    /**
     * @return The rules
     */
    @JsonProperty("rules")
    public RuleList getRules() {
        return rules;
    }

    /**
     * @param rules The rules
     */
    @JsonProperty("rules")
    public void setRules(RuleList rules) {
        this.rules = rules;
    }

}
