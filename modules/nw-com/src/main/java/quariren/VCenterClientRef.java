/*
 * Holds one client reference as three string elements, clientMORef, clientType and fileName,
 * followed by any further elements the type leaves open, bound to the VCenterClientRef type in
 * urn:quariren. The binding reads and writes the fields directly, so the getters and setters serve
 * only application code and never check or change a value. VCenterClientRefArray gathers these
 * into a list.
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
 * <p>Java class for VCenterClientRef complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="VCenterClientRef">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="clientMORef" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="clientType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="fileName" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
@XmlType(name = "VCenterClientRef", propOrder = {
    "clientMORef",
    "clientType",
    "fileName",
    "any"
})
public class VCenterClientRef {

    // Required and nillable, so a null value is written as an element marked xsi:nil instead of
    // being dropped, and an xsi:nil element read back gives null here.
    @XmlElement(required = true, nillable = true)
    protected String clientMORef;
    // Same required, nillable rule as clientMORef; any string, including null, is stored as given.
    @XmlElement(required = true, nillable = true)
    protected String clientType;
    @XmlElement(required = true, nillable = true)
    protected String fileName;
    // Lax wildcard: trailing elements not named above are kept here on unmarshal, in document
    // order. An element whose name matches a root element known to the JAXBContext becomes that
    // bound object, and any other stays a DOM Element.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    /**
     * Gets the value of the clientMORef property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientMORef() {
        return clientMORef;
    }

    /**
     * Sets the value of the clientMORef property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientMORef(String value) {
        this.clientMORef = value;
    }

    /**
     * Gets the value of the clientType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientType() {
        return clientType;
    }

    /**
     * Sets the value of the clientType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientType(String value) {
        this.clientType = value;
    }

    /**
     * Gets the value of the fileName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Sets the value of the fileName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFileName(String value) {
        this.fileName = value;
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
        // Created on first call, so callers never receive null; an object whose list was never
        // requested or filled keeps null, which marshals the same as an empty list, as no extra
        // elements.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
