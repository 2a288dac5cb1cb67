/*
 * Holds the connection settings exchanged as the VbaNodeInfo XML type: a client name, a web
 * service port with a user name and password, and a vCenterHost with its own port, user name and
 * password. Because of field access, JAXB reads and writes the fields directly. The getters and
 * setters therefore serve only Java callers, and changing them does not alter the XML. Elements
 * are written in propOrder sequence, and that list must name every bound field by its Java name.
 */
package com.emc.nw.client;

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
    "webSvcPort",
    "webSvcUserName",
    "webSvcUserPassword",
    "vCenterHost",
    "vCenterSvcPort",
    "vCenterSvcUserName",
    "vCenterSvcPassword"
})
public class VbaNodeInfo {

    // The element is required and nillable, so a null value is still written, as an empty element
    // marked xsi:nil, rather than left out. Every String field in this class follows the same
    // rule.
    @XmlElement(required = true, nillable = true)
    protected String clientName;
    // A primitive int with no annotation is always written. An instance never given a port sends
    // 0, and a missing element on reading also leaves 0, so 0 cannot be told apart from "not set".
    protected int webSvcPort;
    @XmlElement(required = true, nillable = true)
    protected String webSvcUserName;
    @XmlElement(required = true, nillable = true)
    protected String webSvcUserPassword;
    // Written under the element name vCenterHost, spelled exactly as the field is, since no name
    // attribute overrides it.
    @XmlElement(required = true, nillable = true)
    protected String vCenterHost;
    // Follows the same rule as webSvcPort: it defaults to 0 and is always marshalled.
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
        // Returns the stored reference unchanged, which may be null after an xsi:nil element was
        // read.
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
        // Accepts null, which is later written as a nil clientName element rather than omitted.
        this.clientName = value;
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
        // No range check is made, so any int, including negative values or values above 65535, is
        // stored and sent as given.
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
        // The getter capitalizes the V (getVCenterHost), while the field and the XML element keep
        // vCenterHost. Only the field name matters to JAXB here.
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
        // Stores the value unchecked, like setWebSvcPort.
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
        // This field is last in propOrder, so its element closes the VbaNodeInfo sequence.
        this.vCenterSvcPassword = value;
    }

}
