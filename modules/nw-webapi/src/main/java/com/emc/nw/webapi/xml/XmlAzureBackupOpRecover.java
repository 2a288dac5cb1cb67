/*
 * Request body for recovering an Azure VM backup, bound to XML and JSON through annotated getters
 * whose element names come from the string constants. After binding, validatePost checks the input
 * in a fixed order: the recover mode must be present, then the four base properties, then the
 * rules for the chosen mode, and the first failure throws a BadRequestException. The private
 * message builders turn the property-name constants into the error text, so the names a client
 * sees always match the element names it sent.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.Versionable;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Represents a request to perform RECOVER Operation on an Azure VM Backup.
 */
@XmlRootElement(name = "AzureBackupOpRecover", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "AzureBackupOPRecover", namespace = "urn:com.emc.nw.restapi")
public class XmlAzureBackupOpRecover implements Versionable, InputValidationV2 {

	/**
	 * Each of these names is used both as an XML element name and as the property name shown in
	 * validation messages, so renaming one changes the wire format and the error text together.
	 */
	public static final String SUBSCRIPTION_NAME = "subscriptionName";
	public static final String DISK_NAME = "diskName";
	public static final String STORAGE_ACCOUNT_NAME = "storageAccountName";
	public static final String RESOURCE_GROUP_NAME = "resourceGroupName";
	public static final String VM_NAME = "vmName";
	public static final String BLOB_NAME = "blobName";
	public static final String SSID = "ssid";
	public static final String DEBUG_LEVEL = "debugLevel";
	public static final String IS_OS_DISK = "osDisk";
	public static final String RECOVER_MODE = "recoverMode";
	public static final String TARGET_VM = "targetVm";
	public static final String CONTAINER_NAME = "containerName";
	public static final String VNET_NAME = "vnet";
	public static final String SUBNET_NAME = "subnet";
	public static final String NAME = "name";
	public static final String SAVE_TIME = "saveTime";
	/**
	 * The first %s receives the RECOVER_MODE property name and the second receives the mode's
	 * attribute value; the builders then append a comma-separated property list.
	 */
	public static final String PROPERTIES_REQUIRED = "When '%s' is set to '%s', the following properties are required: ";
	public static final String ONLY_PROPERTIES_ALLOWED = "When '%s' is set to '%s', only the following properties are allowed: ";
	/**
	 * Formatted with SSID and NAME, giving "You need to provide 'ssid' or 'name' but not both".
	 */
	public static final String ONE_IS_REQUIRED = "You need to provide '%s' or '%s' but not both";
	public static final String SAVESET_ID = "ssId";
	/**
	 * Its single %s is replaced by the whole comma-joined list of mandatory names, not by one name
	 * per placeholder.
	 */
	public static final String BASE_PROPERTIES_REQUIRED = "These are the mandatory properties '%s' for any Recover type";


	/**
	 * These names feed only the error message; the null check in validatePost reads the fields
	 * themselves, so both lists must be changed together when a mandatory property is added or
	 * removed.
	 */
	public static final List<String> mandatoryAttrNames = Stream.of(SUBSCRIPTION_NAME, RESOURCE_GROUP_NAME, STORAGE_ACCOUNT_NAME, NAME).collect(Collectors.toList());
	/**
	 * Names reported when NEW mode is missing one of targetVm, vnet or subnet; this list is
	 * checked against the fields in validatePost in the same way.
	 */
	public static final List<String> mandatoryAttrNames_newVM = Stream.of(VNET_NAME, SUBNET_NAME, TARGET_VM).collect(Collectors.toList());
	//properties allowed for Disk Recovery type
	public static final List<String> propertiesAllowed_Disk = Stream.of(SUBSCRIPTION_NAME, RESOURCE_GROUP_NAME, STORAGE_ACCOUNT_NAME, NAME, CONTAINER_NAME, TARGET_VM, SAVE_TIME, SSID, BLOB_NAME, DEBUG_LEVEL).collect(Collectors.toList());

	// Base recover properties

	//subscription name
	private String subscriptionName;
	//the disk name
	private String diskName;
	//storage account name
	private String storageAccountName;
	//the resource group name
	private String resourceGroupName;
	//the VM name
	private String vmName;
	//the virtual hard disk name
	private String blobName;
	//ssId - to be used instead of name
	private String ssid;
	//the debug level
	private Integer debugLevel;
	//whether the disk is an OS disk
	private Boolean osDisk;
	// Recover mode
	private XmlEnumAzureBackupRecoverMode recoverMode;

	//New VM recovery properties

	//The target VM name where disk backup will be recovered
	private String targetVm;
	//Container name - azure Attribute
	private String containerName;
	//The vnet dest for the vm where Disk will be created
	private String vnet;
	//The subnet where the vm will be created
	private String subnet;
	/**
	 * Saveset name; checkForExclusiveAttrs requires exactly one of this and ssid.
	 */
	private String name;
	//save time
	private String saveTime;



	@XmlElement(name = NAME)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@XmlElement(name = SUBSCRIPTION_NAME)
	public String getSubscriptionName() {
		return subscriptionName;
	}

	public void setSubscriptionName(String subscriptionName) {
		this.subscriptionName = subscriptionName;
	}


	@XmlElement(name = DISK_NAME)
	public String getDiskName() {
		return diskName;
	}

	public void setDiskName(String diskName) {
		this.diskName = diskName;
	}

	@XmlElement(name = STORAGE_ACCOUNT_NAME)
	public String getStorageAccountName() {
		return storageAccountName;
	}

	public void setStorageAccountName(String storageAccountName) {
		this.storageAccountName = storageAccountName;
	}

	@XmlElement(name = RESOURCE_GROUP_NAME)
	public String getResourceGroupName() {
		return resourceGroupName;
	}

	public void setResourceGroupName(String resourceGroupName) {
		this.resourceGroupName = resourceGroupName;
	}


	@XmlElement(name = VM_NAME)
	public String getVmName() {
		return vmName;
	}

	public void setVmName(String vmName) {
		this.vmName = vmName;
	}

	@XmlElement(name = BLOB_NAME)
	public String getBlobName(){
		return blobName;
	}
	public void setBlobName(String blobName){
		this.blobName = blobName;
	}
	@XmlElement(name = SSID)
	public String getSSId(){
		return ssid;
	}
	/**
	 * Stores into ssid, the value that checkForExclusiveAttrs weighs against name.
	 */
	public void setId(String id){
		ssid = id;
	}

	public void setSSId(String ssid){
		this.ssid = ssid;
	}


	@XmlElement(name = DEBUG_LEVEL)
	public Integer getDebugLevel() {
		return debugLevel;
	}

	public void setDebugLevel(Integer debugLevel) {
		this.debugLevel = debugLevel;
	}


	@XmlElement(name = IS_OS_DISK)
	public Boolean getOsDisk() {
		return osDisk;
	}

	public void setOsDisk(Boolean osDisk) {
		this.osDisk = osDisk;
	}

	/**
	 * required = true only marks the element in the schema; validatePost still rejects a null mode
	 * on its own.
	 */
	@XmlElement(name = RECOVER_MODE, required = true)
	public XmlEnumAzureBackupRecoverMode getRecoverMode() {
		return recoverMode;
	}

	public void setRecoverMode(XmlEnumAzureBackupRecoverMode mode) {
		recoverMode = mode;
	}

	@XmlElement(name = TARGET_VM)
	public String getTargetVm() {
		return targetVm;
	}
	public void setTargetVm(String name) {
		targetVm = name;
	}

	@XmlElement(name = CONTAINER_NAME)
	public String getContainerName() {
		return containerName;
	}

	public void setContainerName(String containerName) {
		this.containerName = containerName;
	}

	@XmlElement(name = VNET_NAME)
	public String getVNetName() {
		return vnet;
	}

	public void setVNet(String vnet) {
		this.vnet = vnet;
	}

	@XmlElement(name = SUBNET_NAME)
	public String getSubnetName() {
		return subnet;
	}

	public void setSubnetName(String subnet) {
		this.subnet = subnet;
	}

	@XmlElement(name = SAVE_TIME)
	public String getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(String saveTime) {
		this.saveTime = saveTime;
	}

	@Override
	public void forceConformance(int version) throws WebApiException {

	}

	@Override
	public void verifyConformance(int version) throws BadRequestException {

	}

	/**
	 * Accepts exactly one of ssid and name. For example, ssid null with name "vm1" passes, while
	 * both null or both set throws the ONE_IS_REQUIRED message.
	 */
	private void checkForExclusiveAttrs() throws  BadRequestException{
		// The && operators bind tighter than ||, so this reads as (both null) or (both set).
		if(ssid==null && name==null || ssid !=null && name != null){
			throw BadRequestException.create("i18n_webapi_0449", String.format(ONE_IS_REQUIRED, SSID, NAME));
		}
	}

	/**
	 * A null recoverMode is checked first because the mode-specific messages call getAttrValue on
	 * it. Modes other than DISK, REVERT and NEW get only the base checks.
	 */
	@Override
	public void validatePost() throws BadRequestException {
		// Arrays.asList keeps null entries, so contains(null) is true when any listed property is
		// missing. An empty string counts as present.
		List<String> mandatoryArgs = Arrays.asList(subscriptionName, storageAccountName, resourceGroupName, name);
		List<String> newVm_MandatoryArgs = Arrays.asList(targetVm, vnet, subnet);
		if (recoverMode == null) {
			throw BadRequestException.create("i18n_webapi_0449", "{0} property is required.", RECOVER_MODE);
		} else if (mandatoryArgs.contains(null)) {
			// For example, a missing storageAccountName yields "These are the mandatory properties
			// 'subscriptionName, resourceGroupName, storageAccountName, name' for any Recover
			// type", naming all four rather than only the missing one.
			throw BadRequestException.create("i18n_webapi_0449", getErrorMessage(BASE_PROPERTIES_REQUIRED, mandatoryAttrNames.toArray(new String[mandatoryAttrNames.size()])));
		} else if (recoverMode == XmlEnumAzureBackupRecoverMode.DISK){
			checkForExclusiveAttrs();
		} else if (recoverMode == XmlEnumAzureBackupRecoverMode.REVERT){
			checkForExclusiveAttrs();
		}else if (recoverMode == XmlEnumAzureBackupRecoverMode.NEW){
			// In NEW mode all three new-VM properties must be set before the ssid/name rule is
			// checked.
			if(newVm_MandatoryArgs.contains(null)){
				throw BadRequestException.create("i18n_webapi_0449", getPropertiesRequiredMessage(recoverMode,mandatoryAttrNames_newVM.toArray(new String[mandatoryAttrNames_newVM.size()])));
			}
			checkForExclusiveAttrs();
		}
	}

    private String getPropertiesRequiredMessage(XmlEnumAzureBackupRecoverMode recoverMode, String... properties) {
		return getErrorMessage(PROPERTIES_REQUIRED, recoverMode, properties);
	}

    /**
     * Builds the same kind of message as getPropertiesRequiredMessage, but from the
     * ONLY_PROPERTIES_ALLOWED template.
     */
    private String getOnlyPropertiesAllowed(XmlEnumAzureBackupRecoverMode recoverMode, String... properties) {
		return getErrorMessage(ONLY_PROPERTIES_ALLOWED, recoverMode, properties);
	}

    /**
     * recoverMode must be non-null. For example, PROPERTIES_REQUIRED with a mode whose attribute
     * value is m and the properties vnet, subnet and targetVm gives "When 'recoverMode' is set to
     * 'm', the following properties are required: vnet, subnet, targetVm".
     */
    private String getErrorMessage(String template, XmlEnumAzureBackupRecoverMode recoverMode, String... properties) {
		StringBuilder sb = new StringBuilder();
		sb.append(String.format(template, RECOVER_MODE, recoverMode.getAttrValue()));
		// The first flag puts ", " only between names, so there is no leading or trailing
		// separator, and an empty array appends nothing.
		boolean first = true;
		for (String property : properties) {
			if(!first) {
				sb.append(", ");
			}
			sb.append(property);
			first = false;
		}
		return sb.toString();
	}

	/**
	 * Joins the names first and then formats the template once, so the template must contain
	 * exactly one %s.
	 */
	private String getErrorMessage(String template, String... properties) {
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (String property : properties) {
			if(!first) {
				sb.append(", ");
			}
			sb.append(property);
			first = false;
		}
		String args = sb.toString();
		return String.format(template, args);
	}
}
