/*
 * Carries the same node settings as the quariren type of this name, plus two more strings,
 * EBRUserName and EBRPassword, placed right after clientName, all bound in urn:rallaro.
 * ObjectFactory in this package creates it. The binding reads and writes the fields directly, so
 * the accessors serve only application code and add no checks or conversions. Because element
 * order follows propOrder, a reader of the XML expects clientName, then the two EBR elements, then
 * the web service and vCenterHost groups.
 */
package rallaro;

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
 *         <element name="EBRUserName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="EBRPassword" type="{http://www.w3.org/2001/XMLSchema}string"/>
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

    // Required and nillable: null is written as an xsi:nil element.
    @XmlElement(required = true, nillable = true)
    protected String clientName;
    // The XML name EBRUserName differs from the field name ebrUserName. propOrder lists the field
    // name, while the element is written and read under the name given here. Renaming the field
    // means changing propOrder too, or building the JAXBContext fails on the mismatch.
    @XmlElement(name = "EBRUserName", required = true, nillable = true)
    protected String ebrUserName;
    // Same naming split as ebrUserName: element EBRPassword, field ebrPassword, which is the name
    // propOrder refers to.
    @XmlElement(name = "EBRPassword", required = true, nillable = true)
    protected String ebrPassword;
    // A primitive int, so the element is always written, as 0 when never set, and an absent
    // element leaves 0; no port range is checked.
    protected int webSvcPort;
    @XmlElement(required = true, nillable = true)
    protected String webSvcUserName;
    @XmlElement(required = true, nillable = true)
    protected String webSvcUserPassword;
    // Field access binds this to the element vCenterHost; the VCenterHost spelling in the
    // accessors does not reach the XML.
    @XmlElement(required = true, nillable = true)
    protected String vCenterHost;
    // Same int rules as webSvcPort: defaults to 0, and values such as -1 pass through unchanged.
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
     * Gets the value of the ebrUserName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEBRUserName() {
        // The accessor uses the EBR casing of the XML name, while the field is ebrUserName; with
        // field access only the annotation decides the element name.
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
        // Returns 0 when the port was never set or the element was absent.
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
