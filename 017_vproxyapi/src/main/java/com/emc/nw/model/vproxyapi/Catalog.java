/*
 * Groups the application instances of one application type as read from JSON, skipping unknown
 * keys; the type is read through getApplicationType and written through setAppType.
 */
package com.emc.nw.model.vproxyapi;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Catalog {
    /**
     * Two app type names offered as constants; nothing in this class checks appType against them,
     * so any string is stored.
     */
    public final static String MSSQL = "MSSQL";
    public final static String MSEXCHANGE = "MSEXCHANGE";

    @JsonProperty(value = "AppType")
    private String appType;

    @JsonProperty(value = "ApplicationInstances")
    private List<ApplicationInstance> applicationInstances;

    public Catalog() {
        // Empty
    }

    public Catalog(String appType) {
        setAppType(appType);
    }

    public String getApplicationType() {
        return this.appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public List<ApplicationInstance> getApplicationInstances() {
        return this.applicationInstances;
    }

    public void setApplicationInstances(List<ApplicationInstance> applicationInstances) {
        this.applicationInstances = applicationInstances;
    }

}
