/*
 * Holds one optional string for this policy action. JAXB binds it by field in propOrder sequence,
 * Jackson binds it by the generateIndexType name, and unknown keys are ignored.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyActionGenerateIndex", propOrder = {
        "generateIndexType"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PolicyActionGenerateIndex {

    @JsonProperty("generateIndexType")
    protected String generateIndexType;

    // Setter only; serialization reads the annotated field directly, so a stored value still
    // appears in output.
    public void setGenerateIndexType(String value) {
        this.generateIndexType = value;
    }

}
