/*
 * Carries the values of a backupOpVmMount request as plain fields with accessors: a target host
 * name, a target VM moref and name, user and admin credentials, and two agent flags. Each field is
 * bound for XML by JAXB field access in the propOrder sequence and for JSON by its JsonProperty
 * name, so the XML element order, the JSON keys and the Java names must change together. Nothing
 * here validates or combines values; a caller fills the object with setters and hands it on for
 * serialization.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * This class corresponds to the <b>backupOpVmMount</b> XML document.
 *
 * <b>backupOpVmMount</b> XML example from the REST API:
 *
 * <pre>
 * &lt;backupOpVmMount&gt;
 *   &lt;targetVCenterHostname&gt;...&lt;/targetVCenterHostname&gt;
 *   &lt;targetVmMoref&gt;vmMorefId-83&lt;/targetVmMoref&gt;
 *   &lt;targetVmName&gt;gtest-forLCS_copy1&lt;/targetVmName&gt;
 *   &lt;targetVmUserId&gt;DOMAIN\administrator&lt;/targetVmUserId&gt;
 *   &lt;targetVmUserPassword&gt;password&lt;/targetVmUserPassword&gt;
 *   &lt;installFlrAgent&gt;true&lt;/installFlrAgent&gt;
 *   &lt;targetVmAdminUserId&gt;administrator&lt;/targetVmAdminUserId&gt;
 *   &lt;targetVmAdminUserPassword&gt;password&lt;/targetVmAdminUserPassword&gt;
 *   &lt;uninstallFlrAgent&gt;true&lt;/uninstallFlrAgent&gt;
 * &lt;/backupOpVmMount&gt;
 * </pre>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "backupOpVmMount", propOrder = {
    "targetVCenterHostname",
    "targetVmMoref",
    "targetVmName",
    "targetVmUserId",
    "targetVmUserPassword",
    "installFlrAgent",
    "targetVmAdminUserId",
    "targetVmAdminUserPassword",
    "uninstallFlrAgent"
})

public class BackupOpVmMount {

    // required = true marks the element as mandatory in the XML mapping only; this class never
    // checks it, so a null here is stored and passed on without complaint.
    @JsonProperty("targetVCenterHostname")
    @XmlElement(required = true)
    protected String targetVCenterHostname;

    @JsonProperty("targetVmMoref")
    @XmlElement(required = true)
    protected String targetVmMoref;

    // The annotations are in a different order from the neighbouring fields, which has no effect;
    // the JSON key and the required flag match those of the other target fields.
    @XmlElement(required = true)
    @JsonProperty("targetVmName")
    protected String targetVmName;

    @JsonProperty("targetVmUserId")
    @XmlElement(required = true)
    protected String targetVmUserId;

    // Held as the plain string given to the setter or read from input; this class does not
    // transform it.
    @JsonProperty("targetVmUserPassword")
    @XmlElement(required = true)
    protected String targetVmUserPassword;

    // Primitive boolean, so it is false when never set or absent from the input and can never be
    // null, unlike the Boolean flags elsewhere in this package.
    @JsonProperty("installFlrAgent")
    protected boolean installFlrAgent;

    // Unlike the user credentials above, the admin id and password carry no required flag, so
    // leaving them out agrees with the mapping.
    @JsonProperty("targetVmAdminUserId")
    protected String targetVmAdminUserId;

    @JsonProperty("targetVmAdminUserPassword")
    protected String targetVmAdminUserPassword;

    // Defaults to false in the same way as installFlrAgent; the two flags are independent, and
    // nothing here stops both from being true.
    @JsonProperty("uninstallFlrAgent")
    protected boolean uninstallFlrAgent;


    /**
     * Gets the value of the targetVCenterHostname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTargetVCenterHostname() {
        // Returns the stored value as is; null until setTargetVCenterHostname is called or the
        // value is read from input.
        return targetVCenterHostname;
    }

    /**
     * Sets the value of the targetVCenterHostname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTargetVCenterHostname(String value) {
        this.targetVCenterHostname = value;
    }

    /**
     * Gets the value of the targetVmMoref property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTargetVmMoref() {
        return targetVmMoref;
    }

    /**
     * Sets the value of the targetVmMoref property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTargetVmMoref(String value) {
        this.targetVmMoref = value;
    }

    /**
     * Gets the value of the targetVmName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTargetVmName() {
        return targetVmName;
    }

    /**
     * Sets the value of the targetVmName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTargetVmName(String value) {
        this.targetVmName = value;
    }

    /**
     * Gets the value of the targetVmUserId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTargetVmUserId() {
        return targetVmUserId;
    }

    /**
     * Sets the value of the targetVmUserId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTargetVmUserId(String value) {
        this.targetVmUserId = value;
    }

    /**
     * Gets the value of the targetVmUserPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTargetVmUserPassword() {
        // Returns the stored password string unchanged; this object keeps no other copy of it.
        return targetVmUserPassword;
    }

    /**
     * Sets the value of the targetVmUserPassword property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTargetVmUserPassword(String value) {
        this.targetVmUserPassword = value;
    }

    /**
     * Indicates whether to install FLR Agent.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public boolean isInstallFlrAgent() {
        // Reads the primitive field, so the result is always true or false; a flag that was never
        // supplied reads as false.
        return installFlrAgent;
    }

    /**
     * Set the flag to indicate whether to install FLR Agent.
     *
     * @param installFlrAgent
     */
    public void setInstallFlrAgent(boolean installFlrAgent) {
        // Overwrites the flag; there is no unset state to return to, only true or false.
        this.installFlrAgent = installFlrAgent;
    }

    /**
     * Gets the value of the targetVmAdminUserId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTargetVmAdminUserId() {
        return targetVmAdminUserId;
    }

    /**
     * Sets the value of the targetVmAdminUserId property.
     *
     * @param targetVmAdminUserId
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTargetVmAdminUserId(String targetVmAdminUserId) {
        // Accepts null, which leaves the admin id unset again.
        this.targetVmAdminUserId = targetVmAdminUserId;
    }

    /**
     * Gets the value of the targetVmAdminUserPassword property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTargetVmAdminUserPassword() {
        return targetVmAdminUserPassword;
    }

    /**
     * Sets the value of the targetVmAdminUserPassword property.
     *
     * @param targetVmAdminUserPassword
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTargetVmAdminUserPassword(String targetVmAdminUserPassword) {
        // Stored as given, null included.
        this.targetVmAdminUserPassword = targetVmAdminUserPassword;
    }

    /**
     * Indicates whether to uninstall FLR Agent.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public boolean isUninstallFlrAgent() {
        return uninstallFlrAgent;
    }

    /**
     * Set the flag to indicate whether to uninstall FLR Agent.
     *
     * @param uninstallFlrAgent
     */
    public void setUninstallFlrAgent(boolean uninstallFlrAgent) {
        // Sets only this flag and leaves installFlrAgent alone, so a caller that wants both
        // actions sets each one.
        this.uninstallFlrAgent = uninstallFlrAgent;
    }
}
