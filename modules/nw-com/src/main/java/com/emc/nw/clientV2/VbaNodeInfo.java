/*
 * Node settings sent by registerVbaNode: a client name, an EBR user name and password, a web
 * service port with credentials, and a vCenterHost with its own port and credentials. It mirrors
 * com.emc.nw.client.VbaNodeInfo but adds the two EBR elements right after clientName, so the two
 * classes are not interchangeable. JAXB binds the fields directly, so the getters and setters
 * serve only Java callers. Elements are written in propOrder, which lists Java field names, not
 * XML names.
 */
package com.emc.nw.clientV2;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VbaNodeInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VbaNodeInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="clientName" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="EBRUserName" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="EBRPassword" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="webSvcPort" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="webSvcUserName" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="webSvcUserPassword" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="vCenterHost" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="vCenterSvcPort" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="vCenterSvcUserName" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *         &lt;element name="vCenterSvcPassword" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VbaNodeInfo", propOrder = {
    "clientName",
    "ebrUserName",
    "ebrPassword",
    "webSvcPort",
    "webSvcUserName",
    "webSvcUserPassword",
    "vCenterHost",
    "vCenterSvcPort",
    "vCenterSvcUserName",
    "vCenterSvcPassword"
})
public class VbaNodeInfo {

    // Required and nillable, so a null is written as an xsi:nil element and never omitted. Every
    // String field in this class follows this rule.
    @XmlElement(required = true, nillable = true)
    protected String clientName;
    // The name attribute maps this field to the XML element EBRUserName. propOrder still refers to
    // it as ebrUserName, so renaming the field means updating both.
    @XmlElement(name = "EBRUserName", required = true, nillable = true)
    protected String ebrUserName;
    // Mapped the same way, to the element EBRPassword.
    @XmlElement(name = "EBRPassword", required = true, nillable = true)
    protected String ebrPassword;
    // With no annotation, the element name is webSvcPort. A primitive is always written, so 0
    // means either unset or an actual 0.
    protected int webSvcPort;
    @XmlElement(required = true, nillable = true)
    protected String webSvcUserName;
    @XmlElement(required = true, nillable = true)
    protected String webSvcUserPassword;
    // Written under the element name vCenterHost, spelled exactly as the field is, since no name
    // attribute overrides it.
    @XmlElement(required = true, nillable = true)
    protected String vCenterHost;
    // Follows the same rule as webSvcPort: always marshalled, 0 by default.
    protected int vCenterSvcPort;
    @XmlElement(required = true, nillable = true)
    protected String vCenterSvcUserName;
    @XmlElement(required = true, nillable = true)
    protected String vCenterSvcPassword;

    /**
     * Gets the value of the clientName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientName() {
        return clientName;
    }

    /**
     * Sets the value of the clientName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientName(String value) {
        // Null is allowed and becomes a nil clientName element on output.
        this.clientName = value;
    }

    /**
     * Gets the value of the ebrUserName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEBRUserName() {
        // The getter is spelled getEBRUserName while the field is ebrUserName; with field access,
        // only the field matters to JAXB.
        return ebrUserName;
    }

    /**
     * Sets the value of the ebrUserName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEBRUserName(String value) {
        // Accepts null, which is later written as a nil EBRUserName element.
        this.ebrUserName = value;
    }

    /**
     * Gets the value of the ebrPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEBRPassword() {
        // Returns the stored string unchanged, or null after a nil element was read.
        return ebrPassword;
    }

    /**
     * Sets the value of the ebrPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEBRPassword(String value) {
        this.ebrPassword = value;
    }

    /**
     * Gets the value of the webSvcPort property.
     * 
     */
    public int getWebSvcPort() {
        // Returns 0 both when the port was never set and when the element held 0.
        return webSvcPort;
    }

    /**
     * Sets the value of the webSvcPort property.
     * 
     */
    public void setWebSvcPort(int value) {
        // No range check is made, so negative or too-large port numbers are stored and sent as
        // given.
        this.webSvcPort = value;
    }

    /**
     * Gets the value of the webSvcUserName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWebSvcUserName() {
        return webSvcUserName;
    }

    /**
     * Sets the value of the webSvcUserName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWebSvcUserName(String value) {
        this.webSvcUserName = value;
    }

    /**
     * Gets the value of the webSvcUserPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWebSvcUserPassword() {
        return webSvcUserPassword;
    }

    /**
     * Sets the value of the webSvcUserPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWebSvcUserPassword(String value) {
        this.webSvcUserPassword = value;
    }

    /**
     * Gets the value of the vCenterHost property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVCenterHost() {
        // The getter capitalizes the V; the XML element keeps the field's spelling, vCenterHost.
        return vCenterHost;
    }

    /**
     * Sets the value of the vCenterHost property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVCenterHost(String value) {
        this.vCenterHost = value;
    }

    /**
     * Gets the value of the vCenterSvcPort property.
     * 
     */
    public int getVCenterSvcPort() {
        return vCenterSvcPort;
    }

    /**
     * Sets the value of the vCenterSvcPort property.
     * 
     */
    public void setVCenterSvcPort(int value) {
        // Stored unchecked, like setWebSvcPort.
        this.vCenterSvcPort = value;
    }

    /**
     * Gets the value of the vCenterSvcUserName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVCenterSvcUserName() {
        return vCenterSvcUserName;
    }

    /**
     * Sets the value of the vCenterSvcUserName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVCenterSvcUserName(String value) {
        this.vCenterSvcUserName = value;
    }

    /**
     * Gets the value of the vCenterSvcPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVCenterSvcPassword() {
        // This is the last element in the sequence and closes the VbaNodeInfo content.
        return vCenterSvcPassword;
    }

    /**
     * Sets the value of the vCenterSvcPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVCenterSvcPassword(String value) {
        this.vCenterSvcPassword = value;
    }

}
