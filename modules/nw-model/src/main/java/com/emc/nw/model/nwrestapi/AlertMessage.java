/*
 * Binds one alert, made up of category, message, priority and timestamp, for both JAXB XML and
 * Jackson 1 JSON. Only getters exist, so values come in solely through binding.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * FIELD access binds the protected fields directly. propOrder fixes the XML element order as
 * category, message, priority, timestamp, and unknown JSON keys are skipped.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "alertMessage", propOrder = {
        "category",
        "message",
        "priority",
        "timestamp"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlertMessage {

    @JsonProperty("category")
    protected String category;
    @JsonProperty("message")
    protected String message;
    @JsonProperty("priority")
    protected String priority;
    @JsonProperty("timestamp")
    protected XMLGregorianCalendar timestamp;

    public String getCategory() {
        return category;
    }

    public String getMessage() {
        return message;
    }

    public String getPriority() {
        return priority;
    }

    public XMLGregorianCalendar getTimestamp() {
        return timestamp;
    }

}
