/*
 * Notification resource that maps its XML/JSON elements to RAP attributes through @RapFieldInfo.
 * Each annotation names the RAP attribute and the conversion to apply. The notification name
 * doubles as the item id. Tenant handling does nothing, and only creation is validated: a POST
 * must carry a name.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.xml.inf.InputValidation;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.TenantId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "notification", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Notification", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlNotification extends XmlLinkList implements InputValidation, ItemId, TenantId {
    private static final String ACTION = "action";
    private static final String COMMENT = "comment";
    private static final String EMAIL_RECIPIENT = "additionalEmailRecipient";
    private static final String ENABLED = "enabled";
    private static final String EVENTS = "events";
    private static final String PRIORITIES = "priorities";
    private static final String NAME = "name";
    private static final String RESOURCEID = "resourceId";

    /**
     * All fields may be null. Only name is checked, and only on POST.
     */
    private String action;
    private String comment;
    private String additionalEmailRecipient;
    private Boolean enabled;
    private XmlEnumEvent[] event;
    private XmlEnumPriority[] priority;
    private String name;
    private XmlResourceId resId;

    @XmlElement(name = "action")
    @RapFieldInfo(attr = "action", conv = RapConv.STRING)
    public String getRev1Action() {
        return action;
    }

    public void setRev1Action(String action) {
        this.action = action;
    }

    @XmlElement(name = "comment")
    @RapFieldInfo(attr = "comment", conv = RapConv.STRING)
    public String getRev1Comment() {
        return comment;
    }

    public void setRev1Comment(String comment) {
        this.comment = comment;
    }

    @XmlElement(name = "additionalEmailRecipient")
    @RapFieldInfo(attr = "additional email recipients", conv = RapConv.STRING)
    public String getRev1AdditionalEmailRecipient() {
        return additionalEmailRecipient;
    }

    public void setRev1AdditionalEmailRecipient(String additionalEmailRecipient) {
        this.additionalEmailRecipient = additionalEmailRecipient;
    }

    /**
     * YESNO conversion suggests a yes/no RAP value behind this Boolean; null means the element was
     * not supplied.
     */
    @XmlElement(name = "enabled")
    @RapFieldInfo(attr = "enabled", conv = RapConv.YESNO)
    public Boolean getRev1Enabled() {
        return enabled;
    }

    public void setRev1Enabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Singular field with plural element "events"; RAP attribute "event" is converted as an array
     * of XmlEnumEvent.
     */
    @XmlElement(name = "events")
    @RapFieldInfo(attr = "event", conv = RapConv.ENUM_EVENT_ARRAY)
    public XmlEnumEvent[] getRev1Event() {
        return event;
    }

    public void setRev1Event(XmlEnumEvent[] event) {
        this.event = event;
    }

    @XmlElement(name = "priorities")
    @RapFieldInfo(attr = "priority", conv = RapConv.ENUM_PRIORITY_ARRAY)
    public XmlEnumPriority[] getRev1Priority() {
        return priority;
    }

    public void setRev1Priority(XmlEnumPriority[] priority) {
        this.priority = priority;
    }

    @XmlElement(name = "name")
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
    public String getRev1Name() {
        return name;
    }

    public void setRev1Name(String name) {
        this.name = name;
    }

    @XmlElement(name = "resourceId")
    @RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
    public XmlResourceId getRev1ResId() {
        return resId;
    }

    public void setRev1ResId(XmlResourceId resId) {
        this.resId = resId;
    }

    @Override
    public String getItemId() {
        return getRev1Name();
    }

    @Override
    @XmlTransient
    public String getTenantId() {
        return null;
    }

    @Override
    public void setTenantId(String tenant) {

    }

    @Override
    public String validatePost() {
        if (name == null) {
            // Produces "Mandatory field 'name' is not specified.".
            return String.format("Mandatory field '%s' is not specified.", "name");
        }
        return null;
    }

    @Override
    public String validatePut() {
        return null;
    }
}
