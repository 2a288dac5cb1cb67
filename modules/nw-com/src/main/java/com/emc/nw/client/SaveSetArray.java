/*
 * Root element SaveSetArray wrapping a repeated savesets element; each SaveSet in the list becomes
 * one child, in list order.
 */
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "savesets"
})
@XmlRootElement(name = "SaveSetArray")
public class SaveSetArray {

    protected List<SaveSet> savesets;

    // Created lazily, so this never returns null; an empty list marshals to no children.
    public List<SaveSet> getSavesets() {
        if (savesets == null) {
            savesets = new ArrayList<SaveSet>();
        }
        return this.savesets;
    }

}
