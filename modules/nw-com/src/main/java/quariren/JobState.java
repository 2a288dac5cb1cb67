/*
 * Lists the eight job states from the schema, each constant holding the hyphenated string used in
 * XML. JAXB relies on the XmlEnumValue annotations, and value and fromValue give the same mapping
 * to ordinary code.
 */
package quariren;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for JobState.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="JobState"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="JOB-STATE-UNKNOWN"/&gt;
 *     &lt;enumeration value="JOB-STATE-CREATED"/&gt;
 *     &lt;enumeration value="JOB-STATE-QUEUED"/&gt;
 *     &lt;enumeration value="JOB-STATE-STARTED"/&gt;
 *     &lt;enumeration value="JOB-STATE-ACTIVE"/&gt;
 *     &lt;enumeration value="JOB-STATE-SACTIVE"/&gt;
 *     &lt;enumeration value="JOB-STATE-CANCELLED"/&gt;
 *     &lt;enumeration value="JOB-STATE-COMPLETED"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "JobState")
@XmlEnum
public enum JobState {

    /**
     * The XML spelling differs from the constant name by hyphens in place of underscores, so
     * name() cannot be used instead of value().
     */
    @XmlEnumValue("JOB-STATE-UNKNOWN")
    JOB_STATE_UNKNOWN("JOB-STATE-UNKNOWN"),
    @XmlEnumValue("JOB-STATE-CREATED")
    JOB_STATE_CREATED("JOB-STATE-CREATED"),
    @XmlEnumValue("JOB-STATE-QUEUED")
    JOB_STATE_QUEUED("JOB-STATE-QUEUED"),
    @XmlEnumValue("JOB-STATE-STARTED")
    JOB_STATE_STARTED("JOB-STATE-STARTED"),
    @XmlEnumValue("JOB-STATE-ACTIVE")
    JOB_STATE_ACTIVE("JOB-STATE-ACTIVE"),
    @XmlEnumValue("JOB-STATE-SACTIVE")
    JOB_STATE_SACTIVE("JOB-STATE-SACTIVE"),
    @XmlEnumValue("JOB-STATE-CANCELLED")
    JOB_STATE_CANCELLED("JOB-STATE-CANCELLED"),
    @XmlEnumValue("JOB-STATE-COMPLETED")
    JOB_STATE_COMPLETED("JOB-STATE-COMPLETED");
    private final String value;

    JobState(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares the input with each constant's stored string in declaration order and returns the
     * first match, so JOB-STATE-QUEUED maps to JOB_STATE_QUEUED. A miss, null included, ends in
     * IllegalArgumentException with the input as its message.
     */
    public static JobState fromValue(String v) {
        for (JobState c: JobState.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
