/*
 * Guest OS login of a VM for a vProxy browse session (JSON keys as the vProxy writes them).
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VmGuestLogin {
    @JsonProperty("AdminPassword")
    private String adminPassword;
    @JsonProperty("UserPassword")
    private String userPassword;

    public String getAdminPassword() {
        return adminPassword;
    }

    public String getUserPassword() {
        return userPassword;
    }
}
