/*
 * Wraps a list of Pool beans for JAXB, which reads and writes the pools field directly.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "poolList", propOrder = {
    "pools"
})
public class PoolList  extends ListBase {

    protected List<Pool> pools;

    /**
     * Gets the value of the pools property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pools property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPools().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Pool }
     * 
     * 
     */
    public List<Pool> getPools() {
        // Creates the list on first access, so the getter never returns null, and returns that
        // same instance each time; edits to it are what JAXB marshals, and an empty list writes no
        // pool elements.
        if (pools == null) {
            pools = new ArrayList<Pool>();
        }
        return this.pools;
    }

}
