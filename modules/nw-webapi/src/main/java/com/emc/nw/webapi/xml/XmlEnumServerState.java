/*
 * Lists server states whose XML names and attribute strings are identical; for example,
 * DISASTER_RECOVERY is "disaster recovery" both ways. Unlike the other enums here, it has no
 * XmlType or XmlEnum annotation, only an XmlEnumValue on each constant.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnumValue;

public enum XmlEnumServerState  implements EnumInterface {
    @XmlEnumValue("initiating")     INITIATING("initiating"),
    @XmlEnumValue("changing")       CHANGING("changing"),
    @XmlEnumValue("active")         ACTIVE("active"),
    @XmlEnumValue("disaster recovery")         DISASTER_RECOVERY("disaster recovery");
    
    public static final EnumDictionary<XmlEnumServerState> dict = new EnumDictionary<XmlEnumServerState>(
            XmlEnumServerState.class);

	private String attrValue;
    private String xmlValue;

    private XmlEnumServerState(String attr) {
        this.attrValue = attr;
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
