/*
 * Binds the PolicyClientResult complex type. It has four nillable string elements, a QName-valued
 * updateStatus and a lax wildcard list, and JAXB reads and writes the fields directly in propOrder
 * sequence.
 */
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyClientResult", propOrder = {"clientName", "clientMORef", "msgKey",
        "msgText", "updateStatus", "any"})

public class PolicyClientResult {

    // Because these fields are nillable, a null value is written as an xsi:nil element instead of
    // being left out.
    @XmlElement(required = true, nillable = true)
    protected String clientName;
    @XmlElement(required = true, nillable = true)
    protected String clientMORef;
    @XmlElement(required = true, nillable = true)
    protected String msgKey;
    @XmlElement(required = true, nillable = true)
    protected String msgText;
    // updateStatus is not nillable, so a null value is never written as xsi:nil.
    @XmlElement(required = true)
    protected QName updateStatus;
    // With lax set, extra elements whose names the context knows are unmarshalled to bound
    // objects; any others stay as DOM elements.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String value) {
        this.clientName = value;
    }

    public String getClientMORef() {
        return clientMORef;
    }

    public void setClientMORef(String value) {
        this.clientMORef = value;
    }

    public String getMsgKey() {
        return msgKey;
    }

    public void setMsgKey(String value) {
        this.msgKey = value;
    }

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String value) {
        this.msgText = value;
    }

    public QName getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(QName value) {
        this.updateStatus = value;
    }

    // There is no setter for the wildcard list. The getter creates the list on first use and
    // returns the live list, so callers add to it in place.
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
