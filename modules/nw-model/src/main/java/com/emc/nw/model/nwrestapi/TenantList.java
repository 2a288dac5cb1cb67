package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *          Map to JSON structure:        { "tenants": [{ ... }, { ... }] }          
 * 
 * 
 * <p>Java class for tenantList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tenantList">
 *   &lt;complexContent>
 *     &lt;extension base="listBase">
 *       &lt;sequence>
 *         &lt;element name="tenants" type="tenant" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tenantList", propOrder = {
    "tenants"
})
public class TenantList
    extends ListBase
{

    protected List<Tenant> tenants;

    /**
     * Gets the value of the tenants property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tenants property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTenants().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Tenant }
     * 
     * 
     */
    public List<Tenant> getTenants() {
        if (tenants == null) {
            tenants = new ArrayList<Tenant>();
        }
        return this.tenants;
    }

}
