/*
 * Describes a vProxy host as read from JSON: its hostname, the vCenter it serves, whether it is
 * enabled, its port, its session and hot-add disk limits and a resource id. Jackson fills fields
 * by annotation and drops unknown properties, and toString prints a short summary through
 * ObjectToStringBuilder.
 */
package com.emc.nw.model.nwrestapi;

import com.emc.nw.model.util.ObjectToStringBuilder;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VProxy {

    private static final Log log = LogFactory.getLog(VProxy.class);

    @JsonProperty("hostname")
    private String hostname;

    @JsonProperty("vCenterHostname")
    private String vCenterHostname;

    @JsonProperty("enabled")
    private boolean enabled;

    /**
     * The limits and the port are primitive longs, so any that the JSON leaves out read as 0
     * rather than null.
     */
    @JsonProperty("maxHotaddDisks")
    private long maxHotaddDisks;

    @JsonProperty("maxHotaddSessions")
    private long maxHotaddSessions;

    @JsonProperty("maxNbdSessions")
    private long maxNbdSessions;

    @JsonProperty("vProxyPort")
    private long vProxyPort;

    /**
     * Nested id object; stays null when the JSON has none.
     */
    @JsonProperty("resourceId")
    private ResourceId resourceId;
    @JsonProperty("comment")
    private String comment;
    @JsonProperty("userName")
    private String username;
    @JsonProperty("password")
    private String password;
    @JsonProperty("datastores")
    private List<String> datastores;
    @JsonProperty("encryptNbdSessions")
    private boolean encryptNbdSessions;
    @JsonProperty("version")
    private String version;

    public VProxy() {
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    /**
     * The method name differs from the JSON key vCenterHostname; the annotation keeps the key as
     * written.
     */
    @JsonProperty("vCenterHostname")
    public String getVCenterHostname() {
        return vCenterHostname;
    }

    @JsonProperty("vCenterHostname")
    public void setVCenterHostname(String hostname) {
        this.vCenterHostname = hostname;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getMaxHotaddDisks() {
        return maxHotaddDisks;
    }

    public void setMaxHotaddDisks(long maxHotaddDisks) {
        this.maxHotaddDisks = maxHotaddDisks;
    }

    public long getMaxHotaddSessions() {
        return maxHotaddSessions;
    }

    public void setMaxHotaddSessions(long maxHotaddSessions) {
        this.maxHotaddSessions = maxHotaddSessions;
    }

    public long getMaxNbdSessions() {
        return maxNbdSessions;
    }

    public void setMaxNbdSessions(long maxNbdSessions) {
        this.maxNbdSessions = maxNbdSessions;
    }

    @JsonProperty("vProxyPort")
    public long getVProxyPort() {
        return vProxyPort;
    }

    @JsonProperty("vProxyPort")
    public void setVProxyPort(long vProxyPort) {
        this.vProxyPort = vProxyPort;
    }

    public ResourceId getResourceId() {
        return resourceId;
    }

    public void setResourceId(ResourceId resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Prints only hostname, resource id, vCenter hostname, enabled flag and port; the three limit
     * fields are left out of the summary.
     */
    @Override
    public String toString() {

        try {
            ObjectToStringBuilder builder = new ObjectToStringBuilder();

            builder.append("Hostname", hostname);
            builder.append("ResourceId",resourceId);
            builder.append("vCenterHostname",vCenterHostname);
            builder.append("enabled",enabled);
            builder.append("vProxyPort", vProxyPort);

            return builder.toString();
        }
        catch(Exception e) {
            // Any exception while building the text is logged at warn level and replaced by a
            // marker with the class name, so printing a VProxy never throws from here.
            log.warn(e);
            return "[Error in " + this.getClass().getName() + ".toString()]";
        }
	}

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        this.comment = value;
    }

    @JsonProperty("userName")
    public String getUsername() {
        return username;
    }

    @JsonProperty("userName")
    public void setUsername(String value) {
        this.username = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public List<String> getDatastores() {
        if (datastores == null) {
            datastores = new ArrayList<String>();
        }
        return this.datastores;
    }

    public void setDatastores(List<String> value) {
        this.datastores = value;
    }

    public boolean isEncryptNbdSessions() {
        return encryptNbdSessions;
    }

    public void setEncryptNbdSessions(boolean value) {
        this.encryptNbdSessions = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

}
