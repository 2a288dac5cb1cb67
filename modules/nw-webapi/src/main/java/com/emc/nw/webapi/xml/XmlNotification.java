/*
 * Describes a notification resource as a notification root element: a name, an action, a comment,
 * extra email recipients, an enabled flag, event and priority arrays and a resource id. Every
 * getter pairs a JAXB element name with a RapFieldInfo mapping that names the attribute and its
 * conversion. The name is both the item id and the only field required on create. The tenant id is
 * always null and never serialized.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.TenantId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Notification
 */
@XmlRootElement(name="notification", namespace="urn:com.emc.nw.restapi")
@XmlType(name="Notification", namespace="urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlNotification extends XmlLinkList
		implements InputValidationV2, ItemId, TenantId {
	/**
	 * Each field sits next to the constant that names its element; the constants feed the
	 * XmlElement annotations and the validation message.
	 */
	private String action;
	private static final String ACTION = "action";
	private String comment;
	private static final String COMMENT = "comment";
	private String additionalEmailRecipient;
	private static final String EMAIL_RECIPIENT = "additionalEmailRecipient";
	/**
	 * A Boolean wrapper, so an unset flag stays null and is left out rather than reading false.
	 */
	private Boolean enabled;
	private static final String ENABLED = "enabled";
	/**
	 * The arrays are stored and returned as given, not copied; the singular field names back the
	 * plural elements events and priorities.
	 */
	private XmlEnumEvent[] event;
	private static final String EVENTS = "events";

	private XmlEnumPriority[] priority;
	private static final String PRIORITIES = "priorities";
	private String name;
	private static final String NAME = "name";
	private XmlResourceId resId;
	private static final String RESOURCEID = "resourceId";

	public XmlNotification() {
	}

	@XmlElement(name = ACTION)
    @RapFieldInfo(attr="action",conv=RapConv.STRING)
	public String getRev1Action() {
		return action;
	}

	public void setRev1Action(String action) {
		this.action = action;
	}

	@XmlElement(name = COMMENT)
    @RapFieldInfo(attr="comment",conv=RapConv.STRING)
	public String getRev1Comment() {
		return comment;
	}

	public void setRev1Comment(String comment) {
		this.comment = comment;
	}

	@XmlElement(name = EMAIL_RECIPIENT)
    @RapFieldInfo(attr="additional email recipients",conv=RapConv.STRING)
	public String getRev1AdditionalEmailRecipient() {
		return additionalEmailRecipient;
	}

	public void setRev1AdditionalEmailRecipient(String additionalEmailRecipient) {
		this.additionalEmailRecipient = additionalEmailRecipient;
	}

	/**
	 * Converted with YESNO, unlike the string fields.
	 */
	@XmlElement(name = ENABLED)
    @RapFieldInfo(attr="enabled",conv=RapConv.YESNO)
	public Boolean getRev1Enabled() {
		return enabled;
	}

	public void setRev1Enabled(Boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * The event and priority arrays each use their own array conversion matched to their enum
	 * type.
	 */
	@XmlElement(name = EVENTS)
    @RapFieldInfo(attr="event",conv=RapConv.ENUM_EVENT_ARRAY)
	public XmlEnumEvent[] getRev1Event() {
		return event;
	}

	public void setRev1Event(XmlEnumEvent[] event) {
		this.event = event;
	}

	@XmlElement(name = PRIORITIES)
	@RapFieldInfo(attr="priority",conv=RapConv.ENUM_PRIORITY_ARRAY)
	public XmlEnumPriority[] getRev1Priority() {
		return priority;
	}

	public void setRev1Priority(XmlEnumPriority[] priority) {
		this.priority = priority;
	}

	@XmlElement(name = NAME)
    @RapFieldInfo(attr="name",conv=RapConv.STRING)
	public String getRev1Name() {
		return name;
	}

	public void setRev1Name(String name) {
		this.name = name;
	}

	@XmlElement(name = RESOURCEID)
    @RapFieldInfo(conv=RapConv.RESOURCEID, queryable=false)
	public XmlResourceId getRev1ResId() {
		return resId;
	}

	public void setRev1ResId(XmlResourceId resId) {
		this.resId = resId;
	}

	/*
	 * ----------------------------------------------------------------
	 * InputValidationV2 implementation
	 * ----------------------------------------------------------------
	 */
	@Override
	public void validatePut() throws WebApiException {
	}

	/**
	 * A null name on create fails with a bad-request error naming the name field; an empty name
	 * still passes.
	 */
	@Override
	public void validatePost() throws WebApiException {
		if(name == null) {
			throw BadRequestException.create("i18n_webapi_0216",
					"Mandatory field {0} is not specified.",
					NAME);
		}
	}

	/*
	 * ----------------------------------------------------------------
	 * ItemId implementation
	 * ----------------------------------------------------------------
	 */
	@Override
	public String getItemId() {
		// Reads through the getter, so the id is always the same value that is serialized as name.
		return getRev1Name();
	}

	/*
	 * ----------------------------------------------------------------
	 * TenantId implementation
	 * ----------------------------------------------------------------
	 */
	@Override
	@XmlTransient
	public String getTenantId() {
		/* notification doesn't support tenant */
		return null;
	}

	/**
	 * Ignores its argument, so a tenant set on a notification is dropped and getTenantId still
	 * returns null.
	 */
	@Override
	public void setTenantId(String tenant) {
		/* notification doesn't support tenant */
	}

}
