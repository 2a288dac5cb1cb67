/*
 * Command-line tool that prepares an authentication service's configuration: main picks one task
 * from its arguments and turns the outcome into the process exit code. Settings come from JVM
 * system properties checked by checkProp. configService fixes three output paths in fields, then
 * writes a local-user JSON file and a server JSON file that embeds a certificate read from disk.
 * configKeystore writes a properties file with encoded passwords that getServerProperty later
 * reads back, and generateKeystore hands keystore creation to a KeyStoreGenerator. The path fields
 * are shared state: each task sets them before the writer methods that read them run, and failures
 * reach the caller as BRException.
 */
package com.emc.brs.auth.util;

import com.emc.brs.auth.common.admin.model.LocalConfig;
import com.emc.brs.auth.common.admin.model.LocalUser;
import com.emc.brs.auth.common.admin.model.ServerApp;
import com.emc.brs.auth.common.admin.model.ServerConfig;
import com.emc.brs.auth.common.admin.security.password.LocalUserPasswordEncoder;
import com.emc.brs.auth.common.admin.security.password.impl.DefaultLocalUserPasswordEncoder;
import com.emc.brs.auth.common.admin.util.ServicePropertyManager;
import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.util.InetAddressUtil;
import com.emc.brs.auth.util.exception.RequiredPropertyMissingException;
import com.emc.brs.auth.util.exception.ServiceConfigurationException;
import com.emc.brs.auth.util.impl.DefaultKeyStoreGenerator;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

public class ServiceConfigurator {

	/**
	 * Output locations read by the generate methods; they stay null until a task or a subclass
	 * sets them, so those methods need them set first.
	 */
	private String _localConfigPath = null;
	private String _serverConfigPath = null;
	private String _samlCertPath = null;
	private String _serverPropertyPath = null;

	/**
	 * Defaults that the protected setters let a subclass replace; generateKeystore swaps in a new
	 * keystore generator on every run anyway.
	 */
	private LocalUserPasswordEncoder _localUserPasswordEncoder = new DefaultLocalUserPasswordEncoder();
	private KeyStoreGenerator _keyStoreGenerator = new DefaultKeyStoreGenerator();

	protected void setLocalConfigPath(String localConfigPath) {
		_localConfigPath = localConfigPath;
	}

	protected void setServerConfigPath(String serverConfigPath) {
		_serverConfigPath = serverConfigPath;
	}

	protected void setSamlCertPath(String samlCertPath) {
		_samlCertPath = samlCertPath;
	}

	protected void setServerPropertyPath(String serverPropertyPath) {
		_serverPropertyPath = serverPropertyPath;
	}

	protected void setLocalUserPasswordEncoder(LocalUserPasswordEncoder localUserPasswordEncoder) {
		_localUserPasswordEncoder = localUserPasswordEncoder;
	}

	protected void setKeyStoreGenerator(KeyStoreGenerator keyStoreGenerator) {
		_keyStoreGenerator = keyStoreGenerator;
	}

	/**
	 * The exit code stays 1 unless the chosen task completes; an unknown option or a wrong
	 * argument count exits with 1 and prints nothing.
	 */
	public static void main(String[] args) {
		// Return code
		int rc = 1;
		// Encoding needs no system properties, so this option works without any service setup.
		if (args.length == 2 && args[0].equals("-encode")) {
			// Print out encoded property
			System.out.print(ServicePropertyManager.encodeProperty(args[1]));
			rc = 0;
		} else if (args.length == 2 && args[0].equals("-getServerProperty")) {
			try {
				// Print server property
				ServiceConfigurator configurator = new ServiceConfigurator();
				// Passing false prints the value as stored; the next branch passes true to print
				// it decoded.
				System.out.print(configurator.getServerProperty(args[1], false));
				rc = 0;
			} catch (BRException e) {
				System.err.println(e.getMessage());
			}
		} else if (args.length == 2 && args[0].equals("-getDecodedServerProperty")) {
			try {
				// Print server property
				ServiceConfigurator configurator = new ServiceConfigurator();
				System.out.print(configurator.getServerProperty(args[1], true));
				rc = 0;
			} catch (BRException e) {
				System.err.println(e.getMessage());
			}
		} else if (args.length == 1) {
			try {
				ServiceConfigurator configurator = new ServiceConfigurator();
				if (args[0].equals("-configService")) {
					// Setup service
					rc = configurator.configService();
				} else if (args[0].equals("-configKeystore")) {
					// Setup keystore
					rc = configurator.configKeystore();
				} else if (args[0].equals("-getHostFqdn")) {
					// Get FQDN
					System.out.print(configurator.getHostFqdn());
					rc = 0;
				} else if (args[0].equals("-generateKeystore")) {
					// Generate keystore
					rc = configurator.generateKeystore();
				}
			} catch (BRException e) {
				// Messages from this branch go to standard output; the called tasks return 0 or
				// throw, so any failure here exits with 1.
				System.out.println(e.getMessage());
			}

		}
		System.exit(rc);
	}

	/**
	 * Rejects both null and an empty name, so callers always receive a non-empty FQDN.
	 */
	private String getHostFqdn() {
		String localHostFqdn = InetAddressUtil.getLocalHostFQDN();
		if (localHostFqdn == null || localHostFqdn.isEmpty()) {
			throw new BRException("Error getting local host FQDN name.");
		} else {
			return localHostFqdn;
		}
	}

	/**
	 * Builds the properties path from catalina.base, keeps it in _serverPropertyPath, loads the
	 * file and looks up propName, either raw or decoded; an unreadable file, a missing key or a
	 * missing catalina.base all become BRException, so the method never returns null.
	 */
	protected String getServerProperty(String propName, boolean needDecode) throws BRException {
		try {
			String catalinaBase = checkProp("catalina.base");

			setServerPropertyPath(
					catalinaBase + File.separator + "conf" + File.separator + "authc-server-app.properties");

			ServicePropertyManager servicePropertyManager = new ServicePropertyManager(_serverPropertyPath);

			try {
				servicePropertyManager.readResource();
			} catch (IOException e) {
				throw new BRException("Error reading property file: " + _serverPropertyPath);
			}
			String result = needDecode ? servicePropertyManager.getDecodedProperty(propName)
					: servicePropertyManager.getProperty(propName);

			if (result == null) {
				throw new BRException(
						"Could not find the property " + propName + " in the properties file: " + _serverPropertyPath);
			}
			return result;
		} catch (RequiredPropertyMissingException e) {
			throw new BRException(e.getMessage());
		}

	}

	/**
	 * A value made only of whitespace counts as missing, but a present value is returned
	 * untrimmed.
	 */
	private String checkProp(String propName) throws RequiredPropertyMissingException {
		String propVal = System.getProperty(propName);
		if (propVal == null || propVal.trim().isEmpty()) {
			throw new RequiredPropertyMissingException("Required system property is missing : " + propName);
		} else {
			return propVal;
		}
	}

	/**
	 * All required properties and the FQDN are checked before any file is written, so a missing
	 * one leaves the file system untouched.
	 */
	protected int configService() throws BRException {
		int rc = 1;
		try {
			String catalinaBase = checkProp("catalina.base");
			String networkerHome = checkProp("networker.home");
			// Only presence is required; the admin group DN is built from the resolved FQDN, not
			// from this value.
			checkProp("authc.hostname");
			String localHostFqdn = getHostFqdn();
			String tcport = checkProp("authc.tcport");
			String datadir = checkProp("authc.datadir");

			// The admin password is optional: its absence is caught here and only skips the local
			// config file.
			String localadminPassword;
			try {
				localadminPassword = checkProp("authc.localadmin.password");
			} catch (RequiredPropertyMissingException rpme) {
				localadminPassword = null;
			}

			// These paths must be set before the generate calls below, which read them from the
			// fields.
			setLocalConfigPath(catalinaBase + File.separator + "conf" + File.separator + "authc-local-config.json");
			setServerConfigPath(networkerHome + File.separator + "authc-server-app.json");
			setSamlCertPath(catalinaBase + File.separator + "conf" + File.separator + "emcauthcsaml.cer");

			try {
				// We cannot create the local.config unless we have the local admin password.
				if (localadminPassword != null) {
					generateLocalConfig(localadminPassword);
				}
				// The local config is written first, so if the server config then fails the local
				// file is left in place.
				generateServerConfig(localHostFqdn, tcport, datadir);
				rc = 0;
			} catch (ServiceConfigurationException sfe) {
				throw new BRException(sfe.getMessage());
			} catch (Exception e) {
				throw new BRException(e.getMessage());
			}
		} catch (RequiredPropertyMissingException e) {
			throw new BRException(e.getMessage());
		}
		// Both catch blocks rethrow, so this method returns 0 or throws; it never returns 1.
		return rc;

	}

	/**
	 * Requires all five keystore values plus catalina.base and writes them to
	 * conf/authc-server-app.properties under catalina.base, the same file getServerProperty reads.
	 */
	protected int configKeystore() throws BRException {
		int rc = 1;
		try {
			String keystoreFilePath = checkProp("keystore.filepath");
			String keystorePassword = checkProp("keystore.password");
			String tckeyPassword = checkProp("tckey.password");
			String samlkeyPassword = checkProp("samlkey.password");
			String samlkeyAlias = checkProp("samlkey.alias");
			String catalinaBase = checkProp("catalina.base");

			setServerPropertyPath(
					catalinaBase + File.separator + "conf" + File.separator + "authc-server-app.properties");

			try {
				generateServiceProperty(keystoreFilePath, keystorePassword, tckeyPassword, samlkeyPassword,
						samlkeyAlias);
				rc = 0;
			} catch (ServiceConfigurationException sfe) {
				throw new BRException(sfe.getMessage());
			} catch (Exception e) {
				throw new BRException(e.getMessage());
			}
		} catch (RequiredPropertyMissingException e) {
			throw new BRException(e.getMessage());
		}
		return rc;
	}

	protected int generateKeystore() throws BRException {
		int rc = 1;
		try {
			String keystoreFilePath = checkProp("keystore.filepath");
			String keystorePassword = checkProp("keystore.password");
			String keystoreSecurityProvider = checkProp("keystore.security.provider");
			String hostname = getHostFqdn();

			try {
				// A new DefaultKeyStoreGenerator for the named security provider replaces any
				// generator set earlier through the setter.
				setKeyStoreGenerator(new DefaultKeyStoreGenerator(keystoreSecurityProvider));
				_keyStoreGenerator.generateKeystore(keystoreFilePath, keystorePassword, hostname);
				rc = 0;
			} catch (Exception e) {
				throw new BRException(e.getMessage());
			}
		} catch (RequiredPropertyMissingException e) {
			throw new BRException(e.getMessage());
		}
		return rc;
	}

	/**
	 * The three passwords go through ServicePropertyManager.encodeProperty before storing, while
	 * the keystore path and alias are stored as given.
	 */
	protected void generateServiceProperty(String filePath, String storePass, String tckeyPass, String samlkeyPass,
			String samlkeyAlias) throws ServiceConfigurationException {
		Properties props = new Properties();
		props.setProperty("keystore.filepath", filePath);
		props.setProperty("keystore.password",
				ServicePropertyManager.encodeProperty(storePass));
		props.setProperty("tckey.password", ServicePropertyManager.encodeProperty(tckeyPass));
		props.setProperty("samlkey.password",
				ServicePropertyManager.encodeProperty(samlkeyPass));
		props.setProperty("samlkey.alias", samlkeyAlias);
		// The properties file is written as UTF8
		OutputStreamWriter writer = null;

		try {
			// FileOutputStream truncates an existing file, so each run replaces the whole
			// properties file rather than merging keys.
			writer = new OutputStreamWriter(new FileOutputStream(_serverPropertyPath), "UTF8");
			props.store(writer, "Authc server application properties");
		} catch (IOException e) {
			throw new ServiceConfigurationException(
					"Error writting property file " + _serverPropertyPath + ". Failure: " + e.getMessage());
		} finally {
			if (writer != null) {
				try {
					// An exception thrown from close replaces any exception already leaving the
					// try block, so the caller sees the close failure.
					writer.close();
				} catch (IOException ex) {
					throw new ServiceConfigurationException(
							"Error closing property " + _serverPropertyPath + ". Failure: " + ex.getMessage());
				}
			}
		}

	}

	/**
	 * Writes a JSON file holding a single user named administrator whose password is the encoder's
	 * output rather than the plain text; an existing file is overwritten.
	 */
	protected void generateLocalConfig(String adminPwd) throws ServiceConfigurationException {
		// Start with a single administrator.
		LocalUser admin = new LocalUser();
		admin.setName("administrator");
		admin.setPassword(_localUserPasswordEncoder.encode(adminPwd));
		ArrayList<LocalUser> userList = new ArrayList<LocalUser>();
		userList.add(admin);
		LocalConfig config = new LocalConfig();
		config.setLocalUsers(userList);
		ObjectMapper objectMapper = new ObjectMapper();
		Writer writer = null;
		try {
			writer = new OutputStreamWriter(new FileOutputStream(_localConfigPath), "UTF8");
			// Any failure, including one from JSON serialization, is wrapped with the target path.
			objectMapper.writerWithDefaultPrettyPrinter().writeValue(writer, config);
		} catch (Exception e) {
			throw new ServiceConfigurationException(
					"Error writing configuration file " + _localConfigPath + ". Failure: " + e.getMessage());
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException ex) {
					throw new ServiceConfigurationException(
							"Error closing configuration file " + _localConfigPath + ". Failure: " + ex.getMessage());
				}
			}
		}

	}

	/**
	 * The certificate is read before the output is opened, so a missing or unreadable certificate
	 * aborts without creating or truncating the server JSON file.
	 */
	protected void generateServerConfig(String hostname, String tcport, String datadir)
			throws ServiceConfigurationException {
		String certificate;
		try {
			certificate = readCertFile(_samlCertPath);
		} catch (IOException e) {
			throw new ServiceConfigurationException(
					"Error reading certificate " + _samlCertPath + ". Failure: " + e.getMessage());
		}
		ServerApp app = new ServerApp();
		app.setCertificate(certificate);
		// For example, hostname a.b.c gives cn=Administrators,cn=Groups,dc=a,dc=b,dc=c.
		app.setAdminGroupDn(createAdminGroupDn(hostname));
		app.setPort(tcport);
		app.setDataDir(datadir);

		ServerConfig config = new ServerConfig();
		config.setServerApp(app);
		Writer writer = null;
		ObjectMapper objectMapper = new ObjectMapper();

		try {
			writer = new OutputStreamWriter(new FileOutputStream(_serverConfigPath), "UTF8");
			objectMapper.writerWithDefaultPrettyPrinter().writeValue(writer, config);
		} catch (Exception e) {
			throw new ServiceConfigurationException(
					"Error writing configuration file " + _serverConfigPath + ". Failure: " + e.getMessage());
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException ex) {
					throw new ServiceConfigurationException(
							"Error closing configuration file " + _serverConfigPath + ". Failure: " + ex.getMessage());
				}
			}
		}
	}

	/**
	 * Appends one dc component per dot-separated label in order; StringTokenizer skips empty
	 * labels, so a..b yields dc=a,dc=b, and an empty hostname leaves only
	 * cn=Administrators,cn=Groups.
	 */
	private String createAdminGroupDn(String hostname) {
		StringTokenizer st = new StringTokenizer(hostname, ".");
		StringBuilder builder = new StringBuilder();
		builder.append("cn=Administrators,cn=Groups");
		while (st.hasMoreElements()) {
			builder.append(",dc=");
			builder.append(st.nextElement());
		}
		return builder.toString();
	}

	/**
	 * Returns the whole file as one UTF-8 string, using a buffer sized from the file length taken
	 * before reading; readFully throws EOFException if the file holds fewer bytes than that when
	 * read.
	 */
	private String readCertFile(String certFile) throws IOException {
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(certFile, "r");
			byte[] buffer = new byte[(int) raf.length()];
			raf.readFully(buffer);
			return new String(buffer, "UTF8");
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException ex) {
					throw new ServiceConfigurationException(
							"Error closing certificate file " + certFile + ". Failure: " + ex.getMessage());
				}
			}

		}
	}

}
