/*
 * Represents one server message with category, id, text, priority, timestamp and source, bound to
 * XML or JSON and mapped field by field through GenericFieldInfo converters. The accessors are
 * named getRev1X and setRev1X, but each XmlElement sets the wire name, so for example msg is
 * written as "message". getItemId exposes the same id value so that lists of these messages can
 * refer to each entry by its id.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.generic.GenericConv;
import com.emc.nw.webapi.conv.generic.GenericFieldInfo;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;

@XmlRootElement(name = "serverMessage", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "ServerMessage", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder( alphabetic = true )
public class XmlServerMsg implements ItemId {

    private String category;
    private String id;
    private String msg;
    private String priority;
    private Date   timestamp;
    private String source;

    /**
     * The JAXB property comes from the getRev1Category and setRev1Category pair, so renaming only
     * one side of the pair would break the binding.
     */
    @XmlElement(name="category", required=true)
    @GenericFieldInfo(conv=GenericConv.SERVERMSG_CATEGORY)
    public String getRev1Category() {
        return category;
    }

    public void setRev1Category(String category) {
        this.category = category;
    }

    /**
     * This id is the same field that getItemId returns at the end of the class.
     */
    @XmlElement(name="id", required=true)
    @GenericFieldInfo(conv=GenericConv.SERVERMSG_ID)
    public String getRev1Id() {
        return id;
    }

    public void setRev1Id(String id) {
        this.id = id;
    }

    /**
     * The field is named msg, but the element name "message" set here is what appears on the wire.
     */
    @XmlElement(name="message", required=true)
    @GenericFieldInfo(conv=GenericConv.SERVERMSG_MSG)
    public String getRev1Msg() {
        return msg;
    }

    public void setRev1Msg(String msg) {
        this.msg = msg;
    }

    @XmlElement(name="priority", required=true)
    @GenericFieldInfo(conv=GenericConv.SERVERMSG_PRIORITY)
    public String getRev1Priority() {
        return priority;
    }

    public void setRev1Priority(String priority) {
        this.priority = priority;
    }

    /**
     * The timestamp is held as a java.util.Date and converted by SERVERMSG_TIMESTAMP.
     */
    @XmlElement(name="timestamp", required=true)
    @GenericFieldInfo(conv=GenericConv.SERVERMSG_TIMESTAMP)
    public Date getRev1Timestamp() {
        return timestamp;
    }

    public void setRev1Timestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    @XmlElement(name="source", required=true)
    @GenericFieldInfo(conv=GenericConv.SERVERMSG_SOURCE)
    public String getRev1Source() {
        return source;
    }

    public void setRev1Source(String source) {
        this.source = source;
    }

    /**
     * This returns the same id field as getRev1Id and does no conversion of its own.
     */
    @Override
    public String getItemId() {
        return this.id;
    }
}
