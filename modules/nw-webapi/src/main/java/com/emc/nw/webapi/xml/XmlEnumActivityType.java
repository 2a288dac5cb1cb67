/*
 * Enumerates activity types. Each constant pairs a lowercase system string, returned by
 * getAttrValue, with a display value returned by getXmlValue. The static dict indexes the
 * constants so either form can be looked up.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 * this enum lists possible activity type values
 * member "systemValue" represents the enum values in API
 * method "getXmlValue" will return the value at SOAP layer
 *
 */
@XmlType(name = "activityType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumActivityType implements EnumInterface {

    @XmlEnumValue("Backup")
    BACKUP("backup"),
    @XmlEnumValue("Execute")
    EXEC("execute"),
    @XmlEnumValue("Server-Backup")
    SERVER_DB_BACKUP("server-backup"),
    @XmlEnumValue("Vmware")
    VMWARE("vmware");

    // enum map for converting between of REST and SOAP enums
    public static final EnumDictionary<XmlEnumActivityType> dict = new EnumDictionary<XmlEnumActivityType>(XmlEnumActivityType.class);

    /**
     * Set once by the constructor from the constant's argument, e.g. "server-backup" for
     * SERVER_DB_BACKUP.
     */
    private String systemValue;
    /**
     * Stays null until the first getXmlValue call on this constant fills it.
     */
    private String displayValue;

    XmlEnumActivityType(String sysVal) {
    	this.systemValue = sysVal;
    }

    @Override
    public String getAttrValue() {
        return systemValue;
    }

    @Override
    public String getXmlValue() {
    	// Lazy fill: the first call computes the value with EnumUtils.getXmlValue, and later calls
    	// reuse the stored string.
    	if(displayValue == null)
    		this.displayValue = EnumUtils.getXmlValue(this);
        return this.displayValue;
    }
}
