/*
 * Entry point of the auth configuration command-line tool. It loads a Spring context and takes the
 * command executor and the service proxy beans from it. It sets the JVM truststore password from
 * the bundled properties file when none was given, and then parses the arguments. Login values
 * from the command line are copied onto the proxy, the password is prompted for if it is still
 * missing, and the executor runs the operation. Every failure is turned into a message from the
 * context's message source and printed, and the outcome becomes the process exit code.
 */
package com.emc.brs.auth.cli.core;

import com.emc.brs.auth.cli.exception.OperationFailedException;
import com.emc.brs.auth.cli.exception.RequiredArgumentMissingException;
import com.emc.brs.auth.cli.util.ConfigServiceProxyImpl;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.util.Base64Util;
import com.emc.brs.auth.common.util.DataTypeUtil;

import java.io.Console;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.cli.ParseException;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.util.StringUtils;

public class AuthConfig {

    private static Logger _logger = LoggerFactory.getAppLogger(AuthConfig.class);

    public static void main(String[] args) {

        // Exit status stays 1 unless the context loads and the command succeeds; executeCommand
        // can also turn it into 2 when usage help is printed.
        int rc = 1;
        ClassPathXmlApplicationContext context = null;
        AuthConfigCmdExecutor cmdExecutor = null;
        ConfigServiceProxyImpl serviceProxy = null;

        try {

            // Start internal executor services and register operation commands
            try {
                context = new ClassPathXmlApplicationContext("/auth-cli-config-context.xml");
                cmdExecutor = (AuthConfigCmdExecutor) context.getBean("authConfigCmdExecutor");
                serviceProxy = (ConfigServiceProxyImpl) context.getBean("configServiceProxy");
                // Reached only when all three lookups succeed; if any of them throws, rc stays 1
                // and the command step below is skipped.
                rc = 0;
            } catch (Exception e) {
                System.out.println("Error initializing application. Failure: " + e.getMessage());
            }


            // Set trust store password from authc cli app config if not given
            {
                // A password already passed as a JVM system property takes precedence; the bundled
                // properties file is read only when that property is absent or empty. This happens
                // before the command runs so that later TLS connections see the value.
                String trustPassword = System.getProperty("javax.net.ssl.trustStorePassword");
                if (StringUtils.isEmpty(trustPassword)) {
                    Properties props = new Properties();
                    try (InputStream inputStream = AuthConfig.class.getResourceAsStream("/authc-cli-app.properties")) {
                        props.load(inputStream);
                        // The stored keystore.password value goes through Base64Util.decode; a
                        // missing key falls back to the empty default and so reaches the warning
                        // branch.
                        trustPassword = Base64Util.decode(props.getProperty("keystore.password", ""));
                        // Set system wide trust store property
                        if (!StringUtils.isEmpty(trustPassword)) {
                            System.setProperty("javax.net.ssl.trustStorePassword", trustPassword);
                        } else {
                            _logger.warn("javax.net.ssl.trustStorePassword is empty");
                        }
                    } catch (Exception e) {
                        // A failure here is only logged and the command still runs; a later TLS
                        // failure is then reported by the executor together with a truststore
                        // hint.
                        _logger.warn("Error loading properties. Failure: " + e.getMessage());
                    }
                }
            }

            // Execute command
            if (rc == 0) {
                rc = executeCommand(args, context, cmdExecutor, serviceProxy);
            }

        } finally {
            try {
                if (context != null) {
                    // Closing the context shuts down its beans; if closing fails, even a
                    // successful run exits with code 1.
                    context.close();
                }
            } catch (Exception e) {
                rc = 1;
                System.out.println("Error closing application context. Failure: " + e.getMessage());
            }
        }

        // Exit code 0 means success, 1 means failure and 2 means usage help was printed.
        System.exit(rc);
    }

    /**
     * Returns 0 on success, 2 when the parser found help requested or no operation, and 1 on any
     * failure. Each failure is mapped to a message key, resolved with the exception text as its
     * single argument, logged and printed.
     */
    private static int executeCommand(String[] args, ClassPathXmlApplicationContext context, AuthConfigCmdExecutor cmdExecutor, ConfigServiceProxyImpl serviceProxy) {

        int rc = 1;

        // All three come from main's context setup; if any is null, setup failed and nothing is
        // attempted.
        if (context == null || cmdExecutor == null || serviceProxy == null) {
            System.out.println("Error executing command, illegal arguments");
        } else {
            try {

                //parse command line arguments
                AuthConfigCmdParser parser = new AuthConfigCmdParser();
                if (parser.parseCommandline(args)) {
                    Map<String, String> parameters = parser.getParameters();
                    // Login options given on the command line overwrite the values the proxy bean
                    // was configured with; when an option is absent, the configured value is kept.
                    if (parameters.containsKey("t")) {
                        serviceProxy.setTenant(parameters.get("t"));
                    }
                    if (parameters.containsKey("d")) {
                        serviceProxy.setDomain(parameters.get("d"));
                    }
                    if (parameters.containsKey("u")) {
                        serviceProxy.setUser(parameters.get("u"));
                    }
                    if (parameters.containsKey("p")) {
                        serviceProxy.setPasswd(parameters.get("p"));
                    }

                    // The user must come from -u or from the bean configuration; the
                    // IllegalArgumentException is reported with the option parse message below.
                    if (DataTypeUtil.isStringEmpty(serviceProxy.getUser())) {
                        throw new IllegalArgumentException("Login user cannot be empty.");
                    }
                    if (DataTypeUtil.isStringEmpty(serviceProxy.getPasswd())) {
                        // Without an interactive console, for example when input is redirected,
                        // there is no way to prompt, so the run fails.
                        Console cnsl = System.console();
                        if (cnsl == null) {
                            throw new OperationFailedException("Failed to obtain console device.");
                        }
                        // Prompting repeats while the entered password is empty; readPassword
                        // returns null at end of input, and that aborts the run instead of looping
                        // forever.
                        while (DataTypeUtil.isStringEmpty(serviceProxy.getPasswd())) {
                            char[] pwd = cnsl.readPassword("Enter password: ");
                            if (pwd != null) {
                                serviceProxy.setPasswd(new String(pwd));
                            } else {
                                throw new OperationFailedException("Failed to read password from console.");
                            }
                        }
                    }

                    // perform operation
                    cmdExecutor.execute(parameters);
                    rc = 0;

                } else {
                    // Print help/usage info
                    rc = 2;
                    // Reached when -H was given or -e was missing; the parameter map stays empty
                    // and no connection is made.
                    parser.generateHelp();
                }
            } catch (RequiredArgumentMissingException iae) {
                String errInfo = context.getMessage("error.command.option.required", new Object[]{iae.getMessage()}, Locale.getDefault());
                _logger.error(errInfo);
                System.out.println(errInfo);
            } catch (IllegalArgumentException iae) {
                String errInfo = context.getMessage("error.command.option.parse", new Object[]{iae.getMessage()}, Locale.getDefault());
                _logger.error(errInfo);
                System.out.println(errInfo);
            } catch (OperationFailedException ofe) {
                String errInfo = context.getMessage("error.command.execution", new Object[]{ofe.getMessage()}, Locale.getDefault());
                _logger.error(errInfo);
                System.out.println(errInfo);
            } catch (ParseException pe) {
                String errInfo = context.getMessage("error.command.option.parse", new Object[]{pe.getMessage()}, Locale.getDefault());
                _logger.error(errInfo);
                System.out.println(errInfo);
            } catch (Exception e) {
                String errInfo = context.getMessage("error.command.execution", new Object[]{e.getMessage()}, Locale.getDefault());
                _logger.error(errInfo);
                System.out.println(errInfo);
            }
        }

        return rc;
    }

}
