/*
 * Stores OIDC client records in the authc_oidc_client table through Spring JdbcOperations: each
 * row holds issuer, client_id, client_secret and a client_info text, and the row mapper turns
 * client_info plus the generated id back into an SSOClient. Creating a client first deletes any
 * row with the same issuer, then inserts, then reads the new row back by its generated key.
 * Updating rewrites only client_info, matched on client_id, and reads the row back by client_id.
 * Lookups turn an empty result into a not-found exception for the key used. Integrity failures on
 * writes are logged and rethrown as DataIntegrityViolationException with a message naming the
 * client or issuer.
 */
package com.emc.brs.auth.server.dataaccess.impl;

import com.emc.brs.auth.common.exception.InvalidParameterException;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.SSOClient;
import com.emc.brs.auth.common.persistence.model.SSOClientContainer;
import com.emc.brs.auth.server.dataaccess.PreparedStatementCreatorHelper;
import com.emc.brs.auth.server.dataaccess.SSOClientDao;
import com.emc.brs.auth.server.exception.SSOClientIdNotFoundException;
import com.emc.brs.auth.server.exception.SSOClientIssuerNotFoundException;
import com.emc.brs.auth.server.exception.SSOIdNotFoundException;
import com.emc.brs.auth.server.util.SqlUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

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
public class JdbcSSOClientDao implements SSOClientDao {

    private static final String _TBL_OIDC_NAME= "authc_oidc_client";
    private static final String _TBL_OIDC_ID = "id";
    private static final String _TBL_OIDC_ISSUER = "issuer";
    private static final String _TBL_OIDC_CLIENT_INFO = "client_info";
    private static final String _TBL_OIDC_CLIENT_ID = "client_id";
    private static final String _TBL_OIDC_CLIENT_SECRET = "client_secret";
    /**
     * Each where fragment starts with a space so it can be appended directly after the table name.
     */
    private static final String _SQL_CLIENT_FIND_BY_ID = " where " + _TBL_OIDC_ID + " = ? ";
    private static final String _SQL_CLIENT_FIND_BY_CLIENT_ID = " where " + _TBL_OIDC_CLIENT_ID + " = ? ";
    private static final String _SQL_CLIENT_FIND_BY_ISSUER = " where " + _TBL_OIDC_ISSUER + " = ? ";

    /**
     * Every select returns client_info and id, the two columns SSOClientMetadataRowMapper reads by
     * name; a query missing either column would fail inside mapRow.
     */
    private static final String _QUERY_BY_ID = "select " + _TBL_OIDC_CLIENT_INFO + "," + _TBL_OIDC_ID
            + " from " + _TBL_OIDC_NAME
            + _SQL_CLIENT_FIND_BY_ID;
    private static final String _QUERY_BY_CLIENT_ID = "select " + _TBL_OIDC_CLIENT_INFO + "," + _TBL_OIDC_ID
            + " from " + _TBL_OIDC_NAME
            + _SQL_CLIENT_FIND_BY_CLIENT_ID;
    private static final String _QUERY_BY_ISSUER = "select " + _TBL_OIDC_CLIENT_INFO + "," + _TBL_OIDC_ID
            + " from " + _TBL_OIDC_NAME
            + _SQL_CLIENT_FIND_BY_ISSUER;
    private static final String _SQL_SSO_CLIENT_QUERY = "select " + _TBL_OIDC_CLIENT_INFO + ", " + _TBL_OIDC_ID
            + " from " + _TBL_OIDC_NAME;
    /**
     * Only client_info is rewritten; issuer, client_id and client_secret keep their inserted
     * values even if the map given to the update holds different ones.
     */
    private static final String _SQL_SSO_UPDATE = "update " + _TBL_OIDC_NAME
            + " set " + _TBL_OIDC_CLIENT_INFO + " = ? "
            + " where " + _TBL_OIDC_CLIENT_ID + " = ? ";

    /**
     * id is not inserted; the database generates it and createSSOClient reads it back through the
     * key holder.
     */
    private static final String _SQL_CLIENT_INSERT = "insert into " + _TBL_OIDC_NAME
            + " ("+_TBL_OIDC_ISSUER+", "+_TBL_OIDC_CLIENT_ID+","+_TBL_OIDC_CLIENT_SECRET+","+_TBL_OIDC_CLIENT_INFO + ")"
            + " values (?, ?, ?, ?)";
    private static final String _DELETE_BY_CLIENT_ID = "DELETE FROM " + _TBL_OIDC_NAME + _SQL_CLIENT_FIND_BY_CLIENT_ID;

    /**
     * Constraint name looked for in duplicate-key errors to tell an issuer/client clash apart from
     * any other duplicate.
     */
    private static final String _CONSTRAINT_UNIQUE_CLIENT_ISSUER = "unique_idp_info";

    /**
     * Static so the static nested row mapper can log through it as well.
     */
    private static Logger _logger = LoggerFactory.getAppLogger(JdbcSSOClientDao.class);

    private final JdbcOperations _jdbcOperations;

    @Autowired
    public JdbcSSOClientDao(final JdbcOperations jdbcOperations) {
        if (jdbcOperations == null) {
            throw new IllegalArgumentException("jdbcOperations cannot be null");
        }
        _jdbcOperations = jdbcOperations;
    }

    @Override
    @Transactional
    public SSOClient createSSOClient(final Map<String, Object> metadataMap) {
        if (metadataMap == null || metadataMap.isEmpty()) {
            throw new IllegalArgumentException("SSO client information cannot be empty");
        }
        final KeyHolder keyHolder = new GeneratedKeyHolder();
        PreparedStatementCreatorHelper psCreatorHelper = null;
        // Parsed once; both the issuer lookup and the four insert parameters come from this
        // instance.
        final SSOClient ssoClient = SSOClient.parse(metadataMap);
        try {
            // getSSOClientByIssuer throws SSOClientIssuerNotFoundException when no row matches,
            // and the empty catch treats that as the normal case of no earlier client. Under
            // Spring's default rollback rules, an insert failure that escapes as a runtime
            // exception also undoes this delete, because both run in the same transaction.
            SSOClient existingClient = getSSOClientByIssuer(ssoClient.getIssuer());
            if (existingClient != null) {//Remove the SSO client with same issuer if there's one
                _logger.warn("SSO client with issuer '{}' already exists. Deleting the SSO client.", ssoClient.getIssuer());
                deleteSSOClientByClientId(existingClient.getClientId());
            }
        } catch (final SSOClientIssuerNotFoundException ignore) {
        }

        try {
            //insert the SSO client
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
                public PreparedStatement createPreparedStatement(final Connection connection) throws SQLException {
                    // Closes any statement left from an earlier call, so invoking the creator more
                    // than once does not leave an open statement behind.
                    releaseResources();

                    // Naming id as the generated-key column is what lets keyHolder receive the new
                    // row's id after the update.
                    _ps = connection.prepareStatement(_SQL_CLIENT_INSERT, new String[]{_TBL_OIDC_ID});
                    _ps.setString(1, ssoClient.getIssuer());
                    _ps.setString(2, ssoClient.getClientId());
                    _ps.setString(3, ssoClient.getSecret());
                    _ps.setString(4, ssoClient.getClientInfo());
                    return _ps;
                }
            };
            // DuplicateKeyException is a subclass of DataIntegrityViolationException, so it must
            // be caught first; the reverse order would not compile.
            _jdbcOperations.update(psCreatorHelper, keyHolder);
        } catch (final DuplicateKeyException exception) {
            _logger.error("Unable to create SSO client '{}'. Reason: {}", ssoClient.getClientId(), exception.getMessage());
            throw translateDuplicateKeyException(ssoClient, exception);
        } catch (final org.springframework.dao.DataIntegrityViolationException exception) {
            _logger.error("Unable to create SSO client '{}'. Reason: {}", ssoClient.getClientId(), exception.getMessage());
            throw translateDataIntegrityViolationException(ssoClient, exception);
        } finally {
            // Runs on success and on failure; a close error is only logged, so it neither hides
            // the insert's exception nor replaces the result.
            try {
                if (psCreatorHelper != null) {
                    psCreatorHelper.releaseResources();
                }
            } catch (SQLException e) {
                _logger.warn("Unable to release resources while creating SSO client '{}'. Reason: {}", ssoClient.getClientId(), e.getMessage());
            }
        }
        // If the database assigned id 42, getSSOClientById(42) re-reads that row, so the caller
        // gets the stored state including the id, not the parsed input.
        final Long cid = keyHolder.getKey().longValue();
        return getSSOClientById(cid);
    }

    @Transactional
    @Override
    public void deleteSSOClientByClientId(final String id) {
        if (id == null) {
            throw new IllegalArgumentException("client id cannot be null");
        }

        // update returns the affected row count; zero means no row had this client_id.
        int rowsUpdated = 0;
        try {
            rowsUpdated = _jdbcOperations.update(
                    _DELETE_BY_CLIENT_ID,
                    new PreparedStatementSetter() {
                        @Override
                        public void setValues(PreparedStatement ps) throws SQLException {
                            ps.setString(1, id);
                        }
                    }
            );
        } catch (final org.springframework.dao.DataIntegrityViolationException exception) {
            _logger.error("Unable to delete SSO client by client id '{}'. Reason: {}", id, exception.getMessage());
            // The String overload is used because only the client id is known here; its message
            // always speaks of an existing client id.
            throw translateDataIntegrityViolationException(id, exception);
        }

        if (rowsUpdated == 0) {
            _logger.error("Unable to delete SSO client by client id '{}', id not found", id);
            throw new SSOClientIdNotFoundException(id);
        }
    }


    @Override
    @Transactional(readOnly = true)
    public SSOClient getSSOClientById(final Long id) {
        if (id == null) {
            throw new IllegalArgumentException("id cannot be null");
        }

        SSOClient meta = null;
        try {
            meta = (SSOClient) _jdbcOperations.queryForObject(
                    _QUERY_BY_ID,
                    new SSOClientMetadataRowMapper(),
                    id
            );
        } catch (EmptyResultDataAccessException exception) {
            _logger.error("Unable to get SSO client by id '{}'. Reason: {}", id, exception.getMessage());
            throw new SSOIdNotFoundException(id);
        }

        return meta;
    }

    @Override
    @Transactional(readOnly = true)
    public SSOClientContainer getAllSSOClients() {
        // No filter or ordering; the list holds whatever mapRow returns for each row, including
        // null for a row whose client_info is null.
        return new SSOClientContainer(_jdbcOperations.query(_SQL_SSO_CLIENT_QUERY,
                new SSOClientMetadataRowMapper()));
    }

    @Override
    @Transactional(readOnly = true)
    public SSOClient getSSOClientByClientId(final String id) {
        if (id == null) {
            throw new IllegalArgumentException("Client id cannot be null");
        }

        SSOClient meta = null;
        try {
            meta = (SSOClient) _jdbcOperations.queryForObject(
                    _QUERY_BY_CLIENT_ID,
                    new SSOClientMetadataRowMapper(),
                    id
            );
        } catch (EmptyResultDataAccessException exception) {
            _logger.error("Unable to get SSO client by id '{}'. Reason: {}", id, exception.getMessage());
            throw new SSOClientIdNotFoundException(id);
        }
        return meta;
    }

    @Override
    @Transactional(readOnly = true)
    public SSOClient getSSOClientByIssuer(final String issuer) {
        if (issuer == null) {
            throw new IllegalArgumentException("issuer cannot be null");
        }

        SSOClient meta = null;
        try {
            meta = (SSOClient) _jdbcOperations.queryForObject(
                    _QUERY_BY_ISSUER,
                    new SSOClientMetadataRowMapper(),
                    issuer
            );
        } catch (EmptyResultDataAccessException exception) {
            _logger.error("Unable to get SSO client by issuer '{}'. Reason: {}",issuer, exception.getMessage());
            throw new SSOClientIssuerNotFoundException(issuer);
        }

        return meta;
    }

    /**
     * Stateless and reads columns by name, so any query passed to it must select client_info and
     * id.
     */
    private static final class SSOClientMetadataRowMapper implements RowMapper<SSOClient> {

        @Override
        public SSOClient mapRow(ResultSet rs, int rowNum) throws SQLException {
            String json = rs.getString(_TBL_OIDC_CLIENT_INFO);
            long id = rs.getLong(_TBL_OIDC_ID);

            // A null client_info gives a null element instead of an exception.
            if (json == null){
                _logger.error("Client info is null");
                return null;
            }
            try{
                return SSOClient.parse(json, id);
            } catch (InvalidParameterException e) {
                _logger.error("Client info content is invalid");
                // Turning the parse failure into SQLException lets JdbcTemplate translate it into
                // a DataAccessException for callers.
                throw new SQLException("Client info content is invalid!");
            }
        }
    }

    @Override
    @Transactional
    public SSOClient updateSSOClientByClientId(final String id, final Map<String, Object> metadataMap) {
        if (id == null || metadataMap == null) {
            _logger.error("SSO client information is null");
            throw new IllegalArgumentException("SSO client information cannot be null");
        }

        int rowsUpdated = 0;
        // Only getClientInfo is taken from the parsed map; the WHERE value is the id argument, so
        // update("abc", map) rewrites client_info of the row whose client_id is 'abc', whatever
        // client id the map holds.
        final SSOClient ssoClient = SSOClient.parse(metadataMap);
        try {
            rowsUpdated = _jdbcOperations.update(
                    _SQL_SSO_UPDATE,
                    new PreparedStatementSetter() {
                        @Override
                        public void setValues(PreparedStatement ps) throws SQLException {
                            ps.setString(1, ssoClient.getClientInfo());
                            ps.setString(2, id);
                        }
                    }
            );
        } catch (final DuplicateKeyException exception) {
            _logger.error("Unable to update SSO client '{}'. Reason: {}", id, exception.getMessage());
            throw translateDuplicateKeyException(ssoClient, exception);
        } catch (final org.springframework.dao.DataIntegrityViolationException exception) {
            _logger.error("Unable to update SSO client '{}'. Reason: {}", id, exception.getMessage());
            throw translateDataIntegrityViolationException(id, exception);
        }

        // Zero affected rows means no row has this client_id; otherwise the row is re-read so the
        // caller sees the stored client_info.
        if (rowsUpdated == 0) {
            _logger.error("Unable to update SSO client '{}', SSO client not found", id);
            throw new SSOClientIdNotFoundException(id);
        } else {
            return getSSOClientByClientId(id);
        }
    }

    /**
     * Chooses the message by whether the error mentions unique_idp_info: if it does, the message
     * names the client id and issuer; otherwise it names ssoClient.getId(). Either way a new
     * exception is returned for the caller to throw, carrying only the message.
     */
    private RuntimeException translateDuplicateKeyException(final SSOClient ssoClient, final DuplicateKeyException e) {
        RuntimeException result = e;
        if (SqlUtil.exceptionContainsConstraint(e, _CONSTRAINT_UNIQUE_CLIENT_ISSUER)) {
            _logger.error("Duplicate IDP '{}' or client '{}'", ssoClient.getIssuer(), ssoClient.getClientId());

            result = new org.springframework.dao.DataIntegrityViolationException(
                    String.format("client [id=%s] and issuer [id=%s] combination already exists",
                            ssoClient.getClientId(), ssoClient.getIssuer())
            );
        } else {
            _logger.error("Duplicate ssoclient id '{}'", ssoClient.getId());

            result = new org.springframework.dao.DataIntegrityViolationException(
                    String.format("A sso client id %s already exists in the local database", ssoClient.getId()));
        }

        return result;
    }

    /**
     * Always returns a new exception whose message names client id and issuer as an existing
     * combination, whatever constraint the database reported.
     */
    private RuntimeException translateDataIntegrityViolationException(final SSOClient ssoClient,
                                                                  final DataIntegrityViolationException e) {
        RuntimeException result = e;

        _logger.error("Duplicate IDP '{}' or client '{}'", ssoClient.getIssuer(), ssoClient.getClientId());

        result = new org.springframework.dao.DataIntegrityViolationException(
                String.format("client [id=%s] and issuer [id=%s] combination already exists",
                        ssoClient.getClientId(), ssoClient.getIssuer()));

        return result;
    }

    /**
     * Used by delete and update, where only the client id string is at hand; always returns a new
     * exception whose message names that id.
     */
    private RuntimeException translateDataIntegrityViolationException(final String id,
                                                                      final DataIntegrityViolationException e) {
        RuntimeException result = e;

        _logger.error("Duplicate sso client id '{}'", id);

        result = new org.springframework.dao.DataIntegrityViolationException(
                String.format("A sso client id %s already exists in the local database", id));

        return result;
    }
}
