/*
 * Wraps a sequence of ProtectionGroup records on top of ListBase and exposes them as one lazily
 * created, live list. JAXB fills that list from repeated protectionGroups elements. The class
 * carries no Jackson annotations of its own, although each ProtectionGroup entry does.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Protection groups list.
 *
 * <br/>
 *
 * <p>
 * Java class for protectionGroupList complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="protectionGroupList"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="listBase"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="protectionGroups" type="protectionGroup" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "protectionGroupList", propOrder = {
    "protectionGroups"
})
@SuppressWarnings("all")
public class ProtectionGroupList
    extends ListBase
{

    // Stays null until getProtectionGroups runs or JAXB reads at least one protectionGroups
    // element. Entries keep document order.
    protected List<ProtectionGroup> protectionGroups;

    /**
     * Gets the value of the protectionGroups property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the protectionGroups property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getProtectionGroups().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ProtectionGroup }
     *
     *
     */
    public List<ProtectionGroup> getProtectionGroups() {
        // Creating the list lazily means the getter never returns null and always hands back the
        // same list.
        if (protectionGroups == null) {
            protectionGroups = new ArrayList<ProtectionGroup>();
        }
        // Returns the live list, so entries added or removed here are what JAXB marshals.
        return this.protectionGroups;
    }

}
