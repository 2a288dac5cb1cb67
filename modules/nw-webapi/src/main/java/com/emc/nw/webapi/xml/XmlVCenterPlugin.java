/*
 * Holds the input for a vCenter plugin install request. The plugin type and NetWorker credentials
 * are required, and the HTTP, HTTPS and authentication-service settings are plain strings. Only
 * validatePost checks anything. It reports all missing required fields in one error. Only when
 * those pass does it look at the optional authentication fields, so a request with both kinds of
 * problem first gets only the required-field error. PUT and version conformance accept any
 * content.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.Versionable;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * XML object to support the vCenter plugin install operation.
 */
@XmlRootElement(name = "VCenterPlugin", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "vCenterPlugin", namespace = "urn:com.emc.nw.restapi")
public class XmlVCenterPlugin extends XmlLinkList implements InputValidationV2, Versionable {
    private static final Logger logger = LoggerFactory.getLogger(XmlVCenterPlugin.class);

    /**
     * Public so other code can use the same element names; they also appear in the error messages.
     */
    public static final String PLUGIN_TYPE = "pluginType";
    public static final String USERNAME = "nwUserId";
    public static final String PASSWORD = "nwPassword";
    public static final String HTTPS_PORT = "httpsPort";
    public static final String HTTP_PORT = "httpPort";
    public static final String AUTHC_IP = "authcIp";
    public static final String AUTHC_PORT = "authcPort";

    /**
     * Required on POST; null is the only rejected value because it is an enum.
     */
    private XmlEnumVCenterPluginType pluginType;
    private String nwUserId;
    private String nwPassword;
    /**
     * Ports are kept as strings and are not parsed or range-checked here.
     */
    private String httpsPort;
    private String httpPort;

    /**
     * Optional: null means not supplied, but an empty string is treated as an invalid value.
     */
    private String authcIp;
    private String authcPort;

    @XmlElement(name = "pluginType")
    public XmlEnumVCenterPluginType getPluginType() {
        return pluginType;
    }

    public void setPluginType(XmlEnumVCenterPluginType pluginType) {
        this.pluginType = pluginType;
    }

    @XmlElement(name = XmlVCenterPlugin.USERNAME)
    public String getNwUserId() {
        return nwUserId;
    }

    public void setNwUserId(String nwUserId) {
        this.nwUserId = nwUserId;
    }

    @XmlElement(name = XmlVCenterPlugin.PASSWORD)
    public String getNwPassword() {
        return nwPassword;
    }

    public void setNwPassword(String nwPassword) {
        this.nwPassword = nwPassword;
    }

    @XmlElement(name = XmlVCenterPlugin.HTTPS_PORT)
    public String getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(String httpsPort) {
        this.httpsPort = httpsPort;
    }

    @XmlElement(name = XmlVCenterPlugin.HTTP_PORT)
    public String getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(String httpPort) {
        this.httpPort = httpPort;
    }

    @XmlElement(name = XmlVCenterPlugin.AUTHC_IP)
    public String getAuthcIp() {
        return authcIp;
    }

    public void setAuthcIp(String authcIp) {
        this.authcIp = authcIp;
    }

    @XmlElement(name = XmlVCenterPlugin.AUTHC_PORT)
    public String getAuthcPort() {
        return authcPort;
    }

    public void setAuthcPort(String authcPort) {
        this.authcPort = authcPort;
    }

    @Override
    public void validatePost() throws WebApiException {
        validateInputs();
    }

    /**
     * Null or zero-length counts as blank; a whitespace-only value such as a single space is not
     * blank and passes.
     */
    private static boolean isBlank(String str) {
        return (str == null || str.isEmpty());
    }

    /**
     * Two error stages with different message keys. For example, an empty nwUserId together with
     * an empty authcIp reports only nwUserId, and the authcIp error appears only after the
     * credentials are supplied.
     */
    private void validateInputs() throws WebApiException {
        List<String> errFields = new ArrayList<>();
        if (this.pluginType == null) {
            errFields.add(XmlVCenterPlugin.PLUGIN_TYPE);
        }
        if (isBlank(this.nwUserId)) {
            errFields.add(XmlVCenterPlugin.USERNAME);
        }
        if (isBlank(this.nwPassword)) {
            errFields.add(XmlVCenterPlugin.PASSWORD);
        }
        // Report all missing required fields together
        if (!errFields.isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0446",
                    "Attribute(s) {0} are required for the vCenter plugin install operation.",
                    errFields);
        }

        // Optional fields: null is allowed, only an empty value is rejected
        errFields = new ArrayList<>();
        if (this.authcIp != null && this.authcIp.isEmpty()) {
            errFields.add(XmlVCenterPlugin.AUTHC_IP);
        }

        if (this.authcPort != null && this.authcPort.isEmpty()) {
            errFields.add(XmlVCenterPlugin.AUTHC_PORT);
        }

        if (!errFields.isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0382",
                    "The value of property type {0} is invalid.",
                    errFields);
        }
    }

    @Override
    public void validatePut() throws WebApiException {
    }

    @Override
    public void forceConformance(int version) throws WebApiException {
    }

    @Override
    public void verifyConformance(int version) throws BadRequestException {
    }
}
