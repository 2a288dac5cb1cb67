/*
 * Exposes REST endpoints for file-level browse sessions on a mounted VM backup by relaying each
 * request to the vProxy host that serves the mount session and translating its replies. Every
 * handler first resolves the vProxy host from mountSessionId through WebUtils, builds a VProxyAuth
 * from the stored vProxy record, calls the vProxy browse-sessions API through RestClient, and maps
 * the JSON reply into XmlVmBrowseSession types. The outer class handles the collection (list and
 * create), VmBackupBrowseSession handles one session (read, update, delete), and VmBrowseContents
 * pages through a session's directory contents. The inner classes are non-static, so they all
 * share the outer auth and mountSessionId.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.auth.VProxyAuth;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.RestClient;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebConst;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ClientErrorException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlJob;
import com.emc.nw.webapi.xml.XmlVProxy;
import com.emc.nw.webapi.xml.XmlVmBackupBrowse;
import com.emc.nw.webapi.xml.XmlVmBrowseDirectoryContents;
import com.emc.nw.webapi.xml.XmlVmBrowseSession;
import com.emc.nw.webapi.xml.XmlVmBrowseSessionList;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VmBackupBrowseSessions {
    public static final String MOUNTED = "Mounted";
    private static final Logger logger = LoggerFactory.getLogger(VmBackupBrowseSessions.class);
    /**
     * Path of the browse-sessions collection on the vProxy; single-session URLs append the session
     * id to it, and contents URLs append the id and "/contents".
     */
    private static final String BROWSE_SESSIONS_URI = "/api/v1/FlrBrowseSessions";

    /** URL-encodes a browse session id as one path segment of a vProxy URL. */
    private static String encodeSessionId(String id) {
        return URLEncoder.encode(id, StandardCharsets.UTF_8).replace("+", "%20");
    }
    /**
     * Defaults that fillDefaultValue applies when a request leaves these fields null: an idle
     * timeout of 300 and a cache retention of 60, stored as strings because the request item holds
     * them as strings.
     */
    public static final String VALUE_OF_IDLE_TIME_OUT = "300";
    public static final String VALUE_OF_CACHE_RETENTION_SECONDS = "60";
    private WebAuth auth;
    /**
     * Identifies the mount session; WebUtils uses it with auth to find the vProxy host and, in
     * post and put, the job that also carries the target VM credentials.
     */
    private String mountSessionId;

    public VmBackupBrowseSessions(
            WebAuth auth,
            String mountSessionId) {
        this.auth = auth;
        this.mountSessionId = mountSessionId;
    }

    @GET
    @Produces("application/json")
    public XmlVmBrowseSessionList get(
            @Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose)
            throws WebApiException {
        // The vProxy host is looked up again on every call, and the returned list is parsed by
        // getVmBrowseSessionList.
        Response response = getBrowseSessions(WebUtils.getVproxyHost(ui, verbose, mountSessionId, auth));
        return getVmBrowseSessionList(ui, verbose, response);
    }

    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public Response post(
    		@Context UriInfo ui,
    		XmlVmBackupBrowse item,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose)
            throws WebApiException {
        // Defaults and the mount session id are filled in before validation, so validatePost sees
        // a complete item; a missing osType when browsing the destination fails here with a bad
        // request.
        WebUtils.validatePost(fillDefaultValue(item), auth.getUrlVersion());
        String user = null;
        String password = null;
        // the job data carries both the vProxy host and the target VM credentials
        XmlJob job = WebUtils.getVproxyData(ui, verbose, mountSessionId, auth);
        user = job.getVProxyMountTargetVmUserid();
        password = job.getvProxyMountTargetVmPassword();
        // The job's credentials always replace any user name or password the client sent in the
        // body.
        item.setUserName(user);
        item.setUserPassword(password);
        
        Response vproxyRes = doPostOrPutBrowseSession(item, ui, verbose, job.getVProxyHostname(), null);
        // The body is parsed before the status is examined, so a body that cannot be mapped to
        // XmlVmBrowseSession raises InternalServerErrorException whatever the status.
        XmlVmBrowseSession res = getVmBrowseSessionDetails(ui, verbose, vproxyRes);

        // On 201 only the session id is taken from the vProxy's Location header and re-based onto
        // this API's request URL, so the client receives a link to this server. For example, a
        // Location ending in "/FlrBrowseSessions/7" yields id "7", and the reply is a 201 whose
        // Location is built from the request URL and "7".
        if (vproxyRes.getStatus() == Response.Status.CREATED.getStatusCode()) {
            URI u = UriUtils.getUrlWithId(ui, getLocationHeader(vproxyRes));
            vproxyRes = Response.created(u).build();
        } else {
            // Any other status is passed through, with the parsed session as the body.
            vproxyRes = Response.status(vproxyRes.getStatus()).entity(res).build();
        }
        return vproxyRes;
    }

    @Path("{id}")
    public VmBackupBrowseSessions.VmBackupBrowseSession vmBackupBrowseSession() {
        return new VmBackupBrowseSession();
    }

    public class VmBackupBrowseSession {
        @GET
        @Produces("application/json")
        public XmlVmBrowseSession get(
                @Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, @PathParam("id") String encId)
                throws WebApiException {
            // The id is forwarded as it arrived in the path; it is not decoded here, unlike the
            // contents locator, which decodes its id.
            Response response = getBrowseSession(WebUtils.getVproxyHost(ui, verbose, mountSessionId, auth), encId);
            // Any status other than 200 becomes an exception carrying that same status. For
            // example, a vProxy 404 turns into a ClientErrorException whose getStatus is
            // NOT_FOUND, with the reason phrase "Not Found" as its message.
            if (response.getStatus() != Response.Status.OK.getStatusCode()) {
                final Response.Status status = Response.Status.fromStatusCode(response.getStatus());
                if (status != null)
                    throw new ClientErrorException(status.getReasonPhrase()) {
                        @Override
                        public Response.Status getStatus() {
                            return status;
                        }
                    };
                else
                    throw InternalServerErrorException
                            .create(
                                    "RESTAPI_DEF_MSG_ID",
                                    "Unable to build HTTP status for VProxy response status code : {0}",
                                    response.getStatus());
            }
            return getVmBrowseSession(ui, verbose, response);
        }

        @PUT
        @Consumes("application/json")
        @Produces("application/json")
        public Response put(
                @PathParam("id") String id,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                @Context UriInfo ui, XmlVmBackupBrowse item)
                throws WebApiException {
            // As in post, defaults and the mount session id are applied before validatePut, and
            // the job's credentials replace any supplied in the body.
            WebUtils.validatePut(fillDefaultValue(item), auth.getUrlVersion());
            String user = null;
            String password = null;
            // the job data carries both the vProxy host and the target VM
            // credentials
            XmlJob job = WebUtils.getVproxyData(ui, verbose, mountSessionId, auth);
            user = job.getVProxyMountTargetVmUserid();
            password = job.getvProxyMountTargetVmPassword();
            item.setUserName(user);
            item.setUserPassword(password);
            Response vproxyRes = doPostOrPutBrowseSession(item, ui, verbose, job.getVProxyHostname(), id);
            XmlVmBrowseSession res = getVmBrowseSessionDetails(ui, verbose, vproxyRes);
            // A 202 from the vProxy becomes an empty 202; any other status is returned with the
            // parsed session as the body.
            if (vproxyRes.getStatus() == Response.Status.ACCEPTED.getStatusCode()) {
                vproxyRes = Response.accepted().build();
            } else {
                vproxyRes = Response.status(vproxyRes.getStatus()).entity(res).build();
            }
            return vproxyRes;
        }

        @DELETE
        @Produces("application/json")
        public Response delete(@Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, @PathParam("id") String encId) throws WebApiException
        {
            
            // The vProxy's delete response is returned as it is, with no status mapping.
            return deleteBrowseSession(WebUtils.getVproxyHost(ui, verbose, mountSessionId, auth), encId);
        }

    }

    private String getLocationHeader(Response vproxyRes) throws InternalServerErrorException {
    	URI uri = vproxyRes.getLocation();
        // throw error if it was not returned by vproxy
        if (uri == null) {
        	throw new InternalServerErrorException("Unable to retrieve location header from response.");
        }
        String[] locationUri = uri.toString().split("/");
        return locationUri[locationUri.length-1];
    }

    /**
     * Fills defaults into the request item in place and returns the same object; a null item is
     * returned as null, with nothing set. Only null fields are defaulted, so values the client
     * supplies are kept.
     */
    private XmlVmBackupBrowse fillDefaultValue(XmlVmBackupBrowse item) throws BadRequestException {
        if ( item != null ) {
                if (item.getIdleTimeout() == null) {
                    item.setIdleTimeout(VALUE_OF_IDLE_TIME_OUT);
                }
                if (item.getCacheRetentionSeconds() == null) {
                    item.setCacheRetentionSeconds(VALUE_OF_CACHE_RETENTION_SECONDS);
                }
                if (item.getBrowseDestination() == null) {
                    item.setBrowseDestination(false);
                }
                // Browsing the destination needs a starting directory. If currentWorkingDir is
                // null or empty, it is derived from osType, and osType then becomes mandatory.
                if (item.getBrowseDestination()) {
                    // set current working dir
                    if (item.getCurrentWorkingDir() == null || item.getCurrentWorkingDir().isEmpty()) {
                        if (item.getOsType() == null) {
                            throw BadRequestException.create("RESTAPI_DEF_MSG_ID",
                                    "Attribute {0} is required for browsing the destination.", "osType");
                        } else {
                            // osType is compared case-insensitively: "windows" gives a double
                            // backslash and "LINUX" gives "/". Any other osType leaves
                            // currentWorkingDir unset without an error.
                            if (item.getOsType().equalsIgnoreCase("Windows")) {
                                item.setCurrentWorkingDir("\\\\");
                            } else if (item.getOsType().equalsIgnoreCase("Linux")) {
                                item.setCurrentWorkingDir("/");
                            }
                        }
                    }
                }
            // The item is always tied to this resource's mount session, which overrides any id the
            // client sent.
            item.setFlrMountSessionId(mountSessionId);
        }
        return item;
    }

    /**
     * Sends a create or an update of a browse session to the vProxy. A null id means create: the
     * body is sent to the collection URL with isCreate true. A non-null id means update: the body
     * is sent to the URL for that id with isCreate false. The port and credentials come from the
     * stored vProxy record, looked up by host.
     */
    private Response doPostOrPutBrowseSession(
            XmlVmBackupBrowse op, 
            UriInfo ui, 
            String verbose,
            String vproxy_identifier,
            String id) throws WebApiException {
    	Response res = null;
        XmlVProxy xmlVProxy = WebUtils.getVProxy(vproxy_identifier, auth);
        VProxyAuth vproxyAuth = new VProxyAuth(
        		vproxy_identifier, 
                xmlVProxy.getRev1VProxyPort(), 
                xmlVProxy.getUsername(), 
                xmlVProxy.getPassword());
        StringBuilder url = WebUtils.getVProxyUrl(
        		vproxy_identifier, 
        		Integer.toString(xmlVProxy.getRev1VProxyPort()),
                BROWSE_SESSIONS_URI);
        boolean isCreate = true;
        if (id != null) {
        	url = WebUtils.getVProxyUrlWithId(
        			vproxy_identifier,
        			Integer.toString(xmlVProxy.getRev1VProxyPort()),
        			BROWSE_SESSIONS_URI,
        			encodeSessionId(id));
        	isCreate = false;
        }
        // isCreate tells RestClient which operation to perform, and the NetWorker server virtual
        // IP is passed along with the auth header.
        res = RestClient.getInstance().doPostOrPutBrowseSession(
        		url.toString(), 
        		vproxyAuth.getVproxyAuthHeader(), 
        		op,
        		isCreate,
        		WebUtils.getNWServerVirtualIp(auth));
        return res;
    }

    /**
     * Fetches the whole session collection from the vProxy; the response is returned unparsed for
     * getVmBrowseSessionList.
     */
    private Response getBrowseSessions(String vproxy_identifier) throws WebApiException {
    	Response res = null;
        XmlVProxy xmlVProxy = WebUtils.getVProxy(vproxy_identifier, auth);
        VProxyAuth vproxyAuth = new VProxyAuth(
        		vproxy_identifier, 
                xmlVProxy.getRev1VProxyPort(), 
                xmlVProxy.getUsername(), 
                xmlVProxy.getPassword());
        res = RestClient.getInstance().getSessions(
        		WebUtils.getVProxyUrl(
        				vproxy_identifier, 
            			Integer.toString(xmlVProxy.getRev1VProxyPort()),
            			BROWSE_SESSIONS_URI).toString(), 
            	vproxyAuth.getVproxyAuthHeader(),
            	WebUtils.getNWServerVirtualIp(auth));
        return res;
    }

    /**
     * Fetches one session by id through the same getSessions call used for the list, differing
     * only in the URL.
     */
    private Response getBrowseSession(String vproxy_identifier, String id) throws WebApiException {
    	Response res = null;
        XmlVProxy xmlVProxy = WebUtils.getVProxy(vproxy_identifier, auth);
        VProxyAuth vproxyAuth = new VProxyAuth(
        		vproxy_identifier, 
                xmlVProxy.getRev1VProxyPort(), 
                xmlVProxy.getUsername(), 
                xmlVProxy.getPassword());
        res = RestClient.getInstance().getSessions(
        		WebUtils.getVProxyUrlWithId(
        				vproxy_identifier,
                		Integer.toString(xmlVProxy.getRev1VProxyPort()),
                		BROWSE_SESSIONS_URI,
                		encodeSessionId(id)).toString(), 
                vproxyAuth.getVproxyAuthHeader(),
            	WebUtils.getNWServerVirtualIp(auth));
        return res;
    }
    
    /**
     * Deletes one session by id on the vProxy and returns its raw response.
     */
    private Response deleteBrowseSession(String vproxy_identifier, String id) throws WebApiException {
    	Response res = null;
        XmlVProxy xmlVProxy = WebUtils.getVProxy(vproxy_identifier, auth);
        VProxyAuth vproxyAuth = new VProxyAuth(
        		vproxy_identifier, 
                xmlVProxy.getRev1VProxyPort(), 
                xmlVProxy.getUsername(), 
                xmlVProxy.getPassword());
        res = RestClient.getInstance().deleteBrowseSession(
        		WebUtils.getVProxyUrlWithId(
        				vproxy_identifier,
                		Integer.toString(xmlVProxy.getRev1VProxyPort()),
                		BROWSE_SESSIONS_URI,
                		encodeSessionId(id)).toString(),
        		vproxyAuth.getVproxyAuthHeader(),
            	WebUtils.getNWServerVirtualIp(auth));
        return res;
    }

    /**
     * Maps the vProxy's JSON array into an XmlVmBrowseSessionList; the field mapping is
     * case-insensitive. A null body is reported as an internal error rather than treated as an
     * empty list, and JSON errors become InternalServerErrorException with the parser message.
     * Item links are added only when the verbose header is set.
     */
    private XmlVmBrowseSessionList getVmBrowseSessionList(
    		UriInfo ui,
    		String verbose, 
            Response response) throws InternalServerErrorException {
        ObjectMapper mapper = WebUtils.setObjectMapperCaseInSensitive(new ObjectMapper());
        XmlVmBrowseSessionList list = new XmlVmBrowseSessionList();
        try {
        	String value = response.readEntity(String.class);
            if (null != value) {
                WebUtils.setVmBrowseSessionList(list, mapper.readValue(value, new TypeReference<List<XmlVmBrowseSession>>() {
                }));
                if(WebUtils.isVerbose(verbose)) {
                    WebUtils.setItemLink(list.getItems(), ui);
                }
                return list;
            } else {
                throw InternalServerErrorException.create(
                        "RESTAPI_DEF_MSG_ID",
                        "Unable to fetch the sessions.");
            }
        } catch (IOException e) {
            throw new InternalServerErrorException(e.getMessage());
        }
    }

    /**
     * Maps a single session and, unlike getVmBrowseSessionDetails, may add the contents link; it
     * is used only by the GET of one session.
     */
    private XmlVmBrowseSession getVmBrowseSession(UriInfo ui, String verbose, Response response)
    		throws InternalServerErrorException {
        ObjectMapper mapper = WebUtils.setObjectMapperCaseInSensitive(new ObjectMapper());
        XmlVmBrowseSession item = new XmlVmBrowseSession();
        try {
            item = mapper.readValue(response.readEntity(String.class), XmlVmBrowseSession.class);
            // the contents link only exists from API version 3 on
            if (WebUtils.isVerbose(verbose) && auth.getUrlVersion() >= V3.API_VERSION) {
                WebUtils.setVmBrowseSessionContentsLink(item, ui);
            }
            return item;
        } catch (IOException e) {
            throw new InternalServerErrorException(e.getMessage());
        }
    }

    /**
     * Maps a session without adding links; post and put use it to build the body for statuses they
     * do not translate.
     */
    private XmlVmBrowseSession getVmBrowseSessionDetails(UriInfo ui, String verbose, Response response)
            throws InternalServerErrorException {
        ObjectMapper mapper = WebUtils.setObjectMapperCaseInSensitive(new ObjectMapper());
        try {
            return mapper.readValue(response.readEntity(String.class), XmlVmBrowseSession.class);
        } catch (IOException e) {
            throw new InternalServerErrorException(e.getMessage());
        }
    }

    /**
     * Locator for a session's directory contents. URL versions up to V2 get 404 because the path
     * does not exist there; otherwise the encoded session id is decoded once and kept in
     * VmBrowseContents.
     */
    @Path("{browsesessionid}/contents")
    public VmBrowseContents vmBackupBrowseInstance(
    		@PathParam("browsesessionid") String encBid) throws NotFoundException
    {
        if (auth.getUrlVersion() <= V2.API_VERSION) {
            throw NotFoundException.create();
        }
        String browsesessionid = UriUtils.decode(encBid);
        return new VmBrowseContents(browsesessionid);
    }

    /**
     * Accepted SortAscending values; the check is case-sensitive, so only "No" and "Yes" are
     * forwarded.
     */
    private static final List<String> CONTENT_SORT_DIRECTION_VALS = Arrays.asList("No", "Yes");
    
    /**
     * Holds the decoded browse session id, which get URL-encodes into the vProxy contents URL.
     */
    public class VmBrowseContents
    {
        private String browseSessionId = null;

        public VmBrowseContents(String bsId) {
            browseSessionId = bsId;
        }
        
        /**
         * Relays one page of a session's directory contents from the vProxy, adding paging,
         * sorting and the q filter to the URL, and maps the JSON into
         * XmlVmBrowseDirectoryContents.
         */
        @GET
        @Produces("application/json")
        public Response get(
                @Context UriInfo ui,
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                @QueryParam("PageNumber") Integer pageNumber,
                @QueryParam("PageSize") Integer pageSize,
                @QueryParam("SortAscending") String sortAsc,
                @QueryParam("SortField") String sortField,
                @QueryParam("q") QueryFilterParser q)
                throws WebApiException
        {
        	Response res = null;

        	String ip = WebUtils.getVproxyHost(ui, verbose, mountSessionId, auth);
            XmlVProxy xmlVProxy = WebUtils.getVProxy(ip, auth);
            VProxyAuth vproxyAuth = new VProxyAuth(
            		ip,
                    xmlVProxy.getRev1VProxyPort(), 
                    xmlVProxy.getUsername(),
                    xmlVProxy.getPassword());
            // PageSize is capped at 1000: 1000 is accepted and 1001 is rejected with a bad
            // request. Zero or negative values are not checked here.
            if (pageSize != null && pageSize > WebConst.QUERY_PARAM_PAGE_SIZE_MAX_VALUE) {
                throw BadRequestException.create("RESTAPI_DEF_MSG_ID",
                                                 "PageSize should not exceed {0}",
                                                 WebConst.QUERY_PARAM_PAGE_SIZE_MAX_VALUE);
            }

            Map<String, Object> params = new HashMap<String, Object>();
            // Missing paging values default to page 1 with 500 entries, so the vProxy always
            // receives both parameters.
            params.put("PageNumber", (pageNumber == null) ? new Integer(WebConst.QUERY_PARAM_PAGE_NUM_DEFAULT_VALUE) : pageNumber);
            params.put("PageSize", (pageSize == null) ? new Integer(WebConst.QUERY_PARAM_PAGE_SIZE_DEFAULT_VALUE) : pageSize);
            params.put("SortField", sortField);

            // only the accepted sort directions are passed on
            sortAsc = ((sortAsc == null) ? "" : sortAsc.trim());
            // For example, " Yes " trims to "Yes" and is forwarded, while "yes" or "true" maps to
            // null. A null sortField is also put into the map as null.
            params.put("SortAscending", (CONTENT_SORT_DIRECTION_VALS.contains(sortAsc)) ? sortAsc : null);

            String parameterizedUrl = null;
            // The request to the vProxy is made only from V3 on; res stays null otherwise.
            if (auth.getUrlVersion() >= V3.API_VERSION) {
	            String bareUrl = 
	            		WebUtils.getVProxyUrl(
	            				ip,
	            				xmlVProxy.getRev1VProxyPort() + "",
	            				BROWSE_SESSIONS_URI).append("/")
	            				.append(encodeSessionId(browseSessionId))
	            				.append("/contents")
	            				.toString();
	            // parameterizeUrl combines the bare contents URL with the params map and the q
	            // filter into the final query string.
	            parameterizedUrl = WebUtils.parameterizeUrl(bareUrl, params, q);
	            res = RestClient.getInstance().getBrowseContents(
	            				parameterizedUrl, 
	            				vproxyAuth.getVproxyAuthHeader(), 
	            				WebUtils.getNWServerVirtualIp(auth));
	            ObjectMapper mapper = WebUtils.setObjectMapperCaseInSensitive(new ObjectMapper());
	            String body = null;
	            try {
	                // a 204 response carries no body to map
	                if (res.getStatus() != Response.Status.NO_CONTENT.getStatusCode()) {
	                    body = res.readEntity(String.class);
	                    res = Response.status(res.getStatus()).entity(mapper.readValue(body, XmlVmBrowseDirectoryContents.class)).build();
	                }
	            } catch (IOException e) {
	                // When the body cannot be mapped, the vProxy's status is kept, and the reply
	                // is rebuilt instead of raising an error.
	                res = Response.status(res.getStatus()).entity(body).build();
	            }
            }
            return res;
        }
    }
    
}
