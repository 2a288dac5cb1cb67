/*
 * Lists the event kinds the service can report, from media and device conditions to daemons,
 * licences and protection policies, each paired with the exact string used on the wire. XML
 * binding uses the @XmlEnumValue names, and code converts in either direction with value and
 * fromValue.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for event.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="event">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Media"/>
 *     &lt;enumeration value="Index"/>
 *     &lt;enumeration value="Server"/>
 *     &lt;enumeration value="Registration"/>
 *     &lt;enumeration value="DeviceCleaned"/>
 *     &lt;enumeration value="DeviceCleaningRequired"/>
 *     &lt;enumeration value="CleaningCartridgeRequired"/>
 *     &lt;enumeration value="CleaningCartridgeExpired"/>
 *     &lt;enumeration value="DeviceDisabled"/>
 *     &lt;enumeration value="DeletedMedia"/>
 *     &lt;enumeration value="WriteCompletion"/>
 *     &lt;enumeration value="AdvFile"/>
 *     &lt;enumeration value="DataDomain"/>
 *     &lt;enumeration value="StorageNode"/>
 *     &lt;enumeration value="MediaCapacity"/>
 *     &lt;enumeration value="MediaRequest"/>
 *     &lt;enumeration value="ResourceFile"/>
 *     &lt;enumeration value="NetWorkerDaemons"/>
 *     &lt;enumeration value="LicenseExpiration"/>
 *     &lt;enumeration value="Client"/>
 *     &lt;enumeration value="DeviceDisabled2"/>
 *     &lt;enumeration value="BusDeviceReset"/>
 *     &lt;enumeration value="DeviceOrderingIssueDetect"/>
 *     &lt;enumeration value="TaskManager"/>
 *     &lt;enumeration value="Hypervisor"/>
 *     &lt;enumeration value="VolumeScanNeeded"/>
 *     &lt;enumeration value="ProtectionPolicy"/>
 *     &lt;enumeration value="ProtectionPolicyFailure"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "event")
@XmlEnum
public enum Event {

    /**
     * Constant names are upper-case forms of the wire strings but differ from them in spelling, so
     * only value(), never name(), gives the string the service expects.
     */
    @XmlEnumValue("Media")
    MEDIA("Media"),
    @XmlEnumValue("Index")
    INDEX("Index"),
    @XmlEnumValue("Server")
    SERVER("Server"),
    @XmlEnumValue("Registration")
    REGISTRATION("Registration"),
    @XmlEnumValue("DeviceCleaned")
    DEVICE_CLEANED("DeviceCleaned"),
    @XmlEnumValue("DeviceCleaningRequired")
    DEVICE_CLEANING_REQUIRED("DeviceCleaningRequired"),
    @XmlEnumValue("CleaningCartridgeRequired")
    CLEANING_CARTRIDGE_REQUIRED("CleaningCartridgeRequired"),
    @XmlEnumValue("CleaningCartridgeExpired")
    CLEANING_CARTRIDGE_EXPIRED("CleaningCartridgeExpired"),
    @XmlEnumValue("DeviceDisabled")
    DEVICE_DISABLED("DeviceDisabled"),
    @XmlEnumValue("DeletedMedia")
    DELETED_MEDIA("DeletedMedia"),
    @XmlEnumValue("WriteCompletion")
    WRITE_COMPLETION("WriteCompletion"),
    @XmlEnumValue("AdvFile")
    ADV_FILE("AdvFile"),
    @XmlEnumValue("DataDomain")
    DATA_DOMAIN("DataDomain"),
    @XmlEnumValue("StorageNode")
    STORAGE_NODE("StorageNode"),
    @XmlEnumValue("MediaCapacity")
    MEDIA_CAPACITY("MediaCapacity"),
    @XmlEnumValue("MediaRequest")
    MEDIA_REQUEST("MediaRequest"),
    @XmlEnumValue("ResourceFile")
    RESOURCE_FILE("ResourceFile"),
    @XmlEnumValue("NetWorkerDaemons")
    NET_WORKER_DAEMONS("NetWorkerDaemons"),
    @XmlEnumValue("LicenseExpiration")
    LICENSE_EXPIRATION("LicenseExpiration"),
    @XmlEnumValue("Client")
    CLIENT("Client"),
    /**
     * The digit is part of the wire string, and this value is distinct from DeviceDisabled.
     * Because fromValue matches whole strings, each resolves only to its own constant.
     */
    @XmlEnumValue("DeviceDisabled2")
    DEVICE_DISABLED_2("DeviceDisabled2"),
    @XmlEnumValue("BusDeviceReset")
    BUS_DEVICE_RESET("BusDeviceReset"),
    @XmlEnumValue("DeviceOrderingIssueDetect")
    DEVICE_ORDERING_ISSUE_DETECT("DeviceOrderingIssueDetect"),
    @XmlEnumValue("TaskManager")
    TASK_MANAGER("TaskManager"),
    @XmlEnumValue("Hypervisor")
    HYPERVISOR("Hypervisor"),
    @XmlEnumValue("VolumeScanNeeded")
    VOLUME_SCAN_NEEDED("VolumeScanNeeded"),
    @XmlEnumValue("ProtectionPolicy")
    PROTECTION_POLICY("ProtectionPolicy"),
    @XmlEnumValue("ProtectionPolicyFailure")
    PROTECTION_POLICY_FAILURE("ProtectionPolicyFailure");
    /**
     * Set once by the constructor and never changed, so each constant's wire string is fixed.
     */
    private final String value;

    Event(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static Event fromValue(String v) {
        for (Event c: Event.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reaching here means no constant matched, including for null, since equals on a non-null
        // string returns false for null.
        throw new IllegalArgumentException(v);
    }

}
