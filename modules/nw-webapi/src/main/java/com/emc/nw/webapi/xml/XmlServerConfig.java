/*
 * Carries one server configuration resource between the REST API and the server's RAP attributes.
 * It is a plain bean, serialised as XML by JAXB and as JSON by Jackson. Each property pairs an XML
 * element name, taken from the string constants, with a RapFieldInfo attribute name and a RapConv
 * converter. That pairing is how a wire field is tied to its RAP counterpart. Every field is a
 * nullable wrapper, array or object, so an element missing from a request stays null. validatePut
 * relies on that null to reject the five read-only attributes. validatePost accepts any body
 * unchanged.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * JAXB binds the document root as serverConfiguration in the urn:com.emc.nw.restapi namespace.
 * Jackson orders JSON properties alphabetically, so the order of fields and methods in this class
 * has no effect on JSON output.
 */
@XmlRootElement(name = "serverConfiguration", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "ServerConfiguration", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlServerConfig implements InputValidationV2 {
  private static final String ACL_PASSTHROUGH = "aclPassthrough";

  private static final String AUTH_PROXY_PORT = "authenticationProxyPort";

  private static final String AUTH_SERVICE_DB_PATH = "authenticationServiceDatabase";

  private static final String AUTH_SERVICE_PORT = "authenticationServicePort";

  private static final String CITY = "cityOrTown";

  private static final String CLOUD_KEEP_FAILED_BACKUPS = "keepIncompleteBackups";

  private static final String CLP_PORT = "clpLicenseServerPort";

  private static final String CLP_REFRESH = "clpRefresh";

  private static final String CLP_SERVER = "clpLicenseServer";

  private static final String CLP_UOM = "clpUom";

  private static final String COMMENT = "comment";

  private static final String COMPANYNAME = "company";

  private static final String COUNTRY = "country";

  private static final String DISABLE_RPS_CLONE = "disableRpsClone";

  private static final String EMAIL = "emailAddress";

  private static final String FAX = "fax";

  /**
   * The constant's name and its value differ. The wire element is licenseServers, and the RAP
   * attribute it maps to is "license server"; go by the string when tracing a field.
   */
  private static final String GEMS_SERVERS = "licenseServers";

  private static final String JOBDB_PURGE_TIME = "jobsdbRetentionInHours";

  private static final String JOB_INACTIVITY_TIMEOUT = "jobInactivityTimeout";

  private static final String MANUAL_SAVES = "manualSaves";

  private static final String NAME = "name";

  private static final String NASDEVICE_POLICY = "nasDevicePolicyAllowed";

  private static final String NEWRSESSIONS = "acceptNewRecoverSessions";

  private static final String NEWSESSIONS = "acceptNewSessions";

  private static final String PARALLEL = "parallelism";

  private static final String PASS_PHRASE = "datazonePassPhrase";

  private static final String PHONE = "phone";

  private static final String PUBLIC_ARCHIVES = "publicArchives";

  private static final String PURCHASE_DATE = "purchaseDate";

  private static final String RESOURCEID = "resourceId";

  private static final String SERIAL_NUMBER = "productSerialNumber";

  private static final String SERVER_SAVE_SESS_DIST = "saveSessionDistribution";

  private static final String SHARE_MODE = "deviceSharingMode";

  private static final String SITE_ID = "siteId";

  private static final String SOLN_ID = "solutionId";

  private static final String SOS_TYPE = "serverOSType";

  private static final String STATE = "stateOrProvince";

  private static final String STREET_ADD = "streetAddress";

  private static final String SUPPORT_EMAIL = "supportEmailAddress";

  private static final String SWID = "clpSwid";

  /**
   * USERNAME holds the element name contactName, not a login name; it backs the contactName
   * property.
   */
  private static final String USERNAME = "contactName";

  private static final String VMWARE_POLICY = "vmwarePolicyAllowed";

  private static final String VMWS_ENABLE = "vmwsEnable";

  private static final String VMWS_PORT = "vmwsPort";

  private static final String VMWS_USER_NAME = "vmwsUserName";

  private static final String VMWS_USER_PASSWORD = "vmwsUserPassword";

  private static final String VOLUME_PRIORITY = "volumePriority";

  private static final String WORM_POOL_ONLY_WORM_TAPES = "wormPoolsOnlyHoldWormTapes";

  private static final String WORM_TAPE_ONLY_WORM_POOLS = "wormTapesOnlyInWormPools";

  private static final String ZIP = "zipOrPostalCode";

  private static final String ADMINS = "administrators";

  private static final String ALERT_CLEAR_INTERVAL = "alertClearIntervalInHours";

  /**
   * TIMEZONE_OFFSET puts the value on the wire as serverTimezone. The same string appears in the
   * PUT rejection message when a client sends it.
   */
  private static final String TIMEZONE_OFFSET = "serverTimezone";

  private static final String DISK_SPACE_MONITORING_DZ = "diskSpaceMonitoringDZ";

  private static final String MONITOR_RAP = "monitorRAPEnabled";

  private static final String DEVICE_CONNECTIVITY_CHECK_ENABLED = "deviceConnectivityCheckEnabled";

  private static final String DEVICE_CONNECTIVITY_CHECK_INTERVAL = "deviceConnectivityCheckInterval";

  private static final String CONFIGURATION_TYPE = "configurationType";

  private static final String SMARTMEDIA_SAVE_MOUNT = "smartMediaSaveMount";

  private static final String TYPE = "type";

  private static final String HOSTNAME = "hostname";

  private static final String DATAZONE_ID = "datazoneID";

  private static final String VERSION = "version";

  private static final String DEPLOYMENT_TYPE = "deploymentType";

  private static final String NVE_DEPLOYMENT_PLATFORM = "nveDeploymentPlatform";

  private static final String OPERATION_PARALLELISM = "operationParallelism";

  // rev 1 attributes
  private Boolean aCLPassthrough;

  private Integer authenticationProxyPort;

  private String authenticationServiceDatabase;

  private Integer authenticationServicePort;

  private String cityOrTown;

  private Boolean keepIncompleteBackups;

  private Integer cLPLicenseServerPort;

  private String cLPRefresh;

  private String cLPLicenseServer;

  private String cLPUOM;

  private String comment;

  private String company;

  private String country;

  private Boolean disableRPSClone;

  private String emailAddress;

  private String fax;

  /**
   * The getter and setter hand over this array reference itself, without copying it. A caller that
   * changes the returned array changes this bean's state.
   */
  private String[] licenseServer;

  private Integer jobsdbRetentionInHours;

  private Integer jobInactivityTimeout;

  private Boolean manualSaves;

  private String name;

  private Boolean nasDevicePolicyAllowed;

  private Boolean acceptNewRecoverSessions;

  private Boolean acceptNewSessions;

  private Integer parallelism;

  private String datazonePassPhrase;

  private String phone;

  private Boolean publicArchives;

  private String purchaseDate;

  private String productSerialNumber;

  /**
   * Unlike the other properties, this object-typed resource identifier carries no RAP attribute
   * name; its getter annotation gives only a converter and queryable = false.
   */
  private XmlResourceId resId;

  private XmlEnumSaveSessionDistribution saveSessionDistribution;

  private XmlEnumDeviceSharingMode deviceSharingMode;

  private String siteId;

  private String solutionID;

  private String serverOSType;

  private String stateOrProvince;

  private String streetAddress;

  private String supportEmailAddress;

  private String cLPSWID;

  private String contactName;

  private Boolean vmwarePolicyAllowed;

  private Boolean vMWSEnable;

  private Integer vMWSPort;

  private String vMWSUserName;

  private String vMWSUserPassword;

  private XmlEnumVolumePriority volumePriority;

  private Boolean wORMPoolsOnlyHoldWORMTapes;

  private Boolean wORMTapesOnlyInWORMPools;

  private String zipOrPostalCode;

  /**
   * This C-style array declaration gives the same type as String[] and is exposed through
   * getRev1Administrator and setRev1Administrator.
   */
  private String administrator[];

  /**
   * This field is read-only for PUT. Any non-null value makes validatePut clear it and reject the
   * request.
   */
  private String timezoneOffset;

  private Integer alertClearIntervalInHours;

  private Boolean diskSpaceMonitoringDZ;

  private Boolean monitorRapEnabled;

  private Boolean deviceConnectivityCheckEnabled;

  private Integer deviceConnectivityCheckInterval;

  private XmlEnumConfigurationType configurationType;

  private XmlEnumSmartMediaSaveMount smartMediaSaveMount;

  private String hostname;

  /**
   * This is a read-only array. validatePut checks only that the reference is non-null, so even an
   * empty array sent on PUT is rejected.
   */
  private String datazoneID[];

  private String version;

  private XmlEnumDeploymentType deploymentType;

  private String nveDeploymentPlatform;

  private XmlEnumOperationParallelism operationParallelism;

  // time zone offset
  @AvailableFromVersion(3)
  @XmlElement(name = TIMEZONE_OFFSET)
  @RapFieldInfo(attr = "timezone offset", conv = RapConv.STRING)
  public String getTimezoneOffset() {
    // This is the only property marked AvailableFromVersion(3), and its accessor pair has no Rev1
    // prefix. The getter returns whatever was deserialised or set; no format is checked here.
    return timezoneOffset;
  }

  public void setTimezoneOffset(String timezoneOffset) {
    this.timezoneOffset = timezoneOffset;
  }

  //// rev 1 attributes
  @XmlElement(name = ACL_PASSTHROUGH)
  @RapFieldInfo(attr = "ACL passthrough", conv = RapConv.ENABLED)
  public Boolean getRev1ACLPassthrough() {
    // The Boolean is paired with the ENABLED converter. Other flags, such as
    // keepIncompleteBackups, use YESNO, so a new flag should reuse whichever converter its RAP
    // attribute already uses.
    return aCLPassthrough;
  }

  public void setRev1ACLPassthrough(Boolean aCLPassthrough) {
    this.aCLPassthrough = aCLPassthrough;
  }

  /**
   * The port arrives as any Integer. Nothing in this class checks its range, so zero, negative or
   * out-of-range ports are passed on unchanged.
   */
  @XmlElement(name = AUTH_PROXY_PORT)
  @RapFieldInfo(attr = "Authentication Proxy port", conv = RapConv.INTEGER)
  public Integer getRev1AuthenticationProxyPort() {
    return authenticationProxyPort;
  }

  public void setRev1AuthenticationProxyPort(Integer authenticationProxyPort) {
    this.authenticationProxyPort = authenticationProxyPort;
  }

  @XmlElement(name = AUTH_SERVICE_DB_PATH)
  @RapFieldInfo(attr = "Authentication Service database", conv = RapConv.STRING)
  public String getRev1AuthenticationServiceDatabase() {
    return authenticationServiceDatabase;
  }

  public void setRev1AuthenticationServiceDatabase(String authenticationServiceDatabase) {
    this.authenticationServiceDatabase = authenticationServiceDatabase;
  }

  @XmlElement(name = AUTH_SERVICE_PORT)
  @RapFieldInfo(attr = "Authentication Service port", conv = RapConv.INTEGER)
  public Integer getRev1AuthenticationServicePort() {
    return authenticationServicePort;
  }

  public void setRev1AuthenticationServicePort(Integer authenticationServicePort) {
    this.authenticationServicePort = authenticationServicePort;
  }

  @XmlElement(name = CITY)
  @RapFieldInfo(attr = "city/town", conv = RapConv.STRING)
  public String getRev1CityOrTown() {
    return cityOrTown;
  }

  public void setRev1CityOrTown(String cityOrTown) {
    this.cityOrTown = cityOrTown;
  }

  /**
   * This flag uses the YESNO converter rather than ENABLED; the two converters are not
   * interchangeable for a given RAP attribute.
   */
  @XmlElement(name = CLOUD_KEEP_FAILED_BACKUPS)
  @RapFieldInfo(attr = "Keep Incomplete Backups", conv = RapConv.YESNO)
  public Boolean getRev1KeepIncompleteBackups() {
    return keepIncompleteBackups;
  }

  public void setRev1KeepIncompleteBackups(Boolean keepIncompleteBackups) {
    this.keepIncompleteBackups = keepIncompleteBackups;
  }

  @XmlElement(name = CLP_PORT)
  @RapFieldInfo(attr = "CLP License server port", conv = RapConv.INTEGER)
  public Integer getRev1CLPLicenseServerPort() {
    return cLPLicenseServerPort;
  }

  public void setRev1CLPLicenseServerPort(Integer cLPLicenseServerPort) {
    this.cLPLicenseServerPort = cLPLicenseServerPort;
  }

  @XmlElement(name = CLP_REFRESH)
  @RapFieldInfo(attr = "CLP refresh", conv = RapConv.STRING)
  public String getRev1CLPRefresh() {
    return cLPRefresh;
  }

  public void setRev1CLPRefresh(String cLPRefresh) {
    this.cLPRefresh = cLPRefresh;
  }

  @XmlElement(name = CLP_SERVER)
  @RapFieldInfo(attr = "CLP License server", conv = RapConv.STRING)
  public String getRev1CLPLicenseServer() {
    return cLPLicenseServer;
  }

  public void setRev1CLPLicenseServer(String cLPLicenseServer) {
    this.cLPLicenseServer = cLPLicenseServer;
  }

  @XmlElement(name = CLP_UOM)
  @RapFieldInfo(attr = "CLP UOM", conv = RapConv.STRING)
  public String getRev1CLPUOM() {
    return cLPUOM;
  }

  public void setRev1CLPUOM(String cLPUOM) {
    this.cLPUOM = cLPUOM;
  }

  @XmlElement(name = COMMENT)
  @RapFieldInfo(attr = "comment", conv = RapConv.STRING)
  public String getRev1Comment() {
    return comment;
  }

  public void setRev1Comment(String comment) {
    this.comment = comment;
  }

  @XmlElement(name = COMPANYNAME)
  @RapFieldInfo(attr = "company", conv = RapConv.STRING)
  public String getRev1Company() {
    return company;
  }

  public void setRev1Company(String company) {
    this.company = company;
  }

  @XmlElement(name = COUNTRY)
  @RapFieldInfo(attr = "country", conv = RapConv.STRING)
  public String getRev1Country() {
    return country;
  }

  public void setRev1Country(String country) {
    this.country = country;
  }

  @XmlElement(name = DISABLE_RPS_CLONE)
  @RapFieldInfo(attr = "Disable RPS Clone", conv = RapConv.YESNO)
  public Boolean getRev1DisableRPSClone() {
    return disableRPSClone;
  }

  public void setRev1DisableRPSClone(Boolean disableRPSClone) {
    this.disableRPSClone = disableRPSClone;
  }

  @XmlElement(name = EMAIL)
  @RapFieldInfo(attr = "email address", conv = RapConv.STRING)
  public String getRev1EmailAddress() {
    return emailAddress;
  }

  public void setRev1EmailAddress(String emailAddress) {
    this.emailAddress = emailAddress;
  }

  @XmlElement(name =FAX)
  @RapFieldInfo(attr = "fax", conv = RapConv.STRING)
  public String getRev1Fax() {
    return fax;
  }

  public void setRev1Fax(String fax) {
    this.fax = fax;
  }

  /**
   * This is a multi-valued element converted with STRING_ARRAY. A null array means the element was
   * absent, which differs from an empty array that was sent explicitly.
   */
  @XmlElement(name = GEMS_SERVERS)
  @RapFieldInfo(attr = "license server", conv = RapConv.STRING_ARRAY)
  public String[] getRev1LicenseServer() {
    return licenseServer;
  }

  public void setRev1LicenseServer(String[] licenseServer) {
    this.licenseServer = licenseServer;
  }

  /**
   * This is a plain INTEGER conversion. The value is stored as given, with no lower bound or unit
   * check here.
   */
  @XmlElement(name = JOBDB_PURGE_TIME)
  @RapFieldInfo(attr = "Jobsdb retention in hours", conv = RapConv.INTEGER)
  public Integer getRev1JobsdbRetentionInHours() {
    return jobsdbRetentionInHours;
  }

  public void setRev1JobsdbRetentionInHours(Integer jobsdbRetentionInHours) {
    this.jobsdbRetentionInHours = jobsdbRetentionInHours;
  }

  @XmlElement(name = JOB_INACTIVITY_TIMEOUT)
  @RapFieldInfo(attr = "Job inactivity timeout", conv = RapConv.INTEGER)
  public Integer getRev1JobInactivityTimeout() {
    return jobInactivityTimeout;
  }

  public void setRev1JobInactivityTimeout(Integer jobInactivityTimeout) {
    this.jobInactivityTimeout = jobInactivityTimeout;
  }

  @XmlElement(name = MANUAL_SAVES)
  @RapFieldInfo(attr = "manual saves", conv = RapConv.ENABLED)
  public Boolean getRev1ManualSaves() {
    return manualSaves;
  }

  public void setRev1ManualSaves(Boolean manualSaves) {
    this.manualSaves = manualSaves;
  }

  /**
   * The name can be read and is returned on GET, but validatePut rejects it on PUT. The setter
   * itself accepts any value.
   */
  @XmlElement(name = NAME)
  @RapFieldInfo(attr = "name", conv = RapConv.STRING)
  public String getRev1Name() {
    return name;
  }

  public void setRev1Name(String name) {
    this.name = name;
  }

  @XmlElement(name = NASDEVICE_POLICY)
  @RapFieldInfo(attr = "nas device policy allowed", conv = RapConv.YESNO)
  public Boolean getRev1NasDevicePolicyAllowed() {
    return nasDevicePolicyAllowed;
  }

  public void setRev1NasDevicePolicyAllowed(Boolean nasDevicePolicyAllowed) {
    this.nasDevicePolicyAllowed = nasDevicePolicyAllowed;
  }

  @XmlElement(name = NEWRSESSIONS)
  @RapFieldInfo(attr = "accept new recover sessions", conv = RapConv.YESNO)
  public Boolean getRev1AcceptNewRecoverSessions() {
    return acceptNewRecoverSessions;
  }

  public void setRev1AcceptNewRecoverSessions(Boolean acceptNewRecoverSessions) {
    this.acceptNewRecoverSessions = acceptNewRecoverSessions;
  }

  @XmlElement(name = NEWSESSIONS)
  @RapFieldInfo(attr = "accept new sessions", conv = RapConv.YESNO)
  public Boolean getRev1AcceptNewSessions() {
    return acceptNewSessions;
  }

  public void setRev1AcceptNewSessions(Boolean acceptNewSessions) {
    this.acceptNewSessions = acceptNewSessions;
  }

  /**
   * Parallelism is an unchecked Integer here. Any bounds are enforced elsewhere, not in
   * validatePut.
   */
  @XmlElement(name = PARALLEL)
  @RapFieldInfo(attr = "parallelism", conv = RapConv.INTEGER)
  public Integer getRev1Parallelism() {
    return parallelism;
  }

  public void setRev1Parallelism(Integer parallelism) {
    this.parallelism = parallelism;
  }

  @XmlElement(name = PASS_PHRASE)
  @RapFieldInfo(attr = "datazone pass phrase", conv = RapConv.STRING)
  public String getRev1DatazonePassPhrase() {
    return datazonePassPhrase;
  }

  public void setRev1DatazonePassPhrase(String datazonePassPhrase) {
    this.datazonePassPhrase = datazonePassPhrase;
  }

  @XmlElement(name = PHONE)
  @RapFieldInfo(attr = "phone", conv = RapConv.STRING)
  public String getRev1Phone() {
    return phone;
  }

  public void setRev1Phone(String phone) {
    this.phone = phone;
  }

  @XmlElement(name = PUBLIC_ARCHIVES)
  @RapFieldInfo(attr = "public archives", conv = RapConv.ENABLED)
  public Boolean getRev1PublicArchives() {
    return publicArchives;
  }

  public void setRev1PublicArchives(Boolean publicArchives) {
    this.publicArchives = publicArchives;
  }

  @XmlElement(name = PURCHASE_DATE)
  @RapFieldInfo(attr = "purchase date", conv = RapConv.STRING)
  public String getRev1PurchaseDate() {
    return purchaseDate;
  }

  public void setRev1PurchaseDate(String purchaseDate) {
    this.purchaseDate = purchaseDate;
  }

  /**
   * queryable = false is set only on this property in the class, and no attr is named. Identity
   * comes through the RESOURCEID converter instead.
   */
  @XmlElement(name = RESOURCEID)
  @RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
  public XmlResourceId getRev1ResId() {
    return resId;
  }

  public void setRev1ResId(XmlResourceId resId) {
    this.resId = resId;
  }

  @XmlElement(name = SERIAL_NUMBER)
  @RapFieldInfo(attr = "product serial number", conv = RapConv.STRING)
  public String getRev1ProductSerialNumber() {
    return productSerialNumber;
  }

  public void setRev1ProductSerialNumber(String productSerialNumber) {
    this.productSerialNumber = productSerialNumber;
  }

  /**
   * Each enum-typed property has its own ENUM_ converter. Adding an enum property means adding a
   * matching RapConv constant, not reusing STRING.
   */
  @XmlElement(name = SERVER_SAVE_SESS_DIST)
  @RapFieldInfo(attr = "save session distribution", conv = RapConv.ENUM_SAVE_SESSION_DISTRIBUTION)
  public XmlEnumSaveSessionDistribution getRev1SaveSessionDistribution() {
    return saveSessionDistribution;
  }

  public void setRev1SaveSessionDistribution(XmlEnumSaveSessionDistribution saveSessionDistribution) {
    this.saveSessionDistribution = saveSessionDistribution;
  }

  @XmlElement(name = SHARE_MODE)
  @RapFieldInfo(attr = "device sharing mode", conv = RapConv.ENUM_DEVICE_SHARING_MODE)
  public XmlEnumDeviceSharingMode getRev1DeviceSharingMode() {
    return deviceSharingMode;
  }

  public void setRev1DeviceSharingMode(XmlEnumDeviceSharingMode deviceSharingMode) {
    this.deviceSharingMode = deviceSharingMode;
  }

  @XmlElement(name = SITE_ID)
  @RapFieldInfo(attr = "site-id", conv = RapConv.STRING)
  public String getRev1SiteId() {
    return siteId;
  }

  public void setRev1SiteId(String siteId) {
    this.siteId = siteId;
  }

  @XmlElement(name = SOLN_ID)
  @RapFieldInfo(attr = "Solution ID", conv = RapConv.STRING)
  public String getRev1SolutionID() {
    return solutionID;
  }

  public void setRev1SolutionID(String solutionID) {
    this.solutionID = solutionID;
  }

  @XmlElement(name = SOS_TYPE)
  @RapFieldInfo(attr = "server OS type", conv = RapConv.STRING)
  public String getRev1ServerOSType() {
    return serverOSType;
  }

  public void setRev1ServerOSType(String serverOSType) {
    this.serverOSType = serverOSType;
  }

  @XmlElement(name = STATE)
  @RapFieldInfo(attr = "state/province", conv = RapConv.STRING)
  public String getRev1StateOrProvince() {
    return stateOrProvince;
  }

  public void setRev1StateOrProvince(String stateOrProvince) {
    this.stateOrProvince = stateOrProvince;
  }

  @XmlElement(name = STREET_ADD)
  @RapFieldInfo(attr = "street address", conv = RapConv.STRING)
  public String getRev1StreetAddress() {
    return streetAddress;
  }

  public void setRev1StreetAddress(String streetAddress) {
    this.streetAddress = streetAddress;
  }

  @XmlElement(name = SUPPORT_EMAIL)
  @RapFieldInfo(attr = "support email address", conv = RapConv.STRING)
  public String getRev1SupportEmailAddress() {
    return supportEmailAddress;
  }

  public void setRev1SupportEmailAddress(String supportEmailAddress) {
    this.supportEmailAddress = supportEmailAddress;
  }

  @XmlElement(name = SWID)
  @RapFieldInfo(attr = "CLP SWID", conv = RapConv.STRING)
  public String getRev1CLPSWID() {
    return cLPSWID;
  }

  public void setRev1CLPSWID(String cLPSWID) {
    this.cLPSWID = cLPSWID;
  }

  @XmlElement(name = USERNAME)
  @RapFieldInfo(attr = "contact name", conv = RapConv.STRING)
  public String getRev1ContactName() {
    return contactName;
  }

  public void setRev1ContactName(String contactName) {
    this.contactName = contactName;
  }

  @XmlElement(name = VMWARE_POLICY)
  @RapFieldInfo(attr = "vmware policy allowed", conv = RapConv.YESNO)
  public Boolean getRev1VmwarePolicyAllowed() {
    return vmwarePolicyAllowed;
  }

  public void setRev1VmwarePolicyAllowed(Boolean vmwarePolicyAllowed) {
    this.vmwarePolicyAllowed = vmwarePolicyAllowed;
  }

  @XmlElement(name = VMWS_ENABLE)
  @RapFieldInfo(attr = "VMWS enable", conv = RapConv.YESNO)
  public Boolean getRev1VMWSEnable() {
    return vMWSEnable;
  }

  public void setRev1VMWSEnable(Boolean vMWSEnable) {
    this.vMWSEnable = vMWSEnable;
  }

  @XmlElement(name = VMWS_PORT)
  @RapFieldInfo(attr = "VMWS port", conv = RapConv.INTEGER)
  public Integer getRev1VMWSPort() {
    return vMWSPort;
  }

  public void setRev1VMWSPort(Integer vMWSPort) {
    this.vMWSPort = vMWSPort;
  }

  @XmlElement(name = VMWS_USER_NAME)
  @RapFieldInfo(attr = "VMWS user name", conv = RapConv.STRING)
  public String getRev1VMWSUserName() {
    return vMWSUserName;
  }

  public void setRev1VMWSUserName(String vMWSUserName) {
    this.vMWSUserName = vMWSUserName;
  }

  /**
   * Among the properties in this class, this is the only one converted with RapConv.PASSWORD. The
   * getter still returns the stored string as held.
   */
  @XmlElement(name = VMWS_USER_PASSWORD)
  @RapFieldInfo(attr = "VMWS user password", conv = RapConv.PASSWORD)
  public String getRev1VMWSUserPassword() {
    return vMWSUserPassword;
  }

  public void setRev1VMWSUserPassword(String vMWSUserPassword) {
    this.vMWSUserPassword = vMWSUserPassword;
  }

  @XmlElement(name = VOLUME_PRIORITY)
  @RapFieldInfo(attr = "volume priority", conv = RapConv.ENUM_VOLUME_PRIORITY)
  public XmlEnumVolumePriority getRev1VolumePriority() {
    return volumePriority;
  }

  public void setRev1VolumePriority(XmlEnumVolumePriority volumePriority) {
    this.volumePriority = volumePriority;
  }

  /**
   * This WORM flag and the next one are independent Booleans. No shown code checks them against
   * each other, so any combination is accepted.
   */
  @XmlElement(name = WORM_POOL_ONLY_WORM_TAPES)
  @RapFieldInfo(attr = "WORM pools only hold WORM tapes", conv = RapConv.YESNO)
  public Boolean getRev1WORMPoolsOnlyHoldWORMTapes() {
    return wORMPoolsOnlyHoldWORMTapes;
  }

  public void setRev1WORMPoolsOnlyHoldWORMTapes(Boolean wORMPoolsOnlyHoldWORMTapes) {
    this.wORMPoolsOnlyHoldWORMTapes = wORMPoolsOnlyHoldWORMTapes;
  }

   @XmlElement(name = WORM_TAPE_ONLY_WORM_POOLS)
  @RapFieldInfo(attr = "WORM tapes only in WORM pools", conv = RapConv.YESNO)
  public Boolean getRev1WORMTapesOnlyInWORMPools() {
    return wORMTapesOnlyInWORMPools;
  }

  public void setRev1WORMTapesOnlyInWORMPools(Boolean wORMTapesOnlyInWORMPools) {
    this.wORMTapesOnlyInWORMPools = wORMTapesOnlyInWORMPools;
  }

  @XmlElement(name = ZIP)
  @RapFieldInfo(attr = "zip/postal code", conv = RapConv.STRING)
  public String getRev1ZipOrPostalCode() {
    return zipOrPostalCode;
  }

  public void setRev1ZipOrPostalCode(String zipOrPostalCode) {
    this.zipOrPostalCode = zipOrPostalCode;
  }

  @XmlElement(name = ADMINS)
  @RapFieldInfo(attr = "administrator", conv = RapConv.STRING_ARRAY)
  public String[] getRev1Administrator() {
    return administrator;
  }

  public void setRev1Administrator(String[] administrator) {
    this.administrator = administrator;
  }

  /**
   * This pair has no Rev1 prefix, unlike its neighbours. The XML element still comes from
   * ALERT_CLEAR_INTERVAL, while the RAP attribute is "Event clear interval" with the
   * INTERVAL_IN_HOURS converter.
   */
  @XmlElement(name = ALERT_CLEAR_INTERVAL)
  @RapFieldInfo(attr = "Event clear interval", conv = RapConv.INTERVAL_IN_HOURS)
  public Integer getAlertClearIntervalInHours() {
    return alertClearIntervalInHours;
  }

  public void setAlertClearIntervalInHours(Integer alertClearIntervalInHours) {
    this.alertClearIntervalInHours = alertClearIntervalInHours;
  }

  @XmlElement(name = DISK_SPACE_MONITORING_DZ)
  @RapFieldInfo(attr = "Disk Space Monitoring DZ", conv = RapConv.ENABLED)
  public Boolean getRev1DiskSpaceMonitoringDZ() {
    return diskSpaceMonitoringDZ;
  }

  public void setRev1DiskSpaceMonitoringDZ(Boolean diskSpaceMonitoringDZ) {
    this.diskSpaceMonitoringDZ = diskSpaceMonitoringDZ;
  }

  @XmlElement(name = MONITOR_RAP)
  @RapFieldInfo(attr = "Monitor RAP", conv = RapConv.ENABLED)
  public Boolean getRev1MonitorRapEnabled() {
    return monitorRapEnabled;
  }

  public void setRev1MonitorRapEnabled(Boolean monitorRapEnabled) {
    this.monitorRapEnabled = monitorRapEnabled;
  }

  @XmlElement(name = DEVICE_CONNECTIVITY_CHECK_ENABLED)
  @RapFieldInfo(attr = "device connectivity check enabled", conv = RapConv.YESNO)
  public Boolean getRev1DeviceConnectivityCheckEnable() {
    return deviceConnectivityCheckEnabled;
  }

  public void setRev1DeviceConnectivityCheckEnable(Boolean deviceConnectivityCheckEnabled) {
    this.deviceConnectivityCheckEnabled = deviceConnectivityCheckEnabled;
  }

  /**
   * The interval is independent of the enabled flag above. A request may set either one alone, and
   * no relation between them is checked.
   */
  @XmlElement(name = DEVICE_CONNECTIVITY_CHECK_INTERVAL)
  @RapFieldInfo(attr = "device connectivity check interval", conv = RapConv.INTEGER)
  public Integer getRev1DeviceConnectivityCheckInterval() {
    return deviceConnectivityCheckInterval;
  }

  public void setRev1DeviceConnectivityCheckInterval(Integer deviceConnectivityCheckInterval) {
    this.deviceConnectivityCheckInterval = deviceConnectivityCheckInterval;
  }

  @XmlElement(name = CONFIGURATION_TYPE)
  @RapFieldInfo(attr = "Configuration Type", conv = RapConv.ENUM_CONFIGURATION_TYPE)
  public XmlEnumConfigurationType getRev1ConfigurationType() {
    return configurationType;
  }

  public void setRev1ConfigurationType(XmlEnumConfigurationType configurationType) {
    this.configurationType = configurationType;
  }

  @XmlElement(name = SMARTMEDIA_SAVE_MOUNT)
  @RapFieldInfo(attr = "SmartMedia save mount", conv = RapConv.ENUM_SMARTMEDIA_SAVE_MOUNT)
  public XmlEnumSmartMediaSaveMount getRev1SmartMediaSaveMount() {
    return smartMediaSaveMount;
  }

  public void setRev1SmartMediaSaveMount(XmlEnumSmartMediaSaveMount smartMediaSaveMount) {
    this.smartMediaSaveMount = smartMediaSaveMount;
  }

  /**
   * The hostname is read-only on PUT. It is one of the five fields validatePut clears and rejects.
   */
  @XmlElement(name = HOSTNAME)
  @RapFieldInfo(attr = "hostname", conv = RapConv.STRING)
  public String getRev1HostName() {
    return hostname;
  }

  public void setRev1HostName(String hostname) {
    this.hostname = hostname;
  }

  /**
   * The datazone ID is read-only on PUT and converted as STRING_ARRAY in responses.
   */
  @XmlElement(name = DATAZONE_ID)
  @RapFieldInfo(attr = "datazone id", conv = RapConv.STRING_ARRAY)
  public String[] getRev1DatazoneID() {
    return datazoneID;
  }

  public void setRev1DatazoneID(String[] datazoneID) {
    this.datazoneID = datazoneID;
  }

  /**
   * The version is read-only on PUT. It is a free-form string with no parsing here.
   */
  @XmlElement(name = VERSION)
  @RapFieldInfo(attr = "version", conv = RapConv.STRING)
  public String getRev1Version() {
    return version;
  }

  public void setRev1Version(String version) {
    this.version = version;
  }

  @XmlElement(name = DEPLOYMENT_TYPE)
  @RapFieldInfo(attr = "deployment type", conv = RapConv.ENUM_DEPLOYMENT_TYPE)
  public XmlEnumDeploymentType getRev1DeploymentType() {
    return deploymentType;
  }

  public void setRev1DeploymentType(XmlEnumDeploymentType deploymentType) {
    this.deploymentType = deploymentType;
  }

  /**
   * The platform is a plain string even though the related deploymentType is an enum, so any value
   * passes through unchecked.
   */
  @XmlElement(name = NVE_DEPLOYMENT_PLATFORM)
  @RapFieldInfo(attr = "NVE deployment platform", conv = RapConv.STRING)
  public String getRev1NveDeploymentPlatform() {
    return nveDeploymentPlatform;
  }

  public void setRev1NveDeploymentPlatform(String nveDeploymentPlatform) {
    this.nveDeploymentPlatform = nveDeploymentPlatform;
  }

  @XmlElement(name = OPERATION_PARALLELISM)
  @RapFieldInfo(attr = "Operation Parallelism", conv = RapConv.ENUM_OPERATION_PARALLELISM)
  public XmlEnumOperationParallelism getRev1OperationParallelism() {
    return operationParallelism;
  }

  public void setRev1OperationParallelism(XmlEnumOperationParallelism operationParallelism) {
    this.operationParallelism = operationParallelism;
  }

  /**
   * Creation applies no rules at all. Even the attributes that validatePut rejects are accepted
   * here.
   */
  @Override
  public void validatePost() throws WebApiException {}

  /**
   * For an update, this collects every read-only attribute the client supplied before failing, so
   * a single error lists all of them. For example, a body carrying hostname and version yields the
   * list [hostname, version] and the plural message.
   */
  @Override
  public void validatePut() throws WebApiException {
    // This list holds wire element names, in the fixed order of the checks below. That order is
    // the order in which they appear in the error.
    List<String> readOnlyFields = new ArrayList<String>();

    // Each field is cleared before the exception is thrown. A caller that catches the exception
    // keeps an object with those values already removed.
    if (datazoneID != null) {
      datazoneID = null;
      readOnlyFields.add(DATAZONE_ID);
    }

    if (hostname != null) {
      hostname = null;
      readOnlyFields.add(HOSTNAME);
    }

    // The name check sits between hostname and timezone, so a body with datazoneID and name
    // reports them in that order.
    if (name != null) {
        name = null;
        readOnlyFields.add(NAME);
      }

    // The timezone offset is reported under its wire name serverTimezone, not the field name.
    if (timezoneOffset != null) {
      timezoneOffset = null;
      readOnlyFields.add(TIMEZONE_OFFSET);
    }

    if (version != null) {
      version = null;
      readOnlyFields.add(VERSION);
    }

    // An empty list means no read-only attribute was present, and the method returns normally with
    // nothing changed.
    if (!readOnlyFields.isEmpty()) {
      // A single hit uses the singular message with that one name. For example, sending only name
      // gives "name is a read-only attribute."
      if (readOnlyFields.size() == 1) {
        throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "{0} is a read-only attribute.", readOnlyFields.get(0));
      } else {
        // With two or more hits, the whole List is passed as the single message argument rather
        // than joined here. How it is rendered depends on BadRequestException.create.
        throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "{0} are read-only attributes.", readOnlyFields);
      }
    }
  }
}
