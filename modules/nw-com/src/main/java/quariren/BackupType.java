/*
 * Maps the five backupType strings of the schema to Java constants. The XML form uses hyphens and
 * the constant names use underscores, and each constant keeps its XML string for value and
 * fromValue.
 */
package quariren;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for backupType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="backupType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="BT-UNKNOWN"/&gt;
 *     &lt;enumeration value="BT-PRIMARY-COPY"/&gt;
 *     &lt;enumeration value="BT-PRIMARY-COPY-DDR"/&gt;
 *     &lt;enumeration value="BT-REPLICA-OTHER"/&gt;
 *     &lt;enumeration value="BT-REPLICA-DDR"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "backupType")
@XmlEnum
public enum BackupType {

    @XmlEnumValue("BT-UNKNOWN")
    BT_UNKNOWN("BT-UNKNOWN"),
    @XmlEnumValue("BT-PRIMARY-COPY")
    BT_PRIMARY_COPY("BT-PRIMARY-COPY"),
    @XmlEnumValue("BT-PRIMARY-COPY-DDR")
    BT_PRIMARY_COPY_DDR("BT-PRIMARY-COPY-DDR"),
    @XmlEnumValue("BT-REPLICA-OTHER")
    BT_REPLICA_OTHER("BT-REPLICA-OTHER"),
    @XmlEnumValue("BT-REPLICA-DDR")
    BT_REPLICA_DDR("BT-REPLICA-DDR");
    /**
     * The exact schema spelling; name() cannot stand in for it because the hyphens differ.
     */
    private final String value;

    BackupType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order for an exact, case-sensitive match, so
     * BT-REPLICA-DDR returns BT_REPLICA_DDR. A lowercase spelling, an unknown string or null
     * throws IllegalArgumentException with the input as its message.
     */
    public static BackupType fromValue(String v) {
        for (BackupType c: BackupType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
