/*
 * Models a backup policy action for XML and JSON binding: it holds the settings common to all
 * backups and keeps subtype data in an XmlPolicyActionBackupSpecificData wrapper.
 * setDefaultsForCreate requires that subtype data, fills every unset common field, picks the
 * client override default by subtype, and then passes defaulting down to the subtype object if it
 * is Defaultable. Version conformance and POST/PUT validation are passed on to the wrapper when
 * one is present, and PUT uses exactly the POST rules.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.Defaultable;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.Versionable;
import com.fasterxml.jackson.annotation.JsonUnwrapped;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(namespace = "urn:com.emc.nw.restapi", name = "PolicyActionBackup")
public class XmlPolicyActionBackup implements Defaultable, Versionable, InputValidationV2 {

    public static final String ACTION_TYPE = "actionType";
    public static final String ACTION_BACKUP_DESTINATION_STORAGE_NODE = "abDestinationStorageNode";
    public static final String ACTION_BACKUP_RETENTION_PERIOD = "abRetentionPeriod";
    public static final String ACTION_BACKUP_OVERRIDE_RETENTION_PERIOD = "abOverrideRetentionPeriod";
    public static final String ACTION_BACKUP_OVERRIDE_SCHEDULE = "abOverrideBackupSchedule";
    public static final String ACTION_BACKUP_SUCCESS_THRESHOLD = "abSuccessThreshold";
    public static final String ACTION_BACKUP_SUBTYPE_SPECIFIC = "actionBackupSubtypeSpecific";
    public static final String ACTION_BACKUP_CLIENTS_OVERRIDES_BEHAVIOR = "abClientOverridesBehavior";
    public static final String BACKUP_SPECIFIC_DATA = "backupSpecificData";

    private XmlEnumPolicyActionClientOverrideType clientOverride;
    private String[] destinationStorageNodes;
    private String retentionPeriod;
    private Boolean overrideRetentionPeriod;
    private Boolean overrideBackupSchedule;
    private XmlEnumPolicySuccessThreshold successThreshold;

    /**
     * Stays null until set, so isBackup and every delegating method check for null before using
     * it.
     */
    private XmlPolicyActionBackupSpecificData backupTypeSpecificData;

    @XmlTransient
    @JsonFieldInfo(key=ACTION_TYPE, conv=JsonConv.ENUM_XML_POLICY_ACTION_TYPE)
    public XmlEnumPolicyActionType getType() {
        return XmlEnumPolicyActionType.BACKUP;
    }

    @JsonUnwrapped
    @XmlElement(name = "backupSpecificData")
    @JsonFieldInfo(key=ACTION_BACKUP_SUBTYPE_SPECIFIC, queryable=true, conv=JsonConv.POJO)
    public XmlPolicyActionBackupSpecificData getRev1BackupSpecificData() {
        return backupTypeSpecificData;
    }

    public void setRev1BackupSpecificData(XmlPolicyActionBackupSpecificData backupTypeSpecificData) {
        this.backupTypeSpecificData = backupTypeSpecificData;
    }

    @XmlElement(name = "clientOverride")
    @JsonFieldInfo(key=ACTION_BACKUP_CLIENTS_OVERRIDES_BEHAVIOR, queryable=true, conv=JsonConv.ENUM_XML_POLICY_ACTION_CLIENT_OVERRIDE_TYPE)
    public XmlEnumPolicyActionClientOverrideType getRev1ClientOverride() {
        return clientOverride;
    }

    public void setRev1ClientOverride(XmlEnumPolicyActionClientOverrideType clientOverride) {
        this.clientOverride = clientOverride;
    }

    /**
     * Getter and setter share the array reference, so changes a caller makes to the array
     * afterwards are seen by this object.
     */
    @XmlElement(name = "destinationStorageNodes")
    @JsonFieldInfo(key=ACTION_BACKUP_DESTINATION_STORAGE_NODE, queryable=true, conv=JsonConv.STRING_TRIM_ARRAY)
    public String[] getRev1DestinationStorageNode() {
        return destinationStorageNodes;
    }

    public void setRev1DestinationStorageNode(String[] destinationStorageNode) {
        this.destinationStorageNodes = destinationStorageNode;
    }

    @XmlElement(name = "retentionPeriod")
    @JsonFieldInfo(key=ACTION_BACKUP_RETENTION_PERIOD, queryable=true, conv=JsonConv.STRING_TRIM)
    public String getRev1RetentionPeriod() {
        return retentionPeriod;
    }

    public void setRev1RetentionPeriod(String retentionPeriod) {
        this.retentionPeriod = retentionPeriod;
    }

    @XmlElement(name = "overrideRetentionPeriod")
    @JsonFieldInfo(key=ACTION_BACKUP_OVERRIDE_RETENTION_PERIOD, queryable=true, conv=JsonConv.BOOLEAN)
    public Boolean getRev1OverrideRetentionPeriod() {
        return overrideRetentionPeriod;
    }

    public void setRev1OverrideRetentionPeriod(Boolean overrideRetentionPeriod) {
        this.overrideRetentionPeriod = overrideRetentionPeriod;
    }

    @XmlElement(name = "overrideBackupSchedule")
    @JsonFieldInfo(key=ACTION_BACKUP_OVERRIDE_SCHEDULE, queryable=true, conv=JsonConv.BOOLEAN)
    public Boolean getRev1OverrideBackupSchedule() {
        return overrideBackupSchedule;
    }

    public void setRev1OverrideBackupSchedule(Boolean overrideBackupSchedule) {
        this.overrideBackupSchedule = overrideBackupSchedule;
    }

    @XmlElement(name = "successThreshold")
    @JsonFieldInfo(key=ACTION_BACKUP_SUCCESS_THRESHOLD, queryable=true, conv=JsonConv.ENUM_XML_POLICY_SUCCESS_THRESHOLD)
    public XmlEnumPolicySuccessThreshold getRev1SuccessThreshold() {
        return successThreshold;
    }

    public void setRev1SuccessThreshold(XmlEnumPolicySuccessThreshold successThreshold) {
        this.successThreshold = successThreshold;
    }

    /**
     * Returns false when there is no wrapper, and also when the wrapper holds null, because
     * Class.isInstance(null) is false; for example isBackup(Defaultable.class) is true for
     * snapshot data, since XmlPolicyActionBackupSnapshot implements Defaultable.
     */
    public boolean isBackup(Class<?> backupClass){
        if (backupTypeSpecificData==null)
            return false;
        return backupClass.isInstance(backupTypeSpecificData.getBackupSpecificData());
    }


    @Override
    public void setDefaultsForCreate() throws BadRequestException {
        // The check comes before any default is assigned, so a rejected create request leaves
        // every field as it was.
        if (backupTypeSpecificData == null || backupTypeSpecificData.getBackupSpecificData() == null)
            throw BadRequestException.create("i18n_webapi_0216", "Mandatory field {0} is not specified.", BACKUP_SPECIFIC_DATA);
        // Only null is replaced, so a value the caller supplied, including an empty array, is
        // kept.
        if (this.destinationStorageNodes == null){
            this.destinationStorageNodes = new String[]{"nsrserverhost"};
        }

        if (this.retentionPeriod == null){
            retentionPeriod="1 Months";
        }

        if (this.overrideRetentionPeriod == null){
            overrideRetentionPeriod =false;
        }

        if (this.overrideBackupSchedule == null){
            overrideBackupSchedule=false;
        }

        // The default depends on the subtype: VMware VBA or vProxy data gets
        // CLIENT_CANNOT_OVERRIDE, and every other subtype, such as snapshot, gets
        // CLIENT_CAN_OVERRIDE, while a value that is already set is never changed.
        if (clientOverride == null){
            if (isBackup(XmlPolicyActionBackupVMwareVba.class)
                    || isBackup(XmlPolicyActionBackupVMwareVProxy.class)){
                clientOverride= XmlEnumPolicyActionClientOverrideType.CLIENT_CANNOT_OVERRIDE;
            }else{
                clientOverride= XmlEnumPolicyActionClientOverrideType.CLIENT_CAN_OVERRIDE;
            }
        }


        // Subtype defaults are applied last; for snapshot data this fills the destination pool
        // with "Default" and the minimum retention with "12 Hours" when they are unset.
        if(isBackup(Defaultable.class))
            ((Defaultable)backupTypeSpecificData.getBackupSpecificData()).setDefaultsForCreate();
    }


    /**
     * Without a wrapper there is nothing to adjust; under version 1 the wrapper drops vProxy data,
     * after which isBackup returns false for every class.
     */
    @Override
    public void forceConformance(int version) throws WebApiException
    {
        if (backupTypeSpecificData != null)
            backupTypeSpecificData.forceConformance(version);
    }

    /**
     * Unlike forceConformance, this changes nothing and throws if the subtype data uses something
     * the version does not support.
     */
    @Override
    public void verifyConformance(int version) throws BadRequestException
    {
        if (backupTypeSpecificData != null)
            backupTypeSpecificData.verifyConformance(version);
    }


    @Override
    public void validatePost() throws WebApiException {
        if (backupTypeSpecificData!=null)
            backupTypeSpecificData.validatePost();
    }

    /**
     * PUT applies the same rules as POST, so any change to the POST checks affects updates too.
     */
    @Override
    public void validatePut() throws WebApiException {
        validatePost();
    }

}
