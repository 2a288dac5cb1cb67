/*
 * Holds network group entries under the JSON key "networkGroups", while the Java field and getter
 * use the ddSmartScaleGroups name.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ddSmartScaleGroupList", propOrder = {
        "ddSmartScaleGroups"
})
public class DDSmartScaleGroupList extends ListBase {
    @JsonProperty("networkGroups")
    protected List<DDSmartScaleGroup> ddSmartScaleGroups;

    // Returns the live list, creating it empty on the first call. There is no setter, so callers
    // fill the list through this reference.
    public List<DDSmartScaleGroup> getDdSmartScaleGroups() {
        if (ddSmartScaleGroups == null) {
            ddSmartScaleGroups = new ArrayList<DDSmartScaleGroup>();
        }
        return this.ddSmartScaleGroups;
    }
}
