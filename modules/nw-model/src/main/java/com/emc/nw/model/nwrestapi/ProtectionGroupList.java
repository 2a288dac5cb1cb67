package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for protectionGroupList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="protectionGroupList"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{}listBase"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="protectionGroups" type="{}protectionGroup" maxOccurs="unbounded" minOccurs="0"/&gt;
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
public class ProtectionGroupList
    extends ListBase
{

    protected List<ProtectionGroup> protectionGroups;

    /**
     * Gets the value of the protectionGroups property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the protectionGroups property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProtectionGroups().add(newItem);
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
        if (protectionGroups == null) {
            protectionGroups = new ArrayList<ProtectionGroup>();
        }
        return this.protectionGroups;
    }

}
