/*
 * Enumerates the thirteen operations that can be requested on a volume and maps each to its wire
 * text; JAXB uses the enum annotations, and code converts with value and fromValue. Several names
 * differ only by a suffix, such as Check, CheckMedia and CheckFileSystem, so exact matching
 * matters.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for volumeOperation.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="volumeOperation">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NMTOKEN">
 *     &lt;enumeration value="Unmount"/>
 *     &lt;enumeration value="Mount"/>
 *     &lt;enumeration value="VerifyLabel"/>
 *     &lt;enumeration value="Label"/>
 *     &lt;enumeration value="LabelWithoutMount"/>
 *     &lt;enumeration value="Eject"/>
 *     &lt;enumeration value="VerifyWriteTime"/>
 *     &lt;enumeration value="MonitorDevice"/>
 *     &lt;enumeration value="RecoverSpace"/>
 *     &lt;enumeration value="CheckFileSystem"/>
 *     &lt;enumeration value="Check"/>
 *     &lt;enumeration value="Erase"/>
 *     &lt;enumeration value="CheckMedia"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "volumeOperation")
@XmlEnum
public enum VolumeOperation {


    /**
     * Dismount device
     * 
     */
    @XmlEnumValue("Unmount")
    UNMOUNT("Unmount"),

    /**
     * Mount device
     * 
     */
    @XmlEnumValue("Mount")
    MOUNT("Mount"),

    /**
     * Verify volume label
     * 
     */
    @XmlEnumValue("VerifyLabel")
    VERIFY_LABEL("VerifyLabel"),

    /**
     * Label volume
     * 
     */
    @XmlEnumValue("Label")
    LABEL("Label"),

    /**
     * Label volume but don't mount it
     * 
     */
    @XmlEnumValue("LabelWithoutMount")
    LABEL_WITHOUT_MOUNT("LabelWithoutMount"),

    /**
     * Eject volume
     * 
     */
    @XmlEnumValue("Eject")
    EJECT("Eject"),

    /**
     * Verify write time on volume
     * 
     */
    @XmlEnumValue("VerifyWriteTime")
    VERIFY_WRITE_TIME("VerifyWriteTime"),

    /**
     * Monitor volume device
     * 
     */
    @XmlEnumValue("MonitorDevice")
    MONITOR_DEVICE("MonitorDevice"),

    /**
     * Recover space on volume
     * 
     */
    @XmlEnumValue("RecoverSpace")
    RECOVER_SPACE("RecoverSpace"),

    /**
     * Perform file system check on volume
     * 
     */
    @XmlEnumValue("CheckFileSystem")
    CHECK_FILE_SYSTEM("CheckFileSystem"),

    /**
     * Perform medium scan volume
     * 
     */
    @XmlEnumValue("Check")
    CHECK("Check"),

    /**
     * Erase volume
     * 
     */
    @XmlEnumValue("Erase")
    ERASE("Erase"),

    /**
     * 
     *                 Perform medium scan and file scan on volume
     *             
     * 
     */
    @XmlEnumValue("CheckMedia")
    CHECK_MEDIA("CheckMedia");
    private final String value;

    VolumeOperation(String v) {
        value = v;
    }

    /**
     * Returns the wire text, the same form the XML binding uses; for example,
     * LABEL_WITHOUT_MOUNT.value() gives "LabelWithoutMount".
     */
    public String value() {
        return value;
    }

    /**
     * Walks all thirteen constants in declaration order and returns the first whose text equals v
     * exactly. Because matching is whole-string, "Check" yields CHECK and never CHECK_MEDIA, while
     * "check", "Check " or null throws IllegalArgumentException with the input as its message.
     */
    public static VolumeOperation fromValue(String v) {
        for (VolumeOperation c: VolumeOperation.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
