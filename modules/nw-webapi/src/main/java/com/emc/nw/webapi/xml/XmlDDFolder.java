/*
 * Describes a folder inside a storage unit, with credentials and a status, as the ddfolder
 * element. validatePost is the only check: it requires a non-empty storage unit and folder name,
 * and leaves the user name, password and status optional.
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

@XmlRootElement(name="ddfolder", namespace="urn:com.emc.nw.restapi")
@XmlType(name="DDFolder", namespace="urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
@SuppressWarnings( {"javadoc"})
public class XmlDDFolder extends XmlLinkList implements InputValidationV2 {

	// The element is userName with a capital N, and clients must match that spelling exactly.
	private static final String USERNAME = "userName";
	private static final String PASSWORD = "password";
	private static final String STATUS = "status";
	// Public, unlike the other constants here, so other code can refer to this element name.
	public static final String STORAGE_UNIT = "storageUnit";
	private static final String FOLDER = "folder";
	private String storageUnit;
	// Serialized as folder, not folderName, through the FOLDER constant.
	private String folderName;
	private String userName;
	private String password;
	private XmlEnumDDFolderStatus status;

	
	@XmlElement(name = STORAGE_UNIT)
	@AvailableFromVersion(3)
	public String getStorageUnit() {
		return storageUnit;
	}

	public void setStorageUnit(String storageUnit) {
		this.storageUnit = storageUnit;
	}

	@XmlElement(name = FOLDER)
	@AvailableFromVersion(3)
	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	@XmlElement(name = PASSWORD)
	@AvailableFromVersion(3)
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@XmlElement(name = USERNAME)
	@AvailableFromVersion(3)
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@XmlElement(name = STATUS)
	@AvailableFromVersion(3)
	public XmlEnumDDFolderStatus getStatus() {
		return status;
	}

	public void setStatus(XmlEnumDDFolderStatus status) {
		this.status = status;
	}

	@Override
	public void validatePost() throws WebApiException {
		// Null and empty get different message keys, 0216 for a missing field and 0217 for an
		// empty one; a value made of spaces passes both checks.
		if (storageUnit == null) {
			throw BadRequestException.create("i18n_webapi_0216", "Mandatory field {0} is not specified.", STORAGE_UNIT);
		}
		if (storageUnit.length() == 0) {
			throw BadRequestException.create("i18n_webapi_0217", "Provide a valid {0} value.", STORAGE_UNIT);
		}
	
		// Checked only after storageUnit passes, so a request missing both fields reports only the
		// storage unit.
		if (folderName == null) {
			throw BadRequestException.create("i18n_webapi_0216", "Mandatory field {0} is not specified.", FOLDER);
		}
		if (folderName.length() == 0) {
			throw BadRequestException.create("i18n_webapi_0217", "Provide a valid {0} value.", FOLDER);
		}
	}


}
