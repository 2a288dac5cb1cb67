/*
 * Describes one resource by its type, name, location, group and id, written under the
 * azResource root element. Each property is a getter annotated with its element name, paired
 * with a plain setter. The hooks required by InputValidationV2, Versionable and ItemId either do
 * nothing or return null.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.Versionable;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "azResource", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "AzResource", namespace = "urn:com.emc.nw.restapi")
public class XmlAzResource extends XmlLinkList implements InputValidationV2, ItemId, Versionable {

	private final static String USER_NAME = "userName";
	private final static String USER_PASSWORD = "userPassword";
	private final static String RESOURCE_TYPE = "resourceType";
	private final static String RESOURCE_NAME = "resourceName";
	private final static String LOCATION = "location";
	private final static String RESOURCE_GROUP = "resourceGroup";
	private final static String RESOURCE_ID = "id";

	private String resourceType;
	private String resourceName;
	private String location;
	private String resourceGroup;
	private String id;

	public XmlAzResource() {
		// nothing to do
	}

	@XmlElement(name = RESOURCE_TYPE)
	public String getRev1ResourceType() {
		return resourceType;
	}

	public void setRev1ResourceType(String name) {
		this.resourceType = name;
	}

	@XmlElement(name = RESOURCE_NAME)
	public String getRev1ResourceName() {
		return resourceName;
	}

	public void setRev1ResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	/**
	 * The group can be set through setRev1ResourceGroup or setRev1Comment.
	 */
	@XmlElement(name = RESOURCE_GROUP)
	public String getRev1ResourceGroup() {
		return resourceGroup;
	}

	public void setRev1ResourceGroup(String resourceGroup) {
		this.resourceGroup = resourceGroup;
	}

	// sets the resource group
	public void setRev1Comment(String resourceGroup) {
		this.resourceGroup = resourceGroup;
	}

	@XmlElement(name = RESOURCE_ID)
	public String getRev1Id() {
		return id;
	}

	public void setRev1Id(String id) {
		this.id = id;
	}

	@XmlElement(name = LOCATION)
	public String getRev1Location() {
		return this.location;
	}

	public void setRev1Location(String location) {
		this.location = location;
	}

	/**
	 * Both conformance hooks are empty, so any requested version is accepted and no field is
	 * changed or rejected.
	 */
	@Override
	public void forceConformance(int version) throws WebApiException {
	}

	@Override
	public void verifyConformance(int version) throws BadRequestException {
	}

	/**
	 * This returns null even when id is set, so callers never get an item id from this type.
	 */
	@Override
	public String getItemId() {
		return null;
	}

}
