/*
 * Holds license server settings as a JAXB-bound data object, bound under the schema type name
 * serverConfiguration rather than the class name. JAXB fills and reads the nine fields directly in
 * propOrder order, while the accessors serve Java code. Scalar fields stay null until set. The
 * three string lists are created empty by their getters on first read, so a getter never returns
 * null, whereas the setters store whatever list is passed, including null.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for serverConfiguration complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serverConfiguration", propOrder = {
    "clpLicenseServer",
    "clpLicenseServerPort",
    "clpRefresh",
    "clpSWID",
    "clpUOM",
    "solutionID",
    "clpLicenseText",
    "licenseConformance",
    "licenseConformanceChecksum"
})
public class LicenseConfiguration
{

    protected String clpLicenseServer;
    // The port is kept as a String, so no numeric range or format is checked here; a port such as
    // 8080 travels as the text of that number.
    protected String clpLicenseServerPort;
    // A boxed Boolean gives three states: null when the value was never set or was absent from the
    // input, plus true and false. Unboxing it into a plain boolean without a null check throws
    // NullPointerException.
    protected Boolean clpRefresh;
    protected String clpSWID;
    protected String clpUOM;
    protected String solutionID;
    // This list and the two below start as null and are created only when their getters are first
    // called.
    protected List<String> clpLicenseText;
    protected List<String> licenseConformance;
    protected List<String> licenseConformanceChecksum;

    /**
     * Gets the value of the clpLicenseServer property.
     *
     * @return possible object is
     *     {@link String }
     *
     */
    public String getClpLicenseServer() {
        return clpLicenseServer;
    }

    /**
     * Sets the value of the clpLicenseServer property.
     *
     * @param clpLicenseServer allowed object is
     *     {@link String }
     *
     */
    public void setClpLicenseServer(String clpLicenseServer) {
        this.clpLicenseServer = clpLicenseServer;
    }

    /**
     * Gets the value of the clpLicenseServerPort property.
     *
     * @return possible object is
     *     {@link String }
     *
     */
    public String getClpLicenseServerPort() {
        return clpLicenseServerPort;
    }

    /**
     * Sets the value of the clpLicenseServerPort property.
     *
     * @param clpLicenseServerPort allowed object is
     *     {@link String }
     *
     */
    public void setClpLicenseServerPort(String clpLicenseServerPort) {
        this.clpLicenseServerPort = clpLicenseServerPort;
    }

    /**
     * Gets the value of the clpRefresh property.
     *
     * @return possible object is
     *     {@link Boolean }
     *
     */
    public Boolean getClpRefresh() {
        return clpRefresh;
    }

    /**
     * Sets the value of the clpRefresh property.
     *
     * @param clpRefresh allowed object is
     *     {@link Boolean }
     *
     */
    public void setClpRefresh(Boolean clpRefresh) {
        this.clpRefresh = clpRefresh;
    }

    /**
     * Gets the value of the clpSWID property.
     *
     * @return possible object is
     *     {@link String }
     *
     */
    public String getClpSWID() {
        return clpSWID;
    }

    /**
     * Sets the value of the clpSWID property.
     *
     * @param clpSWID allowed object is
     *     {@link String }
     *
     */
    public void setClpSWID(String clpSWID) {
        this.clpSWID = clpSWID;
    }

    /**
     * Gets the value of the clpUOM property.
     *
     * @return possible object is
     *     {@link String }
     *
     */
    public String getClpUOM() {
        return clpUOM;
    }

    /**
     * Sets the value of the clpUOM property.
     *
     * @param clpUOM allowed object is
     *     {@link String }
     *
     */
    public void setClpUOM(String clpUOM) {
        this.clpUOM = clpUOM;
    }

    /**
     * Gets the value of the solutionID property.
     *
     * @return possible object is
     *     {@link String }
     *
     */
    public String getSolutionID() {
        return solutionID;
    }

    /**
     * Sets the value of the solutionID property.
     *
     * @param solutionID allowed object is
     *     {@link String }
     *
     */
    public void setSolutionID(String solutionID) {
        this.solutionID = solutionID;
    }

    public List<String> getClpLicenseText() {
        // Creating the list on demand lets callers append license text lines straight away; the
        // same list instance is returned on every later call.
        if (clpLicenseText == null) {
            clpLicenseText = new ArrayList<String>();
        }
        return clpLicenseText;
    }

    public void setClpLicenseText(List<String> clpLicenseText) {
        // Replaces the stored reference without copying, so the caller and this object then share
        // one list.
        this.clpLicenseText = clpLicenseText;
    }

    public List<String> getLicenseConformance() {
        if (licenseConformance == null) {
            licenseConformance = new ArrayList<String>();
        }
        return licenseConformance;
    }

    public void setLicenseConformance(List<String> licenseConformance) {
        this.licenseConformance = licenseConformance;
    }

    public List<String> getLicenseConformanceChecksum() {
        // This list is kept apart from licenseConformance; nothing here keeps the two lists the
        // same length or pairs their entries by index.
        if (licenseConformanceChecksum == null) {
            licenseConformanceChecksum = new ArrayList<String>();
        }
        return licenseConformanceChecksum;
    }

    public void setLicenseConformanceChecksum(List<String> licenseConformanceChecksum) {
        // A null passed here is replaced by a new empty list on the next call to
        // getLicenseConformanceChecksum.
        this.licenseConformanceChecksum = licenseConformanceChecksum;
    }
}
