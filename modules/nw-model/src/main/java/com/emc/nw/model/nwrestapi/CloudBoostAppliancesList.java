package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cloudBoostAppliancesList", propOrder = {"cloudBoostAppliances"})
public class CloudBoostAppliancesList extends ListBase {

    @JsonProperty("cloudBoostAppliances")
    protected List<CBApplianceInfo> cloudBoostAppliances;

    /**
     * Gets the value of the cloudBoostAppliances property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the cloudBoostAppliances property.
     * 
     * <p>
     * For example, to add a new item, do as follows:  
     * <pre> getCBAppliances().add(newItem); </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link CBApplianceInfo }
     * 
     * 
     */
    public List<CBApplianceInfo> getCBAppliances() {
        if (cloudBoostAppliances == null) {
            cloudBoostAppliances = new ArrayList<CBApplianceInfo>();
        }
        return this.cloudBoostAppliances;
    }

}
