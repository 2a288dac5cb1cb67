/*
 * Three timestamp formats keyed by their XML strings, which fromValue looks up and JAXB maps.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "policyTimestampFormat")
@XmlEnum
public enum PolicyTimestampFormat {
    @XmlEnumValue("None")
    NONE("None"),
    /**
     * There is no XmlEnumValue here, so JAXB uses the constant name ISO, which equals its value
     * string; renaming the constant would change the XML form.
     */
    ISO("ISO"),
    @XmlEnumValue("Unix")
    UNIX("Unix");
    
    private final String value;
    
    PolicyTimestampFormat(String v) {
        value = v;
    }
    
    public String value() {
        return value;
    }
    
    public static PolicyTimestampFormat fromValue(String v) {
        for (PolicyTimestampFormat c: PolicyTimestampFormat.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
