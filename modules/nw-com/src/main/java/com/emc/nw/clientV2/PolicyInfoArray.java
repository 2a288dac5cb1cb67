/*
 * Response wrapper for getPolicies, bound as root element PolicyInfoArray and holding zero or more
 * PolicyInfo entries. The port interface unwraps it and returns the list itself. The list is
 * reachable only through a getter that creates it when first needed.
 */
package com.emc.nw.clientV2;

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
 *         &lt;element name="policies" type="{urn:rallaro}PolicyInfo" maxOccurs="unbounded" minOccurs="0"/>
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
    "policies"
})
@XmlRootElement(name = "PolicyInfoArray")
public class PolicyInfoArray {

    // Null until read or first accessed. An empty or null list yields no policies child elements.
    protected List<PolicyInfo> policies;

    /**
     * Gets the value of the policies property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the policies property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPolicies().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PolicyInfo }
     * 
     * 
     */
    public List<PolicyInfo> getPolicies() {
        // Lazy creation guarantees a non-null, live list. Callers add entries through it because
        // there is no setter.
        if (policies == null) {
            policies = new ArrayList<PolicyInfo>();
        }
        return this.policies;
    }

}
