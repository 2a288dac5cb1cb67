/*
 * Read-only name and state pair, bound by Jackson 2 for JSON and Jakarta JAXB for XML, with
 * unknown JSON keys skipped and no setters.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dDSmartScalePool", propOrder = {
        "name",
        "state"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class DDSmartScalePool {

    @JsonProperty("name")
    protected String name;
    // The state is plain text with no validation, and null when the payload omits it.
    @JsonProperty("state")
    protected String state;

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

}
