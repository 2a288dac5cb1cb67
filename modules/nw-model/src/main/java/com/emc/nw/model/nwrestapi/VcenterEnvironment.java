/*
 * Holds two string values of a vCenter environment, data and category tag info, read from XML by
 * field or from JSON by key.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "vcenterEnvironment", propOrder = {
        "data",
        "categorytaginfo"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class VcenterEnvironment {

    // Both values stay strings; no parsing happens here, and there are no setters for Java code to
    // change them.
    @JsonProperty("data")
    protected String data;
    @JsonProperty("categorytaginfo")
    protected String categorytaginfo;

    public String getData() {
        return data;
    }

    public String getCategorytaginfo() {
        return categorytaginfo;
    }

}
