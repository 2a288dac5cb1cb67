/*
 * Wraps a sequence of VmInfo entries as the root element VmInfoArray, so a list of virtual
 * machines can be marshalled or unmarshalled as one document. The list is reachable only through
 * getVms, which creates it on first use and returns the live list.
 */
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="vms" type="{urn:quariren}VmInfo" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "vms"
})
@XmlRootElement(name = "VmInfoArray")
public class VmInfoArray {

    // Null until first accessed or filled by unmarshalling. An empty list produces a VmInfoArray
    // element with no vms children.
    protected List<VmInfo> vms;

    /**
     * Gets the value of the vms property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the vms property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVms().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link VmInfo }
     * 
     * 
     */
    public List<VmInfo> getVms() {
        // Guarantees callers a non-null list they can add to directly, since there is no setter.
        if (vms == null) {
            vms = new ArrayList<VmInfo>();
        }
        return this.vms;
    }

}
