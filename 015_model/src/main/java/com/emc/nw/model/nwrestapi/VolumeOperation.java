/*
 * Enumerates the volume operation names, from mount and label through erase and media checks, each
 * tied to the exact string JAXB uses.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "volumeOperation")
@XmlEnum
public enum VolumeOperation {

    @XmlEnumValue("Unmount")
    UNMOUNT("Unmount"),
    @XmlEnumValue("Mount")
    MOUNT("Mount"),
    @XmlEnumValue("VerifyLabel")
    VERIFY_LABEL("VerifyLabel"),
    @XmlEnumValue("Label")
    LABEL("Label"),
    @XmlEnumValue("LabelWithoutMount")
    LABEL_WITHOUT_MOUNT("LabelWithoutMount"),
    @XmlEnumValue("Eject")
    EJECT("Eject"),
    @XmlEnumValue("VerifyWriteTime")
    VERIFY_WRITE_TIME("VerifyWriteTime"),
    @XmlEnumValue("MonitorDevice")
    MONITOR_DEVICE("MonitorDevice"),
    @XmlEnumValue("RecoverSpace")
    RECOVER_SPACE("RecoverSpace"),
    @XmlEnumValue("CheckFileSystem")
    CHECK_FILE_SYSTEM("CheckFileSystem"),
    @XmlEnumValue("Check")
    CHECK("Check"),
    @XmlEnumValue("Erase")
    ERASE("Erase"),
    @XmlEnumValue("CheckMedia")
    CHECK_MEDIA("CheckMedia");
    private final String value;

    VolumeOperation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans all thirteen constants in declaration order with case-sensitive matching.
     * fromValue("VerifyLabel") returns VERIFY_LABEL, while "VERIFY_LABEL" or null throws
     * IllegalArgumentException. Label and LabelWithoutMount, like Check and CheckMedia, are
     * distinct strings, so no prefix match can pick the wrong one.
     */
    public static VolumeOperation fromValue(String v) {
        for (VolumeOperation c : VolumeOperation.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
