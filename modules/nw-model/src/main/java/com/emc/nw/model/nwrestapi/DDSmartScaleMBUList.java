/*
 * Carries a list of DDSmartScaleMBU entries under the JSON key "users". The getter creates an
 * empty list when none exists, so it never returns null, and callers add or remove entries
 * directly on the returned list.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ddSmartScaleMBUList", propOrder = {
        "ddSmartScaleMBU"
})
public class DDSmartScaleMBUList extends ListBase {
    @JsonProperty("users")
    protected List<DDSmartScaleMBU> ddSmartScaleMBU;

    public List<DDSmartScaleMBU> getDdSmartScaleMBU() {
        if (ddSmartScaleMBU == null) {
            ddSmartScaleMBU = new ArrayList<DDSmartScaleMBU>();
        }
        return this.ddSmartScaleMBU;
    }
}
