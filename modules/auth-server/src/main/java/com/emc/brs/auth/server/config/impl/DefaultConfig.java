/*
 * Supplies the auth server's settings to other components from three sources. Runtime options such
 * as the SAML token issuer and the timeouts come from the injected option service. File locations
 * and LDAP verification flags come from system properties. Values fixed at construction, such as
 * the local host's fully qualified name and the DNs derived from it, are also held here. Fixed
 * values are computed once in the constructor, so later calls return the same objects, while
 * option and property getters read their source on every call.
 */
package com.emc.brs.auth.server.config.impl;

import com.emc.brs.auth.common.admin.security.policy.PasswordPolicyConfig;
import com.emc.brs.auth.common.admin.security.policy.UserNamePolicy;
import com.emc.brs.auth.common.admin.security.policy.UserPasswordPolicy;
import com.emc.brs.auth.common.admin.security.policy.UserPolicy;
import com.emc.brs.auth.common.admin.security.policy.impl.DefaultUserNamePolicy;
import com.emc.brs.auth.common.admin.security.policy.impl.DefaultUserPasswordPolicy;
import com.emc.brs.auth.common.admin.security.policy.impl.DefaultUserPolicy;
import com.emc.brs.auth.common.util.InetAddressUtil;
import com.emc.brs.auth.server.config.Config;
import com.emc.brs.auth.server.core.ConfigOption;
import com.emc.brs.auth.server.core.EnvOption;
import com.emc.brs.auth.server.core.OptionAccessService;
import com.emc.brs.auth.server.core.SystemPropertyService;
import com.emc.brs.auth.server.security.policy.impl.DefaultServerPasswordPolicyConfig;
import com.emc.brs.auth.server.util.DNConverter;
import com.emc.brs.auth.server.util.RoleConverter;
import com.emc.brs.auth.server.util.impl.DefaultDNConverter;
import com.emc.brs.auth.server.util.impl.DefaultRoleConverter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ldap.core.DistinguishedName;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Repository;

@Repository
public class DefaultConfig implements Config {
    private final OptionAccessService _optionAccessService;

    private final PasswordEncoder _passwordEncoder;

    private final SystemPropertyService _systemPropertyService;

    private final String _localHostName;

    private final String _serverDN;

    private final String _serverDatabaseEngineVersion;

    private final DNConverter _dNConverter;

    private final RoleConverter _roleConverter;

    private final PasswordPolicyConfig _passwordPolicyConfig;

    private final String _algorithm;

    private final String _default_SAMLTokenIssuer;

    /**
     * The three service arguments are required and rejected with IllegalArgumentException when
     * null; the host name lookup and all DN building happen here, once per instance.
     */
    @Autowired
    public DefaultConfig(OptionAccessService optionAccessService, PasswordEncoder passwordEncoder,
                         SystemPropertyService systemPropertyService, String algorithm) {
        if (optionAccessService == null) throw new IllegalArgumentException("optionAccessService cannot be null");
        if (passwordEncoder == null) throw new IllegalArgumentException("passwordEncoder cannot be null");
        if (systemPropertyService == null) throw new IllegalArgumentException("systemPropertyService cannot be null");

        _optionAccessService = optionAccessService;
        _algorithm = algorithm;
        _passwordEncoder = passwordEncoder;
        _systemPropertyService = systemPropertyService;
        _serverDatabaseEngineVersion = "3.1.0.0";

        _localHostName = InetAddressUtil.getLocalHostFQDN();

        _dNConverter = new DefaultDNConverter();

        // Each DN comes from its own convertHostnameToDN call because add changes the
        // DistinguishedName it is called on. The groups base is the host DN extended with
        // cn=Groups, and the users base is the host DN extended with cn=Users.
        DistinguishedName dnGroup = _dNConverter.convertHostnameToDN(_localHostName);
        dnGroup.add("cn", "Groups");
        DistinguishedName dnUser = _dNConverter.convertHostnameToDN(_localHostName);
        dnUser.add("cn", "Users");
        // The role converter receives the groups base and the users base, each paired with cn as
        // its attribute name.
        _roleConverter = new DefaultRoleConverter(dnGroup, "cn", dnUser, "cn");

        DistinguishedName serverDN = _dNConverter.convertHostnameToDN(_localHostName);
        // The server DN is the plain host DN, without the cn suffixes added above.
        _serverDN = serverDN.toString();

        // Used only as the default that getSAMLTokenIssuer passes to getStringOption.
        _default_SAMLTokenIssuer = _localHostName;

        // Wraps the option service; this one instance is shared by every password policy that
        // getUserPasswordPolicy creates.
        _passwordPolicyConfig = new DefaultServerPasswordPolicyConfig(_optionAccessService);
    }

    @Override
    public String getLocalHostName() {
        return _localHostName;
    }

    @Override
    public String getServerDN() {
        return _serverDN;
    }

    @Override
    public String getAlgorithm() {
        return _algorithm;
    }

    @Override
    public String getServerDatabaseEngineVersion() {
        return _serverDatabaseEngineVersion;
    }

    @Override
    public String getSAMLTokenIssuer() {
        // Read on every call, with the local host name passed as the default.
        return _optionAccessService.getStringOption(ConfigOption.TokenIssuer, _default_SAMLTokenIssuer);
    }

    @Override
    public int getSAMLTokenSessionTimeoutInMinutes() {
        // No default is passed here, unlike getSAMLTokenIssuer, so the value comes entirely from
        // the option service.
        return _optionAccessService.getIntOption(ConfigOption.TokenTimeoutInMinutes);
    }

    @Override
    public int getSAMLTokenStartTimeDeltaInMinutes() {
        return _optionAccessService.getIntOption(ConfigOption.TokenStartTimeDeltaInMinutes);
    }

    @Override
    public PasswordPolicyConfig getPasswordPolicyConfig() {
        return _passwordPolicyConfig;
    }

    @Override
    public DNConverter getDNConverter() {
        return _dNConverter;
    }

    @Override
    public RoleConverter getRoleConverter() {
        return _roleConverter;
    }

    @Override
    public PasswordEncoder getPasswordEncoder() {
        return _passwordEncoder;
    }

    @Override
    public UserNamePolicy getUserNamePolicy() {
        // A new policy object is created on every call rather than cached.
        return new DefaultUserNamePolicy();
    }

    @Override
    public UserPasswordPolicy getUserPasswordPolicy() {
        return new DefaultUserPasswordPolicy(_passwordPolicyConfig);
    }

    @Override
    public UserPolicy getUserPolicy() {
        // Combines fresh name and password policies, so each call returns independent objects that
        // still share _passwordPolicyConfig.
        return new DefaultUserPolicy(getUserNamePolicy(), getUserPasswordPolicy());
    }

    @Override
    public String getServerPropertyFile() {
        // Looked up in system properties on every call; the result for an unset key depends on
        // getSystemProperty.
        return _systemPropertyService.getSystemProperty("authc.server.property.file");
    }

    @Override
    public String getServerLocalConfigFile() {
        return _systemPropertyService.getSystemProperty("authc.server.local.config.file");
    }

    @Override
    public boolean getServiceLdapConfigurationVerifyCreate() {
        // The property name and the boolean default both come from the EnvOption entry, so the key
        // and its fallback stay defined in one place.
        return _systemPropertyService.getBooleanSystemProperty(
                EnvOption.ServiceLdapConfigurationVerifyCreate.getOptionName(),
                EnvOption.ServiceLdapConfigurationVerifyCreate.getDefaultValue().getBool());
    }

    @Override
    public boolean getServiceLdapConfigurationVerifyModify() {
        return _systemPropertyService.getBooleanSystemProperty(
                EnvOption.ServiceLdapConfigurationVerifyModify.getOptionName(),
                EnvOption.ServiceLdapConfigurationVerifyModify.getDefaultValue().getBool());
    }

    @Override
    public PasswordEncoder getPasswordEncoder(String algorithm) {
        PasswordEncoder encoder = null;
        // Switching on a null algorithm throws NullPointerException, and a name other than the two
        // cases leaves encoder null, so null is returned. For example, "bcrypt" gives a new
        // BCryptPasswordEncoder with default settings on each call, while "PBKDF2WithHmacSHA512"
        // gives the injected encoder from getPasswordEncoder().
        switch (algorithm) {
            case "bcrypt":
                encoder = new BCryptPasswordEncoder();
                break;
            case "PBKDF2WithHmacSHA512":
                encoder = getPasswordEncoder();
                break;
            default:
        }

        return encoder;
    }
}
