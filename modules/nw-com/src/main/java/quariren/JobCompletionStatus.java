/*
 * Lists the six completion statuses a job can report and binds each schema string to a constant.
 * Each constant keeps its string, so value and fromValue convert in both directions.
 */
package quariren;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for JobCompletionStatus.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="JobCompletionStatus"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="JOB-STATUS-UNKNOWN"/&gt;
 *     &lt;enumeration value="JOB-STATUS-NOSTART"/&gt;
 *     &lt;enumeration value="JOB-STATUS-SUCCEEDED"/&gt;
 *     &lt;enumeration value="JOB-STATUS-FAILED"/&gt;
 *     &lt;enumeration value="JOB-STATUS-CANCELLED"/&gt;
 *     &lt;enumeration value="JOB-STATUS-ABANDONED"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "JobCompletionStatus")
@XmlEnum
public enum JobCompletionStatus {

    @XmlEnumValue("JOB-STATUS-UNKNOWN")
    JOB_STATUS_UNKNOWN("JOB-STATUS-UNKNOWN"),
    @XmlEnumValue("JOB-STATUS-NOSTART")
    JOB_STATUS_NOSTART("JOB-STATUS-NOSTART"),
    @XmlEnumValue("JOB-STATUS-SUCCEEDED")
    JOB_STATUS_SUCCEEDED("JOB-STATUS-SUCCEEDED"),
    @XmlEnumValue("JOB-STATUS-FAILED")
    JOB_STATUS_FAILED("JOB-STATUS-FAILED"),
    @XmlEnumValue("JOB-STATUS-CANCELLED")
    JOB_STATUS_CANCELLED("JOB-STATUS-CANCELLED"),
    @XmlEnumValue("JOB-STATUS-ABANDONED")
    JOB_STATUS_ABANDONED("JOB-STATUS-ABANDONED");
    /**
     * Holds the hyphenated XML form, which value() returns unchanged.
     */
    private final String value;

    JobCompletionStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear search using String.equals, so JOB-STATUS-FAILED gives JOB_STATUS_FAILED. Any string
     * not spelled exactly like one of the six values, null included, raises
     * IllegalArgumentException with the input as its message.
     */
    public static JobCompletionStatus fromValue(String v) {
        for (JobCompletionStatus c: JobCompletionStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
