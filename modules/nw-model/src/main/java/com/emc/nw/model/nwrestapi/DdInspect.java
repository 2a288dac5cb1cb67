/*
 * Read-only result bound from JSON by Jackson 1 and from XML by javax JAXB. It holds descriptive
 * strings, two Boolean flags and two lazily created lists. Capacities stay strings, so any
 * arithmetic needs the caller to parse them. With no setters, values come only from
 * deserialization or subclasses.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ddInspect", propOrder = {
        "model",
        "osVersion",
        "usedCapacity",
        "totalCapacity",
        "availableCapacity",
        "noStorageUnits",
        "secureMultiTenancy",
        "secureStorageUnits",
        "certificates"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class DdInspect {

    @JsonProperty("model")
    protected String model;
    @JsonProperty("osVersion")
    protected String osVersion;
    // Kept as text with no unit or number parsing; comparing two capacities with compareTo orders
    // them lexically, so "9" sorts after "10".
    @JsonProperty("usedCapacity")
    protected String usedCapacity;
    @JsonProperty("totalCapacity")
    protected String totalCapacity;
    @JsonProperty("availableCapacity")
    protected String availableCapacity;
    // Boolean wrappers here are null when absent, so unbox them only after a null check.
    @JsonProperty("noStorageUnits")
    protected Boolean noStorageUnits;
    @JsonProperty("secureMultiTenancy")
    protected Boolean secureMultiTenancy;
    @JsonProperty("secureStorageUnits")
    protected List<String> secureStorageUnits;
    @JsonProperty("certificates")
    protected List<DDCertificate> certificates;

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getUsedCapacity() {
        return usedCapacity;
    }

    public String getTotalCapacity() {
        return totalCapacity;
    }

    public String getAvailableCapacity() {
        return availableCapacity;
    }

    public Boolean isNoStorageUnits() {
        return noStorageUnits;
    }

    public Boolean isSecureMultiTenancy() {
        return secureMultiTenancy;
    }

    public List<String> getSecureStorageUnits() {
        if (secureStorageUnits == null) {
            secureStorageUnits = new ArrayList<String>();
        }
        return this.secureStorageUnits;
    }

    // Creates an empty list on first call and returns the live list; an absent key and an empty
    // array both read as empty here.
    public List<DDCertificate> getCertificates() {
        if (certificates == null) {
            certificates = new ArrayList<DDCertificate>();
        }
        return this.certificates;
    }

}
