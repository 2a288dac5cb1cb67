/*
 * Holds a server's security and authentication settings as a bean that is bound to XML or JSON and
 * also mapped onto attributes read through RapFieldInfo. Each getter carries three facts: the
 * element name from the constants, the attribute label with its RapConv converter, and
 * AvailableFromVersion(3). Setters only store their argument, and no field has a default, so any
 * value not supplied stays null. JsonPropertyOrder(alphabetic = true) orders the JSON properties
 * by name, not in the order they are declared here.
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

import java.util.Date;

@XmlRootElement(name = "serverSecurityConfig", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "ServerSecurityConfig", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlSecurityConfig implements InputValidationV2 {

    /**
     * These constants are the serialized element names; the RapFieldInfo attr labels are separate
     * strings, and the two need not match.
     */
    private static final String AUTHENTICATION_CONFIG_DATE = "authenticationConfigDate";
    private static final String AUTHENTICATION_SERVICE_PORT = "authenticationServicePort";
    private static final String AUTHENTICATION_SERVICE_DATABASE = "authenticationServiceDatabase";
    private static final String AUTHENTICATION_PROXY_PORT = "authenticationProxyPort";
    private static final String AUTHENTICATION_METHOD = "authenticationMethod";
    private static final String ACCEPT_NEW_SESSIONS = "acceptNewSessions";
    private static final String ACCEPT_NEW_RECOVER_SESSIONS = "acceptNewRecoverSessions";
    private static final String USER_ID = "userId";
    private static final String MEMBER_OF = "memberOf";
    private static final String PRIVILEGES = "privileges";
    private static final String USER_NAME = "userName";
    private static final String ENGINE_ID = "engineId";
    private static final String AUTHENTICATION_PROTOCOL = "authenticationProtocol";
    private static final String AUTHENTICATION_KEY = "authenticationKey";
    private static final String PRIVACY_PROTOCOL = "privacyProtocol";
    private static final String PRIVACY_KEY = "privacyKey";
    private static final String ENCRYPTION_AT_REST = "encryptionAtRestEnabled";

    /**
     * Every field is a wrapper, array or enum reference, so a missing value is null rather than a
     * zero or false default.
     */
    private Date authenticationConfigDate;
    private Integer authenticationServicePort;
    private String authenticationServiceDatabase;
    private Integer authenticationProxyPort;
    private String authenticationMethod;
    private Boolean acceptNewSessions;
    private Boolean acceptNewRecoverSessions;
    private String userId;
    private String[] memberOf;
    private XmlEnumPrivilege[] privileges;
    private String userName;
    private String engineId;
    private XmlEnumAuthenticationProtocol authenticationProtocol;
    private String authenticationKey;
    private XmlEnumPrivacyProtocol privacyProtocol;
    private String privacyKey;
    private Boolean encryptionAtRestEnabled;

    /**
     * The date is the only property converted with RapConv.DATE_NSR; the other scalar properties
     * use INTEGER, STRING or one of the boolean converters.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = AUTHENTICATION_CONFIG_DATE)
    @RapFieldInfo(attr = "Authentication config date", conv = RapConv.DATE_NSR)
    public Date getAuthenticationConfigDate() {
        return authenticationConfigDate;
    }

    public void setAuthenticationConfigDate(Date authenticationConfigDate) {
        this.authenticationConfigDate = authenticationConfigDate;
    }

    /**
     * The port is an Integer, so an absent value stays null and is not confused with port 0.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = AUTHENTICATION_SERVICE_PORT)
    @RapFieldInfo(attr = "Authentication Service port", conv = RapConv.INTEGER)
    public Integer getAuthenticationServicePort() {
        return authenticationServicePort;
    }

    /**
     * The parameter name differs from the field name, but this is still the setter that pairs with
     * getAuthenticationServicePort.
     */
    public void setAuthenticationServicePort(Integer port) {
        this.authenticationServicePort = port;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = AUTHENTICATION_SERVICE_DATABASE)
    @RapFieldInfo(attr = "Authentication Service database", conv = RapConv.STRING)
    public String getAuthenticationServiceDatabase() {
        return authenticationServiceDatabase;
    }

    public void setAuthenticationServiceDatabase(String authenticationServiceDatabase) {
        this.authenticationServiceDatabase = authenticationServiceDatabase;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = AUTHENTICATION_PROXY_PORT)
    @RapFieldInfo(attr = "Authentication Proxy port", conv = RapConv.INTEGER)
    public Integer getAuthenticationProxyPort() {
        return authenticationProxyPort;
    }

    public void setAuthenticationProxyPort(Integer authenticationProxyPort) {
        this.authenticationProxyPort = authenticationProxyPort;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = AUTHENTICATION_METHOD)
    @RapFieldInfo(attr = "authentication method", conv = RapConv.STRING)
    public String getAuthenticationMethod() {
        return authenticationMethod;
    }

    public void setAuthenticationMethod(String authenticationMethod) {
        this.authenticationMethod = authenticationMethod;
    }

    /**
     * Both session flags use the YESNO converter, while encryptionAtRestEnabled further down uses
     * ENABLED, so the two kinds of boolean are not interchangeable.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = ACCEPT_NEW_SESSIONS)
    @RapFieldInfo(attr = "accept new sessions", conv = RapConv.YESNO)
    public Boolean getAcceptNewSessions() {
        return acceptNewSessions;
    }

    public void setAcceptNewSessions(Boolean acceptNewSessions) {
        this.acceptNewSessions = acceptNewSessions;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = ACCEPT_NEW_RECOVER_SESSIONS)
    @RapFieldInfo(attr = "accept new recover sessions", conv = RapConv.YESNO)
    public Boolean getAcceptNewRecoverSessions() {
        return acceptNewRecoverSessions;
    }

    public void setAcceptNewRecoverSessions(Boolean acceptNewRecoverSessions) {
        this.acceptNewRecoverSessions = acceptNewRecoverSessions;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = USER_ID)
    @RapFieldInfo(attr = "user id", conv = RapConv.STRING)
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The array is stored and returned by reference, so a caller that edits the array it passed in
     * or got back changes this object's state as well.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = MEMBER_OF)
    @RapFieldInfo(attr = "Member of", conv = RapConv.STRING_ARRAY)
    public String[] getMemberOf() {
        return memberOf;
    }

    public void setMemberOf(String[] memberOf) {
        this.memberOf = memberOf;
    }

    /**
     * The privileges are typed XmlEnumPrivilege values, converted as a whole array by
     * ENUM_PRIVILEGE_ARRAY rather than element by element through a scalar converter.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = PRIVILEGES)
    @RapFieldInfo(attr = "privileges", conv = RapConv.ENUM_PRIVILEGE_ARRAY)
    public XmlEnumPrivilege[] getPrivileges() {
        return privileges;
    }

    public void setPrivileges(XmlEnumPrivilege[] privileges) {
        this.privileges = privileges;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = USER_NAME)
    @RapFieldInfo(attr = "User Name", conv = RapConv.STRING)
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The attr label "engineID" differs in case from the element name "engineId"; the label is
     * matched on the RAP side and the element name on the wire, so each must be kept as it is.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = ENGINE_ID)
    @RapFieldInfo(attr = "engineID", conv = RapConv.STRING)
    public String getEngineId() {
        return engineId;
    }

    public void setEngineId(String engineId) {
        this.engineId = engineId;
    }

    /**
     * Both protocol properties are enum types with their own converters,
     * ENUM_AUTHENTICATION_PROTOCOL here and ENUM_PRIVACY_PROTOCOL for the privacy protocol.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = AUTHENTICATION_PROTOCOL)
    @RapFieldInfo(attr = "Authentication Protocol", conv = RapConv.ENUM_AUTHENTICATION_PROTOCOL)
    public XmlEnumAuthenticationProtocol getAuthenticationProtocol() {
        return authenticationProtocol;
    }

    public void setAuthenticationProtocol(XmlEnumAuthenticationProtocol authenticationProtocol) {
        this.authenticationProtocol = authenticationProtocol;
    }

    /**
     * authenticationKey and privacyKey are the only strings mapped with RapConv.PASSWORD instead
     * of STRING.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = AUTHENTICATION_KEY)
    @RapFieldInfo(attr = "Authentication Key", conv = RapConv.PASSWORD)
    public String getAuthenticationKey() {
        return authenticationKey;
    }

    public void setAuthenticationKey(String authenticationKey) {
        this.authenticationKey = authenticationKey;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = PRIVACY_PROTOCOL)
    @RapFieldInfo(attr = "Privacy Protocol", conv = RapConv.ENUM_PRIVACY_PROTOCOL)
    public XmlEnumPrivacyProtocol getPrivacyProtocol() {
        return privacyProtocol;
    }

    public void setPrivacyProtocol(XmlEnumPrivacyProtocol privacyProtocol) {
        this.privacyProtocol = privacyProtocol;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = PRIVACY_KEY)
    @RapFieldInfo(attr = "Privacy Key", conv = RapConv.PASSWORD)
    public String getPrivacyKey() {
        return privacyKey;
    }

    public void setPrivacyKey(String privacyKey) {
        this.privacyKey = privacyKey;
    }

    /**
     * The element is named "encryptionAtRestEnabled" through the ENCRYPTION_AT_REST constant, so
     * the constant name and the wire name differ.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = ENCRYPTION_AT_REST)
    @RapFieldInfo(attr = "Encryption at rest", conv = RapConv.ENABLED)
    public Boolean getEncryptionAtRestEnabled() {
        return encryptionAtRestEnabled;
    }

    public void setEncryptionAtRestEnabled(Boolean encryptionAtRestEnabled) {
        this.encryptionAtRestEnabled = encryptionAtRestEnabled;
    }
}
