/*
 * What inspecting an NDMP client reports: vendor and product details, NDMP version, the backup
 * types and capabilities, and the top-level file system entries. Element names match the client's
 * ndmpclient type.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Element names mix snake_case (vendor_name, os_type, server_revision) with camelCase
 * (ndmpVersion, backupTypes, isDRSupported), and they form the message format, so a rename changes
 * what readers receive.
 */
@XmlType(name = "NDMPClientInspect", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlNDMPClientInspect extends XmlBrowse {
    private String vendorName;
    private String productName;
    private String osType;
    private String osVersion;
    /**
     * ndmpVersion and the three flags are boxed, so a value that was never reported stays null.
     * Their setters take primitives, so once a value is set, these setters cannot put it back to
     * null.
     */
    private Integer ndmpVersion;
    private String serverRevision;
    /**
     * backupTypes is a plain string array, so the types pass through as reported without any enum
     * check.
     */
    private String[] backupTypes;
    private Boolean isCheckpointRestartSupported;
    private Boolean isDRSupported;
    private Boolean isFileBrowseSupported;
    /**
     * ndmpFileDetails holds the listing as a plain array of XmlNDMPFile, unlike the XmlListGeneric
     * wrapper in XmlFsNDMPInfo.
     */
    private XmlNDMPFile[] ndmpFileDetails;

    /**
     * The getter names are camelCase while the element names are snake_case, so the XmlElement
     * name, not the method name, sets the element.
     */
    @XmlElement(name = "vendor_name")
    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    @XmlElement(name = "product_name")
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @XmlElement(name = "os_type")
    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    @XmlElement(name = "os_version")
    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    @XmlElement(name = "ndmpVersion")
    public Integer getNdmpVersion() {
        return ndmpVersion;
    }

    /**
     * The int argument is autoboxed, so setNdmpVersion(4) stores Integer 4.
     */
    public void setNdmpVersion(int ndmpVersion) {
        this.ndmpVersion = ndmpVersion;
    }

    @XmlElement(name = "server_revision")
    public String getServerRevision() {
        return serverRevision;
    }

    public void setServerRevision(String serverRevision) {
        this.serverRevision = serverRevision;
    }

    @XmlElement(name = "backupTypes")
    public String[] getBackupTypes() {
        return backupTypes;
    }

    public void setBackupTypes(String[] backupTypes) {
        this.backupTypes = backupTypes;
    }

    @XmlElement(name = "isCheckpointRestartSupported")
    public Boolean getIsCheckpointRestartSupported() {
        return isCheckpointRestartSupported;
    }

    public void setIsCheckpointRestartSupported(boolean isCheckpointRestartSupported) {
        this.isCheckpointRestartSupported = isCheckpointRestartSupported;
    }

    @XmlElement(name = "isDRSupported")
    public Boolean getIsDRSupported() {
        return isDRSupported;
    }

    public void setIsDRSupported(boolean isDRSupported) {
        this.isDRSupported = isDRSupported;
    }

    @XmlElement(name = "isFileBrowseSupported")
    public Boolean getIsFileBrowseSupported() {
        return isFileBrowseSupported;
    }

    public void setIsFileBrowseSupported(boolean isFileBrowseSupported) {
        this.isFileBrowseSupported = isFileBrowseSupported;
    }

    /**
     * The getter and the setter both keep the property in lowercase after get and set, so they
     * still pair up, and renaming only one would split the property.
     */
    @XmlElement(name = "ndmpFileDetails")
    public XmlNDMPFile[] getndmpFileDetails() {
        return ndmpFileDetails;
    }

    public void setndmpFileDetails(XmlNDMPFile[] ndmpFileDetails) {
        this.ndmpFileDetails = ndmpFileDetails;
    }
}
