/*
 * A quantity paired with its unit. In XML the number is the element's text and the unit a required
 * attribute; in JSON both are named properties, and extra keys are ignored.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "size", propOrder = {
    "value"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class Size {

    // Boxed Long, so an absent number reads as null rather than zero.
    @JsonProperty("value")
    @XmlValue
    protected Long value;
    @JsonProperty("unit")
    @XmlAttribute(name = "unit", required = true)
    protected String unit;

    public Long getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

}
