/*
 * Carries one storage unit through the REST API as XML or JSON: its name, a user name, a password
 * and a list of folders. Each property is written under the element name on its getter and marked
 * as available from API version 3. On POST, validatePost requires a name and rejects requests that
 * carry folders, so a client cannot supply folders when creating a storage unit.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "strageUnit", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "StorageUnit", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)

public class XmlDDStorageUnit extends XmlLinkList implements InputValidationV2 {

	/**
	 * These constants name the elements and also the fields cited in error messages, so an error
	 * points at the element the client actually sent.
	 */
	private static final String STORAGEUNIT = "storageUnit";
	private static final String USERNAME = "userName";
	private static final String PASSWORD = "password";

	private String storageUnit;
	private String userName;
	private String password;
	private List<XmlDDFolder> folders;

	@AvailableFromVersion(3)
	@XmlElement(name = STORAGEUNIT)
	public String getStorageUnit() {
		return storageUnit;
	}

	public void setStorageUnit(String storageUnit) {
		this.storageUnit = storageUnit;
	}

	@AvailableFromVersion(3)
	@XmlElement(name = "folders")
	public List<XmlDDFolder> getFolders() {
		return folders;
	}

	public void setFolders(List<XmlDDFolder> folders) {
		this.folders = folders;
	}
	
	@AvailableFromVersion(3)
	@XmlElement(name = USERNAME)
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	@AvailableFromVersion(3)
	@XmlElement(name = PASSWORD)
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}



	/**
	 * The checks run in order and stop at the first failure: a missing storageUnit fails as
	 * mandatory, an empty one as invalid, and any non-null folders list, even an empty one, as
	 * read-only. The null test must come before length() to avoid a NullPointerException, and
	 * userName and password are never checked.
	 */
	@Override
	public void validatePost() throws WebApiException {
		//storageUnit mandatory field check
		if (storageUnit== null) {
			throw BadRequestException.create("i18n_webapi_0216", "Mandatory field {0} is not specified.", STORAGEUNIT);
		}

		if (storageUnit.length() == 0) {
			throw BadRequestException.create("i18n_webapi_0217", "Provide a valid {0} value.", STORAGEUNIT);
		}
		//read only field check
		if (this.folders != null) {
			throw BadRequestException.create("i18n_webapi_0357", "The request includes read-only attributes.");
		}

	}

}
