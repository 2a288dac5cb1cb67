/*
 * Wraps zero or more VCenterClientRef values as one XML type in urn:quariren, where each
 * clientRefs element becomes one list entry in document order.
 */
package quariren;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for VCenterClientRefArray complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="VCenterClientRefArray">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="clientRefs" type="{urn:quariren}VCenterClientRef" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VCenterClientRefArray", propOrder = {
    "clientRefs"
})
public class VCenterClientRefArray {

    // With no annotation, the element name is the field name, clientRefs, qualified by the package
    // namespace; entries are written in list order.
    protected List<VCenterClientRef> clientRefs;

    /**
     * Gets the value of the clientRefs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the clientRefs property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getClientRefs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link VCenterClientRef }
     * 
     * 
     */
    public List<VCenterClientRef> getClientRefs() {
        // A null field and an empty list both marshal to no clientRefs elements, which the schema
        // allows with minOccurs 0; the list exists from the first call on.
        if (clientRefs == null) {
            clientRefs = new ArrayList<VCenterClientRef>();
        }
        return this.clientRefs;
    }

}
