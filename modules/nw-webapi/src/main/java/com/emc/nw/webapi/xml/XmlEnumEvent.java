/*
 * Lists the event categories a notification can be tied to, pairing each camel-case REST XML name
 * with the attribute string. The XML form is computed once per constant in the constructor, and
 * dict holds all constants for lookup in either direction.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "event", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumEvent implements EnumInterface {
	@XmlEnumValue("Media") MEDIA("Media"),
	@XmlEnumValue("Index") INDEX("Index"),
	@XmlEnumValue("Server") SERVER("Server"),
	@XmlEnumValue("Registration") REGISTRATION("Registration"),
	/**
	 * From here most attribute strings are words with spaces and mixed case, so "DeviceCleaned"
	 * pairs with "Device cleaned"; the XML name never has spaces.
	 */
	@XmlEnumValue("DeviceCleaned") DEVICE_CLEANED("Device cleaned"),
	@XmlEnumValue("DeviceCleaningRequired") DEVICE_CLEANING_REQUIRED("Device cleaning required"),
	@XmlEnumValue("CleaningCartridgeRequired") CLEANING_CARTRIDGE_REQUIRED("Cleaning cartridge required"),
	@XmlEnumValue("CleaningCartridgeExpired") CLEANING_CARTRIDGE_EXPIRED("Cleaning cartridge expired"),
	/**
	 * Capitalisation varies between attributes: "Device Disabled" is title case while "Device
	 * cleaned" is not, so matches must use the exact strings.
	 */
	@XmlEnumValue("DeviceDisabled") DEVICE_DISABLED("Device Disabled"),
	@XmlEnumValue("DeletedMedia") DELETED_MEDIA("Deleted media"),
	@XmlEnumValue("WriteCompletion") WRITE_COMPLETION("Write completion"),
	/**
	 * The attribute keeps an underscore and lowercase, "adv_file", unlike its XML name "AdvFile".
	 */
	@XmlEnumValue("AdvFile") ADV_FILE("adv_file"),
	@XmlEnumValue("DataDomain") DATA_DOMAIN("Data Domain"),
	@XmlEnumValue("StorageNode") STORAGE_NODE("Storage Node"),
	@XmlEnumValue("MediaCapacity") MEDIA_CAPACITY("Media capacity"),
	@XmlEnumValue("MediaRequest") MEDIA_REQUEST("Media Request"),
	@XmlEnumValue("ResourceFile") RESOURCE_FILE("Resource File"),
	@XmlEnumValue("NetWorkerDaemons") NETWORKER_DAEMONS("NetWorker Daemons"),
	@XmlEnumValue("LicenseExpiration") LICENSE_EXPIRATION("License Expiration"),
	/**
	 * One of the few lowercase attributes: XML "Client" pairs with "client".
	 */
	@XmlEnumValue("Client") CLIENT("client"),
	/**
	 * A separate category from DEVICE_DISABLED, with "2" in both the XML name and the attribute.
	 */
	@XmlEnumValue("DeviceDisabled2") DEVICE_DISABLED_2("Device Disabled 2"),
	/**
	 * The attribute contains a slash, "Bus/Device Reset", which the XML name drops.
	 */
	@XmlEnumValue("BusDeviceReset") BUS_DEVICE_RESET("Bus/Device Reset"),
	@XmlEnumValue("DeviceOrderingIssueDetect") DEVICE_ORDERING_ISSUE_DETECT("Device ordering issue detect"),
	@XmlEnumValue("TaskManager") TASK_MANAGER("Task Manager"),
	@XmlEnumValue("Hypervisor") HYPERVISOR("Hypervisor"),
	@XmlEnumValue("VolumeScanNeeded") VOLUME_SCAN_NEEDED("Volume scan needed"),
	@XmlEnumValue("ProtectionPolicy") PROTECTION_POLICY("Protection Policy"),
	@XmlEnumValue("ProtectionPolicyFailure") PROTECTION_POLICY_FAILURE("Protection Policy Failure"),
	@XmlEnumValue("Policy") POLICY("Policy"),
	@XmlEnumValue("Recover") RECOVER("Recover"),
	@XmlEnumValue("RMAN") RMAN("RMAN"),
	@XmlEnumValue("DiskSpace") DISK_SPACE("Disk Space"),
	/**
	 * The constant name VPROXY differs from its XML name "VMProxy"; lookups by XML must use
	 * "VMProxy".
	 */
	@XmlEnumValue("VMProxy") VPROXY("VM proxy"),
	@XmlEnumValue("VerifyLabelFailedOnUnload") VERIFY_LABEL_FAILED_ON_UNLOAD("Verify Label failed on unload"),
	@XmlEnumValue("SavesetMarkedSuspect") SAVESET_MARKED_SUSPECT("Saveset marked suspect"),
	@XmlEnumValue("VolumeMarkedFull") VOLUME_MARKED_FULL("Volume marked full");

	public static final EnumDictionary<XmlEnumEvent> dict = new EnumDictionary<XmlEnumEvent>(XmlEnumEvent.class);
	
	private String attrValue;
	private String xmlValue;
	
	private XmlEnumEvent(String attrValue) {
		this.attrValue = attrValue;
		// Runs for every constant during class setup, before dict is built, so dict sees the
		// finished values.
		xmlValue = EnumUtils.getXmlValue(this);
	}
	
	@Override
	public String getAttrValue() { return attrValue; }

	@Override
	public String getXmlValue() { return xmlValue; }
}
