/*
 * Wraps a CreateThachDauData under data. Unknown top-level keys are skipped, and on output a null
 * data is omitted rather than written as null.
 */
package com.lanredor.mball.entity2.thachdau;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.lanredor.mball.api.BaseResponse;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "data",
        "status",
        "mess"
})
public class CreateThachDauResponse extends BaseResponse {
    // The getter and setter carry the same key as this field, so Jackson treats all three as one
    // property.
    @JsonProperty("data")
    private CreateThachDauData data;

    @JsonProperty("data")
    public CreateThachDauData getData() {
        return data;
    }

    @JsonProperty("data")
    public void setData(CreateThachDauData data) {
        this.data = data;
    }
}
