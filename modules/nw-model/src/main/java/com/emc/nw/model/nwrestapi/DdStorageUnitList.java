/*
 * Wraps the storage units of one list response, bound by JAXB through the field and extending
 * ListBase.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "storageUnitList", propOrder = {
        "storageunits"
})
public class DdStorageUnitList
        extends ListBase {

    protected List<DdStorageUnit> storageunits;

    // Creates the list on first call and then returns the same live instance, so it never returns
    // null; with no setter, callers add entries to the returned list.
    public List<DdStorageUnit> getStorageunits() {
        if (storageunits == null) {
            storageunits = new ArrayList<DdStorageUnit>();
        }
        return this.storageunits;
    }

}
