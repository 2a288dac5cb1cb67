/*
 * Common base for the collection responses. On top of the inherited links it keeps a count
 * attribute, plus catch-alls for the child elements and attributes the schema leaves open.
 * Subclasses add the typed list of items. JAXB maps this part from fields, and the JsonProperty
 * names tie the same fields to Jackson keys. Nothing here relates count to the size of any list;
 * it is only the value read from or written to the attribute.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * <p>Java class for listBase complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="listBase">
 *   &lt;complexContent>
 *     &lt;extension base="{}linkList">
 *       &lt;sequence>
 *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="count" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;anyAttribute processContents='lax'/>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listBase", propOrder = {
    "any"
})
@XmlSeeAlso({
    // Registering every list subclass lets a JAXB context built on this type bind them as well.
    UserGroupList.class,
    VmwareVmList.class,
    ProbeList.class,
    TenantList.class,
    DeviceList.class,
    BackupList.class,
    JobIndicationList.class,
    PolicyWorkflowList.class,
    AlertList.class,
    ClientList.class,
    JobList.class,
    ServerMessageList.class,
    LabelList.class,
    PoolList.class,
    UserCacheList.class,
    PolicyList.class,
    DbSessionList.class,
    VCenterList.class,
    ProtectionGroupList.class,
    SessionList.class,
    NotificationList.class,
    VolumeList.class,
    StorageNodeList.class,
    DirectiveList.class,
    BackupInstanceList.class,
    RuleList.class
})
public class ListBase
    extends LinkList
{

    
    // With lax handling, child elements whose names the JAXB context knows are unmarshalled into
    // their bound objects, and all others are kept as DOM elements. Unknown content therefore
    // survives a read and write round trip, but callers must check each entry's type before
    // casting.
    @JsonProperty("any")
    @XmlAnyElement(lax = true)
    protected List<Object> any;
    // Boxed so that a missing count attribute reads as null rather than zero; while it is null, no
    // count attribute is written.
    @JsonProperty("count")
    @XmlAttribute(name = "count")
    protected Integer count;
    // Final and created eagerly, so getOtherAttributes never returns null. Attributes not bound to
    // count land here, keyed by their qualified name, with their string values.
    @JsonProperty("otherAttributes")
    @XmlAnyAttribute
    private final Map<QName, String> otherAttributes = new HashMap<QName, String>();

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
        // Same lazy pattern as the links list: the field stays null until first requested, then an
        // empty list is created and kept for every later call.
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

    /**
     * Gets the value of the count property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCount() {
        return count;
    }

    /**
     * Sets the value of the count property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCount(Integer value) {
        this.count = value;
    }

    /**
     * Gets a map that contains attributes that aren't bound to any typed property on this class.
     * 
     * <p>
     * the map is keyed by the name of the attribute and 
     * the value is the string value of the attribute.
     * 
     * the map returned by this method is live, and you can add new attribute
     * by updating the map directly. Because of this design, there's no setter.
     * 
     * 
     * @return
     *     always non-null
     */
    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

}
