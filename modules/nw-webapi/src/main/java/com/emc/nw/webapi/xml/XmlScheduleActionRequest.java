/*
 * Carries a request to apply schedule overrides for one month and year, and checks it before it is
 * acted on. The three values arrive through the setters, read back through the annotated getters
 * under the element names held in the public constants. validatePost must run before the values
 * are used, because it is the only place the null, range and blank-entry rules are enforced. The
 * checks run in a fixed order, so a request with several problems is reported only for the first
 * failing rule.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.Versionable;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.util.Arrays;

@XmlRootElement(name = "ScheduleActionRequest", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "scheduleActionRequest", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlScheduleActionRequest extends XmlLinkList implements InputValidationV2, Versionable {

    /**
     * These constants are both the serialized element names and the arguments of the validation
     * messages, so renaming one changes the wire name and the error text together.
     */
    public static final String SCHEDULE_OVERRIDES = "overrides";
    public static final String MONTH = "month";
    public static final String YEAR = "year";

    private String[] overrides;
    private Integer month;
    private Integer year;

    @XmlElement(name = SCHEDULE_OVERRIDES)
    public String[] getOverrides() {
        return overrides;
    }

    public void setOverrides(String[] overrides) {
        this.overrides = overrides;
    }

    @XmlElement(name = MONTH)
    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    @XmlElement(name = YEAR)
    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    @Override
    public void validatePost() throws BadRequestException {

        // All three values are gathered so that a single contains(null) test rejects a request
        // missing any of them before the unboxing below is reached.
        Serializable mandatoryValues[] = { month, year, overrides };

        if (Arrays.asList(mandatoryValues).contains(null)) {
            throw BadRequestException.create("i18n_webapi_0437", "Mandatory attributes are {0}  {1} and {2}.",
                    MONTH, YEAR, SCHEDULE_OVERRIDES);
        }

        // This comparison unboxes month, which is only safe because the null check above has
        // already thrown for a missing value; the range is 1 to 12 inclusive, so 0 and 13 are
        // rejected.
        if ((this.month < 1) || (this.month > 12)) {
            throw BadRequestException.create("i18n_webapi_0438", "The attribute {0} has to be from 1 to 12.",
                    MONTH);
        }

        // Only a lower bound is applied: 1900 passes, 1899 fails, and there is no upper limit.
        if (this.year < 1900) {
            throw BadRequestException.create("i18n_webapi_0439", "The attribute {0} has to be from 1900.", YEAR);
        }

        // An empty array fails, and so does any array holding a null or blank element; for example
        // {"a", " "} is rejected because " ".trim() equals "", so every entry must be non-blank,
        // not just one.
        if ((this.overrides.length == 0) || (Arrays.asList(this.overrides).stream().anyMatch(
                s -> ((s == null) || (s.trim().equals(""))))) == true) {
            throw BadRequestException.create("i18n_webapi_0440",
                    "The attribute {0} is an array and it should contain a minimum one valid entry.",
                    SCHEDULE_OVERRIDES);
        }

    }

    @Override
    public void verifyConformance(final int version) throws BadRequestException {
    }

    @Override
    public void forceConformance(final int version) throws WebApiException {
    }
}
