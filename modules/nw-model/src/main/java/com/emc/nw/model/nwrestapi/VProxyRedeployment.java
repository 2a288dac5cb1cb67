/*
 * Carries five redeployment options as a Jackson-bound bean. @JsonProperty on each field fixes the
 * JSON names, so renaming a field or an accessor leaves the wire format unchanged.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON properties with no matching field are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VProxyRedeployment {
    /**
     * This flag is a primitive boolean, so if it is absent from the JSON it reads as false.
     */
    @JsonProperty("adminPasswordAsRoot")
    private boolean adminPasswordAsRoot;
    @JsonProperty("comments")
    private String comments;
    /**
     * debugLevel and timeoutInMins are primitive ints, so a missing JSON value leaves 0, which
     * cannot be told apart from an explicit 0.
     */
    @JsonProperty("debugLevel")
    private int debugLevel;
    @JsonProperty("rootPassword")
    private String rootPassword;
    @JsonProperty("timeoutInMins")
    private int timeoutInMins;
    public VProxyRedeployment() {
    }

    public boolean isAdminPasswordAsRoot() {
        return adminPasswordAsRoot;
    }

    public void setAdminPasswordAsRoot(boolean adminPasswordAsRoot) {
        this.adminPasswordAsRoot = adminPasswordAsRoot;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getDebugLevel() {
        return debugLevel;
    }

    public void setDebugLevel(int debugLevel) {
        this.debugLevel = debugLevel;
    }

    public String getRootPassword() {
        return rootPassword;
    }

    public void setRootPassword(String rootPassword) {
        this.rootPassword = rootPassword;
    }

    public int getTimeoutInMins() {
        return timeoutInMins;
    }

    public void setTimeoutInMins(int timeoutInMins) {
        this.timeoutInMins = timeoutInMins;
    }
}
