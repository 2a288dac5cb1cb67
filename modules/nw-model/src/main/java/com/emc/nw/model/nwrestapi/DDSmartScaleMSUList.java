/*
 * Wrapper that binds a list of DDSmartScaleMSU records to the JSON key "mobileUnits".
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ddSmartScaleMSUList", propOrder = {
        "ddSmartScaleMSU"
})
public class DDSmartScaleMSUList extends ListBase {

    @JsonProperty("mobileUnits")
    protected List<DDSmartScaleMSU> ddSmartScaleMSU;

    // Never returns null. An absent list is replaced by a new empty ArrayList, which is kept and
    // returned on every later call.
    public List<DDSmartScaleMSU> getDdSmartScaleMSU() {
        if (ddSmartScaleMSU == null) {
            ddSmartScaleMSU = new ArrayList<DDSmartScaleMSU>();
        }
        return this.ddSmartScaleMSU;
    }
}
