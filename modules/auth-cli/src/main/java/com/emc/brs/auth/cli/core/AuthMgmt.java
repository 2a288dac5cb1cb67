/*
 * Entry point of the management command-line tool. It loads a Spring XML context, takes the
 * command executor and admin service proxy beans from it, and makes sure a trust-store password
 * system property is set. It then parses the arguments, copies the login options onto the proxy
 * and prompts on the console for any missing password or new password. Finally it runs the
 * executor and maps each kind of failure to a localized message. The process exits with 0 on
 * success, 2 when help was printed, and 1 otherwise; the context is closed before exiting.
 */
package com.emc.brs.auth.cli.core;

import com.emc.brs.auth.cli.exception.OperationFailedException;
import com.emc.brs.auth.cli.exception.RequiredArgumentMissingException;
import com.emc.brs.auth.cli.util.AdminUserServiceProxyImpl;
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

/**
 * CLI main entry of Authentication Service, for user management.
 * It is responsible for creation of the application context, command parsing and execution.
 *
 */
public class AuthMgmt {
	private static Logger _logger = LoggerFactory.getAppLogger(AuthMgmt.class);
	
	public static void main(String[] args) {
		// Stays 1 unless the context and both beans were obtained; this value decides whether a
		// command is run at all.
		int rc = 1;
		ClassPathXmlApplicationContext context = null;
		AuthMgmtCmdExecutor cmdExecutor = null;
		AdminUserServiceProxyImpl serviceProxy = null;
		
		try {
			try {
				// Any failure here, including a bean of the wrong type failing its cast, leaves
				// `rc` at 1 and skips the command.
				context = new ClassPathXmlApplicationContext("auth-cli-mgmt-context.xml"); 
				cmdExecutor = (AuthMgmtCmdExecutor)context.getBean("authMgmtCmdExecutor");
				serviceProxy = (AdminUserServiceProxyImpl)context.getBean("adminServiceProxy");
				rc = 0;
			} catch (Exception e) {
				System.out.println("Error initializing application. Failure: " + e.getMessage());
			} 

			//Trust store password from property file authc-cli-app.properties on the classpath
			//The password present in property file is Base64 encoded.So it is decoded.
			String	trustPassword = System.getProperty("javax.net.ssl.trustStorePassword");
			// A trust-store password passed on the JVM command line takes precedence; the
			// properties file is read only when the property is empty or unset.
			if (StringUtils.isEmpty(trustPassword)) {
				Properties props = new Properties();
				// A missing resource gives a null stream, so `load` fails; that is logged as a
				// warning and the tool goes on without the property.
				try (InputStream inputStream = AuthConfig.class.getResourceAsStream("/authc-cli-app.properties")) {
					props.load(inputStream);
					// A missing key falls back to the empty string, which leads to the warning
					// below instead of setting the property.
					trustPassword = Base64Util.decode(props.getProperty("keystore.password", ""));
					if (!StringUtils.isEmpty(trustPassword)) {
						// Set before `executeCommand`, so the value is in place when the command
						// first opens a TLS connection.
						System.setProperty("javax.net.ssl.trustStorePassword",trustPassword);
					} else {
						_logger.warn("javax.net.ssl.trustStorePassword is empty");
					}
				} catch (Exception e) {
					_logger.warn("Error loading properties. Failure: " + e.getMessage());
				} 
			}
			
			if (rc == 0) {
				rc = executeCommand(args, context, cmdExecutor, serviceProxy);
			}
		} finally {
			// A failure while closing turns the exit code into 1 even after a successful command.
			try {
				if (context != null) {
					context.close();
				}	
			} catch (Exception e) {
				rc = 1;
				System.out.println("Error closing application context. Failure: " + e.getMessage());
			}	
		}
		
		// Exit codes: 0 success, 1 initialization, command or close failure, 2 help printed.
		System.exit(rc);
	}
	
	
	private static int executeCommand(String[] args,
			ClassPathXmlApplicationContext context,
			AuthMgmtCmdExecutor cmdExecutor,
			AdminUserServiceProxyImpl serviceProxy) {
		int rc = 1;
		// If initialization failed, no parsing or prompting happens, and the method returns 1.
		if (context != null && cmdExecutor != null && serviceProxy != null) {
			try {
				AuthMgmtCmdParser parser = new AuthMgmtCmdParser();
				if (parser.parseCommandline(args)) {
					Map<String, String> parameters = parser.getParameters();
					// Login values are copied only when given, so the proxy keeps any values it
					// already holds for options that are left out.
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
					
					// A user is mandatory, but a missing password is asked for interactively
					// instead of failing.
					if (DataTypeUtil.isStringEmpty(serviceProxy.getUser())) {
						throw new IllegalArgumentException("Login user cannot be empty.");
					} else if (DataTypeUtil.isStringEmpty(serviceProxy.getPasswd())) {
						// `System.console()` returns null when the process has no interactive
						// console, for example when input or output is redirected.
						Console cnsl = System.console(); 
				        if (cnsl == null) {
				            throw new OperationFailedException("Failed to obtain console device.");
				        } else {
				        	// An empty entry repeats the prompt, while a null from `readPassword`
				        	// (end of input) fails instead of looping forever.
				        	while (DataTypeUtil.isStringEmpty(serviceProxy.getPasswd())) {
				        		// do not use readLine - echos to console
					            char[] pwd = cnsl.readPassword("Enter password: ");
					            if (pwd == null) {
					            	throw new OperationFailedException("Failed to read password from console.");
					            }
					            serviceProxy.setPasswd(new String(pwd));
				        	}
				        }
					}

					// If new password is required
					if (cmdExecutor.isNewPasswordRequired(parameters)) {
						Console cnsl = System.console(); 
				        if (cnsl == null) {
				            throw new OperationFailedException("Failed to obtain console device.");
				        } 

			            boolean passwordMatch = false;
			            
			            // Both prompts repeat until the two entries match; for example, `abc` then
			            // `abd` prints the mismatch notice and asks for both again.
			            while (!passwordMatch) {
			            	String newPassword = null;
			            	String newPasswordConfirm = null;
			            	
			            	while (DataTypeUtil.isStringEmpty(newPassword)) {
				        		// do not use readLine - echos to console
					            char[] pwd = cnsl.readPassword("Enter new password: ");
					            if (pwd == null) {
					            	throw new OperationFailedException("Failed to read password from console.");
					            }
					            newPassword = new String(pwd);
				        	}
			            	while (DataTypeUtil.isStringEmpty(newPasswordConfirm)) {
				        		// do not use readLine - echos to console
					            char[] pwd = cnsl.readPassword("Confirm new password: ");
					            if (pwd == null) {
					            	throw new OperationFailedException("Failed to read password from console.");
					            }
					            newPasswordConfirm = new String(pwd);
				        	}
					            
			            	if (newPassword != null && newPasswordConfirm != null &&
			            		newPassword.equals(newPasswordConfirm)) {
			            		
			            		// Stored under a key on the executor's property list, so it passes
			            		// the executor's key check.
			            		parameters.put("password-new-value", newPassword);
			            		passwordMatch = true;
			            	} else {
			            		System.out.println("Passwords do not match. Please enter again.");
			            	}
			            }
					}
					
					cmdExecutor.execute(parameters);
					rc = 0;
				} else {
					// No operation was given, or `-H` was: help is printed, and the exit code is
					// 2.
					rc = 2;
					parser.generateHelp();
				}
			} catch (RequiredArgumentMissingException iae) {
				String errInfo = context.getMessage("error.command.option.required", new Object[] { iae.getMessage() }, Locale.getDefault());
				_logger.error(errInfo);
				System.out.println(errInfo);
			} catch (IllegalArgumentException iae) {
				String errInfo = context.getMessage("error.command.option.parse", new Object[] { iae.getMessage() }, Locale.getDefault());
				_logger.error(errInfo);
				System.out.println(errInfo);
			} catch (OperationFailedException ofe) {
				String errInfo = context.getMessage("error.command.execution", new Object[] { ofe.getMessage() }, Locale.getDefault());
				_logger.error(errInfo);
				System.out.println(errInfo);
			} catch (ParseException pe) {
				String errInfo = context.getMessage("error.command.option.parse", new Object[] { pe.getMessage() }, Locale.getDefault());
				_logger.error(errInfo);
				System.out.println(errInfo);
			} catch (Exception e) {
				// Any other exception is reported as an execution error, using its bare message as
				// the message argument.
				String errInfo = context.getMessage("error.command.execution", new Object[] { e.getMessage() }, Locale.getDefault());
				_logger.error(errInfo);
				System.out.println(errInfo);
			}
		} else {
			System.out.println("Error executing command, illegal arguments");
		}
		return rc;
	}
}
