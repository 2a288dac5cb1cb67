/*
 * Runs one user, group, LDAP-query or account-option management operation from a flat map of
 * command-line parameters. Each operation name is mapped to one of four injected command objects,
 * and every parameter key is checked against a fixed set of login keys and property names.
 * `execute` then dispatches to the command and prints the result through a localized message and a
 * result handler. The Spring context must be injected through `setApplicationContext` before
 * `execute` runs, because result messages are resolved from it. `isNewPasswordRequired` is asked
 * before `execute`, so the caller can prompt for a missing new password.
 */
package com.emc.brs.auth.cli.core;

import com.emc.brs.auth.cli.commands.AuthGroupCommand;
import com.emc.brs.auth.cli.commands.AuthUserAccountOptionCommand;
import com.emc.brs.auth.cli.commands.AuthUserCommand;
import com.emc.brs.auth.cli.commands.LdapUserGroupCommand;
import com.emc.brs.auth.cli.core.impl.MgmtResultHandlerFactory;
import com.emc.brs.auth.cli.exception.OperationFailedException;
import com.emc.brs.auth.cli.exception.RequiredArgumentMissingException;
import com.emc.brs.auth.cli.util.OutputUtilFactory;
import com.emc.brs.auth.cli.util.impl.OutputUtilFactoryImpl;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLException;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * This command executor deals with user management requests.
 * Depending on the parsed command line the registered command is looked up and
 * executed.
 *
 */
public class AuthMgmtCmdExecutor implements ApplicationContextAware {
	private static Logger _logger = LoggerFactory.getAppLogger(AuthMgmtCmdExecutor.class);
	/**
	 * Several operation names share one command instance, so the command receives the whole
	 * parameter map, including the `"e"` entry, to tell them apart.
	 */
	private Map<String, Command> _cmdRegister = new HashMap<String, Command>();
	/**
	 * These are the only `-D` property names that `execute` accepts; any other key, apart from the
	 * single-letter login keys, is rejected before a command runs.
	 */
	private Set<String> _propRegister = new HashSet<String>();
	private ApplicationContext _context;
	private OutputUtilFactory _outputUtilFactory = new OutputUtilFactoryImpl();
	/**
	 * Java runs field initializers in textual order, so this line must stay below
	 * `_outputUtilFactory`, which it uses; otherwise that field would still be null here.
	 */
	private ResultHandlerFactory _factory = new MgmtResultHandlerFactory(_outputUtilFactory.buildConsoleOutputUtil());
	
	@Override
	public void setApplicationContext(ApplicationContext context) {
		this._context = context;
	}
	
	/**
	 * Each operation name is registered exactly once; putting a name twice would silently replace
	 * the earlier command.
	 */
	public AuthMgmtCmdExecutor(AuthUserCommand userCmd, 
			AuthGroupCommand groupCmd, 
			LdapUserGroupCommand ldapUserGroupCmd, AuthUserAccountOptionCommand userAccountOptionCommand) {
		_logger.info("Register commands for user/group management.");
		_cmdRegister.put("find-user", userCmd);
		_cmdRegister.put("find-all-users", userCmd);
		_cmdRegister.put("add-user", userCmd);
		_cmdRegister.put("update-user", userCmd);
		_cmdRegister.put("remove-user", userCmd);
		_cmdRegister.put("update-password", userCmd);
		
		_cmdRegister.put("find-group", groupCmd);
		_cmdRegister.put("find-all-groups", groupCmd);
		_cmdRegister.put("add-group", groupCmd);
		_cmdRegister.put("update-group", groupCmd);
		_cmdRegister.put("remove-group", groupCmd);	
		
		_cmdRegister.put("query-ldap-users", ldapUserGroupCmd);
		_cmdRegister.put("query-ldap-groups", ldapUserGroupCmd);
		_cmdRegister.put("query-ldap-groups-for-user", ldapUserGroupCmd);
		_cmdRegister.put("query-ldap-users-for-group", ldapUserGroupCmd);
		

		_cmdRegister.put("find-user-options", userAccountOptionCommand);
		_cmdRegister.put("find-all-user-options", userAccountOptionCommand);
		_cmdRegister.put("update-user-options", userAccountOptionCommand);
		
		_propRegister.add("user-id");
		_propRegister.add("user-name");
		_propRegister.add("user-password");
		_propRegister.add("user-domain");
		_propRegister.add("user-first-name");
		_propRegister.add("user-last-name");
		_propRegister.add("user-email");
		_propRegister.add("user-details");
		_propRegister.add("user-enabled");
		_propRegister.add("user-groups");
		
		_propRegister.add("group-id");
		_propRegister.add("group-name");
		_propRegister.add("group-details");
		_propRegister.add("group-users");
		
		_propRegister.add("query-tenant");
		_propRegister.add("query-domain");
		_propRegister.add("password-new-value");
		
		_propRegister.add("user-options-id");
		_propRegister.add("user-options-user-id");
		_propRegister.add("user-options-password-must-change");
		_propRegister.add("user-options-password-never-expires");

	}
	@SuppressWarnings("rawtypes")
	public void execute(Map<String, String> parameters) throws IllegalArgumentException, OperationFailedException {
		// If `"e"` is absent, `operation` is null, and the map holds no null key, so the error
		// reads `"Operation option is not valid: null"`.
		String operation = parameters.get("e");
		if (!_cmdRegister.containsKey(operation)) {
			throw new IllegalArgumentException("Operation option is not valid: " + operation);
		}
		Iterator<String> it = parameters.keySet().iterator();
		while (it.hasNext()) {
			String param = it.next();
			// Example: `-D user-nme=x` yields the key `user-nme`, which fails every test here and
			// raises `"Property is not valid: user-nme"` before any command runs.
			if (!param.equals("e") && !param.equals("H") && !param.equals("t") &&
					!param.equals("d") && !param.equals("u") && !param.equals("p") && 
					!_propRegister.contains(param)) {
				throw new IllegalArgumentException("Property is not valid: " + param);
			}
		}
		
		try {
			Command cmd = _cmdRegister.get(operation);
			// A null result is thrown here but then caught by the generic handler below, which
			// logs it and rethrows a new `OperationFailedException` with the same text.
			Result result = (Result)cmd.execute(parameters);
			if (result == null) {
				throw new OperationFailedException("No result returned.");
			}

			String resultMsg = null;
			// A message is printed only when the result carries both a key and arguments; an
			// unknown key makes Spring throw, which the generic handler turns into an
			// `OperationFailedException`.
			if (result.getResultMessage() != null && result.getMessageArgs() != null) {
				resultMsg = _context.getMessage(result.getResultMessage(), result.getMessageArgs(), Locale.getDefault());
			}
			if (resultMsg != null) {	
				_logger.info(resultMsg);
				System.out.println(resultMsg);
			}
			// The factory may have no handler for an operation; then only the message above, if
			// any, is printed.
			ResultHandler handler = _factory.getResultHandler(operation, result);
			if (handler != null) {
				handler.printResult();
			}
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException(e.getMessage());
		} catch (RequiredArgumentMissingException rame) {
			throw rame;
		} catch (Exception e) {
			_logger.error("Error while performing Operation: ", e);
			StringBuilder sMessage = new StringBuilder(e.getMessage() != null ? e.getMessage() : e.toString());
			// Only the direct cause is inspected; the trust-store hint is appended when that cause
			// is an SSL failure.
			if (e.getCause() instanceof SSLException) {
				sMessage.append("\n Invalid TrustStore. Try copying "
						+ " key \"keystore.password\" and its value from authc-server-app.properties"
						+ " to authc-cli-app.properties");
				sMessage.append("\n or providing truststore password"
						+ "(-Djavax.net.ssl.trustStorePassword=\"Password\") as JVM Parameter.");
			}
			throw new OperationFailedException(sMessage.toString());
		}
	}
	
	/**
	 * Returns true only for `update-password` without `password-new-value`; for example, `-e
	 * update-password -D password-new-value=x` gives false and no prompt.
	 */
	public boolean isNewPasswordRequired(Map<String, String> parameters) {
		boolean newPasswordRequired = false;
		String operation = parameters.get("e");
		
		if (operation != null && operation.equals("update-password")) {
			if (!parameters.containsKey("password-new-value")) {
				newPasswordRequired = true;
			}
		}
		
		return newPasswordRequired;
	}
}
