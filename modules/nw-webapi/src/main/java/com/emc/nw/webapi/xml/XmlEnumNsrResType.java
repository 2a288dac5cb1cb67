/*
 * Ties each resource type to the class that models it, alongside its XML token and attribute text.
 * A caller that has parsed either string can reach the matching model class through getClazz. A
 * static dictionary built after the constants indexes all five.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType( namespace = "urn:com.emc.nw.restapi", name = "nsrResType" )
@XmlEnum
public enum XmlEnumNsrResType implements EnumInterface {
    @XmlEnumValue("NSR client")
    NSR_CLIENT( "NSR client", XmlClient.class ),
    @XmlEnumValue("NSR Storage Node")
    NSR_STORAGE_NODE( "NSR Storage Node", XmlStorageNode.class ),
    @XmlEnumValue("NSR device")
    NSR_DEVICE( "NSR device", XmlDevice.class ),
    @XmlEnumValue("NSR jukebox")
    NSR_JUKEBOX( "NSR jukebox", XmlJukebox.class ),
    /**
     * Attribute text and XML token diverge here: the attribute is just "NSR" while the XML token
     * is "NSR server".
     */
    @XmlEnumValue("NSR server")
    NSR_SERVER( "NSR", XmlServerConfig.class );

    public static final EnumDictionary<XmlEnumNsrResType> dict = new EnumDictionary<>(XmlEnumNsrResType.class);

    XmlEnumNsrResType(String attrValue, Class<?> clazz) {
        this.attrValue = attrValue;
        this.xmlValue = EnumUtils.getXmlValue(this);
        // The class is kept as given, so each constant always returns the same model class.
        this.clazz = clazz;
    }

    private String attrValue;
    private String xmlValue;
    private Class<?> clazz;

    @Override
    public String getAttrValue() {
        return attrValue;
    }

    @Override
    public String getXmlValue() {
        return xmlValue;
    }

    /**
     * Unbounded wildcard, so callers must cast or check before building instances of the returned
     * class.
     */
    public Class<?> getClazz() {
        return clazz;
    }
}
