/*
 * Wraps a sequence of Probe records on top of ListBase for XML binding. The probes list is filled
 * by JAXB from repeated probes elements and created on demand by getProbes.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * List of probes.
 *
 *
 * <p>
 * Java class for probeList complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="probeList"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="listBase"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="probes" type="probe" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "probeList", propOrder = {
    "probes"
})
@SuppressWarnings("all")
public class ProbeList
    extends ListBase
{

    // Stays null until the getter is first called or JAXB unmarshals a probes element. Order
    // follows the document.
    protected List<Probe> probes;

    /**
     * Gets the value of the probes property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the probes property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getProbes().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Probe }
     *
     *
     */
    public List<Probe> getProbes() {
        // The lazy check means getProbes never returns null. The returned list is shared, so
        // changes show up on the next marshal.
        if (probes == null) {
            probes = new ArrayList<Probe>();
        }
        return this.probes;
    }

}
