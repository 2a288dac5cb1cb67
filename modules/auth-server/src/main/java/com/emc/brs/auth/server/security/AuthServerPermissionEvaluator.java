/*
 * Decides whether an authenticated user may perform an action on a resource, writing an audit log
 * line for each decision. hasPermission accepts only String permission names, compared through a
 * replaceable comparator. EVERYONE_CONTROL always grants access; every other name needs a non-null
 * Authentication and a TargetHarmonyObject target. A UserIdentity built by the factory then goes
 * to one of three checks. The FULL_CONTROL check matches the caller's granted authorities against
 * permission entries loaded by name from PermissionDao. OWNER_CONTROL compares the target's owner
 * identity with the caller's, and the combined check tries FULL_CONTROL and then ownership. The
 * id-based variant always denies.
 */
package com.emc.brs.auth.server.security;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.AuthPermission;
import com.emc.brs.auth.common.persistence.model.AuthPermissionContainer;
import com.emc.brs.auth.common.util.PermissionMatcher;
import com.emc.brs.auth.common.util.PermissionNameComparator;
import com.emc.brs.auth.server.dataaccess.PermissionDao;
import com.emc.brs.auth.server.persistence.factory.UserIdentityFactory;
import com.emc.brs.auth.server.persistence.factory.impl.DefaultUserIdentityFactory;
import com.emc.brs.auth.server.persistence.model.TargetHarmonyObject;
import com.emc.brs.auth.server.persistence.model.UserIdentity;

import java.io.Serializable;
import java.util.Comparator;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.PermissionEvaluator;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;

public final class AuthServerPermissionEvaluator implements PermissionEvaluator {
    /**
     * Shared by all instances; allowed decisions are logged at info and denials at error.
     */
    private static Logger _auditLogger = LoggerFactory.getAuditLogger();
    /**
     * Required; the constructor rejects null, so later calls use it without checks.
     */
    private final PermissionDao _permissionDao;
    /**
     * Every permission-name comparison in hasPermission goes through this comparator, so replacing
     * it changes which strings are recognized; it must not be null, because it is called
     * unguarded.
     */
    private Comparator<String> _permissionNameComparator = new PermissionNameComparator();
    /**
     * Builds the caller's UserIdentity from an Authentication; it is used both for the decision
     * and for log text, so one evaluation may call it several times.
     */
    private UserIdentityFactory _userIdentityFactory = new DefaultUserIdentityFactory();

    @Autowired
    public AuthServerPermissionEvaluator(PermissionDao permissionDao) throws IllegalArgumentException {
        if (permissionDao == null) {
            throw new IllegalArgumentException("permissionDao cannot be null");
        }

        _permissionDao = permissionDao;
    }

    /**
     * No null check; a null comparator makes every String permission check throw
     * NullPointerException.
     */
    public void setPermissionNameComparator(Comparator<String> comparator) {
        _permissionNameComparator = comparator;
    }

    public Comparator<String> getPermissionNameComparator() {
        return (_permissionNameComparator);
    }

    /**
     * No null check; the factory is dereferenced without a guard in hasPermission and
     * getAuthenticationAsAstring.
     */
    public void setUserIdentityFactory(UserIdentityFactory userIdentityFactory) {
        _userIdentityFactory = userIdentityFactory;
    }

    public UserIdentityFactory getUserIdentityFactory() {
        return (_userIdentityFactory);
    }

    /**
     * Checks permission for specified user to perform specified actionName on specified source object.
     *
     * @param authentication       - user's authentication information (principal and authorities)
     * @param targetDomainObject   - object user wants to access
     * @param permission           - permission that user wants to perform on object - EVERYONE_CONTROL, FULL_CONTROL, OWNER_CONTROL
     * @return                     true - if user has permission
     */
    public boolean hasPermission(Authentication authentication, Object targetDomainObject, Object permission) {
        boolean result = false;

        // The guard keeps the string helpers, which may call the identity factory, from running
        // unless debug is on.
        if (_auditLogger.isDebugEnabled()) {
            _auditLogger.debug("Evaluating permission '" + getPermissionAsAstring(permission) + "', for user '" + getAuthenticationAsAstring(authentication) + "' to '" +
                    getTargetDomainObjectActionNameAsAstring(targetDomainObject) + "' this resource - " +
                    getTargetDomainObjectHarmonyObjectNameAsAstring(targetDomainObject));
        }

        if (permission instanceof String) {
            String permissionString = (String) permission;

            // EVERYONE_CONTROL is tested before the authentication and target checks, so it grants
            // access even to anonymous callers and to targets of any type.
            if (getPermissionNameComparator().compare("EVERYONE_CONTROL", permissionString) == 0) {
                result = true;
                _auditLogger.info("Permission allowed, user '" + getAuthenticationAsAstring(authentication) +
                        "' has '" + permissionString + "' privilege to " + getTargetDomainObjectActionNameAsAstring(targetDomainObject) +
                        " this resource - " + getTargetDomainObjectHarmonyObjectNameAsAstring(targetDomainObject));
            } else if (authentication != null) {
                // Only TargetHarmonyObject targets are evaluated; any other object, including
                // null, is denied with reason unsupported resource.
                if (targetDomainObject instanceof TargetHarmonyObject) {
                    TargetHarmonyObject targetHarmonyObject = (TargetHarmonyObject) targetDomainObject;
                    // A null identity from the factory means denial, logged with the raw
                    // Authentication text because there is no identity to print.
                    UserIdentity sourceUserIdentity = getUserIdentityFactory().buildUserIdentity(authentication);

                    if (sourceUserIdentity != null) {
                        // Names are matched whole; for example the single string "FULL_CONTROL or
                        // OWNER_CONTROL", spaces included, selects the combined check, not two
                        // separate ones.
                        if (getPermissionNameComparator().compare("FULL_CONTROL", permissionString) == 0) {
                            result = hasFullControlPermission(_auditLogger, authentication, sourceUserIdentity, targetHarmonyObject);
                        } else if (getPermissionNameComparator().compare("FULL_CONTROL or OWNER_CONTROL", permissionString) == 0) {
                            result = hasFullControlOrOwnerControlPermission(_auditLogger, authentication, sourceUserIdentity, targetHarmonyObject);
                        } else if (getPermissionNameComparator().compare("OWNER_CONTROL", permissionString) == 0) {
                            result = hasOwnerControlPermission(_auditLogger, authentication, sourceUserIdentity, targetHarmonyObject);
                        } else {
                            _auditLogger.error("Permission denied, user '" + getUserIdentityAsAstring(sourceUserIdentity) + "' does not have '" + permissionString +
                                    "' privilege to " + targetHarmonyObject.getActionName() +
                                    " this resource - " + targetHarmonyObject.getHarmonyObjectName() + ", reason: unsupported permission");
                        }
                    } else {
                        _auditLogger.error("Permission denied, user '" + authentication.toString() + "' does not have '" + permissionString + "' privilege to " +
                                targetHarmonyObject.getActionName() + " this resource - " + targetHarmonyObject.getHarmonyObjectName());
                    }
                } else {
                    _auditLogger.error("Permission denied, user '" + getAuthenticationAsAstring(authentication) +
                            "' does not have '" + permissionString + "' privilege to " + getTargetDomainObjectActionNameAsAstring(targetDomainObject) +
                            " this resource - " + getTargetDomainObjectHarmonyObjectNameAsAstring(targetDomainObject) + ", reason: unsupported resource");
                }
            } else {
                _auditLogger.error("Permission denied, anonymous user does not have '" + permissionString + "' privilege to " + getTargetDomainObjectActionNameAsAstring(targetDomainObject) +
                        " this resource - " + getTargetDomainObjectHarmonyObjectNameAsAstring(targetDomainObject));
            }
        } else {
            // A non-String permission is always denied, and its log text reads "unknown".
            _auditLogger.error("Permission denied, user '" + getAuthenticationAsAstring(authentication) + "' does not have '" +
                    getPermissionAsAstring(permission) + "' privilege to " + getTargetDomainObjectActionNameAsAstring(targetDomainObject) +
                    " this resource - " + getTargetDomainObjectHarmonyObjectNameAsAstring(targetDomainObject) + ", reason: unsupported permission");
        }

        return (result);
    }

    /**
     * Not supported, always denies permission.
     */
    public boolean hasPermission(Authentication authentication, Serializable targetId, String targetType, Object permission) {
        return false;
    }

    /**
     * Checks FULL_CONTROL permission for specified user to perform specified actionName on specified source object.
     *
     * @param authentication - user's authentication information (principal and authorities)
     * @param sourceUserIdentity - model object containing information about user identity in user repositories for which permissions are checked
     * @param targetHarmonyObject            - model object containing information about resource user wants to access
     *
     * @return                     true - if user has FULL_CONTROL permission
     */
    protected boolean hasFullControlPermission(Logger logger, Authentication authentication, UserIdentity sourceUserIdentity, TargetHarmonyObject targetHarmonyObject) {
        // Loads the FULL_CONTROL entries from the DAO on every call; nothing is cached here.
        boolean result = false;
        String permissionString = "FULL_CONTROL";

        AuthPermissionContainer permissionContainer = _permissionDao.getPermissionsByName(permissionString);
        // Null authorities or a missing DB entry deny at once. An empty authority list loops zero
        // times and is denied with the generic message.
        if (authentication.getAuthorities() != null && permissionContainer != null) {
            for (GrantedAuthority grantedAuthority : authentication.getAuthorities()) {
                // A null logger silences all logging in this method; the combined check relies on
                // that.
                if (logger != null && logger.isDebugEnabled()) {
                    logger.debug("Evaluating granted authority: " + grantedAuthority.getAuthority());
                }

                // Each authority string is tested against every entry, and the first match ends
                // both loops. With authorities [A, B] and entries [p1, p2], the order is A-p1,
                // A-p2, B-p1; if B-p1 matches, B-p2 is never tested.
                PermissionMatcher permissionMatcher = new PermissionMatcher(grantedAuthority.getAuthority());
                // getAuthPermissionList must not return null, since it is iterated directly.
                for (AuthPermission authPermission : permissionContainer.getAuthPermissionList()) {
                    if (logger != null && logger.isDebugEnabled()) {
                        if (authPermission.getGroupDn() != null) {
                            logger.debug("   auth permission GroupDn: " + authPermission.getGroupDn());
                        }
                        if (authPermission.getGroupDnPattern() != null) {
                            logger.debug("   auth permission getGroupDnPattern: " + authPermission.getGroupDnPattern());
                        }
                    }

                    if (permissionMatcher.matches(authPermission)) {
                        result = true;
                        break;
                    }
                }

                if (result) {
                    break;
                }
            }

            if (result) {
                if (logger != null) {
                    logger.info("Permission allowed, user '" + getUserIdentityAsAstring(sourceUserIdentity) +
                            "' has '" + permissionString + "' privilege to " + targetHarmonyObject.getActionName() +
                            " this resource - " + targetHarmonyObject.getHarmonyObjectName());
                }
            } else {
                if (logger != null) {
                    logger.error("Permission denied, user '" + getUserIdentityAsAstring(sourceUserIdentity) + "' does not have '" + permissionString +
                            "' privilege to " + targetHarmonyObject.getActionName() +
                            " this resource - " + targetHarmonyObject.getHarmonyObjectName());
                }
            }
        } else {
            if (logger != null) {
                // Separates a permission missing from the database from the case of null
                // authorities.
                if (permissionContainer == null) {
                    logger.error("Permission denied, user '" + getUserIdentityAsAstring(sourceUserIdentity) + "' does not have '" + permissionString +
                            "' privilege to " + targetHarmonyObject.getActionName() +
                            " this resource - " + targetHarmonyObject.getHarmonyObjectName() + ", reason: unable to find required permission in database");
                } else {
                    logger.error("Permission denied, user '" + getUserIdentityAsAstring(sourceUserIdentity) + "' does not have '" + permissionString +
                            "' privilege to " + targetHarmonyObject.getActionName() +
                            " this resource - " + targetHarmonyObject.getHarmonyObjectName());
                }
            }
        }

        return (result);
    }

    /**
     * Checks FULL_CONTROL or OWNER_CONTROL permission for specified user to perform specified actionName on specified source object.
     *
     * @param authentication - user's authentication information (principal and authorities)
     * @param sourceUserIdentity - model object containing information about user identity in user repositories for which permissions are checked
     * @param targetHarmonyObject            - model object containing information about resource user wants to access
     *
     * @return                     true - if user has FULL_CONTROL or OWNER_CONTROL permission
     */
    protected boolean hasFullControlOrOwnerControlPermission(Logger logger, Authentication authentication, UserIdentity sourceUserIdentity, TargetHarmonyObject targetHarmonyObject) {
        // A null logger keeps the FULL_CONTROL check from logging its own denial, so only one
        // combined outcome is logged below.
        boolean result = hasFullControlPermission(null, authentication, sourceUserIdentity, targetHarmonyObject);
        if (result) {
            if (logger != null) {
                logger.info("Permission allowed, user '" + getUserIdentityAsAstring(sourceUserIdentity) +
                        "' has '" + "FULL_CONTROL" + "' privilege to " + targetHarmonyObject.getActionName() +
                        " this resource - " + targetHarmonyObject.getHarmonyObjectName());
            }
        } else {
            // verify if user is owner
            // if user owns targetDomainObject then permission is allowed
            UserIdentity targetUserIdentity = targetHarmonyObject.getUserIdentity();
            // Ownership relies on UserIdentity.equals against the caller's identity; a target with
            // no owner never matches.
            if (targetUserIdentity != null && targetUserIdentity.equals(sourceUserIdentity)) {
                result = true;
                if (logger != null) {
                    logger.info("Permission allowed, user '" + getUserIdentityAsAstring(sourceUserIdentity) +
                            "' has '" + "OWNER_CONTROL" + "' privilege to " + targetHarmonyObject.getActionName() +
                            " this resource - " + targetHarmonyObject.getHarmonyObjectName());
                }
            } else {
                if (logger != null) {
                    logger.error("Permission denied, user '" + getUserIdentityAsAstring(sourceUserIdentity) + "' does not have '" + "FULL_CONTROL" +
                            "' or '" + "OWNER_CONTROL" + "' privilege to " + targetHarmonyObject.getActionName() +
                            " this resource - " + targetHarmonyObject.getHarmonyObjectName());
                }
            }
        }

        return (result);
    }

    /**
     * Checks OWNER_CONTROL permission for specified user to perform specified actionName on specified source object.
     *
     * @param authentication - user's authentication information (principle and authorities)
     * @param sourceUserIdentity - model object containing information about user identity in user repositories for which permission is checked
     * @param targetHarmonyObject            - model object containing information about resource user wants to access
     *
     * @return                     true - if user has OWNER_CONTROL permission
     */
    protected boolean hasOwnerControlPermission(Logger logger, Authentication authentication, UserIdentity sourceUserIdentity, TargetHarmonyObject targetHarmonyObject) {
        boolean result = false;

        // Same ownership test as the combined check but without trying FULL_CONTROL; the
        // authentication argument is not used.
        UserIdentity targetUserIdentity = targetHarmonyObject.getUserIdentity();
        if(targetUserIdentity != null && targetUserIdentity.equals(sourceUserIdentity)) {
            result = true;
            if (logger != null) {
                logger.info("Permission allowed, user '" + getUserIdentityAsAstring(sourceUserIdentity) +
                            "' has '" + "OWNER_CONTROL" + "' privilege to " + targetHarmonyObject.getActionName() +
                            " this resource - " + targetHarmonyObject.getHarmonyObjectName());
            }
        } else {
            if (logger != null) {
                // Logs the same denial text as the combined check.
                logger.error("Permission denied, user '" + getUserIdentityAsAstring(sourceUserIdentity) + "' does not have '" + "FULL_CONTROL" +
                             "' or '" + "OWNER_CONTROL" + "' privilege to " + targetHarmonyObject.getActionName() +
                             " this resource - " + targetHarmonyObject.getHarmonyObjectName());
            }
        }

        return (result);
    }

    /**
     * Returns string representation of UserIdentity instance
     *
     * @param userIdentity - model object containing information about user identity in user repositories for which permission is checked
     *
     * @return string representation
     */
    private String getUserIdentityAsAstring(UserIdentity userIdentity) {
        // Callers pass identities already checked non-null; a null argument throws
        // NullPointerException.
        return (userIdentity.toString());
    }

    /**
     * Returns string representation of Object instance
     *
     * @param permission - build-in or custom object
     *
     * @return string representation
     */
    private String getPermissionAsAstring(Object permission) {
        // Only String permissions are echoed; anything else, including null, prints as "unknown".
        String permissionDescription = "unknown";
        if (permission instanceof String) {
            permissionDescription = (String) permission;
        }

        return (permissionDescription);
    }

    /**
     * Returns string representation of Authentication instance
     *
     * @param authentication - model object containing information about user's authentication information
     *
     * @return string representation
     */
    private String getAuthenticationAsAstring(Authentication authentication) {
        // Builds a fresh identity through the factory; a null authentication or a null identity
        // prints as "anonymous".
        String authenticationDescription = "anonymous";
        if (authentication != null) {
            UserIdentity userIdentity = getUserIdentityFactory().buildUserIdentity(authentication);
            if (userIdentity != null) {
                authenticationDescription = getUserIdentityAsAstring(userIdentity);
            }
        }

        return (authenticationDescription);
    }

    /**
     * Returns string representation of TargetHarmonyObject instance's action name
     *
     * @param targetDomainObject - model object containing information about user's target object
     *
     * @return string representation
     */
    private String getTargetDomainObjectActionNameAsAstring(Object targetDomainObject) {
        // Non-TargetHarmonyObject targets fall back to "access" here and "object" below, so log
        // lines read "to access this resource - object".
        String targetDomainObjectActionNameDescription = "access";
        if (targetDomainObject instanceof TargetHarmonyObject) {
            TargetHarmonyObject targetHarmonyObject = (TargetHarmonyObject) targetDomainObject;
            targetDomainObjectActionNameDescription = targetHarmonyObject.getActionName();
        }

        return (targetDomainObjectActionNameDescription);
    }

    /**
     * Returns string representation of TargetHarmonyObject instance's name
     *
     * @param targetDomainObject - model object containing information about user's target object
     *
     * @return string representation
     */
    private String getTargetDomainObjectHarmonyObjectNameAsAstring(Object targetDomainObject) {
        String targetDomainObjectHarmonyObjectNameDescription = "object";
        if (targetDomainObject instanceof TargetHarmonyObject) {
            TargetHarmonyObject targetHarmonyObject = (TargetHarmonyObject) targetDomainObject;
            targetDomainObjectHarmonyObjectNameDescription = targetHarmonyObject.getHarmonyObjectName();
        }

        return (targetDomainObjectHarmonyObjectNameDescription);
    }
}
