/*
 * Defines the backup types a remote agent can report. Each constant pairs an XML name from its
 * XmlEnumValue annotation with an attribute string and an optional configuration query, both
 * passed to the constructor. The XML name and the attribute string can differ: SAP_ORACLE has the
 * XML name "SAPOracle" but the attribute "SAP with Oracle". The static dict is built once from the
 * enum class and is shared for lookups.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "backupType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumRemoteAgentBackupType  implements EnumInterface {
    @XmlEnumValue("Filesystem")                 FILESYSTEM("Filesystem", null),
    /**
     * SAP_HANA is the only constant that carries a configuration type. Every other constant passes
     * null, so getNsrConfType returns null for them.
     */
    @XmlEnumValue("SAP HANA")                   SAP_HANA("SAP HANA", "type:\"NSR HANA Config\""),
    @XmlEnumValue("SQL Server")                 SQL_VDI("SQL Server", null),
    @XmlEnumValue("SAPOracle")                  SAP_ORACLE("SAP with Oracle", null),
    @XmlEnumValue("SmartSnap")                  SMARTSNAP("SMART Snap", null),
    @XmlEnumValue("Sybase")                     SYBASE("Sybase", null),
    @XmlEnumValue("BBB")                        BBB("bbb", null),
    @XmlEnumValue("Azure")                      AZURE("Azure", null),
    @XmlEnumValue("Microsoft Exchange Server")  Microsoft_Exchange_Server("Microsoft Exchange Server", null),
    @XmlEnumValue("NDMP")                       NDMP("NDMP", null),
    @XmlEnumValue("NAS")                        NAS("NAS", null),
    @XmlEnumValue("Data Domain")                DataDomain("Data Domain", null);
    ;
    public static final EnumDictionary<XmlEnumRemoteAgentBackupType> dict = new EnumDictionary<XmlEnumRemoteAgentBackupType>(
            XmlEnumRemoteAgentBackupType.class);

    private String attrValue;
    private String nsrConfType;
    private String xmlValue;

    private XmlEnumRemoteAgentBackupType(String ref, String conftypeValue) {
        attrValue = ref;
	  	nsrConfType = conftypeValue;
        // Runs after attrValue and nsrConfType are set, once per constant, so getXmlValue only
        // returns the stored string.
        xmlValue = EnumUtils.getXmlValue(this);
    }

    @Override
    public String getAttrValue() {
        return attrValue;
    }

    public String getXmlValue() {
        return xmlValue;
    }
    public String getNsrConfType() {
        return nsrConfType;
    }
}
