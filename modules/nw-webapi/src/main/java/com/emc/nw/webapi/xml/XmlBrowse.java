/*
 * Holds the parameters of a browse against a remote host: the agent type and hostname, optional
 * NAS, NDMP and generic login credentials, a management host and port, and a debug level, with
 * links inherited from XmlLinkList. Every property is tagged as available from version 3, and
 * element names come from the string constants at the top of the class. validatePost enforces the
 * mandatory type and hostname, rejects the read-only fields isVirtual, isWindows and serverName,
 * and, only for a DataDomain agent, rejects empty credentials.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Arrays;
import java.util.List;

@XmlRootElement(name = "BROWSE", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "BROWSE", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlBrowse extends XmlLinkList implements InputValidationV2 {
    /**
     * Element names used both by the XmlElement annotations and as arguments of validation
     * messages, so renaming one changes the wire format and the error text together.
     */
    private static final String REMOTE_HOSTNAME = "hostname";
    private static final String DEBUG_LEVEL = "debug";

    private static final String NASDEVICEMANAGEMENTNAME = "nasDeviceManagementName";
    private static final String NASMANAGEMENTUSER = "nasManagementUser";
    private static final String NASMANAGEMENTPASSWORD = "nasManagementPassword";
    private static final String NASSAVESET = "nasSaveSet";
    private static final String NDMP_USERNAME = "ndmpUsername";
    private static final String NDMP_PASSWORD = "ndmpPassword";

    public static final String REMOTE_AGENT_TYPE = "type";
    public static final String VIRTUAL_SETUP = "virtual";
    public static final String IS_WINDOWS_OS_TYPE = "isWindows";
    public static final String SERVER = "server";
    public static final String USERNAME = "userName";
    public static final String PASSWORD = "password";
    public static final String FETCH_CERTIFICATES = "fetchCertificates";
    public static final String MANAGEMENT_HOST = "managementHost";
    public static final String MANAGEMENT_PORT = "managementPort";

    private String nasManagementUser;
    private String nasManagementPassword;
    private String nasSaveSet;
    private String ndmpUsername;
    private String ndmpPassword;
    /**
     * isVirtual, isWindows and serverName count as read-only in requests: validatePost rejects a
     * body in which any of them is non-null.
     */
    private Boolean isVirtual = null;
    private Boolean isWindows;
    private String serverName;
    private XmlEnumRemoteAgentBackupType agentType;
    private String agentHostname;
    private String userName;
    private String password;
    private Boolean fetchCertificates;
    private String managementHost;
    private String managementPort;
    /**
     * Boxed so an unset level stays null; setDebugLevel takes a primitive and always boxes it, so
     * once set the level can't be cleared through the setter.
     */
    private Integer debugLevel;

    @AvailableFromVersion(3)
    @XmlElement(name = NASMANAGEMENTUSER)
    public String getNasManagementUser() {
        return this.nasManagementUser;
    }

    public void setNasManagementUser(String nasManagementUser) {
        this.nasManagementUser = nasManagementUser;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = NASMANAGEMENTPASSWORD)
    public String getNasManagementPassword() {
        return this.nasManagementPassword;
    }

    public void setNasManagementPassword(String nasManagementPassword) {
        this.nasManagementPassword = nasManagementPassword;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = NASSAVESET)
    public String getNasSaveSet() {
        return this.nasSaveSet;
    }

    public void setNasSaveSet(String nasSaveSet) {
        this.nasSaveSet = nasSaveSet;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = NDMP_USERNAME)
    public String getNdmpUserName() {
        return this.ndmpUsername;
    }

    public void setNdmpUserName(String ndmpUsername) {
        this.ndmpUsername = ndmpUsername;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = NDMP_PASSWORD)
    public String getNdmpPassword() {
        return this.ndmpPassword;
    }

    public void setNdmpPassword(String ndmpPassword) {
        this.ndmpPassword = ndmpPassword;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = USERNAME)
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = PASSWORD)
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = IS_WINDOWS_OS_TYPE)
    public Boolean getIsWindows() {
        return isWindows;
    }

    public void setIsWindows(Boolean isWindows) {
        this.isWindows = isWindows;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = SERVER)
    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = REMOTE_AGENT_TYPE)
    public XmlEnumRemoteAgentBackupType getRemoteAgentType() {
        return agentType;
    }

    public void setRemoteAgentType(XmlEnumRemoteAgentBackupType agentType) {
        this.agentType = agentType;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = REMOTE_HOSTNAME)
    public String getRemoteHostname() {
        return agentHostname;
    }

    public void setRemoteHostname(String agentHostname) {
        this.agentHostname = agentHostname;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = DEBUG_LEVEL)
    public Integer getDebugLevel() {
        return this.debugLevel;
    }

    public void setDebugLevel(int debugLevel) {
        this.debugLevel = Integer.valueOf(debugLevel);
    }

    @AvailableFromVersion(3)
    @XmlElement(name = VIRTUAL_SETUP)
    public boolean getVirtualSetup() {
        return Boolean.TRUE.equals(isVirtual);
    }

    public void setVirtualSetup(boolean isVirtual) {
        this.isVirtual = isVirtual;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = FETCH_CERTIFICATES)
    public Boolean getFetchCertificates() {
        return fetchCertificates;
    }

    public void setFetchCertificates(Boolean fetchCertificates) {
        this.fetchCertificates = fetchCertificates;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = MANAGEMENT_HOST)
    public String getManagementHost() {
        return managementHost;
    }

    public void setManagementHost(String managementHost) {
        this.managementHost = managementHost;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = MANAGEMENT_PORT)
    public String getManagementPort() {
        return managementPort;
    }

    public void setManagementPort(String managementPort) {
        this.managementPort = managementPort;
    }

    @Override
    public void validatePost() throws BadRequestException {
        // Gathers the three read-only fields so one stream pass can test them; Arrays.asList keeps
        // null elements, so any non-null entry flags the request. The flag is only acted on after
        // the mandatory checks, so a body missing the type reports that first even when it also
        // sets serverName.
        List<Object> invalidPayloadAttributes = Arrays.asList(this.isVirtual, this.isWindows, this.serverName);
        boolean hasInvalidPayloadAttributes = invalidPayloadAttributes.stream()
                .anyMatch(attr -> attr != null);
        // Runs first so the DataDomain comparison below can dereference agentType; a type whose
        // attribute value is empty counts as missing.
        if (this.agentType == null || this.agentType.getAttrValue().isEmpty()) {
            throw BadRequestException
                    .create("i18n_webapi_0356", "The {0} is a mandatory attribute.", REMOTE_AGENT_TYPE);
        }
        // Emptiness is tested without trimming, so a hostname of a single space passes here.
        if (this.agentHostname == null || this.agentHostname.isEmpty()) {
            throw BadRequestException
                    .create("i18n_webapi_0356", "The {0} is a mandatory attribute.", REMOTE_HOSTNAME);
        }
        if (hasInvalidPayloadAttributes == true) {
            throw BadRequestException.create("i18n_webapi_0357", "The request includes read-only attributes.");
        }
        // Only DataDomain agents get credential checks, matched by attribute value rather than
        // enum identity. Credentials may be omitted, but an empty string such as userName="" fails
        // with i18n_webapi_0358, while other agent types accept empty credentials.
        if (this.agentType.getAttrValue().equals(XmlEnumRemoteAgentBackupType.DataDomain.getAttrValue())) {
            if (this.userName != null && this.userName.isEmpty()) {
                throw BadRequestException.create("i18n_webapi_0358", "Specify valid {0}.", USERNAME);
            }
            if (this.password != null && this.password.isEmpty()) {
                throw BadRequestException.create("i18n_webapi_0358", "Specify valid {0}.", PASSWORD);
            }
        }
    }

}
