/*
 * Collects Probe beans under a single JAXB-bound list field that is filled and read only through
 * getProbes.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "probeList", propOrder = {
    "probes"
})
public class ProbeList  extends ListBase {

    protected List<Probe> probes;

    /**
     * Gets the value of the probes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the probes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProbes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Probe }
     * 
     * 
     */
    public List<Probe> getProbes() {
        // The first call replaces null with an empty ArrayList, and every later call returns that
        // same instance, so code that adds probes must go through this getter and sees changes
        // made by any other holder of the list.
        if (probes == null) {
            probes = new ArrayList<Probe>();
        }
        return this.probes;
    }

}
