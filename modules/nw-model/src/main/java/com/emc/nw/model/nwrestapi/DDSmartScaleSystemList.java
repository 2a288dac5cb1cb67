/*
 * Wraps DDSmartScaleSystem records under the JSON key "storageUnits".
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ddSmartScaleSystemList", propOrder = {
    "ddSmartScaleSystems"
})
public class DDSmartScaleSystemList extends ListBase {

    @JsonProperty("storageUnits")
    protected List<DDSmartScaleSystem> ddSmartScaleSystems;

    // Creates an empty list when none exists, so it never returns null. The returned list is the
    // backing field itself, so adding entries changes what gets serialized.
    public List<DDSmartScaleSystem> getDdSmartScaleSystems() {
        if (ddSmartScaleSystems == null) {
            ddSmartScaleSystems = new ArrayList<>();
        }
        return this.ddSmartScaleSystems;
    }
}
