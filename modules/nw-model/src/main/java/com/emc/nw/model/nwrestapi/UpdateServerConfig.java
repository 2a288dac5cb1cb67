/*
 * Holds the server settings for an update request as a JAXB-bound bean, one field per setting,
 * each with a plain getter and setter. Because access is by field, JAXB reads and writes the
 * fields directly, in the sequence given by propOrder. The accessors serve only Java callers that
 * build or read the object. Every scalar uses a wrapper type or String, so any setting can stay
 * null and is then left out of the marshalled XML. The two list settings are created lazily on
 * first read, and no setter checks, converts or copies its input.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * With field access, JAXB ignores the getters and setters, including the lazy list creation in
 * them, and binds each declared field. propOrder fixes the element sequence in the XML. JAXB
 * rejects a mapped field that is missing from a non-empty propOrder, so a new field needs both a
 * declaration and a matching entry here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "updateServerConfig", propOrder = {
    "aclPassthrough",
    "administrators",
    "clpLicenseServer",
    "clpLicenseServerPort",
    "clpRefresh",
    "clpSwid",
    "clpUom",
    "cityOrTown",
    "comment",
   "company",
   "contactName",
   "country",
   "datazonePassPhrase",
   "deviceSharingMode",
   "disableRpsClone",
   "emailAddress",
   "fax",
   "jobInactivityTimeout",
   "jobsdbRetentionInHours",
   "keepIncompleteBackups",
    "licenseServers",
    "manualSaves",
    "name",
    "nasDevicePolicyAllowed",
   "parallelism",
   "phone",
   "productSerialNumber",
   "publicArchives",
   "purchaseDate",
   "saveSessionDistribution",       
   "serverOSType",
   "siteId",
   "solutionId",
   "stateOrProvince",
   "streetAddress",
   "supportEmailAddress",  
   "serverTimezone",
		 "vmwsEnable",
		"vmwsPort",
		"vmwsUserName",
		"vmwsUserPassword",
		"vmwarePolicyAllowed",
   "volumePriority",  
   "wormPoolsOnlyHoldWormTapes",                  
   "wormTapesOnlyInWormPools",    
   "zipOrPostalCode",
   "alertClearIntervalInHours",
   "deploymentType",
   "deviceConnectivityCheckEnabled",
   "deviceConnectivityCheckInterval",
   "diskSpaceMonitoringDZ",
   "hostname",
   "monitorRAPEnabled",
   "smartMediaSaveMount",
   "version",
   "configurationType",
   "nveDeploymentPlatform",
   "operationParallelism",
   "serverstate"
})
public class UpdateServerConfig {

    // No field has an initializer, so a fresh object has every setting null. A Boolean left null
    // differs from false: it is omitted from the XML instead of being sent as false.
    protected Boolean aclPassthrough;
    // This list has no element wrapper, so JAXB writes each entry as its own administrators
    // element. Null and empty lists both produce no elements.
    protected List<String> administrators;
    protected String clpLicenseServer;
    // This can hold any Integer, with no range check, so 0, negative values or values above 65535
    // are stored and sent as given.
    protected Integer clpLicenseServerPort;
    protected String clpRefresh;
    protected String clpSwid;
    protected String clpUom;
    protected String cityOrTown;
    protected String comment;
    protected String company;
    protected String contactName;
    protected String country;
    // The value is stored exactly as set and marshalled as an ordinary String element, the same as
    // the address and contact fields.
    protected String datazonePassPhrase;
    protected String deviceSharingMode;
    protected Boolean disableRpsClone;
    protected String emailAddress;
    protected String fax;
    // No unit or bounds are enforced here. Null omits the setting, and any other Integer,
    // including 0 or a negative value, is sent unchanged.
    protected Integer jobInactivityTimeout;
    protected Integer jobsdbRetentionInHours;
    protected Boolean keepIncompleteBackups;
    protected List<String> licenseServers;
    protected Boolean manualSaves;
    protected String name;
    protected Boolean nasDevicePolicyAllowed;
    protected Integer parallelism;
    protected String phone;
    protected String productSerialNumber;
    protected Boolean publicArchives;
    // The date is kept as free text with no parsing, so its format is whatever the caller
    // supplies, and an unparseable value is accepted.
    protected String purchaseDate;  
    // This is a free String with no enum, so any spelling passes through to the XML unchecked.
    protected String saveSessionDistribution;      
    protected String serverOSType;
    protected String siteId;
    protected String solutionId;
    protected String stateOrProvince;
    protected String streetAddress;
    protected String supportEmailAddress;  
    // The time zone is a plain String; no ID validation or conversion happens in this class.
    protected String serverTimezone;
    protected Boolean vmwsEnable;
    // As with clpLicenseServerPort, any Integer is accepted here with no range check.
    protected Integer vmwsPort;
    protected String vmwsUserName;
    // The value is carried exactly as set and marshalled as an ordinary String element, like
    // datazonePassPhrase.
    protected String vmwsUserPassword;
    protected Boolean vmwarePolicyAllowed;
    protected String volumePriority;       
    protected Boolean wormPoolsOnlyHoldWormTapes;    
    protected Boolean wormTapesOnlyInWormPools;     
    protected String zipOrPostalCode;
    // The unit is hours by name only, and zero and negative values are stored without complaint.
    protected Integer alertClearIntervalInHours;
    protected String deploymentType;
    protected Boolean deviceConnectivityCheckEnabled;
    // This field is independent of deviceConnectivityCheckEnabled. An interval can be set while
    // that flag is null or false, and each is marshalled or omitted separately.
    protected Integer deviceConnectivityCheckInterval;
    
    protected Boolean diskSpaceMonitoringDZ;
    protected String hostname;
    protected Boolean monitorRAPEnabled;
    protected String smartMediaSaveMount;
    protected String version;
    protected String configurationType;
    protected String nveDeploymentPlatform;
    // Unlike parallelism, which is an Integer, this setting is a String, so a non-numeric value is
    // accepted and sent as text.
    protected String operationParallelism;
    // The name is all lower case after "server", and the XML element name, the propOrder entry and
    // the accessors getServerstate and setServerstate all follow that spelling.
    protected String serverstate;
   
    // Each scalar getter returns the field as stored, possibly null. Only the two list getters
    // substitute a default.
    public Boolean getAclPassthrough() {
        return aclPassthrough;
    }

    // Each scalar setter assigns the argument directly, null included. Setting null later removes
    // a previously set value from the XML.
    public void setAclPassthrough(Boolean value) {
        this.aclPassthrough = value;
    }

	// A null list is replaced by a new empty ArrayList, and the live list is returned, so callers
	// can add entries through getAdministrators().add(...). A read therefore changes state, and
	// afterwards the object cannot tell "never set" from "set to empty".
	public List<String> getAdministrators() {
		if (administrators == null) {
			administrators = new ArrayList<String>();
		}
		return this.administrators;
	}

	// The caller's list reference is stored, not a copy, so later changes to that list show up
	// here. Null is allowed, and the next getAdministrators call swaps it for a new empty list.
	public void setAdministrators(List<String> administrators) {
		this.administrators = administrators;
	}

    public String getClpLicenseServer() {
        return clpLicenseServer;
    }

    public void setClpLicenseServer(String value) {
        this.clpLicenseServer = value;
    }

    public Integer getClpLicenseServerPort() {
        return clpLicenseServerPort;
    }

    public void setClpLicenseServerPort(Integer value) {
        this.clpLicenseServerPort = value;
    }

    public String getClpRefresh() {
        return clpRefresh;
    }

    public void setClpRefresh(String value) {
        this.clpRefresh = value;
    }

    public String getClpSwid() {
        return clpSwid;
    }

    public void setClpSwid(String value) {
        this.clpSwid = value;
    }

    public String getClpUom() {
        return clpUom;
    }

    public void setClpUom(String value) {
        this.clpUom = value;
    }

    public String getCityOrTown() {
        return cityOrTown;
    }

    public void setCityOrTown(String value) {
        this.cityOrTown = value;
    }


    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        this.comment = value;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String value) {
        this.company = value;
    }


    public String getContactName() {
        return contactName;
    }

    public void setContactName(String value) {
        this.contactName = value;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        this.country = value;
    }


    public String getDatazonePassPhrase() {
        return datazonePassPhrase;
    }

    public void setDatazonePassPhrase(String value) {
        this.datazonePassPhrase = value;
    }

    public String getDeviceSharingMode() {
        return deviceSharingMode;
    }

    public void setDeviceSharingMode(String value) {
        this.deviceSharingMode = value;
    }

    public Boolean getDisableRpsClone() {
        return disableRpsClone;
    }

    public void setDisableRpsClone(Boolean value) {
        this.disableRpsClone = value;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String value) {
        this.emailAddress = value;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String value) {
        this.fax = value;
    }

    public Integer getJobInactivityTimeout() {
        return jobInactivityTimeout;
    }

    public void setJobInactivityTimeout(Integer value) {
        this.jobInactivityTimeout = value;
    }

    public Integer getJobsdbRetentionInHours() {
        return jobsdbRetentionInHours;
    }

    public void setJobsdbRetentionInHours(Integer value) {
        this.jobsdbRetentionInHours = value;
    }

    public Boolean getKeepIncompleteBackups() {
        return keepIncompleteBackups;
    }

    public void setKeepIncompleteBackups(Boolean value) {
        this.keepIncompleteBackups = value;
    }

	// This uses the same lazy pattern as getAdministrators: the first read turns null into an
	// empty ArrayList, and later reads return that same mutable instance.
	public List<String> getLicenseServers() {
		if (licenseServers == null) {
			licenseServers = new ArrayList<String>();
		}
		return this.licenseServers;
	}

	// The list is stored by reference, like setAdministrators, and a null stored here is replaced
	// on the next read.
	public void setLicenseServers(List<String> licenseServers) {
		this.licenseServers = licenseServers;
	}

    public Boolean getManualSaves() {
        return manualSaves;
    }

    public void setManualSaves(Boolean value) {
        this.manualSaves = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public Boolean getNasDevicePolicyAllowed() {
        return nasDevicePolicyAllowed;
    }

    public void setNasDevicePolicyAllowed(Boolean value) {
        this.nasDevicePolicyAllowed = value;
    }

    public Integer getParallelism() {
        return parallelism;
    }

    public void setParallelism(Integer value) {
        this.parallelism = value;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String value) {
        this.phone = value;
    }

    public String getProductSerialNumber() {
        return productSerialNumber;
    }

    public void setProductSerialNumber(String value) {
        this.productSerialNumber = value;
    }

    public Boolean getPublicArchives() {
        return publicArchives;
    }

    public void setPublicArchives(Boolean value) {
        this.publicArchives = value;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String value) {
        this.purchaseDate = value;
    }

    public String getSaveSessionDistribution() {
        return saveSessionDistribution;
    }

    public void setSaveSessionDistribution(String value) {
        this.saveSessionDistribution = value;
    }

    public String getServerOSType() {
        return serverOSType;
    }

    public void setServerOSType(String value) {
        this.serverOSType = value;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String value) {
        this.siteId = value;
    }

    public String getSolutionId() {
        return solutionId;
    }

    public void setSolutionId(String value) {
        this.solutionId = value;
    }

    public String getStateOrProvince() {
        return stateOrProvince;
    }

    public void setStateOrProvince(String value) {
        this.stateOrProvince = value;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String value) {
        this.streetAddress = value;
    }

    public String getSupportEmailAddress() {
        return supportEmailAddress;
    }

    public void setSupportEmailAddress(String value) {
        this.supportEmailAddress = value;
    }

    public String getServerTimezone() {
        return serverTimezone;
    }

    public void setServerTimezone(String value) {
        this.serverTimezone = value;
    }

    public Boolean getVmwsEnable() {
        return vmwsEnable;
    }

    public void setVmwsEnable(Boolean value) {
        this.vmwsEnable = value;
    }

    public Integer getVmwsPort() {
        return vmwsPort;
    }

    public void setVmwsPort(Integer value) {
        this.vmwsPort = value;
    }

    public String getVmwsUserName() {
        return vmwsUserName;
    }

    public void setVmwsUserName(String value) {
        this.vmwsUserName = value;
    }

    public String getVmwsUserPassword() {
        return vmwsUserPassword;
    }

    public void setVmwsUserPassword(String value) {
        this.vmwsUserPassword = value;
    }
  
    public Boolean getVmwarePolicyAllowed() {
        return vmwarePolicyAllowed;
    }

    public void setVmwarePolicyAllowed(Boolean value) {
        this.vmwarePolicyAllowed = value;
    }

    public String getVolumePriority() {
        return volumePriority;
    }

    public void setVolumePriority(String value) {
        this.volumePriority = value;
    }
  
    public Boolean getWormPoolsOnlyHoldWormTapes() {
        return wormPoolsOnlyHoldWormTapes;
    }

    public void setWormPoolsOnlyHoldWormTapes(Boolean value) {
        this.wormPoolsOnlyHoldWormTapes = value;
    }
    
    public Boolean getWormTapesOnlyInWormPools() {
        return wormTapesOnlyInWormPools;
    }

    public void setWormTapesOnlyInWormPools(Boolean value) {
        this.wormTapesOnlyInWormPools = value;
    }

    public String getZipOrPostalCode() {
        return zipOrPostalCode;
    }

    public void setZipOrPostalCode(String value) {
        this.zipOrPostalCode = value;
    }

    public Integer getAlertClearIntervalInHours(){
        return alertClearIntervalInHours;
    }

    public void setAlertClearIntervalInHours(Integer value){
        this.alertClearIntervalInHours = value;
    }

    public String getDeploymentType(){
        return this.deploymentType;
    }

    public void setDeploymentType(String deploymentType){
        this.deploymentType = deploymentType;
    }

    public Boolean getDeviceConnectivityCheckEnabled(){
        return this.deviceConnectivityCheckEnabled;
    }

    public void setDeviceConnectivityCheckEnabled(Boolean deviceConnectivityCheckEnabled){
        this.deviceConnectivityCheckEnabled = deviceConnectivityCheckEnabled;
    }

    public Integer getDeviceConnectivityCheckInterval(){
        return this.deviceConnectivityCheckInterval;
    }

    // No minimum is applied, so a zero or negative interval is kept exactly as passed.
    public void setDeviceConnectivityCheckInterval(Integer deviceConnectivityCheckInterval){
        this.deviceConnectivityCheckInterval = deviceConnectivityCheckInterval;
    }

    public Boolean getDiskSpaceMonitoringDZ(){
	return this.diskSpaceMonitoringDZ;
    }

    public void setDiskSpaceMonitoringDZ(Boolean diskSpaceMonitoringDZ){
	this.diskSpaceMonitoringDZ = diskSpaceMonitoringDZ;
    }

    public String getHostname(){
	return this.hostname;
    }

    public void setHostname(String hostname){
	this.hostname = hostname;
    }

    public Boolean getMonitorRAPEnabled(){
	return this.monitorRAPEnabled;
    }

    public void setMonitorRAPEnabled(Boolean monitorRAPEnabled){
	this.monitorRAPEnabled = monitorRAPEnabled;
    }

    public String getSmartMediaSaveMount(){
        return this.smartMediaSaveMount;
    }

    public void setSmartMediaSaveMount(String smartMediaSaveMount){
        this.smartMediaSaveMount = smartMediaSaveMount;
    }

    public String getVersion(){
        return this.version;
    }

    public void setVersion(String version){
        this.version = version;
    }

    public String getConfigurationType(){
        return this.configurationType;
    }

    public void setConfigurationType(String configurationType){
        this.configurationType = configurationType;
    }

    public String getNveDeploymentPlatform(){
        return this.nveDeploymentPlatform;
    }

    public void setNveDeploymentPlatform(String nveDeploymentPlatform){
        this.nveDeploymentPlatform = nveDeploymentPlatform;
    }

    public String getOperationParallelism(){
        return this.operationParallelism;
    }

    // The value is stored as given; no numeric parsing happens despite its relation in name to the
    // Integer parallelism field.
    public void setOperationParallelism(String operationParallelism){
        this.operationParallelism = operationParallelism;
    }

    public String getServerstate(){
        return this.serverstate;
    }

    public void setServerstate(String serverstate){
        this.serverstate = serverstate;
    }
}
