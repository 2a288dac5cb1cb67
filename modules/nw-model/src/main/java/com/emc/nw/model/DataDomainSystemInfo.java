/*
 * Capacity, model, version and security details of a Data Domain system.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.util.List;

/**
 * Holds the details of one Data Domain system, filled through setters and written out as JSON by
 * Jackson. Field visibility is ANY, so Jackson reads and writes the private fields directly, and
 * every field appears in the JSON even though the class has no getters. Capacities stay as
 * strings, as received. The two Boolean flags can be null, which keeps an absent value distinct
 * from false.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class DataDomainSystemInfo {
    private String availableCapacity;
    /**
     * Each element is a DataDomainSystemCertificateInfo; with Jackson's default inclusion, a list
     * never set is written as null, while an empty list is written as [].
     */
    private List<DataDomainSystemCertificateInfo> certificates;
    private String model;
    private Boolean noStorageUnits;
    private String osVersion;
    private Boolean secureMultiTenancy;
    private List<String> secureStorageUnits;
    private String totalCapacity;
    private String usedCapacity;

    public void setAvailableCapacity(String availableCapacity) {
        this.availableCapacity = availableCapacity;
    }

    public void setCertificates(List<DataDomainSystemCertificateInfo> certificates) {
        this.certificates = certificates;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNoStorageUnits(Boolean noStorageUnits) {
        this.noStorageUnits = noStorageUnits;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setSecureMultiTenancy(Boolean secureMultiTenancy) {
        this.secureMultiTenancy = secureMultiTenancy;
    }

    public void setSecureStorageUnits(List<String> secureStorageUnits) {
        this.secureStorageUnits = secureStorageUnits;
    }

    public void setTotalCapacity(String totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    public void setUsedCapacity(String usedCapacity) {
        this.usedCapacity = usedCapacity;
    }
}
