/*
 * Base REST client for VProxy hosts. It builds https URLs on the host's port, sets JSON headers,
 * binds each request to a chosen local address, and runs it on the shared HttpClient from
 * VProxyRestSingleton. checkResponse rejects any status other than 200, 201 or 202. Each public
 * verb method wraps a private one; on SocketException it clears the cached local address, tells
 * the singleton to flip its address selection rule and retries exactly once. The chosen local
 * address is cached per instance in lastFoundValidNwRoutableIP, so later requests skip resolution
 * until a socket error clears it.
 */
package com.emc.nw.common.vproxyapi.impl;

import com.emc.nw.common.exception.BrowseException;
import com.emc.nw.common.util.IPAddressUtility;
import com.emc.nw.model.error.VdrError;
import com.emc.nw.model.nwrestapi.VProxy;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.URI;
import java.net.UnknownHostException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

public class VProxyRestClient 
{
    /**
     * The configured routable address is assigned only here, so this instance keeps the value read
     * at construction.
     */
    public VProxyRestClient() {
        configuredNwServerRoutableIp = VProxyRestSingleton.getInstance().readConfiguredNwServerRoutableIp();
    }

    private static final Log log = LogFactory.getLog(VProxyRestClient.class);
    protected static final String JSESSIONID = "JSESSIONID";
    protected static final long DEFAULT_PORT = 9090;
    protected static final String DEFAULT_PROTOCOL = "https";
    protected static final String AUTHORIZATION = "Authorization";
    protected static final String LOG_FILE = "vdr-server-user.log";
    public static final String VMGUESTUSERPASSWORD = "UserPassword";
    public static final String VMGUESTADMINPASSWORD = "AdminPassword";
    private String configuredNwServerRoutableIp = "";

    // Cached local address last chosen for requests to vProxy;
    // cleared on socket errors.
    private InetAddress lastFoundValidNwRoutableIP = null;

    /**
     * A null hostname throws WebApplicationException with a 404 response carrying a VdrError,
     * before any request is built. The port defaults to 9090 when unset or 0. The path joins the
     * https scheme, escaped host and port as follows: FlrRecoverSessions/5/log gets /api/v1/
     * inserted before it, api/v1/x gets only a leading slash, and /api/v1/x is appended unchanged.
     */
    public String getVProxyUrl(VProxy vProxy, String path, boolean logURI, String method)
    {
        if (vProxy.getHostname() == null)
        {
            final Throwable hostIsNull = new Throwable("The NW server was null or no hostname or IP address was specified.");
            final VdrError error = new VdrError();
            error.setKey(10);
            final Response response = Response.status(Response.Status.NOT_FOUND).entity(error).type("application/xml").build();
            throw new WebApplicationException(hostIsNull, response);
        }

        Long port = vProxy.getVProxyPort();
        if (port == null || port == 0)
            port = DEFAULT_PORT;

        URI baseUri;
        // escape hostname
        String formattedHostAddress = IPAddressUtility.formatHostnameForURL(vProxy.getHostname());

        // This test must come before the next one, because every path containing /api/v1 also
        // contains api/v1 and would otherwise get a second slash.
        if (path.contains("/api/v1")) {
            baseUri = UriBuilder.fromUri(DEFAULT_PROTOCOL + "://" + formattedHostAddress + ":" + port + path).build();
        } else if (path.contains("api/v1")) {
            baseUri = UriBuilder.fromUri(DEFAULT_PROTOCOL + "://" + formattedHostAddress + ":" + port + "/" + path)
                    .build();
        } else {
            baseUri = UriBuilder.fromUri(DEFAULT_PROTOCOL + "://" + formattedHostAddress + ":" + port + "/api/v1/" + path).build();
        }

        if (logURI)
            log.info("Call vProxy: " + method + " " + baseUri.toString());
        else
            log.debug("Call vProxy: " + method + " " + baseUri.toString());

        return baseUri.toString();
    }

    /**
     * Sets JSON Accept and Content-Type headers on every request, then binds a local address only
     * when networkerLocalAddress is non-null. When nothing is cached, a non-blank configured
     * routable address wins. Otherwise the singleton's flag chooses between the last usable
     * address from getInetAddress and the plain getByName result. The choice is cached for later
     * calls on this instance, whatever networkerLocalAddress they pass. A lookup failure surfaces
     * as a plain Exception.
     */
    public HttpRequestBase createVProxyHttpRequest(HttpRequestBase request, String networkerLocalAddress)
            throws Exception 
    {
        request.setHeader("Accept", "application/json");

        request.setHeader("Accept-Language", "en");

        request.setHeader("Content-Type", "application/json");
        if (networkerLocalAddress != null) {

            if (lastFoundValidNwRoutableIP != null) {
                log.info("Using already cached NW routable IP: " + lastFoundValidNwRoutableIP);
                request.setConfig(RequestConfig.custom().setLocalAddress(lastFoundValidNwRoutableIP).build());

            } else {
                RequestConfig config = null;
                try {
                    InetAddress routableIp = null;
                    if (configuredNwServerRoutableIp != null && !configuredNwServerRoutableIp.trim().isEmpty()) {
                        log.info("configuredNwServerRoutableIp: " + configuredNwServerRoutableIp);
                        routableIp = InetAddress.getByName(configuredNwServerRoutableIp);
                        // getByName returns an address or throws, so a failed lookup of the
                        // configured value goes to the UnknownHostException handler rather than
                        // falling through to networkerLocalAddress.
                        if (routableIp != null)
                            config = RequestConfig.custom().setLocalAddress(routableIp).build();
                    }

                    if (config == null) {
                        if (VProxyRestSingleton.getInstance().isPickLastIPAsRoutable()) {
                            // getInetAddress returns null when every resolved address is loopback
                            // or link-local. The request then carries a null local address, and
                            // because null means nothing cached, the next call resolves again.
                            routableIp = getInetAddress(networkerLocalAddress);
                            config = RequestConfig.custom().setLocalAddress(routableIp).build();
                            log.info("Picking last IP as routable: " + routableIp);
                        } else {
                            routableIp = InetAddress.getByName(networkerLocalAddress);
                            config = RequestConfig.custom().setLocalAddress(routableIp).build();
                            log.info("Picking IP address by name: " + routableIp);
                        }
                    }
                    // Cached only after a successful resolution, so an UnknownHostException leaves
                    // the cache empty and the next request tries again.
                    lastFoundValidNwRoutableIP = routableIp;
                    request.setConfig(config);
                } catch (UnknownHostException e) {
                    log.error("Unable to resolve server virtial IP address", e);
                    throw new Exception("Unable to resolve server virtial IP address.");
                }
                RequestConfig requestConfig = request.getConfig();
                log.info("NetWorker Local Address = " + requestConfig.getLocalAddress());
            }
        } else {
            log.error("Error: Networker Local Address is null");
        }
        return request;
    }

    // Get the last non-loopback or non-link local IP in the returned array.
    private InetAddress getInetAddress(String host) throws UnknownHostException {
        // Scans from the end so the last suitable address in resolver order wins. For a list of
        // loopback, A, then link-local, it returns A; it returns null if none qualifies.
        InetAddress[] addressses = InetAddress.getAllByName(host);
        for (int j = addressses.length - 1; j > -1; j--) {
            if (!addressses[j].isLinkLocalAddress() && !addressses[j].isLoopbackAddress()) {
                log.info("InetAddress for host " + host + " Is " + addressses[j]);
                return addressses[j];
            }
        }

        return null;
    }

    /**
     * The retry runs with the cache cleared and the selection rule flipped, so the second attempt
     * resolves the local address again and may pick a different one. A second SocketException, or
     * any other exception, propagates.
     */
    public HttpResponse vProxyGET(VProxy vProxy, String path, String networkerLocalAddress, boolean logURI)
            throws Exception {
        try {
            return _vProxyGET(vProxy, path, networkerLocalAddress, logURI);
        } catch (SocketException e) {
            log.warn(e.getClass().getName(), e);

            // invalidate the current entry.
            lastFoundValidNwRoutableIP = null;
            VProxyRestSingleton.getInstance().flipRoutableIPSelectionLogic();

            // try again
            return _vProxyGET(vProxy, path, networkerLocalAddress, logURI);
        }
    }

    /**
     * The response comes back with its entity unread for the caller to consume. Statuses other
     * than 200, 201 and 202 have already been turned into BrowseException.
     */
    private HttpResponse _vProxyGET(VProxy vProxy, String path, String networkerLocalAddress, boolean logURI)
            throws Exception 
    {
        String url = getVProxyUrl(vProxy, path, logURI, HttpGet.METHOD_NAME);

        HttpGet request = (HttpGet) createVProxyHttpRequest(new HttpGet(url), networkerLocalAddress);

        HttpClient client = VProxyRestSingleton.getInstance().getClient();

        log.info("Requesting vProxyGET for " + url + ", " + path + "...");
        HttpResponse response = client.execute(request);

        log.info("Got vProxyGET response.");
        log.debug("vProxyGET response: " + response);

        checkResponse(response);

        return response;
    }

    /**
     * Same single retry as vProxyGET; the private method rebuilds the entity from jsonPayload, so
     * the full body is sent again.
     */
    public HttpResponse vProxyPOST(VProxy vProxy, String path, String jsonPayload, String networkerLocalAddress,
            boolean logURI, boolean logPayload) throws Exception {
        try {
            return _vProxyPOST(vProxy, path, jsonPayload, networkerLocalAddress, logURI, logPayload);
        } catch (SocketException e) {
            // This is a connectivity issue invalidate the current entry.
            log.warn(e.getClass().getName(), e);

            lastFoundValidNwRoutableIP = null;
            VProxyRestSingleton.getInstance().flipRoutableIPSelectionLogic();

            // try again
            return _vProxyPOST(vProxy, path, jsonPayload, networkerLocalAddress, logURI, logPayload);
        }
    }

    private HttpResponse _vProxyPOST(VProxy vProxy, String path, String jsonPayload, String networkerLocalAddress,
            boolean logURI, boolean logPayload) throws Exception 
    {
        String url = getVProxyUrl(vProxy, path, logURI, HttpPost.METHOD_NAME);

        HttpPost request = (HttpPost) createVProxyHttpRequest(new HttpPost(url), networkerLocalAddress);

        HttpEntity httpEntity = new StringEntity(jsonPayload, ContentType.APPLICATION_JSON);
        request.setEntity(httpEntity);

        if (logPayload) {
            log.info("Payload = " + jsonPayload);
        }

        HttpClient client = VProxyRestSingleton.getInstance().getClient();

        log.info("Requesting vProxyPOST for " + url + ", " + path + "...");
        HttpResponse response = client.execute(request);

        log.info("Got vProxyPOST response.");
        log.debug("vProxyPOST response:" + response);

        checkResponse(response);

        return response;
    }

    /**
     * Same single retry as vProxyPOST, using PUT.
     */
    public HttpResponse vProxyPUT(VProxy vProxy, String path, String jsonPayload, String networkerLocalAddress,
            boolean logURI, boolean logPayload) throws Exception {
        try {
            return _vProxyPUT(vProxy, path, jsonPayload, networkerLocalAddress, logURI, logPayload);
        } catch (SocketException e) {
            // This is a connectivity issue invalidate the current entry.
            log.warn(e.getClass().getName(), e);

            lastFoundValidNwRoutableIP = null;
            VProxyRestSingleton.getInstance().flipRoutableIPSelectionLogic();

            // try again
            return _vProxyPUT(vProxy, path, jsonPayload, networkerLocalAddress, logURI, logPayload);
        }
    }

    private HttpResponse _vProxyPUT(VProxy vProxy, String path, String jsonPayload, String networkerLocalAddress,
            boolean logURI, boolean logPayload) throws Exception {
        String url = getVProxyUrl(vProxy, path, logURI, HttpPut.METHOD_NAME);

        HttpPut request = (HttpPut) createVProxyHttpRequest(new HttpPut(url), networkerLocalAddress);

        HttpEntity httpEntity = new StringEntity(jsonPayload, ContentType.APPLICATION_JSON);
        request.setEntity(httpEntity);

        if (logPayload) {
            log.info("Payload = " + jsonPayload);
        }

        HttpClient client = VProxyRestSingleton.getInstance().getClient();

        log.info("Requesting vProxyPUT for " + url + ", " + path + "...");
        HttpResponse response = client.execute(request);

        log.info("Got vProxyPUT() response.");
        log.debug("vProxyPUT() response: " + response);

        checkResponse(response);

        return response;
    }

    /**
     * Same single retry as vProxyGET, using DELETE.
     */
    public HttpResponse vProxyDELETE(VProxy vProxy, String path, String networkerLocalAddress, boolean logURI)
            throws Exception 
    {
        try {
            return _vProxyDELETE(vProxy, path, networkerLocalAddress, logURI);
        } catch (SocketException e) {
            // This is a connectivity issue invalidate the current entry.
            log.warn(e.getClass().getName(), e);

            lastFoundValidNwRoutableIP = null;
            VProxyRestSingleton.getInstance().flipRoutableIPSelectionLogic();

            // try again
            return _vProxyDELETE(vProxy, path, networkerLocalAddress, logURI);
        }
    }

    private HttpResponse _vProxyDELETE(VProxy vProxy, String path, String networkerLocalAddress, boolean logURI) throws Exception {
        String url = getVProxyUrl(vProxy, path, logURI, HttpDelete.METHOD_NAME);

        HttpDelete request = (HttpDelete) createVProxyHttpRequest(new HttpDelete(url), networkerLocalAddress);

        HttpClient client = VProxyRestSingleton.getInstance().getClient();

        log.info("Requesting vProxyDELETE for " + url + ", " + path + "...");
        HttpResponse response = client.execute(request);

        log.info("Got vProxyDELETE() response.");
        log.debug("Got vProxyDELETE() response: " + response);

        checkResponse(response);

        return response;
    }

    // Remove the password value that follows the given field name from the body.
    public String hidePassword(String body, String fieldName, String password) {
        // Deletes password.length() characters starting three past the end of the first occurrence
        // of fieldName. That skips the closing quote, colon and opening quote in a body like
        // "UserPassword":"abc", leaving "UserPassword":"" with the quotes intact. A null or empty
        // password returns the body unchanged.
        StringBuilder returnBody = new StringBuilder(body);

        if (password != null && password.length() > 0 && body.indexOf(fieldName) >= 0) {
            int beginIndex = body.indexOf(fieldName) + fieldName.length() + 3;
            int endIndex = beginIndex + password.length();
            returnBody.delete(beginIndex, endIndex);
        }

        return returnBody.toString();
    }

    /**
     * Accepts only 200, 201 and 202. A null response raises BrowseException with a fixed message;
     * any other status raises one whose message includes the code and reason phrase.
     */
    public void checkResponse(HttpResponse response) throws BrowseException
    {
        if (response == null) {
            log.error("Http Response is null.");
            throw new BrowseException("Could not connect to vproxy. Http Response is null");
        }
        log.info("Response Status Code = " + response.getStatusLine().getStatusCode());
        log.info("Response Reason Phrase = " + response.getStatusLine().getReasonPhrase());
        if ((response.getStatusLine().getStatusCode() != 200) && (response.getStatusLine().getStatusCode() != 201)
                && (response.getStatusLine().getStatusCode() != 202)) {
            log.error("Could not connect to vproxy. Http Response status code: "
                    + response.getStatusLine().getStatusCode() + " " + response.getStatusLine().getReasonPhrase());
            EntityUtils.consumeQuietly(response.getEntity());
            throw new BrowseException("Could not connect to vproxy. Http Response status code: "
                    + response.getStatusLine().getStatusCode() + " " + response.getStatusLine().getReasonPhrase());
        }
    }

    /**
     * Creates the parent directory (a single mkdir) and the file if either is missing. It then
     * copies the whole stream over any existing content and returns only the file name passed in,
     * not the joined path.
     */
    public String inputStreamToFile(InputStream is, String fileName, String fileDirectory) throws IOException {
        // Write the inputStream to a File object.
        File theDir = new File(fileDirectory + File.separator + fileName);
        if (!theDir.getParentFile().exists()) {
            theDir.getParentFile().mkdir();
            theDir.createNewFile();
        } else if (!theDir.exists()) {
            theDir.createNewFile();
        }
        FileUtils.copyInputStreamToFile(is, theDir);

        return fileName;
    }
}
