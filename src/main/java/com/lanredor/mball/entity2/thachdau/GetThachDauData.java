/*
 * Holds the list of ThachDau records that arrives inside a GetThachDauResponse.
 */
package com.lanredor.mball.entity2.thachdau;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "list"
})
public class GetThachDauData {
    // Defaults to an empty list. getList returns this same list, so a caller's changes to it
    // change this object, and setList can replace it with null.
    @JsonProperty("list")
    private List<ThachDau> list = new ArrayList<>();

    @JsonProperty("list")
    public List<ThachDau> getList() {
        return list;
    }

    @JsonProperty("list")
    public void setList(List<ThachDau> list) {
        this.list = list;
    }
}
