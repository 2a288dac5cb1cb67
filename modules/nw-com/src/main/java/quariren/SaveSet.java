/*
 * Describes one save set: its id, name, creation time, a list of named attributes and a list of
 * clones. Data nests downward from here: each SaveSetClone may hold a SaveSetVolumeArray whose
 * volumes are SaveSetVolume objects, and each Attr holds a name with its values. JAXB binds the
 * fields directly in propOrder, and the getters create both lists lazily.
 */
package quariren;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * To describe a Save set
 *
 *
 * <p>Java class for SaveSet complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SaveSet">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="saveSetId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="saveSetName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="createTime" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="attrs" type="{urn:quariren}Attr" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="clones" type="{urn:quariren}SaveSetClone" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SaveSet", propOrder = {
    "saveSetId",
    "saveSetName",
    "createTime",
    "attrs",
    "clones"
})
public class SaveSet {

    // Both strings are required and nillable, so they are always marshalled and a null shows as a
    // nil element.
    @XmlElement(required = true, nillable = true)
    protected String saveSetId;
    @XmlElement(required = true, nillable = true)
    protected String saveSetName;
    // Primitive, so it is always marshalled, and a missing createTime element on input leaves 0.
    protected long createTime;
    // Each Attr in the list is marshalled as one repeated attrs element, in list order, before any
    // clones.
    protected List<Attr> attrs;
    // Each SaveSetClone is marshalled as one repeated clones element, in list order, after all
    // attrs.
    protected List<SaveSetClone> clones;

    /**
     * Gets the value of the saveSetId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSaveSetId() {
        return saveSetId;
    }

    /**
     * Sets the value of the saveSetId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSaveSetId(String value) {
        this.saveSetId = value;
    }

    /**
     * Gets the value of the saveSetName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSaveSetName() {
        return saveSetName;
    }

    /**
     * Sets the value of the saveSetName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSaveSetName(String value) {
        this.saveSetName = value;
    }

    /**
     * Gets the value of the createTime property.
     * 
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * Sets the value of the createTime property.
     * 
     */
    public void setCreateTime(long value) {
        this.createTime = value;
    }

    /**
     * Gets the value of the attrs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the attrs property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAttrs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Attr }
     * 
     * 
     */
    public List<Attr> getAttrs() {
        // Never returns null; adding to the returned list is the only way to fill attrs, because
        // there is no setter.
        if (attrs == null) {
            attrs = new ArrayList<Attr>();
        }
        return this.attrs;
    }

    /**
     * Gets the value of the clones property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the clones property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getClones().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SaveSetClone }
     * 
     * 
     */
    public List<SaveSetClone> getClones() {
        // Created lazily like attrs; a set unmarshalled without clone elements gives an empty list
        // rather than null.
        if (clones == null) {
            clones = new ArrayList<SaveSetClone>();
        }
        return this.clones;
    }

}
