/*
 * Sends JSON requests to VProxy REST endpoints through one shared JAX-RS client held by a lazily
 * created singleton. Each public call builds its request with getClientBuilder, either the map
 * overload for free-form headers or the string overload that adds Basic authorization. It then
 * passes its System.nanoTime start value to a static SessionStats and logs the HTTP status. The
 * browse-session calls hand the response to parseVproxyResponse, which turns 401 or 403 into an
 * InternalServerErrorException, while doPost and getBrowseContents return every status unchecked.
 * This class never closes a returned Response, so that is left to the caller.
 */
package com.emc.nw.webapi.adapter.common;

import com.emc.nw.comm.session.SessionStats;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.xml.XmlVmBackupBrowse;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.SSLContext;
import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.core.MediaType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Uses a jakarta.ws.rs.client.Client to call the VProxy REST services
 *
 *
 */
public class RestClient{

    private static final Logger logger             = LoggerFactory.getLogger(RestClient.class);
    /**
     * Static, so timings from every request land in one SessionStats regardless of which method
     * made the call.
     */
    private static final SessionStats stats        = new SessionStats();
    
    /* HTTP operation names */
    public static final String POST_OPERATION      = "POST";
    public static final String PUT_OPERATION       = "PUT";
    public static final String DELETE_OPERATION    = "DELETE";
    
    /** Client Instance */    
    private Client             client;
    
    /**
     * Written only inside the synchronized getInstance, so concurrent first calls create at most
     * one RestClient.
     */
    private static RestClient instance;


    /**
     * Private constructor as the class implements Singleton design pattern
     * @throws NoSuchAlgorithmException 
     * @throws KeyManagementException 
     */
    private RestClient() throws KeyManagementException, NoSuchAlgorithmException {
      /** Add Client Configuration */
        // Use the platform's default trust managers and host name verification
        SSLContext sc = SSLContext.getInstance("SSL");
        // Null key managers, trust managers and random source make init fall back to the installed
        // defaults, as the JSSE API defines.
        sc.init(null, null, null);
        // This one Client serves every request made through the singleton, so the SSL setup is
        // built once rather than per call.
        client = ClientBuilder.newBuilder().sslContext(sc).build();
    }


    /**
     * Maintains a single instance of the RestClient as other application objects are used per
     * request.
     * 
     * @return an instance of the RestClient class
     */
    public static synchronized RestClient getInstance() {
        // If the constructor throws, the error is only logged and instance stays null, so this
        // call returns null and the next call tries again.
        try {
            if (null == instance) {
                instance = new RestClient();
            }
        } catch (Exception e) {
            logger.error("HTTP client creation failed: {}" ,  e.getMessage());
        }

        return instance;
    }


    /**
     * Does a POST operation on a given URL
     * 
     * @param url the URL on which POST has to be done
     * @param headers Header parameters
     * @param jsonObjString the json representation of the request body
     *            
     * @return the jakarta.ws.rs.core.Response output
     * @throws InternalServerErrorException 
     */
    public jakarta.ws.rs.core.Response doPost(String url,Map<String, String>headers, String jsonObjString) throws InternalServerErrorException {

        // The whole JSON body goes into the debug log together with the URL.
        StringBuilder logMsg = new StringBuilder();
        logMsg.append("REST Operation: POST").append(",REST URL: ").append(url).append(",REST JSON Body: ").append(jsonObjString);
        logger.debug("Request detail: {}", logMsg.toString());
        
        // Timing starts before the builder is made, so the recorded time covers request setup as
        // well as the round trip.
        long start = System.nanoTime();
        Invocation.Builder builder = getClientBuilder(url, headers);
        // No status check follows, so a 401 or 403 comes back to the caller like any other
        // response.
        jakarta.ws.rs.core.Response result = builder.post(Entity.entity(jsonObjString, MediaType.APPLICATION_JSON));
        stats.addResponseTime(start);
        logger.debug("Response detail : {}", result.getStatus());
        return result;
    }


    /**
     * Returns a request builder for a given url with the JSON headers and the given
     * additional headers set.
     * 
     * @param url URL
     * @param headers additional header parameters, may be null
     * @return Invocation.Builder request builder instance
     */
    private Invocation.Builder getClientBuilder(String url, Map<String, String> headers) {

        // Entries from the map are added after these defaults; header() appends values, so a map
        // entry for Accept or Content-Type adds a further value for that name.
        Invocation.Builder builder = client.target(url).request(MediaType.APPLICATION_JSON)
                .header("Accept", "application/json").header("Content-Type", "application/json");
        // A null map means only the JSON Accept and Content-Type headers are sent.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }


    /**
     * Does a POST or PUT operation on a given URL
     * 
     * @param url the URL on which POST or PUT has to be done
     * @param authHeader Basic authorization credentials
     * @param item the json object that is sent as a part of POST or PUT
     * @param isCreate true means POST, false means PUT
     *            
     * @return the jakarta.ws.rs.core.Response output
     * @throws InternalServerErrorException 
     */
    public jakarta.ws.rs.core.Response doPostOrPutBrowseSession(String url, String authHeader, XmlVmBackupBrowse item, boolean isCreate) throws InternalServerErrorException{

        // The request body is whatever the item's toString produces, and a null result stops the
        // call before anything is sent.
        String jsonObjString = item.toString();
        if (null == jsonObjString) {
            throw new InternalServerErrorException("Unable to build VProxy JSON input");
        }
        StringBuilder logMsg = new StringBuilder();
        logMsg.append("REST Operation: ").append(isCreate ? POST_OPERATION : PUT_OPERATION).append(",REST URL: ").append(url).append(",REST JSON Body: ").append(jsonObjString);
        logger.debug("Request detail: {}", logMsg.toString());
        
        long start = System.nanoTime();
        Invocation.Builder builder = getClientBuilder(url, authHeader);
        jakarta.ws.rs.core.Response result = null;
        // isCreate picks the verb: true sends POST and false sends PUT, with the same body and
        // headers either way.
        if (isCreate) {
            result = builder.post(Entity.entity(jsonObjString, MediaType.APPLICATION_JSON));
        } else {
            result = builder.put(Entity.entity(jsonObjString, MediaType.APPLICATION_JSON));
        }
        stats.addResponseTime(start);
        logger.debug("Response detail : {}", result.getStatus());

        // Runs after the timing and the log, so a 401 or 403 is still counted and logged before
        // the exception replaces the returned response.
        parseVproxyResponse(result, (isCreate ? POST_OPERATION : PUT_OPERATION));
        return result;
    }


    /**
     * Returns a JSON request builder for a given url with Basic authorization set.
     * 
     * @param url URL
     * @param authHeader Basic authorization credentials
     * @return Invocation.Builder request builder instance
     */
    private jakarta.ws.rs.client.Invocation.Builder getClientBuilder(String url, String authHeader) {
        // authHeader must hold only the encoded credentials, because the "Basic " scheme word is
        // prefixed here; Accept-Language is fixed to en for every authorized call.
        Invocation.Builder builder = client.target(url).request(MediaType.APPLICATION_JSON)
                .header("Authorization", "Basic " + authHeader).header("Accept", "application/json")
                .header("Content-Type", "application/json").header("Accept-Language", "en");
        builder.accept(MediaType.APPLICATION_JSON);
        return builder;
    }


    /**
     * This function is used to get the sessions
     * 
     * @param url the url used to get all the browse sessions for a client and host.
     * @param authHeader Authorization HTTP header
     * @return the jakarta.ws.rs.core.Response output
     * @throws InternalServerErrorException 
     */
    public jakarta.ws.rs.core.Response getSessions(String url, String authHeader) throws InternalServerErrorException {

        Invocation.Builder builder = getClientBuilder(url, authHeader);         
        long start = System.nanoTime();
        jakarta.ws.rs.core.Response result = builder.get();
        stats.addResponseTime(start);

        logger.debug("vProxy response: GET browse session(s), HTTP status code '{}' for request {}.", result.getStatus(), builder.toString());

        parseVproxyResponse(result, "GET");
        return result;
    }


    /**
     * This function is used to delete the sessions
     * 
     * @param url the url used to delete a Vm browse session.
     * @param authHeader Authorization HTTP header
     * @return the jakarta.ws.rs.core.Response output
     * @throws InternalServerErrorException
     */
    public jakarta.ws.rs.core.Response deleteBrowseSession(String url, String authHeader) throws InternalServerErrorException {

        Invocation.Builder builder = getClientBuilder(url, authHeader);
        long start = System.nanoTime();
        // SyncInvoker.delete() takes no entity, so the generic build with the DELETE method is
        // used to send an empty JSON object as the body.
        jakarta.ws.rs.core.Response result = builder.build(DELETE_OPERATION, Entity.entity("{}", MediaType.APPLICATION_JSON)).invoke();
        stats.addResponseTime(start);

        logger.debug("vProxy response: DELETE browse session, HTTP status code '{}' for request {}.", result.getStatus(), builder.toString());

        parseVproxyResponse(result, DELETE_OPERATION);
        return result;
    }


    /**
     * This function is used to get the contents of a particular browse session
     * 
     * @param url the url used to get the contents of a particular vm browse session
     * @param authHeader Authentication Basic HTTP header
     * @return the jakarta.ws.rs.core.Response output
     */
    public jakarta.ws.rs.core.Response getBrowseContents(String url, String authHeader) {
        logger.debug("vProxy request: GET browse session contents for URL: {}", url);
        
        Invocation.Builder builder = getClientBuilder(url, authHeader);
        long start = System.nanoTime();
        jakarta.ws.rs.core.Response result = builder.get();
        stats.addResponseTime(start);

        logger.debug("vProxy response: GET browse session contents HTTP status code '{}' for request {}.", result.getStatus(), builder.toString());

        // Unlike the other browse-session calls, this one skips parseVproxyResponse, so a 401 or
        // 403 is returned rather than thrown.
        return result;
    }


    /**
     * Throws when VProxy answers with an unauthorized or forbidden status.
     * 
     * @param vproxyRes Response from VProxy
     * @param method operation name 
     * @throws InternalServerErrorException
     */
    private void parseVproxyResponse(jakarta.ws.rs.core.Response vproxyRes, String method) throws InternalServerErrorException {

        // Only these two statuses throw; any other status, 404 or 500 included, passes through for
        // the caller to inspect.
        if (vproxyRes.getStatus() == jakarta.ws.rs.core.Response.Status.UNAUTHORIZED.getStatusCode() ||
            vproxyRes.getStatus() == jakarta.ws.rs.core.Response.Status.FORBIDDEN.getStatusCode()) {
            // The message names only the operation, not the status, so 401 and 403 produce the
            // same text.
            vproxyRes.close();
            throw new InternalServerErrorException(new StringBuilder().append("Unable to do ").append(method).append(" operation for VM browse session").toString());
        }
    }


    /**
     * Close jax-rs client
     */
    public void close() {
        // After the first call the field is null, so a second close does nothing.
        if (client != null) {
            client.close();
            client = null;
        }
    }

}
