/*
 * Lists resources through the Azure management REST API and lists blob names in a storage
 * container. getResources picks a URL builder by type string; each builder formats a management
 * URL and hands it to handleRequests, which ensures a bearer token, sends a GET through
 * makeRequest and maps every entry of the JSON "value" array to an XmlAzResource. The token and
 * its expiry are per-instance state shared by all calls, and makeRequest sends whatever token is
 * held, so getBearerToken must run before it. Blob listing instead obtains a short-lived account
 * SAS token and queries the blob endpoint directly, parsing the XML reply.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.session.SessionStats;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlAzResource;
import com.emc.nw.webapi.xml.XmlAzResourceList;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.Form;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AzureClient {
    private static final Logger logger = LoggerFactory.getLogger(AzureClient.class);
    /**
     * Static, so every AzureClient instance shares one statistics object; resetStats clears it for
     * all of them.
     */
    private static final SessionStats stats = new SessionStats();

    private static final String AUTHORIZATION = "Authorization";
    /**
     * With an expires_in of 3600, a fetched token is reused until 3300 seconds after the fetch,
     * then refreshed on the next call.
     */
    private static final int TOKEN_EXPIRY_BUFFER_SECONDS = 300; // Refresh token 5 minutes before expiry
    private final Client client;
    private static final String baseUrl = "https://management.azure.com/";
    /**
     * Placeholders are storage account, container, then the SAS query string, which is joined to
     * the listing parameters with '&'.
     */
    private static final String blobUrl = "https://%s.blob.core.windows.net/%s?restype=container&comp=list&%s";

    private static final String computeApiVersion = "2024-07-01";
    private static final String rgApiVersion = "2024-08-01";
    private static final String networkApiVersion = "2024-05-01";
    private static final String storageApiVersion = "2023-05-01";

    /**
     * Null until the first successful getBearerToken; together with tokenExpiryTime it decides
     * whether a new token is fetched.
     */
    private String token;
    private Instant tokenExpiryTime;
    private static final String authenticationUrl = "https://login.microsoftonline.com/%s/oauth2/v2.0/token";
    private static final String scope = "https://management.azure.com/.default";

    /**
     * Templates are relative to baseUrl; String.format fills placeholders by position, so callers
     * pass subscription, resource group, any parent name, then the API version in that order.
     */
    private static final String resourceGroupsUri = "subscriptions/%s/resourceGroups?api-version=%s";
    private static final String azVmsUri = "subscriptions/%s/resourceGroups/%s/providers/Microsoft.Compute/virtualMachines?api-version=%s";
    private static final String azVnetsUri = "subscriptions/%s/resourceGroups/%s/providers/Microsoft.Network/virtualNetworks?api-version=%s";
    private static final String azStorageAccountsUri = "subscriptions/%s/resourceGroups/%s/providers/Microsoft.Storage/storageAccounts?api-version=%s";
    private static final String azVnetSubnetsUri = "subscriptions/%s/resourceGroups/%s/providers/Microsoft.Network/virtualNetworks/%s/subnets?api-version=%s";
    private static final String azStorageAccountContainersUri = "subscriptions/%s/resourceGroups/%s/providers/Microsoft.Storage/storageAccounts/%s/blobServices/default/containers?api-version=%s";
    private static final String azStorageAccountSASUri = "subscriptions/%s/resourceGroups/%s/providers/Microsoft.Storage/storageAccounts/%s/ListAccountSas?api-version=%s";


    /**
     * Builds one JAX-RS client over a TLS 1.2 context; every request of this instance reuses it
     * until close is called.
     */
    public AzureClient() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sc = SSLContext.getInstance("TLSv1.2");
        // Default key and trust managers
        sc.init(null, null, null);
        client = ClientBuilder.newBuilder()
                .sslContext(sc)
                .build();
    }

    /**
     * Returns the raw Response without checking its status, so the caller reads the entity and
     * decides on success.
     */
    public Response makeRequest(String url, String method, Object entity, MediaType mediaType,
                                Map<String, Object> headers) throws WebApiException {
        WebTarget target = client.target(url);

        Invocation.Builder builder = target
                .request(mediaType);
        // Added even when no token has been fetched yet, which is why callers run getBearerToken
        // first.
        builder.header(AUTHORIZATION, "Bearer " + token);

        // Extra headers are optional; a null map simply adds none.
        if (headers != null) {
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }

        Response response;
        // Upper-casing makes the method name case-insensitive, so "get" and "GET" both reach the
        // GET branch; any other method throws BadRequestException.
        switch(method.toUpperCase()) {
            case "GET":
                response = builder.get();
                break;
            case "POST":
                response = builder.post(Entity.entity(entity, mediaType));
                break;
            case "PUT":
                response = builder.put(Entity.entity(entity, mediaType));
                break;
            case "DELETE":
                response = builder.delete();
                break;
            default:
                throw BadRequestException.create("i18n_webapi_0506", "Invalid HTTP method: {0}", method);
        }

        return response;
    }

    /**
     * Uses the OAuth client-credentials grant against the tenant's token endpoint and caches the
     * result in token and tokenExpiryTime instead of returning it.
     */
    public void getBearerToken(String tenantId, String clientId, String clientSecret) throws WebApiException {
        // Skips the network call only when a token exists and the current time is still earlier
        // than expiry minus the 300-second buffer.
        if (token != null && tokenExpiryTime != null && Instant.now().isBefore(tokenExpiryTime.minusSeconds(TOKEN_EXPIRY_BUFFER_SECONDS))) {
            return; // Token is valid, no need to refresh
        }
        String tokenUrl = String.format(authenticationUrl, tenantId);

        Form form = new Form();
        form.param("client_id", clientId);
        form.param("client_secret", clientSecret);
        form.param("grant_type", "client_credentials");
        form.param("scope", scope);

        WebTarget target = client.target(tokenUrl);
        MediaType mediaType = MediaType.valueOf("application/x-www-form-urlencoded");
        Response res = target.request(mediaType)
                .post(Entity.entity(form, mediaType));

        // The body is read before the status check so an error reply can be quoted in the
        // exception message.
        String jsonString = res.readEntity(String.class);
        if (res.getStatus() == 200) {
            Map<String, Object> jsonMap = parseResponse(jsonString);
            token = (String) jsonMap.get("access_token");
            // Jackson maps a small JSON integer to Integer, so the cast holds for normal values;
            // 3600 gives an expiry one hour after this line runs.
            tokenExpiryTime = Instant.now().plusSeconds((Integer) jsonMap.get("expires_in"));
        } else {
            throw BadRequestException.create("i18n_webapi_0507", "Azure Error: {0}", jsonString);
        }
    }


    /**
     * The type string must match exactly, case included; resourceGroup is not used for
     * "resourceGroups", and resName is the parent network for "subnets" and the parent storage
     * account for "containers".
     */
    public XmlAzResourceList getResources(Subscription sub, String resourceGroup, String resName, String resType) throws WebApiException {
        switch (resType) {
            case "resourceGroups":
                return getAzResourceGroups(sub);
            case "vms":
                return getAzVms(sub, resourceGroup, resName);
            case "storageAccounts":
                return getAzStorageAccounts(sub, resourceGroup, resName);
            case "vnets":
                return getAzVNets(sub, resourceGroup, resName);
            case "subnets":
                return getAzVNetSubnets(sub, resourceGroup, resName);
            case "containers":
                return getAzStorageAccountContainers(sub, resourceGroup, resName);
            default:
                throw BadRequestException.create("i18n_webapi_0508", "Invalid resource type: {0}", resType);
        }
    }

    /**
     * Shared GET path for every list call: refreshes the token if needed, then turns a 200 JSON
     * reply into an XmlAzResourceList and any other status into BadRequestException carrying the
     * body.
     */
    private XmlAzResourceList handleRequests(Subscription sub, String url) throws WebApiException {
        XmlAzResourceList xmlAzResourceList = new XmlAzResourceList();
        List<XmlAzResource> resourceGroupList = new ArrayList<>();
        getBearerToken(sub.getTenantId(), sub.getClientId(), sub.getClientSecret());

        Response res = makeRequest(url, "GET", null, MediaType.valueOf("application/json"), null);
        String jsonString = res.readEntity(String.class);
        if (res.getStatus() == 200) {
            Map<String, Object> jsonMap = parseResponse(jsonString);
            // The list endpoints return a JSON object whose "value" array holds one map per
            // resource; each map becomes one XmlAzResource in reply order.
            List<Object> resList = (List<Object>) jsonMap.get("value");
            for (Object obj : resList) {
                XmlAzResource xmlAzResource = getXmlAzResource((Map<String, Object>) obj);
                resourceGroupList.add(xmlAzResource);
            }
            xmlAzResourceList.setItems(resourceGroupList);
            return xmlAzResourceList;
        } else {
            throw BadRequestException.create("i18n_webapi_0507", "Azure Error: {0}", jsonString);
        }
    }

    /**
     * Lists every resource group of the subscription, so only the subscription id and API version
     * go into the URL.
     */
    private XmlAzResourceList getAzResourceGroups(Subscription sub) throws WebApiException {
        // get list of resourceGroups
        String endpoint = String.format(resourceGroupsUri,
                sub.getSubscriptionId(),
                rgApiVersion);
        String rgUrl = baseUrl + endpoint;
        return handleRequests(sub, rgUrl);
    }

    /**
     * Lists virtual machines within one resource group of the subscription.
     */
    private XmlAzResourceList getAzVms(Subscription sub, String resourceGroup, String vmName) throws WebApiException {
        String endpoint = String.format(azVmsUri, sub.getSubscriptionId(), resourceGroup, computeApiVersion);
        String rgUrl = baseUrl + endpoint;
        return handleRequests(sub, rgUrl);
    }

    /**
     * Lists virtual networks within one resource group of the subscription.
     */
    private XmlAzResourceList getAzVNets(Subscription sub, String resourceGroup, String vNetName) throws WebApiException {
        String endpoint = String.format(azVnetsUri, sub.getSubscriptionId(), resourceGroup, networkApiVersion);
        String rgUrl = baseUrl + endpoint;
        return handleRequests(sub, rgUrl);
    }

    /**
     * Lists storage accounts within one resource group of the subscription.
     */
    private XmlAzResourceList getAzStorageAccounts(Subscription sub, String resourceGroup, String storageAccountName) throws WebApiException {
        String endpoint = String.format(azStorageAccountsUri, sub.getSubscriptionId(), resourceGroup, storageApiVersion);
        String rgUrl = baseUrl + endpoint;
        return handleRequests(sub, rgUrl);
    }

    /**
     * vNetName fills the parent-network slot of the URL, so the reply holds only that network's
     * subnets.
     */
    private XmlAzResourceList getAzVNetSubnets(Subscription sub, String resourceGroup, String vNetName) throws WebApiException {
        String endpoint = String.format(azVnetSubnetsUri, sub.getSubscriptionId(), resourceGroup, vNetName, networkApiVersion);
        String rgUrl = baseUrl + endpoint;
        return handleRequests(sub, rgUrl);
    }

    /**
     * storageAccountName fills the parent-account slot, so the reply holds that account's
     * containers from its default blob service.
     */
    private XmlAzResourceList getAzStorageAccountContainers(Subscription sub, String resourceGroup, String storageAccountName) throws WebApiException {
        String endpoint = String.format(azStorageAccountContainersUri, sub.getSubscriptionId(), resourceGroup, storageAccountName, storageApiVersion);
        String rgUrl = baseUrl + endpoint;
        return handleRequests(sub, rgUrl);
    }

    /**
     * Requests an account SAS token through the management API; the token is what authorizes the
     * later blob listing, which is sent without a bearer header.
     */
    private String getAzureStorageAccountSASToken(Subscription sub, String resourceGroup, String storageAccountName) throws WebApiException, JsonProcessingException {
        // Create the URL for the request
        String endpoint = String.format(azStorageAccountSASUri,
                sub.getSubscriptionId(),
                resourceGroup,
                storageAccountName,
                storageApiVersion);
        String sasUrl = baseUrl + endpoint;


        // Define the request body variables
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // The pattern writes a literal 'Z', so the formatter must run in UTC or local time would
        // be mislabelled as UTC.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Add 2 minutes to the current time for SAS token expiry
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.add(Calendar.MINUTE, 2);
        // For example, at 10:15:30 UTC the expiry becomes "…T10:17:30Z" after the two-minute
        // addition.
        String formattedTime = sdf.format(calendar.getTime());

        // Create the request body
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("signedExpiry", formattedTime);
        // List permission, container resource type and blob service together grant just enough to
        // list blobs in a container.
        requestBody.put("signedPermission", "l");
        requestBody.put("signedResourceTypes", "c");
        requestBody.put("signedServices", "b");

        // Use Jackson ObjectMapper to convert the map into a JSON string
        ObjectMapper objectMapper = new ObjectMapper();
        // The map is serialized to JSON text first, so makeRequest posts that string as the
        // application/json entity.
        String jsonRequestBodyString = objectMapper.writeValueAsString(requestBody);
        // Placed right before the POST so the bearer header in makeRequest carries a current
        // token.
        getBearerToken(sub.getTenantId(), sub.getClientId(), sub.getClientSecret());

        Response response = makeRequest(sasUrl, "POST", jsonRequestBodyString, MediaType.valueOf("application/json"), null);

        String jsonString = response.readEntity(String.class);
        if (response.getStatus() == 200) {
            Map<String, Object> jsonMap = parseResponse(jsonString);
            // Only the accountSasToken field is taken; it is then used as a query string.
            return (String) jsonMap.get("accountSasToken");
        } else {
            throw BadRequestException.create("i18n_webapi_0507", "Azure Error: {0}", jsonString);
        }
    }

    /**
     * The local baseUrl shadows the static management URL and holds the blob endpoint with the SAS
     * token appended.
     */
    public XmlAzResourceList getAzStorageAccountContainerBlobs(Subscription sub, String resourceGroup, String storageAccountName, String containerName) throws WebApiException, JsonProcessingException {
        XmlAzResourceList xmlAzResourceList = new XmlAzResourceList();
        String sasToken = getAzureStorageAccountSASToken(sub, resourceGroup, storageAccountName);
        String baseUrl = String.format(blobUrl, storageAccountName, containerName, sasToken);

        WebTarget target = client.target(baseUrl);
        // No Authorization header is set here; access rests on the SAS parameters in the URL.
        Response response = target.request(MediaType.valueOf("application/xml")).get();

        String xmlString = response.readEntity(String.class);
        if(response.getStatus() == 200) {

            // Convert XML string to InputStream
            InputStream inputStream = new ByteArrayInputStream(xmlString.getBytes());
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Reject DOCTYPE declarations to prevent external entity resolution
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document document = builder.parse(inputStream);

                // Optional: normalize the XML structure
                document.getDocumentElement().normalize();
                // Searches the whole document, so every Blob element is found whatever its nesting
                // depth.
                NodeList blobList = document.getElementsByTagName("Blob");

                List<XmlAzResource> xmlAzResources = new ArrayList<>();

                for (int i = 0; i < blobList.getLength(); i++) {
                    Node blobNode = blobList.item(i);
                    if (blobNode.getNodeType() == Node.ELEMENT_NODE) {
                        Element blobElement = (Element) blobNode;
                        NodeList nameList = blobElement.getElementsByTagName("Name");

                        // A Blob without a Name child is skipped; when several are found, only the
                        // first Name's text is kept.
                        if (nameList.getLength() > 0) {
                            String nameValue = nameList.item(0).getTextContent();
                            XmlAzResource xmlAzResource = new XmlAzResource();
                            xmlAzResource.setRev1ResourceName(nameValue);
                            xmlAzResources.add(xmlAzResource);
                        }
                    }
                }
                xmlAzResourceList.setItems(xmlAzResources);
            } catch (ParserConfigurationException | IOException | SAXException e) {
                // Parser setup and parse failures are rethrown unchecked, so callers see them as
                // RuntimeException rather than WebApiException.
                throw new RuntimeException(e);
            }
        } else {
            throw BadRequestException.create("i18n_webapi_0507", "Azure Error: {0}", xmlString);
        }
        return xmlAzResourceList;
    }

    // Helper method for getting XmlAzResource value
    private static XmlAzResource getXmlAzResource(Map<String, Object> obj) {
        Map<String, Object> resMap;
        resMap = obj;
        XmlAzResource xmlAzResource = new XmlAzResource();
        xmlAzResource.setRev1ResourceName((String) resMap.get("name"));
        xmlAzResource.setRev1Id((String) resMap.get("id"));
        xmlAzResource.setRev1ResourceType((String) resMap.get("type"));
        xmlAzResource.setRev1Location((String) resMap.get("location"));
        return xmlAzResource;
    }


    // Helper method to parse the response
    private Map<String, Object> parseResponse(String jsonResponse) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.readValue(jsonResponse, Map.class);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the shared static object itself, so callers see later updates.
     */
    public static SessionStats getStats() {
        return stats;
    }

    public static void resetStats() {
        stats.reset();
    }

    /**
     * Releases the underlying client; after this the instance cannot send further requests.
     */
    public void close() {
        if (this.client != null)
            this.client.close();
    }
}
