/*
 * Stores named options with a value in the authc_options table through Spring JdbcOperations.
 * Create and update first check that the name is non-empty, then run the pluggable value
 * validator, and only then build any SQL. Duplicate-key failures become
 * OptionAlreadyExistsException. An empty query result, or zero rows changed by an update or
 * delete, becomes a not-found exception for the id or name. Create and update re-read the row by
 * id, so callers get the values as stored, and each public method is annotated to run in a new
 * transaction.
 */
package com.emc.brs.auth.server.dataaccess.impl;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.AuthOption;
import com.emc.brs.auth.common.persistence.model.AuthOptionContainer;
import com.emc.brs.auth.server.dataaccess.OptionDao;
import com.emc.brs.auth.server.dataaccess.PreparedStatementCreatorHelper;
import com.emc.brs.auth.server.exception.OptionAlreadyExistsException;
import com.emc.brs.auth.server.exception.OptionIdNotFoundException;
import com.emc.brs.auth.server.exception.OptionNameNotFoundException;
import com.emc.brs.auth.server.exception.OptionNameReqException;
import com.emc.brs.auth.server.security.policy.OptionValuePolicyValidator;
import com.emc.brs.auth.server.security.policy.impl.DefaultOptionValuePolicyValidator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcOperations;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class JdbcOptionDao implements OptionDao
{
    private static Logger _logger = LoggerFactory.getAppLogger(JdbcOptionDao.class);

    /**
     * Set once by the constructor and never null after it; every query and update goes through it.
     */
    private final JdbcOperations _jdbcOperations;

    // Option name and value validator class
    OptionValuePolicyValidator _valueValidator = new DefaultOptionValuePolicyValidator();

	// Constants
    private static final String _TBL_OPTION_NAME = "authc_options";
    
    /**
     * Column names shared by the SQL strings below and by the row mapper, which reads columns by
     * these names.
     */
    private static final String _TBL_OPTION_FIELD_ID = "id";
    private static final String _TBL_OPTION_FIELD_NAME = "op_name";
    private static final String _TBL_OPTION_FIELD_VALUE = "op_value";

    /**
     * WHERE and ORDER BY fragments are appended to _SQL_OPTION_QUERY; each WHERE fragment has
     * exactly one placeholder.
     */
    private static final String _SQL_OPTION_FIND_BY_ID = 
    	" where " + _TBL_OPTION_FIELD_ID + " = ?";
    private static final String _SQL_OPTION_FIND_BY_OPTION_NAME =
        " where " + _TBL_OPTION_FIELD_NAME + " = ?";
    private static final String _SQL_OPTION_SORT_BY_ID = 
    	" order by " + _TBL_OPTION_FIELD_ID;

    private static final String _SQL_OPTION_QUERY = 
    	"select " + 
    	_TBL_OPTION_FIELD_ID + ", " + 
    	_TBL_OPTION_FIELD_NAME + ", " +
    	_TBL_OPTION_FIELD_VALUE +
    	" from " + _TBL_OPTION_NAME;
        
    /**
     * The id column is left out so the database generates it; createOptionReturnId reads it back
     * through a key holder.
     */
    private static final String _SQL_OPTION_INSERT = 
    	"insert into " + _TBL_OPTION_NAME + " (" +
    	_TBL_OPTION_FIELD_NAME + ", " +
    	_TBL_OPTION_FIELD_VALUE + 
    	") values (?, ?)";

    /**
     * Placeholders are name at 1, value at 2 and id at 3; setCommonFields fills the first two and
     * the caller binds the id.
     */
    private static final String _SQL_OPTION_UPDATE = 
    	"update " + _TBL_OPTION_NAME + " set " + 
    	_TBL_OPTION_FIELD_NAME + " = ?, " +
    	_TBL_OPTION_FIELD_VALUE + " = ?" +
    	" where " + _TBL_OPTION_FIELD_ID + " = ?";

    private static final String _SQL_OPTION_DELETE =
    	"delete from " + _TBL_OPTION_NAME + 
    	" where " + _TBL_OPTION_FIELD_ID + " = ?"; 


    /**
     * A null JdbcOperations is rejected here, so later methods never need to check it.
     */
    @Autowired
    public JdbcOptionDao(JdbcOperations jdbcOperations) 
    {
        if (jdbcOperations == null) 
        {
            throw new IllegalArgumentException("jdbcOperations cannot be null");
        }
        _jdbcOperations = jdbcOperations;
    }

    /**
     * The replacement validator is used on the next create or update, because
     * verifyPolicyOptionValue reads it through the getter.
     */
    public void setOptionValuePolicyValidator(OptionValuePolicyValidator valueValidator) {
		_valueValidator = valueValidator;
	}

    public OptionValuePolicyValidator getOptionValuePolicyValidator() {
		return _valueValidator;
	}

    // Create option, return id
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public Long createOptionReturnId(final AuthOption option)
    {
        if (option == null) 
        {
            throw new IllegalArgumentException("option cannot be null");
        }
        // Validation runs before the statement is built, so an option with an empty name never
        // reaches the database.
        verifyPolicy(option);

        // Receives the generated id, which is the only column requested from the driver below.
        KeyHolder keyHolder = new GeneratedKeyHolder();
        PreparedStatementCreatorHelper psCreatorHelper = null;
        try
        {
            // The helper keeps its statement in a field so the finally block can close it after
            // the update, whether or not the update failed.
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
                    // Closes any statement left from an earlier call before preparing a new one,
                    // so repeated creation leaves no statement open.
                    releaseResources();
                    // Naming the id column asks the driver to return it as the generated key for
                    // this insert.
                    _ps = connection.prepareStatement(_SQL_OPTION_INSERT, new String[] { _TBL_OPTION_FIELD_ID });
                    setCommonFields(_ps, option);
                    return _ps;
                }
            };
            _jdbcOperations.update(psCreatorHelper, keyHolder);
        }
        catch (DuplicateKeyException exception)
        {
            _logger.debug("Unable to create option '{}'. Reason: {}", option.getName(), exception.getMessage());
            // The insert clashed with an existing key, so the failure is reported under the
            // option's name.
            throw new OptionAlreadyExistsException(option.getName());
        }
        finally
        {
            // A failure to close the statement is only logged, so it neither hides an exception
            // already in flight nor turns a successful insert into a failure.
            try
            {
                if (psCreatorHelper != null)
                {
                    psCreatorHelper.releaseResources();
                }
            }
            catch (SQLException e)
            {
                _logger.warn("Unable to release resources while creating option '{}'. Reason: {}",
                             option.getName(), e.getMessage());
            }
        }

        // There should be id.
        return keyHolder.getKey().longValue();
    }

    // Create option, return created option
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public AuthOption createOption(final AuthOption option)
    {
        // Inserts, then reads the row back by its new id, so the returned option carries the
        // stored id, name and value.
        Long newId = createOptionReturnId(option);
        return getOptionById(newId);
    }

    // Get option by its id.
    @Override
    @Transactional(readOnly = true, propagation = Propagation.REQUIRES_NEW)
    public AuthOption getOptionById(final Long oid)
    {
        if (oid == null) 
        {
            throw new IllegalArgumentException("option id cannot be null");
        }
        AuthOption option = null;

        try
        {
            // queryForObject throws EmptyResultDataAccessException when no row has this id; that
            // case is translated just below.
            option = _jdbcOperations.queryForObject(_SQL_OPTION_QUERY + _SQL_OPTION_FIND_BY_ID,
                                                    _OPTION_MAPPER,
                                                    new Object[] { oid });
        }
        catch (EmptyResultDataAccessException exception)
        {
            _logger.debug("Unable to get option by id '{}'. Reason: {}", oid, exception.getMessage());
            throw new OptionIdNotFoundException(oid);
        }
        return option;
    }

    /**
     * Looks an option up by its exact op_name; only the no-row case is translated into
     * OptionNameNotFoundException.
     */
    @Override
    @Transactional(readOnly = true, propagation = Propagation.REQUIRES_NEW)
    public AuthOption getOptionByName(final String name)
    {
        if (name == null)
        {
            throw new IllegalArgumentException("option name cannot be null");
        }

        AuthOption result = null;
        try
        {
            result = _jdbcOperations.queryForObject(_SQL_OPTION_QUERY + _SQL_OPTION_FIND_BY_OPTION_NAME,
                                                    _OPTION_MAPPER,
                                                    new Object[] { name });
        }
        catch (EmptyResultDataAccessException exception)
        {
            _logger.debug("Unable to get option by name '{}'. Reason: {}", name, exception.getMessage());
            throw new OptionNameNotFoundException(name);
        }
        return result;
    }

    /**
     * Returns every option ordered by ascending id; an empty table gives an empty container.
     */
    @Override
    @Transactional(readOnly = true, propagation = Propagation.REQUIRES_NEW)
    public AuthOptionContainer getAllOptions() 
    {
        return new AuthOptionContainer(
        		_jdbcOperations.query(_SQL_OPTION_QUERY + _SQL_OPTION_SORT_BY_ID, _OPTION_MAPPER));
    }

    // Return updated option
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public AuthOption updateOptionById(final Long oid, final AuthOption option)
    {
        if (oid == null) 
        {
            throw new IllegalArgumentException("option id cannot be null");
        }
        if (option == null) 
        {
            throw new IllegalArgumentException("option cannot be null");
        }
        verifyPolicy(option);

        // Stays 0 if no row has the given id, which is checked after the update.
        int rowsUpdated = 0;
        try
        {
            rowsUpdated =
                _jdbcOperations.update(_SQL_OPTION_UPDATE, new PreparedStatementSetter()
                    {
                        @Override
                        public void setValues(PreparedStatement ps) throws SQLException
                        {
                            setCommonFields(ps, option);
                            // The id goes into the third placeholder, after the name and value set
                            // by setCommonFields.
                            ps.setLong(3, oid);
                        }
                    });
        }
        catch (DuplicateKeyException exception)
        {
            _logger.debug("Unable to update option by id '{}'. Reason: {}", oid, exception.getMessage());
            // The new name or value clashed with a key held by another row.
            throw new OptionAlreadyExistsException(option.getName());
        }

        // An update that matched no row means the id does not exist; no insert is attempted.
        if (rowsUpdated == 0)
        {
            _logger.debug("Unable to update option by id '{}', option not found", oid);
            throw new OptionIdNotFoundException(oid);
        }
        // Re-reads the row so the caller gets the values as stored under the same id.
        return getOptionById(oid);
    }

    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public void deleteOptionById(final Long oid)
    {
        if (oid == null) 
        {
            throw new IllegalArgumentException("option id cannot be null");
        }

        int rowsUpdated = 0;
        // Unlike create and update, no database exception is translated here; only the zero-row
        // case is mapped.
        rowsUpdated =
        		_jdbcOperations.update(_SQL_OPTION_DELETE, new PreparedStatementSetter()
            {
                @Override
                public void setValues(PreparedStatement ps) throws SQLException
                {
	                	ps.setLong(1, oid);
                }
            });
        
        if (rowsUpdated == 0)
        {
            _logger.debug("Unable to delete option by id '{}', option not found", oid);
            throw new OptionIdNotFoundException(oid);
        }
    }

    /**
     * Name check first, then the value check, which repeats the name check before calling the
     * validator.
     */
    private void verifyPolicy(AuthOption option)
    {
    	verifyPolicyOptionName(option);
    	verifyPolicyOptionValue(option);
    }
    
    // Verify that the option name is not empty.
    private void verifyPolicyOptionName(AuthOption option) {
        // Null and "" are rejected; a name of only spaces such as " " is not empty and passes.
        if (option.getName() == null || option.getName().isEmpty()) {
            throw new OptionNameReqException("empty");
        }
    }

    private void verifyPolicyOptionValue(AuthOption option) {
    	verifyPolicyOptionName(option);
    	// Reads the validator through the getter rather than the field.
    	getOptionValuePolicyValidator().validate(option);
    }

    /**
     * One shared mapper with an empty prefix, so it reads the bare column names id, op_name and
     * op_value.
     */
    private static final RowMapper<AuthOption> _OPTION_MAPPER = new PermissionRowMapper("");
    
    /**
     * Builds an AuthOption from the id, name and value columns of the current row, prepending the
     * prefix to each column name it reads.
     */
    static class PermissionRowMapper implements RowMapper<AuthOption>
    {
        private final String _prefix;

        public PermissionRowMapper(String prefix)
        {
            _prefix = prefix;
        }

        @Override
        public AuthOption mapRow(ResultSet rs, int rowNum) throws SQLException
        {
            AuthOption option = new AuthOption(rs.getLong(_prefix + _TBL_OPTION_FIELD_ID));

            option.setName(rs.getString(_prefix + _TBL_OPTION_FIELD_NAME));
            option.setValue(rs.getString(_prefix + _TBL_OPTION_FIELD_VALUE));

            return option;
        }
    }

    /**
     * Insert and update both list op_name then op_value as their first two placeholders, so one
     * helper binds both statements.
     */
    private void setCommonFields(PreparedStatement ps, final AuthOption option) throws SQLException
    {
        ps.setString(1, option.getName());
        ps.setString(2, option.getValue());
    }
}
