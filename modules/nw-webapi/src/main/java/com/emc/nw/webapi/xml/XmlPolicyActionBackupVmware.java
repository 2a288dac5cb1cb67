/*
 * Data holder for the VMware variant of a backup policy action, bound to XML elements through JAXB
 * annotations on its getters and to JSON keys through JsonFieldInfo annotations that also name a
 * converter for each value. The backup subtype is not stored; it is always reported as VMWARE. The
 * four settable fields are plain pass-through properties, and only setDefaultsForCreate checks
 * them, requiring a destination pool before a create request proceeds.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.inf.Defaultable;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(namespace = "urn:com.emc.nw.restapi",
		   name = "PolicyActionBackupVmware")
public class XmlPolicyActionBackupVmware
	implements Defaultable
{
	public static final String ACTION_BACKUP_SUBTYPE = "abBackupSubtype";
	public static final String ACTION_BACKUP_VMWARE_VBA_NAME = "abvVbaName";
	public static final String ACTION_BACKUP_VMWARE_VBA_SAVE_TYPE = "abvVbaSaveType";
	public static final String ACTION_BACKUP_VMWARE_USE_VBA_INTERNAL_STORAGE = "abvUseVbaInternalStorage";
	public static final String ACTION_BACKUP_VMWARE_DESTINATION_POOL = "abvDestinationPool";
	/**
	 * This is the name shown in the missing-field error, not the JSON key, which is
	 * abvDestinationPool.
	 */
	public static final String DESTINATION_POOL = "destinationPool";
	
	private String vbaName;
	private XmlEnumPolicyVbaSaveType saveType;
	private Boolean useVbaInternalStorage;
	private String destinationPool;
	
	/**
	 * Excluded from XML but still exposed under the JSON subtype key; with no setter, the value
	 * cannot be changed by input.
	 */
	@XmlTransient
	@JsonFieldInfo(key = ACTION_BACKUP_SUBTYPE,
				   conv = JsonConv.ENUM_XML_POLICY_ACTION_BACKUP_TYPE)
	public XmlEnumPolicyActionBackupType getBackupType() {
		return XmlEnumPolicyActionBackupType.VMWARE;
	}
	
	@XmlElement(name = "vbaName")
	@JsonFieldInfo(key = ACTION_BACKUP_VMWARE_VBA_NAME,
			   	   queryable = true,
			   	   conv = JsonConv.STRING_TRIM)
	public String getRev1VbaName() {
		return vbaName;
	}
	public void setRev1VbaName(String v) {
		vbaName = v;
	}
	
	@XmlElement(name = "saveType")
	@JsonFieldInfo(key = ACTION_BACKUP_VMWARE_VBA_SAVE_TYPE,
			   	   queryable = true,
			   	   conv = JsonConv.ENUM_XML_POLICY_VBA_SAVE_TYPE)
	public XmlEnumPolicyVbaSaveType getRev1SaveType() {
		return saveType;
	}
	public void setRev1SaveType(XmlEnumPolicyVbaSaveType v) {
		saveType = v;
	}
	
	/**
	 * Boxed so that null can mean the value was not supplied, as opposed to false.
	 */
	@XmlElement(name = "useVbaInternalStorage")
	@JsonFieldInfo(key = ACTION_BACKUP_VMWARE_USE_VBA_INTERNAL_STORAGE,
			   	   queryable = true,
			   	   conv = JsonConv.BOOLEAN)
	public Boolean getRev1UseVbaInternalStorage() {
		return useVbaInternalStorage;
	}
	public void setRev1UseVbaInternalStorage(Boolean v) {
		useVbaInternalStorage = v;
	}
	
	@XmlElement(name = "destinationPool")
	@JsonFieldInfo(key = ACTION_BACKUP_VMWARE_DESTINATION_POOL,
			   	   queryable = true,
			   	   conv = JsonConv.STRING_TRIM)
	public String getRev1DestinationPool() {
		return destinationPool;
	}
	public void setRev1DestinationPool(String v) {
		destinationPool = v;
	}
	
	@Override
	public void setDefaultsForCreate() throws BadRequestException {
		// Only the destination pool is checked here, and nothing is filled in, so the other fields
		// may remain null after a create.
		if (destinationPool == null) {
			throw new BadRequestException(String.format("Mandatory field '%s' is not specified.",
														DESTINATION_POOL));
		}
	}
}
