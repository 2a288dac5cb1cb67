/*
 * Wraps a list of Recover entries for XML binding, on top of what ListBase provides.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "recoverList", propOrder = {
    "recovers"
})
public class RecoverList extends ListBase {

     protected List<Recover> recovers;

    /**
     * Gets the value of the recovers property.
     */
    public List<Recover> getRecovers() {
        // Creates the list on first access, so this getter never returns null. There is no setter,
        // so callers add entries to the returned list.
        if (recovers == null) {
            recovers = new ArrayList<>();
        }
        return this.recovers;
    }

}
