/*
 * Dispatches a parsed operation to the command object registered for it and reports the result.
 * The constructor fills two registries: operation names mapped to command beans, and the property
 * names allowed as -D keys. execute rejects unknown operations and unknown keys before running
 * anything, then prints the localized result message and any detailed output from a per-operation
 * result handler. Exceptions are narrowed to IllegalArgumentException or OperationFailedException
 * so the caller can pick a message.
 */
package com.emc.brs.auth.cli.core;

import com.emc.brs.auth.cli.commands.AuthConfigCommand;
import com.emc.brs.auth.cli.commands.AuthOptionCommand;
import com.emc.brs.auth.cli.commands.AuthPermissionCommand;
import com.emc.brs.auth.cli.commands.AuthTenantCommand;
import com.emc.brs.auth.cli.commands.ServiceConfigCommand;
import com.emc.brs.auth.cli.core.impl.ConfigResultHandlerFactory;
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

public class AuthConfigCmdExecutor implements ApplicationContextAware {

    private static Logger _logger = LoggerFactory.getAppLogger(AuthConfigCmdExecutor.class);

    /**
     * Keyed by the -e value; one command object serves several operation names, so each command
     * receives the whole parameter map on every call.
     */
    private Map<String, Command> _cmdRegister = new HashMap<String, Command>();
    /**
     * Property names accepted as -D keys; any other key that is not a login option makes execute
     * reject the call.
     */
    private Set<String> _propRegister = new HashSet<String>();

    private ApplicationContext _context;
    private OutputUtilFactory _outputUtilFactory = new OutputUtilFactoryImpl();

    /**
     * This relies on _outputUtilFactory being declared above it, because field initializers run in
     * order; the handlers it builds print to the console.
     */
    private ResultHandlerFactory _factory = new ConfigResultHandlerFactory(_outputUtilFactory.buildConsoleOutputUtil());

    /* (non-Javadoc)
     * @see org.springframework.context.ApplicationContextAware#setApplicationContext(org.springframework.context.ApplicationContext)
     */
    @Override
    public void setApplicationContext(ApplicationContext context) {
        // Used by execute to resolve result message keys, so Spring must inject it before the
        // first execute call.
        _context = context;
    }

    /**
     * Registers 24 operation names on the five injected commands (five each for tenants, configs,
     * permissions and options, plus four service queries) and 31 property names for the -D keys.
     */
    public AuthConfigCmdExecutor(
            AuthTenantCommand tenantCmd,
            AuthConfigCommand configCmd,
            AuthPermissionCommand permissionCmd,
            AuthOptionCommand optionCmd,
            ServiceConfigCommand serviceConfigCmd) {

        _logger.info("Register commands for service configuration.");
        // Register operation commands
        _cmdRegister.put("find-tenant", tenantCmd);
        _cmdRegister.put("find-all-tenants", tenantCmd);
        _cmdRegister.put("add-tenant", tenantCmd);
        _cmdRegister.put("update-tenant", tenantCmd);
        _cmdRegister.put("remove-tenant", tenantCmd);

        _cmdRegister.put("find-config", configCmd);
        _cmdRegister.put("find-all-configs", configCmd);
        _cmdRegister.put("add-config", configCmd);
        _cmdRegister.put("update-config", configCmd);
        _cmdRegister.put("remove-config", configCmd);

        _cmdRegister.put("find-permission", permissionCmd);
        _cmdRegister.put("find-all-permissions", permissionCmd);
        _cmdRegister.put("add-permission", permissionCmd);
        _cmdRegister.put("update-permission", permissionCmd);
        _cmdRegister.put("remove-permission", permissionCmd);

        _cmdRegister.put("find-option", optionCmd);
        _cmdRegister.put("find-all-options", optionCmd);
        _cmdRegister.put("add-option", optionCmd);
        _cmdRegister.put("update-option", optionCmd);
        _cmdRegister.put("remove-option", optionCmd);

		_cmdRegister.put("query-api-versions", serviceConfigCmd);
        _cmdRegister.put("query-cert-pem", serviceConfigCmd);
        _cmdRegister.put("query-cert-pemtext", serviceConfigCmd);
        _cmdRegister.put("query-server-info", serviceConfigCmd);
		
        // Register configuration properties
        _propRegister.add("config-id");
        _propRegister.add("config-tenant-id");
        _propRegister.add("config-name");
        _propRegister.add("config-domain");
        _propRegister.add("config-server-address");
        _propRegister.add("config-user-dn");
        _propRegister.add("config-user-dn-password");
        _propRegister.add("config-user-group-attr");
        _propRegister.add("config-user-id-attr");
        _propRegister.add("config-user-object-class");
        _propRegister.add("config-user-search-filter");
        _propRegister.add("config-user-search-path");
        _propRegister.add("config-group-member-attr");
        _propRegister.add("config-group-name-attr");
        _propRegister.add("config-group-object-class");
        _propRegister.add("config-group-search-filter");
        _propRegister.add("config-group-search-path");
        _propRegister.add("config-object-class");
        _propRegister.add("config-active-directory");
        _propRegister.add("config-search-subtree");
        _propRegister.add("permission-id");
        _propRegister.add("permission-name");
        _propRegister.add("permission-group-dn");
        _propRegister.add("permission-group-dn-pattern");
        _propRegister.add("tenant-id");
        _propRegister.add("tenant-name");
        _propRegister.add("tenant-alias");
        _propRegister.add("tenant-details");
        _propRegister.add("option-id");
        _propRegister.add("option-name");
        _propRegister.add("option-value");
    }

    public void execute(Map<String, String> parameters) throws IllegalArgumentException, OperationFailedException {

        // The value is null when -e was never put in the map; the registry lookup then fails and
        // the call is rejected as an invalid operation.
        String operation = parameters.get("e");
        // Check the validity of operation command
        if (!_cmdRegister.containsKey(operation)) {
            throw new IllegalArgumentException("Operation option is not valid: " + operation);
        }

        // Check the validity of parameters
        Iterator<String> it = parameters.keySet().iterator();
        while (it.hasNext()) {
            String param = it.next();
            // The six single-letter keys are the parser's own options; any other key must be
            // registered. For example, {e=add-tenant, u=x, tenant-name=y} passes, while a
            // misspelled tenant-nam=y throws before any command runs.
            if (!param.equals("e") && !param.equals("H") && !param.equals("t") && !param.equals("d") && !param.equals("u") && !param.equals("p")) {
                if (!_propRegister.contains(param)) {
                    throw new IllegalArgumentException("Property is not valid: " + param);
                }
            }
        }

        try {
            // Perform operation
            Command cmd = _cmdRegister.get(operation);
            // The command gets the full map, login keys included; a return value that is not a
            // Result fails the cast and ends up in the generic catch as an operation failure.
            Result result = (Result) cmd.execute(parameters);
            if (result == null) {
                throw new OperationFailedException("No result returned.");
            }

            String resultMsg = null;
            // The message is resolved only when both the key and its arguments are present; a key
            // with null arguments prints nothing here.
            if (result.getResultMessage() != null && result.getMessageArgs() != null) {
                resultMsg = _context.getMessage(result.getResultMessage(), result.getMessageArgs(), Locale.getDefault());
            }

            if (resultMsg != null) {
                _logger.info(resultMsg);
                System.out.println(resultMsg);
            }

            // The handler is chosen from the operation name and the result; null means this
            // operation has no detailed output.
            ResultHandler handler = _factory.getResultHandler(operation, result);
            if (handler != null) {
                // Print detail result
                handler.printResult();
            }
        } catch (NumberFormatException e) {
            // A numeric property value that fails to parse surfaces as an argument error, which
            // AuthConfig reports with the option parse message.
            throw new IllegalArgumentException(e.getMessage());
        } catch (RequiredArgumentMissingException rame) {
            // Rethrown unchanged so the generic catch below does not wrap it into an operation
            // failure.
            throw rame;
        } catch (Exception e) {
            _logger.error("Error while performing Operation: ", e);
            StringBuilder sMessage = new StringBuilder(e.getMessage() != null ? e.getMessage() : e.toString());
            // The hint is added only when the SSLException is the direct cause; an SSLException
            // nested deeper does not trigger it.
            if (e.getCause() instanceof SSLException) {
                sMessage.append("\n Invalid TrustStore. Try copying  key \"keystore.password\" and its value from authc-server-app.properties to authc-cli-app.properties");
                sMessage.append("\n or providing truststore password(-Djavax.net.ssl.trustStorePassword=\"Password\") as JVM Parameter.");
            }
            throw new OperationFailedException(sMessage.toString());
        }
    }
}
