package com.emc.brs.auth.server.dataaccess;

import java.sql.SQLException;
import java.util.List;

/**
 * Utility functions that require a direct DB dataaccess.
 */
public interface DaoUtils {
    /**
     * Returns true if the given table exists.
     *
     * @param table Table name
     * @return true if table exists
     * @throws SQLException
     */
    boolean tableExists(String table) throws SQLException;

    /**
     * Returns true if the given table and columns exists.
     *
     * @param table Table name
     * @param columnList    List of column name
     * @return true if table and columns exists
     * @throws SQLException
     */
    boolean tableExistsWithColumns(String table, List<String> columnList) throws SQLException;

    /**
     * Execute each SQL script in the script list in the order they were
     * received.
     *
     * @param scripts The script list
     * @throws Exception
     */
    void executeSqlScripts(List<String> scripts) throws Exception;

    /**
     * Returns a single column value.
     *
     * @param table Table name
     * @param column Column name
     * @param idName Value for the idName column
     * @param idValue Value for the idValue row
     * @return The string value of the single column
     * @throws SQLException
     */
    String getSingleColumnStringValueFromTable(String table, String column, String idName, String idValue)
            throws SQLException;

    /**
     * Updates a single column value in a table
     *
     * @param table Table name
     * @param updateColumn Column to update
     * @param updateColumnNewValue New value for the column
     * @param conditionColumn PK value
     * @param conditionColumnValue PK value
     * @throws SQLException
     */
    void updateSingleColumnStringValueInTable(String table, String updateColumn, String updateColumnNewValue,
                                              String conditionColumn, String conditionColumnValue) throws SQLException;

    /**
     * Returns MFA Enabled user
     *
     * @return List of user IDs
     * @throws SQLException
     */
    List<String> getUsers() throws SQLException;

    /**
     * Updates secrectkey column value in a table
     *
     * @param table Table name
     * @param secretkeycolumnname secetkey column
     * @param secretkeyColumnNewValue New secretkey for the column
     * @param secretkeycolumn PK value
     * @param conditionColumnValue secretkey value
     * @param nameuser user name
     * @throws SQLException
     */
    void updateSecretKey(String table, String secretkeycolumnname, String secretkeyColumnNewValue, String secretkeycolumn, String conditionColumnValue, String nameuser) throws SQLException;

}
