/*
 * Holds one license record as a JAXB-bound data object. The XmlAccessorType FIELD setting makes
 * JAXB read and write the nine protected fields directly, in the element order given by propOrder,
 * so the getters and setters serve Java callers only. Every field starts as null and changes only
 * through its setter, except the checksums list, which its getter creates on first read. The class
 * extends LinkList and adds nothing beyond storing values, with no checks or conversions.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for license complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "license", propOrder = {
    "name",
    "comment",
    "enablerCode",
    "hostId",
    "expirationDate",
    "authCode",
    "licenseType",
    "resourceId",
    "checksums"
})
public class License
    extends LinkList
{

    // Each field name is also the element name JAXB uses and must match its propOrder entry
    // exactly, so renaming a field means changing propOrder to the same spelling.
    protected String name;
    protected String comment;
    protected String enablerCode;
    protected String hostId;
    // The date is held as raw text; nothing in this class parses it or checks its format.
    protected String expirationDate;
    protected String authCode;
    protected String licenseType;
    // Only the reference is stored, so later changes to the passed ResourceId are visible through
    // getResourceId.
    protected ResourceId resourceId;
    // Unlike the scalar fields, this list is created on demand by its getter and may also be
    // replaced wholesale through setChecksums.
    protected List<String> checksums;

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     *     {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param name allowed object is
     *     {@link String }
     *
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the value of the comment property.
     *
     * @return possible object is
     *     {@link String }
     *
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     *
     * @param comment allowed object is
     *     {@link String }
     *
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Gets the value of the enablerCode property.
     *
     * @return possible object is
     *     {@link String }
     *
     */
    public String getEnablerCode() {
        return enablerCode;
    }

    /**
     * Sets the value of the enablerCode property.
     *
     * @param enablerCode allowed object is
     *     {@link String }
     *
     */
    public void setEnablerCode(String enablerCode) {
        this.enablerCode = enablerCode;
    }

    /**
     * Gets the value of the hostId property.
     *
     * @return possible object is
     *     {@link String }
     *
     */
    public String getHostId() {
        return hostId;
    }

    /**
     * Sets the value of the hostId property.
     *
     * @param hostId allowed object is
     *     {@link String }
     *
     */
    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    /**
     * Gets the value of the expirationDate property.
     *
     * @return possible object is
     *     {@link String }
     *
     */
    public String getExpirationDate() {
        return expirationDate;
    }

    /**
     * Sets the value of the expirationDate property.
     *
     * @param expirationDate allowed object is
     *     {@link String }
     *
     */
    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * Gets the value of the authCode property.
     *
     * @return possible object is
     *     {@link String }
     *
     */
    public String getAuthCode() {
        return authCode;
    }

    /**
     * Sets the value of the authCode property.
     *
     * @param authCode allowed object is
     *     {@link String }
     *
     */
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * Gets the value of the licenseType property.
     *
     * @return possible object is
     *     {@link String }
     *
     */
    public String getLicenseType() {
        return licenseType;
    }

    /**
     * Sets the value of the licenseType property.
     *
     * @param licenseType allowed object is
     *     {@link String }
     *
     */
    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    /**
     * Gets the value of the resourceId property.
     *
     * @return possible object is
     *     {@link ResourceId }
     *
     */
    public ResourceId getResourceId() {
        return resourceId;
    }

    /**
     * Sets the value of the resourceId property.
     *
     * @param value allowed object is
     *     {@link ResourceId }
     *
     */
    public void setResourceId(ResourceId value) {
        this.resourceId = value;
    }

    public List<String> getChecksums() {
        // Creating an empty list here lets callers add checksums without a null check, and the
        // same instance comes back on every later call.
        if (checksums == null) {
            checksums = new ArrayList<String>();
        }
        return this.checksums;
    }

    public void setChecksums(List<String> checksums) {
        // Stores the caller's list itself, not a copy, so both sides share one list afterwards;
        // passing null is allowed, and the next getChecksums call then puts a fresh empty list in
        // its place.
        this.checksums = checksums;
    }
}
