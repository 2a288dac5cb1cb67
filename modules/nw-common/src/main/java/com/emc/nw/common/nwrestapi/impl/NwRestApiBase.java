package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.util.IPAddressUtility;
import com.emc.nw.common.util.NWUtils;
import com.emc.nw.model.error.VdrError;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.ResourceInfo;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.ClientResponse.Status;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.client.urlconnection.HTTPSProperties;

import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.client.Invocation;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.jaxrs.JacksonJsonProvider;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;
import org.codehaus.jackson.type.TypeReference;

public class NwRestApiBase {
	
	private static final Log log = LogFactory.getLog(NwRestApiBase.class);
	
	/**
	 * buildWebResource and buildJakartaWebResource put this segment between "/nwrestapi/" and the
	 * path. buildBaseWebResource does not, so its callers must include the version segment in the
	 * path themselves.
	 */
	private static final String NW_REST_API_VERSION = "v3";

	// Base path of the monitoring service's resources (activity/counts/, workflows/, jobs/ ...)
	private static final String MONITORING_BASE_PATH = "/monitoring/api/v1/";
	
    /**
     * Both fields are filled on first use and then shared by every instance and every request.
     */
    private static TrustManager[] defaultTrustManagers;
    private static HostnameVerifier defaultHostnameVerifier;
    
    protected static final String JSESSIONID = "JSESSIONID";
    
    /**
     * This port is used when the port given is null or 0.
     */
    protected static final long DEFAULT_PORT = 9090;
    
    protected static final String DEFAULT_PROTOCOL = "https";
    
    protected static final String AUTHORIZATION = "Authorization";
    
    /**
     * Most builders send this header with the verbose flag. buildBaseWebResource and
     * buildAuthCWebResource do not.
     */
    protected static final String VERBOSE = "EMC-NWRESTAPI-Verbose";
    protected static final String LOG_FILE = "vdr-server-user.log";
    
    /**
     * The value of this header is the auth server's host:port, with no scheme.
     */
    protected static final String HEADER_AUTHC="X-NW-AUTHC-BASE-URL";
    
    protected static final String TOKENTYPE = "Token-Type";
    /**
     * The trailing space separates the scheme from the token that is appended to it.
     */
    protected static final String BEARER = "Bearer ";
    protected static final String ISSUER = "issuer";
    protected static final String XNWISSUER = "X-NW-ISSUER";
    
	// Header Fields for AUTH Domain and Tenant.
    protected static final String AUTH_DOMAIN_HEADER = "domain";
	protected static final String AUTH_TENANT_HEADER = "tenant";

	// header for VBA-Query
	
	protected static final String VBA_HEADER = "X-NW-VBA-QUERY";

    
	public WebResource.Builder buildWebResource(NwRestApiInfo host, String path, 
			String type, String accept, boolean setJsonFeature,String user, String Pass, boolean verbose){
		// Credentials come from host, and the URI is logged at debug level.
		return buildWebResource( host, path,
				 type, accept, setJsonFeature, true, verbose,false);
	}
	
	public WebResource.Builder buildWebResource(NwRestApiInfo host, String path, 
			String type, String accept, boolean setJsonFeature,String user, String Pass, boolean verbose, boolean logURI){
		// The same as above, except that logURI chooses whether the URI is logged at info level.
		return buildWebResource( host, path,
				 type, accept, setJsonFeature, true, verbose,logURI);
	}
	
	
	public WebResource.Builder buildBaseWebResource(String host,Long port, String path, String type, String accept){

		// A null host fails with a 404 WebApplicationException. Its XML entity is a VdrError with
		// key 10.
		if(host == null) {
			Throwable hostIsNull = new Throwable("The NW server was null or no hostname or IP address was specified.");
			VdrError error = new VdrError();
			error.setKey(10);
			Response response = Response.status(Response.Status.NOT_FOUND).entity(error).type("application/xml").build();		

			throw new WebApplicationException(hostIsNull,response);
		}

		WebResource services = null;

		try{
			ClientConfig config = new DefaultClientConfig();
			// The "SSL" context has no key managers (null), so no client certificate is sent, and
			// it uses the default random source.
			SSLContext ctxt = SSLContext.getInstance("SSL");
			ctxt.init(null, getDefaultTrustManagers(), null);
			config.getProperties()
			.put(HTTPSProperties.PROPERTY_HTTPS_PROPERTIES, new HTTPSProperties(getDefaultHostnameVerifier(),
					ctxt));

			// A new Client is created on every call.
			Client client = Client.create(config);
			
			String formattedHostAddress = IPAddressUtility.formatHostnameForURL(host);
			URI baseUri= UriBuilder.fromUri(DEFAULT_PROTOCOL + "://" + formattedHostAddress + ":" + port + "/nwrestapi" + path  ).build();
			log.debug("Call URI: [" +baseUri.toString()+"]");
			services = client.resource(baseUri);

		}catch(Exception e){
			// Any failure, such as a malformed URI, becomes a WebApplicationException without a
			// cause. The message appears only in this log line.
			log.warn("Caught exception building NW rest api connection request: "+ e.getMessage());			
			throw new WebApplicationException();
		}

		// type sets Content-Type and accept sets Accept.
		return services.type(type).accept(accept).acceptLanguage("en");
	}
	
	public WebResource.Builder buildWebResource(NwRestApiInfo host, String path, 
			String type, String accept, boolean setJsonFeature, boolean useCreds, boolean verbose){
		// Delegates with logURI false, so the URI is logged at debug level.
		return buildWebResource(host, path,
				 type, accept, setJsonFeature, useCreds, verbose,false);
	}
	
	/**
	 * The main REST-server builder. It chooses Basic or Bearer headers according to whether host
	 * has a user.
	 */
	public WebResource.Builder buildWebResource(NwRestApiInfo host, String path, 
			String type, String accept, boolean setJsonFeature, boolean useCreds, boolean verbose, boolean logURI){

		if(host == null) {
			Throwable hostIsNull = new Throwable("The NW server was null or no hostname or IP address was specified.");
			VdrError error = new VdrError();
			error.setKey(10);
			Response response = Response.status(Response.Status.NOT_FOUND).entity(error).type("application/xml").build();		

			throw new WebApplicationException(hostIsNull,response);
		}

		WebResource services = null;

		try{
			ClientConfig config = new DefaultClientConfig();
			SSLContext ctxt = SSLContext.getInstance("SSL");
			ctxt.init(null, getDefaultTrustManagers(), null);
			config.getProperties()
			.put(HTTPSProperties.PROPERTY_HTTPS_PROPERTIES, new HTTPSProperties(getDefaultHostnameVerifier(),
					ctxt));
			// With the flag set, the client maps JSON to model classes through Jackson.
			if(setJsonFeature) {
				config.getFeatures()
				.put("com.sun.jersey.api.json.POJOMappingFeature", Boolean.TRUE);
				// the POJO mapping skips the fields that the models lack, as the other reads here do
				config.getSingletons().add(new JacksonJsonProvider().configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false));
			}
			Client client = Client.create(config);
			
			String formattedHostAddress = IPAddressUtility.formatHostnameForURL(host.getHost());
			Long port = host.getPort();
			if(port == null || port == 0) port = DEFAULT_PORT;
			

			URI baseUri= UriBuilder.fromUri(DEFAULT_PROTOCOL + "://" + formattedHostAddress + ":" + port + "/nwrestapi/" + NW_REST_API_VERSION + path  ).build();
			if(logURI) {
				log.info("Call NW: [" +baseUri.toString()+"]");
			}else {
				log.debug("Call NW: [" +baseUri.toString()+"]");
			}
			services = client.resource(baseUri);
			
 
		}catch(Exception e){
			log.warn("Caught exception building NW rest api connection request: "+ e.getMessage());			
			throw new WebApplicationException();
		}

		// Basic credentials are used whenever host has a user. Otherwise the request falls through
		// to the token headers below.
		if (host.getUser() != null) {
			// User "admin" with password "x" gives "Basic YWRtaW46eA==". getBytes uses the
			// platform's default charset.
			String authString = "Basic " + new String(Base64.encodeBase64((host.getUser()+":"+host.getPass()).getBytes()));
			WebResource.Builder basicBuilder = services.type(type).accept(accept).acceptLanguage("en").
			    header(AUTHORIZATION, authString).header(VERBOSE, verbose);
			// The auth-server header is added only when an auth IP is present, as "ip:port".
			if (host.getAuthcIp() != null && !host.getAuthcIp().isEmpty()) {
				basicBuilder = basicBuilder.header(HEADER_AUTHC, host.getAuthcIp() + ":" + host.getAuthcPort());
			}
			return basicBuilder;
		}

		// Token path: the auth server's host:port goes into HEADER_AUTHC, together with the issuer
		// and the Bearer token.
		String authc = getAuthCHeader(host.getAuthServer(),host.getAuthServerPort().toString()); 
		
		
		
		return services.type(type).accept(accept).acceptLanguage("en").
		    header(XNWISSUER, host.getIssuer()).header(AUTHORIZATION, BEARER + host.getToken()).
		    header(VERBOSE, verbose).header(HEADER_AUTHC, authc);

	}
	
	/**
	 * buildBaseWebResource with Basic credentials, for the calls that check a user and password
	 * instead of a token; authcBaseUrl (host:port of the auth server) is sent when not empty.
	 */
	public WebResource.Builder buildBasicAuthWebResource(String host, Long port, String path, String user, String pass,
			String authcBaseUrl, String type, String accept){
		// A null or zero port becomes 9090 here, because buildBaseWebResource would use it as
		// given.
		if(port == null || port == 0) port = DEFAULT_PORT;
		String authHeader = "Basic " + new String(Base64.encodeBase64((user+":"+pass).getBytes()));
		// The path must already carry the version, for example "/v3/internal/users/...".
		WebResource.Builder newBuilder = buildBaseWebResource(host, port, path, type, accept).header(AUTHORIZATION, authHeader);
		if(authcBaseUrl != null && !authcBaseUrl.isEmpty()) {
			newBuilder = newBuilder.header(HEADER_AUTHC, authcBaseUrl);
		}
		return newBuilder;
	}

	/**
	 * The request of buildWebResource on the jakarta client, for the classes written on it.
	 */
	public Invocation.Builder buildJakartaWebResource(NwRestApiInfo host, String path,
			String type, String accept, boolean setJsonFeature, boolean useCreds, boolean verbose){

		// A null host gets the same 404 VdrError treatment as in the Jersey builders.
		if(host == null) {
			Throwable hostIsNull = new Throwable("The NW server was null or no hostname or IP address was specified.");
			VdrError error = new VdrError();
			error.setKey(10);
			Response response = Response.status(Response.Status.NOT_FOUND).entity(error).type("application/xml").build();

			throw new WebApplicationException(hostIsNull,response);
		}

		String formattedHostAddress = IPAddressUtility.formatHostnameForURL(host.getHost());
		Long port = host.getPort();
		if(port == null || port == 0) port = DEFAULT_PORT;
		// Builds the same URI form as buildWebResource, /nwrestapi/v3 plus the path.
		URI baseUri= UriBuilder.fromUri(DEFAULT_PROTOCOL + "://" + formattedHostAddress + ":" + port + "/nwrestapi/" + NW_REST_API_VERSION + path  ).build();
		log.debug("Call NW: [" +baseUri.toString()+"]");

		// The Basic or Bearer choice follows the same rule as buildWebResource.
		if (host.getUser() != null) {
			String authString = "Basic " + new String(Base64.encodeBase64((host.getUser()+":"+host.getPass()).getBytes()));
			Invocation.Builder basicBuilder = buildJakartaRequest(baseUri, type, accept).
			    header(AUTHORIZATION, authString).header(VERBOSE, verbose);
			if (host.getAuthcIp() != null && !host.getAuthcIp().isEmpty()) {
				basicBuilder = basicBuilder.header(HEADER_AUTHC, host.getAuthcIp() + ":" + host.getAuthcPort());
			}
			return basicBuilder;
		}

		String authc = getAuthCHeader(host.getAuthServer(),host.getAuthServerPort().toString());

		return buildJakartaRequest(baseUri, type, accept).
		    header(XNWISSUER, host.getIssuer()).header(AUTHORIZATION, BEARER + host.getToken()).
		    header(VERBOSE, verbose).header(HEADER_AUTHC, authc);
	}

	/**
	 * Request to the monitoring service at the monitoring host and port of host, on the jakarta
	 * client. path is relative to the service's base path, e.g. "workflows/". With useCreds the
	 * request carries the token and issuer of host; useHttp selects http instead of https.
	 */
	public Invocation.Builder buildMonitoringWebResource(NwRestApiInfo host, String path, String type, String accept,
			boolean setJsonFeature, boolean useCreds, boolean verbose, boolean logURI, boolean useHttp){

		// A missing monitoring host fails with the same 404 VdrError with key 10.
		if(host == null || host.getMonitoringHost() == null) {
			Throwable hostIsNull = new Throwable("The monitoring server was null or no hostname or IP address was specified.");
			VdrError error = new VdrError();
			error.setKey(10);
			Response response = Response.status(Response.Status.NOT_FOUND).entity(error).type("application/xml").build();

			throw new WebApplicationException(hostIsNull,response);
		}

		String formattedHostAddress = IPAddressUtility.formatHostnameForURL(host.getMonitoringHost());
		URI baseUri= UriBuilder.fromUri((useHttp ? "http" : DEFAULT_PROTOCOL) + "://" + formattedHostAddress + ":"
				+ host.getMonitoringPort() + MONITORING_BASE_PATH + path).build();
		if(logURI) {
			log.info("Call monitoring: [" +baseUri.toString()+"]");
		}else {
			log.debug("Call monitoring: [" +baseUri.toString()+"]");
		}

		// The verbose header is always sent. Monitoring requests never carry Basic credentials or
		// the auth-server header.
		Invocation.Builder newBuilder = buildJakartaRequest(baseUri, type, accept).header(VERBOSE, verbose);
		// Only useCreds decides whether the issuer and Bearer token are attached.
		if(useCreds) {
			newBuilder = newBuilder.header(XNWISSUER, host.getIssuer()).header(AUTHORIZATION, BEARER + host.getToken());
		}
		return newBuilder;
	}

	/**
	 * Each call builds a new Jakarta client with its own SSL context. request(accept) sets Accept,
	 * and Content-Type is set as a plain header.
	 */
	private Invocation.Builder buildJakartaRequest(URI uri, String type, String accept) {
		try {
			SSLContext ctxt = SSLContext.getInstance("SSL");
			ctxt.init(null, getDefaultTrustManagers(), null);
			return ClientBuilder.newBuilder().sslContext(ctxt).hostnameVerifier(getDefaultHostnameVerifier()).build()
					.target(uri).request(accept).header("Content-Type", type).acceptLanguage("en");
		}catch(Exception e){
			// A failure here, including a trust-store error, becomes a WebApplicationException
			// without a cause.
			log.warn("Caught exception building rest api connection request: "+ e.getMessage());
			throw new WebApplicationException();
		}
	}

	/**
	 * Posts to the auth server's fixed authenticate path with Basic credentials, and asks for a
	 * JWT through the Token-Type header.
	 */
	public WebResource.Builder buildAuthCWebResourceForBasicAuth(String host,
			 String port, String user, String pass, 
			String type, String accept, boolean verbose){
		WebResource services = null;

		try{
			ClientConfig config = new DefaultClientConfig();
			SSLContext ctxt = SSLContext.getInstance("SSL");
			ctxt.init(null, getDefaultTrustManagers(), null);
			config.getProperties()
			.put(HTTPSProperties.PROPERTY_HTTPS_PROPERTIES, new HTTPSProperties(getDefaultHostnameVerifier(),
					ctxt));
			Client client = Client.create(config);
			
			String authcUrl = getAuthCUrl(host,port);
			String path = "/auth-server/api/v1/sec/authenticate";
			URI baseUri= UriBuilder.fromUri(authcUrl + path  ).build();
			services = client.resource(baseUri);

		}catch(Exception e){
			log.warn("Caught exception building AuthC api connection request: "+ e.getMessage());			
			throw new WebApplicationException();
		}
		
		String authHeader = "Basic " + new String(Base64.encodeBase64((user+":"+pass).getBytes()));

		return services.type(type).accept(accept).header(AUTHORIZATION, authHeader).header(TOKENTYPE, "jwt").acceptLanguage("en")						
				.header(VERBOSE, verbose);
	}
	
	/**
	 * Request to the auth server at path (below /auth-server/api), with the given Authorization
	 * header value (none when null).
	 */
	public WebResource.Builder buildAuthCWebResource(String host, String port, String path, String authHeader,
			String type, String accept){
		WebResource services = null;
		try{
			ClientConfig config = new DefaultClientConfig();
			SSLContext ctxt = SSLContext.getInstance("SSL");
			ctxt.init(null, getDefaultTrustManagers(), null);
			config.getProperties()
			.put(HTTPSProperties.PROPERTY_HTTPS_PROPERTIES, new HTTPSProperties(getDefaultHostnameVerifier(),
					ctxt));
			Client client = Client.create(config);
			URI baseUri= UriBuilder.fromUri(getAuthCUrl(host,port) + "/auth-server/api" + path).build();
			log.debug("Call AuthC: [" +baseUri.toString()+"]");
			services = client.resource(baseUri);
		}catch(Exception e){
			log.warn("Caught exception building AuthC api connection request: "+ e.getMessage());
			throw new WebApplicationException();
		}
		WebResource.Builder builder = services.type(type).accept(accept).acceptLanguage("en");
		// A null authHeader leaves the request without an Authorization header.
		return (authHeader == null) ? builder : builder.header(AUTHORIZATION, authHeader);
	}

	/**
	 * Uses the same authenticate path as the Basic variant, but sends the code as a Bearer
	 * credential with the issuer in an "issuer" header, not in X-NW-ISSUER.
	 */
	public WebResource.Builder buildAuthCWebResourceForOAuth(String host,
			 String port, String authCode,String issuer, 
			String type, String accept, boolean verbose){
		
		WebResource services = null;

		try{
			ClientConfig config = new DefaultClientConfig();
			SSLContext ctxt = SSLContext.getInstance("SSL");
			ctxt.init(null, getDefaultTrustManagers(), null);
			config.getProperties()
			.put(HTTPSProperties.PROPERTY_HTTPS_PROPERTIES, new HTTPSProperties(getDefaultHostnameVerifier(),
					ctxt));
			Client client = Client.create(config);
			
			String authcUrl = getAuthCUrl(host,port);
			String path = "/auth-server/api/v1/sec/authenticate";
			URI baseUri= UriBuilder.fromUri(authcUrl + path  ).build();
			services = client.resource(baseUri);

		}catch(Exception e){
			log.warn("Caught exception building AuthC api connection request: "+ e.getMessage());			
			throw new WebApplicationException();
		}
		
		String authHeader = "Bearer " + authCode;
		// Only the issuer is logged. The code itself is not.
		log.info("Call Auth with bearer token, issuer: " + issuer);
		return services.type(type).accept(accept).header(AUTHORIZATION, authHeader).header(ISSUER, issuer).acceptLanguage("en")
				.header(VERBOSE, verbose);
	}
	
    // Trust managers of the platform's default trust store.
    private TrustManager[] getDefaultTrustManagers() {

        // On first use the factory is initialised with a null KeyStore, which selects the
        // platform's default trust store.
        if (defaultTrustManagers == null){
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                defaultTrustManagers = tmf.getTrustManagers();
            } catch (GeneralSecurityException e) {
                // This exception is unchecked. Inside the builders it is caught by their catch
                // blocks and becomes a WebApplicationException.
                throw new IllegalStateException(e);
            }
    }

    // The clone is shallow: callers get their own array, but it holds the same manager objects.
    return defaultTrustManagers.clone(); // report a copy
}

// Platform's default hostname verifier.
private HostnameVerifier getDefaultHostnameVerifier(){
    // The platform default verifier is fetched once and then reused.
    if (defaultHostnameVerifier == null){
    	defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    }
    return defaultHostnameVerifier;
}

    public String getAuthCUrl(String authServer, String authServerPort) {

        String formattedHostAddress = IPAddressUtility.formatHostnameForURL(authServer);
        return DEFAULT_PROTOCOL + "://" + formattedHostAddress + ":" + authServerPort;
    }

    /**
     * Returns the host and port with no scheme, for example "a:8443", which is the form
     * HEADER_AUTHC carries.
     */
    public String getAuthCHeader(String authServer, String authServerPort) {

        String formattedHostAddress = IPAddressUtility.formatHostnameForURL(authServer);
        String authcUrl = formattedHostAddress + ":" + authServerPort;
               
        return (authcUrl);
    }
    
    
    /**
     * Encodes a name or id for a path segment, twice as the calls of this package do (the
     * server decodes the segment once more).
     */
    protected String encodePathParam(String param) throws UnsupportedEncodingException {
        // For example, "a b" becomes "a+b" and then "a%2Bb".
        return URLEncoder.encode(URLEncoder.encode(param, "UTF-8"), "UTF-8");
    }

    /**
     * Appends a filter (q=, e.g. "name:'a','b' AND type:'x'") and a field list (fl=) to the path,
     * both encoded; a null or empty one is left out.
     */
    protected String appendQuery(String path, String query, List<String> fields) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder(path);
        // If the path already has a query, the new parameters are joined with "&".
        String separator = path.contains("?") ? "&" : "?";
        if (query != null && !query.isEmpty()) {
            // Query "name:'a b'" becomes q=name%3A%27a%20b%27. Spaces go from "+" to "%20", while
            // a literal "+" has already been encoded as "%2B".
            result.append(separator).append("q=").append(URLEncoder.encode(query, "UTF-8").replace("+", "%20"));
            separator = "&";
        }
        if (fields != null && !fields.isEmpty()) {
            // Fields ["name","id"] become fl=name%2Cid.
            result.append(separator).append("fl=").append(URLEncoder.encode(String.join(",", fields), "UTF-8"));
        }
        return result.toString();
    }

	/**
	 * A call of the REST API, run by callNw.
	 */
	protected interface NwCall<T> {
		T call() throws Exception;
	}

	/**
	 * Runs call; an McuiException passes, any other failure is logged to log with its message
	 * and becomes an McuiException with the message failure.
	 */
	protected <T> T callNw(Log log, String failure, NwCall<T> call) throws McuiException {
		try {
			// Whatever the call returns is passed back unchanged.
			return call.call();
		} catch (Exception e) {
			// An McuiException is rethrown as is, so its own message reaches the caller.
			if (e instanceof McuiException) {
				throw (McuiException) e;
			}
			log.error(failure + " " + e.getMessage());
			// The original message and cause survive only in the log line above. The caller sees
			// just failure.
			throw new McuiException(failure);
		}
	}

	/**
	 * Sends the request with the verb and the JSON body (none when null); the response, when its
	 * status is of the OK family, else the exception of the response with the message failure.
	 */
	protected ClientResponse send(WebResource.Builder service, String verb, String jsonBody, String failure) throws McuiException {
		// A null body sends the request without an entity, as GET and DELETE need.
		ClientResponse response = (jsonBody == null) ? service.method(verb, ClientResponse.class)
				: service.method(verb, ClientResponse.class, jsonBody);
		// A null response, or any status outside 2xx, is handed to
		// NWUtils.getExceptionFromResponse, and its result is thrown.
		if (response == null || response.getStatusInfo().getFamily() != Status.OK.getFamily()) {
			throw NWUtils.getExceptionFromResponse(response, failure);
		}
		return response;
	}

	/**
	 * The body as JSON written with Jackson 1, without its null fields.
	 */
	protected String toJson(Object body) throws IOException {
		// A new mapper is created on each call. Null fields are left out of the output, so they
		// are not sent as JSON nulls.
		ObjectMapper mapperObj = new ObjectMapper();
		mapperObj.setSerializationInclusion(Inclusion.NON_NULL);
		return mapperObj.writeValueAsString(body);
	}

	/**
	 * The body as JSON written with Jackson 2, without its null fields.
	 */
	protected String toJson2(Object body) throws IOException {
		// Jackson 2 honours only Jackson 2 annotations, so models annotated for it should be
		// written with this method.
		com.fasterxml.jackson.databind.ObjectMapper mapperObj = new com.fasterxml.jackson.databind.ObjectMapper();
		mapperObj.setSerializationInclusion(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL);
		return mapperObj.writeValueAsString(body);
	}

	/**
	 * The JSON of the response read with Jackson 1, ignoring unknown fields.
	 */
	protected <T> T readJson(ClientResponse response, Class<T> type) throws IOException {
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		// The entity stream is read here. The response itself is not closed by this method.
		return objectMapper.readValue(response.getEntityInputStream(), type);
	}

	/**
	 * The TypeReference keeps generic element types such as List<ResourceInfo>, which a Class
	 * cannot express.
	 */
	protected <T> T readJson(ClientResponse response, TypeReference<T> type) throws IOException {
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		return objectMapper.readValue(response.getEntityInputStream(), type);
	}

	/**
	 * The JSON of the response read with Jackson 2, ignoring unknown fields.
	 */
	protected <T> T readJson2(ClientResponse response, Class<T> type) throws IOException {
		com.fasterxml.jackson.databind.ObjectMapper objectMapper = new com.fasterxml.jackson.databind.ObjectMapper();
		objectMapper.configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		return objectMapper.readValue(response.getEntityInputStream(), type);
	}

	/**
	 * The attribute descriptions of the resource type (e.g. "NSR device"), for a new resource or
	 * an existing one.
	 */
	protected List<ResourceInfo> getResourceSchema(Log log, NwRestApiInfo host, String resType, boolean newResource,
			boolean diagnosticMode) throws McuiException {
		String failure = "Could not fetch the attributes of resource type " + resType + ".";
		// Any failure in building, sending or reading the request becomes an McuiException
		// carrying this failure message.
		return callNw(log, failure, () -> {
			// The body looks like {"resType":"NSR device","newRes":true,"diagnosticMode":false}.
			// The key order is not fixed.
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("resType", resType);
			request.put("newRes", newResource);
			request.put("diagnosticMode", diagnosticMode);
			// POSTs to /nwrestapi/v3/internal/resinfo with the host's credentials. The JSON array
			// is read into ResourceInfo items.
			return readJson(send(buildWebResource(host, "/internal/resinfo",
					MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false), "POST", toJson(request), failure), new TypeReference<List<ResourceInfo>>() {});
		});
	}

    /**
     * The filter "key:'v1','v2'" for the q= parameter, or null without values.
     */
    protected String queryValues(String key, List<String> values) {
        // Returning null makes appendQuery leave out the q= parameter.
        if (values == null || values.isEmpty()) {
            return null;
        }
        StringBuilder result = new StringBuilder(key).append(":");
        for (int i = 0; i < values.size(); i++) {
            // Key "name" with values ["a","b"] gives name:'a','b'. The values are inserted as they
            // are.
            result.append(i == 0 ? "'" : ",'").append(values.get(i)).append("'");
        }
        return result.toString();
    }
}
