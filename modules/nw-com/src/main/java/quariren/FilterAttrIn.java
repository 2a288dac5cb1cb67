/*
 * Carries the attribute filter for a query: a mode flag plus a list of attribute names, which the
 * flag turns into an include list or an exclude list. JAXB binds the fields directly, filterIn
 * first.
 */
package quariren;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * List of attributes to be included/excluded from a query. If filterIn is true
 * then attrNames contains the names of the attributes to be included.
 * Conversely, if filterIn is false then attrNames contains the
 * names of the attributes to be excluded.
 *
 *
 * <p>Java class for FilterAttrIn complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FilterAttrIn">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="filterIn" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="attrNames" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FilterAttrIn", propOrder = {
    "filterIn",
    "attrNames"
})
public class FilterAttrIn {

    // Primitive, so it is always marshalled and defaults to false; a new object with no names
    // added is therefore in exclude mode with nothing to exclude.
    protected boolean filterIn;
    // Null entries are sent as nil attrNames elements instead of being left out.
    @XmlElement(nillable = true)
    protected List<String> attrNames;

    /**
     * Gets the value of the filterIn property.
     * 
     */
    public boolean isFilterIn() {
        return filterIn;
    }

    /**
     * Sets the value of the filterIn property.
     * 
     */
    public void setFilterIn(boolean value) {
        this.filterIn = value;
    }

    /**
     * Gets the value of the attrNames property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the attrNames property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAttrNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getAttrNames() {
        // Creates the list on first access so it is never null. The names added to it are exactly
        // what gets marshalled, and an empty list sends no attrNames elements.
        if (attrNames == null) {
            attrNames = new ArrayList<String>();
        }
        return this.attrNames;
    }

}
