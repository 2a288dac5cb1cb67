/*
 * Builds JAX-RS request builders for the NW REST API. Each builder method composes an https URL
 * from a host, a port and a path suffix and targets it with the one shared Client that
 * NwRestClientSingleton hands out. It returns an Invocation.Builder carrying Accept, Content-Type
 * and language headers, plus Basic credentials when asked, and the caller then issues the HTTP
 * call. Most buildWebResource overloads funnel into the eight-argument form, which inserts the /v3
 * segment and passes the full string to buildWebResourceFromUri. buildWebResource3 builds the same
 * /v3 URL itself with different header names, while buildBaseWebResource and the four-argument
 * overload omit both the version and the credentials.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.util.IPAddressUtility;
import com.emc.nw.model.error.VdrError;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriBuilder;

import java.net.URI;
import java.security.cert.X509Certificate;
import java.util.Base64;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NwRestApiBase {

    private final static Logger log = LoggerFactory.getLogger(NwRestApiBase.class);
    /**
     * Version segment that the eight-argument buildWebResource inserts after /nwrestapi;
     * buildWebResource3 writes the same value directly into its path.
     */
    private static final String NW_REST_API_VERSION = "v3";
    private static TrustManager[] ignoreAllCerts;
    private static HostnameVerifier ignoreHostCheck;
    protected static final String JSESSIONID = "JSESSIONID";
    /**
     * Port used by buildWebResource and buildWebResource3 when NwRestApiInfo carries a null or
     * zero port.
     */
    protected static final long DEFAULT_PORT = 9090L;
    protected static final String DEFAULT_PROTOCOL = "https";
    protected static final String AUTHORIZATION = "Authorization";
    protected static final String AUTHC_BASE_URL = "X-NW-AUTHC-BASE-URL";
    /**
     * Header name buildWebResource3 uses for the verbose flag; buildWebResourceFromUri sends the
     * same flag under the plain name Verbose.
     */
    protected static final String VERBOSE = "EMC-NWRESTAPI-Verbose";
    protected static final String LOG_FILE = "vdr-server-user.log";
    /**
     * JSON field names that hidePassword searches for when RestoreApi masks guest login passwords
     * in a logged request body.
     */
    public static final String TARGETVMADMINUSERPASSWORD = "targetVmAdminUserPassword";
    public static final String TARGETVMUSERPASSWORD = "targetVmUserPassword";

    /**
     * Joins https, the host and port exactly as NwRestApiInfo holds them, /nwrestapi and arl, with
     * no version segment, no hostname formatting, no port default and no credential headers.
     */
    public Invocation.Builder buildWebResource(NwRestApiInfo host, String arl, String mediaTypeRequest,
                                               String mediaTypeResponse) {

        URI baseUri = UriBuilder.fromUri(DEFAULT_PROTOCOL + "://" +
                                         host.getHost() + ":" + host.getPort() + "/nwrestapi" + arl).build();
        log.debug("Calling URI: [{}]", baseUri);
        // request(mediaTypeRequest) puts the request type in the Accept header and
        // accept(mediaTypeResponse) adds the response type, so both end up accepted; Content-Type
        // is not set here.
        return NwRestClientSingleton.getInstance().getClient().target(baseUri).request(mediaTypeRequest).accept(mediaTypeResponse);
    }

    /**
     * Delegates to the eight-argument form with credentials on and the URI logged at info level.
     */
    public Invocation.Builder buildWebResource(NwRestApiInfo host, String arl, String mediaTypeRequest, String mediaTypeResponse,
                                               boolean setJsonFeature, String nameSpace, String key, boolean verbose) {
        return buildWebResource(host, arl, mediaTypeRequest, mediaTypeResponse, setJsonFeature, true, verbose, true);
    }

    /**
     * Same delegation with credentials on, but the caller chooses whether the URI is logged at
     * info or debug level.
     */
    public Invocation.Builder buildWebResource(NwRestApiInfo host, String arl, String mediaTypeRequest, String mediaTypeResponse,
                                               boolean setJsonFeature, String nameSpace, String key, boolean verbose, boolean logURI) {
        return buildWebResource(host, arl, mediaTypeRequest, mediaTypeResponse, setJsonFeature, true, verbose, logURI);
    }


    /**
     * Builds a request for an explicit host and port under /nwrestapi without the version segment
     * and without any Authorization header.
     */
    public Invocation.Builder buildBaseWebResource(String host, Long port, String arl,
                                                   String mediaTypeRequest, String mediaTypeResponse) {

        WebTarget webTarget = null;
        // A null host fails at once with status 404 and a VdrError of key 10 as XML, before the
        // shared client is touched.
        if (host == null) {
            Throwable throwable = new Throwable("The NW server was null or no hostname or IP address was specified.");
            VdrError ve = new VdrError();
            ve.setKey(10);
            Response response = Response.status(Response.Status.NOT_FOUND).entity(ve).type(MediaType.APPLICATION_XML).build();
            throw new WebApplicationException(throwable, response);
        }

        try {
            Client client = NwRestClientSingleton.getInstance().getClient();

            String formattedHostAddress = IPAddressUtility.formatHostnameForURL(host);

            URI baseUri = UriBuilder.fromUri(DEFAULT_PROTOCOL + "://" + formattedHostAddress + ":" + port + "/nwrestapi" + arl).build();

            log.debug("Call URI: [" + baseUri.toString() + "]");

            webTarget = client.target(baseUri);
            // Sets Accept, an English Accept-Language and Content-Type from the two media type
            // arguments.
            return webTarget.request().accept(mediaTypeResponse).acceptLanguage("en").header("Content-Type", mediaTypeRequest);

        } catch (Exception e) {
            log.warn("Caught exception building NW REST API connection request: " + e.getMessage());
            // Any failure while getting the client or parsing the URI is logged and rethrown as a
            // bare WebApplicationException, which JAX-RS maps to status 500 without the original
            // cause.
            throw new WebApplicationException();
        }
    }

    /**
     * Delegates to the eight-argument form with the URI logged at info level.
     */
    public Invocation.Builder buildWebResource(NwRestApiInfo host, String arl, String mediaTypeRequest,
                                               String mediaTypeResponse, boolean setJsonFeature, boolean useCreds, boolean verbose) {
        return buildWebResource(host, arl, mediaTypeRequest, mediaTypeResponse, setJsonFeature, useCreds, verbose, true);
    }

    public Invocation.Builder buildWebResource(NwRestApiInfo host, String arl, String mediaTypeRequest,
                                               String mediaTypeResponse, boolean setJsonFeature, boolean useCreds, boolean verbose, boolean logURI) {
        String formattedHostAddress = IPAddressUtility.formatHostnameForURL(host.getHost());

        Long port = host.getPort();
        // Null and 0 both count as unset and fall back to 9090.
        if (port == null || port == 0L) port = DEFAULT_PORT;

        String uri = DEFAULT_PROTOCOL + "://" + formattedHostAddress + ":" + port + "/nwrestapi/" + NW_REST_API_VERSION + arl;

        return buildWebResourceFromUri(host, uri, mediaTypeRequest, mediaTypeResponse, setJsonFeature,
                                                             useCreds, verbose, logURI);
    }

    /**
     * Takes a complete URL string, so the path need not sit under /v3; host is still required
     * because the credentials and the authc address come from it.
     */
    public Invocation.Builder buildWebResourceFromUri(NwRestApiInfo host, String uri, String mediaTypeRequest, String mediaTypeResponse,
                                                      boolean setJsonFeature, boolean useCreds, boolean verbose, boolean logURI) {

        // Same rule as buildBaseWebResource: a null host gives a 404 WebApplicationException
        // carrying a VdrError of key 10.
        if (host == null) {
            Throwable throwable = new Throwable("The NW server was null or no hostname or IP address was specified.");
            VdrError ve = new VdrError();
            ve.setKey(10);
            Response response = Response.status(Response.Status.NOT_FOUND).entity(ve).type(MediaType.APPLICATION_XML).build();
            throw new WebApplicationException(throwable, response);
        }

        WebTarget webTarget = null;
        try {
            Client client = NwRestClientSingleton.getInstance().getClient();

            URI baseUri = UriBuilder.fromUri(uri).build();

            // logURI only picks the log level; the URI is logged either way.
            if (logURI) {
                log.info("Call NW: [" + baseUri.toString() + "]");
            } else {
                log.debug("Call NW: [" + baseUri.toString() + "]");
            }

            webTarget = client.target(baseUri);

        } catch (Exception e) {
            log.warn("Caught exception building NW rest api connection request: " + e.getMessage());
            throw new WebApplicationException();
        }

        // Credentials go out as HTTP Basic: user and pass joined by a colon and Base64-encoded
        // from their default-charset bytes, so user admin with pass pw gives Basic YWRtaW46cHc=.
        if (useCreds) {
            String creds = host.getUser() + ":" + host.getPass();
            String authString = "Basic " + Base64.getEncoder().encodeToString(creds.getBytes());
            // With no authc address the request carries only Authorization, Verbose, Content-Type
            // and Accept-Language; otherwise Authc-Base-URL is added with the value
            // authcIp:authcPort.
            if (host.getAuthcIp() == null || host.getAuthcIp().isEmpty()) {
                return webTarget.request().accept(mediaTypeResponse).header(AUTHORIZATION, authString).header("Verbose", verbose)
                               .header("Content-Type", mediaTypeRequest).acceptLanguage("en");
            } else {
                String authcBaseURL = host.getAuthcIp() + ":" + host.getAuthcPort();
                return webTarget.request().accept(mediaTypeResponse).header(AUTHORIZATION, authString).header("Authc-Base-URL",
                                                                                                              authcBaseURL).header("Verbose", verbose).header("Content-Type",
                                                                                                                                                            mediaTypeRequest).acceptLanguage("en");
            }
        } else {
            // Without credentials neither Authorization nor Authc-Base-URL is sent.
            return webTarget.request().accept(mediaTypeResponse).header("Verbose", verbose)
                           .header("Content-Type", mediaTypeRequest).acceptLanguage("en");
        }
    }

    /**
     * Captures a null key certificate "trust manager".
     * 
     * @return An array of trust managers for a secured socket layer. They accept no certificates and say all
     *         certificates are trusted.
     */
    private TrustManager[] getApatheticTrustManager() {
        if (ignoreAllCerts == null) {

            // Create a trust manager that does not validate certificate chains.
            ignoreAllCerts = new TrustManager[] {new X509TrustManager() {

                public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }

                public void checkClientTrusted(X509Certificate[] certs, String authType) {
                }

                public void checkServerTrusted(X509Certificate[] certs, String authType) {
                }
            }};
        }

        return ignoreAllCerts.clone();
    }

    private HostnameVerifier getApatheticHostnameVerifier() {
        if (ignoreHostCheck == null) {
            ignoreHostCheck = new HostnameVerifier() {

                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            };
        }

        return ignoreHostCheck;
    }
    
    /**
     * Returns a copy of a JSON body with the password value cut out, leaving the field with an
     * empty value, so the body can be logged. The value is taken to start three characters after
     * the field name, past the closing quote, colon and opening quote of compact JSON. Example: in
     * {"targetVmUserPassword":"abc"} the name starts at 2, so beginIndex is 2+20+3=25, endIndex is
     * 28, and the result is {"targetVmUserPassword":""}.
     */
    public String hidePassword(String body, String fieldName, String password) {

        StringBuilder returnBody = new StringBuilder(body);

        // A null or empty password, or a body without the field name, returns the body unchanged;
        // only the first occurrence of the name is used, and body itself must not be null.
        if ((password != null) && (password.length() > 0) && (body.indexOf(fieldName) >= 0)) {

            int beginIndex = body.indexOf(fieldName) + fieldName.length() + 3;
            int endIndex = beginIndex + (password.length());
            returnBody.delete(beginIndex, endIndex);
        }

        return returnBody.toString();
    }

    /**
     * Delegates with the URI logged at info level.
     */
    public Invocation.Builder buildWebResource3(NwRestApiInfo host, String arl, String mediaTypeRequest,
                                                String mediaTypeResponse, boolean setJsonFeature, boolean useCreds, boolean verbose) {
        return buildWebResource3(host, arl, mediaTypeRequest, mediaTypeResponse, setJsonFeature, useCreds, verbose, true);
    }

    /**
     * Builds the same /v3 URL as buildWebResource but sets its own headers: the verbose flag goes
     * under EMC-NWRESTAPI-Verbose, the authc header is spelled Authc-Base-Url, and Content-Type is
     * sent only for a non-null mediaTypeRequest. host must not be null, as there is no 404 check
     * here.
     */
    public Invocation.Builder buildWebResource3(NwRestApiInfo host, String arl, String mediaTypeRequest,
                                                String mediaTypeResponse, boolean setJsonFeature, boolean useCreds, boolean verbose, boolean logURI) {

        String formattedHostAddress = IPAddressUtility.formatHostnameForURL(host.getHost());

        Long port = host.getPort();
        if (port == null || port == 0L) port = DEFAULT_PORT;

        String uri = DEFAULT_PROTOCOL + "://" + formattedHostAddress + ":" + port + "/nwrestapi/v3" + arl;

        URI baseUri = UriBuilder.fromUri(uri).build();

        if (logURI) {
            log.info("Call NW: [{}]", baseUri);
        } else {
            log.debug("Call NW: [{}]", baseUri);
        }

        Client client = NwRestClientSingleton.getInstance().getClient();
        // request(mediaTypeResponse) sets the Accept header from the response type.
        Invocation.Builder builder = client.target(baseUri).request(mediaTypeResponse).acceptLanguage("en")
                                           .header(VERBOSE, verbose);

        if (useCreds) {
            String creds = host.getUser() + ":" + host.getPass();
            String auth = "Basic " + Base64.getEncoder().encodeToString(creds.getBytes());
            builder.header(AUTHORIZATION, auth);
            
            // The authc header is added only when credentials are requested and authcIp is
            // non-empty.
            if((host.getAuthcIp() != null) && (!host.getAuthcIp().isEmpty())) {
                String authcBaseURL = host.getAuthcIp() + ":" + host.getAuthcPort();
                builder.header("Authc-Base-Url", authcBaseURL);
            }
        }

        if (mediaTypeRequest != null) builder = builder.header("Content-Type", mediaTypeRequest);
        return builder;
    }
}
