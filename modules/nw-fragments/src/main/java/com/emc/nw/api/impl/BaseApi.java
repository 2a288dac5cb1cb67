package com.emc.nw.api.impl;

import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.SsoRequest;
import com.emc.nw.model.VDR;
import com.emc.nw.model.error.VdrError;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.client.urlconnection.HTTPSProperties;
import com.vmware.vim.sso.client.SamlToken;
import com.vmware.vim.sso.http.AuthCalculator;
import com.vmware.vim.sso.http.AuthCalculatorFactory;
import com.vmware.vim.sso.http.Request;
import com.vmware.vim.sso.http.SignatureAlgorithm;
import com.vmware.vise.vim.commons.VimSessionUtil;
import com.vmware.vise.vim.security.sso.SsoService;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Cookie;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseApi {
    private static final Log log = LogFactory.getLog(BaseApi.class);

    protected static final String JSESSIONID = "JSESSIONID";
    /**
     * Used when the host has no networker port set.
     */
    protected static final int DEFAULT_PORT = 9090;
    protected static final String DEFAULT_PROTOCOL = "https";
    protected static final String AUTHORIZATION = "Authorization";
    protected static final String LOG_FILE = "vdr-server-user.log";

    public WebResource.Builder buildWebResource(VDR host,Integer port,String path,String type,String accept,Request.Method method) {
        // The host must be non-null with a connection address or an IP address; when only the IP
        // is present it is written into the caller's VDR as its connection address, so later calls
        // see it set.
        if (host != null && (host.getConnectionAddress() != null || host.getIpAddress() !=null )) {
            String authHeader = "";
            if(host.getConnectionAddress() == null){
                host.setConnectionAddress(host.getIpAddress());
            }
            WebResource services = null;
            try {
                ClientConfig config = new DefaultClientConfig();
                SSLContext ctxt = SSLContext.getInstance("SSL");
                // Null arguments make the context use the default key managers, trust managers and
                // random source.
                ctxt.init(null, null, null);
                config.getProperties().put(HTTPSProperties.PROPERTY_HTTPS_PROPERTIES, new HTTPSProperties(HttpsURLConnection.getDefaultHostnameVerifier(), ctxt));
                // A new Jersey Client is created on every call.
                Client client = Client.create(config);

                String formattedHostAddress = IPAddressUtility.formatHostnameForURL(host.getConnectionAddress());
                if (host.getNetworkerPort() != null && ! host.getNetworkerPort().equals("")) {
                    port = Integer.valueOf(host.getNetworkerPort());
                }
                URI baseUri = UriBuilder.fromUri(DEFAULT_PROTOCOL + "://" + formattedHostAddress + ":" + port + "/ebr-server"+path).build();

                log.info("Connecting to VDP at: [" + baseUri.toString() + "]");
                services = client.resource(baseUri);
            } catch (Exception e) {
                log.warn("Caught exception building VDP connection request: " + e.getMessage());
                // Any failure here surfaces as a plain WebApplicationException; the details appear
                // only in the warning log.
                throw new WebApplicationException();
            }

            // Build the SSO authorization header for the request
            try {
                // The header is signed for this path and method, so a builder created with GET
                // must be sent with GET.
                authHeader = buildAuthorizationHeader(host, path, method);
            }
            catch (IOException e) {
                log.error("Caught IOException building VDP connection authorization header: " + e.getMessage(),e);
                throw new WebApplicationException(e);
            }

            log.info("Setting the session ID cookie for the request.");
            Cookie sessionCookie = new Cookie(JSESSIONID,host.getSessionId());
            return services.type(type).accept(accept).cookie(sessionCookie).header(AUTHORIZATION, authHeader);
        }
        else {
            // A missing host is reported as a WebApplicationException carrying a 404 response with
            // VdrError key 10; it is not a UniformInterfaceException, so the callers' catch blocks
            // do not convert it.
            Throwable hostIsNull = new Throwable("The VDP was null or no hostname or IP address was specified.");
            VdrError error = new VdrError();
            error.setKey(10);
            Response response = Response.status(Response.Status.NOT_FOUND).entity(error).type("application/xml").build();
            throw new WebApplicationException(hostIsNull,response);
        }
    }

    private String buildAuthorizationHeader(VDR vdr,String path,Request.Method method) throws IOException {
        SamlToken token = VimSessionUtil.getSsoToken();
        String formattedAddress = IPAddressUtility.formatHostnameForURL(vdr.getConnectionAddress());
        SsoRequest ssoReq = new SsoRequest();
        ssoReq.setHostName(formattedAddress);
        ssoReq.setMethod(method);
        // Port selection repeats buildWebResource's rule so the signed URI matches the requested
        // one.
        int portInUse =  DEFAULT_PORT;
        if (vdr.getNetworkerPort() != null && ! vdr.getNetworkerPort().equals("")){
            portInUse = Integer.valueOf(vdr.getNetworkerPort());
            ssoReq.setPort(portInUse);
        }
        else {
            ssoReq.setPort(DEFAULT_PORT);
        }
        ssoReq.setUri(DEFAULT_PROTOCOL + "://" + formattedAddress + ":" + portInUse + "/ebr-server"+path);
        // The payload is empty for every request, including POSTs with a body.
        ssoReq.setPayload("");
        // Calculate the SsoToken (Holder-of-Key) Authorization Header.
        AuthCalculator authFactory = AuthCalculatorFactory.instance(SignatureAlgorithm.RSA_SHA256);
        SsoService ssoService = VDPService.getSsoService();
        String[] headers = authFactory.computeToken(ssoReq, ssoService.getHokPrivateKey(), token.toXml());
        // Only the first computed header value is used as the Authorization header.
        return headers[0];
    }

    public VdrFlexException convertToFlexException(String errMsg){
        VdrError error = new VdrError();
        // Key 0 with the message as the only error attribute is the generic error form.
        error.setKey(0);
        List<String>items = new ArrayList<String>();
        items.add(errMsg);
        error.setErrorAttributes(items);
        VdrFlexException ex = new VdrFlexException();
        ex.setVdrError(error);
        return ex;
    }

    public VdrFlexException convertToFlexException(UniformInterfaceException exIf) {

        VdrError error = null;

        // A 401 maps to key 21 and a 404 to key 22; any other status has its response body read as
        // a VdrError, and if that gives null, key 0 with the exception message is used.
        if (exIf.getResponse().getStatus() == 401) {
            error = new VdrError();
            error.setKey(21);
        }
        else if (exIf.getResponse().getStatus() == 404) {
            error = new VdrError();
            error.setKey(22);
        }
        else {
            error = exIf.getResponse().getEntity(VdrError.class);
        }
        if (error == null) {
            error = new VdrError();
            error.setKey(0);
            List<String> items = new ArrayList<String>();
            items.add(exIf.getMessage());
            error.setErrorAttributes(items);
        }
        VdrFlexException ex = new VdrFlexException();
        ex.setVdrError(error);
        return ex;
    }
}
