package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "storageNode", propOrder = {
        "aftdAllowedDirectories",
        "cloneStorageNodes",
        "comment",
        "configuredDevices",
        "configuredLibraries",
        "configuredLibraryTypes",
        "configuredSilos",
        "configuredSiloTypes",
        "daemonVersions",
        "dateOfLastScan",
        "dateOfRegistration",
        "dedicatedStorageNode",
        "deviceSharingMode",
        "dynamicNsrmmds",
        "enabled",
        "lastErrorMessages",
        "lastErrorNumber",
        "maxActiveDevices",
        "name",
        "numberOfDevices",
        "numberOfLibraries",
        "password",
        "ready",
        "remoteUser",
        "resourceId",
        "searchAllLuns",
        "sharedDeviceCreation",
        "skipScsiTargets",
        "storageNodeIsConfigured",
        "tenant",
        "typeOfStorageNode",
        "usePersistentNames",
        "version",
        "skipScsiTargetAdresses",
        "serverNetworkInterface",
        "connectivityCheckEnabled",
        "connectivityCheckInterval",
        "unconfigDeviceNames",
        "unconfigDeviceDescriptions",
        "unconfigDeviceModelTypes",
        "unconfigDeviceSerialNumbers",
        "unconfigDeviceWormSupport",
        "unconfigDeviceLibraryNames",
        "unconfigLibraryReferences",
        "unconfigLibraryDescriptions",
        "unconfigLibraryModels",
        "unconfigLibrarySerialNumbers",
        "unconfigLibraryControlPorts",
        "visibleSiloControllers",
        "siloControllerTypes",
        "siloNames",
        "siloDasClientNames",
        "siloConnectionStatus",
        "any"
})
public class StorageNode
    extends LinkList
{

    protected List<String> aftdAllowedDirectories;
    protected List<String> cloneStorageNodes;
    protected String comment;
    protected List<String> configuredDevices;
    protected List<String> configuredLibraries;
    protected List<String> configuredLibraryTypes;
    protected List<String> configuredSilos;
    protected List<String> configuredSiloTypes;
    protected List<String> daemonVersions;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateOfLastScan;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateOfRegistration;
    protected Boolean dedicatedStorageNode;
    protected DeviceSharingMode deviceSharingMode;
    protected Boolean dynamicNsrmmds;
    protected Boolean enabled;
    protected List<String> lastErrorMessages;
    protected Integer lastErrorNumber;
    protected Integer maxActiveDevices;
    protected String name;
    protected Integer numberOfDevices;
    protected Integer numberOfLibraries;
    protected String password;
    protected Boolean ready;
    protected String remoteUser;
    protected ResourceId resourceId;
    protected Boolean searchAllLuns;
    protected Boolean sharedDeviceCreation;
    protected Boolean skipScsiTargets;
    protected Boolean storageNodeIsConfigured;
    protected String tenant;
    protected StorageNodeType typeOfStorageNode;
    protected Boolean usePersistentNames;
    protected String version;
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    @JsonProperty("skipScsiTargetAdresses")
    protected List<String> skipScsiTargetAdresses;
    @JsonProperty("serverNetworkInterface")
    protected String serverNetworkInterface;
    @JsonProperty("connectivityCheckEnabled")
    protected Boolean connectivityCheckEnabled;
    @JsonProperty("connectivityCheckInterval")
    protected Integer connectivityCheckInterval;
    @JsonProperty("unconfigDeviceNames")
    protected List<String> unconfigDeviceNames;
    @JsonProperty("unconfigDeviceDescriptions")
    protected List<String> unconfigDeviceDescriptions;
    @JsonProperty("unconfigDeviceModelTypes")
    protected List<String> unconfigDeviceModelTypes;
    @JsonProperty("unconfigDeviceSerialNumbers")
    protected List<String> unconfigDeviceSerialNumbers;
    @JsonProperty("unconfigDeviceWormSupport")
    protected String unconfigDeviceWormSupport;
    @JsonProperty("unconfigDeviceLibraryNames")
    protected List<String> unconfigDeviceLibraryNames;
    @JsonProperty("unconfigLibraryReferences")
    protected List<String> unconfigLibraryReferences;
    @JsonProperty("unconfigLibraryDescriptions")
    protected List<String> unconfigLibraryDescriptions;
    @JsonProperty("unconfigLibraryModels")
    protected List<String> unconfigLibraryModels;
    @JsonProperty("unconfigLibrarySerialNumbers")
    protected List<String> unconfigLibrarySerialNumbers;
    @JsonProperty("unconfigLibraryControlPorts")
    protected List<String> unconfigLibraryControlPorts;
    @JsonProperty("visibleSiloControllers")
    protected List<String> visibleSiloControllers;
    @JsonProperty("siloControllerTypes")
    protected List<String> siloControllerTypes;
    @JsonProperty("siloNames")
    protected List<String> siloNames;
    @JsonProperty("siloDasClientNames")
    protected List<String> siloDasClientNames;
    @JsonProperty("siloConnectionStatus")
    protected List<String> siloConnectionStatus;

    /**
     * Gets the value of the aftdAllowedDirectories property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the aftdAllowedDirectories property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAftdAllowedDirectories().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getAftdAllowedDirectories() {
        if (aftdAllowedDirectories == null) {
            aftdAllowedDirectories = new ArrayList<String>();
        }
        return this.aftdAllowedDirectories;
    }

    /**
     * Gets the value of the cloneStorageNodes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the cloneStorageNodes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCloneStorageNodes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getCloneStorageNodes() {
        if (cloneStorageNodes == null) {
            cloneStorageNodes = new ArrayList<String>();
        }
        return this.cloneStorageNodes;
    }

    /**
     * Gets the value of the comment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the configuredDevices property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the configuredDevices property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConfiguredDevices().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getConfiguredDevices() {
        if (configuredDevices == null) {
            configuredDevices = new ArrayList<String>();
        }
        return this.configuredDevices;
    }

    /**
     * Gets the value of the configuredLibraries property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the configuredLibraries property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConfiguredLibraries().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getConfiguredLibraries() {
        if (configuredLibraries == null) {
            configuredLibraries = new ArrayList<String>();
        }
        return this.configuredLibraries;
    }

    /**
     * Gets the value of the configuredLibraryTypes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the configuredLibraryTypes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConfiguredLibraryTypes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getConfiguredLibraryTypes() {
        if (configuredLibraryTypes == null) {
            configuredLibraryTypes = new ArrayList<String>();
        }
        return this.configuredLibraryTypes;
    }

    /**
     * Gets the value of the configuredSilos property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the configuredSilos property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConfiguredSilos().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getConfiguredSilos() {
        if (configuredSilos == null) {
            configuredSilos = new ArrayList<String>();
        }
        return this.configuredSilos;
    }

    /**
     * Gets the value of the configuredSiloTypes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the configuredSiloTypes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConfiguredSiloTypes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getConfiguredSiloTypes() {
        if (configuredSiloTypes == null) {
            configuredSiloTypes = new ArrayList<String>();
        }
        return this.configuredSiloTypes;
    }

    /**
     * Gets the value of the daemonVersions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the daemonVersions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDaemonVersions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getDaemonVersions() {
        if (daemonVersions == null) {
            daemonVersions = new ArrayList<String>();
        }
        return this.daemonVersions;
    }

    /**
     * Gets the value of the dateOfLastScan property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDateOfLastScan() {
        return dateOfLastScan;
    }

    /**
     * Sets the value of the dateOfLastScan property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDateOfLastScan(XMLGregorianCalendar value) {
        this.dateOfLastScan = value;
    }

    /**
     * Gets the value of the dateOfRegistration property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDateOfRegistration() {
        return dateOfRegistration;
    }

    /**
     * Sets the value of the dateOfRegistration property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDateOfRegistration(XMLGregorianCalendar value) {
        this.dateOfRegistration = value;
    }

    /**
     * Gets the value of the dedicatedStorageNode property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDedicatedStorageNode() {
        return dedicatedStorageNode;
    }

    /**
     * Sets the value of the dedicatedStorageNode property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDedicatedStorageNode(Boolean value) {
        this.dedicatedStorageNode = value;
    }

    /**
     * Gets the value of the deviceSharingMode property.
     * 
     * @return
     *     possible object is
     *     {@link DeviceSharingMode }
     *     
     */
    public DeviceSharingMode getDeviceSharingMode() {
        return deviceSharingMode;
    }

    /**
     * Sets the value of the deviceSharingMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link DeviceSharingMode }
     *     
     */
    public void setDeviceSharingMode(DeviceSharingMode value) {
        this.deviceSharingMode = value;
    }

    /**
     * Gets the value of the dynamicNsrmmds property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDynamicNsrmmds() {
        return dynamicNsrmmds;
    }

    /**
     * Sets the value of the dynamicNsrmmds property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDynamicNsrmmds(Boolean value) {
        this.dynamicNsrmmds = value;
    }

    /**
     * Gets the value of the enabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    /**
     * Gets the value of the lastErrorMessages property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the lastErrorMessages property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLastErrorMessages().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getLastErrorMessages() {
        if (lastErrorMessages == null) {
            lastErrorMessages = new ArrayList<String>();
        }
        return this.lastErrorMessages;
    }

    /**
     * Gets the value of the lastErrorNumber property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getLastErrorNumber() {
        return lastErrorNumber;
    }

    /**
     * Sets the value of the lastErrorNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setLastErrorNumber(Integer value) {
        this.lastErrorNumber = value;
    }

    /**
     * Gets the value of the maxActiveDevices property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMaxActiveDevices() {
        return maxActiveDevices;
    }

    /**
     * Sets the value of the maxActiveDevices property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxActiveDevices(Integer value) {
        this.maxActiveDevices = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the numberOfDevices property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNumberOfDevices() {
        return numberOfDevices;
    }

    /**
     * Sets the value of the numberOfDevices property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNumberOfDevices(Integer value) {
        this.numberOfDevices = value;
    }

    /**
     * Gets the value of the numberOfLibraries property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNumberOfLibraries() {
        return numberOfLibraries;
    }

    /**
     * Sets the value of the numberOfLibraries property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNumberOfLibraries(Integer value) {
        this.numberOfLibraries = value;
    }

    /**
     * Gets the value of the password property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     * Gets the value of the ready property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isReady() {
        return ready;
    }

    /**
     * Sets the value of the ready property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setReady(Boolean value) {
        this.ready = value;
    }

    /**
     * Gets the value of the remoteUser property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRemoteUser() {
        return remoteUser;
    }

    /**
     * Sets the value of the remoteUser property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRemoteUser(String value) {
        this.remoteUser = value;
    }

    /**
     * Gets the value of the resourceId property.
     * 
     * @return
     *     possible object is
     *     {@link ResourceId }
     *     
     */
    public ResourceId getResourceId() {
        return resourceId;
    }

    /**
     * Sets the value of the resourceId property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResourceId }
     *     
     */
    public void setResourceId(ResourceId value) {
        this.resourceId = value;
    }

    /**
     * Gets the value of the searchAllLuns property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSearchAllLuns() {
        return searchAllLuns;
    }

    /**
     * Sets the value of the searchAllLuns property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSearchAllLuns(Boolean value) {
        this.searchAllLuns = value;
    }

    /**
     * Gets the value of the sharedDeviceCreation property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSharedDeviceCreation() {
        return sharedDeviceCreation;
    }

    /**
     * Sets the value of the sharedDeviceCreation property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSharedDeviceCreation(Boolean value) {
        this.sharedDeviceCreation = value;
    }

    /**
     * Gets the value of the skipScsiTargets property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isSkipScsiTargets() {
        return skipScsiTargets;
    }

    /**
     * Sets the value of the skipScsiTargets property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSkipScsiTargets(Boolean value) {
        this.skipScsiTargets = value;
    }

    /**
     * Gets the value of the storageNodeIsConfigured property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isStorageNodeIsConfigured() {
        return storageNodeIsConfigured;
    }

    /**
     * Sets the value of the storageNodeIsConfigured property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setStorageNodeIsConfigured(Boolean value) {
        this.storageNodeIsConfigured = value;
    }

    /**
     * Gets the value of the tenant property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTenant() {
        return tenant;
    }

    /**
     * Sets the value of the tenant property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTenant(String value) {
        this.tenant = value;
    }

    /**
     * Gets the value of the typeOfStorageNode property.
     * 
     * @return
     *     possible object is
     *     {@link StorageNodeType }
     *     
     */
    public StorageNodeType getTypeOfStorageNode() {
        return typeOfStorageNode;
    }

    /**
     * Sets the value of the typeOfStorageNode property.
     * 
     * @param value
     *     allowed object is
     *     {@link StorageNodeType }
     *     
     */
    public void setTypeOfStorageNode(StorageNodeType value) {
        this.typeOfStorageNode = value;
    }

    /**
     * Gets the value of the usePersistentNames property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isUsePersistentNames() {
        return usePersistentNames;
    }

    /**
     * Sets the value of the usePersistentNames property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUsePersistentNames(Boolean value) {
        this.usePersistentNames = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the any property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the any property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAny().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Element }
     * {@link Object }
     * 
     * 
     */
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    public List<String> getSkipScsiTargetAdresses() {
        if (skipScsiTargetAdresses == null) {
            skipScsiTargetAdresses = new ArrayList<String>();
        }
        return this.skipScsiTargetAdresses;
    }

    public String getServerNetworkInterface() {
        return serverNetworkInterface;
    }

    public void setServerNetworkInterface(String value) {
        this.serverNetworkInterface = value;
    }

    public Boolean isConnectivityCheckEnabled() {
        return connectivityCheckEnabled;
    }

    public void setConnectivityCheckEnabled(Boolean value) {
        this.connectivityCheckEnabled = value;
    }

    public Integer getConnectivityCheckInterval() {
        return connectivityCheckInterval;
    }

    public void setConnectivityCheckInterval(Integer value) {
        this.connectivityCheckInterval = value;
    }

    public List<String> getUnconfigDeviceNames() {
        if (unconfigDeviceNames == null) {
            unconfigDeviceNames = new ArrayList<String>();
        }
        return this.unconfigDeviceNames;
    }

    public List<String> getUnconfigDeviceDescriptions() {
        if (unconfigDeviceDescriptions == null) {
            unconfigDeviceDescriptions = new ArrayList<String>();
        }
        return this.unconfigDeviceDescriptions;
    }

    public List<String> getUnconfigDeviceModelTypes() {
        if (unconfigDeviceModelTypes == null) {
            unconfigDeviceModelTypes = new ArrayList<String>();
        }
        return this.unconfigDeviceModelTypes;
    }

    public List<String> getUnconfigDeviceSerialNumbers() {
        if (unconfigDeviceSerialNumbers == null) {
            unconfigDeviceSerialNumbers = new ArrayList<String>();
        }
        return this.unconfigDeviceSerialNumbers;
    }

    public String getUnconfigDeviceWormSupport() {
        return unconfigDeviceWormSupport;
    }

    public List<String> getUnconfigDeviceLibraryNames() {
        if (unconfigDeviceLibraryNames == null) {
            unconfigDeviceLibraryNames = new ArrayList<String>();
        }
        return this.unconfigDeviceLibraryNames;
    }

    public List<String> getUnconfigLibraryReferences() {
        if (unconfigLibraryReferences == null) {
            unconfigLibraryReferences = new ArrayList<String>();
        }
        return this.unconfigLibraryReferences;
    }

    public List<String> getUnconfigLibraryDescriptions() {
        if (unconfigLibraryDescriptions == null) {
            unconfigLibraryDescriptions = new ArrayList<String>();
        }
        return this.unconfigLibraryDescriptions;
    }

    public List<String> getUnconfigLibraryModels() {
        if (unconfigLibraryModels == null) {
            unconfigLibraryModels = new ArrayList<String>();
        }
        return this.unconfigLibraryModels;
    }

    public List<String> getUnconfigLibrarySerialNumbers() {
        if (unconfigLibrarySerialNumbers == null) {
            unconfigLibrarySerialNumbers = new ArrayList<String>();
        }
        return this.unconfigLibrarySerialNumbers;
    }

    public List<String> getUnconfigLibraryControlPorts() {
        if (unconfigLibraryControlPorts == null) {
            unconfigLibraryControlPorts = new ArrayList<String>();
        }
        return this.unconfigLibraryControlPorts;
    }

    public List<String> getVisibleSiloControllers() {
        if (visibleSiloControllers == null) {
            visibleSiloControllers = new ArrayList<String>();
        }
        return this.visibleSiloControllers;
    }

    public List<String> getSiloControllerTypes() {
        if (siloControllerTypes == null) {
            siloControllerTypes = new ArrayList<String>();
        }
        return this.siloControllerTypes;
    }

    public List<String> getSiloNames() {
        if (siloNames == null) {
            siloNames = new ArrayList<String>();
        }
        return this.siloNames;
    }

    public List<String> getSiloDasClientNames() {
        if (siloDasClientNames == null) {
            siloDasClientNames = new ArrayList<String>();
        }
        return this.siloDasClientNames;
    }

    public List<String> getSiloConnectionStatus() {
        if (siloConnectionStatus == null) {
            siloConnectionStatus = new ArrayList<String>();
        }
        return this.siloConnectionStatus;
    }

    @JsonIgnore
    public String getPwd() {
        return password;
    }

    @JsonIgnore
    public void setPwd(String value) {
        this.password = value;
    }

}
