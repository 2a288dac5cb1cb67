/*
 * Implements the DaoUtils helpers with plain JDBC over a DataSource. It provides schema checks
 * through DatabaseMetaData, ordered execution of classpath SQL scripts, single-column reads and
 * updates by a key column, a secret-key update keyed by a column plus the user's name, and a
 * listing of users with MFA enabled. Every method borrows its own connection and closes it, along
 * with any statement and result set, in finally blocks, so nothing is held between calls. Table
 * and column names are concatenated into the SQL text, while values are bound as parameters.
 */
package com.emc.brs.auth.server.dataaccess.impl;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.server.dataaccess.DaoUtils;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * JDBC implementation of the DaoUtils interface
 */
public class JdbcDaoUtils implements DaoUtils {

    /**
     * Shared by all instances; queries are logged at debug level, except in updateSecretKey and
     * getUsers, which log at info.
     */
    private static Logger _logger = LoggerFactory.getAppLogger(JdbcDaoUtils.class);

    private DataSource _dataSource;

    /**
     * Leaves _dataSource null; the methods that check for it then touch no database and fall
     * through to their not-found or no-op result.
     */
    protected JdbcDaoUtils() {

    }

    /**
     * Constructs a new JdbcDaoUtils
     *
     * @param dataSource
     */
    public JdbcDaoUtils(DataSource dataSource) {
        // Rejects null up front, so an instance built this way always has a data source.
        if (dataSource == null) {
            throw new IllegalArgumentException("dataSource cannot be null");
        }

        _dataSource = dataSource;
    }

    @Override
    public boolean tableExists(String table) throws SQLException {
        if (_dataSource != null) {
            Connection connection = null;
            try {
                connection = _dataSource.getConnection();
                if (connection != null) {
                    DatabaseMetaData metadata = connection.getMetaData();
                    if (metadata != null) {
                        ResultSet resultSet = null;
                        try {
                            // Catalog and schema are null, so they do not narrow the search. The
                            // table argument is a JDBC name pattern, so _ and % act as wildcards,
                            // and any matching row counts as the table existing.
                            resultSet = metadata.getTables(null, null, table, null);
                            if (resultSet != null && resultSet.next()) {
                                _logger.debug("Found table: " + table);
                                return true;
                            }
                        } finally {
                            if (resultSet != null) {
                                resultSet.close();
                            }
                        }
                    }
                }
            } finally {
                if (connection != null) {
                    connection.close();
                }
            }
        }

        // Reached when there is no data source, no connection, no metadata or no matching table.
        _logger.debug("Table does not exist: " + table);
        return false;
    }

    @Override
    public boolean tableExistsWithColumns(String table, List<String> columnList) throws SQLException {
        if (_dataSource != null) {
            Connection connection = null;
            try {
                connection = _dataSource.getConnection();
                if (connection != null) {
                    DatabaseMetaData metadata = connection.getMetaData();
                    // A null column list skips the check and falls through to false, while an
                    // empty list skips the loop and returns true.
                    if (metadata != null && columnList != null) {
                        for (String column : columnList) {
                            ResultSet resultSet = null;
                            try {
                                // Each column is looked up separately on the same connection, and
                                // the first missing one returns false at once; the finally blocks
                                // still close its result set and the connection. For example, with
                                // columns [a, b] where only a exists, a is logged as found and the
                                // call returns false on b.
                                resultSet = metadata.getColumns(null, null, table, column);
                                if (resultSet == null || !resultSet.next()) {
                                    _logger.debug("Column '" + column + "' does not exist in table '" + table + "'");
                                    return false;
                                } else {
                                    _logger.debug("Found column '" + column + "' in table '" + table + "'");
                                }
                            } finally {
                                if (resultSet != null) {
                                    resultSet.close();
                                }
                            }
                        }
                        _logger.debug("Found all columns in table '" + table + "'");
                        return true;
                    }
                }
            } finally {
                if (connection != null) {
                    connection.close();
                }
            }
        }

        _logger.debug("No table/column found");
        return false;
    }

    @Override
    public void executeSqlScripts(List<String> scripts) throws Exception {
        // A null list does nothing and opens no connection.
        if (scripts != null) {
            // Add all scripts to the populator
            ResourceDatabasePopulator populator = new ResourceDatabasePopulator();
            for (String script : scripts) {
                // Paths are resolved on the classpath, and the scripts run in the order they were
                // added.
                populator.addScript(new ClassPathResource(script));
            }

            // Go through the datasource to execute the scripts
            Connection connection = null;
            try {
                connection = _dataSource.getConnection();
                // populate runs every script on this one connection; a script failure propagates
                // as an exception after the finally block closes the connection.
                populator.populate(connection);
            } finally {
                if (connection != null) {
                    connection.close();
                }
            }
        }
    }

    @Override
    public String getSingleColumnStringValueFromTable(String table, String column, String idName, String idValue)
            throws SQLException {
        // This initial value is returned unchanged when there is no data source, no connection or
        // no matching row, or when the query fails.
        String result = "";
        if (_dataSource != null) {
            Connection connection = null;
            try {
                connection = _dataSource.getConnection();
                if (connection != null) {
                    PreparedStatement statement = null;
                    // Only idValue is bound as a parameter; table, column and idName become part
                    // of the SQL text.
                    String query = "select " + column + " from " + table + " where " + idName + " = ?";
                    _logger.debug("Executing query: " + query);
                    try {
                        statement = connection.prepareStatement(query);
                        statement.setString(1, idValue);
                        ResultSet resultSet = null;
                        try {
                            resultSet = statement.executeQuery();
                            if (resultSet != null && resultSet.next()) {
                                // Only the first row is read even if several match, and the value
                                // is fetched by the column name passed in.
                                result = resultSet.getString(column);
                            }
                        } finally {
                            if (resultSet != null) {
                                resultSet.close();
                            }
                        }
                    } catch (SQLException e) {
                        // A query failure is logged and swallowed, so the method returns the
                        // initial value instead of throwing; only connection and close errors
                        // propagate.
                        _logger.debug("Failed to execute query. Reason: " + e.getMessage());
                    } finally {
                        if (statement != null) {
                            statement.close();
                        }
                    }
                }
            } finally {
                if (connection != null) {
                    connection.close();
                }
            }
        }

        _logger.debug("Return result: " + result);
        return result;
    }

    @Override
    public void updateSingleColumnStringValueInTable(String table, String updateColumn, String updateColumnNewValue,
                                                     String conditionColumn, String conditionColumnValue) throws SQLException {
        if (_dataSource != null) {
            Connection connection = null;
            try {
                connection = _dataSource.getConnection();
                if (connection != null) {
                    PreparedStatement statement = null;
                    // Parameter 1 is the new value and parameter 2 the key value. Every row
                    // matching the condition is updated, and zero matching rows is not treated as
                    // an error.
                    String query = "update " + table + " set " + updateColumn + "=?" +
                            " where " + conditionColumn + "=?";
                    _logger.debug("Executing update query: " + query);
                    try {
                        statement = connection.prepareStatement(query);
                        statement.setString(1, updateColumnNewValue);
                        statement.setString(2, conditionColumnValue);
                        statement.execute();
                        _logger.debug("Updated column successfully");
                    } catch (SQLException e) {
                        _logger.debug("Failed to execute update query. Reason: " + e.getMessage());
                        // Unlike the read method, update failures are rethrown after logging,
                        // while the finally blocks still close the statement and the connection.
                        throw e;
                    } finally {
                        if (statement != null) {
                            statement.close();
                        }
                    }
                }
            } finally {
                if (connection != null) {
                    connection.close();
                }
            }
        }
    }

  /**
     * This method sets the secrect key in database in case of users who enabled MFA
     *
     * @param table table name
     * @param secretkeycolumnname secretkey column name
     * @param secretkeyColumnNewValue secretkey value
     * @param secretkeycolumn secretkeycolumn column name
     * @param conditionColumnValue condition on user id which entered secretkey
     * @param nameuser name of user
     *
     */
    @Override
    public void updateSecretKey(String table, String secretkeycolumnname, String secretkeyColumnNewValue,
                                String secretkeycolumn, String conditionColumnValue, String nameuser) throws SQLException {
        // Without a data source the method returns silently, as
        // updateSingleColumnStringValueInTable does.
        if (_dataSource != null) {
            Connection connection = null;
            try {
                connection = _dataSource.getConnection();
                if (connection != null) {
                    PreparedStatement statement = null;
                    // The where clause needs both the caller's key column to equal
                    // conditionColumnValue and the fixed name column to equal nameuser. For
                    // example, a key match under a different name updates nothing.
                    String query = "update " + table + " set " + secretkeycolumnname + "=?" +
                            " where " + secretkeycolumn + "=? and name =?";
                    // The query text holds only placeholders, so the new secret value itself is
                    // not written to the log.
                    _logger.info("Executing update query: " + query);
                    try {
                        statement = connection.prepareStatement(query);
                        statement.setString(1, secretkeyColumnNewValue);
                        statement.setString(2, conditionColumnValue);
                        statement.setString(3, nameuser);
                        statement.execute();
                        _logger.info("Updated column successfully");
                    } catch (SQLException e) {
                        _logger.info("Failed to execute update query. Reason: " + e.getMessage());
                        throw e;
                    } finally {
                        if (statement != null) {
                            statement.close();
                        }
                    }
                }
            } finally {
                if (connection != null) {
                    connection.close();
                }
            }
        }
    }

    /**
     * This method returns the names of the users who enabled MFA
     *
     * @return List of user names
     */
    @Override
    public List<String> getUsers() throws SQLException {
        List<String> users = new ArrayList<>();
        if (_dataSource != null) {
            Connection connection = null;
            try {
                connection = _dataSource.getConnection();
                if (connection != null) {
                    Statement statement = null;
                    // The query is fixed and has no parameters, so a plain Statement is used;
                    // enabled_mfa=true selects only users with MFA turned on.
                    String query = "select name from authc_users where enabled_mfa=true";
                    _logger.info("Executing getUsers query: " + query);
                    try {
                        statement = connection.createStatement();
                        ResultSet rs = statement.executeQuery(query);
                        // Names are added in the order the database returns the rows; there is no
                        // ORDER BY, so that order is not fixed.
                        while (rs.next()) {
                            String name = rs.getString("name");
                            users.add(name);
                        }
                        _logger.info("fetched user detail successfully");
                    } catch (SQLException e) {
                        _logger.info("Failed to execute fetched user query. Reason: " + e.getMessage());
                        throw e;
                    } finally {
                        // Closing the statement also closes the result set it produced, per JDBC.
                        if (statement != null) {
                            statement.close();
                        }
                    }
                }
            } finally {
                if (connection != null) {
                    connection.close();
                }
            }
        }
        // An empty list, never null, is returned when there is no data source or no user has MFA
        // enabled.
        return users;
    }

  }
