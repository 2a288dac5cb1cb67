/*
 * Describes one virtual machine disk read from XML or JSON: its key, name, datastore reference,
 * size and thin-provisioning flag. Fields are bound directly and exposed through getters only.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "vmDisk", propOrder = {
        "key",
        "name",
        "datastoreMoref",
        "sizeInKb",
        "thinProvisioned"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class VmDisk {

    @JsonProperty("key")
    protected String key;
    @JsonProperty("name")
    protected String name;
    @JsonProperty("datastoreMoref")
    protected String datastoreMoref;
    // Size in kilobytes as a primitive long, so a missing value reads as 0, not null; for example,
    // 1048576 KB is 1 GiB.
    @JsonProperty("sizeInKb")
    protected long sizeInKb;
    // Primitive boolean, so an absent value reads as false.
    @JsonProperty("thinProvisioned")
    protected boolean thinProvisioned;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getDatastoreMoref() {
        return datastoreMoref;
    }

    public long getSizeInKb() {
        return sizeInKb;
    }

    public boolean isThinProvisioned() {
        return thinProvisioned;
    }

}
