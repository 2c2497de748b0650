/*
 * Holds the app settings from the config reply. These are two whole-number rates and a set of
 * guide texts keyed by hyphenated JSON names. ConfigManager reads the two rates from here and
 * turns them into fractions.
 */
package com.lanredor.mball.entity2.other;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"charge_rate", "withdraw_rate", "guide-contact", "guide-introduce-feature", "guide-introduce-reward", "guide-gift", "guide-social", "guide-reward", "guide-register", "guide-livescore"})
public class ConfigData {

    // Sent as a whole number; ConfigManager divides it by 100, so 80 becomes 0.8f.
    @JsonProperty("charge_rate")
    public Integer chargeRate;
    // Uses the same scale: a value of 10 becomes 0.1f in ConfigManager.
    @JsonProperty("withdraw_rate")
    public Integer withdrawRate;
    // Hyphenated keys cannot be Java identifiers, so the explicit JsonProperty name maps each one
    // to a camelCase field.
    @JsonProperty("guide-contact")
    public String guideContact;
    @JsonProperty("guide-introduce-feature")
    public String guideIntroduceFeature;
    @JsonProperty("guide-introduce-reward")
    public String guideIntroduceReward;
    @JsonProperty("guide-gift")
    public String guideGift;
    @JsonProperty("guide-social")
    public String guideSocial;
    @JsonProperty("guide-reward")
    public String guideReward;
    @JsonProperty("guide-register")
    public String guideRegister;
    @JsonProperty("guide-livescore")
    public String guideLivescore;

}
