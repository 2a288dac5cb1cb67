/*
 * Wraps DataDomainSystem records under the JSON key "dataDomainSystems".
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dataDomainSystemList", propOrder = {
        "dataDomainSystems"
})
public class DataDomainSystemList extends ListBase {

    @JsonProperty("dataDomainSystems")
    protected List<DataDomainSystem> dataDomainSystems;

    // Returns the backing list, creating an empty ArrayList when deserialization left it null.
    // Iteration therefore never fails on null, and additions made through the result are kept.
    public List<DataDomainSystem> getDataDomainSystems() {
        if (dataDomainSystems == null) {
            dataDomainSystems = new ArrayList<DataDomainSystem>();
        }
        return this.dataDomainSystems;
    }
}
