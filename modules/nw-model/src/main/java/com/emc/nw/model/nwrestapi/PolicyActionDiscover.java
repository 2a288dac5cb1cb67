/*
 * Holds one optional string for this policy action, bound to XML by field and to JSON as
 * discoverType, with unknown JSON keys ignored.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyActionDiscover", propOrder = {
        "discoverType"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PolicyActionDiscover {

    @JsonProperty("discoverType")
    protected String discoverType;

    // Only a setter exists; JAXB and Jackson still reach the value through the annotated field.
    public void setDiscoverType(String value) {
        this.discoverType = value;
    }

}
