/*
 * Reads and deletes a JSON local configuration file whose path comes from Config, using Jackson to
 * map the file to LocalConfig. The path is fetched from Config on every call, not cached.
 * getLocalConfig and deleteLocalConfig both call isLocalConfigExist first, so when the file is
 * absent one returns null and the other does nothing. Read, close and delete failures surface as
 * LocalConfigAccessException.
 */
package com.emc.brs.auth.server.dataaccess.impl;

import com.emc.brs.auth.common.admin.model.LocalConfig;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.server.config.Config;
import com.emc.brs.auth.server.dataaccess.LocalConfigDao;
import com.emc.brs.auth.server.exception.LocalConfigAccessException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class FileLocalConfigDao implements LocalConfigDao {
    private static Logger _logger = LoggerFactory.getAppLogger(FileLocalConfigDao.class);

    /**
     * Supplies the file path; the constructor rejects null.
     */
    private final Config _config;

    @Autowired
    public FileLocalConfigDao(Config config) {
        if (config == null) {
            throw new IllegalArgumentException("config cannot be null");
        }

        _config = config;
    }

    @Override
    public boolean isLocalConfigExist() {
        // Stays false unless the existence check completes, so any error counts as no file.
        boolean result = false;

        String serverLocalConfigFile = "";
        try {
            serverLocalConfigFile = _config.getServerLocalConfigFile();
            File localConfigFile = new File(serverLocalConfigFile);
            result = localConfigFile.exists();
        } catch (Exception ignore) {
            // Any exception is logged and swallowed, for example the NullPointerException the File
            // constructor throws on a null path.
            _logger.debug("Local config file '{}' does not exist, reason: {}", serverLocalConfigFile, ignore.getMessage());
        }

        if (_logger.isDebugEnabled()) {
            _logger.debug("Local config file '{}' isLocalConfigExist result '{}'",
                    serverLocalConfigFile, result);
        }
        return result;
    }

    @Override
    public LocalConfig getLocalConfig() throws LocalConfigAccessException {
        LocalConfig localConfig = null;

        // When the file is absent the method returns null without an error.
        if (isLocalConfigExist()) {
            InputStream input = null;
            ObjectMapper objectMapper = new ObjectMapper();

            String serverLocalConfigFile = "";

            try {
                serverLocalConfigFile = _config.getServerLocalConfigFile();
                input = new FileInputStream(serverLocalConfigFile);
                // Jackson maps the whole stream onto LocalConfig. Malformed JSON, or a file
                // removed between the check and the open, ends up in the catch below.
                localConfig = objectMapper.readValue(input, LocalConfig.class);
            } catch (Exception e) {
                _logger.debug("Failed to load local config file '{}', reason: '{}'",
                        serverLocalConfigFile, e.getMessage());
                // The cause is kept, and its message is repeated in the new message.
                throw new LocalConfigAccessException("Failed to load local config file '" + serverLocalConfigFile + "', reason: " + e.getMessage(), e);
            } finally {
                // The stream is closed whether parsing succeeded or failed; a close failure is
                // also raised as LocalConfigAccessException.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        _logger.debug("Unable to cloase local config file '{}', reason: '{}'",
                                serverLocalConfigFile, e.getMessage());
                        throw new LocalConfigAccessException("Failed to close local config file '" + serverLocalConfigFile + "', reason: " + e.getMessage(), e);
                    }
                }
            }
        }

        return localConfig;
    }

    @Override
    public void deleteLocalConfig() throws LocalConfigAccessException {
        // A missing file counts as already deleted, so the call returns without error.
        if (isLocalConfigExist()) {
            String serverLocalConfigFile = "";

            try {
                serverLocalConfigFile = _config.getServerLocalConfigFile();
                File localConfigFile = new File(serverLocalConfigFile);

                boolean result = localConfigFile.delete();
                // File.delete reports failure by returning false instead of throwing, so the
                // result must be checked.
                if (!result) {
                    _logger.debug("Failed to delete local config file '{}'", serverLocalConfigFile);
                    // The catch below catches this exception and wraps it, so the caller sees the
                    // outer message with this one as the reason.
                    throw new LocalConfigAccessException("Failed to delete local config file '" + serverLocalConfigFile + "'");
                }
            } catch (Exception e) {
                _logger.debug("Failed to delete local config file '{}', reason '{}'",
                        serverLocalConfigFile, e.getMessage());

                throw new LocalConfigAccessException("Failed to delete local config file '" + serverLocalConfigFile + "', reason: " + e.getMessage(), e);
            }
        }
    }

}
