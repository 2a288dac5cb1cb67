/*
 * Carries a JSON request naming vCenter hosts as SSLHost entries plus a flag; Jackson binds both
 * fields by their field names.
 */
package com.emc.nw.model.vcenter;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SSLCertificatesRequest {

    @JsonProperty
    List<SSLHost> vCenters;

    /**
     * Defaults to false when the JSON omits it.
     */
    @JsonProperty
    boolean forceFetchCertificates;

    public List<SSLHost> getvCenters() {
        return vCenters;
    }

    public void setvCenters(List<SSLHost> vCenters) {
        this.vCenters = vCenters;
    }

    public boolean isForceFetchCertificates() {
        return forceFetchCertificates;
    }

    public void setForceFetchCertificates(boolean forceFetchCertificates) {
        this.forceFetchCertificates = forceFetchCertificates;
    }

}
