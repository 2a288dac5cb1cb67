/*
 * Lists the operations that can be requested. Each constant pairs a camel-case XML token with an
 * attribute phrase in words, and both are fixed when the constant is built. A static dictionary
 * over all constants lets callers resolve either form to the constant. Constant names do not
 * always mirror their strings, so go by the strings.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType( namespace = "urn:com.emc.nw.restapi", name = "operation" )
@XmlEnum
public enum XmlEnumOperationType implements EnumInterface {
    @XmlEnumValue("Load")
    LOAD( "Load" ),
    @XmlEnumValue("Unload")
    UNLOAD( "Unload" ),
    /**
     * This constant's XML token is "LoadWithoutMount" and its attribute text is "Load without
     * mount".
     */
    @XmlEnumValue("LoadWithoutMount")
    UNLOAD_WO_MOUNT( "Load without mount" ),
    @XmlEnumValue("Label")
    LABEL( "Label" ),
    @XmlEnumValue("Inventory")
    INVENTORY( "Inventory" ),
    @XmlEnumValue("Verify")
    VERIFY( "Verify" ),
    @XmlEnumValue("Reset")
    RESET( "Reset" ),
    @XmlEnumValue("Deposit")
    DEPOSIT( "Deposit" ),
    @XmlEnumValue("Withdraw")
    WITHDRAW( "Withdraw" ),
    @XmlEnumValue("Add")
    ADD( "Add" ),
    @XmlEnumValue("Remove")
    REMOVE( "Remove" ),
    /**
     * Here the XML token has no space ("ReleaseDevice") while the attribute has one ("Release
     * Device").
     */
    @XmlEnumValue("ReleaseDevice")
    RELEASE_DEVICE( "Release Device" ),
    @XmlEnumValue("SetCleaningCartridgeUsesLeft")
    SET_CLEAN_CAT_USES_LEFT( "Set cleaning cartridge uses left" ),
    @XmlEnumValue("Config")
    CONFIG( "Config" ),
    @XmlEnumValue("MarkVolume")
    MARK_VOLUME( "Mark volume" ),
    @XmlEnumValue("Clean")
    CLEAN( "Clean" ),
    @XmlEnumValue("RemoveDevice")
    REMOVE_DEVICE( "Remove Device" ),
    @XmlEnumValue("AddDevice")
    ADD_DEVICE( "Add Device" );

    /**
     * Declared after the constants, so the dictionary includes all eighteen.
     */
    public static final EnumDictionary<XmlEnumOperationType> dict = new EnumDictionary<>(XmlEnumOperationType.class);

    XmlEnumOperationType(String attrValue) {
        this.attrValue = attrValue;
        // Static fields are still null during this call, since enum constants are created first.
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
