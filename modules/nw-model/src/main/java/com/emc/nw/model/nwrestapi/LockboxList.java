/*
 * Wraps a list of Lockbox objects for XML binding, adding the single lockboxes element to what
 * ListBase carries. The list is created on first read and edited in place, since no setter exists.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for lockboxList complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "lockboxList", propOrder = {
    "lockboxes"
})
public class LockboxList
    extends ListBase
{

    protected List<Lockbox> lockboxes;

    /**
     * Gets the value of the lockboxes property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the lockboxes property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getLockboxes().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Lockbox }
     *
     *
     */
    public List<Lockbox> getLockboxes() {
        // Once the list exists, an empty result looks the same whether no lockboxes were read or
        // none have been added yet.
        if (lockboxes == null) {
            lockboxes = new ArrayList<Lockbox>();
        }
        return this.lockboxes;
    }

}
