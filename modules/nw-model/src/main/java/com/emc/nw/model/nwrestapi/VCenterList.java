package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 
 *          Map to JSON structure:        { "vCenters": [{ ... }, { ... }] }          
 * 
 * 
 * <p>Java class for vCenterList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="vCenterList">
 *   &lt;complexContent>
 *     &lt;extension base="listBase">
 *       &lt;sequence>
 *         &lt;element name="vCenters" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "vCenterList", propOrder = {
    "vCenters"
})
public class VCenterList
    extends ListBase
{

    @JsonProperty("vCenters")
    protected List<VcenterInfo> vCenters;

    /**
     * Gets the value of the vCenters property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the vCenters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVCenters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link VcenterInfo }
     * 
     * 
     */
    public List<VcenterInfo> getVCenters() {
        if (vCenters == null) {
            vCenters = new ArrayList<VcenterInfo>();
        }
        return this.vCenters;
    }

}
