package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tenant", propOrder = {
        "clientHostnames",
        "comment",
        "devices",
        "directives",
        "externalRoles",
        "protectionGroups",
        "jukeboxes",
        "labels",
        "name",
        "numberOfClients",
        "numberOfDevices",
        "numberOfJukeboxes",
        "numberOfStorageNodes",
        "protectionPolicies",
        "pools",
        "privileges",
        "recovers",
        "resourceId",
        "storageNodes",
        "users"
})
public class Tenant
    extends LinkList
{

    protected List<String> clientHostnames;
    protected String comment;
    protected List<String> devices;
    protected List<String> directives;
    protected List<String> externalRoles;
    protected List<String> protectionGroups;
    protected List<String> jukeboxes;
    protected List<String> labels;
    protected String name;
    protected Integer numberOfClients;
    protected Integer numberOfDevices;
    protected Integer numberOfJukeboxes;
    protected Integer numberOfStorageNodes;
    protected List<String> protectionPolicies;
    protected List<String> pools;
    protected List<String> privileges;
    protected List<String> recovers;
    protected ResourceId resourceId;
    protected List<String> storageNodes;
    protected List<String> users;

    /**
     * Gets the value of the clientHostnames property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the clientHostnames property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getClientHostnames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getClientHostnames() {
        if (clientHostnames == null) {
            clientHostnames = new ArrayList<String>();
        }
        return this.clientHostnames;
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
     * Gets the value of the devices property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the devices property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDevices().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getDevices() {
        if (devices == null) {
            devices = new ArrayList<String>();
        }
        return this.devices;
    }

    /**
     * Gets the value of the directives property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the directives property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDirectives().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getDirectives() {
        if (directives == null) {
            directives = new ArrayList<String>();
        }
        return this.directives;
    }

    /**
     * Gets the value of the externalRoles property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the externalRoles property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExternalRoles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getExternalRoles() {
        if (externalRoles == null) {
            externalRoles = new ArrayList<String>();
        }
        return this.externalRoles;
    }

    /**
     * Gets the value of the protectionGroups property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the protectionGroups property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProtectionGroups().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getProtectionGroups() {
        if (protectionGroups == null) {
            protectionGroups = new ArrayList<String>();
        }
        return this.protectionGroups;
    }

    /**
     * Gets the value of the jukeboxes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the jukeboxes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getJukeboxes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getJukeboxes() {
        if (jukeboxes == null) {
            jukeboxes = new ArrayList<String>();
        }
        return this.jukeboxes;
    }

    /**
     * Gets the value of the labels property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the labels property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLabels().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getLabels() {
        if (labels == null) {
            labels = new ArrayList<String>();
        }
        return this.labels;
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
     * Gets the value of the numberOfClients property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNumberOfClients() {
        return numberOfClients;
    }

    /**
     * Sets the value of the numberOfClients property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNumberOfClients(Integer value) {
        this.numberOfClients = value;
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
     * Gets the value of the numberOfJukeboxes property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNumberOfJukeboxes() {
        return numberOfJukeboxes;
    }

    /**
     * Sets the value of the numberOfJukeboxes property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNumberOfJukeboxes(Integer value) {
        this.numberOfJukeboxes = value;
    }

    /**
     * Gets the value of the numberOfStorageNodes property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNumberOfStorageNodes() {
        return numberOfStorageNodes;
    }

    /**
     * Sets the value of the numberOfStorageNodes property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNumberOfStorageNodes(Integer value) {
        this.numberOfStorageNodes = value;
    }

    /**
     * Gets the value of the protectionPolicies property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the protectionPolicies property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProtectionPolicies().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getProtectionPolicies() {
        if (protectionPolicies == null) {
            protectionPolicies = new ArrayList<String>();
        }
        return this.protectionPolicies;
    }

    /**
     * Gets the value of the pools property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pools property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPools().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getPools() {
        if (pools == null) {
            pools = new ArrayList<String>();
        }
        return this.pools;
    }

    /**
     * Gets the value of the privileges property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the privileges property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPrivileges().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getPrivileges() {
        if (privileges == null) {
            privileges = new ArrayList<String>();
        }
        return this.privileges;
    }

    /**
     * Gets the value of the recovers property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the recovers property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRecovers().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getRecovers() {
        if (recovers == null) {
            recovers = new ArrayList<String>();
        }
        return this.recovers;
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
     * Gets the value of the storageNodes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the storageNodes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getStorageNodes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getStorageNodes() {
        if (storageNodes == null) {
            storageNodes = new ArrayList<String>();
        }
        return this.storageNodes;
    }

    /**
     * Gets the value of the users property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the users property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUsers().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getUsers() {
        if (users == null) {
            users = new ArrayList<String>();
        }
        return this.users;
    }

}
