/*
 * Carries one database session's data for the REST API: JAXB maps it to a "dbSession" element in
 * the "urn:com.emc.nw.restapi" namespace, and Jackson writes its properties in alphabetical order.
 * Each field is read and written only through its matching getter and setter, and the getters
 * carry the element names.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Date;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "dbSession", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "DbSession", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlDbSession extends XmlLinkList implements ItemId {
    /**
     * Every field stays null until its setter is called.
     */
    private Date accessTime;
    private String authId;
    private Date creationTime;
    private Date expirationTime;
    private Long refCount;

    @XmlElement(name = "accessTime")
    public Date getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(final Date accessTime) {
        this.accessTime = accessTime;
    }

    @XmlElement(name = "authId")
    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    @XmlElement(name = "creationTime")
    public Date getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(final Date creationTime) {
        this.creationTime = creationTime;
    }

    @XmlElement(name = "expirationTime")
    public Date getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(final Date expirationTime) {
        this.expirationTime = expirationTime;
    }

    /**
     * The element and property are named "referenceCount", although the backing field is refCount.
     */
    @XmlElement(name = "referenceCount")
    public Long getReferenceCount() {
        return refCount;
    }

    public void setReferenceCount(final Long refCount) {
        this.refCount = refCount;
    }

    @Override
    public String getItemId() {
        return authId;
    }
}
