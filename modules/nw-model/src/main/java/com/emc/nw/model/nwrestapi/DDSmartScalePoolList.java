/*
 * Wrapper for DDSmartScalePool entries, read from and written to the key "systemPools".
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ddSmartScalePoolList", propOrder = {
        "ddSmartScalePools"
})
public class DDSmartScalePoolList extends ListBase {

    @JsonProperty("systemPools")
    protected List<DDSmartScalePool> ddSmartScalePools;

    // Creates the list on first use and returns the same instance afterwards. With no setter,
    // populating this object means adding to the returned list.
    public List<DDSmartScalePool> getDdSmartScalePools() {
        if (ddSmartScalePools == null) {
            ddSmartScalePools = new ArrayList<DDSmartScalePool>();
        }
        return this.ddSmartScalePools;
    }
}
