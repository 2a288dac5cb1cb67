/*
 * Describes the lifecycle state of a managed storage unit device, mapping JAXB XML names to
 * attribute texts. Each constant stores its attribute text and caches its XML value at
 * construction, and dict is built from the finished set of constants.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Defines XML enum for 'msuState' attribute.<br>
 * It describes current state of MSU device. MSU (Managed StorageUnit) manages ADV_FILE device.<br>
 * 
 * <pre>
 * attr("msuState", XML_ENUM, "Current state of Managed Storage Unit device.")
 * xvst("Active")
 * xvst("PrepareforMigration")
 * xvst("ReadyforMigration")
 * xvst("Migrating")
 * </pre>
 * 
 */
@XmlType(namespace = "urn:com.emc.nw.restapi", name = "msuState")
@XmlEnum
public enum XmlEnumMSUState implements EnumInterface {
    @XmlEnumValue("Active")
    ACTIVE("Active"),
    /**
     * The two forms differ in spacing and case: XML "PrepareforMigration" runs together with a
     * lowercase "for", while the attribute text "Prepare for Migration" is spaced.
     */
    @XmlEnumValue("PrepareforMigration")
    PREPARE_FOR_MIGRATION("Prepare for Migration"),
    @XmlEnumValue("ReadyforMigration")
    READY_FOR_MIGRATION("Ready for Migration"),
    @XmlEnumValue("Migrating")
    MIGRATING("Migrating");

    public static final EnumDictionary<XmlEnumMSUState> dict = new EnumDictionary<>(XmlEnumMSUState.class);

    private String attrValue;
    private String xmlValue;

    /**
     * Runs during class initialization, once per constant, before dict is assigned.
     */
    XmlEnumMSUState(String attrValue) {
        this.attrValue = attrValue;
        this.xmlValue = EnumUtils.getXmlValue(this);
    }

    @Override
    public String getAttrValue() {
        return attrValue;
    }

    @Override
    public String getXmlValue() {
        return xmlValue;
    }
}
