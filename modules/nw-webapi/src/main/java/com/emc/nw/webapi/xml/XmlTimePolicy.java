/*
 * Describes a time policy by its name, comment, period unit and number of periods. Each getter
 * gives an XML element name together with a RapFieldInfo attribute and converter. The name doubles
 * as the item id, and both validation hooks accept any input.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(
        name = "timepolicy",
        namespace = "urn:com.emc.nw.restapi")
@XmlType(
        name = "TimePolicy",
        namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlTimePolicy implements InputValidationV2, ItemId {

    /**
     * XML element names; the XML name comes only from these constants, so getNumber_of_periods
     * still publishes numberOfPeriods.
     */
    private static final String NAME = "name";
    private static final String COMMENT = "comment";
    private static final String PERIOD = "period";
    private static final String NUMBER_OF_PERIODS = "numberOfPeriods";

    private String name;
    private String comment;
    /**
     * Integer rather than int, so an unset count stays null instead of 0; the period unit is a
     * separate XmlEnumPeriod converted with ENUM_PERIOD.
     */
    private Integer numberOfPeriods;
    private XmlEnumPeriod period;

    /**
     * Get name of TimePolicy.
     * @return name of timepolicy
     */
    @XmlElement(name = NAME)
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
    public String getName() {
        return name;
    }

    /**
     * Set name of timepolicy.
     * @param name name of timepolicy
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Get comment for timepolicy.
     * @return comment for timepolicy
     */
    @XmlElement(name = COMMENT)
    @RapFieldInfo(attr = "comment", conv = RapConv.STRING)
    public String getComment() {
        return comment;
    }

    /**
     * Set comment for timepolicy.
     * @param comment comment for timepolicy
     */
    public void setComment(final String comment) {
        this.comment = comment;
    }

    /**
     * Get number of periods.
     * @return number of periods
     */
    @XmlElement(name = NUMBER_OF_PERIODS)
    @RapFieldInfo(attr = "number of periods", conv = RapConv.INTEGER)
    public Integer getNumber_of_periods() {
        return numberOfPeriods;
    }

    /**
     * Set number of periods.
     * @param numberOfPeriods number of periods
     */
    public void setNumber_of_periods(final Integer numberOfPeriods) {
        this.numberOfPeriods = numberOfPeriods;
    }

    /**
     * Get period unit.
     * @return period unit
     */
    @XmlElement(name = PERIOD)
    @RapFieldInfo(attr = "period", conv = RapConv.ENUM_PERIOD)
    public XmlEnumPeriod getPeriod() {
        return period;
    }

    /**
     * Set period unit.
     * @param period period unit
     */
    public void setPeriod(final XmlEnumPeriod period) {
        this.period = period;
    }

    /**
     * The name is the identity of a time policy, so a policy without a name yields a null item id,
     * and renaming a policy changes its id.
     */
    @Override
    public String getItemId() {
        return name;
    }

    /**
     * Nothing is checked on create or update: a POST without a name passes here, and that missing
     * name then becomes a null item id.
     */
    @Override
    public void validatePost() throws WebApiException {
    }

    @Override
    public void validatePut() throws WebApiException {
    }
}
