/*
 * Sends authentication requests to a remote auth server over HTTPS through one shared JAX-RS
 * client and turns its replies into AuthcToken objects. getInstance lazily builds a single
 * instance with a TLSv1.2 context. authenticate posts Basic credentials with optional tenant and
 * domain headers, and authenticateBearer issues a GET with a JWT and an optional issuer header.
 * Both return the raw Response for the caller to check, and a successful one can then go to parse.
 * Each request's timing is fed into a static SessionStats shared by all callers and exposed
 * through getStats and resetStats.
 */
package com.emc.nw.webapi.auth;

import com.emc.nw.comm.session.SessionStats;
import com.emc.nw.webapi.auth.msg.AuthcToken;
import com.emc.nw.webapi.common.Config;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.Response;
import jakarta.xml.bind.DatatypeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthcClient {

    private static final Logger logger = LoggerFactory.getLogger(AuthcClient.class);
    private static final Config config = Config.getInstance();
    /**
     * Static and shared across threads and instances, so resetStats clears the figures for every
     * caller.
     */
    private static final SessionStats stats = new SessionStats();

    private static final String ISSUER = "issuer";
    private static final String BASIC_AUTHC_URI = "/auth-server/api/v1/sec/authenticate";
    private static final String BEARER_AUTHC_URI = "/auth-server/api/v1/sec/validateToken";
    private static final String HTTPS = "https://";
    /**
     * Created lazily under getInstance's class lock, and stays null for as long as creation keeps
     * failing.
     */
    private static AuthcClient instance;

    /**
     * Set to null by close.
     */
    private Client client;

    /**
     * Creation could fail due to the SSL setup; getInstance() logs the failure
     * and leaves the instance unset, so that a later call can try again.
     * @throws KeyManagementException
     * @throws NoSuchAlgorithmException
     */
    private AuthcClient() throws KeyManagementException, NoSuchAlgorithmException {

        SSLContext sc;
        sc = SSLContext.getInstance("TLSv1.2");
        // Null arguments make the SSLContext use the JVM's default key managers, trust managers
        // and random source.
        sc.init(null, null, null);

        this.client = ClientBuilder.newBuilder().sslContext(sc).build();
    }

    /**
     * Synchronized so concurrent first calls build only one instance. Creation errors are logged
     * rather than thrown, so a caller can receive null, and a later call tries again.
     */
    public static synchronized AuthcClient getInstance() {
        try {
            if (instance == null) {
                instance = new AuthcClient();
                if (instance == null) {
                    throw new Exception("AuthcClient() init is not initialized.");
                }
            }
        }
        catch (Exception e) {
            logger.error("HTTP client creation failed: {}", e.getMessage());
        }
        return instance;
    }

    /**
     * Authenticate with the auth-server using the specified credentials.
     *
     * @param user
     * @return HTTP response to be evaluated
     * @throws InternalServerErrorException
     */
    public Response authenticate(UserAuth user) throws InternalServerErrorException{

        String tenant = user.getTenant();
        String domain = user.getDomain();
        String userId = user.getUserId();
        String password = user.getPassword();

        logger.debug("Auth request: tenant '{}', domain '{}', userId '{}'.", tenant, domain, userId);
        logger.debug("Auth request: Authc URL '{}'.", HTTPS + user.getAuthcBaseUrl() + BASIC_AUTHC_URI);

        Invocation.Builder b = client.target(HTTPS + user.getAuthcBaseUrl() + BASIC_AUTHC_URI)
            .request()
            .header(HttpHeaders.AUTHORIZATION, "Basic " + getBasicAuth(userId, password));

        // Each header is added only when its value is non-null; a null tenant or domain means that
        // header is omitted.
        if (tenant != null) {
            b = b.header("tenant", tenant);
        }

        if (domain != null) {
            b = b.header("domain", domain);
        }

        long start = System.nanoTime();
        // The POST carries no entity; the credentials travel only in the headers.
        Response result = b.post(null);
        // The start timestamp is taken just before the blocking request and handed to the shared
        // stats.
        stats.addResponseTime(start);
        logger.debug("Auth response: HTTP status code '{}'.", result.getStatus());
        return result;
    }

    /**
     * Authenticate with the auth-server using the specified JWT.
     *
     * @param user - address of the authc server and JWT
     * @return HTTP response to be evaluated
     * @throws InternalServerErrorException
     */
    public Response authenticateBearer(UserAuth user) throws InternalServerErrorException {

        String jwt = user.getAuthId();
        logger.debug("Auth JWT request: Issuer - '{}'.", user.getTokenIssuer());
        logger.debug("Auth request: Authc URL '{}'.", HTTPS + user.getAuthcBaseUrl() + BEARER_AUTHC_URI);

        Invocation.Builder b = client.target(HTTPS + user.getAuthcBaseUrl() + BEARER_AUTHC_URI)
            .request().header(HttpHeaders.AUTHORIZATION, "JWT" + jwt);

        if (user.getTokenIssuer() != null) {
            b = b.header(ISSUER, user.getTokenIssuer());
        }

        long start = System.nanoTime();
        // Token validation uses GET, whereas Basic authentication uses POST.
        Response result = b.get();
        stats.addResponseTime(start);
        logger.debug("Auth JWT response: HTTP status code '{}'.", result.getStatus());
        return result;
    }

    /**
     * Call this method as close as possible to when the adapter service is terminating
     */
    public void close(){
        // The null check makes repeated close calls harmless.
        if (client != null) {
            client.close();
            client = null;
        }
    }

    /**
     * Parse the success/failure response received from the authentication server and package the data into an AuthcToken object.
     *
     * @param r The authentication server response
     * @return
     * @throws InternalServerErrorException
     */
    public AuthcToken parse(Response r) throws InternalServerErrorException {

        // readEntity consumes the response body, so a given Response can be parsed only once.
        String response = r.readEntity(String.class);
        logger.trace("auth response received.");

        ObjectMapper json = new ObjectMapper();
        try {
            return json.readValue(response, AuthcToken.class);
        } catch (IOException e) {
            throw new InternalServerErrorException(String.format("Unable to parse authentication server response: %s",
                e.getMessage()));
        }
    }

    /**
     * Basic authentication requires base64 encoding of the userid:password.
     * @param id
     * @param password
     * @return basic auth base64 string.
     */
    private static String getBasicAuth(String id, String password) {

        // Example: id "u" and password "p" give "u:p", whose UTF-8 bytes 75 3A 70 encode to the
        // base64 string "dTpw".
        StringBuilder sb = new StringBuilder();
        sb.append(id).append(":").append(password);
        byte[] bytes = sb.toString().getBytes(StandardCharsets.UTF_8);
        return DatatypeConverter.printBase64Binary(bytes);
    }

    /**
     * Get the dispatch response times.
     *
     * @return session element containing the stats
     */
    public static SessionStats getStats() {

        // Returns the live static object, not a snapshot, so later requests keep changing it.
        return stats;
    }

    /**
     * Reset the response times.
     */
    public static void resetStats() {

        stats.reset();
    }
}
