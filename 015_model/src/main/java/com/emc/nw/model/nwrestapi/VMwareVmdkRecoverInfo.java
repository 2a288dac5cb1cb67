/*
 * Describes where to recover one virtual disk: its key, its name and the datastore moref to place
 * it on, mapped by JAXB field access with each value written as an XML attribute.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "vmwareVmdkRecoverInfo", propOrder = { "datastoreMoref", "key", "name" })
public class VMwareVmdkRecoverInfo extends LinkList {

    public VMwareVmdkRecoverInfo() {
    }

    // Because these are attributes, each value appears on the element itself rather than as a
    // child element, and an unset field is left out.
    @XmlAttribute(name = "datastoreMoref")
    protected String datastoreMoref;

    @XmlAttribute(name = "key")
    protected String key;

    @XmlAttribute(name = "name")
    protected String name;


    public String getDatastoreMoref() {
        return this.datastoreMoref;
    }

    public void setDatastoreMoref(String value) {
        this.datastoreMoref = value;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }
}
