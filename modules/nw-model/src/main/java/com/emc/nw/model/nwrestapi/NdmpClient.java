/*
 * Describes an NDMP client host and its capabilities, mapped both to JSON through Jackson and to
 * XML through JAXB field access. Unknown JSON properties are skipped rather than failing the read,
 * and each field takes its JSON name from its JsonProperty value, several of them in snake_case.
 * The capability flags and ndmpVersion are primitives, so a value missing from the input reads as
 * false or 0, not as absent. Getters and setters only pass values through; none of them copies,
 * checks or fills in a default.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ndmpclient", propOrder = {
    "hostname",
    "backupTypes",
    "isCheckpointRestartSupported",
    "isDRSupported",
    "isFileBrowseSupported",
    "ndmpFileDetails",
    "ndmpVersion",
    "os_type",
    "os_version",
    "product_name",
    "server",
    "server_revision",
    "type",
    "vendor_name",
    "isVirtual"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class NdmpClient {
    @JsonProperty("hostname")
    private String            hostname;

    // The array reference is stored and returned as is, so a caller changing an element changes
    // this object; the getter returns null when no types have been set.
    @JsonProperty("backupTypes")
    private String[]    backupTypes;

    // The boolean flags keep the is prefix in both field and JSON names, while their setters drop
    // it, as in setCheckpointRestartSupported.
    @JsonProperty("isCheckpointRestartSupported")
    private boolean           isCheckpointRestartSupported;

    @JsonProperty("isDRSupported")
    private boolean           isDRSupported;

    @JsonProperty("isFileBrowseSupported")
    private boolean           isFileBrowseSupported;

    // Unlike the list fields in the other model classes here, this list is not created on demand:
    // getNdmpFileDetails returns null until it is set.
    @JsonProperty("ndmpFileDetails")
    private List<NdmpFileDetails>       ndmpFileDetails;

    // Because the field is a primitive int, a missing version cannot be told apart from an
    // explicit 0.
    @JsonProperty("ndmpVersion")
    private int               ndmpVersion;

    // The underscore names carry over into the accessors, such as getOs_type and setOs_type, so
    // callers must use those exact method names.
    @JsonProperty("os_type")
    private String            os_type;

    @JsonProperty("os_version")
    private String            os_version;

    @JsonProperty("product_name")
    private String            product_name;

    @JsonProperty("server")
    private String            server;

    @JsonProperty("server_revision")
    private String            server_revision;

    @JsonProperty("type")
    private String            type;

    @JsonProperty("vendor_name")
    private String            vendor_name;

    @JsonProperty("isVirtual")
    private boolean           isVirtual;

    public String getHostname() {
        return hostname;
    }

    public void setHostname( String hostname ) {
        this.hostname = hostname;
    }

    public String[] getBackupTypes() {
        return backupTypes;
    }

    public void setBackupTypes( String[] backupTypes ) {
        this.backupTypes = backupTypes;
    }

    public boolean isCheckpointRestartSupported() {
        return isCheckpointRestartSupported;
    }

    public void setCheckpointRestartSupported( boolean isCheckpointRestartSupported ) {
        this.isCheckpointRestartSupported = isCheckpointRestartSupported;
    }

    public boolean isDRSupported() {
        return isDRSupported;
    }

    public void setDRSupported( boolean isDRSupported ) {
        this.isDRSupported = isDRSupported;
    }

    public boolean isFileBrowseSupported() {
        return isFileBrowseSupported;
    }

    public void setFileBrowseSupported( boolean isFileBrowseSupported ) {
        this.isFileBrowseSupported = isFileBrowseSupported;
    }

    public List<NdmpFileDetails> getNdmpFileDetails() {
        return ndmpFileDetails;
    }

    public void setNdmpFileDetails( List<NdmpFileDetails> ndmpFileDetails ) {
        this.ndmpFileDetails = ndmpFileDetails;
    }

    public int getNdmpVersion() {
        return ndmpVersion;
    }

    public void setNdmpVersion( int ndmpVersion ) {
        this.ndmpVersion = ndmpVersion;
    }

    public String getOs_type() {
        return os_type;
    }

    public void setOs_type( String os_type ) {
        this.os_type = os_type;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version( String os_version ) {
        this.os_version = os_version;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name( String product_name ) {
        this.product_name = product_name;
    }

    public String getServer() {
        return server;
    }

    public void setServer( String server ) {
        this.server = server;
    }

    public String getServer_revision() {
        return server_revision;
    }

    public void setServer_revision( String server_revision ) {
        this.server_revision = server_revision;
    }

    public String getType() {
        return type;
    }

    public void setType( String type ) {
        this.type = type;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name( String vendor_name ) {
        this.vendor_name = vendor_name;
    }

    public boolean isVirtual() {
        return isVirtual;
    }

    public void setVirtual( boolean isVirtual ) {
        this.isVirtual = isVirtual;
    }
}
