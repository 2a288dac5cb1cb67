/*
 * Read-only record of one server message: category, id, message text, priority, source and
 * timestamp. The object has no setters, so XML binding fills the fields directly, and JSON binding
 * maps each field by name, ignoring unknown keys.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serverMessage", propOrder = {
        "category",
        "id",
        "message",
        "priority",
        "source",
        "timestamp"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServerMessage {

    @JsonProperty("category")
    protected String category;
    @JsonProperty("id")
    protected String id;
    @JsonProperty("message")
    protected String message;
    @JsonProperty("priority")
    protected String priority;
    @JsonProperty("source")
    protected String source;
    // Kept as an XMLGregorianCalendar. Any property missing from the input stays null, so each
    // getter here can return null.
    @JsonProperty("timestamp")
    protected XMLGregorianCalendar timestamp;

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getPriority() {
        return priority;
    }

    public String getSource() {
        return source;
    }

    public XMLGregorianCalendar getTimestamp() {
        return timestamp;
    }

}
