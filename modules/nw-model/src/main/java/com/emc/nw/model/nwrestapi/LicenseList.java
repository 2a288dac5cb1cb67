/*
 * Holds a list of License entries on top of ListBase, bound as the licenses element.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "licenseList", propOrder = {
        "licenses"
})
public class LicenseList
        extends ListBase {

    protected List<License> licenses;

    public List<License> getLicenses() {
        // An absent licenses element leaves the field null until this first call creates an empty
        // list.
        if (licenses == null) {
            licenses = new ArrayList<License>();
        }
        return this.licenses;
    }

}
