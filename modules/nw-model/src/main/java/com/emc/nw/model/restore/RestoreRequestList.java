/*
 * Wraps a batch of RestoreRequest objects together with a vCenter string for JSON binding.
 * @JsonProperty on the package-private fields makes Jackson read and write them directly. The list
 * is stored and returned as given, without copying.
 */
package com.emc.nw.model.restore;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RestoreRequestList {
    @JsonProperty
    List<RestoreRequest> restoreRequests;

    @JsonProperty
    String vCenter;

    public List<RestoreRequest> getRestoreRequests() {
        return restoreRequests;
    }

    public void setRestoreRequests(List<RestoreRequest> restoreRequests) {
        this.restoreRequests = restoreRequests;
    }

    public String getvCenter() {
        return vCenter;
    }

    public void setvCenter(String vCenter) {
        this.vCenter = vCenter;
    }

}
