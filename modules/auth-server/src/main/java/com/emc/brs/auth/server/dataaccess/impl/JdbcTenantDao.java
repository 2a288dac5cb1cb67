/*
 * Stores tenants, each with a name, alias and details, in the authc_tenants table through Spring
 * JdbcOperations. Create and update first require a non-empty name and a non-null alias, then run
 * the SQL. Database errors are translated by constraint name. A duplicate on the unique name or
 * alias constraint becomes TenantAlreadyExistsException, with a message that depends on which
 * constraint failed. A foreign-key violation from the LDAP provider table becomes a
 * DataIntegrityViolationException with a readable message. Reads throw a not-found exception
 * specific to the id, name or alias. Create and update return the row re-read by id, and the
 * methods use default @Transactional settings.
 */
package com.emc.brs.auth.server.dataaccess.impl;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.Tenant;
import com.emc.brs.auth.common.persistence.model.TenantContainer;
import com.emc.brs.auth.server.dataaccess.PreparedStatementCreatorHelper;
import com.emc.brs.auth.server.dataaccess.TenantDao;
import com.emc.brs.auth.server.exception.TenantAliasNotFoundException;
import com.emc.brs.auth.server.exception.TenantAliasReqException;
import com.emc.brs.auth.server.exception.TenantAlreadyExistsException;
import com.emc.brs.auth.server.exception.TenantIdNotFoundException;
import com.emc.brs.auth.server.exception.TenantNameNotFoundException;
import com.emc.brs.auth.server.exception.TenantNameReqException;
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

@Repository 
public class JdbcTenantDao implements TenantDao 
{
	private static Logger _logger = LoggerFactory.getAppLogger(JdbcTenantDao.class);

    /**
     * Assigned once in the constructor and never null after it.
     */
    private final JdbcOperations _jdbcOperations;

 	// Constants
    private static final String _TBL_TENANT_NAME = "authc_tenants";
    
    /**
     * Column names shared by the SQL strings and by TenantRowMapper, which reads columns by these
     * names.
     */
    private static final String _TBL_TENANT_FIELD_ID = "id";
    private static final String _TBL_TENANT_FIELD_NAME = "name";
    private static final String _TBL_TENANT_FIELD_ALIAS = "alias";
    private static final String _TBL_TENANT_FIELD_DETAILS = "details";

    /**
     * Filter and sort fragments that are appended to _SQL_TENANT_QUERY; each WHERE fragment binds
     * one parameter.
     */
    private static final String _SQL_TENANT_FIND_BY_ID =
        	" where " + _TBL_TENANT_FIELD_ID + " = ?";
    private static final String _SQL_TENANT_FIND_BY_TENANT_NAME = 
    	" where " + _TBL_TENANT_FIELD_NAME + " = ?";
    private static final String _SQL_TENANT_FIND_BY_TENANT_ALIAS = 
        " where " + _TBL_TENANT_FIELD_ALIAS + " = ?";
    private static final String _SQL_TENANT_SORT_BY_ID =
        	" order by " + _TBL_TENANT_FIELD_ID;

    private static final String _SQL_TENANT_QUERY =
    		"select " + 
    		_TBL_TENANT_FIELD_ID + ", " +  
    		_TBL_TENANT_FIELD_NAME + ", " +
    		_TBL_TENANT_FIELD_ALIAS + ", " +
    		_TBL_TENANT_FIELD_DETAILS +
    		" from " + _TBL_TENANT_NAME;

    /**
     * The id column is omitted so the database generates it; createTenantReturnId reads it back
     * through the key holder.
     */
    private static final String _SQL_TENANT_INSERT = 
    		"insert into " + _TBL_TENANT_NAME + " (" +
    		_TBL_TENANT_FIELD_NAME + ", " +
    		_TBL_TENANT_FIELD_ALIAS + ", " +
    		_TBL_TENANT_FIELD_DETAILS + 
    		") values (?, ?, ?)";
    		
    /**
     * Placeholders are name at 1, alias at 2, details at 3 and id at 4; setCommonFields binds the
     * first three.
     */
    private static final String _SQL_TENANT_UPDATE = 
    		"update " + _TBL_TENANT_NAME + " set " + 
    		_TBL_TENANT_FIELD_NAME + " = ?, " +
    		_TBL_TENANT_FIELD_ALIAS + " = ?, " +
    		_TBL_TENANT_FIELD_DETAILS + " = ?" +
    		" where " + _TBL_TENANT_FIELD_ID + " = ?";


    private static final String _SQL_TENANT_DELETE =
    		"delete from " + _TBL_TENANT_NAME + 
    		" where " + _TBL_TENANT_FIELD_ID + " = ?"; 

    /**
     * Constraint names are looked for in caught exceptions through
     * SqlUtil.exceptionContainsConstraint, so they must match the names used in the database
     * schema.
     */
    private static final String _CONSTRAINT_FK_LDAP_PROVIDERS_TENANT = "fk_ldap_providers_tenant";

    /**
     * These names are built from the table and column, giving "unique_authc_tenants_name" and
     * "unique_authc_tenants_alias".
     */
    private static final String _CONSTRAINT_UNIQUE_TENANT_NAME = "unique_" + _TBL_TENANT_NAME + "_" + _TBL_TENANT_FIELD_NAME;
    private static final String _CONSTRAINT_UNIQUE_TENANT_ALIAS = "unique_" + _TBL_TENANT_NAME + "_" + _TBL_TENANT_FIELD_ALIAS;


    /**
     * Rejects a null JdbcOperations so the other methods can use the field without checking it.
     */
    @Autowired
    public JdbcTenantDao(JdbcOperations jdbcOperations)
    {
        if (jdbcOperations == null)
        {
            throw new IllegalArgumentException("jdbcOperations cannot be null");
        }
        _jdbcOperations = jdbcOperations;
    }

    @Override 
    @Transactional
    public Long createTenantReturnId(final Tenant tenant)
    {
        if (tenant == null) 
        {
            throw new IllegalArgumentException("tenant cannot be null");
        }
        // Checks the name and alias before any SQL, so the alias translation later can rely on a
        // non-null alias.
        verifyPolicy(tenant);

        KeyHolder keyHolder = new GeneratedKeyHolder();
        PreparedStatementCreatorHelper psCreatorHelper = null;
        try
        {
            // The helper holds its statement in a field so the finally block can close it whatever
            // the outcome of the update.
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
                    // Closes a statement left from an earlier call before preparing a new one.
                    releaseResources();
                    // Asks the driver to return the generated id column into the key holder.
                    _ps = connection.prepareStatement(_SQL_TENANT_INSERT, new String[] { _TBL_TENANT_FIELD_ID });
                    setCommonFields(_ps, tenant);
                    return _ps;
                }
            };
            _jdbcOperations.update(psCreatorHelper, keyHolder);
        }
        catch (DuplicateKeyException exception)
        {
            _logger.debug("Unable to create tenant '{}'. Reason: {}", tenant.getName(), exception.getMessage());
            // Picks the wording from the unique constraint that failed, either the name or the
            // alias.
            throw translateDuplicateKeyException(tenant, exception);
        }
        catch (DataIntegrityViolationException exception)
        {
            _logger.debug("Unable to create tenant '{}'. Reason: {}", tenant.getName(), exception.getMessage());
            // The id passed on comes from the tenant as supplied; if no known constraint is named,
            // the original exception is rethrown.
            throw translateDataIntegrityException(tenant, exception);
        }
        finally
        {
            // Errors while closing the statement are only logged, so they cannot replace the
            // insert's result or its exception.
            try
            {
                if (psCreatorHelper != null)
                {
                    psCreatorHelper.releaseResources();
                }
            }
            catch (SQLException e)
            {
                _logger.warn("Unable to release resources while creating tenant '{}'. Reason: {}",
                             tenant.getName(), e.getMessage());
            }
        }

        // There should be id.
        return keyHolder.getKey().longValue();
    }

    @Override 
    @Transactional
    public Tenant createTenant(final Tenant tenant)
    {
        // Verify is in createTenantReturnId
        Long newId = createTenantReturnId(tenant);
        // Reads the new row back so the caller gets the database-assigned id together with the
        // stored fields.
        return getTenantById(newId);
    }

    @Override 
    @Transactional(readOnly = true)
    public Tenant getTenantById(final Long id)
    {
        if (id == null) 
        {
            throw new IllegalArgumentException("tenant id cannot be null");
        }
        Tenant tenant = null;

        try
        {
            // No row with this id makes queryForObject throw EmptyResultDataAccessException, which
            // is mapped to TenantIdNotFoundException.
            tenant = _jdbcOperations.queryForObject(_SQL_TENANT_QUERY + _SQL_TENANT_FIND_BY_ID,
                                                    _TENANT_MAPPER,
                                                    new Object[] { id });
        }
        catch (EmptyResultDataAccessException exception)
        {
            _logger.debug("Unable to get tenant by id '{}'. Reason: {}", id, exception.getMessage());
            throw new TenantIdNotFoundException(id);
        }
        return tenant;
    }

    /**
     * Exact match on the name column; null is rejected before any query runs.
     */
    @Override 
    @Transactional(readOnly = true)
    public Tenant getTenantByName(final String name)
    {
        if (name == null)
        {
            throw new IllegalArgumentException("tenant name cannot be null");
        }

        Tenant result = null;
        try
        {
            result = _jdbcOperations.queryForObject(_SQL_TENANT_QUERY + _SQL_TENANT_FIND_BY_TENANT_NAME,
                                                    _TENANT_MAPPER,
                                                    new Object[] { name });
        }
        catch (EmptyResultDataAccessException exception)
        {
            _logger.debug("Unable to get tenant by name '{}'. Reason: {}", name, exception.getMessage());
            throw new TenantNameNotFoundException(name);
        }
        return result;
    }

    /**
     * Exact match on the alias column; the empty string is a valid key here, since aliases may be
     * empty, but null is rejected.
     */
    @Override 
    @Transactional(readOnly = true)
    public Tenant getTenantByAlias(final String alias)
    {
        if (alias == null)
        {
            throw new IllegalArgumentException("tenant alias cannot be null");
        }

        Tenant result = null;
        try
        {
            result = _jdbcOperations.queryForObject(_SQL_TENANT_QUERY + _SQL_TENANT_FIND_BY_TENANT_ALIAS,
                                                    _TENANT_MAPPER,
                                                    new Object[] { alias });
        }
        catch (EmptyResultDataAccessException exception)
        {
            _logger.debug("Unable to get tenant by alias '{}'. Reason: {}", alias, exception.getMessage());
            throw new TenantAliasNotFoundException(alias);
        }
        return result;
    }

    /**
     * Returns all tenants in ascending id order; an empty table gives an empty container.
     */
    @Override 
    @Transactional(readOnly = true)
    public TenantContainer getAllTenants() 
    {
        return new TenantContainer(
        		_jdbcOperations.query(_SQL_TENANT_QUERY + _SQL_TENANT_SORT_BY_ID, _TENANT_MAPPER));
    }

    @Override
    @Transactional
    public Tenant updateTenantById(final Long id, final Tenant tenant)
    {
        if (id == null) 
        {
            throw new IllegalArgumentException("tenant id cannot be null");
        }
        if (tenant == null) 
        {
            throw new IllegalArgumentException("tenant cannot be null");
        }
        verifyPolicy(tenant);

        int rowsUpdated = 0;
        try
        {
            rowsUpdated =
                _jdbcOperations.update(_SQL_TENANT_UPDATE, new PreparedStatementSetter()
                    {
                        @Override
                        public void setValues(PreparedStatement ps) throws SQLException
                        {
                            setCommonFields(ps, tenant);
                            // The tenant id fills the fourth placeholder, after name, alias and
                            // details.
                            ps.setLong(4, id);
                        }
                    });
        }
        catch (DuplicateKeyException exception)
        {
            _logger.debug("Unable to update tenant by id '{}'. Reason: {}", id, exception.getMessage());
            throw translateDuplicateKeyException(tenant, exception);
        }
        catch (DataIntegrityViolationException exception)
        {
            _logger.debug("Unable to update tenant by id '{}'. Reason: {}", id, exception.getMessage());
            // Reported under the id from the URL-style argument rather than the tenant object, so
            // the message names the row being updated.
            throw translateDataIntegrityException(id, exception);
        }

        // Zero rows updated means no tenant has this id; the update never creates one.
        if (rowsUpdated == 0)
        {
            _logger.debug("Unable to update tenant by id '{}', tenant not found", id);
            throw new TenantIdNotFoundException(id);
        }
        return getTenantById(id);
    }

    @Override 
    @Transactional
    public void deleteTenantById(final Long id)
    {
        if (id == null) 
        {
            throw new IllegalArgumentException("tenant id cannot be null");
        }

        int rowsUpdated = 0;
        try
        {
            // Deleting a tenant that LDAP provider rows still reference fails the foreign key;
            // that case is translated below into a readable message.
            rowsUpdated =
                _jdbcOperations.update(_SQL_TENANT_DELETE, new PreparedStatementSetter()
                    {
                        @Override
                        public void setValues(PreparedStatement ps) throws SQLException
                        {
                        	ps.setLong(1, id);
                        }
                    });
        }
        catch (DataIntegrityViolationException exception)
        {
            _logger.debug("Unable to delete tenant by id '{}'. Reason: {}", id, exception.getMessage());
            throw translateDataIntegrityException(id, exception);
        }

        // Zero rows deleted means the id was not present.
        if (rowsUpdated == 0)
        {
            _logger.debug("Unable to delete tenant by id '{}', tenant not found", id);
            throw new TenantIdNotFoundException(id);
        }
    }

    /**
     * Runs the name rule, then the alias rule, which checks the name again before testing the
     * alias.
     */
    private void verifyPolicy(Tenant tenant)
    {
    	verifyPolicyTenantName(tenant);
    	verifyPolicyTenantAlias(tenant);
    }

    // Verify that the tenant name is not empty.
    private void verifyPolicyTenantName(Tenant tenant) {
        // Null and "" names are rejected; whitespace-only names pass.
        if (tenant.getName() == null || tenant.getName().isEmpty()) {
            throw new TenantNameReqException("empty");
        }
    }

    /**
     * The alias must be non-null but may be empty; the exception carries the tenant's name so the
     * caller can tell which tenant lacks an alias.
     */
    private void verifyPolicyTenantAlias(Tenant tenant) {
    	verifyPolicyTenantName(tenant);
        if (tenant.getAlias() == null) {
        	// Alias can be empty
            throw new TenantAliasReqException(tenant.getName());
        }
    }

    /**
     * Tests the name constraint before the alias constraint. When neither is named in the
     * exception, it still reports a duplicate name, so every duplicate-key failure becomes
     * TenantAlreadyExistsException.
     */
    private RuntimeException translateDuplicateKeyException(Tenant tenant, DuplicateKeyException e)
    {
        RuntimeException result = e;

        if (SqlUtil.exceptionContainsConstraint(e, _CONSTRAINT_UNIQUE_TENANT_NAME))
        {
            _logger.debug("Duplicate tenant name '{}'", tenant.getName());
            result = new TenantAlreadyExistsException(tenant.getName());
        }
        else if (SqlUtil.exceptionContainsConstraint(e, _CONSTRAINT_UNIQUE_TENANT_ALIAS))
        {
            _logger.debug("Duplicate tenant alias '{}'", tenant.getAlias());
            String aliasName = tenant.getAlias();
            // The alias is non-null here because verifyPolicy ran first. An empty alias gives the
            // text "with empty alias", and alias "east" gives "with alias east".
            if (tenant.getAlias().isEmpty()) {
            	aliasName = "with empty alias";
            } else {
            	aliasName = "with alias " + tenant.getAlias(); 
 	        }
            result = new TenantAlreadyExistsException(aliasName);
        }
        else
        {
            // Fallback
            _logger.debug("Duplicate tenant name '{}'", tenant.getName());
            result = new TenantAlreadyExistsException(tenant.getName());
        }

        return result;
    }

    /**
     * Only a violation of the LDAP provider foreign key gets a new exception; any other violation
     * is returned unchanged. For id 7 the message reads "tenant [id=7] is referenced by one or
     * more configurations".
     */
    private RuntimeException translateDataIntegrityException(Long id, DataIntegrityViolationException e)
    {
        RuntimeException result = e;

        if (SqlUtil.exceptionContainsConstraint(e, _CONSTRAINT_FK_LDAP_PROVIDERS_TENANT))
        {
            _logger.debug("Data integrity exception: tenant id '{}' is referenced by one or more configurations", id);
            result = new DataIntegrityViolationException(String.format("tenant [id=%d] is referenced by one or more configurations", id));
        }

        return result;
    }

    /**
     * Used on create, where the tenant's own getId() value is what appears in the message.
     */
    private RuntimeException translateDataIntegrityException(Tenant tenant, DataIntegrityViolationException e)
    {
    	return translateDataIntegrityException(tenant.getId(), e);
    }
    
    /**
     * Shared mapper with an empty prefix, reading the bare column names.
     */
    private static final RowMapper<Tenant> _TENANT_MAPPER = new TenantRowMapper("");

    /**
     * Builds a Tenant from the id, name, alias and details of the current row, with the prefix
     * prepended to every column name it reads.
     */
    static class TenantRowMapper implements RowMapper<Tenant>
    {
        private final String _prefix;

        public TenantRowMapper(String prefix)
        {
            _prefix = prefix;
        }

        @Override
        public Tenant mapRow(ResultSet rs, int rowNum) throws SQLException
        {
            Tenant tenant = new Tenant(rs.getLong(_prefix + _TBL_TENANT_FIELD_ID));

            tenant.setName(rs.getString(_prefix + _TBL_TENANT_FIELD_NAME));
            tenant.setAlias(rs.getString(_prefix + _TBL_TENANT_FIELD_ALIAS));
            tenant.setDetails(rs.getString(_prefix + _TBL_TENANT_FIELD_DETAILS));

            return tenant;
        }
    }

    /**
     * Insert and update both list name, alias and details as their first three placeholders, so
     * this one method binds both statements.
     */
    private void setCommonFields(PreparedStatement ps, final Tenant tenant) throws SQLException
    {
        ps.setString(1, tenant.getName());
        ps.setString(2, tenant.getAlias());
        ps.setString(3, tenant.getDetails());
    }
}
