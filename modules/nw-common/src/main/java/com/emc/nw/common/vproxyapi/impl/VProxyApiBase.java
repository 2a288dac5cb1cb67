/*
 * Builds Jersey request builders for the vProxy REST API, and adds two helpers: one writes a
 * stream to a file and one blanks a password inside a request body. buildWebResource checks the
 * hostname and picks the port. It then creates a TLS client with the JVM's default trust settings,
 * forms an https URL under the api/v1 prefix, and returns a builder with content-type, accept and
 * language headers set. Nothing is cached between calls, so each request gets its own Client.
 */
package com.emc.nw.common.vproxyapi.impl;

import com.emc.nw.common.util.IPAddressUtility;
import com.emc.nw.model.error.VdrError;
import com.emc.nw.model.nwrestapi.VProxy;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.glassfish.jersey.client.ClientConfig;

/**
 * Base class for the vProxy REST API clients.
 */
public class VProxyApiBase {

	/**
	 * Logger
	 */
	private static final Log log = LogFactory.getLog(VProxyApiBase.class);

	/**
	 * Session cookie name
	 */
	protected static final String JSESSIONID="JSESSIONID";

	/**
	 * Default NW rest api port
	 */
	protected static final long DEFAULT_PORT = 9090;

	/**
	 * Default protocol
	 */
	protected static final String DEFAULT_PROTOCOL = "https";

	/**
	 * The authorization string
	 */
	protected static final String AUTHORIZATION = "Authorization";

	/**
	 * log file name
	 */
	protected static final String LOG_FILE="vdr-server-user.log";

	/**
	 * param names for VM guest passwords
	 */
	public static final String VMGUESTUSERPASSWORD="UserPassword";
	public static final String VMGUESTADMINPASSWORD="AdminPassword";

	/**
	 * built web resource given the parameters
	 *
	 * @param vProxy
	 * @param path
	 * @param type
	 * @param accept
	 * @return builder
	 */
	public Invocation.Builder buildWebResource(VProxy vProxy, String path, String type, String accept) {
		// Delegates with logURI false, so the URL is logged at debug level only.
		return buildWebResource(vProxy, path, type, accept, false);
	}

	public Invocation.Builder buildWebResource(VProxy vProxy, String path, String type, String accept, boolean logURI) {


		Invocation.Builder invocation = null;


		Client client = null;
		ClientConfig clientConfig;
		// making sure hostname is always available
		if (vProxy.getHostname() == null)
		{
			// A missing hostname fails fast, before any client is created, as a 404 response
			// carrying a VdrError with key 10 as XML.
			Throwable t = new Throwable("The NW server was null or no hostname or IP address was specified.");
			VdrError err = new VdrError();
			err.setKey(10);
			Response response = Response.status(Response.Status.NOT_FOUND).entity(err).type(MediaType.APPLICATION_XML).build();
			throw new WebApplicationException(t,response);
			
		}
		Long port = vProxy.getVProxyPort();

		if (port == null || port.longValue() == 0) {
			port = DEFAULT_PORT;
		}


		// create NW rest api connection
		WebTarget webTarget = null;
		try {
				clientConfig = new ClientConfig();
				clientConfig.property("jersey.config.jsonFeature", "JacksonFeature");
				SSLContext sc = SSLContext.getInstance("TLS");
				// the platform's default trust managers (the JVM's trust store) and hostname verifier
				sc.init(null, null, null);

			// A new Client is built on every call, using the TLS context above and the JVM's
			// default hostname verifier.
			client = ClientBuilder.newBuilder().withConfig(clientConfig).sslContext(sc)
					.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier()).build();



			// The hostname goes through IPAddressUtility.formatHostnameForURL before it is placed
			// in the URI.
			String formattedHostAddress = IPAddressUtility.formatHostnameForURL(vProxy.getHostname());
			URI baseUri ;

			// the path may already contain the api prefix
			if (path.contains("api/v1")){

				// A path that already contains api/v1 anywhere is appended after a single slash as
				// given, so the prefix is not added twice.
				baseUri = UriBuilder.fromUri(DEFAULT_PROTOCOL + "://" + formattedHostAddress + ":"+ port + "/" + path).build();

			}
			else{
				baseUri = UriBuilder.fromUri(DEFAULT_PROTOCOL + "://" + formattedHostAddress + ":"+ port + "/api/v1/" + path).build();
			}

				if (logURI)
					log.info("Call vProxy: [" + baseUri.toString() + "]");
					else
						log.debug("Call vProxy: [" + baseUri.toString() + "]");
			webTarget = client.target(baseUri);

		} catch (Exception e) {
			// Any failure while building the client or the URI is logged and replaced by a bare
			// WebApplicationException, so the original cause is not passed on to the caller.
			log.warn("Caught exception building NW rest api connection request: " + e.getMessage());
			throw new WebApplicationException();
		}

		// Content type, accept type and an English accept-language header are set on every
		// builder; no authorization header or session cookie is added here.
		invocation = webTarget.request().header(HttpHeaders.CONTENT_TYPE, type).header(HttpHeaders.ACCEPT, accept).header(HttpHeaders.ACCEPT_LANGUAGE, "en");


		return invocation;
	}

	
	
	/**
	 * Writes the stream to fileDirectory/fileName, creating missing parent directories first, and
	 * returns fileName alone rather than the full path; copyInputStreamToFile overwrites any
	 * existing file.
	 */
	public String inputStreamToFile(InputStream is, String fileName, String fileDirectory) throws IOException {


		// Writing document to a file
		File theDir = new File(fileDirectory + SystemUtils.FILE_SEPARATOR + fileName);

		// if the directory does not exist, create it

		if (!theDir.getParentFile().exists()) {
			theDir.getParentFile().mkdirs();
			theDir.createNewFile();
		} else if (!theDir.exists()) {
			theDir.createNewFile();
		}

		FileUtils.copyInputStreamToFile(is, theDir);

		return fileName;
	}
	
	/**
	 * Removes the password's characters at a fixed offset after the first occurrence of fieldName,
	 * assuming three characters separate the name from the value. For body {"UserPassword":"abc"}
	 * and password abc, beginIndex lands just past the quote, colon and quote, so the three
	 * characters are deleted, giving {"UserPassword":""}. A null or empty password, or a body
	 * without fieldName, returns the body unchanged.
	 */
	public String hidePassword(String body, String fieldName, String password) {
		StringBuilder returnBody = new StringBuilder(body);
		if (password != null && password.length() > 0 && body.indexOf(fieldName) >= 0) {
			int beginIndex = body.indexOf(fieldName)+fieldName.length()+3;
			int endIndex = beginIndex + password.length();
			returnBody.delete(beginIndex, endIndex);
		}
		
		return returnBody.toString();
	}
}
