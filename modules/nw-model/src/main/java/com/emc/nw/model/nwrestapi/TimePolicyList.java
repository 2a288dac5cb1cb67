package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "timePolicyList", propOrder = {
        "timepolicies"
})
public class TimePolicyList
        extends
            ListBase {

    protected List<TimePolicy> timepolicies;

    /**
     * Gets the value of the timepolicies property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the timepolicies property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTimepolicies().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TimePolicy }
     * 
     * 
     */
    public List<TimePolicy> getTimepolicies() {
        if (timepolicies == null) {
            timepolicies = new ArrayList<TimePolicy>();
        }
        return this.timepolicies;
    }

}
