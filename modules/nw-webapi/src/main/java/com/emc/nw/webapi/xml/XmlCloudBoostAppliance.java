/*
 * Represents one CloudBoost appliance as the cloudBoostAppliance element, carrying a name, a host,
 * credentials and a resource id, and checks POST and PUT requests. validatePost requires a name,
 * validatePut drops any name that was sent, and getItemId takes the item id from the resource id.
 * The version hooks do nothing, so every field is accepted at every version.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.Versionable;
import com.emc.nw.webapi.xml.recover.ValuesSupplierBean;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "cloudBoostAppliance", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "CloudBoostAppliance", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlCloudBoostAppliance extends XmlLinkList 
implements InputValidationV2, ItemId, Versionable, ValuesSupplierBean {
	
	public static final String NAME = "name";
	public static final String HOST = "host";
	public static final String USERNAME = "username";
	public static final String PASSWORD = "password";
	public static final String RESOURCE_ID = "resourceId";
	
	/**
	 * Null until set; getItemId returns null while it is missing.
	 */
	private XmlResourceId resId;
	private String name;
	private String host;
	private String username;
	private String password;
	
	@XmlElement(name = NAME)
	@RapFieldInfo(attr = NAME, conv = RapConv.STRING)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Marked as not queryable in RapFieldInfo and converted as a resource id rather than as a
	 * plain string.
	 */
	@XmlElement(name = RESOURCE_ID)
	@RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
	public XmlResourceId getRev1ResId() {
		return this.resId;
	}
	
	public void setRev1ResId(XmlResourceId resId) {
		this.resId = resId;
	}
	
	/**
	 * The element name host maps to the attribute label "hosts", so the two names differ by one
	 * letter.
	 */
	@XmlElement(name = HOST)
	@RapFieldInfo(attr = "hosts", conv = RapConv.STRING)
	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}
	
	@XmlElement(name = USERNAME)
	@RapFieldInfo(attr = USERNAME, conv = RapConv.STRING)
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
	/**
	 * Converted with RapConv.PASSWORD rather than STRING, though the getter returns the stored
	 * text unchanged.
	 */
	@XmlElement(name = PASSWORD)
	@RapFieldInfo(attr = PASSWORD, conv = RapConv.PASSWORD)
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * True only for null or the empty string; a value made of spaces counts as present.
	 */
	private static boolean isBlank(String s) {
		return (s == null) ? true : s.isEmpty();
	}


	@Override
	public void validatePost() throws WebApiException {
		// Missing fields are gathered in a list so that one error can name all of them, although
		// name is the only field checked.
		List<String> errFields = new ArrayList<>();
		if (isBlank(name)) {
			errFields.add(NAME);
		}
		if (!errFields.isEmpty()) {
			throw BadRequestException.create(
					"i18n_webapi_0368",
					"Attributes {0} are required for the recovery operation.",
					errFields
			);
		}
	}

	@Override
	public void validatePut()
			throws WebApiException
	{
		// ignore the name field if it is provided in PUT request here.
		name = null;
	}

	/**
	 * Delegates to the resource id and returns null when none has been set, so callers must handle
	 * a null id.
	 */
	@Override
	public String getItemId() {
		return (resId == null) ? null : resId.getRev1ResNum();
	}

	@Override
	public void forceConformance(int versionId) throws WebApiException {
		/* nothing to do */
	}

	@Override
	public void verifyConformance(int versionId) throws BadRequestException {
		/* nothing to do */
	}	
}
