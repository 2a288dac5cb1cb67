package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Specifies the types for the server configuration.
 * 
 * <p>Java class for serverConfiguration complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="serverConfiguration">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="aclPassthrough" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="acceptNewRecoverSessions" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="acceptNewSessions" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="administrators" type="textList"/>
 *         &lt;element name="authenticationProxyPort" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="authenticationServiceDatabase" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="authenticationServicePort" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="clpLicenseServer" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="clpLicenseServerPort" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="clpRefresh" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="clpSwid" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="clpUom" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="cityOrTown" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="comment" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="company" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="contactName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="country" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="datazonePassPhrase" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="deviceSharingMode" type="deviceSharingMode"/>
 *         &lt;element name="disableRpsClone" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="emailAddress" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="fax" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="jobInactivityTimeout" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="jobsdbRetentionInHours" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="keepIncompleteBackups" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="licenseServers" type="textList"/>
 *         &lt;element name="manualSaves" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="nasDevicePolicyAllowed" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="parallelism" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="phone" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="productSerialNumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="publicArchives" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="purchaseDate" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="resourceId" type="resourceId"/>
 *         &lt;element name="saveSessionDistribution" type="saveSessionDistribution"/>
 *         &lt;element name="serverOSType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="siteId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="solutionId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="stateOrProvince" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="streetAddress" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="supportEmailAddress" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="serverTimezone" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="vmwsEnable" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="vmwsPort" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="vmwsUserName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="vmwsUserPassword" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="vmwarePolicyAllowed" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="volumePriority" type="volumePriority"/>
 *         &lt;element name="wormPoolsOnlyHoldWormTapes" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="wormTapesOnlyInWormPools" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="zipOrPostalCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;any namespace='##other' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serverConfiguration", propOrder = {
        "aclPassthrough",
        "acceptNewRecoverSessions",
        "acceptNewSessions",
        "administrators",
        "authenticationProxyPort",
        "authenticationServiceDatabase",
        "authenticationServicePort",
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
        "resourceId",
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
        "configurationType",
        "deploymentType",
        "deviceConnectivityCheckEnabled",
        "deviceConnectivityCheckInterval",
        "diskSpaceMonitoringDZ",
        "monitorRAPEnabled",
        "nveDeploymentPlatform",
        "operationParallelism",
        "smartMediaSaveMount",
        "any" })
public class ServerConfiguration {

    protected Boolean aclPassthrough;
    protected Boolean acceptNewRecoverSessions;
    protected Boolean acceptNewSessions;
    protected List<String> administrators;
    protected Integer authenticationProxyPort;
    protected String authenticationServiceDatabase;
    protected Integer authenticationServicePort;
    protected String clpLicenseServer;
    protected Integer clpLicenseServerPort;
    protected String clpRefresh;
    protected String clpSwid;
    protected String clpUom;
    protected String cityOrTown;
    protected String comment;
    protected String company;
    protected String contactName;
    protected String country;
    protected String datazonePassPhrase;
    protected DeviceSharingMode deviceSharingMode;
    protected Boolean disableRpsClone;
    protected String emailAddress;
    protected String fax;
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
    protected String purchaseDate;
    protected ResourceId resourceId;
    protected SaveSessionDistribution saveSessionDistribution;
    protected String serverOSType;
    protected String siteId;
    protected String solutionId;
    protected String stateOrProvince;
    protected String streetAddress;
    protected String supportEmailAddress;
    protected String serverTimezone;
    protected Boolean vmwsEnable;
    protected Integer vmwsPort;
    protected String vmwsUserName;
    protected String vmwsUserPassword;
    protected Boolean vmwarePolicyAllowed;
    protected VolumePriority volumePriority;
    protected Boolean wormPoolsOnlyHoldWormTapes;
    protected Boolean wormTapesOnlyInWormPools;
    protected String zipOrPostalCode;
    // the settings that the server properties form sends back (UpdateServerConfig)
    protected String configurationType;
    protected String deploymentType;
    protected Boolean deviceConnectivityCheckEnabled;
    protected Integer deviceConnectivityCheckInterval;
    protected Boolean diskSpaceMonitoringDZ;
    protected Boolean monitorRAPEnabled;
    protected String nveDeploymentPlatform;
    protected String operationParallelism;
    protected String smartMediaSaveMount;
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the aclPassthrough property.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public Boolean isAclPassthrough() {
        return aclPassthrough;
    }

    /**
     * Sets the value of the aclPassthrough property.
     * 
     * @param value
     *        allowed object is
     *        {@link Boolean }
     *        
     */
    public void setAclPassthrough(Boolean value) {
        this.aclPassthrough = value;
    }

    /**
     * Gets the value of the acceptNewRecoverSessions property.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public Boolean isAcceptNewRecoverSessions() {
        return acceptNewRecoverSessions;
    }

    /**
     * Sets the value of the acceptNewRecoverSessions property.
     * 
     * @param value
     *        allowed object is
     *        {@link Boolean }
     *        
     */
    public void setAcceptNewRecoverSessions(Boolean value) {
        this.acceptNewRecoverSessions = value;
    }

    /**
     * Gets the value of the acceptNewSessions property.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public Boolean isAcceptNewSessions() {
        return acceptNewSessions;
    }

    /**
     * Sets the value of the acceptNewSessions property.
     * 
     * @param value
     *        allowed object is
     *        {@link Boolean }
     *        
     */
    public void setAcceptNewSessions(Boolean value) {
        this.acceptNewSessions = value;
    }

    /**
     * Gets the value of the administrators property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     * getAdministrators().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getAdministrators() {
        if (administrators == null) {
            administrators = new ArrayList<String>();
        }
        return this.administrators;
    }

    public String getServerTimezone() {
        return serverTimezone;
    }

    public void setServerTimezone(String value) {
        this.serverTimezone = value;
    }

    /**
     * Gets the value of the authenticationProxyPort property.
     * 
     * @return
     *         possible object is
     *         {@link Integer }
     *         
     */
    public Integer getAuthenticationProxyPort() {
        return authenticationProxyPort;
    }

    /**
     * Sets the value of the authenticationProxyPort property.
     * 
     * @param value
     *        allowed object is
     *        {@link Integer }
     *        
     */
    public void setAuthenticationProxyPort(Integer value) {
        this.authenticationProxyPort = value;
    }

    /**
     * Gets the value of the authenticationServiceDatabase property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getAuthenticationServiceDatabase() {
        return authenticationServiceDatabase;
    }

    /**
     * Sets the value of the authenticationServiceDatabase property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setAuthenticationServiceDatabase(String value) {
        this.authenticationServiceDatabase = value;
    }

    /**
     * Gets the value of the authenticationServicePort property.
     * 
     * @return
     *         possible object is
     *         {@link Integer }
     *         
     */
    public Integer getAuthenticationServicePort() {
        return authenticationServicePort;
    }

    /**
     * Sets the value of the authenticationServicePort property.
     * 
     * @param value
     *        allowed object is
     *        {@link Integer }
     *        
     */
    public void setAuthenticationServicePort(Integer value) {
        this.authenticationServicePort = value;
    }

    /**
     * Gets the value of the clpLicenseServer property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getClpLicenseServer() {
        return clpLicenseServer;
    }

    /**
     * Sets the value of the clpLicenseServer property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setClpLicenseServer(String value) {
        this.clpLicenseServer = value;
    }

    /**
     * Gets the value of the clpLicenseServerPort property.
     * 
     * @return
     *         possible object is
     *         {@link Integer }
     *         
     */
    public Integer getClpLicenseServerPort() {
        return clpLicenseServerPort;
    }

    /**
     * Sets the value of the clpLicenseServerPort property.
     * 
     * @param value
     *        allowed object is
     *        {@link Integer }
     *        
     */
    public void setClpLicenseServerPort(Integer value) {
        this.clpLicenseServerPort = value;
    }

    /**
     * Gets the value of the clpRefresh property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getClpRefresh() {
        return clpRefresh;
    }

    /**
     * Sets the value of the clpRefresh property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setClpRefresh(String value) {
        this.clpRefresh = value;
    }

    /**
     * Gets the value of the clpSwid property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getClpSwid() {
        return clpSwid;
    }

    /**
     * Sets the value of the clpSwid property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setClpSwid(String value) {
        this.clpSwid = value;
    }

    /**
     * Gets the value of the clpUom property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getClpUom() {
        return clpUom;
    }

    /**
     * Sets the value of the clpUom property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setClpUom(String value) {
        this.clpUom = value;
    }

    /**
     * Gets the value of the cityOrTown property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getCityOrTown() {
        return cityOrTown;
    }

    /**
     * Sets the value of the cityOrTown property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setCityOrTown(String value) {
        this.cityOrTown = value;
    }

    /**
     * Gets the value of the comment property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the company property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getCompany() {
        return company;
    }

    /**
     * Sets the value of the company property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setCompany(String value) {
        this.company = value;
    }

    /**
     * Gets the value of the contactName property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getContactName() {
        return contactName;
    }

    /**
     * Sets the value of the contactName property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setContactName(String value) {
        this.contactName = value;
    }

    /**
     * Gets the value of the country property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getCountry() {
        return country;
    }

    /**
     * Sets the value of the country property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setCountry(String value) {
        this.country = value;
    }

    /**
     * Gets the value of the datazonePassPhrase property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getDatazonePassPhrase() {
        return datazonePassPhrase;
    }

    /**
     * Sets the value of the datazonePassPhrase property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setDatazonePassPhrase(String value) {
        this.datazonePassPhrase = value;
    }

    /**
     * Gets the value of the deviceSharingMode property.
     * 
     * @return
     *         possible object is
     *         {@link DeviceSharingMode }
     *         
     */
    public DeviceSharingMode getDeviceSharingMode() {
        return deviceSharingMode;
    }

    /**
     * Sets the value of the deviceSharingMode property.
     * 
     * @param value
     *        allowed object is
     *        {@link DeviceSharingMode }
     *        
     */
    public void setDeviceSharingMode(DeviceSharingMode value) {
        this.deviceSharingMode = value;
    }

    /**
     * Gets the value of the disableRpsClone property.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public Boolean isDisableRpsClone() {
        return disableRpsClone;
    }

    /**
     * Sets the value of the disableRpsClone property.
     * 
     * @param value
     *        allowed object is
     *        {@link Boolean }
     *        
     */
    public void setDisableRpsClone(Boolean value) {
        this.disableRpsClone = value;
    }

    /**
     * Gets the value of the emailAddress property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Sets the value of the emailAddress property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setEmailAddress(String value) {
        this.emailAddress = value;
    }

    /**
     * Gets the value of the fax property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getFax() {
        return fax;
    }

    /**
     * Sets the value of the fax property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setFax(String value) {
        this.fax = value;
    }

    /**
     * Gets the value of the jobInactivityTimeout property.
     * 
     * @return
     *         possible object is
     *         {@link Integer }
     *         
     */
    public Integer getJobInactivityTimeout() {
        return jobInactivityTimeout;
    }

    /**
     * Sets the value of the jobInactivityTimeout property.
     * 
     * @param value
     *        allowed object is
     *        {@link Integer }
     *        
     */
    public void setJobInactivityTimeout(Integer value) {
        this.jobInactivityTimeout = value;
    }

    /**
     * Gets the value of the jobsdbRetentionInHours property.
     * 
     * @return
     *         possible object is
     *         {@link Integer }
     *         
     */
    public Integer getJobsdbRetentionInHours() {
        return jobsdbRetentionInHours;
    }

    /**
     * Sets the value of the jobsdbRetentionInHours property.
     * 
     * @param value
     *        allowed object is
     *        {@link Integer }
     *        
     */
    public void setJobsdbRetentionInHours(Integer value) {
        this.jobsdbRetentionInHours = value;
    }

    /**
     * Gets the value of the keepIncompleteBackups property.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public Boolean isKeepIncompleteBackups() {
        return keepIncompleteBackups;
    }

    /**
     * Sets the value of the keepIncompleteBackups property.
     * 
     * @param value
     *        allowed object is
     *        {@link Boolean }
     *        
     */
    public void setKeepIncompleteBackups(Boolean value) {
        this.keepIncompleteBackups = value;
    }

    /**
     * Gets the value of the licenseServers property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     * getLicenseServers().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getLicenseServers() {
        if (licenseServers == null) {
            licenseServers = new ArrayList<String>();
        }
        return this.licenseServers;
    }

    /**
     * Gets the value of the manualSaves property.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public Boolean isManualSaves() {
        return manualSaves;
    }

    /**
     * Sets the value of the manualSaves property.
     * 
     * @param value
     *        allowed object is
     *        {@link Boolean }
     *        
     */
    public void setManualSaves(Boolean value) {
        this.manualSaves = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the nasDevicePolicyAllowed property.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public Boolean isNasDevicePolicyAllowed() {
        return nasDevicePolicyAllowed;
    }

    /**
     * Sets the value of the nasDevicePolicyAllowed property.
     * 
     * @param value
     *        allowed object is
     *        {@link Boolean }
     *        
     */
    public void setNasDevicePolicyAllowed(Boolean value) {
        this.nasDevicePolicyAllowed = value;
    }

    /**
     * Gets the value of the parallelism property.
     * 
     * @return
     *         possible object is
     *         {@link Integer }
     *         
     */
    public Integer getParallelism() {
        return parallelism;
    }

    /**
     * Sets the value of the parallelism property.
     * 
     * @param value
     *        allowed object is
     *        {@link Integer }
     *        
     */
    public void setParallelism(Integer value) {
        this.parallelism = value;
    }

    /**
     * Gets the value of the phone property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getPhone() {
        return phone;
    }

    /**
     * Sets the value of the phone property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setPhone(String value) {
        this.phone = value;
    }

    /**
     * Gets the value of the productSerialNumber property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getProductSerialNumber() {
        return productSerialNumber;
    }

    /**
     * Sets the value of the productSerialNumber property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setProductSerialNumber(String value) {
        this.productSerialNumber = value;
    }

    /**
     * Gets the value of the publicArchives property.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public Boolean isPublicArchives() {
        return publicArchives;
    }

    /**
     * Sets the value of the publicArchives property.
     * 
     * @param value
     *        allowed object is
     *        {@link Boolean }
     *        
     */
    public void setPublicArchives(Boolean value) {
        this.publicArchives = value;
    }

    /**
     * Gets the value of the purchaseDate property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getPurchaseDate() {
        return purchaseDate;
    }

    /**
     * Sets the value of the purchaseDate property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setPurchaseDate(String value) {
        this.purchaseDate = value;
    }

    /**
     * Gets the value of the resourceId property.
     * 
     * @return
     *         possible object is
     *         {@link ResourceId }
     *         
     */
    public ResourceId getResourceId() {
        return resourceId;
    }

    /**
     * Sets the value of the resourceId property.
     * 
     * @param value
     *        allowed object is
     *        {@link ResourceId }
     *        
     */
    public void setResourceId(ResourceId value) {
        this.resourceId = value;
    }

    /**
     * Gets the value of the saveSessionDistribution property.
     * 
     * @return
     *         possible object is
     *         {@link SaveSessionDistribution }
     *         
     */
    public SaveSessionDistribution getSaveSessionDistribution() {
        return saveSessionDistribution;
    }

    /**
     * Sets the value of the saveSessionDistribution property.
     * 
     * @param value
     *        allowed object is
     *        {@link SaveSessionDistribution }
     *        
     */
    public void setSaveSessionDistribution(SaveSessionDistribution value) {
        this.saveSessionDistribution = value;
    }

    /**
     * Gets the value of the serverOSType property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getServerOSType() {
        return serverOSType;
    }

    /**
     * Sets the value of the serverOSType property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setServerOSType(String value) {
        this.serverOSType = value;
    }

    /**
     * Gets the value of the siteId property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getSiteId() {
        return siteId;
    }

    /**
     * Sets the value of the siteId property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setSiteId(String value) {
        this.siteId = value;
    }

    /**
     * Gets the value of the solutionId property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getSolutionId() {
        return solutionId;
    }

    /**
     * Sets the value of the solutionId property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setSolutionId(String value) {
        this.solutionId = value;
    }

    /**
     * Gets the value of the stateOrProvince property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getStateOrProvince() {
        return stateOrProvince;
    }

    /**
     * Sets the value of the stateOrProvince property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setStateOrProvince(String value) {
        this.stateOrProvince = value;
    }

    /**
     * Gets the value of the streetAddress property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getStreetAddress() {
        return streetAddress;
    }

    /**
     * Sets the value of the streetAddress property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setStreetAddress(String value) {
        this.streetAddress = value;
    }

    /**
     * Gets the value of the supportEmailAddress property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getSupportEmailAddress() {
        return supportEmailAddress;
    }

    /**
     * Sets the value of the supportEmailAddress property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setSupportEmailAddress(String value) {
        this.supportEmailAddress = value;
    }

    /**
     * Gets the value of the vmwsEnable property.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public Boolean isVmwsEnable() {
        return vmwsEnable;
    }

    /**
     * Sets the value of the vmwsEnable property.
     * 
     * @param value
     *        allowed object is
     *        {@link Boolean }
     *        
     */
    public void setVmwsEnable(Boolean value) {
        this.vmwsEnable = value;
    }

    /**
     * Gets the value of the vmwsPort property.
     * 
     * @return
     *         possible object is
     *         {@link Integer }
     *         
     */
    public Integer getVmwsPort() {
        return vmwsPort;
    }

    /**
     * Sets the value of the vmwsPort property.
     * 
     * @param value
     *        allowed object is
     *        {@link Integer }
     *        
     */
    public void setVmwsPort(Integer value) {
        this.vmwsPort = value;
    }

    /**
     * Gets the value of the vmwsUserName property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getVmwsUserName() {
        return vmwsUserName;
    }

    /**
     * Sets the value of the vmwsUserName property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setVmwsUserName(String value) {
        this.vmwsUserName = value;
    }

    /**
     * Gets the value of the vmwsUserPassword property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getVmwsUserPassword() {
        return vmwsUserPassword;
    }

    /**
     * Sets the value of the vmwsUserPassword property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setVmwsUserPassword(String value) {
        this.vmwsUserPassword = value;
    }

    /**
     * Gets the value of the vmwarePolicyAllowed property.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public Boolean isVmwarePolicyAllowed() {
        return vmwarePolicyAllowed;
    }

    /**
     * Sets the value of the vmwarePolicyAllowed property.
     * 
     * @param value
     *        allowed object is
     *        {@link Boolean }
     *        
     */
    public void setVmwarePolicyAllowed(Boolean value) {
        this.vmwarePolicyAllowed = value;
    }

    /**
     * Gets the value of the volumePriority property.
     * 
     * @return
     *         possible object is
     *         {@link VolumePriority }
     *         
     */
    public VolumePriority getVolumePriority() {
        return volumePriority;
    }

    /**
     * Sets the value of the volumePriority property.
     * 
     * @param value
     *        allowed object is
     *        {@link VolumePriority }
     *        
     */
    public void setVolumePriority(VolumePriority value) {
        this.volumePriority = value;
    }

    /**
     * Gets the value of the wormPoolsOnlyHoldWormTapes property.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public Boolean isWormPoolsOnlyHoldWormTapes() {
        return wormPoolsOnlyHoldWormTapes;
    }

    /**
     * Sets the value of the wormPoolsOnlyHoldWormTapes property.
     * 
     * @param value
     *        allowed object is
     *        {@link Boolean }
     *        
     */
    public void setWormPoolsOnlyHoldWormTapes(Boolean value) {
        this.wormPoolsOnlyHoldWormTapes = value;
    }

    /**
     * Gets the value of the wormTapesOnlyInWormPools property.
     * 
     * @return
     *         possible object is
     *         {@link Boolean }
     *         
     */
    public Boolean isWormTapesOnlyInWormPools() {
        return wormTapesOnlyInWormPools;
    }

    /**
     * Sets the value of the wormTapesOnlyInWormPools property.
     * 
     * @param value
     *        allowed object is
     *        {@link Boolean }
     *        
     */
    public void setWormTapesOnlyInWormPools(Boolean value) {
        this.wormTapesOnlyInWormPools = value;
    }

    /**
     * Gets the value of the zipOrPostalCode property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getZipOrPostalCode() {
        return zipOrPostalCode;
    }

    /**
     * Sets the value of the zipOrPostalCode property.
     * 
     * @param value
     *        allowed object is
     *        {@link String }
     *        
     */
    public void setZipOrPostalCode(String value) {
        this.zipOrPostalCode = value;
    }

    public String getConfigurationType() {
        return configurationType;
    }

    public void setConfigurationType(String value) {
        this.configurationType = value;
    }

    public String getDeploymentType() {
        return deploymentType;
    }

    public void setDeploymentType(String value) {
        this.deploymentType = value;
    }

    public Boolean getDeviceConnectivityCheckEnabled() {
        return deviceConnectivityCheckEnabled;
    }

    public void setDeviceConnectivityCheckEnabled(Boolean value) {
        this.deviceConnectivityCheckEnabled = value;
    }

    public Integer getDeviceConnectivityCheckInterval() {
        return deviceConnectivityCheckInterval;
    }

    public void setDeviceConnectivityCheckInterval(Integer value) {
        this.deviceConnectivityCheckInterval = value;
    }

    public Boolean getDiskSpaceMonitoringDZ() {
        return diskSpaceMonitoringDZ;
    }

    public void setDiskSpaceMonitoringDZ(Boolean value) {
        this.diskSpaceMonitoringDZ = value;
    }

    public Boolean getMonitorRAPEnabled() {
        return monitorRAPEnabled;
    }

    public void setMonitorRAPEnabled(Boolean value) {
        this.monitorRAPEnabled = value;
    }

    public String getNveDeploymentPlatform() {
        return nveDeploymentPlatform;
    }

    public void setNveDeploymentPlatform(String value) {
        this.nveDeploymentPlatform = value;
    }

    public String getOperationParallelism() {
        return operationParallelism;
    }

    public void setOperationParallelism(String value) {
        this.operationParallelism = value;
    }

    public String getSmartMediaSaveMount() {
        return smartMediaSaveMount;
    }

    public void setSmartMediaSaveMount(String value) {
        this.smartMediaSaveMount = value;
    }

    /**
     * Gets the value of the any property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     * getAny().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Object }
     * {@link Element }
     * 
     * 
     */
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
