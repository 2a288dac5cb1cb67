/*
 * Holds one policy workflow as a JAXB bean: with FIELD access, JAXB reads and writes the protected
 * fields directly in the propOrder sequence, while the getters and setters serve Java callers.
 * Scalar fields use wrapper or reference types, so null stands for a value that was not set or not
 * present in the document. The two list properties are created lazily on the first get, so callers
 * add to the returned live list rather than replace it; only protectionGroups also accepts a whole
 * list through its setter.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Element order on output follows propOrder, so a new field must be added both to the class and to
 * this list, or JAXB rejects the class when it builds its context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyWorkflow", propOrder = { "actions", "autoStartEnabled",
		"comment", "completionNotification", "description", "enabled",
		"endTime", "protectionGroups", "name", "newName", "nextStartDate",
		"restartTimeWindow", "startInterval", "startTime" })
public class PolicyWorkflow extends LinkList {

	// Stays null until getActions is first called or the document supplies actions.
	protected List<PolicyAction> actions;
	protected Boolean autoStartEnabled;
	protected String comment;
	protected PolicyNotification completionNotification;
	protected String description;
	protected Boolean enabled;
	// endTime, restartTimeWindow, startInterval and startTime are kept as raw strings; this class
	// does no parsing or format check on them.
	protected String endTime;
	protected List<String> protectionGroups;
	protected String name;
	// Kept separately from name; each is written as its own element, and neither setter touches
	// the other.
	protected String newName;
	// Typed as xs:dateTime, so JAXB converts it to and from the XML lexical dateTime form, unlike
	// the string time fields.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar nextStartDate;
	protected String restartTimeWindow;
	protected String startInterval;
	protected String startTime;

	public List<PolicyAction> getActions() {
		// Lazy creation means this getter never returns null, and the list it returns is the
		// stored one, so adding to it changes what gets marshalled.
		if (actions == null) {
			actions = new ArrayList<PolicyAction>();
		}
		return this.actions;
	}

	/**
	 * Gets the value of the autoStartEnabled property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isAutoStartEnabled() {
		// May return null; unboxing it into a primitive boolean would throw NullPointerException,
		// so check before use.
		return autoStartEnabled;
	}

	/**
	 * Sets the value of the autoStartEnabled property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setAutoStartEnabled(Boolean value) {
		this.autoStartEnabled = value;
	}

	/**
	 * Gets the value of the comment property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * Sets the value of the comment property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setComment(String value) {
		this.comment = value;
	}

	/**
	 * Gets the value of the completionNotification property.
	 * 
	 * @return possible object is {@link PolicyNotification }
	 * 
	 */
	public PolicyNotification getCompletionNotification() {
		return completionNotification;
	}

	/**
	 * Sets the value of the completionNotification property.
	 * 
	 * @param value
	 *            allowed object is {@link PolicyNotification }
	 * 
	 */
	public void setCompletionNotification(PolicyNotification value) {
		this.completionNotification = value;
	}

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Gets the value of the enabled property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isEnabled() {
		// Same null rule as autoStartEnabled: null is distinct from false, and a null field is
		// left out of the output.
		return enabled;
	}

	/**
	 * Sets the value of the enabled property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setEnabled(Boolean value) {
		this.enabled = value;
	}

	/**
	 * Gets the value of the endTime property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * Sets the value of the endTime property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEndTime(String value) {
		this.endTime = value;
	}

	/**
	 * Gets the value of the protectionGroups property.
	 */
	public List<String> getProtectionGroups() {
		// Follows the same lazy-creation rule as getActions, and also covers the case where
		// setProtectionGroups was given null.
		if (protectionGroups == null) {
			protectionGroups = new ArrayList<String>();
		}
		return this.protectionGroups;
	}
	
	public void setProtectionGroups(List<String> protectionGroups) {
		// Stores the caller's list reference without copying it, so later changes to that list
		// show up in this object.
		this.protectionGroups = protectionGroups;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the newName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNewName() {
		return newName;
	}

	/**
	 * Sets the value of the newName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNewName(String value) {
		this.newName = value;
	}

	/**
	 * Gets the value of the nextStartDate property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getNextStartDate() {
		return nextStartDate;
	}

	/**
	 * Sets the value of the nextStartDate property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setNextStartDate(XMLGregorianCalendar value) {
		// Stores the calendar reference as given; XMLGregorianCalendar is mutable, so changing it
		// afterwards changes this field too.
		this.nextStartDate = value;
	}

	/**
	 * Gets the value of the restartTimeWindow property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRestartTimeWindow() {
		return restartTimeWindow;
	}

	/**
	 * Sets the value of the restartTimeWindow property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRestartTimeWindow(String value) {
		this.restartTimeWindow = value;
	}

	/**
	 * Gets the value of the startInterval property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStartInterval() {
		return startInterval;
	}

	/**
	 * Sets the value of the startInterval property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStartInterval(String value) {
		this.startInterval = value;
	}

	/**
	 * Gets the value of the startTime property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * Sets the value of the startTime property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStartTime(String value) {
		this.startTime = value;
	}

}
