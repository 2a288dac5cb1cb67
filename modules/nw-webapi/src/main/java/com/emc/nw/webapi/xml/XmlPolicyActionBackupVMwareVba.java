/*
 * Holds the settings of a backup action of the VMWARE backup type as a bean that JAXB binds to XML
 * and that JsonFieldInfo maps to flat JSON keys. Only destinationPool is enforced, and it is
 * enforced only when create defaults are applied.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.inf.Defaultable;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PolicyActionBackupVMwareVba", namespace = "urn:com.emc.nw.restapi")
public class XmlPolicyActionBackupVMwareVba implements Defaultable {

    public static final String ACTION_BACKUP_SUBTYPE   = "abBackupSubtype";
    public static final String ACTION_BACKUP_VMWARE_VBA_NAME = "abvVbaName";
    public static final String ACTION_BACKUP_VMWARE_VBA_SAVE_TYPE = "abvVbaSaveType";
    public static final String ACTION_BACKUP_VMWARE_USE_VBA_INTERNAL_STORAGE = "abvUseVbaInternalStorage";
    public static final String ACTION_BACKUP_VMWARE_DESTINATION_POOL = "abvDestinationPool";
    public static final String DESTINATION_POOL = "destinationPool";

    private String vbaName;
    private XmlEnumPolicyVbaSaveType saveType;
    private Boolean useVbaInternalStorage;
    private String destinationPool;

    /**
     * Kept out of XML but exposed to JSON under abBackupSubtype; with no setter, it always reads
     * VMWARE.
     */
    @XmlTransient
    @JsonFieldInfo(key = ACTION_BACKUP_SUBTYPE, conv = JsonConv.ENUM_XML_POLICY_ACTION_BACKUP_TYPE)
    public XmlEnumPolicyActionBackupType getBackupType() {
        return XmlEnumPolicyActionBackupType.VMWARE;
    }

    /**
     * The Java properties carry a Rev1 prefix while the XML element names do not; for example,
     * element vbaName maps to getRev1VbaName and setRev1VbaName.
     */
    @XmlElement(name = "vbaName")
    @JsonFieldInfo(key = ACTION_BACKUP_VMWARE_VBA_NAME, queryable = true,
    conv = JsonConv.STRING_TRIM)
    public String  getRev1VbaName() {
       return vbaName;
    }
    public void setRev1VbaName(String VbaName){
        this.vbaName = VbaName;
    }

    @XmlElement(name = "saveType")
    @JsonFieldInfo(key = ACTION_BACKUP_VMWARE_VBA_SAVE_TYPE, queryable = true,
    conv = JsonConv.ENUM_XML_POLICY_VBA_SAVE_TYPE)
    public XmlEnumPolicyVbaSaveType getRev1SaveType() {
       return saveType;
    }
    public void setRev1SaveType(XmlEnumPolicyVbaSaveType saveType){
        this.saveType = saveType;
    }

    @XmlElement(name = "useVbaInternalStorage")
    @JsonFieldInfo(key = ACTION_BACKUP_VMWARE_USE_VBA_INTERNAL_STORAGE, queryable = true,
    conv = JsonConv.BOOLEAN)
    public Boolean getRev1UseVbaInternalStorage(){
        return useVbaInternalStorage;
    }
    public void setRev1UseVbaInternalStorage(Boolean useVbaInternalStorage){
        this.useVbaInternalStorage = useVbaInternalStorage;
    }

    @XmlElement(name = "destinationPool")
    @JsonFieldInfo(key = ACTION_BACKUP_VMWARE_DESTINATION_POOL,
     queryable = true, conv = JsonConv.STRING_TRIM)
    public String getRev1DestinationPool() {
        return destinationPool;
     }

    public void setRev1DestinationPool(String destinationPool) {
        this.destinationPool = destinationPool;
    }

    /**
     * Create defaults only check for a destination pool and fill in nothing, so vbaName, saveType
     * and useVbaInternalStorage may all remain null.
     */
    @Override
    public void setDefaultsForCreate() throws BadRequestException {
        // A null pool fails with error 0216 naming destinationPool.
        if (destinationPool == null) {
             throw BadRequestException.create("i18n_webapi_0216", "Mandatory field {0} is not specified.",
             DESTINATION_POOL);
         }
    }

}
