/*
 * Maps SQL VDI recovery modes between a system value passed to the constructor and a display value
 * taken from the XML name. For example, NO_RECOVERY pairs the system value "NoRecover" with the
 * display value "NoRecovery". The display value is filled lazily by getXmlValue, not in the
 * constructor, and the static helpers use dict to convert one kind of string into the other.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "sqlVdiRecoverMode", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumSqlVdiRecoverMode  implements EnumInterface {
    @XmlEnumValue("NoRecovery") NO_RECOVERY("NoRecover"),
    @XmlEnumValue("Normal") RECOVERY("Normal");

    public static final EnumDictionary<XmlEnumSqlVdiRecoverMode> dict = new EnumDictionary<XmlEnumSqlVdiRecoverMode>(
            XmlEnumSqlVdiRecoverMode.class);

    /**
     * Looks the constant up by system value through dict.getByAttr and returns null when nothing
     * matches. Otherwise it returns the displayValue field, which is set lazily by getXmlValue.
     */
    public static String findDisplayValue(String systemVal) {
       final XmlEnumSqlVdiRecoverMode recoverMode = dict.getByAttr(systemVal); 
       return recoverMode != null ? recoverMode.displayValue : null;
    }
    
    public static String findSystemValue(String displayVal) {
        // Looks the constant up by its XML (display) value and returns its system value; for
        // example, "Normal" gives "Normal".
        final XmlEnumSqlVdiRecoverMode recoverMode = dict.getByXml(displayVal);
        return recoverMode != null ? recoverMode.systemValue : null;
     }
        
    /**
     * Passes this constant's own system value back through findDisplayValue, so it returns the
     * same displayValue field.
     */
    public String displayValue() {
        return findDisplayValue(systemValue);
    }

    /**
     *  Friendly name, aka description, UI displayed value etc.
     */
    private String displayValue;

    /**
     * System real value of the enumeration.
     */
    private String systemValue;

    private XmlEnumSqlVdiRecoverMode(String systemValue) {
        this.systemValue = systemValue;
    }

    @Override
    public String getAttrValue() {
        return systemValue;
    }

    @Override
    public String getXmlValue() {
        // Filled on the first call rather than in the constructor, and later calls reuse the
        // stored value.
        if (displayValue == null) {
            displayValue = EnumUtils.getXmlValue(this);
        }
        return displayValue;
    }

    public String systemValue() {
        return systemValue;
    }
}
