/*
 * Checks a user name and password for users whose tenant and domain count as local, against
 * accounts read through UserDao. authenticate looks up the user, refuses disabled accounts,
 * applies a lockout rule based on failed attempt counts and the time of the last failure, then
 * compares the password using an encoder chosen by the stored algorithm. On success it resets the
 * failure count, may enforce must-change and expired-password flags, and returns a token holding
 * the user's authorities and domain details. The lockout limit and reset window come from server
 * properties on every call, capped by two constants; the user named administrator (any case) is
 * never locked out.
 */
package com.emc.brs.auth.server.security;

import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.util.PropertiesUtil;
import com.emc.brs.auth.common.util.UserUtil;
import com.emc.brs.auth.server.config.Config;
import com.emc.brs.auth.server.dataaccess.UserAccountManagementDao;
import com.emc.brs.auth.server.dataaccess.UserDao;
import com.emc.brs.auth.server.exception.AvailableLoginAttemptsException;
import com.emc.brs.auth.server.exception.MaxLoginAttemptsReachedException;
import com.emc.brs.auth.server.exception.UserMustChangePasswordException;
import com.emc.brs.auth.server.exception.UserPasswordExpiredException;
import com.emc.brs.auth.server.security.impl.DefaultDomainAuthenticationDetails;
import com.emc.brs.auth.server.security.impl.DefaultDomainAuthenticationRequestDetails;

import jakarta.annotation.Resource;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.time.DateUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.core.env.Environment;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Component;

/**
 * Implementation of AuthenticationProvider for local users.
 */
@Component
public class LocalUserAuthenticationProvider implements AuthenticationProvider {
    @Resource private Environment _env;
    private static Logger _logger = LoggerFactory.getAppLogger(LocalUserAuthenticationProvider.class);
    /**
     * Upper bound on the configured max.failure.login.attempts; a configured 15 is treated as 10.
     */
    private final static int MAX_LOGIN_ATTEMPTS = 10;
    /**
     * Upper bound, in hours, on the configured locked.user.reset.time.in.hours.
     */
    private final static int MAX_UNLOCK_RESET_TIME = 72;
    private final UserDao _userDao;
    private final UserAccountManagementDao _userAccountManagementDao;
    private final Config _config;
    /**
     * Tenant and domain names that count as local; the setters below replace these defaults.
     */
    private List<String> _localTenants = Constants.LOCAL_TENANT_NAMES;
    private List<String> _localDomains = Constants.LOCAL_DOMAIN_NAMES;
    private static Logger _auditLogger = LoggerFactory.getAuditLogger();

    /**
     * Sets local tenants
     * @param localTenants tenants
     */
    public void setLocalTenants(List<String> localTenants) {
        // Replaces the list isLocal uses, which changes which requests this provider handles.
        _localTenants = localTenants;
    }

    /**
     * Sets local domains
     * @param localDomains domains
     */
    public void setLocalDomains(List<String> localDomains) {
        _localDomains = localDomains;
    }

    /**
     * Constructor.
     * @param config mandatory config
     * @param userDao mandatory user dao
     * @param userAccountManagementDao mandatory user account management dao
     */
    @Autowired
    public LocalUserAuthenticationProvider(@Lazy Config config, UserDao userDao, UserAccountManagementDao userAccountManagementDao) {
        if (config == null) {
            throw new IllegalArgumentException("config cannot be null");
        }
        if (userDao == null) {
            throw new IllegalArgumentException("userDao cannot be null");
        }
        if (userAccountManagementDao == null) {
            throw new IllegalArgumentException("userAccountManagementDao cannot be null");
        }
        _config = config;
        _userDao = userDao;
        _userAccountManagementDao = userAccountManagementDao;
    }

    @Override
    public Authentication authenticate(Authentication authentication) throws AuthenticationException {
        _logger.debug("Performing local authentication");
        // supports limits this provider to DomainUsernamePasswordAuthenticationRequestToken, so
        // the cast holds when called through Spring Security; the principal must also be an
        // AuthUser.
        DomainUsernamePasswordAuthenticationRequestToken requestToken = (DomainUsernamePasswordAuthenticationRequestToken)authentication;
        AuthUser principal = (AuthUser)requestToken.getPrincipal();
        if( principal != null ) {
            DomainAuthenticationRequestDetails requestDetails = (DomainAuthenticationRequestDetails)requestToken.getDetails();
            // Without request details, tenant and domain are both empty strings and isLocal
            // decides whether such a request counts as local.
            if( requestDetails == null ) {
                requestDetails = new DefaultDomainAuthenticationRequestDetails("", "");
            }

            _logger.debug("Checking if user is local, tenant = '{}', domain = '{}'", requestDetails.getTenant(), requestDetails.getDomain());
            if( isLocal(requestDetails.getTenant(), requestDetails.getDomain()) ) {
                AuthUser user = null;
                try {
                    _logger.debug("Performing local user search by name '{}'", principal.getName());
                    user = _userDao.getUserByName(principal.getName());
                }
                catch(Exception exception) {
                    _logger.debug("Unable to find local user, class='{}', reason={}", exception.getClass().getName(), exception.getMessage());
                    _auditLogger.info("Unable to find local user, class='{}', reason={}", exception.getClass().getName(), exception.getMessage());
                    _auditLogger.info("Incorrect username/password");
                    throw new BadCredentialsException("Incorrect username/password");
                }

                if( user != null ) {
                    _logger.debug("User '{}' found", user.getName());
                    if( user.getEnabled() ) {
                        // Lockout needs both an attempt count at the limit and a last failure
                        // inside the reset window; for example with a limit of 5 and a 24-hour
                        // window, a fifth failure at 10:00 blocks logins until 10:00 the next day.
                        if (this.hasUserCrossedMaxLoginAttempts(user.getId()) && this.hasUserTriedToLoginBeforeResetTime(user.getId()) && !(user.getName().equalsIgnoreCase("administrator"))) {
                            _logger.warn("User {} has crossed maximum login attempts", user.getName());
                            _auditLogger.info("User {} has crossed maximum login attempts", user.getName());
                            throw new MaxLoginAttemptsReachedException(user.getName(), "User has crossed Maximum login attempts");
                        } else if(!this.hasUserTriedToLoginBeforeResetTime(user.getId())){
                            _userAccountManagementDao.resetFailedLoginAttempts(user.getId());
                        }
                        if(this.passwordMatches(principal.getPassword(), user.getPassword(), user.getAlgorithm())) {
                            // A correct password clears the failure count even if the
                            // password-setting checks below then throw.
                            _userAccountManagementDao.resetFailedLoginAttempts(user.getId());
                            // Account update requests skip the must-change and expired checks, so
                            // a user in either state can still authenticate to change the
                            // password.
                            if(requestDetails.isAccountUpdateRequest() == false) {
                                this.verifyUserAccountPasswordSettings(user);
                            }
                            List<GrantedAuthority> grantedAuths = _userDao.getUserAuthorities(user);
                            // The result carries the stored AuthUser and its authorities, with
                            // details built from the request's tenant and domain.
                            DomainUsernamePasswordAuthenticationToken token = new DomainUsernamePasswordAuthenticationToken(user, grantedAuths);
                            DomainAuthenticationDetails resultDetails = new DefaultDomainAuthenticationDetails(requestDetails.getTenant(), requestDetails.getDomain(), user.getName());
                            token.setDetails(resultDetails);
                            _logger.debug("Local authentication finished for user '{}'", user.getName());
                            return token;
                        } else {
                            // Failures are counted only when both brute-force properties are
                            // positive and the user is not administrator; otherwise the code falls
                            // through to a plain bad-credentials error.
                            if(!(user.getName().equalsIgnoreCase("administrator")) && this.checkIfBruteForcePreventionIsEnabled()) {
                                int loginAttemtps = _userAccountManagementDao.updateLoginFailAttempts(user.getId());
                                // The limit is recomputed and capped the same way as in
                                // hasUserCrossedMaxLoginAttempts, so the remaining count matches
                                // the lockout test.
                                int maxFailedLoginAttempts = Integer.valueOf(PropertiesUtil.getServerProperty("max.failure.login.attempts"));
                                maxFailedLoginAttempts = maxFailedLoginAttempts > MAX_LOGIN_ATTEMPTS ? MAX_LOGIN_ATTEMPTS : maxFailedLoginAttempts;
                                // Example with a limit of 5: a returned count of 3 is below the
                                // limit, so the user is told 2 attempts remain; a count of 5
                                // reaches the limit and the lockout exception is thrown instead. A
                                // count of 0 or less also takes the lockout branch.
                                if(loginAttemtps > 0 && !this.hasUserCrossedMaxLoginAttempts(user.getId())) {
                                    _logger.warn("User {} has left with {} login attempts.", user.getName(), maxFailedLoginAttempts - loginAttemtps);
                                    _auditLogger.info("User {} has left with {} login attempts.", user.getName(), maxFailedLoginAttempts - loginAttemtps);
                                    throw new AvailableLoginAttemptsException(maxFailedLoginAttempts - loginAttemtps, "Incorrect username/password");
                                } else {
                                    _logger.warn("User {} has crossed maximum login attempts.", user.getName());
                                    _auditLogger.info("User {} has crossed maximum login attempts.", user.getName());
                                    throw new MaxLoginAttemptsReachedException(user.getName(), "User has crossed Maximum login attempts");
                                }
                            }
                            _logger.debug("Local authentication failed, user '{}' password does not match", user.getName());
                            _auditLogger.info("Local authentication failed, user '{}' password does not match", user.getName());
                        }
                    } else {
                        _logger.debug("Local authentication failed, user '{}' is disabled", user.getName());
                        _auditLogger.info("Local authentication failed, user '{}' is disabled", user.getName());
                        _auditLogger.info("Account is disabled");
                        // Disabled accounts are refused before any attempt counting or password
                        // comparison.
                        throw new BadCredentialsException("Account is disabled");
                    }
                } else {
                    _logger.debug("Unable to load local user");
                }
            }
            else {
                _logger.debug("Skipping local authentication for non local user");
            }
        }
        _logger.debug("Local authentication failed, incorrect username/password");
        _auditLogger.info("Local authentication failed, incorrect username/password");
        throw new BadCredentialsException("Incorrect username/password");
    }

    @Override
    public boolean supports(Class<? extends Object> authentication) {
        return DomainUsernamePasswordAuthenticationRequestToken.class.isAssignableFrom(authentication);
    }

    /* It will check whether Tenant and Domain names are local to our server or not */
    private boolean isLocal(String tenant, String domain) {
        // The decision rests on UserUtil with this provider's own tenant and domain lists, not the
        // defaults used elsewhere.
        return UserUtil.isLocal(tenant, domain, _localTenants, _localDomains);
    }

    /* It will match the both password. */
    private boolean passwordMatches(String rawPassword, String encodedPassword, String algo) {
        // The stored algorithm selects an encoder; when Config returns none, the raw password is
        // compared directly with the stored value.
        PasswordEncoder passwordEncoder = _config.getPasswordEncoder(algo);
        if (passwordEncoder != null) {
            return passwordEncoder.matches(rawPassword, encodedPassword);
        }
        // Both sides are compared as UTF-8 bytes; MessageDigest.isEqual returns false on any
        // difference in length or content.
        byte[] rawBytes = rawPassword.getBytes(StandardCharsets.UTF_8);
        if(encodedPassword == null) {
            return false;
        }
        return MessageDigest.isEqual(rawBytes, encodedPassword.getBytes(StandardCharsets.UTF_8));
    }

    /* It will check userMustChangePassword and userPasswordExpired flags for given user. */
    private void verifyUserAccountPasswordSettings(AuthUser user) {
        boolean userMustChangePassword = false;
        boolean userPasswordExpired = false;
        try {
            userMustChangePassword = _userAccountManagementDao.userMustChangePassword(user.getId());
            userPasswordExpired = _userAccountManagementDao.userPasswordExpired(user.getId());
        } catch( Exception exception ) {
            _auditLogger.info("Incorrect user account ");
            throw new BadCredentialsException("Incorrect user account");
        }
        if( userMustChangePassword == true) {
            _auditLogger.info("User {} must change password ", user.getName());
            throw new UserMustChangePasswordException(user.getName(), "User must change password");
        }
        if(userPasswordExpired == true) {
            _auditLogger.info("User {} password has expired and must be changed ", user.getName());
            throw new UserPasswordExpiredException(user.getName(), "User password has expired and must be changed");
        }

    }

    /* It will check whether current failed attempts reached the configured maximum of login attempts. */
    private boolean hasUserCrossedMaxLoginAttempts(Long uid) {
        boolean hasUserCrossedMaxLoginAttempts = false;
        // A non-numeric property makes Integer.valueOf throw, which aborts authentication.
        int maxFailedLoginAttempts = Integer.valueOf(PropertiesUtil.getServerProperty("max.failure.login.attempts"));
        maxFailedLoginAttempts = maxFailedLoginAttempts > MAX_LOGIN_ATTEMPTS ? MAX_LOGIN_ATTEMPTS : maxFailedLoginAttempts;
        // When brute-force prevention is off this always returns false, so no user is ever treated
        // as locked out.
        if(this.checkIfBruteForcePreventionIsEnabled() && _userAccountManagementDao.getLoginFailAttempts(uid) >= maxFailedLoginAttempts) {
            hasUserCrossedMaxLoginAttempts = true;
        }
        return hasUserCrossedMaxLoginAttempts;
    }

    /* It will check brute force prevention(max.failure.login.attempts and locked.user.reset.time.in.hours) is enabled or not. */
    private boolean checkIfBruteForcePreventionIsEnabled() {
        boolean bruteforceIsEnabled = false;
        int maxFailedLoginAttempts = Integer.valueOf(PropertiesUtil.getServerProperty("max.failure.login.attempts"));
        int lockedUserResetTimeInHours = Integer.valueOf(PropertiesUtil.getServerProperty("locked.user.reset.time.in.hours"));
        // Setting either property to 0 or a negative number turns off both counting and lockout.
        if(maxFailedLoginAttempts > 0 && lockedUserResetTimeInHours > 0) {
            bruteforceIsEnabled = true;
        }
        return bruteforceIsEnabled;
    }

    /* It will check whether reset time is passed or not to unlock user by checking last login attempts timestamp */
    private boolean hasUserTriedToLoginBeforeResetTime(Long uid) {
        boolean hasUserTriedToLoginBeforeResetTime = false;
        Timestamp lastFailedLoginAttemptTimestamp = _userAccountManagementDao.getLastFailedLoginAttemptTimestamp(uid);
        if( lastFailedLoginAttemptTimestamp != null) {
            int lockedUserResetTimeInHours = Integer.valueOf(PropertiesUtil.getServerProperty("locked.user.reset.time.in.hours"));
            // A configured 100 hours is cut to 72, so no lockout window exceeds three days.
            lockedUserResetTimeInHours = lockedUserResetTimeInHours > MAX_UNLOCK_RESET_TIME ? MAX_UNLOCK_RESET_TIME : lockedUserResetTimeInHours;
            Date newDate = DateUtils.addHours(lastFailedLoginAttemptTimestamp, lockedUserResetTimeInHours);
            Date currentDate = new Date();
            if (newDate.after(currentDate)) {
                hasUserTriedToLoginBeforeResetTime = true;
            }
        }
        return hasUserTriedToLoginBeforeResetTime;
    }

}
