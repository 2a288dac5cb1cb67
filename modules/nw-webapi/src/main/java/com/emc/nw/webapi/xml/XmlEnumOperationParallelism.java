/*
 * Offers a fixed set of parallelism levels, each carried as a numeric string that is the same in
 * XML and attribute form.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType( namespace = "urn:com.emc.nw.restapi", name = "operationParallelism" )
@XmlEnum
public enum XmlEnumOperationParallelism implements EnumInterface
{
    /**
     * Only 4, 8, 12 and 16 are accepted; values are strings, so callers must parse them to get a
     * number.
     */
    @XmlEnumValue("4")
    FOUR( "4" ),
    @XmlEnumValue("8")
    EIGHT( "8" ),
    @XmlEnumValue("12")
    TWELVE( "12" ),
    @XmlEnumValue("16")
    SIXTEEN( "16" );

    /**
     * Built after all four constants exist.
     */
    public static final EnumDictionary<XmlEnumOperationParallelism> dict = new EnumDictionary<>(XmlEnumOperationParallelism.class);

    XmlEnumOperationParallelism(String attrValue) {
        this.attrValue = attrValue;
        // Runs before static fields are set, so it must not depend on dict.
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
