/*
 * Collection response for NAS devices. It inherits links, count and the open element and attribute
 * catch-alls from the list base, and adds the typed nasDevices sequence, exposed only through a
 * live, lazily created list.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for nasDeviceList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="nasDeviceList">
 *   &lt;complexContent>
 *     &lt;extension base="{}listBase">
 *       &lt;sequence>
 *         &lt;element name="nasDevices" type="{}nasdevice" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nasDeviceList", propOrder = {
    "nasDevices"
})
public class NASDeviceList
    extends ListBase
{

    // Independent of the inherited count; adding or removing devices here does not change it.
    protected List<NASDevice> nasDevices;

    /**
     * Gets the value of the nasDevices property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the nasDevices property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNasDevices().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link NASDevice }
     * 
     * 
     */
    public List<NASDevice> getNasDevices() {
        // Created lazily on the first call and then reused, so the getter never returns null and
        // every caller shares the same list.
        if (nasDevices == null) {
            nasDevices = new ArrayList<NASDevice>();
        }
        return this.nasDevices;
    }

}
