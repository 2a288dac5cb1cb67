/*
 * Pairs a client name with a vCenterHost string as the VbaInfo type in urn:quariren, and keeps any
 * trailing elements the type does not declare in a lax wildcard list. The fields are bound
 * directly, so values set through the setters reach the XML unchanged, and elements read from XML
 * land in the fields without passing through the setters.
 */
package quariren;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for VbaInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="VbaInfo">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="clientName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="vCenterHost" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <any minOccurs="0" maxOccurs="unbounded"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VbaInfo", propOrder = {
    "clientName",
    "vCenterHost",
    "any"
})
public class VbaInfo {

    // Required and nillable: a null name is written as an xsi:nil element rather than left out.
    @XmlElement(required = true, nillable = true)
    protected String clientName;
    // Field access binds this to the element vCenterHost; the accessors spell it VCenterHost,
    // which does not affect the XML because the binding ignores them.
    @XmlElement(required = true, nillable = true)
    protected String vCenterHost;
    // Trailing undeclared elements land here; one matching a root element known to the JAXBContext
    // becomes that bound object, any other stays a DOM Element.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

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
     * Gets the value of the any property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the any property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAny().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Object }
     * 
     * 
     */
    public List<Object> getAny() {
        // Created on first call, so the result is never null; until then the field is null and
        // marshals as no extra elements.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
