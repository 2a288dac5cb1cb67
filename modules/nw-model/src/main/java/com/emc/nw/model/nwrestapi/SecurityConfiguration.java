/*
 * Carries a server's security settings between Java and XML. These cover whether new sessions and
 * new recover sessions are accepted, the authentication service ports and method, a user's
 * identity and group memberships, a set of protocol and key strings, and whether encryption at
 * rest is on. All values sit in protected fields bound by JAXB. Each accessor passes its value
 * through unchanged, except the two list getters, which create an empty list on first read.
 * Nothing here relates one field to another or checks ranges, so any port number and any string is
 * stored as given.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The XML type is named serverConfiguration, and propOrder sets the element order, which matches
 * the order in which the fields below are declared. A new field has to be added to this list as
 * well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serverConfiguration", propOrder = { "acceptNewRecoverSessions", "acceptNewSessions",
        "authenticationProxyPort", "authenticationServiceDatabase", "authenticationServicePort",
        "authenticationConfigDate", "authenticationMethod", "userId", "memberOf", "privileges", "userName", "engineId",
        "authenticationProtocol", "authenticationKey", "privacyProtocol", "privacyKey", "encryptionAtRestEnabled" })
public class SecurityConfiguration {

    // Boolean wrappers let each flag be absent, so null is a third state beside true and false and
    // must be checked before unboxing.
    protected Boolean acceptNewRecoverSessions;
    protected Boolean acceptNewSessions;
    // Ports are Integer objects with no range check, so null, zero or values above 65535 are all
    // kept as given.
    protected Integer authenticationProxyPort;
    protected String authenticationServiceDatabase;
    protected Integer authenticationServicePort;
    // The configuration date is held as text and is never parsed here.
    protected String authenticationConfigDate;
    protected String authenticationMethod;
    protected String userId;
    protected List<String> memberOf;
    protected List<String> privileges;
    protected String userName;
    protected String engineId;
    protected String authenticationProtocol;
    protected String authenticationKey;
    protected String privacyProtocol;
    protected String privacyKey;
    protected Boolean encryptionAtRestEnabled;

    public Boolean getAcceptNewRecoverSessions() {
        return acceptNewRecoverSessions;
    }

    public void setAcceptNewRecoverSessions(Boolean acceptNewRecoverSessions) {
        this.acceptNewRecoverSessions = acceptNewRecoverSessions;
    }

    public Boolean getAcceptNewSessions() {
        return acceptNewSessions;
    }

    public void setAcceptNewSessions(Boolean acceptNewSessions) {
        this.acceptNewSessions = acceptNewSessions;
    }

    public Integer getAuthenticationProxyPort() {
        return authenticationProxyPort;
    }

    public void setAuthenticationProxyPort(Integer authenticationProxyPort) {
        this.authenticationProxyPort = authenticationProxyPort;
    }

    public String getAuthenticationServiceDatabase() {
        return authenticationServiceDatabase;
    }

    public void setAuthenticationServiceDatabase(String authenticationServiceDatabase) {
        this.authenticationServiceDatabase = authenticationServiceDatabase;
    }

    public Integer getAuthenticationServicePort() {
        return authenticationServicePort;
    }

    public void setAuthenticationServicePort(Integer authenticationServicePort) {
        this.authenticationServicePort = authenticationServicePort;
    }

    public String getAuthenticationConfigDate() {
        return authenticationConfigDate;
    }

    public void setAuthenticationConfigDate(String authenticationConfigDate) {
        this.authenticationConfigDate = authenticationConfigDate;
    }

    public String getAuthenticationMethod() {
        return authenticationMethod;
    }

    public void setAuthenticationMethod(String authenticationMethod) {
        this.authenticationMethod = authenticationMethod;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getMemberOf() {
        // Replaces a missing list with a new empty ArrayList and stores it, so this getter never
        // returns null and entries added to the result stay in the object. After
        // setMemberOf(null), the next call starts a fresh empty list.
        if (memberOf == null) {
            memberOf = new ArrayList<>();
        }
        return this.memberOf;
    }

    // Stores the given reference without copying it, so the caller's list and this object share
    // any later changes.
    public void setMemberOf(List<String> memberOf) {
        this.memberOf = memberOf;
    }

    public List<String> getPrivileges() {
        if (privileges == null) {
            privileges = new ArrayList<>();
        }
        return this.privileges;
    }

    public void setPrivileges(List<String> privileges) {
        this.privileges = privileges;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEngineId() {
        return engineId;
    }

    public void setEngineId(String engineId) {
        this.engineId = engineId;
    }

    public String getAuthenticationProtocol() {
        return authenticationProtocol;
    }

    public void setAuthenticationProtocol(String authenticationProtocol) {
        this.authenticationProtocol = authenticationProtocol;
    }

    public String getAuthenticationKey() {
        return authenticationKey;
    }

    public void setAuthenticationKey(String authenticationKey) {
        this.authenticationKey = authenticationKey;
    }

    public String getPrivacyKey() {
        return privacyKey;
    }

    public void setPrivacyKey(String privacyKey) {
        this.privacyKey = privacyKey;
    }

    public Boolean getEncryptionAtRestEnabled() {
        return encryptionAtRestEnabled;
    }

    public void setEncryptionAtRestEnabled(Boolean encryptionAtRestEnabled) {
        this.encryptionAtRestEnabled = encryptionAtRestEnabled;
    }

    public String getPrivacyProtocol() {
        return privacyProtocol;
    }

    public void setPrivacyProtocol(String privacyProtocol) {
        this.privacyProtocol = privacyProtocol;
    }

}
