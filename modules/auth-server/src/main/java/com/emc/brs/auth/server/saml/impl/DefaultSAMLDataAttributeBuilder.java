/*
 * Converts an authenticated user into a map from attribute names to value lists for SAML data. The
 * user can be an LDAP user, an LDAP inetOrgPerson, or an AuthUser with its granted authorities.
 * Each builder starts from a new HashMap and fills in the DN, groups and enabled flag. It then
 * calls addDetails, which adds tenant and domain entries only when the details object is a
 * DomainAuthenticationDetails. The inetOrgPerson overload first calls the LdapUserDetailsImpl
 * overload and then adds directory fields on top of that result. Single values pass through
 * buildOneAttribute, so a null source value becomes a null list under its key, not an empty one.
 */
package com.emc.brs.auth.server.saml.impl;

import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.persistence.model.JwtUser;
import com.emc.brs.auth.common.persistence.model.Tenant;
import com.emc.brs.auth.server.saml.SAMLDataAttributeBuilder;
import com.emc.brs.auth.server.saml.SAMLDataUtil;
import com.emc.brs.auth.server.security.DomainAuthenticationDetails;
import com.emc.brs.auth.server.util.RoleConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.ldap.userdetails.InetOrgPerson;
import org.springframework.security.ldap.userdetails.LdapUserDetailsImpl;

public class DefaultSAMLDataAttributeBuilder implements SAMLDataAttributeBuilder {

    /**
     * Optional converter; while it is unset, getLocalUserDn uses the user's domain name in place
     * of a converted DN.
     */
    private RoleConverter _roleConverter;

    public void setRoleConverter(RoleConverter roleConverter)
    {
        _roleConverter = roleConverter;
    }

    /**
     * Wraps one value in a one-element list, so "x" gives ["x"]; a null value gives null, so the
     * key is still put but maps to null.
     */
    private List<String> buildOneAttribute(String value)
    {
        List<String> attributeList = null;
        if (value != null) {
            attributeList = new ArrayList<>();
            attributeList.add(value);
        }
        return attributeList;
    }

    private void addTenantDetails(Map<String, List<String>> attributes, Object details) {
        // A null or non-Tenant details object adds nothing; a Tenant contributes only its alias.
        if ((details != null) && (details instanceof Tenant)) {
            Tenant tenant = (Tenant) details;
            attributes.put("Tenant alias", buildOneAttribute(tenant.getAlias()));
        }
    }

    private void addDetails(Map<String, List<String>> attributes, Object details) {
        // Any other details type, including null, leaves the map unchanged.
        if ((details != null) && (details instanceof DomainAuthenticationDetails)) {
            DomainAuthenticationDetails authDetails = (DomainAuthenticationDetails) details;
            attributes.put("Tenant", buildOneAttribute(authDetails.getTenant()));
            attributes.put("Domain", buildOneAttribute(authDetails.getDomain()));
            // The tenant object sits inside the domain details, and its alias is added only if it
            // is a Tenant.
            addTenantDetails(attributes, authDetails.getTenantDetails());
        }
    }

    /**
     * Gives the DN for an AuthUser that has no usable JWT DN.
     */
    private String getLocalUserDn(AuthUser user) {

        if (_roleConverter != null) {
            return _roleConverter.convertUserNameToDNUserName(user.getName());
        } else {
            return user.getDomainName();
        }
    }

    @Override
    public Map<String, List<String>> buildAttributes(InetOrgPerson inetOrgPerson, Object details) {

        // This assignment holds because Spring Security's InetOrgPerson extends Person, which extends
        // LdapUserDetailsImpl.
        LdapUserDetailsImpl ldapUser = inetOrgPerson;

        // The base attributes (DN, groups, enabled flag, domain details) come first, and the
        // directory fields below are added to that same map.
        Map<String, List<String>> attributes = buildAttributes(ldapUser, details);

        // cn, sn, mail, description, o, ou, displayName
        List<String> cnList = new ArrayList<>();
        // CN is multi-valued: every array entry is copied, and a null array leaves "CN" as an
        // empty list rather than null.
        if (inetOrgPerson.getCn() != null) {
            cnList.addAll(Arrays.asList(inetOrgPerson.getCn()));
        }
        attributes.put("CN", cnList);
        attributes.put("SN", buildOneAttribute(inetOrgPerson.getSn()));
        attributes.put("Mail", buildOneAttribute(inetOrgPerson.getMail()));
        attributes.put("Description", buildOneAttribute(inetOrgPerson.getDescription()));
        attributes.put("O", buildOneAttribute(inetOrgPerson.getO()));
        attributes.put("OU", buildOneAttribute(inetOrgPerson.getOu()));
        attributes.put("Display name", buildOneAttribute(inetOrgPerson.getDisplayName()));

        return attributes;
    }

    @Override
    public Map<String, List<String>> buildAttributes(LdapUserDetailsImpl ldapUser, Object details) {

        Map<String, List<String>> attributes = new HashMap<>();
        attributes.put("Full DN name", buildOneAttribute(ldapUser.getDn()));

        Collection<GrantedAuthority> groups = ldapUser.getAuthorities();
        List<String> groupList = new ArrayList<>();
        // A null authority collection gives an empty "Groups" list; each authority string becomes
        // one group entry.
        if (groups != null) {
            for (GrantedAuthority group : groups) {
                groupList.add(group.getAuthority());
            }
        }
        attributes.put("Groups", groupList);

        attributes.put("Enabled",
                buildOneAttribute(SAMLDataUtil.boolToStringInt(ldapUser.isEnabled())));

        addDetails(attributes, details);

        return attributes;
    }

    @Override
    public Map<String, List<String>> buildAttributes(AuthUser user, Collection<GrantedAuthority> groups, Object details) {

        Map<String, List<String>> attributes = new HashMap<>();

        // The JWT user's own DN is used only when it is non-blank, so "  " trims to length 0 and
        // falls through to the local DN.
        if (user instanceof JwtUser && user.getFullDnName() != null
            && user.getFullDnName().trim().length() != 0) {
            attributes.put("Full DN name", buildOneAttribute(user.getFullDnName()));
        } else {
            attributes.put("Full DN name", buildOneAttribute(getLocalUserDn(user)));
        }

        List<String> groupList = new ArrayList<>();
        if (groups != null) {
            for (GrantedAuthority group : groups) {
                groupList.add(group.getAuthority());
            }
        }
        attributes.put("Groups", groupList);

        attributes.put("Enabled", buildOneAttribute(SAMLDataUtil.boolToStringInt(user.getEnabled())));

        // CN is derived from first and last name; this path sets no O, OU or Display name entries,
        // unlike the inetOrgPerson path.
        attributes.put("CN", buildOneAttribute(SAMLDataUtil.buildCN(user.getFirstName(), user.getLastName())));
        attributes.put("SN", buildOneAttribute(user.getLastName()));
        attributes.put("Mail", buildOneAttribute(user.getEmail()));
        attributes.put("Description", buildOneAttribute(user.getDetails()));

        addDetails(attributes, details);

        return attributes;
    }
}
