/*
 * Names the states a device operation can be in. Each constant carries an XML token for the
 * restapi namespace and a spaced attribute text. The XML token is resolved once in the
 * constructor, and a static dictionary built over all constants serves lookups by either form.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType( namespace = "urn:com.emc.nw.restapi", name = "nsrOperation" )
@XmlEnum
public enum XmlEnumNsrOperation implements EnumInterface
{
    @XmlEnumValue("Idle")
    IDLE( "Idle" ),
    @XmlEnumValue("Write")
    WRITE( "Write" ),
    @XmlEnumValue("Read")
    READ( "Read" ),
    /**
     * The two strings often differ only in spacing and case, e.g. XML "VerifyLabel" against
     * attribute "Verify label", so compare using the matching getter.
     */
    @XmlEnumValue("VerifyLabel")
    VERIFY_LABEL( "Verify label" ),
    @XmlEnumValue("Label")
    LABEL( "Label" ),
    @XmlEnumValue("Eject")
    EJECT( "Eject" ),
    @XmlEnumValue("SettingUpForWriting")
    SETTINGUPFORWRITING( "Setting up for writing" ),
    @XmlEnumValue("SettingUpForReading")
    SETTINGUPFORREADING( "Setting up for reading" ),
    @XmlEnumValue("ReadyForReading")
    READYFORREADING( "Ready for reading" ),
    @XmlEnumValue("ReadyForWriting")
    READYFORWRITING( "Ready for writing" );

    /**
     * Initialized after all ten constants, so the dictionary sees the complete set.
     */
    public static final EnumDictionary<XmlEnumNsrOperation> dict = new EnumDictionary<>(XmlEnumNsrOperation.class);

    XmlEnumNsrOperation( String attrValue )
    {
        this.attrValue = attrValue;
        // Computed while the constant is built, when static fields of this enum are still unset.
        this.xmlValue = EnumUtils.getXmlValue( this );
    }

    private String attrValue;
    private String xmlValue;

    @Override
    public String getAttrValue()
    {
        return attrValue;
    }

    @Override
    public String getXmlValue()
    {
        return xmlValue;
    }
}
