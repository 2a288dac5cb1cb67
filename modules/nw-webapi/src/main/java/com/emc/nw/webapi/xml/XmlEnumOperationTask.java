/*
 * Names optional steps an operation may perform. Each step pairs a camel-case XML token with a
 * spaced attribute phrase. Both are fixed in the constructor, and a static dictionary built after
 * the eight constants serves lookups.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType( namespace = "urn:com.emc.nw.restapi", name = "operationTask" )
@XmlEnum
public enum XmlEnumOperationTask implements EnumInterface {
    /**
     * Forms differ in case and spacing, e.g. XML "mountAfterlabel" versus attribute "mount after
     * label", so use the getter that matches the source.
     */
    @XmlEnumValue("mountAfterlabel")
    MOUNT_AFTER_LABEL( "mount after label" ),
    @XmlEnumValue("deviceLoadedDuringReset")
    DEVICE_LOADED_ON_RESET( "device loaded during reset" ),
    @XmlEnumValue("verifyDuringInventory")
    VERIFY_ON_INVENTORY( "verify during inventory" ),
    /**
     * The XML token is matched exactly as written, so callers must send "fastInvetory".
     */
    @XmlEnumValue("fastInvetory")
    FAST_INVENTORY( "fast inventory" ),
    @XmlEnumValue("verifyMountDuringReset")
    VERIFY_MOUNT( "verify mount during reset" ),
    @XmlEnumValue("purgeDuringDeallocate")
    PURGE_ON_DEALLOCATION( "purge during deallocate" ),
    @XmlEnumValue("siloWithdrawDuringRemove")
    SILO_WITHDRAW_ON_REMOVE( "silo withdraw during remove" ),
    @XmlEnumValue("siloDepositDuringAdd")
    SILO_DEPSIT_ON_ADD( "silo deposit during add" );

    /**
     * Built after all constants, so every step is indexed.
     */
    public static final EnumDictionary<XmlEnumOperationTask> dict = new EnumDictionary<>(XmlEnumOperationTask.class);

    XmlEnumOperationTask(String attrValue) {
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
