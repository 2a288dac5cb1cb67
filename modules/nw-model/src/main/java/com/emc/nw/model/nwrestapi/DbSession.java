/*
 * Describes one database session record bound by JAXB: three timestamps, an authentication
 * identifier, a reference count and a catch-all list for unrecognised child elements. JAXB writes
 * the fields in propOrder sequence, from accessTime first to any last.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dbSession", propOrder = {
        "accessTime",
        "authId",
        "creationTime",
        "expirationTime",
        "referenceCount",
        "any"
})
public class DbSession
    extends LinkList
{

    // Marked as xsd:dateTime so the calendar is formatted in dateTime lexical form; creationTime
    // and expirationTime follow the same rule.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar accessTime;
    protected String authId;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar creationTime;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar expirationTime;
    // A boxed Long, so an absent referenceCount element stays null instead of reading as 0.
    protected Long referenceCount;
    // Lax mode collects leftover child elements that no field matches. Those whose names JAXB
    // knows become typed objects, and the rest are kept as DOM elements.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    public XMLGregorianCalendar getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(XMLGregorianCalendar value) {
        this.accessTime = value;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String value) {
        this.authId = value;
    }

    public XMLGregorianCalendar getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(XMLGregorianCalendar value) {
        this.creationTime = value;
    }

    public XMLGregorianCalendar getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(XMLGregorianCalendar value) {
        this.expirationTime = value;
    }

    public Long getReferenceCount() {
        return referenceCount;
    }

    public void setReferenceCount(Long value) {
        this.referenceCount = value;
    }


    // Created on first call and returned live, with no setter, so callers add or remove extra
    // elements through this list; the first call turns a null field into an empty list.
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
