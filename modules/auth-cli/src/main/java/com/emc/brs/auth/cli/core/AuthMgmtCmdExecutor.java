/*
 * Validates a parsed command line, runs the requested management operation and reports its
 * outcome. The constructor maps each operation name to the command object that serves it and
 * builds a whitelist of property names. execute checks the operation name and every parameter key
 * against these, runs the command, resolves the Result's message key through the Spring
 * application context and hands the Result to a handler chosen by operation. Failures leave as
 * IllegalArgumentException, RequiredArgumentMissingException or OperationFailedException. Message
 * lookup in execute relies on the context that setApplicationContext stores.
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

public class AuthMgmtCmdExecutor implements ApplicationContextAware {
    private static Logger _logger = LoggerFactory.getAppLogger(AuthMgmtCmdExecutor.class);

    /**
     * Maps operation name to command; several names share one command object, which tells them
     * apart again by the "e" parameter.
     */
    private Map<String, Command> _cmdRegister = new HashMap<String, Command>();
    /**
     * Property names accepted from -D definitions; the login and operation keys are allowed
     * separately in execute.
     */
    private Set<String> _propRegister = new HashSet<String>();
    private ApplicationContext _context;
    private OutputUtilFactory _outputUtilFactory = new OutputUtilFactoryImpl();
    /**
     * Built once at construction from a console output utility, so every handler writes to the
     * console.
     */
    private ResultHandlerFactory _factory = new MgmtResultHandlerFactory(_outputUtilFactory.buildConsoleOutputUtil());

    @Override
    public void setApplicationContext(ApplicationContext context) {
        _context = context;
    }


    /**
     * Adding an operation needs an entry here and a matching branch in that command's execute. Any
     * new -D property must also join the whitelist, or execute rejects it.
     */
    public AuthMgmtCmdExecutor(AuthUserCommand userCmd, AuthGroupCommand groupCmd,
                               LdapUserGroupCommand ldapUserGroupCmd, AuthUserAccountOptionCommand userAccountOptionCommand) {
        _logger.info("Register commands for user/group management.");
        // commands to execute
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
        _cmdRegister.put("unlock-user", userAccountOptionCommand);

        // properties to set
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
    

    public void execute(Map<String, String> parameters) throws IllegalArgumentException, OperationFailedException {
        String operation = parameters.get("e");
        // The map has no null key, so a missing operation is rejected here as well.
        if (!_cmdRegister.containsKey(operation)) {
            throw new IllegalArgumentException("Operation option is not valid: " + operation);
        }

        // Every key must be one of the single-letter keys the parser stores (e, t, d, u, p, plus
        // H) or a whitelisted property. A single unknown key, e.g. user-nmae, stops the whole run
        // before any command executes.
        Iterator<String> it = parameters.keySet().iterator();
        while (it.hasNext()) {
            String param = it.next();
            if (!param.equals("e") && !param.equals("H") && !param.equals("t")
             && !param.equals("d") && !param.equals("u") && !param.equals("p")
                && !_propRegister.contains(param)) {
                throw new IllegalArgumentException("Property is not valid: " + param);
            }
        }
        try {
            Command cmd = _cmdRegister.get(operation);
            // A return value of any type other than Result fails this cast and ends up in the
            // generic catch below as an OperationFailedException.
            Result result = (Result) cmd.execute(parameters);
            if (result == null) {
                throw new OperationFailedException("No result returned.");
            }
            
            String resultMsg = null;
            // A message is printed only when both the key and its arguments are set; a Result with
            // a key but no arguments prints no message line here.
            if (result.getResultMessage() != null && result.getMessageArgs() != null) {
                // The key is resolved through the Spring context, acting as a message source, in
                // the default locale with the arguments filled in.
                resultMsg = _context.getMessage(result.getResultMessage(), result.getMessageArgs(), Locale.getDefault());
            }
            if (resultMsg != null) {
                _logger.info(resultMsg);
                System.out.println(resultMsg);
            }
            // A null handler means the operation has nothing further to print.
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
            // Only a direct SSLException cause adds the truststore hint; a cause nested one level
            // deeper does not.
            if (e.getCause() instanceof SSLException) {
                sMessage.append("\n Invalid TrustStore. Try copying  key \"keystore.password\" " +
                "and its value from authc-server-app.properties to authc-cli-app.properties");
                sMessage.append("\n or providing truststore password(-Djavax.net.ssl.trustStorePassword=\"Password\") as JVM Parameter.");
            }
            throw new OperationFailedException(sMessage.toString());
        }
    }
    
    /**
     * True only for update-password without password-new-value; any other operation, or a missing
     * one, gives false.
     */
    public boolean isNewPasswordRequired(Map<String, String> parameters) {
        boolean newPasswordRequired = false;
        String operation = parameters.get("e");
        if (operation != null &&operation
            .equals("update-password")
            && !parameters.containsKey("password-new-value")) {
            newPasswordRequired = true;
        }
        return newPasswordRequired;
    }
}
