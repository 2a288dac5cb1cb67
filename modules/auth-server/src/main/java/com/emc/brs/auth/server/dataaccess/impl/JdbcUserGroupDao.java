/*
 * Persists authentication users, groups, memberships, per-user password history, account options
 * and MFA login records through Spring JdbcOperations. Permission work is forwarded to a
 * DefaultPermissionDao built on the same JdbcOperations. Transactional public methods delegate to
 * private helpers that compose larger steps; user creation, for example, writes the user row, its
 * memberships, the first history entry and default options. Password changes pass name, password
 * and reuse checks before encoding, then append and prune history and clear the must-change flag.
 * Each user, group or permission update or delete ends with a check that an enabled FULL_CONTROL
 * user remains, and throws otherwise so the change rolls back.
 */
package com.emc.brs.auth.server.dataaccess.impl;

import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.AuthGroup;
import com.emc.brs.auth.common.persistence.model.AuthGroupBase;
import com.emc.brs.auth.common.persistence.model.AuthGroupContainer;
import com.emc.brs.auth.common.persistence.model.AuthPermission;
import com.emc.brs.auth.common.persistence.model.AuthPermissionContainer;
import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.persistence.model.AuthUserAccountOption;
import com.emc.brs.auth.common.persistence.model.AuthUserAccountOptionContainer;
import com.emc.brs.auth.common.persistence.model.AuthUserBaseDetails;
import com.emc.brs.auth.common.persistence.model.AuthUserContainer;
import com.emc.brs.auth.common.persistence.model.AuthUserOpResult;
import com.emc.brs.auth.common.persistence.model.AuthUserOpStatus;
import com.emc.brs.auth.common.persistence.model.AuthUserUpdatePasswordOp;
import com.emc.brs.auth.common.persistence.model.MFAUserLoginRecord;
import com.emc.brs.auth.common.util.PermissionMatcher;
import com.emc.brs.auth.server.config.Config;
import com.emc.brs.auth.server.dataaccess.GroupDao;
import com.emc.brs.auth.server.dataaccess.MFAUserDao;
import com.emc.brs.auth.server.dataaccess.PermissionDao;
import com.emc.brs.auth.server.dataaccess.PreparedStatementCreatorHelper;
import com.emc.brs.auth.server.dataaccess.UserAccountManagementDao;
import com.emc.brs.auth.server.dataaccess.UserAccountOptionDao;
import com.emc.brs.auth.server.dataaccess.UserDao;
import com.emc.brs.auth.server.dataaccess.UserOpDao;
import com.emc.brs.auth.server.dataaccess.UserPasswordHistoryDao;
import com.emc.brs.auth.server.dataaccess.UserQueryDao;
import com.emc.brs.auth.server.exception.GroupAlreadyExistsException;
import com.emc.brs.auth.server.exception.GroupIdNotFoundException;
import com.emc.brs.auth.server.exception.GroupNameNotFoundException;
import com.emc.brs.auth.server.exception.LockServerGroupDeleteException;
import com.emc.brs.auth.server.exception.LockServerGroupModifyException;
import com.emc.brs.auth.server.exception.LockServerPermissionDeleteException;
import com.emc.brs.auth.server.exception.LockServerPermissionModifyException;
import com.emc.brs.auth.server.exception.LockServerUserDeleteException;
import com.emc.brs.auth.server.exception.LockServerUserModifyException;
import com.emc.brs.auth.server.exception.PasswordHistoryForUserNotFoundException;
import com.emc.brs.auth.server.exception.PasswordHistoryIdNotFoundException;
import com.emc.brs.auth.server.exception.PermissionNameNotFoundException;
import com.emc.brs.auth.server.exception.UserAccountOptionForUserAlreadyExistsException;
import com.emc.brs.auth.server.exception.UserAccountOptionForUserNotFoundException;
import com.emc.brs.auth.server.exception.UserAccountOptionForUserNotFoundMultipleResultsException;
import com.emc.brs.auth.server.exception.UserAccountOptionIdNotFoundException;
import com.emc.brs.auth.server.exception.UserAlreadyExistsException;
import com.emc.brs.auth.server.exception.UserIdNotFoundException;
import com.emc.brs.auth.server.exception.UserNameNotFoundException;
import com.emc.brs.auth.server.exception.UserPasswordWasUsedRecentlyException;
import com.emc.brs.auth.server.persistence.model.AuthUserPasswordHistory;
import com.emc.brs.auth.server.persistence.model.AuthUserPasswordHistoryContainer;
import com.emc.brs.auth.server.util.SqlUtil;

import dev.samstevens.totp.secret.DefaultSecretGenerator;
import dev.samstevens.totp.secret.SecretGenerator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.JdbcOperations;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * A single repository bean implements all nine DAO interfaces, so user, group, membership,
 * history, account-option, permission and MFA operations share one JdbcOperations and can run
 * inside each other's transactions. SQL text and row mappers are static constants near the end of
 * the class. Each mapper reads columns by their plain label, so an added column must be named
 * the same way in the query and in the mapper.
 */
@Repository
public class JdbcUserGroupDao implements
    UserDao,
    GroupDao,
    UserOpDao,
    UserPasswordHistoryDao,
    UserAccountOptionDao,
    UserAccountManagementDao,
    UserQueryDao,
    PermissionDao,
    MFAUserDao{

    /**
     * Diagnostic logger. Most failures are logged here at debug level just before they are turned
     * into a domain exception.
     */
    private static Logger _logger = LoggerFactory.getAppLogger(JdbcUserGroupDao.class);

    /**
     * Supplies the user, user-name and password policies, the password encoders and the current
     * algorithm name, the password policy numbers, and the role converter used to build DN names.
     */
    private final Config _config;
    private final JdbcOperations _jdbcOperations;
    /**
     * Built in the constructor rather than injected. Every PermissionDao method of this class
     * forwards to it, and the admin-rights check reads FULL_CONTROL permissions through it.
     */
    private final PermissionDao _permissionDao;
    /**
     * Name of the permission that the admin-rights check looks up. The lock exceptions also carry
     * it, so callers can report which right would have been lost.
     */
    private final String _permissionStringFC = "FULL_CONTROL";
    /**
     * Audit logger for user updates, failed lookups during updates, password-never-expires notices
     * and login-attempt counts. It is kept separate from the diagnostic logger.
     */
    private static Logger _auditLogger = LoggerFactory.getAuditLogger();

    /**
     * Creates new JdbcUserGroupDao
     * @param config Config, not null
     * @param jdbcOperations JdbcOperations, not null
     */
    @Autowired
    public JdbcUserGroupDao(Config config, JdbcOperations jdbcOperations) {
        // Both arguments are checked before use, because the permission DAO below is built from
        // jdbcOperations during construction and would otherwise hold a null.
        if (config == null) {
            throw new IllegalArgumentException("config cannot be null");
        }
        _config = config;
        if (jdbcOperations == null) {
            throw new IllegalArgumentException("jdbcOperations cannot be null");
        }
        _jdbcOperations = jdbcOperations;
        _permissionDao = new DefaultPermissionDao(_jdbcOperations);
    }

    /**
     * Runs the whole creation sequence of _createUserReturnId in one transaction. A failure while
     * adding memberships, history or options therefore also discards the inserted user row.
     */
    @Override
    @Transactional
    public Long createUserReturnId(AuthUser user) {
        return _createUserReturnId(user);
    }

    /**
     * Order matters here. The user row is inserted first to obtain its generated id. Only then are
     * the rows that reference it added: group memberships, the first password history entry and
     * the default account option. The translators below name foreign keys from the membership and
     * history tables to the user.
     */
    private Long _createUserReturnId(AuthUser user) {
        if (user == null) {
            throw new IllegalArgumentException("user cannot be null");
        }
        // User policy validation runs before any encoding or writing, so an invalid user causes no
        // database work.
        _verifyUserPolicy(user);
        KeyHolder keyHolder = new GeneratedKeyHolder();
        PreparedStatementCreatorHelper psCreatorHelper = null;
        // Encoded once and reused for both the user row and the first history entry, so both store
        // the same hash. A null password is rejected here with IllegalArgumentException.
        final String encodedPassword = _encodePassword(user.getPassword());
        try {
            // The anonymous creator keeps its statement in a field so the finally block below can
            // close it after JdbcOperations has read the generated key.
            psCreatorHelper = new PreparedStatementCreatorHelper() {
                private PreparedStatement _ps = null;

                @Override
                public void releaseResources() throws SQLException {
                    if (_ps != null) {
                        _ps.close();
                        _ps = null;
                    }
                }

                @Override
                public PreparedStatement createPreparedStatement(Connection connection) throws SQLException {
                    // Closes any statement left from an earlier call before preparing a new one,
                    // so repeated invocation does not leave statements open.
                    releaseResources();
                    // Asks the driver to return the generated id column, which fills keyHolder
                    // once the update runs.
                    _ps = connection.prepareStatement(_SQL_USER_INSERT, new String[] {_TBL_USER_FIELD_ID});
                    SecretGenerator secretGenerator = new DefaultSecretGenerator();
                    secretGenerator.generate();
                    // Parameter positions 1 to 13 follow the column order of _SQL_USER_INSERT. The
                    // last one stores the currently configured algorithm name, which password
                    // matching later uses to pick the right encoder.
                    _ps.setString(1, user.getName());
                    _ps.setString(2, encodedPassword);
                    _ps.setString(3, user.getDomain());
                    _ps.setString(4, user.getEmail());
                    _ps.setString(5, user.getFirstName());
                    _ps.setString(6, user.getLastName());
                    _ps.setString(7, user.getDetails());
                    _ps.setBoolean(8, user.getEnabled());
                    _ps.setBoolean(9, user.getEnabledMfa());
                    _ps.setString(10, user.getQrCode());
                    _ps.setBoolean(11, user.getQrFlag());
                    _ps.setString(12, user.getQrSecretKey());
                    _ps.setString(13, _config.getAlgorithm());
                    return _ps;
                }
            };
            _jdbcOperations.update(psCreatorHelper, keyHolder);
        } catch (DuplicateKeyException exception) {
            _logger.debug("Unable to create user '{}'. Reason: {}", user.getName(), exception.getMessage());
            throw new UserAlreadyExistsException(user.getName());
        } finally {
            // Close failures are only logged, so they never replace the result or the exception of
            // the insert.
            try {
                if (psCreatorHelper != null) {
                    psCreatorHelper.releaseResources();
                }
            } catch (SQLException e) {
                _logger.warn("Unable to release resources while creating user '{}'. Reason: {}", user.getName(), e.getMessage());
            }
        }
        // The generated key read here is the new user id, which every following step writes as a
        // foreign key.
        Long uid = keyHolder.getKey().longValue();
        _addGroupsToUser(uid, user);
        // Adds the first password history row and then prunes history to the configured count.
        _updateUserPasswordHistory(uid, encodedPassword);
        _addDefaultUserAccountOption(uid);
        return uid;
    }

    @Override
    @Transactional
    public AuthUser createUser(AuthUser user) {
        return _createUser(user);
    }

    /**
     * Re-reads the user after creation, so the result carries the stored id, groups and full DN
     * name instead of the caller's input.
     */
    private AuthUser _createUser(AuthUser user) {
        Long newId = _createUserReturnId(user);
        return _getUserById(newId);
    }

    /**
     * Read-only transaction. The private variant is shared with create and update, so they can
     * return freshly loaded users.
     */
    @Override
    @Transactional(readOnly = true)
    public AuthUser getUserById(Long uid) {
        return _getUserById(uid);
    }

    /**
     * Loads the row by id, then fills groups and full DN name through _setUserInfo. A missing row
     * becomes UserIdNotFoundException instead of Spring's EmptyResultDataAccessException.
     */
    private AuthUser _getUserById(Long uid) {
        if (uid == null) {
            throw new IllegalArgumentException("user id cannot be null");
        }
        AuthUser user = null;
        try {
            user = _jdbcOperations.queryForObject(_SQL_USER_QUERY + _SQL_USER_FIND_BY_ID, _AUTH_USER_MAPPER, uid);
        } catch (EmptyResultDataAccessException exception) {
            _logger.debug("Unable to get user by id '{}'. Reason: {}", uid, exception.getMessage());
            throw new UserIdNotFoundException(uid);
        }
        _setUserInfo(user);
        return user;
    }

    @Override
    @Transactional(readOnly = true)
    public AuthUser getUserByName(String name) {
        return _getUserByName(name);
    }

    /**
     * Same lookup as _getUserById, but keyed on the name column. Password updates and base-group
     * lookups use it too; a missing name becomes UserNameNotFoundException.
     */
    private AuthUser _getUserByName(String name) {
        if (name == null) {
            throw new IllegalArgumentException("user name cannot be null");
        }
        AuthUser user = null;
        try {
            user = _jdbcOperations.queryForObject(_SQL_USER_QUERY + _SQL_USER_FIND_BY_NAME, _AUTH_USER_MAPPER, name);
        } catch (EmptyResultDataAccessException exception) {
            _logger.debug("Unable to get user by name '{}'. Reason: {}", name, exception.getMessage());
            throw new UserNameNotFoundException(name);
        }
        _setUserInfo(user);
        return user;
    }
    /**
     * Returns the name of one user who belongs to the group whose name equals roleName, by joining
     * users, groups and memberships. Because the query uses limit 1 with no ordering, which member
     * is returned is not fixed when there are several. A blank role name is rejected. Both an
     * unknown group and a group without members surface as GroupNameNotFoundException.
     */
    @Override
    public String getUserByRoleName(String roleName) {
        if (StringUtils.isBlank(roleName)) {
            throw new IllegalArgumentException("Role Name cannot be null.");
        }
        try {
            Object[] roleObect = new Object[1];
            roleObect[0] = roleName;
            return _jdbcOperations.queryForObject(_USER_GROUP_ROLE_MAPPING, roleObect, String.class);
        } catch (EmptyResultDataAccessException exception) {
            _logger.debug("Unable to get User name by role name '{}'. Reason: {}", roleName, exception.getMessage());
            throw new GroupNameNotFoundException(roleName);
        }
    }

    @Override
    @Transactional(readOnly = true)
    public AuthUserContainer getAllUsers() {
        return _getAllUsers();
    }

    /**
     * Loads every user ordered by id and then runs one membership query per user, so the cost
     * grows with the user count. The admin-rights check calls this on every guarded update or
     * delete.
     */
    private AuthUserContainer _getAllUsers() {
        AuthUserContainer authUserContainer = new AuthUserContainer(
            _jdbcOperations.query(_SQL_USER_QUERY + _SQL_USER_SORT_BY_ID, _AUTH_USER_MAPPER));
        for(AuthUser user : authUserContainer.getAuthUserList()) {
            _setUserInfo(user);
        }
        return authUserContainer;
    }

    /**
     * Builds one authority per group id already present on the user, converting each group's name
     * to its DN role form. It relies on the groups set being filled, as the loaders in this class
     * do. If an id no longer matches a group, GroupIdNotFoundException is thrown.
     */
    @Override
    @Transactional(readOnly = true)
    public List<GrantedAuthority> getUserAuthorities(AuthUser user) {
        List<GrantedAuthority> result = new ArrayList<>();
        for (Long gid : user.getGroups()) {
            AuthGroup group = _getGroupById(gid);
            result.add(new SimpleGrantedAuthority(_config.getRoleConverter().convertGroupRoleToDNGroupRole(group.getName())));
        }
        return result;
    }

    /**
     * Replaces the user's profile fields, optionally the password, and the whole membership set in
     * one transaction, then verifies that an administrator remains. The password and algorithm
     * columns are not part of _SQL_USER_UPDATE, so a password in the input is applied only through
     * _updateUserPassword.
     */
    @Override
    @Transactional
    public AuthUser updateUserById(Long uid, final AuthUser user) {
        if (uid == null) {
            throw new IllegalArgumentException("user id cannot be null");
        }
        if (user == null){
            throw new IllegalArgumentException("user cannot be null");
        }
        // Only the name policy is checked here; the full user policy that _createUserReturnId
        // applies is not run on this path.
        _verifyUserName(user.getName());
        int rowsUpdated = 0;
        try {
            rowsUpdated = _jdbcOperations.update(
                _SQL_USER_UPDATE ,
                new PreparedStatementSetter() {
                    @Override
                    public void setValues(PreparedStatement ps) throws SQLException {
                        // Positions 1 to 11 follow the set list of _SQL_USER_UPDATE, and position
                        // 12 is the id in its where clause. Adding a column means shifting the id
                        // position.
                        ps.setString(1, user.getName());
                        ps.setString(2, user.getDomain());
                        ps.setString(3, user.getEmail());
                        ps.setString(4, user.getFirstName());
                        ps.setString(5, user.getLastName());
                        ps.setString(6, user.getDetails());
                        ps.setBoolean(7, user.getEnabled());
                        ps.setBoolean(8, user.getEnabledMfa());
                        ps.setString(9,user.getQrCode());
                        ps.setBoolean(10, user.getQrFlag());
                        ps.setString(11, user.getQrSecretKey());
                        ps.setLong(12, uid);
                    }});
            _auditLogger.info(" updated user having user id '{}' with Name: '{}', Domain : '{}', Email : '{}', FirstName : '{}', LastName : '{}', Details : '{}',  Enabled : '{}', EnabledMfa : '{}', Uid : '{}'" ,
                    uid,
                    user.getName(),
                    user.getDomain(),
                    user.getEmail(),
                    user.getFirstName(),
                    user.getLastName(),
                    user.getDetails(),
                    user.getEnabled(),
                    user.getEnabledMfa(),
                    uid);
        } catch (DuplicateKeyException exception) {
            _logger.debug("Unable to update user by id '{}'. Reason: {}", uid, exception.getMessage());
            throw new UserAlreadyExistsException(user.getName());
        }
        // Zero rows means no user has this id, so the update changed nothing before this
        // exception.
        if (rowsUpdated == 0) {
            _logger.debug("Unable to update user by id '{}', user not found", uid);
            _auditLogger.info("Unable to update user by id '{}', user not found", uid);
            throw new UserIdNotFoundException(uid);
        }
        // The id is set on the input object because _updateUserPassword uses it for the history
        // and account-option rows.
        user.setId(uid);
        // Only a password that the password policy reports as set is changed; otherwise the stored
        // hash and algorithm are kept.
        if (_isUserPasswordSet(user.getPassword())) {
            _updateUserPassword(user, user.getPassword());
        }
        // Memberships are replaced, not merged. All rows for the user are deleted and the input's
        // groups reinserted, so an empty groups set leaves the user in no group.
        _deleteUserFromAllGroups(uid);
        _addGroupsToUser(uid, user);
        // Runs after every write so the check sees the new state. Throwing here leaves the
        // transactional method, which rolls back the profile, password and membership changes made
        // above.
        if (!isUserWithAdminRightsExist()) {
            throw new LockServerUserModifyException(uid, _permissionStringFC);
        }
        return _getUserById(uid);
    }

    /**
     * Membership rows that reference the user are removed before the user row itself. Both an
     * unknown id and a deletion that leaves no enabled FULL_CONTROL user throw, and the
     * transaction then discards the membership delete as well.
     */
    @Override
    @Transactional
    public void deleteUserById(final Long uid) {
        if (uid == null) {
            throw new IllegalArgumentException("user id cannot be null");
        }
        _deleteUserFromAllGroups(uid);
        int rowsUpdated = 0;
        rowsUpdated = _jdbcOperations.update(_SQL_USER_DELETE , new PreparedStatementSetter() {
            @Override
            public void setValues(PreparedStatement ps) throws SQLException {
                ps.setLong(1, uid);
            }
        });
        if (rowsUpdated == 0) {
            _logger.debug("Unable to delete user by id '{}', user not found", uid);
            throw new UserIdNotFoundException(uid);
        }
        if (!isUserWithAdminRightsExist()) {
            throw new LockServerUserDeleteException(uid, _permissionStringFC);
        }
    }

    /**
     * Inserts the group row to get its generated id, then adds a membership row for every user id
     * in the group. A duplicate key on the insert becomes GroupAlreadyExistsException. Bad user
     * ids in the member list are translated by _translateDataIntegrityException. Creation runs no
     * admin-rights check.
     */
    @Override
    @Transactional
    public Long createGroupReturnId(final AuthGroup group) {
        if (group == null) {
            throw new IllegalArgumentException("group cannot be null");
        }
        KeyHolder keyHolder = new GeneratedKeyHolder();
        PreparedStatementCreatorHelper psCreatorHelper = null;
        try {
            psCreatorHelper = new PreparedStatementCreatorHelper() {
                private PreparedStatement _ps = null;

                @Override
                public void releaseResources() throws SQLException {
                    if (_ps != null) {
                        _ps.close();
                        _ps = null;
                    }
                }

                @Override
                public PreparedStatement createPreparedStatement(Connection connection) throws SQLException {
                    releaseResources();
                    _ps = connection.prepareStatement(_SQL_GROUP_INSERT, new String[] {_TBL_GROUP_FIELD_ID});
                    // Positions 1 and 2 follow the column order of _SQL_GROUP_INSERT.
                    _ps.setString(1, group.getName());
                    _ps.setString(2, group.getDetails());
                    return _ps;
                }
            };
            _jdbcOperations.update(psCreatorHelper, keyHolder);
        } catch (DuplicateKeyException exception) {
            _logger.debug("Unable to create group '{}'. Reason: {}", group.getName(), exception.getMessage());
            throw new GroupAlreadyExistsException(group.getName());
        } finally {
            try {
                if (psCreatorHelper != null) {
                    psCreatorHelper.releaseResources();
                }
            } catch (SQLException e) {
                _logger.warn("Unable to release resources while creating group '{}'. Reason: {}", group.getName(), e.getMessage());
            }
        }
        // Generated group id, written as group_id in every membership row below.
        Long gid = keyHolder.getKey().longValue();
        _addUsersToGroup(gid, group);
        return gid;
    }

    /**
     * Calls the public createGroupReturnId directly, which runs inside this method's transaction.
     * The group is then re-read so the result includes its users and full DN name.
     */
    @Override
    @Transactional
    public AuthGroup createGroup(AuthGroup group) {
        Long newId = createGroupReturnId(group);
        return _getGroupById(newId);
    }

    @Override
    @Transactional(readOnly = true)
    public AuthGroup getGroupById(Long gid) {
        return _getGroupById(gid);
    }

    /**
     * Loads the group row, then fills its member ids and full DN name through _setGroupInfo. A
     * missing row becomes GroupIdNotFoundException.
     */
    private AuthGroup _getGroupById(Long gid) {
        if (gid == null) {
            throw new IllegalArgumentException("group id cannot be null");
        }
        AuthGroup group = null;
        try {
            group = _jdbcOperations.queryForObject(_SQL_GROUP_QUERY + _SQL_GROUP_FIND_BY_ID, _AUTH_GROUP_MAPPER, gid);
        } catch (EmptyResultDataAccessException exception) {
            _logger.debug("Unable to get group by id '{}'. Reason: {}", gid, exception.getMessage());
            throw new GroupIdNotFoundException(gid);
        }
        _setGroupInfo(group);
        return group;
    }

    /**
     * Name-keyed twin of _getGroupById; a miss throws GroupNameNotFoundException.
     */
    @Override
    @Transactional(readOnly = true)
    public AuthGroup getGroupByName(String name) {
        if (name == null) {
            throw new IllegalArgumentException("group name cannot be null");
        }
        AuthGroup group = null;
        try {
            group = _jdbcOperations.queryForObject(_SQL_GROUP_QUERY + _SQL_GROUP_FIND_BY_NAME, _AUTH_GROUP_MAPPER, name);
        } catch (EmptyResultDataAccessException exception) {
            _logger.debug("Unable to get group by name '{}'. Reason: {}", name, exception.getMessage());
            throw new GroupNameNotFoundException(name);
        }
        _setGroupInfo(group);
        return group;
    }

    @Override
    @Transactional(readOnly = true)
    public AuthGroupContainer getAllGroups() {
        return _getAllGroups();
    }

    /**
     * Returns groups ordered by id, each with its members and full DN name. The admin-rights check
     * needs that DN for permission matching.
     */
    private AuthGroupContainer _getAllGroups() {
        AuthGroupContainer authGroupContainer = new AuthGroupContainer(
            _jdbcOperations.query(_SQL_GROUP_QUERY + _SQL_GROUP_SORT_BY_ID, _AUTH_GROUP_MAPPER));
        for(AuthGroup group : authGroupContainer.getAuthGroupList()) {
            _setGroupInfo(group);
        }
        return authGroupContainer;
    }

    /**
     * Mirrors updateUserById for groups. It updates name and details, replaces all membership rows
     * of the group with the input's user set, then verifies that an administrator remains.
     * Removing the last enabled FULL_CONTROL member fails the check and rolls everything back. So
     * does renaming the group so that its derived DN no longer matches the permission.
     */
    @Override
    @Transactional
    public AuthGroup updateGroupById(final Long gid, final AuthGroup group) {
        if (gid == null) {
            throw new IllegalArgumentException("group id cannot be null");
        }
        if (group == null){
            throw new IllegalArgumentException("group cannot be null");
        }
        int rowsUpdated = 0;
        try {
            rowsUpdated = _jdbcOperations.update(
                _SQL_GROUP_UPDATE ,
                new PreparedStatementSetter() {
                    @Override
                    public void setValues(PreparedStatement ps) throws SQLException {
                        // Position 3 is the id in the where clause of _SQL_GROUP_UPDATE.
                        ps.setString(1, group.getName());
                        ps.setString(2, group.getDetails());
                        ps.setLong(3, gid);
                    }});
        } catch (DuplicateKeyException exception) {
            _logger.debug("Unable to update group by id '{}'. Reason: {}", gid, exception.getMessage());
            throw new GroupAlreadyExistsException(group.getName());
        }
        // Zero rows means no group has this id.
        if (rowsUpdated == 0) {
            _logger.debug("Unable to update group by id '{}', tenant not found", gid);
            throw new GroupIdNotFoundException(gid);
        }
        _deleteAllUsersFromGroup(gid);
        _addUsersToGroup(gid, group);
        if (!isUserWithAdminRightsExist()) {
            throw new LockServerGroupModifyException(gid, _permissionStringFC);
        }
        return _getGroupById(gid);
    }

    @Override
    @Transactional
    public void deleteGroupById(final Long gid) {
        if (gid == null) {
            throw new IllegalArgumentException("group id cannot be null");
        }
        _deleteAllUsersFromGroup(gid);
        int rowsUpdated = 0;
        rowsUpdated = _jdbcOperations.update(_SQL_GROUP_DELETE , new PreparedStatementSetter() {
            @Override
            public void setValues(PreparedStatement ps) throws SQLException {
                ps.setLong(1, gid);
            }
        });
        if (rowsUpdated == 0) {
            _logger.debug("Unable to delete group by id '{}', group not found", gid);
            throw new GroupIdNotFoundException(gid);
        }
        if (!isUserWithAdminRightsExist()) {
            throw new LockServerGroupDeleteException(gid, _permissionStringFC);
        }
    }

    /**
     * Password change keyed by user name. The name is checked against the name policy and the user
     * is loaded before the shared password update path runs; a missing user throws
     * UserNameNotFoundException. Failures surface as exceptions, so a returned result always has
     * status OK.
     */
    @Override
    @Transactional
    public AuthUserOpResult updatePassword(String username, AuthUserUpdatePasswordOp updatePasswordOp) {
        if (updatePasswordOp == null){
            throw new IllegalArgumentException("user operation cannot be null");
        }
        _verifyUserName(username);
        AuthUser user = _getUserByName(username);
        _updateUserPassword(user, updatePasswordOp.getPassword());
        return new AuthUserOpResult(AuthUserOpStatus.OK, AuthUserOpStatus.OK.toString());
    }

    @Override
    @Transactional
    public Long createUserPasswordHistoryReturnId(final AuthUserPasswordHistory history) {
        return _createUserPasswordHistoryReturnId(history);
    }

    /**
     * Inserts one history row and returns its generated id. The insert lists only user id, hash
     * and algorithm, so password_update_time is left to the database. Pruning and expiry both sort
     * and compare on that column.
     */
    private Long _createUserPasswordHistoryReturnId(final AuthUserPasswordHistory history) {
        if (history == null) {
            throw new IllegalArgumentException("password history cannot be null");
        }
        KeyHolder keyHolder = new GeneratedKeyHolder();
        PreparedStatementCreatorHelper psCreatorHelper = null;
        try {
            psCreatorHelper = new PreparedStatementCreatorHelper() {
                private PreparedStatement _ps = null;

                @Override
                public void releaseResources() throws SQLException {
                    if (_ps != null) {
                        _ps.close();
                        _ps = null;
                    }
                }

                @Override
                public PreparedStatement createPreparedStatement(Connection connection) throws SQLException {
                    releaseResources();
                    _ps = connection.prepareStatement(_SQL_PWD_HISTORY_INSERT, new String[] {_TBL_PWD_HISTORY_FIELD_ID});
                    setUserPasswordHistoryCommonFieldsForCreate(_ps, history);
                    return _ps;
                }
            };
            _jdbcOperations.update(psCreatorHelper, keyHolder);
        } catch (DataIntegrityViolationException exception) {
            _logger.debug("Unable to create password history for user id '{}'. Reason: {}", history.getUserId(), exception.getMessage());
            _auditLogger.info("Unable to create password history for user id '{}'. Reason: {}", history.getUserId(), exception.getMessage());
            throw _translatePasswordHistoryDataIntegrityException(history, exception);
        } finally {
            try {
                if (psCreatorHelper != null) {
                    psCreatorHelper.releaseResources();
                }
            } catch (SQLException e) {
                _logger.warn("Unable to release resources while creating password history for user id '{}'. Reason: {}", history.getUserId(), e.getMessage());
            }
        }
        return keyHolder.getKey().longValue();
    }

    @Override
    @Transactional
    public AuthUserPasswordHistory createUserPasswordHistory(AuthUserPasswordHistory history) {
        return _createUserPasswordHistory(history);
    }
    /**
     * Inserts the row, then re-reads it so the result includes the stored password_update_time and
     * id.
     */
    public AuthUserPasswordHistory _createUserPasswordHistory(AuthUserPasswordHistory history) {
        Long newId = _createUserPasswordHistoryReturnId(history);
        return _getUserPasswordHistoryById(newId);
    }

    @Override
    @Transactional(readOnly = true)
    public AuthUserPasswordHistory getUserPasswordHistoryById(Long hid) {
        return _getUserPasswordHistoryById(hid);
    }

    /**
     * Id lookup; a missing row becomes PasswordHistoryIdNotFoundException.
     */
    private AuthUserPasswordHistory _getUserPasswordHistoryById(Long hid) {
        if (hid == null) {
            throw new IllegalArgumentException("password history id cannot be null");
        }
        AuthUserPasswordHistory history = null;
        try {
            history = _jdbcOperations.queryForObject(_SQL_PWD_HISTORY_QUERY + _SQL_PWD_HISTORY_FIND_BY_ID, _PWD_HISTORY_MAPPER, hid);
        } catch (EmptyResultDataAccessException exception) {
            _logger.debug("Unable to get password history by id '{}'. Reason: {}", hid, exception.getMessage());
            throw new PasswordHistoryIdNotFoundException(hid);
        }
        return history;
    }

    @Override
    @Transactional(readOnly = true)
    public AuthUserPasswordHistoryContainer getUserPasswordHistorysByUserId(Long uid) {
        return _getUserPasswordHistorysByUserId(uid);
    }

    /**
     * Returns the user's history oldest first, ordered by password_update_time, so index 0 is the
     * oldest entry and the last index the newest. Pruning, reuse checks and expiry all depend on
     * this order. An empty result throws PasswordHistoryForUserNotFoundException instead of
     * returning an empty container; callers that can accept having no history catch it.
     */
    private AuthUserPasswordHistoryContainer _getUserPasswordHistorysByUserId(Long uid) {
        if (uid == null) {
            throw new IllegalArgumentException("password history id cannot be null");
        }
        AuthUserPasswordHistoryContainer result = new AuthUserPasswordHistoryContainer(
            _jdbcOperations.query(_SQL_PWD_HISTORY_QUERY + _SQL_PWD_HISTORY_FIND_BY_USER_ID + _SQL_PWD_HISTORY_SORT_BY_PWD_UPDATE_TIME, new Object[] {uid}, _PWD_HISTORY_MAPPER));
        if (result == null || result.getAuthUserPasswordHistoryList() == null || result.getAuthUserPasswordHistoryList().isEmpty()) {
            _logger.debug("Unable to get password history for user id '{}', no matching password history found", uid);
            throw new PasswordHistoryForUserNotFoundException(uid);
        }
        return result;
    }

    @Override
    @Transactional(readOnly = true)
    public AuthUserPasswordHistoryContainer getAllUserPasswordHistories() {
        return _getAllUserPasswordHistories();
    }

    /**
     * Returns all history rows of all users ordered by id, with no emptiness check, so an empty
     * table yields an empty container.
     */
    private AuthUserPasswordHistoryContainer _getAllUserPasswordHistories() {
        return new AuthUserPasswordHistoryContainer(
            _jdbcOperations.query(_SQL_PWD_HISTORY_QUERY + _SQL_PWD_HISTORY_SORT_BY_ID, _PWD_HISTORY_MAPPER));
    }

    @Override
    @Transactional
    public AuthUserPasswordHistory updateUserPasswordHistoryById(Long hid, AuthUserPasswordHistory history) {
        return _updateUserPasswordHistoryById(hid, history);
    }

    /**
     * Writes the input's user id, hash, update time and algorithm over the row with this id and
     * returns the re-read row. Zero affected rows means the id is unknown.
     */
    private AuthUserPasswordHistory _updateUserPasswordHistoryById(final Long hid, final AuthUserPasswordHistory history) {
        if (hid == null) {
            throw new IllegalArgumentException("password history id cannot be null");
        }
        if (history == null) {
            throw new IllegalArgumentException("password history cannot be null");
        }
        int rowsUpdated = 0;
        rowsUpdated = _jdbcOperations.update(
            _SQL_PWD_HISTORY_UPDATE ,
            new PreparedStatementSetter() {
                @Override
                public void setValues(PreparedStatement ps) throws SQLException {
                    // The helper fills positions 1 to 4; position 5 is the id in the where clause
                    // of _SQL_PWD_HISTORY_UPDATE.
                    setUserPasswordHistoryCommonFieldsForUpdate(ps, history);
                    ps.setLong(5, hid);
                }});
        if (rowsUpdated == 0) {
            _logger.debug("Unable to update password history by id '{}', password history not found", hid);
            _auditLogger.info("Unable to update password history by id '{}', password history not found", hid);
            throw new PasswordHistoryIdNotFoundException(hid);
        }
        return _getUserPasswordHistoryById(hid);
    }

    @Override
    @Transactional
    public void deleteUserPasswordHistoryById(Long hid) {
        _deleteUserPasswordHistoryById(hid);
    }

    /**
     * Single-row delete that history pruning uses. An unknown id throws
     * PasswordHistoryIdNotFoundException, which aborts the surrounding transaction.
     */
    private void _deleteUserPasswordHistoryById(final Long hid) {
        if (hid == null) {
            throw new IllegalArgumentException("password history id cannot be null");
        }
        int rowsUpdated = 0;
        rowsUpdated = _jdbcOperations.update(_SQL_PWD_HISTORY_DELETE , new PreparedStatementSetter() {
            @Override
            public void setValues(PreparedStatement ps) throws SQLException {
                ps.setLong(1, hid);
            }
        });
        if (rowsUpdated == 0) {
            _logger.debug("Unable to delete password history by id '{}', password history not found", hid);
            throw new PasswordHistoryIdNotFoundException(hid);
        }
    }

    @Override
    @Transactional
    public void deleteUserPasswordHistoryByUserId(Long uid) {
        _deleteUserPasswordHistoryByUserId(uid);
    }

    /**
     * Deletes every history row of the user. Unlike the id-based delete, it ignores the affected
     * row count, so a user with no history is not an error.
     */
    private void _deleteUserPasswordHistoryByUserId(final Long uid) {
        if (uid == null) {
            throw new IllegalArgumentException("password history user id cannot be null");
        }
        _jdbcOperations.update(_SQL_PWD_HISTORY_DELETE_BY_USER_ID , new PreparedStatementSetter() {
            @Override
            public void setValues(PreparedStatement ps) throws SQLException {
                ps.setLong(1, uid);
            }
        });
    }

    @Override
    @Transactional
    public Long createUserAccountOptionReturnId(AuthUserAccountOption accountOption) {
        return _createUserAccountOptionReturnId(accountOption);
    }

    /**
     * Inserts one account-option row and returns its generated id. DuplicateKeyException is caught
     * before DataIntegrityViolationException because it is a subclass in Spring's hierarchy; the
     * reverse order would not compile. The duplicate case is reported as an option that already
     * exists for the user.
     */
    private Long _createUserAccountOptionReturnId(final AuthUserAccountOption accountOption) {
        if (accountOption == null) {
            throw new IllegalArgumentException("user account option cannot be null");
        }
        KeyHolder keyHolder = new GeneratedKeyHolder();
        PreparedStatementCreatorHelper psCreatorHelper = null;
        try {
            psCreatorHelper = new PreparedStatementCreatorHelper() {
                private PreparedStatement _ps = null;

                @Override
                public void releaseResources() throws SQLException {
                    if (_ps != null) {
                        _ps.close();
                        _ps = null;
                    }
                }

                @Override
                public PreparedStatement createPreparedStatement(Connection connection) throws SQLException {
                    releaseResources();
                    _ps = connection.prepareStatement(_SQL_UAO_INSERT, new String[] {_TBL_UAO_FIELD_ID});
                    // setUserAccountOptionAllCommonFields fills positions 1 to 5 in the column
                    // order of _SQL_UAO_INSERT, starting with the user id.
                    setUserAccountOptionAllCommonFields(_ps, accountOption);
                    return _ps;
                }
            };
            _jdbcOperations.update(psCreatorHelper, keyHolder);
        } catch (DuplicateKeyException exception) {
            _logger.debug("Unable to create user account option for user id '{}'. Reason: {}", accountOption.getUserId(), exception.getMessage());
            throw new UserAccountOptionForUserAlreadyExistsException(accountOption.getUserId());
        } catch (DataIntegrityViolationException exception) {
            _logger.debug("Unable to create user account option for user id '{}'. Reason: {}", accountOption.getUserId(), exception.getMessage());
            throw _translateUserAccountOptionDataIntegrityException(accountOption, exception);
        } finally {
            try {
                if (psCreatorHelper != null) {
                    psCreatorHelper.releaseResources();
                }
            } catch (SQLException e) {
                _logger.warn("Unable to release resources while creating user account option for user id '{}'. Reason: {}", accountOption.getUserId(), e.getMessage());
            }
        }
        return keyHolder.getKey().longValue();
    }

    @Override
    @Transactional
    public AuthUserAccountOption createUserAccountOption(AuthUserAccountOption accountOption) {
        return _createUserAccountOption(accountOption);
    }

    /**
     * Re-reads the inserted row so the caller gets the stored values and id.
     */
    private AuthUserAccountOption _createUserAccountOption(AuthUserAccountOption accountOption) {
        Long newId = _createUserAccountOptionReturnId(accountOption);
        return _getUserAccountOptionById(newId);
    }

    @Override
    @Transactional(readOnly = true)
    public AuthUserAccountOption getUserAccountOptionById(Long uaoid) {
        return _getUserAccountOptionById(uaoid);
    }

    /**
     * Id lookup; a missing row becomes UserAccountOptionIdNotFoundException.
     */
    private AuthUserAccountOption _getUserAccountOptionById(Long uaoid) {
        if (uaoid == null) {
            throw new IllegalArgumentException("user account option id cannot be null");
        }
        AuthUserAccountOption accountOption = null;
        try {
            accountOption = _jdbcOperations.queryForObject(_SQL_UAO_QUERY + _SQL_UAO_FIND_BY_ID, _UAO_MAPPER, uaoid);
        } catch (EmptyResultDataAccessException exception) {
            _logger.debug("Unable to get user account option by id '{}'. Reason: {}", uaoid, exception.getMessage());
            throw new UserAccountOptionIdNotFoundException(uaoid);
        }
        return accountOption;
    }

    @Override
    @Transactional(readOnly = true)
    public AuthUserAccountOption getUserAccountOptionByUserId(Long uid) {
        return _getUserAccountOptionByUserId(uid);
    }

    /**
     * Expects exactly one option row per user. IncorrectResultSizeDataAccessException also covers
     * Spring's empty-result subclass, so one catch handles both cases. An actual size of 0 becomes
     * UserAccountOptionForUserNotFoundException, and any other size, such as 2, becomes the
     * multiple-results exception. The login-attempt, must-change and expiry methods all go through
     * this lookup.
     */
    private AuthUserAccountOption _getUserAccountOptionByUserId(Long uid) {
        if (uid == null) {
            throw new IllegalArgumentException("user account option user id cannot be null");
        }
        AuthUserAccountOption result = null;
        try {
            result = _jdbcOperations.queryForObject(_SQL_UAO_QUERY + _SQL_UAO_FIND_BY_USER_ID, _UAO_MAPPER, uid);
        } catch (IncorrectResultSizeDataAccessException notFound) {
            _logger.debug("Unable to get user account option by user id '{}'. Reason: {}", uid, notFound.getMessage());
            if (notFound.getActualSize() == 0) {
                throw new UserAccountOptionForUserNotFoundException(uid);
            } else {
                throw new UserAccountOptionForUserNotFoundMultipleResultsException(uid);
            }
        }
        return result;
    }

    @Override
    @Transactional(readOnly = true)
    public AuthUserAccountOptionContainer getAllUserAccountOptions() {
        return _getAllUserAccountOptions();
    }

    private AuthUserAccountOptionContainer _getAllUserAccountOptions() {
        return new AuthUserAccountOptionContainer(
            _jdbcOperations.query(_SQL_UAO_QUERY + _SQL_UAO_SORT_BY_ID, _UAO_MAPPER));
    }

    @Override
    @Transactional
    public AuthUserAccountOption updateUserAccountOptionById(Long uaoid, AuthUserAccountOption accountOption) {
        return _updateUserAccountOptionById(uaoid, accountOption);
    }

    /**
     * Writes the four mutable columns by option id. The user id is not part of _SQL_UAO_UPDATE, so
     * an option cannot be moved to another user here.
     */
    private AuthUserAccountOption _updateUserAccountOptionById(Long uaoid, final AuthUserAccountOption accountOption) {
        if (uaoid == null) {
            throw new IllegalArgumentException("user account option id cannot be null");
        }
        if (accountOption == null) {
            throw new IllegalArgumentException("user account option cannot be null");
        }
        int rowsUpdated = 0;
        rowsUpdated = _jdbcOperations.update(
            _SQL_UAO_UPDATE ,
            new PreparedStatementSetter() {
                @Override
                public void setValues(PreparedStatement ps) throws SQLException {
                    setUserAccountOptionCommonFields(ps, accountOption);
                    // Positions 1 to 4 come from setUserAccountOptionCommonFields; position 5 is
                    // the option id in the where clause.
                    ps.setLong(5, uaoid);
                }});
        if (rowsUpdated == 0) {
            _logger.debug("Unable to update user account option by id '{}', user account option not found", uaoid);
            _auditLogger.info("Unable to update user account option by id '{}', user account option not found", uaoid);
            throw new UserAccountOptionIdNotFoundException(uaoid);
        }
        return _getUserAccountOptionById(uaoid);
    }

    @Override
    @Transactional
    public AuthUserAccountOption updateUserAccountOptionByUserId(Long uid, AuthUserAccountOption accountOption) {
        return _updateUserAccountOptionByUserId(uid, accountOption);
    }

    /**
     * Writes the same four columns keyed on user id instead of option id, then re-reads the row
     * through getUserAccountOptionByUserId, which here runs in the caller's transaction.
     */
    private AuthUserAccountOption _updateUserAccountOptionByUserId(Long uid, final AuthUserAccountOption accountOption) {
        if (uid == null) {
            throw new IllegalArgumentException("account option user id cannot be null");
        }
        if (accountOption == null) {
            throw new IllegalArgumentException("user account option cannot be null");
        }
        int rowsUpdated = 0;
        rowsUpdated = _jdbcOperations.update(
            _SQL_UAO_UPDATE_BY_USER_ID ,
            new PreparedStatementSetter() {
                @Override
                public void setValues(PreparedStatement ps) throws SQLException {
                    setUserAccountOptionCommonFields(ps, accountOption);
                    ps.setLong(5, uid);
                }});
        if (rowsUpdated == 0) {
            _logger.debug("Unable to update user account option by user id '{}', user account option not found", uid);
            _auditLogger.info("Unable to update user account option by user id '{}', user account option not found", uid);
            throw new UserAccountOptionForUserNotFoundException(uid);
        }
        return getUserAccountOptionByUserId(uid);
    }

    @Override
    @Transactional
    public void deleteUserAccountOptionById(Long uaoid) {
        _deleteUserAccountOptionById(uaoid);
    }

    /**
     * Deletes one option row by its id. Zero affected rows means the id is unknown and throws
     * UserAccountOptionIdNotFoundException.
     */
    private void _deleteUserAccountOptionById(Long uaoid) {
        if (uaoid == null) {
            throw new IllegalArgumentException("user account option id cannot be null");
        }
        int rowsUpdated = 0;
        rowsUpdated = _jdbcOperations.update(_SQL_UAO_DELETE , new PreparedStatementSetter() {
            @Override
            public void setValues(PreparedStatement ps) throws SQLException {
                ps.setLong(1, uaoid);
            }
        });
        if (rowsUpdated == 0) {
            _logger.debug("Unable to delete user account option by id '{}', user account option not found", uaoid);
            throw new UserAccountOptionIdNotFoundException(uaoid);
        }
    }

    @Override
    @Transactional
    public void deleteUserAccountOptionByUserId(Long uid) {
        _deleteUserAccountOptionByUserId(uid);
    }

    /**
     * Deletes the user's option rows and ignores the affected count, so a user without options is
     * not an error.
     */
    private void _deleteUserAccountOptionByUserId(Long uid) {
        if (uid == null) {
            throw new IllegalArgumentException("user account option user id cannot be null");
        }
        _jdbcOperations.update(_SQL_UAO_DELETE_BY_USER_ID, new PreparedStatementSetter() {
            @Override
            public void setValues(PreparedStatement ps) throws SQLException {
                ps.setLong(1, uid);
            }
        });
    }

    /**
     * Reads the flag straight from the user's single option row. A missing row throws instead of
     * returning false.
     */
    @Override
    @Transactional(readOnly = true)
    public boolean userMustChangePassword(Long uid) {
        AuthUserAccountOption accountOption = _getUserAccountOptionByUserId(uid);
        return accountOption.getPasswordMustChange();
    }

    /**
     * A password counts as expired when the newest history entry is at least the configured number
     * of whole days old. Users flagged never-expires, and users with no history at all, are
     * reported as not expired.
     */
    @Override
    @Transactional(readOnly = true)
    public boolean userPasswordExpired(Long uid) {
        boolean passwordExpired = false;
        AuthUserAccountOption accountOption = _getUserAccountOptionByUserId(uid);
        if (!accountOption.getPasswordNeverExpires()) {
            AuthUserPasswordHistoryContainer historyContainer = null;
            try {
                historyContainer = _getUserPasswordHistorysByUserId(uid);
            } catch (PasswordHistoryForUserNotFoundException ignore) {
                _logger.debug("User '{}' password expiration verification: no password history found", uid);
            }
            if (historyContainer != null) {
                List<AuthUserPasswordHistory> historyList = historyContainer.getAuthUserPasswordHistoryList();
                if (historyList != null && !historyList.isEmpty()) {
                    // The last element is the newest entry, because history is ordered by
                    // password_update_time ascending.
                    AuthUserPasswordHistory lastHistory = historyList.get(historyContainer.getAuthUserPasswordHistoryList().size()-1);
                    int passwordExpirationDays = _config.getPasswordPolicyConfig().getPasswordExpirationDays();
                    Timestamp currentTime = new Timestamp(System.currentTimeMillis());
                    // Whole days are compared with >=. With 90 expiration days, a password changed
                    // 90 days and 1 hour ago gives 90 >= 90 and is expired. One changed 89 days
                    // and 23 hours ago gives 89 and is not.
                    if (compareTwoTimeStampsInDays(currentTime, lastHistory.getPasswordUpdateTime()) >= passwordExpirationDays) {
                        passwordExpired = true;
                    }
                }
            }
        } else {
            _logger.debug("User with id '{}' has PasswordNeverExpires flag set to true", uid);
            _auditLogger.info("User with id '{}' has PasswordNeverExpires flag set to true", uid);
        }
        return passwordExpired;
    }

    @Override
    @Transactional(readOnly = true)
    public AuthUserBaseDetails getAllBaseGroupsForUser(final String username) {
        return _getAllBaseGroupsForUser(username);
    }

    /**
     * Loads the user by name, then each of its groups by id, wrapping each group in AuthGroupBase.
     * A membership id whose group is gone throws GroupIdNotFoundException.
     */
    private AuthUserBaseDetails _getAllBaseGroupsForUser(final String username) {
        AuthUser user = _getUserByName(username);
        List<AuthGroupBase> authGroupBaseList = new ArrayList<>();
        for (Long gid : user.getGroups()) {
            authGroupBaseList.add(new AuthGroupBase(_getGroupById(gid)));
        }
        return new AuthUserBaseDetails(user, authGroupBaseList);
    }


    /**
     * Permission creation and reads go unchanged to _permissionDao. Only the update and delete
     * below are followed by the admin-rights check.
     */
    @Override
    @Transactional
    public Long createPermissionReturnId(AuthPermission permission) {
        return _permissionDao.createPermissionReturnId(permission);
    }

    @Override
    @Transactional
    public AuthPermission createPermission(AuthPermission permission) {
        return _permissionDao.createPermission(permission);
    }

    @Override
    @Transactional(readOnly = true)
    public AuthPermission getPermissionById(Long pid) {
        return _permissionDao.getPermissionById(pid);
    }

    @Override
    @Transactional(readOnly = true)
    public AuthPermissionContainer getPermissionsByName(String name) {
        return _permissionDao.getPermissionsByName(name);
    }

    @Override
    @Transactional(readOnly = true)
    public AuthPermissionContainer getAllPermissions() {
        return _permissionDao.getAllPermissions();
    }

    /**
     * The permission is changed first and the check then runs against the new data. A change that
     * leaves no enabled user matching a FULL_CONTROL permission throws
     * LockServerPermissionModifyException, which leaves the transactional method and rolls the
     * update back.
     */
    @Override
    @Transactional
    public AuthPermission updatePermissionById(Long pid, AuthPermission permission) {
        AuthPermission result = _permissionDao.updatePermissionById(pid, permission);
        if (!isUserWithAdminRightsExist()) {
            throw new LockServerPermissionModifyException(pid, _permissionStringFC);
        }
        return result;
    }

    /**
     * Same pattern as the update: delete first, then check. Deleting the only matching
     * FULL_CONTROL permission throws LockServerPermissionDeleteException and undoes the delete.
     */
    @Override
    @Transactional
    public void deletePermissionById(Long pid) {
        _permissionDao.deletePermissionById(pid);
        if (!isUserWithAdminRightsExist()) {
            throw new LockServerPermissionDeleteException(pid, _permissionStringFC);
        }
    }



    /**
     * Adds user with given ID to all specified groups
     * @param uid user ID
     * @param user AuthUser object having at least group IDs
     */
    private void _addGroupsToUser(final Long uid, AuthUser user) {
        // Inserts one membership row per group id and stops at the first failure. A foreign-key or
        // unique violation is translated into a message naming the user or group. Because callers
        // are transactional, rows already inserted roll back with the failure.
        for (final Long gid : user.getGroups()) {
            try {
                _jdbcOperations.update(_SQL_GROUPMEMBERS_INSERT, new PreparedStatementSetter() {
                    @Override
                    public void setValues(PreparedStatement ps) throws SQLException {
                        ps.setLong(1, uid);
                        ps.setLong(2, gid);
                    }
                });
            } catch (EmptyResultDataAccessException exception) {
                _logger.debug("Unable to add group '{}' to user '{}'. Reason: {}", gid, uid, exception.getMessage());
                throw new UserIdNotFoundException(gid);
            } catch (DataIntegrityViolationException exception) {
                _logger.debug("Unable to add group '{}' to user '{}'. Reason: {}", gid, uid, exception.getMessage());
                throw _translateDataIntegrityException(uid, gid, exception);
            }
        }
    }

    /**
     * Adds all specified users to group
     * @param gid group ID
     * @param group AuthGroup object having at least user IDs
     */
    private void _addUsersToGroup(final Long gid, AuthGroup group) {
        // Same insert as _addGroupsToUser, seen from the group side. It walks the group's user ids
        // and writes (uid, gid) pairs in the column order of _SQL_GROUPMEMBERS_INSERT.
        for (final Long uid : group.getUsers()) {
            try {
                _jdbcOperations.update(_SQL_GROUPMEMBERS_INSERT, new PreparedStatementSetter() {
                    @Override
                    public void setValues(PreparedStatement ps) throws SQLException {
                        ps.setLong(1, uid);
                        ps.setLong(2, gid);
                    }
                });
            } catch (EmptyResultDataAccessException exception) {
                _logger.debug("Unable to add user '{}' to group '{}'. Reason: {}", uid, gid, exception.getMessage());
                throw new GroupIdNotFoundException(gid);
            } catch (DataIntegrityViolationException exception) {
                _logger.debug("Unable to add user '{}' to group '{}'. Reason: {}", uid, gid, exception.getMessage());
                throw _translateDataIntegrityException(uid, gid, exception);
            }
        }
    }

    /**
     * Removes user from all groups
     * @param uid user ID
     */
    private void _deleteUserFromAllGroups(final Long uid) {
        // Ignores the affected count, so a user in no group is not an error. It runs before
        // memberships are reinserted and before the user row is deleted.
        _jdbcOperations.update(_SQL_GROUPMEMBERS_DELETE_BY_UID, new PreparedStatementSetter() {
            @Override
            public void setValues(PreparedStatement ps) throws SQLException {
                ps.setLong(1, uid);
            }
        });
    }

    /**
     * Delete all users from specified group
     * @param gid group ID
     */
    private void _deleteAllUsersFromGroup(final Long gid) {
        // Ignores the affected count, so an empty group is not an error. It runs before
        // memberships are reinserted and before the group row is deleted.
        _jdbcOperations.update(_SQL_GROUPMEMBERS_DELETE_BY_GID, new PreparedStatementSetter() {
            @Override
            public void setValues(PreparedStatement ps) throws SQLException {
                ps.setLong(1, gid);
            }
        });
    }

    /**
     * Finds all groups assigned to user
     * @param uid user ID
     * @return set of group IDs
     */
    private Set<Long> _findAllGroupsForUser(Long uid) {
        // The query orders group ids, but copying into a HashSet drops that order; callers get a
        // set without duplicates.
        List<Long> result = _jdbcOperations.queryForList(_SQL_GROUPMEMBERS_USER_GROUPS_QUERY, new Object[] {uid}, Long.class);
        return new HashSet<>(result);
    }

    /**
     * Finds all users assigned to group
     * @param gid group ID
     * @return set of user IDs
     */
    private Set<Long> _findAllUsersForGroup(Long gid) {
        // Same as _findAllGroupsForUser in the other direction: ordered user ids copied into an
        // unordered set.
        List<Long> result = _jdbcOperations.queryForList(_SQL_GROUPMEMBERS_GROUP_USERS_QUERY, new Object[] {gid}, Long.class);
        return new HashSet<>(result);
    }

    /**
     * Set group and full DN name to user
     * @param user AuthUser
     */
    private void _setUserInfo(AuthUser user) {
        // Fills the two values that are not stored in the user row: membership ids, and the full
        // DN name derived from the user name by the configured role converter.
        user.setGroups(_findAllGroupsForUser(user.getId()));
        user.setFullDnName(_config.getRoleConverter().convertUserNameToDNUserName(user.getName()));
    }

    /**
     * Set user and full DN name to group
     * @param group AuthGroup
     */
    private void _setGroupInfo(AuthGroup group) {
        // The full DN built here from the group name is what PermissionMatcher compares in the
        // admin-rights check.
        group.setUsers(_findAllUsersForGroup(group.getId()));
        group.setFullDnName(_config.getRoleConverter().convertGroupRoleToDNGroupRole(group.getName()));
    }

    /**
     * Verifies user's name
     * @param username user name
     */
    private void _verifyUserName(String username) {
        _config.getUserNamePolicy().validate(username);
    }

    /**
     * Indicates whether user's password is set.
     * @param userPassword user's password
     * @return true if password is set
     */
    private boolean _isUserPasswordSet(String userPassword) {
        return _config.getUserPasswordPolicy().isValueSet(userPassword);
    }

    /**
     * Validates user's password
     * @param username user name
     * @param userPassword user's password
     */
    private void _verifyUserPassword(String username, String userPassword) {
        // Only a null name is rejected here; the password itself is judged by the configured
        // password policy, which also receives the name.
        if (username == null) {
            throw new IllegalArgumentException("user name cannot be null");
        }
        _config.getUserPasswordPolicy().validate(username, userPassword);
    }

    /**
     * Validates usage of the user's password
     * @param user AuthUser
     * @param userPassword user's password
     */
    private void _verifyUserPasswordHistory(final AuthUser user, String userPassword) {
        // Compares the candidate password with at most the newest passwordHistoryCount entries,
        // walking back from the end of the oldest-first list. With a count of 3 and 5 entries,
        // indices 4, 3 and 2 are checked and 1 and 0 are skipped. With a count of 0 or less, reuse
        // is never checked. Having no history is logged and allowed.
        if (user == null) {
            throw new IllegalArgumentException("user cannot be null");
        }
        AuthUserPasswordHistoryContainer historyContainer = null;
        try {
            historyContainer = _getUserPasswordHistorysByUserId(user.getId());
        } catch (PasswordHistoryForUserNotFoundException ignore) {
            _logger.debug("User '{}' password history verification: no password history found", user.getId());
            _auditLogger.info("User '{}' password history verification: no password history found", user.getId());
        }
        if (historyContainer != null && historyContainer.getAuthUserPasswordHistoryList() != null) {
            int passwordHistoryCount = _config.getPasswordPolicyConfig().getPasswordHistoryCount();
            if(passwordHistoryCount > 0) {
                int listSize = historyContainer.getAuthUserPasswordHistoryList().size();
                for (int index=listSize-1;index>=0 && passwordHistoryCount>0 ;index--,passwordHistoryCount--) {
                    AuthUserPasswordHistory indexdHistory = historyContainer.getAuthUserPasswordHistoryList().get(index);
                    // Each entry is matched with the encoder for the algorithm stored on that
                    // entry. Hashes written under an earlier algorithm can therefore still be
                    // compared with the raw candidate.
                    if (passwordMatches(userPassword, indexdHistory.getPasswordHistory(), indexdHistory.getAlgorithm())) {
                        throw new UserPasswordWasUsedRecentlyException(user.getName());
                    }
                }
            }
        }
    }

    /**
     * Validates user according to currently configured user policy. The policy is applied only to AuthUser entities.
     * @param user {@link AuthUser}.
     */
    private void _verifyUserPolicy(AuthUser user) {
        if (user == null) {
            throw new IllegalArgumentException("user cannot be null");
        }
        _config.getUserPolicy().validate(user);
    }

    /**
     * Encodes specified password and updates user's 'password' field
     * @param user AuthUser
     * @param userPassword user's password
     */
    private void _updateUserPassword(final AuthUser user, String userPassword) {
        // Checks run in a fixed order before anything is written: name policy, password policy,
        // then reuse against history, all on the raw password. Next, the hash and the current
        // algorithm name are written to the row found by name. History then gains the new hash and
        // is pruned, and finally the must-change flag is cleared. The new hash joins history only
        // after the reuse check, so the check never compares the password with itself.
        _verifyUserName(user.getName());
        _verifyUserPassword(user.getName(), userPassword);
        _verifyUserPasswordHistory(user, userPassword);
        int rowsUpdated = 0;
        final String encodedPassword = _encodePassword(userPassword);
        rowsUpdated = _jdbcOperations.update(
            _SQL_USER_OP_UPDATE_PASSWORD ,
            new PreparedStatementSetter() {
                @Override
                public void setValues(PreparedStatement ps) throws SQLException {
                    ps.setString(1, encodedPassword);
                    ps.setString(2, _config.getAlgorithm());
                    // The update is keyed on the name, while the history and option steps below
                    // use user.getId(), so both must belong to the same user.
                    ps.setString(3, user.getName());
                }});
        // Zero rows means the name no longer matches a user. The exception stops the method before
        // history and options are touched.
        if (rowsUpdated == 0) {
            throw new UserNameNotFoundException(user.getName());
        }
        _updateUserPasswordHistory(user.getId(), encodedPassword);
        _updateUserAccountOptionForPasswordChangeRequest(user.getId());
    }

    /**
     * Create password history for user and enforce the number of password history available for particular user
     * @param uid user id
     * @param password encoded password
     */
    private void _updateUserPasswordHistory(Long uid, String password) {
        // Adds before pruning, so the new entry counts toward the configured limit and the oldest
        // entries are the ones removed.
        _addUserPasswordHistory(uid, password);
        _enforceUserPasswordHistoryPolicy(uid);
    }

    /**
     * Add new password history entry for user
     * @param uid user id
     * @param password encoded password
     */
    private void _addUserPasswordHistory(Long uid, String password) {
        if (uid == null) {
            throw new IllegalArgumentException("user id cannot be null");
        }
        // The insert does not write an id column, so the row's real id comes from the database
        // regardless of the value passed to the constructor.
        AuthUserPasswordHistory history = new AuthUserPasswordHistory(Constants.Authc.AUTHC_USER_PASSWORD_HISTORY_INVALID_ID);
        history.setUserId(uid);
        history.setPasswordHistory(password);
        // Stores the algorithm configured now; the reuse check later uses it to pick the matching
        // encoder for this entry.
        history.setAlgorithm(_config.getAlgorithm());
        _createUserPasswordHistory(history);
    }

    /**
     * Remove the user's excessive password history, i.e. all entries above the configured password history count
     * @param uid user id
     */
    private void _enforceUserPasswordHistoryPolicy(Long uid) {
        // Deletes the oldest entries so that at most passwordHistoryCount remain. With a count of
        // 5 and 7 entries, the loop runs for index 0 and 1 (7 - 5 = 2) and removes the two oldest.
        // With 5 or fewer entries it runs zero times. A count of 0 or less keeps all history. Here
        // the list holds at least the entry just added.
        if (uid == null) {
            throw new IllegalArgumentException("user id cannot be null");
        }
        AuthUserPasswordHistoryContainer historyContainer = _getUserPasswordHistorysByUserId(uid);
        if (historyContainer != null && historyContainer.getAuthUserPasswordHistoryList() != null) {
            int passwordHistoryCount = _config.getPasswordPolicyConfig().getPasswordHistoryCount();
            if(passwordHistoryCount > 0) {
                int listSize = historyContainer.getAuthUserPasswordHistoryList().size();
                for (int index=0;index<listSize-passwordHistoryCount;index++) {
                    AuthUserPasswordHistory indexdHistory = historyContainer.getAuthUserPasswordHistoryList().get(index);
                    _deleteUserPasswordHistoryById(indexdHistory.getId());
                }
            }
        }
    }

    /**
     * Encodes password using password encoder
     * @param rawPassword raw password, not null
     * @return encoded password
     */
    private String _encodePassword(String rawPassword) {
        // Uses the default encoder from the configuration; matching, by contrast, picks an encoder
        // per stored algorithm in passwordMatches.
        if(rawPassword == null) {
            throw new IllegalArgumentException("password cannot be null");
        }
        return _config.getPasswordEncoder().encode(rawPassword);
    }
    /**
     * Looks up the encoder for the given algorithm name and checks the raw password against the
     * stored hash.
     */
    private boolean passwordMatches(String rawPassword, String encodedPassword, String algorithm){
       return  _config.getPasswordEncoder(algorithm).matches(rawPassword, encodedPassword);
    }

    /**
     * Update user account option after user password change
     * @param uid user id
     */
    private void _updateUserAccountOptionForPasswordChangeRequest(Long uid) {
        // Clears the must-change flag after a successful password change, writing only when the
        // flag was set. The other option columns are written back with the values just read.
        AuthUserAccountOption accountOption = _getUserAccountOptionByUserId(uid);
        if (accountOption != null) {
            if (accountOption.getPasswordMustChange()) {
                accountOption.setPasswordMustChange(false);
                _updateUserAccountOptionById(accountOption.getId(), accountOption);
            }
        } else {
            _addDefaultUserAccountOption(uid);
        }
    }

    /**
     * Add user account option entry for user with default options
     * @param uid user id
     */
    private void _addDefaultUserAccountOption(Long uid) {
        if (uid == null) {
            throw new IllegalArgumentException("user id cannot be null");
        }
        // Only the user id is set; the other fields keep the defaults of a new
        // AuthUserAccountOption and are inserted as they are.
        AuthUserAccountOption accountOption = new AuthUserAccountOption(Constants.Authc.AUTHC_USER_ACCOUNT_OPTION_INVALID_ID);
        accountOption.setUserId(uid);
        _createUserAccountOptionReturnId(accountOption);
    }

    /**
     * @param uid user id
     * @param gid group id
     * @return SQL translated into Runtime Exception
     */
    private RuntimeException _translateDataIntegrityException(Long uid, Long gid, DataIntegrityViolationException e) {
        // Checks the constraint names in order: duplicate membership, missing user, missing group.
        // The first match gets a new exception with a readable message; for uid 7 already in group
        // 2 it reads "user [id=7] already exists in group [id=2]". If no known constraint matches,
        // the original exception is returned unchanged. Callers throw the returned value.
        RuntimeException result = e;
        if (SqlUtil.exceptionContainsConstraint(e, _CONSTRAINT_UNIQUE_USER_GROUP)) {
            result = new DataIntegrityViolationException(String.format("user [id=%d] already exists in group [id=%d]", uid, gid));
        } else if (SqlUtil.exceptionContainsConstraint(e, _CONSTRAINT_FK_GROUP_MEMBERS_USER)) {
            result = new DataIntegrityViolationException(String.format("there is no User with id %d", uid));
        } else if (SqlUtil.exceptionContainsConstraint(e, _CONSTRAINT_FK_GROUP_MEMBERS_GROUP)) {
            result = new DataIntegrityViolationException(String.format("there is no Group with id %d", gid));
        }
        return result;
    }

    /**
     * @param history AuthUserPasswordHistory
     * @return SQL translated into Runtime Exception
     */
    private RuntimeException _translatePasswordHistoryDataIntegrityException(AuthUserPasswordHistory history, DataIntegrityViolationException e) {
        // Only the user foreign key of the history table is recognised; any other violation is
        // returned unchanged.
        RuntimeException result = e;
        if (SqlUtil.exceptionContainsConstraint(e, _CONSTRAINT_FK_AUTHC_USER_PASSWORD_HISTORY_USER)) {
            result = new DataIntegrityViolationException(String.format("there is no User with id %d for password history", history.getUserId()));
        }
        return result;
    }

    /**
     * @param accountOption AuthUserAccountOption
     * @return SQL translated into Runtime Exception
     */
    private RuntimeException _translateUserAccountOptionDataIntegrityException(AuthUserAccountOption accountOption, DataIntegrityViolationException e) {
        // Only the user foreign key of the account-options table is recognised; any other
        // violation is returned unchanged.
        RuntimeException result = e;
        if (SqlUtil.exceptionContainsConstraint(e, _CONSTRAINT_FK_UAO_USER)) {
            result = new DataIntegrityViolationException(String.format("there is no User with id %d for account options", accountOption.getUserId()));
        }
        return result;
    }

    /**
     * Returns the number of whole days elapsed from oldTime to currentTime
     * @param currentTime later timestamp
     * @param oldTime earlier timestamp
     * @return difference in days
     */
    private long compareTwoTimeStampsInDays(Timestamp currentTime, Timestamp oldTime) {
        // Integer division by 86400000, the milliseconds in a day, truncates toward zero. For
        // example, 2 days and 23 hours (255600000 ms) gives 2. Both timestamps must be non-null,
        // so a history row without an update time fails here.
        long milliseconds1 = oldTime.getTime();
        long milliseconds2 = currentTime.getTime();
        long diff = milliseconds2 - milliseconds1;
        return diff / 86400000L;
    }

    /* user fields */
    private static final String _TBL_USER_NAME = "authc_users";
    /**
     * The id column name is also passed to prepareStatement as the generated-key column for user
     * inserts.
     */
    private static final String _TBL_USER_FIELD_ID = "id";
    private static final String _TBL_USER_FIELD_NAME = "name";
    private static final String _TBL_USER_FIELD_PASSWORD = "password";
    private static final String _TBL_USER_FIELD_DOMAIN = "domain";
    private static final String _TBL_USER_FIELD_EMAIL = "email";
    private static final String _TBL_USER_FIELD_FIRSTNAME = "first_name";
    private static final String _TBL_USER_FIELD_LASTNAME = "last_name";
    private static final String _TBL_USER_FIELD_DETAILS = "details";
    private static final String _TBL_USER_FIELD_ENABLED = "enabled";
    private static final String _TBL_USER_FIELD_ENABLED_MFA = "enabled_mfa";
    private static final String _TBL_USER_FIELD_QR_CODE = "qr_code";
    private static final String _TBL_USER_FIELD_QR_FLAG = "qr_flag";
    private static final String _TBL_USER_FIELD_QR_SECRET_KEY = "qr_secretkey";
    private static final String _TBL_USER_FIELD_ALGO = "password_algo";

    /**
     * Table of MFA login records keyed by user name, with the logged-in state stored as a string.
     */
    private static final String _TBL_USER_MFA_NAME = "mfa_users";
    private static final String _TBL_USER_MFA_FIELD_NAME = "name";
    private static final String _TBL_USER_MFA_FIELD_LOGGEDIN = "loggedIn";

    /**
     * Shared, stateless mapper instance; with an empty prefix it reads labels such as name.
     */
    private static final RowMapper<AuthUser> _AUTH_USER_MAPPER = new AuthUserRowMapper("");

    /**
     * Maps one authc_users row to AuthUser, including the stored hash and its algorithm. Groups
     * and full DN name are not columns; _setUserInfo fills them afterwards.
     */
    static class AuthUserRowMapper implements RowMapper<AuthUser> {

        private final String _prefix;

        public AuthUserRowMapper(String prefix) {
            _prefix = prefix;
        }

        @Override
        public AuthUser mapRow(ResultSet rs, int rowNum) throws SQLException {
            AuthUser user = new AuthUser(rs.getLong(_prefix + _TBL_USER_FIELD_ID));
            user.setName(rs.getString(_prefix + _TBL_USER_FIELD_NAME));
            user.setPassword(rs.getString(_prefix + _TBL_USER_FIELD_PASSWORD));
            user.setDomain(rs.getString(_prefix + _TBL_USER_FIELD_DOMAIN));
            user.setEmail(rs.getString(_prefix + _TBL_USER_FIELD_EMAIL));
            user.setFirstName(rs.getString(_prefix + _TBL_USER_FIELD_FIRSTNAME));
            user.setLastName(rs.getString(_prefix + _TBL_USER_FIELD_LASTNAME));
            user.setDetails(rs.getString(_prefix + _TBL_USER_FIELD_DETAILS));
            user.setEnabled(rs.getBoolean(_prefix + _TBL_USER_FIELD_ENABLED));
            user.setEnabledMfa(rs.getBoolean(_prefix + _TBL_USER_FIELD_ENABLED_MFA));
            user.setQrCode(rs.getString(_prefix + _TBL_USER_FIELD_QR_CODE));
            user.setQrFlag(rs.getBoolean(_prefix + _TBL_USER_FIELD_QR_FLAG));
            user.setQrSecretKey(rs.getString(_prefix + _TBL_USER_FIELD_QR_SECRET_KEY));
            user.setAlgorithm(rs.getString(_prefix + _TBL_USER_FIELD_ALGO));
            return user;
        }
    }

    private static final RowMapper<MFAUserLoginRecord> _AUTH_MFA_USER_MAPPER = new AuthMFAUserRowMapper("");

    /**
     * Maps one mfa_users row. The name is read for both the constructor and set_name, and the
     * logged-in value stays a string as stored.
     */
    static class AuthMFAUserRowMapper implements RowMapper<MFAUserLoginRecord> {

        private final String _prefix;

        public AuthMFAUserRowMapper(String prefix) {
            _prefix = prefix;
        }

        @Override
        public MFAUserLoginRecord mapRow(ResultSet rs, int rowNum) throws SQLException {
            MFAUserLoginRecord mfauser = new MFAUserLoginRecord(rs.getString(_prefix + _TBL_USER_MFA_FIELD_NAME));
            mfauser.set_name(rs.getString(_prefix + _TBL_USER_MFA_FIELD_NAME));
            mfauser.set_loggedIn(rs.getString(_prefix + _TBL_USER_MFA_FIELD_LOGGEDIN));
            return mfauser;
        }
    }

    /**
     * Where and order fragments appended to _SQL_USER_QUERY. Each starts with a space so plain
     * concatenation gives valid SQL.
     */
    private static final String _SQL_USER_FIND_BY_ID = " where " +  _TBL_USER_FIELD_ID + " = ?";
    private static final String _SQL_USER_FIND_BY_NAME = " where " +  _TBL_USER_FIELD_NAME + " = ?";
    private static final String _SQL_USER_SORT_BY_ID = " order by " + _TBL_USER_FIELD_ID;
    private static final String _SQL_USER_QUERY =
        "select " + _TBL_USER_FIELD_ID +
        ", " + _TBL_USER_FIELD_NAME +
        ", " + _TBL_USER_FIELD_PASSWORD +
        ", " + _TBL_USER_FIELD_DOMAIN +
        ", " + _TBL_USER_FIELD_EMAIL +
        ", " + _TBL_USER_FIELD_FIRSTNAME +
        ", " + _TBL_USER_FIELD_LASTNAME +
        ", " + _TBL_USER_FIELD_DETAILS +
        ", " + _TBL_USER_FIELD_ENABLED +
        ", " + _TBL_USER_FIELD_ENABLED_MFA +
        ", " + _TBL_USER_FIELD_QR_CODE +
        ", " + _TBL_USER_FIELD_QR_FLAG +
        ", " + _TBL_USER_FIELD_QR_SECRET_KEY +
        ", " + _TBL_USER_FIELD_ALGO +
        " from " + _TBL_USER_NAME;
    /**
     * Thirteen placeholders in column order. createPreparedStatement sets them 1 to 13 in the same
     * order, so a new column needs a new placeholder and shifted positions.
     */
    private static final String _SQL_USER_INSERT =
        "insert into " + _TBL_USER_NAME + " (" +
        _TBL_USER_FIELD_NAME +
        ", " + _TBL_USER_FIELD_PASSWORD +
        ", " + _TBL_USER_FIELD_DOMAIN +
        ", " + _TBL_USER_FIELD_EMAIL +
        ", " + _TBL_USER_FIELD_FIRSTNAME +
        ", " + _TBL_USER_FIELD_LASTNAME +
        ", " + _TBL_USER_FIELD_DETAILS +
        ", " + _TBL_USER_FIELD_ENABLED +
        ", " + _TBL_USER_FIELD_ENABLED_MFA +
        ", " + _TBL_USER_FIELD_QR_CODE +
        ", " + _TBL_USER_FIELD_QR_FLAG +
        ", " + _TBL_USER_FIELD_QR_SECRET_KEY +
        ", " + _TBL_USER_FIELD_ALGO +
        ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    /**
     * Leaves password, algorithm and id untouched; passwords change only through
     * _SQL_USER_OP_UPDATE_PASSWORD.
     */
    private static final String _SQL_USER_UPDATE =
        "update " + _TBL_USER_NAME + " set " +
        _TBL_USER_FIELD_NAME + " = ?" +
        ", " + _TBL_USER_FIELD_DOMAIN + " = ?" +
        ", " + _TBL_USER_FIELD_EMAIL + " = ?" +
        ", " + _TBL_USER_FIELD_FIRSTNAME + " = ?" +
        ", " + _TBL_USER_FIELD_LASTNAME + " = ?" +
        ", " + _TBL_USER_FIELD_DETAILS + " = ?" +
        ", " + _TBL_USER_FIELD_ENABLED + " = ?" +
        ", " + _TBL_USER_FIELD_ENABLED_MFA + " = ?" +
        ", " + _TBL_USER_FIELD_QR_CODE + " = ?" +
        ", " + _TBL_USER_FIELD_QR_FLAG + " = ?" +
        ", " + _TBL_USER_FIELD_QR_SECRET_KEY + " = ? " +
        " where " + _TBL_USER_FIELD_ID + " = ?";
    private static final String _SQL_USER_DELETE = "delete from " + _TBL_USER_NAME + " where " + _TBL_USER_FIELD_ID + " = ?";
    /**
     * Writes the hash and the algorithm in one statement so that they change together, matched by
     * user name.
     */
    private static final String _SQL_USER_OP_UPDATE_PASSWORD = "update " + _TBL_USER_NAME + " set " + _TBL_USER_FIELD_PASSWORD + " = ?," + _TBL_USER_FIELD_ALGO + " = ?" + " where " + _TBL_USER_FIELD_NAME + " = ?";
    /**
     * The MFA insert, update, select and delete all address rows through the name column.
     */
    private static final String _SQL_MFA_USER_INSERT_ISLOGGEDIN = " insert into " + _TBL_USER_MFA_NAME + " (" +
            _TBL_USER_MFA_FIELD_NAME  +
            "," + _TBL_USER_MFA_FIELD_LOGGEDIN +
            ") values (?,?)";
    private static final String _SQL_MFA_USER_UPDATE_ISLOGGEDIN = " update " + _TBL_USER_MFA_NAME +
            " set " + _TBL_USER_MFA_FIELD_LOGGEDIN  +  " = ?" +
            " where " + _TBL_USER_MFA_FIELD_NAME + " = ?";
    private static final String _SQL_MFA_USER_QUERY = " select " + _TBL_USER_MFA_FIELD_NAME +
            ", " + _TBL_USER_MFA_FIELD_LOGGEDIN +
            "  from " + _TBL_USER_MFA_NAME;
    private static final String _SQL_MFA_USER_DELETE_QUERY =  " delete from " +_TBL_USER_MFA_NAME +" where " + _TBL_USER_MFA_FIELD_NAME + " = ?";
    /* group fields */
    private static final String _TBL_GROUP_NAME = "authc_groups";
    /**
     * Also passed to prepareStatement as the generated-key column for group inserts.
     */
    private static final String _TBL_GROUP_FIELD_ID = "id";
    private static final String _TBL_GROUP_FIELD_NAME = "name";
    private static final String _TBL_GROUP_FIELD_DETAILS = "details";

    private static final RowMapper<AuthGroup> _AUTH_GROUP_MAPPER = new AuthGroupRowMapper("");

    static class AuthGroupRowMapper implements RowMapper<AuthGroup> {

        private final String _prefix;

        public AuthGroupRowMapper(String prefix) {
            _prefix = prefix;
        }

        @Override
        public AuthGroup mapRow(ResultSet rs, int rowNum) throws SQLException {
            AuthGroup group = new AuthGroup(rs.getLong(_prefix + _TBL_GROUP_FIELD_ID));
            group.setName(rs.getString(_prefix + _TBL_GROUP_FIELD_NAME));
            group.setDetails(rs.getString(_prefix + _TBL_GROUP_FIELD_DETAILS));
            return group;
        }
    }

    /**
     * Where and order fragments appended to _SQL_GROUP_QUERY, each starting with a space.
     */
    private static final String _SQL_GROUP_FIND_BY_ID = " where " + _TBL_GROUP_FIELD_ID + " = ?";
    private static final String _SQL_GROUP_FIND_BY_NAME = " where " + _TBL_GROUP_FIELD_NAME + " = ?";
    private static final String _SQL_GROUP_SORT_BY_ID = " order by " + _TBL_GROUP_FIELD_ID;
    private static final String _SQL_GROUP_QUERY =
        "select " + _TBL_GROUP_FIELD_ID +
        ", " + _TBL_GROUP_FIELD_NAME +
        ", " + _TBL_GROUP_FIELD_DETAILS +
        " from " + _TBL_GROUP_NAME;
    private static final String _SQL_GROUP_INSERT =
        "insert into " + _TBL_GROUP_NAME + " (" +
        _TBL_GROUP_FIELD_NAME +
        ", " + _TBL_GROUP_FIELD_DETAILS +
        ") values (?, ?)";
    /**
     * Position 3 is the id in the where clause; the membership rows are replaced by separate
     * statements.
     */
    private static final String _SQL_GROUP_UPDATE =
        "update " + _TBL_GROUP_NAME + " set " +
        _TBL_GROUP_FIELD_NAME + " = ?" +
        ", " + _TBL_GROUP_FIELD_DETAILS + " = ?" +
        " where " + _TBL_GROUP_FIELD_ID + " = ?";
    private static final String _SQL_GROUP_DELETE = "delete from " + _TBL_GROUP_NAME + " where " + _TBL_GROUP_FIELD_ID + " = ?";
    /* group_members fields */
    private static final String _TBL_GROUPMEMBERS_NAME = "authc_group_members";
    private static final String _TBL_GROUPMEMBERS_FIELD_UID = "user_id";
    private static final String _TBL_GROUPMEMBERS_FIELD_GID = "group_id";

    private static final String _SQL_GROUPMEMBERS_FIND_BY_UID = " where " + _TBL_GROUPMEMBERS_FIELD_UID + " = ?";
    private static final String _SQL_GROUPMEMBERS_FIND_BY_GID = " where " + _TBL_GROUPMEMBERS_FIELD_GID + " = ?";
    private static final String _SQL_GROUPMEMBERS_SORT_BY_UID = " order by " + _TBL_GROUPMEMBERS_FIELD_UID;
    private static final String _SQL_GROUPMEMBERS_SORT_BY_GID = " order by " + _TBL_GROUPMEMBERS_FIELD_GID;
    /**
     * A membership is a plain (user_id, group_id) pair. The translator recognises
     * unique_user_group and the two foreign keys below for this insert.
     */
    private static final String _SQL_GROUPMEMBERS_INSERT =
            "insert into " + _TBL_GROUPMEMBERS_NAME + " (" +
            _TBL_GROUPMEMBERS_FIELD_UID +
            ", " + _TBL_GROUPMEMBERS_FIELD_GID +
            ") values (?, ?)";
    private static final String _SQL_GROUPMEMBERS_DELETE_BY_UID =
        "delete from " + _TBL_GROUPMEMBERS_NAME + " where " + _TBL_GROUPMEMBERS_FIELD_UID + " = ?";
    private static final String _SQL_GROUPMEMBERS_DELETE_BY_GID =
        "delete from " + _TBL_GROUPMEMBERS_NAME + " where " + _TBL_GROUPMEMBERS_FIELD_GID + " = ?";
    /**
     * Serves _setUserInfo; the paired query below serves _setGroupInfo.
     */
    private static final String _SQL_GROUPMEMBERS_USER_GROUPS_QUERY = "select " + _TBL_GROUPMEMBERS_FIELD_GID
        + " from " + _TBL_GROUPMEMBERS_NAME + " where " + _TBL_GROUPMEMBERS_FIELD_UID + " = ?"
        + " order by " + _TBL_GROUPMEMBERS_FIELD_GID;
    private static final String _SQL_GROUPMEMBERS_GROUP_USERS_QUERY = "select " + _TBL_GROUPMEMBERS_FIELD_UID
        + " from " + _TBL_GROUPMEMBERS_NAME + " where " + _TBL_GROUPMEMBERS_FIELD_GID + " = ?"
        + " order by " + _TBL_GROUPMEMBERS_FIELD_UID;
    /**
     * Constraint names that SqlUtil.exceptionContainsConstraint compares against a violation in
     * the translators. They must match the names defined in the schema.
     */
    private static final String _CONSTRAINT_UNIQUE_USER_GROUP = "unique_user_group";
    private static final String _CONSTRAINT_FK_GROUP_MEMBERS_USER = "fk_group_members_user";
    private static final String _CONSTRAINT_FK_GROUP_MEMBERS_GROUP = "fk_group_members_group";
    /**
     * Raw join used by getUserByRoleName. It names tables and columns directly instead of through
     * the constants above, so renaming a table constant does not change it.
     */
    private static final String _USER_GROUP_ROLE_MAPPING = "select au.name from authc_users au, authc_groups ag, authc_group_members agm "
            + "where ag.name = ? and ag.id = agm.group_id and au.id = agm.user_id limit 1";
    /* user password history fields */
    private static final String _TBL_PWD_HISTORY_NAME = "authc_user_password_history";
    /**
     * Also passed to prepareStatement as the generated-key column for history inserts.
     */
    private static final String _TBL_PWD_HISTORY_FIELD_ID = "id";
    private static final String _TBL_PWD_HISTORY_FIELD_UID = "user_id";
    private static final String _TBL_PWD_HISTORY_FIELD_PWD = "password";
    private static final String _TBL_PWD_HISTORY_FIELD_PWD_UPDATE_TIME = "password_update_time";
    private static final String _TBL_PWD_HISTORY_FIELD_PWD_ALGO = "password_algo";

    private static final String _SQL_PWD_HISTORY_FIND_BY_ID = " where " + _TBL_PWD_HISTORY_FIELD_ID + " = ?";
    private static final String _SQL_PWD_HISTORY_FIND_BY_USER_ID = " where " + _TBL_PWD_HISTORY_FIELD_UID + " = ?";
    private static final String _SQL_PWD_HISTORY_SORT_BY_ID = " order by " + _TBL_PWD_HISTORY_FIELD_ID;
    /**
     * Ascending by update time. The pruning, reuse and expiry code treats index 0 as oldest and
     * the last index as newest.
     */
    private static final String _SQL_PWD_HISTORY_SORT_BY_PWD_UPDATE_TIME = " order by " + _TBL_PWD_HISTORY_FIELD_PWD_UPDATE_TIME;
    private static final String _SQL_PWD_HISTORY_QUERY =
        "select " + _TBL_PWD_HISTORY_FIELD_ID +
        ", " + _TBL_PWD_HISTORY_FIELD_UID +
        ", " + _TBL_PWD_HISTORY_FIELD_PWD +
        ", " + _TBL_PWD_HISTORY_FIELD_PWD_UPDATE_TIME +
        ", " + _TBL_PWD_HISTORY_FIELD_PWD_ALGO +
        " from " + _TBL_PWD_HISTORY_NAME;
    /**
     * password_update_time is not listed, so the stored time is whatever the database assigns.
     */
    private static final String _SQL_PWD_HISTORY_INSERT =
        "insert into " + _TBL_PWD_HISTORY_NAME + " (" +
        _TBL_PWD_HISTORY_FIELD_UID +
        ", " + _TBL_PWD_HISTORY_FIELD_PWD +
        ", " + _TBL_PWD_HISTORY_FIELD_PWD_ALGO +
        ") values (?, ?, ?)";
    /**
     * Unlike the insert, this update writes the update time explicitly from the input.
     */
    private static final String _SQL_PWD_HISTORY_UPDATE =
        "update " + _TBL_PWD_HISTORY_NAME + " set " +
        _TBL_PWD_HISTORY_FIELD_UID + " = ?" +
        ", " + _TBL_PWD_HISTORY_FIELD_PWD + " = ?" +
        ", " + _TBL_PWD_HISTORY_FIELD_PWD_UPDATE_TIME + " = ?" +
        ", " + _TBL_PWD_HISTORY_FIELD_PWD_ALGO + " = ?" +
        " where " + _TBL_PWD_HISTORY_FIELD_ID + " = ?";
    private static final String _SQL_PWD_HISTORY_DELETE = "delete from " + _TBL_PWD_HISTORY_NAME + " where " + _TBL_PWD_HISTORY_FIELD_ID + " = ?";
    private static final String _SQL_PWD_HISTORY_DELETE_BY_USER_ID = "delete from " + _TBL_PWD_HISTORY_NAME + " where " + _TBL_PWD_HISTORY_FIELD_UID + " = ?";
    private static final String _CONSTRAINT_FK_AUTHC_USER_PASSWORD_HISTORY_USER = "fk_authc_user_password_history_user";
    /* user account options fields */
    private static final String _TBL_UAO_NAME = "authc_user_account_options";
    /**
     * Also passed to prepareStatement as the generated-key column for option inserts.
     */
    private static final String _TBL_UAO_FIELD_ID = "id";
    private static final String _TBL_UAO_FIELD_UID = "user_id";
    private static final String _TBL_UAO_FIELD_PWD_MUST_CHANGE = "password_must_change";
    private static final String _TBL_UAO_FIELD_PWD_NEVER_EXPIRES = "password_never_expires";
    private static final String _TBL_UAO_FIELD_NO_OF_FAILED_LOGIN_ATTEMPTS = "no_of_failed_login_attempts";
    private static final String _TBL_UAO_FIELD_LAST_LOGIN_ATTEMPT_TIMESTAMP = "last_failed_login_attempt_timestamp";

    private static final String _SQL_UAO_FIND_BY_ID = " where " + _TBL_UAO_FIELD_ID + " = ?";
    private static final String _SQL_UAO_FIND_BY_USER_ID = " where " + _TBL_UAO_FIELD_UID + " = ?";
    private static final String _SQL_UAO_SORT_BY_ID = " order by " + _TBL_UAO_FIELD_ID;
    private static final String _SQL_UAO_QUERY =
        "select " + _TBL_UAO_FIELD_ID +
        ", " + _TBL_UAO_FIELD_UID +
        ", " + _TBL_UAO_FIELD_PWD_MUST_CHANGE +
        ", " + _TBL_UAO_FIELD_PWD_NEVER_EXPIRES +
        ", " + _TBL_UAO_FIELD_NO_OF_FAILED_LOGIN_ATTEMPTS +
        ", " + _TBL_UAO_FIELD_LAST_LOGIN_ATTEMPT_TIMESTAMP +
        " from " + _TBL_UAO_NAME;
    /**
     * Five placeholders, filled by setUserAccountOptionAllCommonFields in the same order.
     */
    private static final String _SQL_UAO_INSERT =
        "insert into " + _TBL_UAO_NAME + " (" +
        _TBL_UAO_FIELD_UID +
        ", " + _TBL_UAO_FIELD_PWD_MUST_CHANGE +
        ", " + _TBL_UAO_FIELD_PWD_NEVER_EXPIRES +
        ", " + _TBL_UAO_FIELD_NO_OF_FAILED_LOGIN_ATTEMPTS +
        ", " + _TBL_UAO_FIELD_LAST_LOGIN_ATTEMPT_TIMESTAMP +
        ") values (?, ?, ?, ?, ?)";
    /**
     * Four set placeholders filled by setUserAccountOptionCommonFields, plus the option id at
     * position 5. The by-user variant below differs only in its where column.
     */
    private static final String _SQL_UAO_UPDATE =
        "update " + _TBL_UAO_NAME + " set " +
        _TBL_UAO_FIELD_PWD_MUST_CHANGE + " = ?" +
        ", " + _TBL_UAO_FIELD_PWD_NEVER_EXPIRES + " = ?" +
        ", " + _TBL_UAO_FIELD_NO_OF_FAILED_LOGIN_ATTEMPTS + " = ?" +
        ", " + _TBL_UAO_FIELD_LAST_LOGIN_ATTEMPT_TIMESTAMP + " = ?" +
        " where " + _TBL_UAO_FIELD_ID + " = ?";
    private static final String _SQL_UAO_UPDATE_BY_USER_ID =
        "update " + _TBL_UAO_NAME + " set " +
        _TBL_UAO_FIELD_PWD_MUST_CHANGE + " = ?" +
        ", " + _TBL_UAO_FIELD_PWD_NEVER_EXPIRES + " = ?" +
        ", " + _TBL_UAO_FIELD_NO_OF_FAILED_LOGIN_ATTEMPTS + " = ?" +
        ", " + _TBL_UAO_FIELD_LAST_LOGIN_ATTEMPT_TIMESTAMP + " = ?" +
        " where " + _TBL_UAO_FIELD_UID + " = ?";
    private static final String _SQL_UAO_DELETE = "delete from " + _TBL_UAO_NAME + " where " + _TBL_UAO_FIELD_ID + " = ?";
    private static final String _SQL_UAO_DELETE_BY_USER_ID = "delete from " + _TBL_UAO_NAME + " where " + _TBL_UAO_FIELD_UID + " = ?";
    private static final String _SQL_UAO_INCREMENT_FAILED_LOGIN_ATTEMPTS_BY_USER_ID =
        "update " + _TBL_UAO_NAME + " set " +
        _TBL_UAO_FIELD_NO_OF_FAILED_LOGIN_ATTEMPTS + " = " + _TBL_UAO_FIELD_NO_OF_FAILED_LOGIN_ATTEMPTS + " + 1" +
        ", " + _TBL_UAO_FIELD_LAST_LOGIN_ATTEMPT_TIMESTAMP + " = ?" +
        " where " + _TBL_UAO_FIELD_UID + " = ?";
    private static final String _CONSTRAINT_FK_UAO_USER = "fk_authc_user_account_options_user";

    private static final RowMapper<AuthUserPasswordHistory> _PWD_HISTORY_MAPPER = new UserPasswordHistoryRowMapper("");

    /**
     * Maps a history row, including the update time that ordering and expiry rely on.
     */
    static class UserPasswordHistoryRowMapper implements RowMapper<AuthUserPasswordHistory> {

        private final String _prefix;

        public UserPasswordHistoryRowMapper(String prefix) {
            _prefix = prefix;
        }

        @Override
        public AuthUserPasswordHistory mapRow(ResultSet rs, int rowNum) throws SQLException {
            AuthUserPasswordHistory history = new AuthUserPasswordHistory(rs.getLong(_prefix + _TBL_PWD_HISTORY_FIELD_ID));
            history.setUserId(rs.getLong(_prefix + _TBL_PWD_HISTORY_FIELD_UID));
            history.setPasswordHistory(rs.getString(_prefix + _TBL_PWD_HISTORY_FIELD_PWD));
            history.setPasswordUpdateTime(rs.getTimestamp(_prefix + _TBL_PWD_HISTORY_FIELD_PWD_UPDATE_TIME));
            history.setAlgorithm(rs.getString(_prefix + _TBL_PWD_HISTORY_FIELD_PWD_ALGO));
            return history;
        }
    }

    /**
     * Positions match _SQL_PWD_HISTORY_INSERT: user id, hash, algorithm, and no time.
     */
    private void setUserPasswordHistoryCommonFieldsForCreate(PreparedStatement ps, AuthUserPasswordHistory history) throws SQLException {
        ps.setLong(1, history.getUserId());
        ps.setString(2, history.getPasswordHistory());
        ps.setString(3, history.getAlgorithm());
    }

    /**
     * Positions 1 to 4 match the set list of _SQL_PWD_HISTORY_UPDATE; the caller sets position 5
     * to the row id.
     */
    private void setUserPasswordHistoryCommonFieldsForUpdate(PreparedStatement ps, AuthUserPasswordHistory history) throws SQLException {
        ps.setLong(1, history.getUserId());
        ps.setString(2, history.getPasswordHistory());
        ps.setTimestamp(3, history.getPasswordUpdateTime());
        ps.setString(4, history.getAlgorithm());
    }

    private static final RowMapper<AuthUserAccountOption> _UAO_MAPPER = new UserAccountOptionRowMapper("");

    /**
     * Maps an option row, including the failed-attempt counter and the last failed attempt time
     * that the login-attempt methods update.
     */
    static class UserAccountOptionRowMapper implements RowMapper<AuthUserAccountOption> {

        private final String _prefix;

        public UserAccountOptionRowMapper(String prefix) {
            _prefix = prefix;
        }

        @Override
        public AuthUserAccountOption mapRow(ResultSet rs, int rowNum) throws SQLException {
            AuthUserAccountOption accountOption = new AuthUserAccountOption(rs.getLong(_prefix + _TBL_UAO_FIELD_ID));
            accountOption.setUserId(rs.getLong(_prefix + _TBL_UAO_FIELD_UID));
            accountOption.setPasswordMustChange(rs.getBoolean(_prefix + _TBL_UAO_FIELD_PWD_MUST_CHANGE));
            accountOption.setPasswordNeverExpires(rs.getBoolean(_prefix + _TBL_UAO_FIELD_PWD_NEVER_EXPIRES));
            accountOption.setNoOfFailedLoginAttempts(rs.getInt(_prefix + _TBL_UAO_FIELD_NO_OF_FAILED_LOGIN_ATTEMPTS));
            accountOption.setLastFailedLoginAttempt(rs.getTimestamp(_prefix + _TBL_UAO_FIELD_LAST_LOGIN_ATTEMPT_TIMESTAMP));

            return accountOption;
        }
    }

    /**
     * Carries no user id, so positions 1 to 4 fit both update statements, whose fifth placeholder
     * is either the option id or the user id.
     */
    private void setUserAccountOptionCommonFields(PreparedStatement ps, AuthUserAccountOption accountOption) throws SQLException {
        ps.setBoolean(1, accountOption.getPasswordMustChange());
        ps.setBoolean(2, accountOption.getPasswordNeverExpires());
        ps.setInt(3, accountOption.getNoOfFailedLoginAttempts());
        ps.setTimestamp(4, accountOption.getLastFailedLoginAttempt());
    }

    /**
     * Insert variant that puts the user id first, shifting the same four values to positions 2 to
     * 5.
     */
    private void setUserAccountOptionAllCommonFields(PreparedStatement ps, AuthUserAccountOption accountOption) throws SQLException {
        ps.setLong(1, accountOption.getUserId());
        ps.setBoolean(2, accountOption.getPasswordMustChange());
        ps.setBoolean(3, accountOption.getPasswordNeverExpires());
        ps.setInt(4, accountOption.getNoOfFailedLoginAttempts());
        ps.setTimestamp(5, accountOption.getLastFailedLoginAttempt());
    }

    /**
     * Any exception during the check, such as a missing group or a database error, is logged and
     * treated as no administrator. Callers then throw their lock exception and the change is
     * rolled back.
     */
    private boolean isUserWithAdminRightsExist() {
        boolean exist = false;
        try {
            exist = _isUserWithAdminRightsExist();
        } catch (Exception exception) {
            _logger.debug("Unable to check if user with admin rights exist. Reason: {}", exception.getMessage());
        }
        return exist;
    }

    /**
     * Answers whether at least one enabled user belongs to a group whose full DN matches some
     * FULL_CONTROL permission. It returns false early when there are no users, no groups or no
     * such permission. Only enabled users count, so disabling the last admin fails the check just
     * as removing them does. Cost is one membership query per user and per group, plus the nested
     * matching loop.
     */
    private boolean _isUserWithAdminRightsExist() {
        _logger.debug("Ensure that at least one enabled user with administrator right exist");

        AuthUserContainer authUserContainer = this._getAllUsers();
        _logger.debug("Processing users");
        if (authUserContainer.getAuthUserList() == null || authUserContainer.getAuthUserList().isEmpty()) {
            _logger.debug("User with required rights was not found");
            return false;
        }

        _logger.debug("Processing groups");
        AuthGroupContainer authGroupContainer = this._getAllGroups();
        if (authGroupContainer.getAuthGroupList() == null || authGroupContainer.getAuthGroupList().isEmpty()) {
            _logger.debug("User with required rights was not found");
            return false;
        }

        AuthPermissionContainer permissionContainer = null;
        _logger.debug("Processing permissions");
        try {
            permissionContainer = this._permissionDao.getPermissionsByName(_permissionStringFC);
        } catch (PermissionNameNotFoundException notFoundException) {
            _logger.debug("User with required rights was not found, permission {} not found. Reason: {}", _permissionStringFC, notFoundException.getMessage());
            return false;
        }
        if (permissionContainer.getAuthPermissionList() == null || permissionContainer.getAuthPermissionList().isEmpty()) {
            _logger.debug("User with required rights was not found");
            return false;
        }

        // find active groups in users
        _logger.debug("Processing active groups");
        // Collects group ids of enabled users only, and the set keeps each group once. Example:
        // enabled users in groups {1, 3} and {3} and a disabled user in {5} give {1, 3}.
        Set<Long> activeGroupSet = new HashSet<>();
        for (AuthUser user: authUserContainer.getAuthUserList()){
            if (user.getEnabled()) {
            activeGroupSet.addAll(user.getGroups());
            }
        }
        for (Long gid:activeGroupSet) {
            _logger.debug("Active group with ID {}", gid);
            // Linear scan for the group object with this id. The group's full DN from
            // _setGroupInfo is what the permission matcher compares.
            for (AuthGroup group: authGroupContainer.getAuthGroupList()) {
                if (gid.equals(group.getId())) {
                    PermissionMatcher permissionMatcher = new PermissionMatcher(group.getFullDnName());
                    for (AuthPermission authPermission: permissionContainer.getAuthPermissionList()) {
                        if (_logger.isDebugEnabled()) {
                            if (authPermission.getGroupDn() != null)
                                _logger.debug("   permission GroupDn: " + authPermission.getGroupDn());
                            if (authPermission.getGroupDnPattern() != null)
                                _logger.debug("   permission getGroupDnPattern: " + authPermission.getGroupDnPattern());
                        }
                        // The first match returns; the order of groups and permissions changes
                        // only how soon the answer is found, not the answer.
                        if (permissionMatcher.matches(authPermission)) {
                            _logger.debug("Found user with required rights");
                            return true;
                        }
                    }
                }
            }
        }
        _logger.debug("User with required rights was not found");
        return false;
    }

    /**
     * @param uid : user id
     *  return : updated number of failed login attempts
     */
    @Override
    @Transactional
    public int updateLoginFailAttempts(Long uid) {
        // Adds one to the stored counter in a single update statement, stamps the current time as
        // the last failed attempt, keyed by user id. The returned count is read back from the
        // database, so a stored 2 returns 3. A user without an option row throws from the lookup.
        AuthUserAccountOption userAccountOption = _getUserAccountOptionByUserId(uid);
        if (userAccountOption != null) {
            final Timestamp loginTimestamp = new Timestamp((new Date()).getTime());
            _jdbcOperations.update(
                _SQL_UAO_INCREMENT_FAILED_LOGIN_ATTEMPTS_BY_USER_ID,
                new PreparedStatementSetter() {
                    @Override
                    public void setValues(PreparedStatement ps) throws SQLException {
                        ps.setTimestamp(1, loginTimestamp);
                        ps.setLong(2, uid);
                    }});
            AuthUserAccountOption accountOption = _getUserAccountOptionByUserId(uid);
            _auditLogger.info("number of failed Login attempts {}" , accountOption.getNoOfFailedLoginAttempts());
            return accountOption.getNoOfFailedLoginAttempts();
        } else{
            _logger.debug("Could not find UserAccountOptions for the user id {}", uid);
            return -1;
        }
    }

    @Override
    @Transactional(readOnly = true)
    public int getLoginFailAttempts(Long uid){
        // Plain read of the counter; no reset or time window is applied here.
        AuthUserAccountOption userAccountOption = _getUserAccountOptionByUserId(uid);
        return userAccountOption.getNoOfFailedLoginAttempts();
    }

    @Override
    @Transactional(readOnly = true)
    public Timestamp getLastFailedLoginAttemptTimestamp(Long uid) {
        // Returns whatever is stored, which JDBC getTimestamp reports as null when the column is
        // SQL NULL.
        AuthUserAccountOption userAccountOption = _getUserAccountOptionByUserId(uid);
        return userAccountOption.getLastFailedLoginAttempt();
    }

    @Override
    @Transactional
    public boolean resetFailedLoginAttempts(Long uid) {
        // Zeroes the counter but keeps the last failed attempt time, so that time stays readable
        // after a reset.
        AuthUserAccountOption userAccountOption = _getUserAccountOptionByUserId(uid);
        if (userAccountOption != null) {
            userAccountOption.setNoOfFailedLoginAttempts(0);
            _updateUserAccountOptionByUserId(uid, userAccountOption);
            return true;
        } else {
            _logger.debug("Could not find UserAccountOptions for the user id {}", uid);
            return false;
        }
    }

    /**
     * Copies the name and logged-in value onto the passed record, updates the row with that name,
     * and returns a fresh read through findMfaUser. Zero affected rows means no record exists for
     * the name and throws UserNameNotFoundException.
     */
    @Override
    @Transactional
    public MFAUserLoginRecord updateMFAUser(final String name, final String isloggedIn, final MFAUserLoginRecord user) {
        if (name == null) {
            throw new IllegalArgumentException("tenant cannot be null");
        }
        user.set_name(name);
        user.set_loggedIn(isloggedIn);
        int rowsUpdated = 0;
            rowsUpdated = _jdbcOperations.update(
                    _SQL_MFA_USER_UPDATE_ISLOGGEDIN ,
                    new PreparedStatementSetter() {
                        @Override
                        public void setValues(PreparedStatement ps) throws SQLException {
                            // Positions follow _SQL_MFA_USER_UPDATE_ISLOGGEDIN: the logged-in
                            // value in the set clause first, the name in the where clause second.
                            ps.setString(1, user.is_loggedIn());
                            ps.setString(2, user.get_name());
                        }});
                _auditLogger.info(" updated user having  with Name: '{}', Is Logged In  : '{}' " ,
                        user.get_name(),
                        user.is_loggedIn());
        _logger.info ("added mfa user "+ user.get_name());
        if (rowsUpdated == 0) {
            throw new UserNameNotFoundException(name);
        }
        return this.findMfaUser(name);
    }

    @Override
    @Transactional(readOnly = true)
    public MFAUserLoginRecord findMfaUser(String name) {

        if (name == null) {
            throw new IllegalArgumentException("user name cannot be null");
        }
        MFAUserLoginRecord mfauser = null;
        try {
            // Exactly one row is expected per name; none becomes UserNameNotFoundException.
            mfauser = _jdbcOperations.queryForObject(_SQL_MFA_USER_QUERY + " where " + _TBL_USER_MFA_FIELD_NAME + " = ?", _AUTH_MFA_USER_MAPPER, name);
            return mfauser;
        } catch (EmptyResultDataAccessException exception) {
            _logger.info("Unable to get user by name '{}'. Reason: {}", name, exception.getMessage());
            throw new UserNameNotFoundException(name);
        }

    }

    /**
     * Inserts a record for the name with the given logged-in value, then re-reads it so the result
     * reflects the stored row.
     */
    @Override
    @Transactional
    public MFAUserLoginRecord createMFAUser(final String name, final String isloggedIn, final MFAUserLoginRecord user) {
        user.set_name(name);
        user.set_loggedIn(isloggedIn);
        int rowsUpdated = 0;
            rowsUpdated = _jdbcOperations.update(
                    _SQL_MFA_USER_INSERT_ISLOGGEDIN,
                    new PreparedStatementSetter() {
                        @Override
                        public void setValues(PreparedStatement ps) throws SQLException {
                            // The insert order is name then logged-in value, the reverse of the
                            // update statement's parameter order.
                            ps.setString(1, user.get_name());
                            ps.setString(2, user.is_loggedIn());
                        }
                    });
                _auditLogger.info(" added user having  with Name: '{}', Is Logged In  : '{}' ",
                        user.get_name(),user.is_loggedIn());
        _logger.info ("added mfa user "+ user.get_name());
        if (rowsUpdated == 0) {
                throw new UserNameNotFoundException(name);
            }
        return this.findMfaUser(name);
    }

    @Override
    @Transactional
    public void deleteMFAUser(final String name) {
        // Removes the record for this name. Zero affected rows means none existed and is reported
        // as UserNameNotFoundException.
        if (name == null) {
            throw new IllegalArgumentException("user name cannot be null");
        }
        int rowsUpdated = 0;
            rowsUpdated = _jdbcOperations.update(_SQL_MFA_USER_DELETE_QUERY, new PreparedStatementSetter() {
                @Override
                public void setValues(PreparedStatement ps) throws SQLException {
                    ps.setString(1, name);
                }
            });
        if (rowsUpdated == 0) {
            throw new UserNameNotFoundException(name);
        }
    }
}
