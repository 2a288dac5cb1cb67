/*
 * Stores and reads AuthPermission rows in the authc_permissions table through Spring
 * JdbcOperations, and turns Spring data-access exceptions into the server's permission exceptions.
 * SQL is built once from column-name constants. Every read goes through the shared
 * PermissionRowMapper, and insert and update both bind their first three parameters through
 * setCommonFields. Creates and updates are checked with verifyPolicy before any statement runs;
 * createPermission and updatePermissionById then re-read the stored row by id. Lookups that find
 * no row, and updates or deletes that change none, throw PermissionIdNotFoundException or
 * PermissionNameNotFoundException.
 */
package com.emc.brs.auth.server.dataaccess.impl;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.AuthPermission;
import com.emc.brs.auth.common.persistence.model.AuthPermissionContainer;
import com.emc.brs.auth.server.dataaccess.PermissionDao;
import com.emc.brs.auth.server.dataaccess.PreparedStatementCreatorHelper;
import com.emc.brs.auth.server.exception.PermissionAlreadyExistsException;
import com.emc.brs.auth.server.exception.PermissionIdNotFoundException;
import com.emc.brs.auth.server.exception.PermissionNameNotFoundException;
import com.emc.brs.auth.server.exception.PermissionNameReqException;
import com.emc.brs.auth.server.exception.PermissionValueReqException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.dao.DuplicateKeyException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcOperations;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class DefaultPermissionDao implements PermissionDao {
    private static Logger _logger = LoggerFactory.getAppLogger(DefaultPermissionDao.class);

    /**
     * Used by every method; the constructor rejects null, so it is never null after construction.
     */
    private final JdbcOperations _jdbcOperations;

    private static final String  _TBL_PERMISSION_NAME = "authc_permissions";
    private static final String  _TBL_PERMISSION_FIELD_ID = "id";
    private static final String  _TBL_PERMISSION_FIELD_PERMISSION = "permission";
    private static final String  _TBL_PERMISSION_FIELD_GROUP_DN = "group_dn";
    private static final String  _TBL_PERMISSION_FIELD_GROUP_DN_PATTERN = "group_dn_pattern";

    /**
     * Fragments appended to _SQL_PERMISSION_QUERY; query plus find-by-id gives "select id,
     * permission, group_dn, group_dn_pattern from authc_permissions where id = ?".
     */
    private static final String  _SQL_PERMISSION_FIND_BY_ID = " where " + _TBL_PERMISSION_FIELD_ID + " = ?";
    private static final String  _SQL_PERMISSION_FIND_BY_PERMISSION_NAME = " where " + _TBL_PERMISSION_FIELD_PERMISSION + " = ?";
    private static final String  _SQL_PERMISSION_SORT_BY_ID = " order by " + _TBL_PERMISSION_FIELD_ID;
    private static final String  _SQL_PERMISSION_QUERY = "select "
            + _TBL_PERMISSION_FIELD_ID + ", "
            + _TBL_PERMISSION_FIELD_PERMISSION + ", "
            + _TBL_PERMISSION_FIELD_GROUP_DN + ", "
            + _TBL_PERMISSION_FIELD_GROUP_DN_PATTERN
            + " from " + _TBL_PERMISSION_NAME;
    /**
     * setCommonFields binds parameters 1 to 3 in this column order; the id is left out so the
     * database generates it.
     */
    private static final String  _SQL_PERMISSION_INSERT = "insert into " + _TBL_PERMISSION_NAME + " "
            + "("
            + _TBL_PERMISSION_FIELD_PERMISSION + ", "
            + _TBL_PERMISSION_FIELD_GROUP_DN + ", "
            + _TBL_PERMISSION_FIELD_GROUP_DN_PATTERN
            + ") values (?, ?, ?)";
    /**
     * Parameters 1 to 3 follow the same column order as the insert, so setCommonFields serves
     * both; parameter 4 is the id in the where clause.
     */
    private static final String  _SQL_PERMISSION_UPDATE = "update " + _TBL_PERMISSION_NAME + " set "
            + _TBL_PERMISSION_FIELD_PERMISSION + " = ?, "
            + _TBL_PERMISSION_FIELD_GROUP_DN + " = ?, "
            + _TBL_PERMISSION_FIELD_GROUP_DN_PATTERN + " = ?"
            + " where " + _TBL_PERMISSION_FIELD_ID + " = ?";
    private static final String  _SQL_PERMISSION_DELETE = "delete from " + _TBL_PERMISSION_NAME + " where " + _TBL_PERMISSION_FIELD_ID + " = ?";


    public DefaultPermissionDao(JdbcOperations jdbcOperations) {
        if (jdbcOperations == null) {
            throw new IllegalArgumentException("jdbcOperations cannot be null");
        }
        _jdbcOperations = jdbcOperations;
    }

    @Override
    public Long createPermissionReturnId(AuthPermission permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission cannot be null");
        }

        // Validation runs before any statement is built, so a rejected permission never reaches
        // the database.
        verifyPolicy(permission);

        KeyHolder keyHolder = new GeneratedKeyHolder();
        PreparedStatementCreatorHelper psCreatorHelper = null;

        try {
            // The helper keeps the statement it creates so the finally block can close it after
            // the update, whether the update succeeded or threw.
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
                    // Any statement from an earlier call is closed first, so a repeated call
                    // leaves only the newest statement open.
                    releaseResources();

                    // Naming the id column asks the driver to return the generated id, which
                    // update() then stores in keyHolder.
                    _ps = connection.prepareStatement(_SQL_PERMISSION_INSERT, new String[]{"id"});
                    setCommonFields(_ps, permission);

                    return _ps;
                }
            };

            _jdbcOperations.update(psCreatorHelper, keyHolder);
        } catch (DuplicateKeyException exception) {
            // A duplicate-key rejection from the database is rethrown as
            // PermissionAlreadyExistsException carrying the permission name.
            _logger.debug("Unable to create permission '{}'. Reason: {}", permission.getPermission(),
                    exception.getMessage());
            throw new PermissionAlreadyExistsException(permission.getPermission());
        } finally {
            try {
                if (psCreatorHelper != null) {
                    psCreatorHelper.releaseResources();
                }
            } catch (SQLException e) {
                // A close failure is only logged, so it neither replaces an exception already
                // thrown nor fails an insert that succeeded.
                _logger.warn("Unable to release resources while creating permission '{}'. Reason: {}",
                        permission.getPermission(), e.getMessage());
            }
        }

        // Reached only when the update returned normally; the generated key is read as a long,
        // e.g. a new row with id 7 returns 7L.
        return keyHolder.getKey().longValue();
    }

    @Override
    public AuthPermission createPermission(AuthPermission permission) {
        Long newId = createPermissionReturnId(permission);
        // Re-reading by the new id returns the row as the database stored it, including its
        // generated id.
        return getPermissionById(newId);
    }

    @Override
    public AuthPermission getPermissionById(final Long pid) {
        if (pid == null) {
            throw new IllegalArgumentException("permission id cannot be null");
        }

        AuthPermission permission = null;

        try {
            // queryForObject expects one row. Zero rows raise EmptyResultDataAccessException,
            // which is turned into PermissionIdNotFoundException below.
            permission = _jdbcOperations.queryForObject(_SQL_PERMISSION_QUERY + _SQL_PERMISSION_FIND_BY_ID,
                    _PERMISSION_MAPPER,
                    pid);
        } catch (EmptyResultDataAccessException exception) {
            _logger.debug("Unable to get permission by id '{}'. Reason: {}", pid, exception.getMessage());
            throw new PermissionIdNotFoundException(pid);
        }

        return permission;
    }

    @Override
    public AuthPermissionContainer getPermissionsByName(String name) {
        if (name == null) {
            throw new IllegalArgumentException("permission name cannot be null");
        }

        // Several rows may share a name, so all matches are collected into one container.
        AuthPermissionContainer result =
                new AuthPermissionContainer(_jdbcOperations
                .query(_SQL_PERMISSION_QUERY + _SQL_PERMISSION_FIND_BY_PERMISSION_NAME, new Object[] { name },
                        _PERMISSION_MAPPER));

        // An empty match list is reported as not found instead of being returned empty.
        if (result == null
                || result.getAuthPermissionList() == null
                || result.getAuthPermissionList().isEmpty()) {
            _logger.debug("Unable to get permission by name '{}', no matching permission found", name);
            throw new PermissionNameNotFoundException(name);
        }

        return result;
    }

    @Override
    public AuthPermissionContainer getAllPermissions() {
        // Unlike the name lookup, an empty table yields an empty container with no exception; rows
        // come in ascending id order.
        return new AuthPermissionContainer(_jdbcOperations
                .query(_SQL_PERMISSION_QUERY + _SQL_PERMISSION_SORT_BY_ID, _PERMISSION_MAPPER));
    }

    @Override
    public AuthPermission updatePermissionById(final Long pid, final AuthPermission permission) {
        if (pid == null) {
            throw new IllegalArgumentException("permission id cannot be null");
        }
        if (permission == null) {
            throw new IllegalArgumentException("permission cannot be null");
        }

        verifyPolicy(permission);

        int rowsUpdated = 0;

        try {
            // update returns the number of changed rows, which is checked below to detect a
            // missing id.
            rowsUpdated = _jdbcOperations.update(_SQL_PERMISSION_UPDATE,
                    new PreparedStatementSetter() {
                        @Override
                        public void setValues(PreparedStatement ps) throws SQLException {

                            setCommonFields(ps, permission);
                            // Binds the id to the where clause, after the three shared columns.
                            ps.setLong(4, pid);
                        }
                    });
        } catch (DuplicateKeyException exception) {
            _logger.debug("Unable to update permission by id '{}'. Reason: {}", pid, exception.getMessage());
            // A duplicate-key rejection is reported under the permission's new name.
            throw new PermissionAlreadyExistsException(permission.getPermission());
        }


        // Zero changed rows means no permission has this id; the check only runs when the update
        // itself returned normally.
        if (rowsUpdated == 0) {
            _logger.debug("Unable to update permission by id '{}', option not found", pid);
            throw new PermissionIdNotFoundException(pid);
        }

        // Returns the row re-read after the update, not the argument passed in.
        return getPermissionById(pid);
    }

    @Override
    public void deletePermissionById(final Long pid) {
        if (pid == null) {
            throw new IllegalArgumentException("permission id cannot be null");
        }

        int rowsUpdated = 0;

        rowsUpdated = _jdbcOperations.update(_SQL_PERMISSION_DELETE,
                new PreparedStatementSetter() {
                    @Override
                    public void setValues(PreparedStatement ps) throws SQLException {
                        ps.setLong(1, pid);
                    }
                });

        // Zero deleted rows means the id did not exist, e.g. deleting id 42 twice throws on the
        // second call.
        if (rowsUpdated == 0) {
            _logger.debug("Unable to delete permission by id '{}', option not found", pid);
            throw new PermissionIdNotFoundException(pid);
        }
    }

    /**
     * The name is checked before the value, so a permission missing both reports
     * PermissionNameReqException.
     */
    private void verifyPolicy(AuthPermission permission) {
        verifyPolicyPermissionName(permission);
        verifyPolicyPermissionValue(permission);
    }

    private void verifyPolicyPermissionName(AuthPermission permission) {
        if (permission.getPermission() == null
                || permission.getPermission().isEmpty()) {
            throw new PermissionNameReqException("empty");
        }
    }

    /**
     * At least one of group DN or group DN pattern must be non-empty: groupDn "" with
     * groupDnPattern null fails, while groupDn null with a non-empty pattern passes.
     */
    private void verifyPolicyPermissionValue(AuthPermission permission) {
        verifyPolicyPermissionName(permission);
        if ((permission.getGroupDn() == null
                || permission.getGroupDn().isEmpty())
                &&
                (permission.getGroupDnPattern() == null
                        || permission.getGroupDnPattern().isEmpty())) {
            throw new PermissionValueReqException(permission.getPermission());
        }
    }



    /**
     * The empty prefix makes the mapper read the bare column names that _SQL_PERMISSION_QUERY
     * selects.
     */
    private static final RowMapper<AuthPermission> _PERMISSION_MAPPER = new PermissionRowMapper("");

    /**
     * Maps one result row to an AuthPermission, reading each column by label.
     */
    static class PermissionRowMapper implements RowMapper<AuthPermission> {

        /**
         * Prepended to every column label, e.g. prefix "p_" would read "p_id" instead of "id".
         */
        private final String _prefix;

        public PermissionRowMapper(String prefix) {
            _prefix = prefix;
        }

        @Override
        public AuthPermission mapRow(ResultSet rs, int rowNum) throws SQLException {

            // The id goes to the constructor and the other fields are set afterward; SQL NULL
            // columns come back from getString as null.
            AuthPermission permission =
                    new AuthPermission(rs.getLong(_prefix + _TBL_PERMISSION_FIELD_ID));
            permission.setPermission(rs.getString(_prefix + _TBL_PERMISSION_FIELD_PERMISSION));
            permission.setGroupDn(rs.getString(_prefix + _TBL_PERMISSION_FIELD_GROUP_DN));
            permission.setGroupDnPattern(rs.getString(_prefix + _TBL_PERMISSION_FIELD_GROUP_DN_PATTERN));

            return permission;
        }
    }

    /**
     * Binds positions 1 to 3 in the column order shared by _SQL_PERMISSION_INSERT and
     * _SQL_PERMISSION_UPDATE; reordering columns in either statement needs matching changes here.
     */
    private void setCommonFields(PreparedStatement ps, AuthPermission permission)
            throws SQLException {
        ps.setString(1, permission.getPermission());
        ps.setString(2, permission.getGroupDn());
        ps.setString(3, permission.getGroupDnPattern());
    }
}
