/*
 * Maps report verbosity levels between short XML tokens and longer attribute words. Each constant
 * fixes both strings at construction, and a static dictionary indexes them.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType( namespace = "urn:com.emc.nw.restapi", name = "reportMode" )
@XmlEnum
public enum XmlEnumOpReportMode implements EnumInterface {
    @XmlEnumValue("quiet")
    QUIET( "quiet" ),
    /**
     * XML uses short codes such as "v1" while the attribute text spells out "verbose1", so the two
     * forms are not interchangeable in lookups.
     */
    @XmlEnumValue("v1")
    VERTBOSE1( "verbose1" ),
    @XmlEnumValue("v2")
    VERTBOSE2( "verbose2" ),
    @XmlEnumValue("v3")
    VERTBOSE3( "verbose3" ),
    @XmlEnumValue("v4")
    VERTBOSE4( "verbose4" ),
    @XmlEnumValue("v5")
    VERTBOSE5( "verbose5" );

    /**
     * Initialized after the six constants, so the dictionary holds every level.
     */
    public static final EnumDictionary<XmlEnumOpReportMode> dict = new EnumDictionary<>(XmlEnumOpReportMode.class);

    XmlEnumOpReportMode(String attrValue) {
        this.attrValue = attrValue;
        this.xmlValue = EnumUtils.getXmlValue(this);
    }

    private String attrValue;
    private String xmlValue;

    @Override
    public String getAttrValue() {
        return attrValue;
    }

    @Override
    public String getXmlValue() {
        return xmlValue;
    }
}
