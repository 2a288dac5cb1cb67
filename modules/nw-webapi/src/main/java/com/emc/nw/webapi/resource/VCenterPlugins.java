/*
 * Registers a plugin with a vCenter by calling a REST service on the same host that received the
 * request. doInstallPlugin first checks that the request host resolves only to local addresses. It
 * then calls getSessionId to log in and get a token, calls registerPlugin to post the vCenter's
 * stored credentials built by getVCenterJsonBody, and finally parses the reply to decide success.
 * The plugin type picks the protocol: VC uses the /vcui endpoints with a Bearer token, and EBR
 * uses the /ebr-server endpoints with credential headers and a sessionId header. Every call goes
 * over https to port 9090 through RestClient.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.util.NsrUtils;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.RestClient;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlVCenterPlugin;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VCenterPlugins {
    private WebAuth auth;
    private String name;
    /**
     * Each path is appended to baseURL plus PORT_NUMBER, so it must begin with a slash. The _OLD
     * pair serves the EBR type and the other pair serves the VC type.
     */
    private final String NW_PLUGIN_REGISTER = "/vcui/api/system/registerPlugin";
    private final String NW_PLUGIN_CONNECTION = "/vcui/api/login";
    private final String NW_PLUGIN_REGISTER_OLD = "/ebr-server/networker/vcenter/registerNwPlugin";
    private final String NW_PLUGIN_CONNECTION_OLD = "/ebr-server/networker/session/connect";
    private final String X_AUTHORIZATION = "X-Authorization";
    private final String SESSION_ID = "sessionId";
    private final String NW_PASS = "nw-pass";
    private final String NW_USER = "nw-user";
    private final String VCENTER_HOST = "host";
    private final String VCENTER_USER = "user";
    private final String VCENTER_PW = "pw";
    private final String SERVER = "server";
    private final String USERNAME = "username";
    private final String PASSWORD = "password";
    private final String PORT = "port";
    private final String AUTHC_IP = "authcIp";
    private final String AUTHC_PORT = "authcPort";
    private final String NW_AUTHC_IP = "nw-authcIp";
    private final String NW_AUTHC_PORT = "nw-authcPort";
    private final String PLUGIN_VC = "VC";
    private final String PLUGIN_EBR = "EBR";
    /**
     * A VC resultCode is compared with this value as is, but an EBR status is compared with its
     * upper-case form, so the two services spell success differently.
     */
    private final String SUCCESS = "Success";
    /**
     * This port is both appended to every URL and sent as the port field of the VC login body.
     */
    private final int PORT_NUMBER = 9090;
    private static final String VCENTER_OP_INSTALL_PLUGIN = ConvUtils.getXmlRootElementName(XmlVCenterPlugin.class);
    private static final Logger logger = LoggerFactory.getLogger(VCenterPlugins.class);

    public VCenterPlugins(WebAuth auth, String name) {
        this.auth = auth;
        this.name = name;
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlMsg get() {
        return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0301",
                "To install vCenter plugin, issue an {0} request with a {1} message to this URL.", "HTTP POST",
                VCENTER_OP_INSTALL_PLUGIN);
    }

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response doInstallPlugin(@Context UriInfo ui, XmlVCenterPlugin vCenterPlugin) throws WebApiException {
        // Validation runs before any network call, so a malformed body fails without contacting
        // the plugin service.
        WebUtils.validatePost(vCenterPlugin, auth.getUrlVersion());
        String strHost = ui.getRequestUri().getHost();
        // baseURL ends with a colon, and callers append PORT_NUMBER and a path, so host h becomes
        // https, host h, port 9090, then the endpoint path.
        String baseURL = new StringBuilder("https://").append(strHost).append(":").toString();
        // A null or empty vCenter name skips registration entirely and returns 204.
        if (name != null && !name.isEmpty()) {
            // The login sends the nw user and password to the request host, so any host that is
            // not this machine fails with i18n_webapi_0302 before any call is made.
            if (!isLocalHost(strHost)) {
                throw InternalServerErrorException.create("i18n_webapi_0302",
                        "Unable to install the plug-in as an error occurred while registering with vCenter.");
            }
            // getSessionId throws instead of returning on any login failure, so registration only
            // runs with a token taken from a 200 reply.
            String sessionId = getSessionId(baseURL, strHost, vCenterPlugin);
            Response response = registerPlugin(baseURL, sessionId, vCenterPlugin);
            if (response != null) {
                boolean isRegisterSuccess = false;
                if (response.getStatus() == Response.Status.OK.getStatusCode()) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        // Only an exact-case VC or EBR type parses the body here. Any other value
                        // leaves isRegisterSuccess false, so a 200 reply becomes a 500 that
                        // carries the same entity.
                        if (vCenterPlugin.getPluginType().equals(PLUGIN_VC)) {
                            VCRegister vcRegister = mapper.readValue(response.readEntity(String.class),
                                    VCRegister.class);
                            isRegisterSuccess = vcRegister.getResultCode().equals(SUCCESS);
                        } else if (vCenterPlugin.getPluginType().equals(PLUGIN_EBR)) {
                            EBRRegister ebrRegister = mapper.readValue(response.readEntity(String.class),
                                    EBRRegister.class);
                            isRegisterSuccess = ebrRegister.getOutput().isRegistered();
                        }

                    } catch (IOException e) {
                        // A body that does not map onto the expected reply type surfaces as a 500
                        // with the parser's message.
                        throw new InternalServerErrorException(e.getMessage());
                    }
                    response = isRegisterSuccess ? Response.ok(response.getEntity()).build()
                            : Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(response.getEntity())
                            .build();
                } else {
                    // Non-200 replies are passed on with their own status code and entity.
                    response = Response.status(response.getStatus()).entity(response.getEntity()).build();
                }
                return response;

            } else {
                throw InternalServerErrorException.create("i18n_webapi_0302",
                        "Unable to install the plug-in as an error occurred while registering with vCenter.");
            }
        }
        return Response.noContent().build();

    }

    /**
     * Returns true only when every address the host resolves to is loopback, the wildcard address,
     * or assigned to a local network interface, so a single foreign address gives false.
     * Resolution and interface lookup failures are IOExceptions and also give false, as does a
     * null or empty host.
     */
    private static boolean isLocalHost(String host) {
        if (host == null || host.isEmpty()) {
            return false;
        }
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (!address.isLoopbackAddress() && !address.isAnyLocalAddress()
                        && NetworkInterface.getByInetAddress(address) == null) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Posts the registration body to the endpoint for the plugin type, matched ignoring case. VC
     * sends the token as a Bearer X-Authorization header and EBR sends it as a raw sessionId
     * header. Any other type returns null without making a call.
     */
    private Response registerPlugin(String baseURL, String sessionId, XmlVCenterPlugin vCenterPlugin) throws WebApiException {
        Response response = null;
        String jsonBody = getVCenterJsonBody(vCenterPlugin);
        if (vCenterPlugin.getPluginType().equalsIgnoreCase(PLUGIN_VC)) {
            Map<String, String> headers = new HashMap<>();
            headers.put(X_AUTHORIZATION, new StringBuilder("Bearer ").append(sessionId).toString());
            response = RestClient.getInstance().doPost(baseURL + PORT_NUMBER + NW_PLUGIN_REGISTER, headers, jsonBody,
                    null);
        } else if (vCenterPlugin.getPluginType().equalsIgnoreCase(PLUGIN_EBR)) {
            Map<String, String> headers = new HashMap<>();
            headers.put(SESSION_ID, sessionId);
            response = RestClient.getInstance().doPost(baseURL + PORT_NUMBER + NW_PLUGIN_REGISTER_OLD, headers,
                    jsonBody, null);
        }
        return response;
    }

    /**
     * Logs in to the plugin service and extracts the session token. VC posts a JSON body from
     * getPluginJsonBody, while EBR posts an empty object and sends the credentials and any set
     * authc values as headers. A missing response, a non-200 status or an EBR status other than
     * SUCCESS throws i18n_webapi_0303.
     */
    private String getSessionId(String baseURL, String strHost, XmlVCenterPlugin vCenterPlugin) throws WebApiException {
        String sessionId = null;
        Response response = null;
        if (vCenterPlugin.getPluginType().equalsIgnoreCase(PLUGIN_VC)) {
            String jsonBody = getPluginJsonBody(strHost, vCenterPlugin);
            response = RestClient.getInstance().doPost(baseURL + PORT_NUMBER + NW_PLUGIN_CONNECTION, null, jsonBody,
                    null);
        } else if (vCenterPlugin.getPluginType().equalsIgnoreCase(PLUGIN_EBR)) {
            Map<String, String> headers = new HashMap<>();
            headers.put(NW_PASS, vCenterPlugin.getNwPassword());
            headers.put(NW_USER, vCenterPlugin.getNwUserId());
            // Authc headers are added only when set, whereas the VC body always carries those
            // fields, as JSON null when unset.
            if (vCenterPlugin.getAuthcIp() != null) {
                headers.put(NW_AUTHC_IP, vCenterPlugin.getAuthcIp());
            }
            if (vCenterPlugin.getAuthcPort() != null) {
                headers.put(NW_AUTHC_PORT, vCenterPlugin.getAuthcPort());
            }
            response = RestClient.getInstance().doPost(baseURL + PORT_NUMBER + NW_PLUGIN_CONNECTION_OLD, headers,
                    "{}", null);
        }

        if (response != null) {
            if (response.getStatus() == Response.Status.OK.getStatusCode()) {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    if (vCenterPlugin.getPluginType().equalsIgnoreCase(PLUGIN_VC)) {
                        VCSessionToken sessionToken = mapper.readValue(response.readEntity(String.class),
                                VCSessionToken.class);
                        sessionId = sessionToken.getToken();
                    } else if (vCenterPlugin.getPluginType().equalsIgnoreCase(PLUGIN_EBR)) {
                        EBRSessionToken sessionToken = mapper.readValue(response.readEntity(String.class),
                                EBRSessionToken.class);
                        // A 200 reply whose EBR status is anything but SUCCESS still fails.
                        if (sessionToken.getStatus().equals(SUCCESS.toUpperCase())) {
                            sessionId = sessionToken.getOutput().getSessionId();
                        } else {
                            throw InternalServerErrorException.create("i18n_webapi_0303",
                                    "Unable to install the plug-in as an error occurred while retrieving the token/session ID ");
                        }
                    }
                } catch (IOException e) {
                    throw new InternalServerErrorException(e.getMessage());
                }
            } else {
                throw InternalServerErrorException.create("i18n_webapi_0303",
                        "Unable to install the plug-in as an error occurred while retrieving the token/session ID ");
            }
        } else {
            throw InternalServerErrorException.create("i18n_webapi_0303",
                    "Unable to install the plug-in as an error occurred while retrieving the token/session ID ");
        }
        return sessionId;
    }

    /**
     * Builds the registration body from the stored vCenter resource found by name: its name as
     * host, its username, and its password after NsrUtils.rapDecrypt. When no resource is found
     * those three fields are null. Missing ports default to 443 and 80, so a request with only
     * httpsPort 8443 sends httpsPort 8443 and httpPort 80. A serialization failure is logged and
     * null is returned.
     */
    public String getVCenterJsonBody(XmlVCenterPlugin vCenterPlugin) throws WebApiException {
        Resource vCenter = WebUtils.getVCenterResource(auth, name);
        String jsonString = null;
        ObjectMapper mapperObj = new ObjectMapper();
        Map<String, Object> jsonBody = new HashMap<>();
        jsonBody.put(VCENTER_HOST, vCenter != null ? vCenter.getString("name") : null); // NON-NLS
        jsonBody.put(VCENTER_USER, vCenter != null ? vCenter.getString("username") : null); // NON-NLS
        jsonBody.put(VCENTER_PW, NsrUtils.rapDecrypt(vCenter != null ? vCenter.getString("password") : null)); // NON-NLS
        String httpsPort = vCenterPlugin.getHttpsPort() == null ? "443" : vCenterPlugin.getHttpsPort();
        String httpPort = vCenterPlugin.getHttpPort() == null ? "80" : vCenterPlugin.getHttpPort();
        jsonBody.put("httpsPort", httpsPort); // NON-NLS
        jsonBody.put("httpPort", httpPort); // NON-NLS
        try {
            jsonString = mapperObj.writeValueAsString(jsonBody);
        } catch (JsonProcessingException e) {
            logger.error("Unable to convert into vCenter registration JSON object: {}", e.getMessage());
        }
        return jsonString;
    }

    /**
     * Builds the VC login body from the request host as server, the nw user and password, the
     * integer port 9090 and the authc values. Null authc values stay in the map and are written as
     * JSON null. Returns null after logging if serialization fails.
     */
    public String getPluginJsonBody(String strHost, XmlVCenterPlugin vCenterPlugin) throws WebApiException {
        String jsonString = null;
        ObjectMapper mapperObj = new ObjectMapper();
        Map<String, Object> jsonBody = new HashMap<>();
        jsonBody.put(SERVER, strHost);
        jsonBody.put(USERNAME, vCenterPlugin.getNwUserId());
        jsonBody.put(PASSWORD, vCenterPlugin.getNwPassword());
        jsonBody.put(PORT, PORT_NUMBER);
        jsonBody.put(AUTHC_IP, vCenterPlugin.getAuthcIp());
        jsonBody.put(AUTHC_PORT, vCenterPlugin.getAuthcPort());
        try {
            jsonString = mapperObj.writeValueAsString(jsonBody);
        } catch (JsonProcessingException e) {
            logger.error("Unable to convert into vCenter plugin JSON object: {}", e.getMessage());
        }
        return jsonString;
    }
}
