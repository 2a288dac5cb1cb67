/*
 * Carries the settings of one node: a client name, a web service port with its user name and
 * password, and a vCenterHost with its own service port, user name and password, bound to the
 * VbaNodeInfo type in urn:quariren. Values travel as plain strings and ints, and nothing here
 * checks or transforms them. The rallaro package binds a type of the same simple name with two
 * more elements, so the import chosen decides which namespace a VbaNodeInfo is written in, and the
 * two classes are not interchangeable.
 */
package quariren;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VbaNodeInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="VbaNodeInfo">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="clientName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="webSvcPort" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="webSvcUserName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="webSvcUserPassword" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="vCenterHost" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="vCenterSvcPort" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="vCenterSvcUserName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="vCenterSvcPassword" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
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

    // Required and nillable: null is written as an element marked xsi:nil instead of being
    // omitted.
    @XmlElement(required = true, nillable = true)
    protected String clientName;
    // A primitive int with no annotation: the element is always written because an int cannot be
    // null, an unset port marshals as 0, and a missing element on unmarshal leaves 0 in place. No
    // range is checked, so a value such as 70000 or -1 passes through unchanged.
    protected int webSvcPort;
    // Like every string element here, required and nillable, so null round-trips as xsi:nil.
    @XmlElement(required = true, nillable = true)
    protected String webSvcUserName;
    // Kept and marshalled as an ordinary string element, exactly as set.
    @XmlElement(required = true, nillable = true)
    protected String webSvcUserPassword;
    // Field access binds this to the element vCenterHost; the VCenterHost spelling in the accessor
    // names does not reach the XML.
    @XmlElement(required = true, nillable = true)
    protected String vCenterHost;
    // Same int rules as webSvcPort: written as 0 when never set, and no range is checked.
    protected int vCenterSvcPort;
    @XmlElement(required = true, nillable = true)
    protected String vCenterSvcUserName;
    // Stored and written exactly as given; null becomes an xsi:nil element.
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
        this.clientName = value;
    }

    /**
     * Gets the value of the webSvcPort property.
     * 
     */
    public int getWebSvcPort() {
        // Returns 0 when the port was never set or the element was absent from the XML.
        return webSvcPort;
    }

    /**
     * Sets the value of the webSvcPort property.
     * 
     */
    public void setWebSvcPort(int value) {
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
        // Returns 0 when the port was never set or the element was absent.
        return vCenterSvcPort;
    }

    /**
     * Sets the value of the vCenterSvcPort property.
     * 
     */
    public void setVCenterSvcPort(int value) {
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
        this.vCenterSvcPassword = value;
    }

}
