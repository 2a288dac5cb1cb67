package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *          Map to JSON structure:        { "userCaches": [{ ... }, { ... }] }          
 * 
 * 
 * <p>Java class for userCacheList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="userCacheList">
 *   &lt;complexContent>
 *     &lt;extension base="listBase">
 *       &lt;sequence>
 *         &lt;element name="userCaches" type="userCache" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "userCacheList", propOrder = {
    "userCaches"
})
public class UserCacheList
    extends ListBase
{

    protected List<UserCache> userCaches;

    /**
     * Gets the value of the userCaches property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the userCaches property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUserCaches().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UserCache }
     * 
     * 
     */
    public List<UserCache> getUserCaches() {
        if (userCaches == null) {
            userCaches = new ArrayList<UserCache>();
        }
        return this.userCaches;
    }

}
