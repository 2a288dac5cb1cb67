/*
 * Carries one read-only name, bound by Jackson 2 for JSON and Jakarta JAXB for XML. Unknown JSON
 * keys are skipped, and with no setter only deserialization or subclasses assign it.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dDSmartScaleMBU", propOrder = {
        "name"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class DDSmartScaleMBU {

    @JsonProperty("name")
    protected String name;

    public String getName() {
        return name;
    }

}
