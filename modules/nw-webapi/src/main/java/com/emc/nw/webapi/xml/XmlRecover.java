/*
 * Holds one recovery request or record and binds it to the "recover" XML element through JAXB and
 * to JSON through Jackson. Getters tagged with RapFieldInfo link fields to named attributes
 * through a RapConv converter. Callers fill the object through setters or deserialisation, then
 * call validatePost for a new recovery or validatePut for an update. validatePost checks, in
 * order, required fields, mutual exclusions, rejected fields and the debug range, and ends with
 * checkDuplicateFileAction, so the first rule that fails decides which BadRequestException is
 * thrown. getItemId derives the item id from the resource id set through setRev1ResId.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.comm.util.TextUtils;
import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.TenantId;
import com.emc.nw.webapi.xml.inf.Versionable;
import com.emc.nw.webapi.xml.recover.BackupInstance;
import com.emc.nw.webapi.xml.recover.NDMPOptions;
import com.emc.nw.webapi.xml.recover.TimeStampBasedGranularRecover;
import com.emc.nw.webapi.xml.recover.ValuesSupplierBean;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSetter;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@XmlRootElement(name = "recover", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Recover", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlRecover extends XmlLinkList
                        implements InputValidationV2, ItemId, TenantId, Versionable, ValuesSupplierBean
{
    /**
     * Resource id of an existing recovery; while it is null, getItemId also returns null.
     */
    private XmlResourceId resId;
    private String
        tenant;

    private java.lang.Boolean
        persistResource = null; // does not have default

    private String
        recoverOptions,
        recoverCommand,
        recoverStdin,
        recoverStdin_mbt,
        recoverApplicationInfo,
        recoverySchedule;

    private String name;

    private Date recoveryStartTime;

    private XmlEnumRecoverType
        recoveryType;

    private String recoveryDestination;

    private String sourceClient;
    private String destClient;
    private String wizardData;
    private String [] itemsToRecover;
    private XmlEnumDuplicateFileAction duplicateFileAction;
    private BackupInstance backupInstance;
    private TimeStampBasedGranularRecover timeStampBasedGranularRecover;
    private String [] passPhrase;
    private XmlEnumRecoveryNamespace nameSpace;
    private String targetVolume;
    private String bbbStagingPool;
    private java.lang.Boolean
        bbbStageingOnly;
    private String server;
    private NDMPOptions nDMPOptions;
    private java.lang.Integer
        debugLevel;

    private java.lang.Integer
        debug;

    private String
        sourceClientResId;
    private String
        cliOptionForResName;
    private String [] correlatedSavesets;
    private String
        storageNode;

    private java.lang.Boolean
        isDRSupported;

    public XmlRecover () {}

    /**
     * Both accessors of recoverStdin are JsonIgnore, so the value travels only in XML, under the
     * element name recoveryStdIn.
     */
    @JsonIgnore
    @XmlElement(name = "recoveryStdIn")
    @RapFieldInfo(attr="recover stdin", conv=RapConv.STRING)
    public String getRecoverStdin() {
        return recoverStdin;
    }

    @JsonIgnore
    public void setRecoverStdin(String recoverStdin) {
        this.recoverStdin = recoverStdin;
    }

    /**
     * @return the recoverStdin_mbt
     */
    public String getRecoverStdin_mbt() {
        return recoverStdin_mbt;
    }

    /**
     * @param recoverStdin_mbt the recoverStdin_mbt to set
     */
    public void setRecoverStdin_mbt(String recoverStdin_mbt) {
        this.recoverStdin_mbt = recoverStdin_mbt;
    }

    /**
     * The getter is JsonIgnore and the setter JsonSetter, so JSON input may supply this value but
     * JSON output leaves it out. The same pairing is used for server, persistResource,
     * recoverOptions, recoverCommand, cliOptionForResName and the DR flag.
     */
    @JsonIgnore
    @XmlElement(name = "recoverApplicationInfo")
    @RapFieldInfo(attr="application information", conv=RapConv.STRING)
    public String getRecoverApplicationInfo() {
        return recoverApplicationInfo;
    }

    @JsonSetter
    public void setRecoverApplicationInfo(String recoverApplicationInfo) {
        this.recoverApplicationInfo = recoverApplicationInfo;
    }

    /**
     * Each read returns TextUtils.escapeArg of the stored value while the setter keeps the raw
     * string, so serialised output carries the escaped form. A null value stays null without
     * calling escapeArg.
     */
    @XmlElement(name = "recoveryDestination")
    public String getRecoveryDestination () {return recoveryDestination == null ? null : TextUtils.escapeArg(recoveryDestination);}
    public void setRecoveryDestination (String destinationDirectory) {recoveryDestination = destinationDirectory;}

    @XmlElement(name = "itemsToRecover")
    public String [] getItemsToRecover () {return itemsToRecover;}
    public void setItemsToRecover (String [] filesToBeRecovered) {itemsToRecover = filesToBeRecovered;}

    @XmlElement(name = "timeStampBasedGranularRecover")
    public TimeStampBasedGranularRecover getTimeStampBasedGranularRecover() {return timeStampBasedGranularRecover;}
    public void setTimeStampBasedGranularRecover(TimeStampBasedGranularRecover timeStampBasedGranularRecover) {
        this.timeStampBasedGranularRecover = timeStampBasedGranularRecover;
    }

    @XmlElement(name = "poolForStaging")
    public String getBbbStagingPool () {return bbbStagingPool;}
    public void setBbbStagingPool (String poolForStaging) {bbbStagingPool = poolForStaging;}
    @XmlElement(name = "stageOnly")
    public java.lang.Boolean getBbbStageingOnly () {return bbbStageingOnly;}
    public void setBbbStageingOnly (java.lang.Boolean stageOnly) {bbbStageingOnly = stageOnly;}
    @XmlElement(name = "namespace")
    public XmlEnumRecoveryNamespace getNameSpace () {return nameSpace;}
    public void setNameSpace (XmlEnumRecoveryNamespace ns) {nameSpace = ns;}
    @XmlElement(name = "passphrase")
    public String [] getPassPhrase () {return passPhrase;}
    public void setPassPhrase (String [] passPhraseForAES) {passPhrase = passPhraseForAES;}
    @XmlElement(name = "targetVolume")
    public String getTargetVolume () {return targetVolume;}
    public void setTargetVolume (String tVol) {targetVolume = tVol;}

    /**
     * The setter is JsonIgnore, so a JSON request does not fill name while XML input can;
     * validatePost rejects a non-null name either way.
     */
    @XmlElement(name = "name")
    @RapFieldInfo(attr="name", conv=RapConv.STRING)
    public String getName () {return name;}

    @JsonIgnore
    public void setName (String name) {this.name = name;}

    @XmlElement(name = "correlateBackupInstances")
    public String [] getCorrelatedSavesets() {
        return correlatedSavesets;
    }

    public void setCorrelatedSavesets(String [] correlatedSavesets) {
        this.correlatedSavesets = correlatedSavesets;
    }

    @XmlElement(name = "server")
    @JsonIgnore
    public String getServer () {return server;}
    @JsonSetter
    public void setServer (String server) {this.server = server;}

    @Override
    public String getTenantId () {return tenant;}
    @Override
    public void setTenantId (String tenant) {this.tenant = tenant;}

    @XmlElement(name = "actionForDuplicateItems")
    public XmlEnumDuplicateFileAction getDuplicateFileAction() {return duplicateFileAction;}
    public void setDuplicateFileAction(XmlEnumDuplicateFileAction duplFileBehaviour) {duplicateFileAction = duplFileBehaviour;}

    @XmlElement(name = "backupInstance")
    public BackupInstance getBackupInstance() {return backupInstance;}
    public void setBackupInstance(BackupInstance instance) {backupInstance = instance;}

    @XmlElement(name = "sourceClient")
    @RapFieldInfo(attr="client", conv=RapConv.STRING)
    public String getSourceClient() {
        return sourceClient;
    }

    public void setSourceClient(String clientName) {
        this.sourceClient = clientName;
    }

    @XmlElement(name = "destinationClientResID")
    @RapFieldInfo(attr="destination client", conv=RapConv.STRING)
    public String getDestClient() {
        return destClient;
    }

    public void setDestClient(String destClientName) {
        this.destClient = destClientName;
    }

    @XmlElement(name = "wizardData")
    @RapFieldInfo(attr="wizard data", conv=RapConv.STRING)
    public String getWizardData() {
        return wizardData;
    }

    public void setWizardData(String wizardData) {
        this.wizardData = wizardData;
    }

    @XmlElement(name = "recoveryType")
    @RapFieldInfo(attr="recovery type", conv=RapConv.ENUM_RECOVERY_TYPE)
    public XmlEnumRecoverType getRecoveryType () {return recoveryType;}
    public void setRecoveryType (XmlEnumRecoverType recoverType) {recoveryType = recoverType;}

    @XmlElement(name = "persistResource")
    @RapFieldInfo(attr="persist resource", conv=RapConv.YESNO)
    @JsonIgnore
    public Boolean getPersistResource () {return persistResource;}

    @JsonSetter
    public void setPersistResource (Boolean persistResource) {this.persistResource = persistResource;}

    @XmlElement(name = "recoverOptions")
    @RapFieldInfo(attr="recover options", conv=RapConv.STRING)
    @JsonIgnore
    public String getRecoverOptions () {return recoverOptions;}

    @JsonSetter
    public void setRecoverOptions (String recoverOptions) {this.recoverOptions = recoverOptions;}

    @XmlElement(name = "recoverCommand")
    @RapFieldInfo(attr="recover command", conv=RapConv.STRING)
    @JsonIgnore
    public String getRecoverCommand () {return recoverCommand;}
    @JsonSetter
    public void setRecoverCommand (String recoverCommand) {this.recoverCommand = recoverCommand;}

    /**
     * Marked queryable=false, so the resource id is not offered as a query attribute; getItemId
     * reads its rev1 resource number.
     */
    @XmlElement(name = "resourceId")
    @RapFieldInfo(conv=RapConv.RESOURCEID, queryable=false)
    public XmlResourceId getRev1ResId () { return resId;}
    public void setRev1ResId (XmlResourceId resId) {this.resId = resId;}

    /**
     * Maps to the attribute named status, not schedule, while validatePost reports a non-null
     * value under the name schedule.
     */
    @XmlElement(name = "schedule")
    @RapFieldInfo(attr="status", conv=RapConv.STRING)
    public String getRecoverySchedule() {return recoverySchedule;}
    public void setRecoverySchedule (String recoverSchedule) {this.recoverySchedule = recoverSchedule;}

    @XmlElement(name = "recoveryStartTime")
    @RapFieldInfo(attr="start date", conv=RapConv.DATE_NSR)
    public Date getRecoveryStartTime() {return recoveryStartTime;}
    public void setRecoveryStartTime(Date time) {recoveryStartTime = time;}

    @XmlElement(name = "NDMPOptions")
    public NDMPOptions getNDMPOptions() {return nDMPOptions;}
    public void setNDMPOptions(NDMPOptions ndmp) {nDMPOptions = ndmp;}

    @XmlElement(name = "debugLevel")
    public java.lang.Integer getDebugLevel () {return debugLevel;}
    public void setDebugLevel (java.lang.Integer debugLevel) {this.debugLevel = debugLevel;}

    @XmlElement(name = "sourceClientResID")
    public String getSourceClientResId () {return sourceClientResId;}
    public void setSourceClientResId (String sourceClientResId) {this.sourceClientResId = sourceClientResId;}

    /**
     * Null or zero length counts as blank; an array holding only empty strings, such as {""}, is
     * not blank.
     */
    private static boolean isBlank(String [] s) { return s == null || s.length == 0; }

    @JsonIgnore
    public String getCliOptionForResName() {
        return this.cliOptionForResName;
    }

    @JsonSetter
    public void setCliOptionForResName(String cliOptionForResName) {
        this.cliOptionForResName = cliOptionForResName;
    }

    /**
     * Read by checkDuplicateFileAction, which treats null as false, so it must be set to true before
     * validatePost whenever a FILE_SYSTEM recovery asks for OVERWRITE_FAILS_ACTION.
     */
    @JsonIgnore
    public Boolean getDRSupported() {
        return isDRSupported;
    }

    @JsonSetter
    public void setDRSupported(Boolean DRSupported) {
        isDRSupported = DRSupported;
    }

    @Override
    public void validatePost () throws BadRequestException {
        // Collects attribute names for the error message; only recoveryType is required, so the
        // first throw lists at most that one name.
        List<String> errFields = new ArrayList<>();

        if (recoveryType == null) { errFields.add("recoveryType"); }
        if (!errFields.isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0368", "Attributes {0} are required for the recovery operation.", errFields);
        }

        // A time-stamp-based granular recovery excludes a saveset-based backupInstance. It then
        // needs exactly one of a non-blank itemsToRecover or stageOnly=true.
        if (timeStampBasedGranularRecover != null) {
            if (backupInstance != null) {
                throw BadRequestException.create("i18n_webapi_0404", "Specify the 'saveset' or 'time stamp based granular' recovery, but not both.");
            }
            // Throws when exactly one side is true, with a null stageOnly read as false. Items
            // ["a"] with stageOnly null give false^false and pass, and items null with stageOnly
            // true give true^true and pass. Items null with stageOnly null give true^false and
            // throw, as do items ["a"] with stageOnly true.
            if (isBlank(itemsToRecover) ^ (bbbStageingOnly != null ? bbbStageingOnly : false)) {
                throw BadRequestException.create("i18n_webapi_0405", "Either attributes {0} or {1} is allowed. ", "itemsToRecover", "stageOnly");
            }
        }

        // When a time stamp request is present, the block above has already thrown for these
        // combinations, so these errors fire only when timeStampBasedGranularRecover is null.
        // Items given with neither backupInstance nor stageOnly then end at the 0408 error.
        if (!isBlank(itemsToRecover)) {
            if (backupInstance != null) {
                throw BadRequestException.create("i18n_webapi_0406", "Time stamp based granular recovery operation is not supported with saveset.");
            }
            if (bbbStageingOnly != null && bbbStageingOnly) {
                throw BadRequestException.create("i18n_webapi_0407", "Attributes {0} is not supported with {1}.", "itemsToRecover", "stageOnly");
            }
            if (timeStampBasedGranularRecover == null) {
                throw BadRequestException.create("i18n_webapi_0408", "Attributes {0} are required for the time stamp based granular recovery operation.", "timeStampBasedGranularRecover");
            }
        }

        // errFields is empty here, because any entry from the required check threw above. On POST
        // these attributes are rejected as unrecognized, and every non-null one is listed together
        // in a single error.
        if (name != null) { errFields.add("name"); }
        if (recoverySchedule != null) { errFields.add("schedule"); }
        if (sourceClient != null) { errFields.add("sourceClient"); }
        if (persistResource != null) { errFields.add("persistResource"); }
        if (recoverCommand != null) { errFields.add("recoverCommand"); }
        if (recoverOptions != null) { errFields.add("recoverOptions"); }
        if (!errFields.isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0409", "Unrecognized attributes: {0}.", errFields);
        }

        // Only debug is range-checked, to 1 through 9 inclusive, and null skips the check. A value
        // of 0 or 10 throws, while debugLevel is never checked.
        if (debug != null && (debug <= 0 || debug > 9)) {
            throw BadRequestException.create("i18n_webapi_0410", "Allowed range of {0} is 1 to 9.", "debug");
        }

        // Runs last, so the duplicate-file rules apply only to requests that passed every check
        // above.
        this.checkDuplicateFileAction();
    }

    /**
     * Public, so it can also be called on its own. OVERWRITE_FAILS_ACTION is accepted only for
     * FILE_SYSTEM recoveries whose DR flag is true, and any other duplicate action passes.
     */
    public void checkDuplicateFileAction() throws BadRequestException {
        if (XmlEnumRecoverType.FILE_SYSTEM.equals(recoveryType)) {
            if (XmlEnumDuplicateFileAction.OVERWRITE_FAILS_ACTION == duplicateFileAction) {
                if (!Boolean.TRUE.equals(isDRSupported)) {
                    throw BadRequestException.create("i18n_webapi_0411", "Attribute {0} does not support the value {1} when the file system machine does not support disaster recovery.", "actionForDuplicateItems", XmlEnumDuplicateFileAction.OVERWRITE_FAILS_ACTION.getXmlValue());
                }
            }
        } else {
            // For every recovery type other than FILE_SYSTEM, including null when the method is
            // called directly, this action is rejected, and the message names FILE_SYSTEM's XML
            // value as the one to use.
            if (XmlEnumDuplicateFileAction.OVERWRITE_FAILS_ACTION == duplicateFileAction) {
                throw BadRequestException.create("i18n_webapi_0412", "Attribute {0} is assigned with the wrong value of attribute {1}. Specify the correct value {2}.", "recoveryType", "actionForDuplicateItems", XmlEnumRecoverType.FILE_SYSTEM.getXmlValue());
            }
        }

    }

    /**
     * The fields are cleared rather than rejected, so an update that supplies them goes on without
     * them; no other field is checked.
     */
    @Override
    public void validatePut () throws BadRequestException {
        // Prohibit changes to all readonly attributes.
        name = null;
        recoveryType = null;
        sourceClient = null;
    }

    /**
     * Null when no resource id has been set; otherwise the rev1 resource number of resId.
     */
    @Override
    public String getItemId () {return resId != null ? resId.getRev1ResNum () : null;}

    /**
     * No version-specific adjustment or check is made for this type, so both methods accept any
     * version.
     */
    @Override
    public void forceConformance (int version) throws WebApiException {}
    @Override
    public void verifyConformance (int version) throws BadRequestException {}

    @XmlElement(name = "storageNode")
    public String getStorageNode() {return storageNode;}
    public void setStorageNode(String storageNode) {this.storageNode = storageNode;}


    @XmlElement(name = "debug")
    public java.lang.Integer getDebug() {return debug;}
    public void setDebug(java.lang.Integer debug) {this.debug = debug;}
}
