/*
 * Applies a one-time local configuration to the user store. When the config DAO reports that a
 * config exists, the config is loaded. Each listed user's stored password is decoded with the
 * encoder and written through the user-operation DAO, and then the config is deleted. Both DAOs
 * are injected through setters and must be set before run is called; otherwise the task logs a
 * warning and does nothing. Failures that run catches are logged rather than thrown, so the caller
 * sees no exception from them.
 */
package com.emc.brs.auth.server.persistence.task;

import com.emc.brs.auth.common.admin.model.LocalConfig;
import com.emc.brs.auth.common.admin.model.LocalUser;
import com.emc.brs.auth.common.admin.security.password.LocalUserPasswordEncoder;
import com.emc.brs.auth.common.admin.security.password.impl.DefaultLocalUserPasswordEncoder;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.AuthUserOpResult;
import com.emc.brs.auth.common.persistence.model.AuthUserOpStatus;
import com.emc.brs.auth.common.persistence.model.AuthUserUpdatePasswordOp;
import com.emc.brs.auth.server.dataaccess.LocalConfigDao;
import com.emc.brs.auth.server.dataaccess.UserOpDao;
import com.emc.brs.auth.server.exception.LocalConfigAccessException;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Checks whether a local configuration is available. If it is, the configured
 * users' passwords are updated from it and the local configuration is deleted.
 */
public final class LocalConfigTask implements Runnable {

    private static Logger _logger = LoggerFactory.getAppLogger(LocalConfigTask.class);
	/**
	 * Null until setUserOpDao is called; run checks it first and skips all work while it is null.
	 */
	private UserOpDao _userOpDao = null;
	private LocalConfigDao _localConfigDao = null;
    /**
     * Defaults to DefaultLocalUserPasswordEncoder; the setter below is not autowired, so only an
     * explicit call replaces it.
     */
    private LocalUserPasswordEncoder _localUserPasswordEncoder = new DefaultLocalUserPasswordEncoder();

	@Autowired
	public void setUserOpDao(UserOpDao userOpDao) {
		_userOpDao = userOpDao;
	}

	@Autowired
	public void setLocalConfigDao(LocalConfigDao localConfigDao) {
		_localConfigDao = localConfigDao;
	}

    public void setLocalUserPasswordEncoder(LocalUserPasswordEncoder localUserPasswordEncoder) {
        _localUserPasswordEncoder = localUserPasswordEncoder;
    }

    @Override
	public void run() {

		// Check that DAO is available
		if (_userOpDao != null) {
			// Check that we actually have a local config DAO in the system
			if (_localConfigDao != null) {
				// Existence is checked before loading, so when no config is pending run ends here
				// with only a debug message.
				if (_localConfigDao.isLocalConfigExist()) {
					_logger.debug("Local configuration exists, task will be executed");
					try {
						LocalConfig localConfig = _localConfigDao.getLocalConfig();
						if (localConfig != null) {
							_logger.debug("Obtained local configuration successfully");
                            // Users are processed one at a time, and a failure for one user is
                            // logged while the loop moves on to the next.
                            for (LocalUser localUser : localConfig.getLocalUsers()) {
                                String userName = localUser.getName();
                                // The stored password is decoded before the emptiness check, so a
                                // value that decodes to an empty string is rejected on the next
                                // line.
                                String password = _localUserPasswordEncoder.decode(localUser.getPassword());
                                // Both the name and the decoded password must be non-null and
                                // non-empty; for example, a user with a name but an empty decoded
                                // password is logged as an error and left unchanged.
                                if ((userName != null && !userName.isEmpty()) && (password != null && !password.isEmpty())) {
                                    _logger.debug("Updating password for user {}", userName);
                                    AuthUserUpdatePasswordOp update = new AuthUserUpdatePasswordOp(password);
                                    try {
                                        AuthUserOpResult updateResult = _userOpDao.updatePassword(userName, update);
                                        // Any status other than OK counts as a failure; the status
                                        // is logged and the update is not retried.
                                        if (updateResult.getStatus() == AuthUserOpStatus.OK) {
                                            _logger.info("Password for user {} changed successfully", userName);
                                        } else {
                                            _logger.error("Failed to change user {} password, operation finished with code {}", userName, updateResult.getStatus().toString());
                                        }
                                    } catch (Exception e) {
                                        _logger.error("Failed to change user {} password: {}", userName, e.getMessage());
                                    }
                                } else {
                                    _logger.error("Failed to change user password: user name and/or password is empty");
                                }
                            }
							// Delete the local config once it has been applied
							try {
								// Deletion follows the loop whatever the per-user results were, so
								// users whose update failed are not retried from this config on a
								// later run.
								_localConfigDao.deleteLocalConfig();
								_logger.debug("Local configuration task has been deleted");
							} catch (LocalConfigAccessException e) {
								_logger.error("Failed to delete local configuration: {}", e.getMessage());
							}
						} else {
							// A null config from the DAO leaves the stored config in place,
							// because deletion happens only in the branch above.
							_logger.error("Unable to execute local configuration task: local configuration is not available");
						}
					} catch (LocalConfigAccessException e) {
						_logger.error("Unable to execute local configuration task: {}", e.getMessage());
					}
				} else {
					_logger.debug("Local configuration does not exist, continue execution");
				}
			} else {
				_logger.warn("Unable to execute local configuration task: local configuration service is not available");
			}
		} else {
			_logger.warn("Unable to execute local configuration task: user update password service is not available");
		}
	}
}
