package com.emc.nw.webapi.auth;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * What the SAML token of an authenticated user says about the user: names, DN, domain, mail,
 * whether the account is enabled, the groups, the tenant and until when the token is valid,
 * together with the token itself.
 */
public class SamlTokenInfo {
    private String userName;
    private String desc;
    private String dn;
    private String domain;
    private String email;
    private boolean enabled;
    private List<String> groups = new ArrayList<>();
    private String tenant;
    private Date expirationTime;
    private String samlToken;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<String> getGroups() {
        return groups;
    }

    public void addGroup(String group) {
        groups.add(group);
    }

    public void setTenant(String tenant) {
        this.tenant = tenant;
    }

    public Date getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(Date expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getSamlToken() {
        return samlToken;
    }

    public void setSamlToken(String samlToken) {
        this.samlToken = samlToken;
    }

    /**
     * The external roles of the user, matched against those of user groups and tenants: the DNs
     * of its groups and its own DN.
     */
    public Set<String> getRoles() {
        Set<String> roles = new TreeSet<>(groups);
        if (dn != null) {
            roles.add(dn);
        }
        return roles;
    }
}
