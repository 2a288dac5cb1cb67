/*
 * Represents a NAS device resource: a name, a comment and management credentials, mapped to
 * XML/JSON and RAP. Links come from XmlLinkList. validatePost requires only the name. validatePut
 * changes the object itself, so it must run before anything reads the name from a PUT body.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.xml.inf.InputValidation;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "nasDevice", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "NASDevice", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlNASDevice extends XmlLinkList implements ItemId, InputValidation {
	private static final String COMMENT="comment";
	private static final String NAME="name";
	private static final String NASDEVICEMANAGEMENTNAME="nasDeviceManagementName";
	private static final String NASMANAGEMENTPASSWORD="nasManagementPassword";
	private static final String NASMANAGEMENTUSER="nasManagementUser";
	private static final String RESOURCEID="resourceId";

	private String comment;
	private String name;
	private String nasDeviceManagementName;
	private String nasManagementUser;
	private String nasManagementPassword;
	private XmlResourceId resId;
	
	@XmlElement(name=COMMENT)
	@RapFieldInfo(attr=COMMENT, conv=RapConv.STRING)
	public String getComment() {
		return comment;
	}


	public void setComment(String comment) {
		this.comment = comment;
	}


	@XmlElement(name=NAME)
	@RapFieldInfo(attr=NAME, conv=RapConv.STRING)
	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	@XmlElement(name=NASDEVICEMANAGEMENTNAME)
	@RapFieldInfo(attr="NAS device management name", conv=RapConv.STRING)
	public String getNasDeviceManagementName() {
		return nasDeviceManagementName;
	}


	public void setNasDeviceManagementName(String nasDeviceManagementName) {
		this.nasDeviceManagementName = nasDeviceManagementName;
	}


	@XmlElement(name=NASMANAGEMENTUSER)
	@RapFieldInfo(attr="NAS management user", conv=RapConv.STRING)
	public String getNasManagementUser() {
		return nasManagementUser;
	}


	public void setNasManagementUser(String nasManagementUser) {
		this.nasManagementUser = nasManagementUser;
	}


	@XmlElement(name=NASMANAGEMENTPASSWORD)
	@RapFieldInfo(attr="NAS management password", conv=RapConv.PASSWORD)
	public String getNasManagementPassword() {
		return nasManagementPassword;
	}


	public void setNasManagementPassword(String nasManagementPassword) {
		this.nasManagementPassword = nasManagementPassword;
	}


	@XmlElement(name = RESOURCEID)
	@RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
	public XmlResourceId getResId() {
		return this.resId;
	}


	public void setResId(XmlResourceId resId) {
		this.resId = resId;
	}


	@Override
	public String getItemId() {
		return this.name;
	}


	/**
	 * Only the name is required. Comment, management name, user and password may all be omitted
	 * when creating.
	 */
	@Override
	public String validatePost() {
		return this.name == null? 
				String.format("Mandatory field '%s' is not specified.", NAME) :
				null;
	}


	/**
	 * Always passes, but first sets name to null. The name from a PUT body is dropped, and
	 * getItemId returns null after this call.
	 */
	@Override
	public String validatePut() {
		this.name = null;
		return null;
	}

}
