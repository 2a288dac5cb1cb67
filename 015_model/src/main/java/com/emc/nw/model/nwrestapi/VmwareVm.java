/*
 * Holds one virtual machine as the server reports it. This covers its identity (name, morefId,
 * uuid, hostname, IP), guest OS, power and connection state, state, status, version, vCenter name
 * and link. Each field takes its JSON key from @JsonProperty, so the capitalized Java field names
 * do not affect the wire format. Every value except the app-consistency flag is stored as a
 * string, and none is checked or converted. toString joins most of them through
 * ObjectToStringBuilder and returns a fixed error string if formatting throws.
 */
package com.emc.nw.model.nwrestapi;

import com.emc.nw.model.util.ObjectToStringBuilder;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Container (VM) data returned from NW server.
 *
 */
public class VmwareVm {
    private static final Log log = LogFactory.getLog(VmwareVm.class);
    @JsonProperty("link")
    private VcenterLink Link;
    @JsonProperty("annotation")
    private String Annotation;
    @JsonProperty("connectionState")
    private String ConnectionState;
    /**
     * A primitive boolean, so an absent hasAppConsistencyBackup key reads as false.
     */
    @JsonProperty("hasAppConsistencyBackup")
    private boolean hasAppConsistencyBackup;
    @JsonProperty("hostname")
    private String Hostname;
    @JsonProperty("ipAddress")
    private String IpAddress;
    @JsonProperty("morefId")
    private String MorefId;
    @JsonProperty("name")
    private String Name;
    @JsonProperty("osId")
    private String OsId;
    @JsonProperty("osName")
    private String OsName;
    @JsonProperty("powerState")
    private String PowerState;
    @JsonProperty("state")
    private String State;
    @JsonProperty("status")
    private String Status;
    @JsonProperty("type")
    private String Type;
    @JsonProperty("uuid")
    private String Uuid;
    @JsonProperty("version")
    private String Version;
    /**
     * The key is fixed by the annotation as vCenterHostname, so renaming this field or its
     * vCenterName accessors leaves the JSON unchanged.
     */
    @JsonProperty("vCenterHostname")
    private String vCenterName;

    public String getvCenterName() {
        return vCenterName;
    }

    public void setvCenterName(String vCenterName) {
        this.vCenterName = vCenterName;
    }

    public VcenterLink getLink() {
        return Link;
    }

    public void setLink(VcenterLink Link) {
        this.Link = Link;
    }

    public String getAnnotation() {
        return Annotation;
    }

    public void setAnnotation(String Annotation) {
        this.Annotation = Annotation;
    }
    public String getConnectionState() {
        return ConnectionState;
    }

    public void setConnectionState(String ConnectionState) {
        this.ConnectionState = ConnectionState;
    }
    /**
     * Named hasAppConsistencyBackup rather than with a get or is prefix, so bean-style tools do
     * not treat it as a getter. The field annotation is what carries this value to and from JSON.
     */
    public boolean hasAppConsistencyBackup() {
        return hasAppConsistencyBackup;
    }

    public void setHasAppConsistencyBackup(boolean hasAppConsistencyBackup) {
        this.hasAppConsistencyBackup = hasAppConsistencyBackup;
    }

    public String getHostname() {
        return Hostname;
    }

    public void setHostname(String Hostname) {
        this.Hostname = Hostname;
    }

    public String getIpAddress() {
        return IpAddress;
    }

    public void setIpAddress(String IpAddress) {
        this.IpAddress = IpAddress;
    }

    public String getMorefId() {
        return MorefId;
    }

    public void setMorefId(String MorefId) {
        this.MorefId = MorefId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getOsId() {
        return OsId;
    }

    public void setOsId(String OsId) {
        this.OsId = OsId;
    }

    public String getOsName() {
        return OsName;
    }

    public void setOsName(String OsName) {
        this.OsName = OsName;
    }

    /**
     * Stored as a free string; no check against a set of allowed power states is made here.
     */
    public String getPowerState() {
        return PowerState;
    }

    public void setPowerState(String PowerState) {
        this.PowerState = PowerState;
    }

    /**
     * State and Status are separate keys and are kept as two independent strings.
     */
    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getUuid() {
        return Uuid;
    }

    public void setUuid(String Uuid) {
        this.Uuid = Uuid;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    @Override
    public String toString() {
        try {
            // Link and Annotation are not appended; every other field is, starting with
            // ConnectionState and ending with vCenterName.
            return new ObjectToStringBuilder()
                    .append("ConnectionState", ConnectionState)
                    .append("hasAppConsistencyBackup", hasAppConsistencyBackup)
                    .append("Hostname", Hostname)
                    .append("IpAddress", IpAddress)
                    .append("MorefId", MorefId)
                    .append("Name", Name)
                    .append("OsId", OsId)
                    .append("OsName", OsName)
                    .append("PowerState", PowerState)
                    .append("State", State)
                    .append("Status", Status)
                    .append("Type", Type)
                    .append("Uuid", Uuid)
                    .append("Version", Version)
                    .append("vCenterName", vCenterName)
                    .toString();
        } catch (Exception ex) {
            // Logs the exception at warn level only, and the caller gets the fixed error string
            // below rather than an exception.
            log.warn(ex);
        }

        return "[Error in " + this.getClass().getName() + ".toString()]";
    }
}
