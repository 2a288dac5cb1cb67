/*
 * Collection response for agent entries. It inherits the links, count, wildcard elements and extra
 * attributes of the list base, and adds the typed localAgents sequence, which JAXB fills from the
 * field. Its only method hands out that sequence as a live, lazily created list.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for localAgentList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="localAgentList">
 *   &lt;complexContent>
 *     &lt;extension base="{}listBase">
 *       &lt;sequence>
 *         &lt;element name="localAgents" type="{}localAgent" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "localAgentList", propOrder = {
    "localAgents"
})
public class LocalAgentList
    extends ListBase
{

    // The size of this list and the inherited count are independent values; neither is updated
    // from the other.
    protected List<LocalAgent> localAgents;

    /**
     * Gets the value of the localAgents property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the localAgents property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLocalAgents().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LocalAgent }
     * 
     * 
     */
    public List<LocalAgent> getLocalAgents() {
        // Null until first requested, then an empty ArrayList that is returned on every later
        // call, so callers never need a null check.
        if (localAgents == null) {
            localAgents = new ArrayList<LocalAgent>();
        }
        return this.localAgents;
    }

}
