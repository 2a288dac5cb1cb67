package com.emc.nw.webapi.common;

import com.emc.nw.comm.session.SessionStats;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlVmBackupBrowse;

import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

import org.apache.hc.client5.http.classic.methods.HttpDelete;
import org.apache.hc.client5.http.classic.methods.HttpGet;
import org.apache.hc.client5.http.classic.methods.HttpPost;
import org.apache.hc.client5.http.classic.methods.HttpPut;
import org.apache.hc.client5.http.classic.methods.HttpUriRequestBase;
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;
import org.apache.hc.client5.http.impl.classic.HttpClients;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManagerBuilder;
import org.apache.hc.client5.http.impl.routing.DefaultRoutePlanner;
import org.apache.hc.client5.http.io.HttpClientConnectionManager;
import org.apache.hc.client5.http.protocol.HttpClientContext;
import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory;
import org.apache.hc.core5.http.ClassicHttpResponse;
import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.Header;
import org.apache.hc.core5.http.HttpEntity;
import org.apache.hc.core5.http.HttpHost;
import org.apache.hc.core5.http.ParseException;
import org.apache.hc.core5.http.io.entity.EntityUtils;
import org.apache.hc.core5.http.io.entity.StringEntity;
import org.apache.hc.core5.http.protocol.HttpContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * RestClient provides the means to call internal REST APIs.
 */
public class RestClient {

    private static final Logger logger = LoggerFactory.getLogger(RestClient.class);
    private static final SessionStats stats = new SessionStats();

    private CloseableHttpClient client;

    private static RestClient instance;

    private RestClient() throws KeyManagementException, NoSuchAlgorithmException {

        // the platform's default trust managers (the JVM trust store) check the server's certificate chain
        SSLContext sc;
        sc = SSLContext.getInstance("TLSv1.3");
        sc.init(null, null, null);

        // enable TLS 1.2 and TLS 1.3 on an engine of this context
        SSLEngine serverEngine = sc.createSSLEngine();
        serverEngine.setEnabledProtocols(new String[] {"TLSv1.2", "TLSv1.3"});

        // Create Socket factory for the httpClient, with HttpClient's default hostname verifier
        SSLConnectionSocketFactory sslSocketFactory = new SSLConnectionSocketFactory(sc);

        // Connection manager to be used by the httpClient
        HttpClientConnectionManager connManager = PoolingHttpClientConnectionManagerBuilder.create().setSSLSocketFactory(sslSocketFactory).build();

        // a request's connection leaves from the local address that updateRequestConfig puts in its context
        client = HttpClients.custom().setConnectionManager(connManager).setRoutePlanner(new DefaultRoutePlanner(null) {
            @Override
            protected InetAddress determineLocalAddress(HttpHost firstHop, HttpContext context) {
                return (InetAddress) context.getAttribute("http.socket.local-address");
            }
        }).build();
    }

    public static synchronized RestClient getInstance() {
        try {
            if (instance == null) {
                instance = new RestClient();
            }
        } catch (Exception e) {
            logger.error("HTTP client creation failed: {}", e.getMessage());
            return null;
        }
        return instance;
    }

    /**
     * doPost - this is an internal API call it does not require authentication headers.
     *
     * @param url - url to post to.
     * @param headerParams - name/value pairs that will be added to request header. can be null is no headers needed.
     * @param jsonObjString - a JSON object on the body of the request.
     * @param virtualIp - server that we run on.
     */
    public Response doPost(String url, Map<String, String> headerParams, String jsonObjString, String virtualIp)
            throws WebApiException {

        HttpUriRequestBase httpClientRequest = null;
        ClassicHttpResponse httpResponse = null;
        HttpEntity httpEntity = new StringEntity(jsonObjString, ContentType.APPLICATION_JSON);
        try {
            // Format the IP v6 address.
            url = WebUtils.getFormattedIPV6Addr(url);
            StringBuilder logMsg = new StringBuilder();
            logMsg.append("REST Operation: POST").append(",REST URL: ").append(url)
            .append(",REST JSON Body: ").append(jsonObjString);
            logger.debug("Request detail: {}", logMsg.toString());
            final long start = System.nanoTime();

            HttpClientContext httpClientContext = HttpClientContext.create();
            httpClientRequest = createHttpRequest(new HttpPost(url), headerParams, virtualIp, httpClientContext);
            ((HttpPost) httpClientRequest).setEntity(httpEntity);

            httpResponse = client.execute(httpClientRequest, httpClientContext);

            stats.addResponseTime(start);
            if (null != httpResponse) {
                logger.debug("Response detail : {}", httpResponse.getCode());
            }
        } catch (IOException e) {
            throwInternalServerException(e);
        }
        return buildJaxRsResponse(httpResponse);
    }

    private HttpUriRequestBase createHttpRequest(HttpUriRequestBase request, Map<String, String> headerParams,
            String virtualIp, HttpClientContext httpClientContext) throws WebApiException {
        request.setHeader("Accept", "application/json");
        request.setHeader("Content-Type", "application/json");
        // Set header parameters as per the argument
        if (null != headerParams) {
            for (Map.Entry<String, String> entry : headerParams.entrySet()) {
                request.setHeader(entry.getKey(), entry.getValue());
            }
        }
        return updateRequestConfig(request, virtualIp, httpClientContext);

    }

    /**
     * Create or update the vm backup browse session by invoking the vProxy POST or PUT browse sessions API.
     * 
     * This api forwards the request headers and input JSON String to vProxy, sending the request over each valid
     * address of the server virtual IP until one succeeds. A 401 or 403 response from vProxy raises an error.
     * 
     * @param url The vProxy URL to which the request is to be forwarded.
     * @param encodedAuthHeader The input request authorization header parameters.
     * @param item The input JSON string from request stored in {@link XmlVmBackupBrowse} object.
     * @param isCreate create or update operation flag.
     * @param virtualIp The web server virtual IP address.
     * @return The vProxy API response as a {@link Response} object.
     * @throws WebApiException
     */
    public Response doPostOrPutBrowseSession(String url, String encodedAuthHeader,
            XmlVmBackupBrowse item, boolean isCreate, String virtualIp) throws WebApiException {
        ClassicHttpResponse httpResponse = null;
        try {
            String jsonObjString = item.toString();
            if (null == jsonObjString) {
                throw InternalServerErrorException.create("i18n_webapi_0080",
                        "Unable to build VProxy JSON input");
            }
            // Format the IP v6 address.
            final StringBuilder logMsg = new StringBuilder();
            String formattedUrl = WebUtils.getFormattedIPV6Addr(url);
            logMsg.append("REST Operation: ").append(isCreate ? "POST" : "PUT").append(",REST URL: ")
            .append(formattedUrl).append(",REST JSON Body: ").append(jsonObjString);
            logger.debug("Request detail: {}", logMsg.toString());
            final long start = System.nanoTime();
            HttpEntity httpEntity = new StringEntity(jsonObjString, ContentType.APPLICATION_JSON);
            httpResponse = executePutOrPost(encodedAuthHeader, isCreate, virtualIp, formattedUrl, httpEntity);
            stats.addResponseTime(start);
            if (httpResponse != null) {
                logger.debug("Response detail : {}", httpResponse.getCode());
                // validate for authentication and authorization
                validateAccessRestriction(httpResponse, isCreate ? "POST" : "PUT");
            }
        } catch (IOException e) {
            throwInternalServerException(e);
        }
        return buildJaxRsResponse(httpResponse);
    }

    private ClassicHttpResponse executePutOrPost(String encodedAuthHeader, boolean isCreate, String virtualIp,
            String formattedUrl, HttpEntity httpEntity) throws WebApiException, IOException {

        HttpUriRequestBase httpClientRequest = null;
        ClassicHttpResponse httpResponse;
        int attempts = 0;
        List<InetAddress> addresses = getValidInetAddresses(virtualIp);
        if (addresses.isEmpty()) {
            // a name of loopback addresses only: one try from the default address
            addresses.add(null);
        }

        // Try each address in turn; rethrow the failure of the last one.
        for (InetAddress serverIpAddr : addresses) {
            try {
                HttpClientContext httpClientContext = HttpClientContext.create();
                if (isCreate) {
                    httpClientRequest = createHttpRequest(new HttpPost(formattedUrl), encodedAuthHeader, serverIpAddr,
                            httpClientContext);
                    ((HttpPost) httpClientRequest).setEntity(httpEntity);
                } else {
                    httpClientRequest = createHttpRequest(new HttpPut(formattedUrl), encodedAuthHeader, serverIpAddr,
                            httpClientContext);
                    ((HttpPut) httpClientRequest).setEntity(httpEntity);
                }

                httpResponse = client.execute(httpClientRequest, httpClientContext);
                return httpResponse;
            } catch (IOException ex) {
                logger.warn(
                        "Unable to communicate with vProxy using serverIP: {}",
                        serverIpAddr,
                        ex
                        );

                attempts += 1;

                if (attempts != addresses.size()) {
                    continue;
                } else {
                    throw ex;
                }
            }
        }

        return null;
    }

    /**
     * Build {@link Response} object with response received from nw server.
     * 
     * @param httpResponse The HTTP response received by client.
     * @return {@link Response} object.
     * @throws InternalServerErrorException During response handling parsing or formatting errors.
     */
    private Response buildJaxRsResponse(ClassicHttpResponse httpResponse) throws InternalServerErrorException {
        Response response = null;
        if (null != httpResponse) {
            Header[] headers = httpResponse.getHeaders();
            try {
                String httpResponseEntity = null;
                if (httpResponse.getCode() != 204) {
                    // Return response content as a string
                    httpResponseEntity = EntityUtils.toString(httpResponse.getEntity());
                }
                response = Response
                        // Status Code (e.g. 200)
                        .status(httpResponse.getCode(), httpResponse.getReasonPhrase())
                        // Locale of the Message Entity (e.g. en-US)
                        .language(httpResponse.getLocale())
                        // Response Content as String.
                        .entity(httpResponseEntity).build();
                if (null != headers) {
                    // For each HttpResponse Header, add it to the JAX-RS
                    // Response Object
                    for (Header headerItem : headers) {
                        logger.trace("HttpResponse Header Key : {} and Value {}", headerItem.getName(),
                                headerItem.getValue());
                        response.getHeaders().add(headerItem.getName(), headerItem.getValue());
                    }
                }
                if (logger.isTraceEnabled()) {
                    traceHttpResponse(httpResponse, httpResponseEntity);
                }
            } catch (ParseException | IOException e) {
                logger.debug(new StringBuilder("Unable to parse vProxy response ")
                .append(e.getMessage()).toString());
                throw InternalServerErrorException.create(
                        "i18n_webapi_0081",
                        "Unable to parse vProxy response.");
            }
        }
        return response;
    }

    /**
     * Log the http response details.
     *
     * @param httpResponse {@link ClassicHttpResponse}
     * @param httpResponseEntity httpEntity response as string
     * @throws ParseException if parsing failed
     * @throws IOException if there is an error while reading httpResponse
     */
    private void traceHttpResponse(ClassicHttpResponse httpResponse, String httpResponseEntity)
            throws ParseException, IOException {
        // For tracing purpose, print status code, reason phrase
        // and locale
        logger.trace("HttpResponse Entity : {},Status Code : {},Reason Phrase : {} and Local : {}",
                httpResponseEntity, httpResponse.getCode(), httpResponse.getReasonPhrase(),
                httpResponse.getLocale());
        Header[] headers = httpResponse.getHeaders();
        if (null != headers) {
            // For tracing purpose, print headers of HttpResponse
            for (Header headerItem : headers) {
                logger.trace("HttpResponse Header Key : {} and Value {}", headerItem.getName(),
                        headerItem.getValue());
            }
        }
    }

    private HttpUriRequestBase createHttpRequest(HttpUriRequestBase request, String encodedAuthHeader,
            String virtualIp, HttpClientContext httpClientContext) throws WebApiException {
        return updateRequestConfig(setRequiredHeaders(request, encodedAuthHeader), virtualIp, httpClientContext);
    }

    private HttpUriRequestBase createHttpRequest(HttpUriRequestBase request, String encodedAuthHeader,
            InetAddress inetAddress, HttpClientContext httpClientContext) throws WebApiException {
        return updateRequestConfig(setRequiredHeaders(request, encodedAuthHeader), inetAddress, httpClientContext);
    }

    private HttpUriRequestBase setRequiredHeaders(HttpUriRequestBase request, String encodedAuthHeader) {
        request.setHeader("Accept", "application/json");
        request.setHeader("Authorization", WebConst.AUTH_BASIC_SPACE + encodedAuthHeader);
        // Set default language q=1 that is english = en
        request.setHeader("Accept-Language", "en");
        request.setHeader("Content-Type", "application/json");
        return request;
    }

    /**
     * Update the {@link HttpUriRequestBase} with virtual IP for the secondary network connection for the server lookup.
     * 
     * @param request The HttpUriRequest
     * @param virtualIp The virtual IP of NW server
     * @param httpClientContext The context the request is executed with, which takes the local address
     * @return updated the HttpUriRequest
     * @throws WebApiException http request
     */
    private HttpUriRequestBase updateRequestConfig(HttpUriRequestBase request, String virtualIp,
            HttpClientContext httpClientContext) throws WebApiException {
        if (null != virtualIp) {
            logger.debug("The NW Server name '{}' will be resolved for IP address.", virtualIp);
            try {
                List<InetAddress> validAddresses = getValidInetAddresses(virtualIp);
                if (validAddresses.isEmpty()) {
                    // a name of loopback addresses only: the request leaves from the default address
                    return request;
                }
                InetAddress inetAddress = validAddresses.get(0);
                // if inetAddress is IpV4 address resolve it again as InetAddress
                if (inetAddress instanceof Inet4Address) {
                    inetAddress = InetAddress.getByAddress(inetAddress.getAddress());
                }

                httpClientContext.setAttribute("http.socket.local-address", inetAddress);
                request.setHeader("X-Local-Address", inetAddress.getHostAddress());

            } catch (UnknownHostException e) {
                logger.debug(new StringBuilder("Unable to resolve server virtual IP address")
                .append(e.getMessage()).toString());
                throw InternalServerErrorException.create(
                        "i18n_webapi_0082",
                        "Unable to resolve server virtual IP address.");
            }
        } else {
            logger.debug("The NW Server name is not provided. Hence, it is left with default value.");
        }
        return request;
    }

    /**
     * Update the {@link HttpUriRequestBase} with {@link InetAddress} for the secondary
     * network connection
     *
     * @param request The HttpUriRequest
     * @param inetAddress The InetAddress for an NW server
     * @param httpClientContext The context the request is executed with, which takes the local address
     * @return updated the HttpUriRequest
     */
    private HttpUriRequestBase updateRequestConfig(HttpUriRequestBase request, InetAddress inetAddress,
            HttpClientContext httpClientContext) throws WebApiException {
        if (inetAddress != null) {
            logger.debug("The NW Server name '{}' will be resolved for IP address.", inetAddress);

            httpClientContext.setAttribute("http.socket.local-address", inetAddress);
            request.setHeader("X-Local-Address", inetAddress.getHostAddress());
        } else {
            logger.debug("The NW Server name is not provided. Hence, it is left with default value.");
        }

        return request;
    }

    /**
     * Returns InetAddresses for a given hostname, skipping link-local and loopback addresses. If no valid
     * InetAddress is found for provided hostname, returned list will be empty.
     * 
     * @param host the host name to resolve
     * @return list of inetAddresses for given host
     * @throws UnknownHostException while obtaining inetAddreses
     */
    private List<InetAddress> getValidInetAddresses(final String host) throws UnknownHostException {
        List<InetAddress> validAdresses = new ArrayList<>();
        InetAddress[] addresses = InetAddress.getAllByName(host);
        InetAddress inetAddress;
        for (int index = addresses.length - 1; index > -1; index--) {
            inetAddress = addresses[index];
            if (!inetAddress.isLinkLocalAddress() && !inetAddress.isLoopbackAddress()) {
                logger.debug("InetAddress for host " + host + " Is " + addresses[index]);
                validAdresses.add(addresses[index]);
            }
        }
        return validAdresses;
    }

    /**
     * Invoke the vProxy GET browse sessions API.
     * 
     * This api forwards the request header to vProxy and include the server virtual IP address in the vProxy request
     * for the web client initiated request. It parses the vProxy response and forms the web API response stored in a
     * {@link Response} object.
     * 
     * @param url The vProxy URL to which the request is to be forwarded.
     * @param encodedAuthHeader The input request authorization header parameters.
     * @param virtualIp The web server virtual IP address.
     * @return The vProxy API response as a {@link Response} object.
     * @throws WebApiException
     */
    public Response getSessions(String url, String encodedAuthHeader,
            String virtualIp) throws WebApiException {
        HttpGet httpClientRequest = null;
        ClassicHttpResponse httpResponse = null;
        try {
            // Format the IP v6 address.
            url = WebUtils.getFormattedIPV6Addr(url);
            HttpClientContext httpClientContext = HttpClientContext.create();
            httpClientRequest = (HttpGet) createHttpRequest(new HttpGet(url), encodedAuthHeader,
                    virtualIp, httpClientContext);
            final long start = System.nanoTime();
            httpResponse = client.execute(httpClientRequest, httpClientContext);
            stats.addResponseTime(start);
            if (httpResponse != null) {
                logger.debug("vProxy response: GET browse session(s), HTTP status code '{}'.",
                        httpResponse.getCode());
                // validate for authentication and authorization
                validateAccessRestriction(httpResponse, "GET");
            }
        } catch (IOException e) {
            throwInternalServerException(e);
        }
        return buildJaxRsResponse(httpResponse);
    }

    /**
     * Invoke the vProxy DELETE browse session API for backup session id provided.
     * 
     * This api forwards the request header to vProxy and include the server virtual IP address in the vProxy request
     * for the web client initiated request. It returns the vProxy response; a 401 or 403 response from vProxy
     * raises an error.
     * 
     * @param url The vProxy URL to which the request is to be forwarded.
     * @param encodedAuthHeader The input request authorization header parameters.
     * @param virtualIp The web server virtual IP address.
     * @return The vProxy API response as a {@link Response} object.
     * @throws WebApiException
     */
    public Response deleteBrowseSession(String url, String encodedAuthHeader,
            String virtualIp) throws WebApiException {
        HttpDelete httpClientRequest = null;

        ClassicHttpResponse httpResponse = null;
        try {
            // Format the IP v6 address.
            url = WebUtils.getFormattedIPV6Addr(url);
            HttpClientContext httpClientContext = HttpClientContext.create();
            httpClientRequest = (HttpDelete) createHttpRequest(new HttpDelete(url), encodedAuthHeader,
                    virtualIp, httpClientContext);
            final long start = System.nanoTime();

            //Perform the request
            httpResponse = client.execute(httpClientRequest, httpClientContext);
            stats.addResponseTime(start);
            if (httpResponse != null) {
                logger.debug(
                        "vProxy response: DELETE browse session, HTTP status code '{} {} {}'"
                                + "  for request {}.",
                                httpResponse.getVersion(),
                                httpResponse.getCode(),
                                httpResponse.getReasonPhrase(),
                                httpClientRequest.toString()
                        );

                // validate for authentication and authorization
                validateAccessRestriction(httpResponse, "DELETE");
            }
        } catch (IOException e) {
            throwInternalServerException(e);
        }
        return buildJaxRsResponse(httpResponse);
    }

    /**
     * invoke the vProxy GET browse session contents API for the corresponding browse session id or filtering criteria.
     * 
     * This api forwards the request header to vProxy and include the server virtual IP address in the vProxy request
     * for the web client initiated request. It parses the vProxy response and forms the web API response stored in a
     * {@link Response} object.
     * 
     * @param url The vProxy URL to which the request is to be forwarded.
     * @param encodedAuthHeader The input request authorization header parameters.
     * @param virtualIp The web server virtual IP address.
     * @return The vProxy API response as a {@link Response} object.
     * @throws WebApiException
     */
    public Response getBrowseContents(String url, String encodedAuthHeader,
            String virtualIp) throws WebApiException {
        HttpGet httpClientRequest = null;
        ClassicHttpResponse httpResponse = null;
        try {
            // Format the IP v6 address.
            url = WebUtils.getFormattedIPV6Addr(url);
            logger.debug("vProxy request: GET browse session contents for URL: {}", url);
            // Initialise the GET browse session contents client request
            HttpClientContext httpClientContext = HttpClientContext.create();
            httpClientRequest = (HttpGet) createHttpRequest(new HttpGet(url), encodedAuthHeader,
                    virtualIp, httpClientContext);
            final long start = System.nanoTime();
            httpResponse = client.execute(httpClientRequest, httpClientContext);
            stats.addResponseTime(start);
            if (httpResponse != null) {

                logger.debug(
                        "vProxy response: GET browse session contents HTTP status code '{}'"
                                + " for request {}.",
                                httpResponse.getCode(), httpClientRequest.toString()
                        );
            }
        } catch (IOException e) {
            throwInternalServerException(e);
        }
        return buildJaxRsResponse(httpResponse);
    }

    /**
     * Raise an {@link InternalServerErrorException} if vProxy answered with 401 UNAUTHORIZED or 403 FORBIDDEN.
     * 
     * @param vproxyRes The HTTP response received from vProxy.
     * @param operation The HTTP operation named in the error message.
     * @throws InternalServerErrorException
     */
    private void validateAccessRestriction(ClassicHttpResponse vproxyRes, String operation)
            throws InternalServerErrorException {
        int httpStatusCode = vproxyRes.getCode();
        if (httpStatusCode != Response.Status.UNAUTHORIZED.getStatusCode()
                && httpStatusCode != Response.Status.FORBIDDEN.getStatusCode()) {
            return;
        } else {
            EntityUtils.consumeQuietly(vproxyRes.getEntity());
            throw InternalServerErrorException.create(
                    "i18n_webapi_0083",
                    "Unable to perform the {0} operation for the VM browse session.",
                    operation);
        }
    }

    /**
     * Raise {@link InternalServerErrorException} with the parameter exception message
     *
     * @param e parameter exception
     * @throws InternalServerErrorException exception raised
     */
    private void throwInternalServerException(Exception e) throws InternalServerErrorException {
        throw InternalServerErrorException.create(
                "i18n_webapi_0084",
                "Unable to communicate with vProxy: {0}",
                e.getMessage()
                );
    }

    /**
     * Shuts-down client connection.
     * @throws IOException if there is an error while closing the http client
     */
    public void close() throws IOException {
        if (client != null) {
            client.close();
            client = null;
        }
    }
}
