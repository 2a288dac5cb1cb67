/*
 * Carries one read-only string, "data", bound by Jackson 2 for JSON and Jakarta JAXB for XML.
 * Unknown JSON keys are skipped, and only deserialization or subclasses can set the field.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "azSubscriptionEnvironment", propOrder = {
        "data"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class AzSubscriptionEnvironment {

    @JsonProperty("data")
    protected String data;

    public String getData() {
        return data;
    }

}
