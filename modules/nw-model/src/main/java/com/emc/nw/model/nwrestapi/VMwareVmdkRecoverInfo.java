package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Used to override the default VMDK recover location.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "vmwareVmdkRecoverInfo", propOrder = {
    "datastoreMoref",
    "key",
    "name"
})
public class VMwareVmdkRecoverInfo
	extends LinkList
{   
    /**
     * The moref of the vCenter datastore. eg "datastore-135"
     */
    @XmlAttribute(name = "datastoreMoref")
	protected String datastoreMoref;
    /**
     * The disk key (in the vCenter) of the virtual disk as identified by a consumer of the web service. eg "2000" - or Null (to identify the default data disk)
     */
    @XmlAttribute(name = "key")
	protected String key;
    /**
     * The name of the disk to override (currently not used)
     */
    @XmlAttribute(name = "name")
	protected String name;

	public String getDatastoreMoref() {
		return datastoreMoref;
	}
	
	public void setDatastoreMoref(String value) {
		this.datastoreMoref = value;
	}
	
    /**
     * Gets the value of the key property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKey(String value) {
        this.key = value;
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
}
