/*
 * Carries the server license configuration for CLP licensing and license conformance, exchanged as
 * XML or JSON and mapped to RAP attributes through RapFieldInfo. Each getter pairs a camelCase
 * element name with a RAP attribute name written as words, such as clpLicenseServerPort with "CLP
 * License server port". All fields are plain holders that compute nothing, and unlike the library
 * operation bodies no mandatory-field check is defined here. Jackson emits the properties
 * alphabetically.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "serverLicenseConfig", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "ServerLicenseConfig", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlLicenseConfig implements InputValidationV2 {

    private static final String CLP_LICENSE_SERVER = "clpLicenseServer";
    /**
     * The constant is named CLP_SERVER_PORT, but the element it names is clpLicenseServerPort, and
     * the element string is what appears on the wire.
     */
    private static final String CLP_SERVER_PORT = "clpLicenseServerPort";
    private static final String SOLUTION_ID = "solutionID";
    private static final String CLP_SWID = "clpSWID";
    private static final String CLP_UOM = "clpUOM";
    private static final String CLP_REFRESH = "clpRefresh";
    private static final String CLP_LICENSE_TEXT = "clpLicenseText";

    private static final String LICENSE_CONFORMANCE = "licenseConformance";
    private static final String LICENSE_CONFORMANCE_CHECKSUM = "licenseConformanceChecksum";

    private String clpLicenseServer;
    /**
     * Kept as a String and converted with RapConv.STRING, so this class applies no numeric range
     * check to it.
     */
    private String clpLicenseServerPort;
    private String solutionID;
    private String clpSWID;
    private String clpUOM;
    /**
     * A Boolean wrapper, so an omitted clpRefresh stays null; it is the only field converted with
     * YESNO.
     */
    private Boolean clpRefresh;
    /**
     * clpLicenseText and the two conformance fields are the multi-valued fields, each converted
     * with STRING_ARRAY.
     */
    private String[] clpLicenseText;

    private String[] licenseConformance;
    private String[] licenseConformanceChecksum;

    /**
     * The getter and setter names keep a lowercase clp prefix after get and set; the XmlElement
     * name fixes the element name regardless of that spelling.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = CLP_LICENSE_SERVER)
    @RapFieldInfo(attr = "CLP License server", conv = RapConv.STRING)
    public String getclpLicenseServer() {
        return clpLicenseServer;
    }

    public void setclpLicenseServer(String clpLicenseServer) {
        this.clpLicenseServer = clpLicenseServer;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = CLP_SERVER_PORT)
    @RapFieldInfo(attr = "CLP License server port", conv = RapConv.STRING)
    public String getclpLicenseServerPort() {
        return clpLicenseServerPort;
    }

    public void setclpLicenseServerPort(String clpLicenseServerPort) {
        this.clpLicenseServerPort = clpLicenseServerPort;
    }

    /**
     * solutionID keeps an upper-case ID in both the element name and the accessors, unlike the CLP
     * accessors.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = SOLUTION_ID)
    @RapFieldInfo(attr = "Solution ID", conv = RapConv.STRING)
    public String getSolutionID() {
        return solutionID;
    }

    public void setSolutionID(String solutionID) {
        this.solutionID = solutionID;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = CLP_SWID)
    @RapFieldInfo(attr = "CLP SWID", conv = RapConv.STRING)
    public String getclpSWID() {
        return clpSWID;
    }

    public void setclpSWID(String clpSWID) {
        this.clpSWID = clpSWID;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = CLP_UOM)
    @RapFieldInfo(attr = "CLP UOM", conv = RapConv.STRING)
    public String getclpUOM() {
        return clpUOM;
    }

    public void setclpUOM(String clpUOM) {
        this.clpUOM = clpUOM;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = CLP_REFRESH)
    @RapFieldInfo(attr = "CLP refresh", conv = RapConv.YESNO)
    public Boolean getclpRefresh() {
        return clpRefresh;
    }

    public void setclpRefresh(Boolean clpRefresh) {
        this.clpRefresh = clpRefresh;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = CLP_LICENSE_TEXT)
    @RapFieldInfo(attr = "CLP license text", conv = RapConv.STRING_ARRAY)
    public String[] getclpLicenseText() {
        return clpLicenseText;
    }

    public void setclpLicenseText(String[] clpLicenseText) {
        this.clpLicenseText = clpLicenseText;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = LICENSE_CONFORMANCE)
    @RapFieldInfo(attr = "license conformance", conv = RapConv.STRING_ARRAY)
    public String[] getLicenseConformance() {
        return licenseConformance;
    }

    public void setLicenseConformance(String[] licenseConformance) {
        this.licenseConformance = licenseConformance;
    }

    /**
     * Paired with licenseConformance: both are string arrays, each with its own RAP attribute,
     * "license conformance" and "license conformance checksum".
     */
    @AvailableFromVersion(3)
    @XmlElement(name = LICENSE_CONFORMANCE_CHECKSUM)
    @RapFieldInfo(attr = "license conformance checksum", conv = RapConv.STRING_ARRAY)
    public String[] getLicenseConformanceChecksum() {
        return licenseConformanceChecksum;
    }

    public void setLicenseConformanceChecksum(String[] licenseConformanceChecksum) {
        this.licenseConformanceChecksum = licenseConformanceChecksum;
    }
}
