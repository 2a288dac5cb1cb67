/*
 * Represents a lockbox resource for the REST API and RAP. It holds a name, a client, user and
 * external-role lists, and fields that create requests must not carry: administrator, hostname and
 * resource id. Links come from XmlLinkList. validatePost enforces these rules, and getItemId
 * exposes the name.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.xml.inf.InputValidation;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Arrays;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "lockbox", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Lockbox", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlLockbox extends XmlLinkList implements InputValidation, ItemId {
	private static final String NAME = "name";
	private static final String CLIENT = "client";
	private static final String USERS = "users";
	private static final String EXTERNAL_ROLES = "externalRoles";
	private static final String HOSTNAME = "hostname";
	private static final String ADMINISTRATOR = "administrator";
	private static final String RESOURCEID = "resourceId";
	
	private String[] administrator;
	private String client;
	private String[] externalRole;
	private String hostname;
	private String name;
	private XmlResourceId resId;
	private String[] users;

	@XmlElement(name = NAME)
	@RapFieldInfo(attr = NAME, conv = RapConv.STRING)
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@XmlElement(name = CLIENT)
	@RapFieldInfo(attr = CLIENT, conv = RapConv.STRING)
	public String getClient() {
		return this.client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	@XmlElement(name = HOSTNAME)
	@RapFieldInfo(attr = HOSTNAME, conv = RapConv.STRING)
	public String getHostname() {
		return this.hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	@XmlElement(name = USERS)
	@RapFieldInfo(attr = USERS, conv = RapConv.STRING_ARRAY)
	public String[] getUsers() {
		return this.users;
	}

	public void setUsers(String[] users) {
		this.users = users;
	}

	@XmlElement(name = ADMINISTRATOR)
	@RapFieldInfo(attr = ADMINISTRATOR, conv = RapConv.STRING_ARRAY)
	public String[] getAdministrator() {
		return this.administrator;
	}

	public void setAdministrator(String[] administrator) {
		this.administrator = administrator;
	}

	@XmlElement(name = EXTERNAL_ROLES)
	@RapFieldInfo(attr="external roles", conv=RapConv.STRING_ARRAY)
	public String[] getExternalRole() {
		return this.externalRole;
	}

	public void setExternalRole(String[] externalRole) {
		this.externalRole = externalRole;
	}

	@XmlElement(name = RESOURCEID)
	@RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
	public XmlResourceId getResId() {
		return this.resId;
	}

	public void setResId(XmlResourceId resId) {
		this.resId = resId;
	}
	
	/**
	 * The name is checked first, so a body with no name that does carry a hostname gets only the
	 * missing-name message. Any non-null read-only field then fails the body, even an empty
	 * administrator array. client, users and externalRole may be sent freely.
	 */
	@Override
	public String validatePost() {
		List<Object> invalidPayloadAttributes = Arrays.asList(this.administrator, this.hostname, this.resId);
		return (this.name == null) ? 
				String.format("The '%s' is a mandatory attribute", NAME) :
				(invalidPayloadAttributes.stream().anyMatch(attr -> attr!= null) ? 
						"The request includes read-only attributes." :
						null);
	}

	/**
	 * Every PUT body passes, including one that sets the read-only fields.
	 */
	@Override
	public String validatePut() {
		return null;
	}

	/**
	 * The lockbox name is its identifier, so a body without a name yields a null id.
	 */
	@Override
	public String getItemId() {
		return this.name;
	}
}
