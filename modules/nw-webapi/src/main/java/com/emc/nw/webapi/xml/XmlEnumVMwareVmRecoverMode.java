/*
 * Enumerates the VM recovery modes of the vmRecoverMode schema type. Each constant gets one string
 * from EnumUtils and uses it for both its attribute and XML forms, and a static EnumDictionary is
 * built over the class.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "vmRecoverMode", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumVMwareVmRecoverMode implements EnumInterface {
    @XmlEnumValue("Revert")
    REVERT,

    @XmlEnumValue("Instant")
    INSTANT,

    @XmlEnumValue("New")
    NEW,

    @XmlEnumValue("Disk")
    DISK,

    @XmlEnumValue("Application")
    APPLICATION,

    @XmlEnumValue("FLR")
    FLR,

    @XmlEnumValue("Emergency")
    EMERGENCY;

    /**
     * Assigned only after all seven constants, and their instance field initializers, have run.
     */
    public static final EnumDictionary<XmlEnumVMwareVmRecoverMode> dict
            = new EnumDictionary<XmlEnumVMwareVmRecoverMode>(XmlEnumVMwareVmRecoverMode.class);
    /**
     * Instance initializers run in declaration order, so attrValue must stay above xmlValue;
     * swapping the two lines would leave xmlValue null for every constant.
     */
    private String attrValue = EnumUtils.getXmlValue(this);
    private String xmlValue = attrValue;

    public String getAttrValue() {
        return this.attrValue;
    }

    public String getXmlValue() {
        return this.xmlValue;
    }
}
