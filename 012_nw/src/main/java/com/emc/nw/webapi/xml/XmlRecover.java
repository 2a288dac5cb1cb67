/*
 * Carries a recover request between REST clients and the server, bound to XML by JAXB and to JSON
 * by Jackson. Some getters also carry RapFieldInfo, which pairs the property with a named
 * attribute and a RapConv converter. Every property is a plain field behind a getter and setter,
 * and only getItemId derives anything, reading the number out of resId. validatePost checks a new
 * request in a fixed order and returns the first problem as a message, or null if there is none.
 * validatePut does not check anything: it clears the fields that may not change and always returns
 * null.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidation;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.TenantId;
import com.emc.nw.webapi.xml.inf.Versionable;
import com.emc.nw.webapi.xml.recover.BackupInstance;
import com.emc.nw.webapi.xml.recover.NDMPOptions;
import com.emc.nw.webapi.xml.recover.TimeStampBasedGranularRecover;
import com.emc.nw.webapi.xml.recover.ValuesSupplierBean;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "recover", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Recover", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlRecover extends XmlLinkList implements InputValidation,
    ItemId, TenantId, Versionable, ValuesSupplierBean {
    private XmlResourceId resId;
    private String tenant;
    /**
     * Starts as a Boolean null rather than false, so validatePost can tell a value that was never
     * sent from false. Any value sent on POST, even false, is rejected.
     */
    private Boolean persistResource = null;
    private String recoverOptions;
    private String recoverCommand;
    private String recoverStdin;
    private String recoverStdin_mbt;
    private String recoverApplicationInfo;
    private String recoverySchedule;
    private String name;
    private Date recoveryStartTime;
    private XmlEnumRecoverType recoveryType;
    private String recoveryDestination;
    private String sourceClient;
    private String destClient;
    /**
     * Tied to timeStampBasedGranularRecover in validatePost: each needs the other, and neither may
     * be sent with backupInstance.
     */
    private String[] itemsToRecover;
    private XmlEnumDuplicateFileAction duplicateFileAction;
    private BackupInstance backupInstance;
	private TimeStampBasedGranularRecover timeStampBasedGranularRecover;

	private String[] passPhrase;
    private XmlEnumRecoveryNamespace nameSpace;
    private String targetVolume;
    private String bbbStagingPool;
    private String server;
    private NDMPOptions nDMPOptions;
	private Integer debugLevel;
	private String sourceClientResId;
	private String cliOptionForResName;

    /**
     * JsonIgnore on both the getter and the setter keeps this property out of JSON in both
     * directions. In XML it is the element recoveryStdIn, and it maps to the "recover stdin"
     * attribute.
     */
    @JsonIgnore
    @XmlElement(name = "recoveryStdIn")
    @RapFieldInfo(attr = "recover stdin", conv = RapConv.STRING)
    public String getRecoverStdin() {
        return recoverStdin;
    }

    @JsonIgnore
    public void setRecoverStdin(String recoverStdin) {
        this.recoverStdin = recoverStdin;
    }

    public String getRecoverStdin_mbt() { return recoverStdin_mbt; }

    public void setRecoverStdin_mbt(String recoverStdin_mbt) { this.recoverStdin_mbt = recoverStdin_mbt; }

	@JsonIgnore
	@XmlElement(name = "recoverApplicationInfo")
	@RapFieldInfo(attr = "application information", conv = RapConv.STRING)
	public String getRecoverApplicationInfo() {
		return recoverApplicationInfo;
	}

	public void setRecoverApplicationInfo(String recoverApplicationInfo) {
		this.recoverApplicationInfo = recoverApplicationInfo;
	}

    @XmlElement(name = "recoveryDestination")
    public String getRecoveryDestination() {
        return recoveryDestination;
    }

    public void setRecoveryDestination(String destinationDirectory) {
        this.recoveryDestination = destinationDirectory;
    }

    @XmlElement(name = "itemsToRecover")//Detailed file listing to recover.
    public String[] getItemsToRecover() {
        return itemsToRecover;
    }

    public void setItemsToRecover(String[] filesToBeRecovered) {
        this.itemsToRecover = filesToBeRecovered;
    }

	@XmlElement(name = "timeStampBasedGranularRecover")
	public TimeStampBasedGranularRecover getTimeStampBasedGranularRecover() {
		return timeStampBasedGranularRecover;
	}

	public void setTimeStampBasedGranularRecover(TimeStampBasedGranularRecover timeStampBasedGranularRecover) {
		this.timeStampBasedGranularRecover = timeStampBasedGranularRecover;
	}

    @XmlElement(name = "poolForStaging")
    public String getBbbStagingPool() {
        return bbbStagingPool;
    }

    public void setBbbStagingPool (String poolForStaging) {
        this.bbbStagingPool = poolForStaging;
    }

    @XmlElement(name = "namespace")
    public XmlEnumRecoveryNamespace getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(XmlEnumRecoveryNamespace ns) {
        this.nameSpace = ns;
    }

    @XmlElement(name = "passphrase")
    public String[] getPassPhrase() {
        return passPhrase;
    }

    public void setPassPhrase(String[] passPhraseForAES) {this.passPhrase = passPhraseForAES;}

    @XmlElement(name = "targetVolume")
    public String getTargetVolume() {
        return targetVolume;
    }

    public void setTargetVolume(String tVol) {
        this.targetVolume = tVol;
    }

	@XmlElement(name = "name")
	@RapFieldInfo(attr = "name", conv = RapConv.STRING)
	public String getName() {
		return name;
	}

	@JsonIgnore
	public void setName(String name) {
		this.name = name;
	}

	@XmlElement(name = "server")
	@JsonIgnore
	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

    @Override
    public String getTenantId() {
        return tenant;
    }

    @Override
    public void setTenantId(String tenant) {
        this.tenant = tenant;
    }

    @XmlElement(name = "actionForDuplicateItems")
    public XmlEnumDuplicateFileAction getDuplicateFileAction() {
        return duplicateFileAction;
    }

    public void setDuplicateFileAction(XmlEnumDuplicateFileAction duplFileBehaviour) {
        this.duplicateFileAction = duplFileBehaviour;
    }

    @XmlElement(name = "backupInstance")
    public BackupInstance getBackupInstance() {
        return backupInstance;
    }

    public void setBackupInstance(BackupInstance instance) {
        this.backupInstance = instance;
    }

    @XmlElement(name = "sourceClient")
    @RapFieldInfo(attr = "client", conv = RapConv.STRING)
    public String getSourceClient() {
       return sourceClient;
    }

    public void setSourceClient(String clientName) {
        this.sourceClient = clientName;
    }

    /**
     * The XML element is named destinationClientResID even though the field is destClient. It maps
     * to the "destination client" attribute.
     */
    @XmlElement(name = "destinationClientResID")
    @RapFieldInfo(attr = "destination client", conv = RapConv.STRING)
    public String getDestClient() {
       return destClient;
    }

    public void setDestClient(String destClientName) {
        this.destClient = destClientName;
    }

    @XmlElement(name = "recoveryType")
    @RapFieldInfo(attr = "recovery type", conv = RapConv.ENUM_RECOVERY_TYPE)
    public XmlEnumRecoverType getRecoveryType() {
        return recoveryType;
    }

    public void setRecoveryType(XmlEnumRecoverType recoverType) {
        this.recoveryType = recoverType;
    }

	@XmlElement(name = "persistResource")
	@RapFieldInfo(attr = "persist resource", conv = RapConv.YESNO)
	@JsonIgnore
	public Boolean getPersistResource() {
		return persistResource;
	}

	public void setPersistResource(Boolean persistResource) {
		this.persistResource = persistResource;
	}

	@XmlElement(name = "recoverOptions")
	@RapFieldInfo(attr = "recover options", conv = RapConv.STRING)
	@JsonIgnore
	public String getRecoverOptions() {
		return recoverOptions;
	}

	public void setRecoverOptions(String recoverOptions) {
		this.recoverOptions = recoverOptions;
	}

	@XmlElement(name = "recoverCommand")
	@RapFieldInfo(attr = "recover command", conv = RapConv.STRING)
	@JsonIgnore
	public String getRecoverCommand() {
		return recoverCommand;
	}

	public void setRecoverCommand(String recoverCommand) {
		this.recoverCommand = recoverCommand;
	}

	/**
	 * resId is the only source of getItemId. Its RapFieldInfo sets queryable=false and gives no
	 * attr name, unlike the other mapped getters.
	 */
	@XmlElement(name = "resourceId")
	@RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
	public XmlResourceId getRev1ResId() {
		return resId;
	}

	public void setRev1ResId(XmlResourceId resId) {
		this.resId = resId;
	}

	/**
	 * The XML element is "schedule" and the attribute is "status". validatePost reports this
	 * property under the name "schedule".
	 */
	@XmlElement(name = "schedule")
	@RapFieldInfo(attr = "status", conv = RapConv.STRING)
	public String getRecoverySchedule() {
		return recoverySchedule;
	}

	public void setRecoverySchedule(String recoverSchedule) {
		this.recoverySchedule = recoverSchedule;
	}

	@XmlElement(name = "recoveryStartTime")
	@RapFieldInfo(attr = "start date", conv = RapConv.DATE_NSR)
	public Date getRecoveryStartTime() {
		return recoveryStartTime;
	}

	public void setRecoveryStartTime(Date time) {
		this.recoveryStartTime = time;
	}


    @XmlElement(name = "NDMPOptions")
    public NDMPOptions getNDMPOptions() {
        return nDMPOptions;
    }

    public void setNDMPOptions(NDMPOptions ndmp) {
        this.nDMPOptions = ndmp;
    }

    @XmlElement(name = "debugLevel")
	public Integer getDebugLevel() {
		return debugLevel;
	}

	public void setDebugLevel(Integer debugLevel) {
		this.debugLevel = debugLevel;
	}

	@XmlElement(name = "sourceClientResID")
	public String getSourceClientResId() {
		return sourceClientResId;
	}

	public void setSourceClientResId(String sourceClientResId) {
		this.sourceClientResId = sourceClientResId;
	}

	/**
	 * Returns true only for null or a zero-length array. An array holding only empty strings, such
	 * as {""}, counts as not blank.
	 */
	private static boolean isBlank(final String[] s) {
		return s == null || s.length == 0;
	}

	@Override
	public String validatePost() {
		//In case of new recover definition
		List<String> errFields = new ArrayList<String>();
		if (this.recoveryType == null) {
			errFields.add("recoveryType");
		}
		// The list prints through List.toString, so a missing recoveryType gives the message
		// "Attributes '[recoveryType]' are required for the recovery operation."
		if (!errFields.isEmpty()) {
			return String.format(
					"Attributes '%s' are required for the recovery operation.",
					errFields);
		}

		// Granular recovery excludes a saveset. It is checked against backupInstance before
		// itemsToRecover, so a request with both and no items gets the "not both" message first.
		if (timeStampBasedGranularRecover != null) {
			if (backupInstance != null)
				return String
						.format("Specify the 'saveset' " +
								"or 'time stamp based granular' recovery, but not both.");
			if (isBlank(itemsToRecover)) {
				return String
						.format("Attributes '%s' are required for the time stamp based granular recovery operation.",
								"itemsToRecover");
			}
		}

		// Checks the same pairing from the items side. The backupInstance check here can only fire
		// when timeStampBasedGranularRecover is null, because the branch above already returns
		// when both are set. For example, items {"/data"} with neither set asks for
		// timeStampBasedGranularRecover.
		if (!isBlank(itemsToRecover)) {
			if (backupInstance != null)
				return String
						.format("Time stamp based granular recovery operation is not supported with saveset.");
			if (timeStampBasedGranularRecover == null) {
				return String
						.format("Attributes '%s' are required for the time stamp based granular recovery operation.",
								"timeStampBasedGranularRecover");
			}
		}

		// Every unwanted attribute present is collected before anything returns. For example, name
		// and sourceClient both set give "Unrecognized attributes: [name, sourceClient]."
		if (this.name != null)
			errFields.add("name");
		if (this.recoverySchedule != null)
			errFields.add("schedule");
		if (this.sourceClient != null)
			errFields.add("sourceClient");
		if (this.persistResource != null)
			errFields.add("persistResource");
		if (this.recoverCommand != null)
			errFields.add("recoverCommand");
		if (this.recoverOptions != null)
			errFields.add("recoverOptions");
		if (!errFields.isEmpty()) {
			return String.format("Unrecognized attributes: %s.", errFields);
		} else {
			return null;
		}
	}

	@Override
	public String validatePut() {
		// Fields that are not modifiable are dropped.
		this.name = null;
		this.recoveryType = null;
		this.sourceClient = null;
		return null;
	}

    @Override
    public String getItemId() {
        // Returns null when no resourceId was set, rather than failing.
        return resId != null ? resId.getRev1ResNum() : null;
    }

    @Override
    public void forceConformance(int version) throws WebApiException {
    }

    @Override
    public void verifyConformance(int version) throws BadRequestException {
    }

    /**
     * Only the getter is JsonIgnore'd, and no XmlElement annotation is present on it.
     */
    @JsonIgnore
    public String getCliOptionForResName() {
        return cliOptionForResName;
    }

    public void setCliOptionForResName(String cliOptionForResName) {
        this.cliOptionForResName = cliOptionForResName;
    }
}
