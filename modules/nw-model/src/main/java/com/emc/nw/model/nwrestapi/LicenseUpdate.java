/*
 * Carries the same license fields as License minus the checksums list, as a JAXB-bound object that
 * also uses the schema type name license. Through field access, JAXB moves values straight into
 * and out of the eight fields in propOrder order. There are no lists here, so nothing is created
 * lazily: every getter returns null until its setter has been called or the value has been read
 * from input.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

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
    "resourceId"
})
public class LicenseUpdate
    extends LinkList
{

    // Each field name doubles as the element name JAXB uses and must appear in propOrder with the
    // same spelling.
    protected String name;
    protected String comment;
    protected String enablerCode;
    // hostId, enablerCode and authCode are plain strings with no format check; any value, empty or
    // null, is stored as given.
    protected String hostId;
    // The expiration date is text, so comparing or sorting dates needs parsing outside this class.
    protected String expirationDate;
    protected String authCode;
    protected String licenseType;
    // Only the reference is stored; changes made later to the passed ResourceId show through
    // getResourceId.
    protected ResourceId resourceId;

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
        // Setters overwrite without validation, so passing null clears a previously set value.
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
}
