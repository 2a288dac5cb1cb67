/*
 * Adds a releaseResources step to Spring's PreparedStatementCreator; that step may throw
 * SQLException.
 */
package com.emc.brs.auth.server.dataaccess;

import java.sql.SQLException;

import org.springframework.jdbc.core.PreparedStatementCreator;

public interface PreparedStatementCreatorHelper extends PreparedStatementCreator {
    void releaseResources() throws SQLException;
}
