/*
 * Persists LDAP provider configurations through Spring's JdbcOperations, building all of its SQL
 * from one list of column names. Writes first pass the configuration through the coder factory and
 * bind the encoded result with setCommonFields; reads map each row with
 * LdapProviderConfigRowMapper, which decodes before returning. Create and update read the row back
 * by id, so callers get what the database holds. Database errors become the service's own
 * exceptions: duplicate keys an already-exists error, the tenant foreign key a missing-tenant
 * error, and empty results or zero affected rows not-found errors.
 */
package com.emc.brs.auth.server.dataaccess.impl;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfigContainer;
import com.emc.brs.auth.server.dataaccess.LdapConfigurationDao;
import com.emc.brs.auth.server.dataaccess.PreparedStatementCreatorHelper;
import com.emc.brs.auth.server.exception.LdapProviderConfigAlreadyExistsException;
import com.emc.brs.auth.server.exception.LdapProviderConfigIdNotFoundException;
import com.emc.brs.auth.server.exception.LdapProviderConfigTenantDomainNotFoundException;
import com.emc.brs.auth.server.exception.TenantIdNotFoundException;
import com.emc.brs.auth.server.persistence.factory.LdapProviderConfigDBCoderFactory;
import com.emc.brs.auth.server.persistence.factory.impl.DefaultLdapProviderConfigDBCoderFactory;
import com.emc.brs.auth.server.util.SqlUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcOperations;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Stores LDAP provider configurations in the authc_ldap_providers table. The bind password is
 * encoded by the DB coder factory before it is written and decoded after it is read.
 */
@Repository
public class JdbcLdapConfigurationDao implements LdapConfigurationDao
{
    /**
     * One static logger for all instances; failures are logged at debug just before being rethrown
     * as service exceptions.
     */
    private static Logger _logger = LoggerFactory.getAppLogger(JdbcLdapConfigurationDao.class);

    private final JdbcOperations _jdbcOperations;

    /**
     * Starts as the default factory and can be swapped through the setter; encoding on write and
     * decoding in the row mapper both read this field at call time, so a swap applies to later
     * calls.
     */
    private LdapProviderConfigDBCoderFactory _ldapProviderConfigDBCoderFactory = new DefaultLdapProviderConfigDBCoderFactory();

    // Constants
    private static final String _TBL_LDAP_NAME = "authc_ldap_providers";

    /**
     * Column names serve both to build the SQL and to read rows by label in the mapper, so
     * renaming one changes both places at once.
     */
    private static final String _TBL_LDAP_FIELD_ID = "id";
    private static final String _TBL_LDAP_FIELD_TENANT_ID = "tenant_id";
    private static final String _TBL_LDAP_FIELD_NAME = "name";
    private static final String _TBL_LDAP_FIELD_DOMAIN = "domain";
    private static final String _TBL_LDAP_FIELD_SERVER_ADDRESS = "server_address";
    private static final String _TBL_LDAP_FIELD_USER_DN = "user_dn";
    private static final String _TBL_LDAP_FIELD_USER_DN_PASSWORD = "user_dn_password";
    private static final String _TBL_LDAP_FIELD_USER_GROUP_ATTRIBUTE = "user_group_attribute";
    private static final String _TBL_LDAP_FIELD_USER_ID_ATTRIBUTE = "user_id_attribute";
    private static final String _TBL_LDAP_FIELD_USER_OBJECT_CLASS = "user_object_class";
    private static final String _TBL_LDAP_FIELD_USER_SEARCH_FILTER = "user_search_filter";
    private static final String _TBL_LDAP_FIELD_USER_SEARCH_PATH = "user_search_path";
    private static final String _TBL_LDAP_FIELD_GROUP_MEMBER_ATTRIBUTE = "group_member_attribute";
    private static final String _TBL_LDAP_FIELD_GROUP_NAME_ATTRIBUTE = "group_name_attribute";
    private static final String _TBL_LDAP_FIELD_GROUP_OBJECT_CLASS = "group_object_class";
    private static final String _TBL_LDAP_FIELD_GROUP_SEARCH_FILTER = "group_search_filter";
    private static final String _TBL_LDAP_FIELD_GROUP_SEARCH_PATH = "group_search_path";
    private static final String _TBL_LDAP_FIELD_OBJECT_CLASS = "object_class";
    private static final String _TBL_LDAP_FIELD_ACTIVE_DIRECTORY = "active_directory";
    private static final String _TBL_LDAP_FIELD_SEARCH_SUBTREE = "search_subtree";

    // Every column but the id, in the order setCommonFields sets them
    private static final String _SQL_LDAP_COMMON_FIELDS =
        _TBL_LDAP_FIELD_TENANT_ID + ", " +
        _TBL_LDAP_FIELD_NAME + ", " +
        _TBL_LDAP_FIELD_DOMAIN + ", " +
        _TBL_LDAP_FIELD_SERVER_ADDRESS + ", " +
        _TBL_LDAP_FIELD_USER_DN + ", " +
        _TBL_LDAP_FIELD_USER_DN_PASSWORD + ", " +
        _TBL_LDAP_FIELD_USER_GROUP_ATTRIBUTE + ", " +
        _TBL_LDAP_FIELD_USER_ID_ATTRIBUTE + ", " +
        _TBL_LDAP_FIELD_USER_OBJECT_CLASS + ", " +
        _TBL_LDAP_FIELD_USER_SEARCH_FILTER + ", " +
        _TBL_LDAP_FIELD_USER_SEARCH_PATH + ", " +
        _TBL_LDAP_FIELD_GROUP_MEMBER_ATTRIBUTE + ", " +
        _TBL_LDAP_FIELD_GROUP_NAME_ATTRIBUTE + ", " +
        _TBL_LDAP_FIELD_GROUP_OBJECT_CLASS + ", " +
        _TBL_LDAP_FIELD_GROUP_SEARCH_FILTER + ", " +
        _TBL_LDAP_FIELD_GROUP_SEARCH_PATH + ", " +
        _TBL_LDAP_FIELD_OBJECT_CLASS + ", " +
        _TBL_LDAP_FIELD_ACTIVE_DIRECTORY + ", " +
        _TBL_LDAP_FIELD_SEARCH_SUBTREE;

    /**
     * Must equal the number of columns in the common list, the placeholders in the insert and the
     * highest index set by setCommonFields; update binds the id at this count plus one, index 20.
     */
    private static final int _COMMON_FIELD_COUNT = 19;

    /**
     * The where and order fragments begin with a space so they can be appended directly to the
     * select statement.
     */
    private static final String _SQL_LDAP_FIND_BY_ID =
        " where " + _TBL_LDAP_FIELD_ID + " = ?";
    private static final String _SQL_LDAP_FIND_BY_TENANT_AND_DOMAIN =
        " where " + _TBL_LDAP_FIELD_TENANT_ID + " = ? and " + _TBL_LDAP_FIELD_DOMAIN + " = ?";
    private static final String _SQL_LDAP_SORT_BY_ID =
        " order by " + _TBL_LDAP_FIELD_ID;

    /**
     * The id comes first, then the common columns; the mapper reads by column label, so the order
     * here does not affect mapping.
     */
    private static final String _SQL_LDAP_QUERY =
        "select " + _TBL_LDAP_FIELD_ID + ", " + _SQL_LDAP_COMMON_FIELDS + " from " + _TBL_LDAP_NAME;

    /**
     * Nineteen placeholders, one per common column; the id is left to the database and fetched
     * back as a generated key.
     */
    private static final String _SQL_LDAP_INSERT =
        "insert into " + _TBL_LDAP_NAME + " (" + _SQL_LDAP_COMMON_FIELDS + ") values (" +
        "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * Turns the common list into assignments: replacing each separator covers every column but the
     * last, whose " = ?" is appended, so "tenant_id, name" becomes "tenant_id = ?, name" and then
     * "tenant_id = ?, name = ?". The id placeholder follows at index 20.
     */
    private static final String _SQL_LDAP_UPDATE =
        "update " + _TBL_LDAP_NAME + " set " +
        _SQL_LDAP_COMMON_FIELDS.replace(", ", " = ?, ") + " = ?" +
        " where " + _TBL_LDAP_FIELD_ID + " = ?";

    private static final String _SQL_LDAP_DELETE =
        "delete from " + _TBL_LDAP_NAME +
        " where " + _TBL_LDAP_FIELD_ID + " = ?";

    /**
     * Name looked for in the database error to tell a nonexistent tenant apart from other
     * integrity failures.
     */
    private static final String _CONSTRAINT_FK_LDAP_PROVIDERS_TENANT = "fk_ldap_providers_tenant";

    /**
     * Only JdbcOperations is injected here; the coder factory keeps its default unless the setter
     * is called.
     */
    @Autowired
    public JdbcLdapConfigurationDao(JdbcOperations jdbcOperations)
    {
        if (jdbcOperations == null)
        {
            throw new IllegalArgumentException("jdbcOperations cannot be null");
        }
        _jdbcOperations = jdbcOperations;
    }

    public void setLdapProviderConfigDBCoderFactory(LdapProviderConfigDBCoderFactory ldapProviderConfigDBCoderFactory)
    {
        _ldapProviderConfigDBCoderFactory = ldapProviderConfigDBCoderFactory;
    }

    /**
     * Inserts the configuration and returns the id the database generated. The statement is built
     * by a helper that keeps a handle on it, so the finally block can close it whether the update
     * succeeded or threw.
     */
    @Override
    @Transactional
    public Long createLdapProviderConfigReturnId(final LdapProviderConfig config)
    {
        if (config == null)
        {
            throw new IllegalArgumentException("ldap provider config cannot be null");
        }
        // Encoding happens before any statement exists, so a failure in the factory leaves the
        // database untouched; the caller's config is still the one used for names in errors and
        // logs.
        final LdapProviderConfig encodedConfig = _ldapProviderConfigDBCoderFactory.buildEncodedLdapProviderConfig(config);

        // Receives the value of the id column named when the statement is prepared.
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // Declared outside the try so the finally block can reach it.
        PreparedStatementCreatorHelper psCreatorHelper = null;
        try
        {
            psCreatorHelper = new PreparedStatementCreatorHelper()
            {
                private PreparedStatement _ps = null;

                @Override
                public void releaseResources() throws SQLException
                {
                    if (_ps != null)
                    {
                        _ps.close();
                        _ps = null;
                    }
                }

                @Override
                public PreparedStatement createPreparedStatement(Connection connection) throws SQLException
                {
                    // Closes a statement left from an earlier call before making a new one, so
                    // repeated calls on the same helper do not leave statements open.
                    releaseResources();
                    // Naming the id column asks the driver to return its generated value, which
                    // Spring puts into keyHolder.
                    _ps = connection.prepareStatement(_SQL_LDAP_INSERT, new String[] { _TBL_LDAP_FIELD_ID });
                    setCommonFields(_ps, encodedConfig);
                    return _ps;
                }
            };
            // Spring calls createPreparedStatement, runs the insert and copies the generated keys
            // into keyHolder.
            _jdbcOperations.update(psCreatorHelper, keyHolder);
        }
        catch (DuplicateKeyException exception)
        {
            // DuplicateKeyException is a subclass of DataIntegrityViolationException, so this
            // catch must stay first or duplicates would reach the general handler.
            _logger.debug("Unable to create ldap provider config '{}'. Reason: {}", config.getName(), exception.getMessage());
            throw new LdapProviderConfigAlreadyExistsException(config.getName(), config.getTenantId());
        }
        catch (DataIntegrityViolationException exception)
        {
            _logger.debug("Unable to create ldap provider config '{}'. Reason: {}", config.getName(), exception.getMessage());
            // The helper returns either a tenant-not-found exception or the original one, which is
            // then thrown unchanged.
            throw translateDataIntegrityException(config, exception);
        }
        finally
        {
            try
            {
                if (psCreatorHelper != null)
                {
                    psCreatorHelper.releaseResources();
                }
            }
            catch (SQLException e)
            {
                // A close failure is only logged, so it does not hide the outcome of the insert or
                // an exception already in flight.
                _logger.warn("Unable to release resources while creating ldap provider config '{}'. Reason: {}",
                             config.getName(), e.getMessage());
            }
        }

        // getKey expects exactly one generated key; the id column is the only one requested.
        return keyHolder.getKey().longValue();
    }

    /**
     * Inserts, then reads the row back by the new id, so the result carries the stored, decoded
     * values and the id.
     */
    @Override
    @Transactional
    public LdapProviderConfig createLdapProviderConfig(final LdapProviderConfig config)
    {
        Long newId = createLdapProviderConfigReturnId(config);
        return getLdapProviderConfigById(newId);
    }

    @Override
    @Transactional(readOnly = true)
    public LdapProviderConfig getLdapProviderConfigById(final Long id)
    {
        if (id == null)
        {
            throw new IllegalArgumentException("ldap provider config id cannot be null");
        }

        try
        {
            // queryForObject throws EmptyResultDataAccessException when no row matches, which is
            // turned into the not-found exception below.
            return _jdbcOperations.queryForObject(_SQL_LDAP_QUERY + _SQL_LDAP_FIND_BY_ID, _ldapProviderConfigMapper, id);
        }
        catch (EmptyResultDataAccessException exception)
        {
            _logger.debug("Unable to get ldap provider config by id '{}'. Reason: {}", id, exception.getMessage());
            throw new LdapProviderConfigIdNotFoundException(id);
        }
    }

    @Override
    @Transactional(readOnly = true)
    public LdapProviderConfig getLdapProviderConfigByTenantAndDomain(final Long tenantId, final String domain)
    {
        // Both keys are required; a null domain would bind as SQL NULL, which never equals
        // anything in a where clause.
        if (tenantId == null)
        {
            throw new IllegalArgumentException("tenant id cannot be null");
        }
        if (domain == null)
        {
            throw new IllegalArgumentException("domain cannot be null");
        }

        try
        {
            // A tenant and domain matching several rows makes queryForObject throw
            // IncorrectResultSizeDataAccessException, which passes through; only the empty case is
            // translated.
            return _jdbcOperations.queryForObject(_SQL_LDAP_QUERY + _SQL_LDAP_FIND_BY_TENANT_AND_DOMAIN,
                                                  _ldapProviderConfigMapper, tenantId, domain);
        }
        catch (EmptyResultDataAccessException exception)
        {
            _logger.debug("Unable to get ldap provider config by tenant id '{}' and domain '{}'. Reason: {}",
                          tenantId, domain, exception.getMessage());
            throw new LdapProviderConfigTenantDomainNotFoundException(tenantId, domain);
        }
    }

    @Override
    @Transactional(readOnly = true)
    public LdapProviderConfigContainer getAllLdapProviderConfigs()
    {
        // Returns every configuration ordered by id; an empty table gives an empty container
        // rather than an exception.
        return new LdapProviderConfigContainer(
                _jdbcOperations.query(_SQL_LDAP_QUERY + _SQL_LDAP_SORT_BY_ID, _ldapProviderConfigMapper));
    }

    /**
     * Overwrites every common column of the row with the given id, including tenant, name and
     * password, then reads the row back, so callers must pass the complete configuration and not
     * only the fields that changed.
     */
    @Override
    @Transactional
    public LdapProviderConfig updateLdapProviderConfigById(final Long id, final LdapProviderConfig config)
    {
        if (id == null)
        {
            throw new IllegalArgumentException("ldap provider config id cannot be null");
        }
        if (config == null)
        {
            throw new IllegalArgumentException("ldap provider config cannot be null");
        }
        final LdapProviderConfig encodedConfig = _ldapProviderConfigDBCoderFactory.buildEncodedLdapProviderConfig(config);

        int rowsUpdated = 0;
        try
        {
            rowsUpdated =
                _jdbcOperations.update(_SQL_LDAP_UPDATE, new PreparedStatementSetter()
                    {
                        @Override
                        public void setValues(PreparedStatement ps) throws SQLException
                        {
                            setCommonFields(ps, encodedConfig);
                            // The id goes after the nineteen common values, matching the where
                            // placeholder at index 20.
                            ps.setLong(_COMMON_FIELD_COUNT + 1, id);
                        }
                    });
        }
        catch (DuplicateKeyException exception)
        {
            _logger.debug("Unable to update ldap provider config by id '{}'. Reason: {}", id, exception.getMessage());
            throw new LdapProviderConfigAlreadyExistsException(config.getName(), config.getTenantId());
        }
        catch (DataIntegrityViolationException exception)
        {
            _logger.debug("Unable to update ldap provider config by id '{}'. Reason: {}", id, exception.getMessage());
            throw translateDataIntegrityException(config, exception);
        }

        // Zero rows means no configuration has this id; the check comes after the catches because
        // a missing row raises no exception.
        if (rowsUpdated == 0)
        {
            _logger.debug("Unable to update ldap provider config by id '{}', config not found", id);
            throw new LdapProviderConfigIdNotFoundException(id);
        }
        // Reading back returns the stored, decoded form instead of the object that was passed in.
        return getLdapProviderConfigById(id);
    }

    /**
     * Deletes by id and reports a missing id as not found, so deleting the same id twice fails the
     * second time.
     */
    @Override
    @Transactional
    public void deleteLdapProviderConfigById(final Long id)
    {
        if (id == null)
        {
            throw new IllegalArgumentException("ldap provider config id cannot be null");
        }

        int rowsUpdated = _jdbcOperations.update(_SQL_LDAP_DELETE, new PreparedStatementSetter()
            {
                @Override
                public void setValues(PreparedStatement ps) throws SQLException
                {
                    ps.setLong(1, id);
                }
            });

        if (rowsUpdated == 0)
        {
            _logger.debug("Unable to delete ldap provider config by id '{}', config not found", id);
            throw new LdapProviderConfigIdNotFoundException(id);
        }
    }

    /**
     * Maps an integrity failure to TenantIdNotFoundException when the error names the tenant
     * foreign key, for example a create whose tenant id has no tenant; any other violation is
     * returned as is for the caller to rethrow.
     */
    private RuntimeException translateDataIntegrityException(LdapProviderConfig config, DataIntegrityViolationException e)
    {
        RuntimeException result = e;

        if (SqlUtil.exceptionContainsConstraint(e, _CONSTRAINT_FK_LDAP_PROVIDERS_TENANT))
        {
            _logger.debug("Data integrity exception: tenant id '{}' does not exist", config.getTenantId());
            result = new TenantIdNotFoundException(config.getTenantId());
        }

        return result;
    }

    /**
     * Instance field rather than static, because the mapper is an inner class that decodes through
     * this DAO's current coder factory; it is initialised with the other fields at construction,
     * so it exists before any query runs.
     */
    private final RowMapper<LdapProviderConfig> _ldapProviderConfigMapper = new LdapProviderConfigRowMapper();

    private class LdapProviderConfigRowMapper implements RowMapper<LdapProviderConfig>
    {
        @Override
        public LdapProviderConfig mapRow(ResultSet rs, int rowNum) throws SQLException
        {
            // rs.getLong and rs.getBoolean return 0 and false for SQL NULL, so a null tenant id or
            // flag reads back as 0 or false.
            LdapProviderConfig config = new LdapProviderConfig(rs.getLong(_TBL_LDAP_FIELD_ID));

            config.setTenantId(rs.getLong(_TBL_LDAP_FIELD_TENANT_ID));
            config.setName(rs.getString(_TBL_LDAP_FIELD_NAME));
            config.setDomain(rs.getString(_TBL_LDAP_FIELD_DOMAIN));
            config.setServerAddress(rs.getString(_TBL_LDAP_FIELD_SERVER_ADDRESS));
            config.setUserDn(rs.getString(_TBL_LDAP_FIELD_USER_DN));
            config.setUserDnPassword(rs.getString(_TBL_LDAP_FIELD_USER_DN_PASSWORD));
            config.setUserGroupAttribute(rs.getString(_TBL_LDAP_FIELD_USER_GROUP_ATTRIBUTE));
            config.setUserIdAttribute(rs.getString(_TBL_LDAP_FIELD_USER_ID_ATTRIBUTE));
            config.setUserObjectClass(rs.getString(_TBL_LDAP_FIELD_USER_OBJECT_CLASS));
            config.setUserSearchFilter(rs.getString(_TBL_LDAP_FIELD_USER_SEARCH_FILTER));
            config.setUserSearchPath(rs.getString(_TBL_LDAP_FIELD_USER_SEARCH_PATH));
            config.setGroupMemberAttribute(rs.getString(_TBL_LDAP_FIELD_GROUP_MEMBER_ATTRIBUTE));
            config.setGroupNameAttribute(rs.getString(_TBL_LDAP_FIELD_GROUP_NAME_ATTRIBUTE));
            config.setGroupObjectClass(rs.getString(_TBL_LDAP_FIELD_GROUP_OBJECT_CLASS));
            config.setGroupSearchFilter(rs.getString(_TBL_LDAP_FIELD_GROUP_SEARCH_FILTER));
            config.setGroupSearchPath(rs.getString(_TBL_LDAP_FIELD_GROUP_SEARCH_PATH));
            config.setObjectClass(rs.getString(_TBL_LDAP_FIELD_OBJECT_CLASS));
            config.setActiveDirectory(rs.getBoolean(_TBL_LDAP_FIELD_ACTIVE_DIRECTORY));
            config.setSearchSubtree(rs.getBoolean(_TBL_LDAP_FIELD_SEARCH_SUBTREE));

            // The return value is not used, so decoding takes effect through changes made to
            // config itself before it is returned.
            _ldapProviderConfigDBCoderFactory.decodeLdapProviderConfig(config);

            return config;
        }
    }

    /**
     * Binds the nineteen common values at indexes 1 to 19 in the order of the common column list;
     * insert and update both rely on that order, so a new column goes into the list, this method
     * and the count together.
     */
    private void setCommonFields(PreparedStatement ps, final LdapProviderConfig config) throws SQLException
    {
        ps.setLong(1, config.getTenantId());
        ps.setString(2, config.getName());
        ps.setString(3, config.getDomain());
        ps.setString(4, config.getServerAddress());
        ps.setString(5, config.getUserDn());
        ps.setString(6, config.getUserDnPassword());
        ps.setString(7, config.getUserGroupAttribute());
        ps.setString(8, config.getUserIdAttribute());
        ps.setString(9, config.getUserObjectClass());
        ps.setString(10, config.getUserSearchFilter());
        ps.setString(11, config.getUserSearchPath());
        ps.setString(12, config.getGroupMemberAttribute());
        ps.setString(13, config.getGroupNameAttribute());
        ps.setString(14, config.getGroupObjectClass());
        ps.setString(15, config.getGroupSearchFilter());
        ps.setString(16, config.getGroupSearchPath());
        ps.setString(17, config.getObjectClass());
        ps.setBoolean(18, config.getActiveDirectory());
        ps.setBoolean(19, config.getSearchSubtree());
    }
}
