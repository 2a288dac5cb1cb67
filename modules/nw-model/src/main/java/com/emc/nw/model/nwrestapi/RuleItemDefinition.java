/*
 * Holds one rule condition as four strings (type, property, operator and value). XML binding reads
 * and writes the fields directly in that element order, and JSON binding maps each field by name,
 * skipping unknown JSON keys rather than failing the read.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ruleItemDefinition", propOrder = {
        "type",
        "property",
        "operator",
        "value"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class RuleItemDefinition {

    @JsonProperty("type")
    protected String type;
    @JsonProperty("property")
    protected String property;
    @JsonProperty("operator")
    protected String operator;
    @JsonProperty("value")
    protected String value;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String value) {
        this.property = value;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String value) {
        this.operator = value;
    }

    public String getValue() {
        return value;
    }

    // The parameter has the same name as the field, so the assignment must go through this; a bare
    // assignment would set the parameter to itself and leave the field unchanged.
    public void setValue(String value) {
        this.value = value;
    }

}
