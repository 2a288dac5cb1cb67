/*
 * Serves the /internal part of the REST API: a request-scoped object holds the caller's WebAuth
 * and privilege set, and its sub-resource locators decide per path whether to answer 403 or 404 or
 * to hand off to a resource object. Gates run in a fixed order, first the tenant check, then
 * checkPrivilege, then the URL-version check, and the first that fails decides the response. The
 * inner list and item classes share one SessionPool passed down from the locator and plug a
 * DataAdapter into WebLogic's generic list, get and delete routines. The user-cache adapter reads
 * and removes entries in the process-wide UserInfoPool, and ApiStats reads and resets static
 * counters kept by the backend clients.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.Jobdb;
import com.emc.nw.comm.Mmdb;
import com.emc.nw.comm.NsrSchd;
import com.emc.nw.comm.Nsrdb;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.session.Session;
import com.emc.nw.comm.session.SessionPool;
import com.emc.nw.comm.session.SessionStats;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.ClientDataAdapter;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.common.ExceptionTranslatorUtils;
import com.emc.nw.webapi.auth.AuthcClient;
import com.emc.nw.webapi.auth.SamlTokenInfo;
import com.emc.nw.webapi.auth.UserInfo;
import com.emc.nw.webapi.auth.UserInfoPool;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.TTL;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.ForbiddenException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.remoteagent.NDMP;
import com.emc.nw.webapi.xml.XmlAgents;
import com.emc.nw.webapi.xml.XmlApiNetworkStats;
import com.emc.nw.webapi.xml.XmlApiStats;
import com.emc.nw.webapi.xml.XmlDbSession;
import com.emc.nw.webapi.xml.XmlDbSessionList;
import com.emc.nw.webapi.xml.XmlEnumPrivilege;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlLinkDoc;
import com.emc.nw.webapi.xml.XmlRemoteAgentList;
import com.emc.nw.webapi.xml.XmlScheduleAction;
import com.emc.nw.webapi.xml.XmlScheduleActionList;
import com.emc.nw.webapi.xml.XmlScheduleActionRequest;
import com.emc.nw.webapi.xml.XmlTime;
import com.emc.nw.webapi.xml.XmlTimeUnit;
import com.emc.nw.webapi.xml.XmlUserCache;
import com.emc.nw.webapi.xml.XmlUserCacheList;
import com.emc.nw.webapi.xml.XmlVMwareWorkItemsPreview;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class corresponding to /internal Url
 * 
 *
 */
public class Internal
{
    private static final Logger logger = LoggerFactory.getLogger (Internal.class);

    /**
     * Process-wide user cache, static so the static nested UserCacheAdapter can reach it; deletes
     * through /internal/users remove entries for every caller, not just this request.
     */
    private static final UserInfoPool userInfoPool = UserInfoPool.getInstance ();

    private WebAuth auth;
    /**
     * Snapshot of the caller's privileges taken once in the constructor; checkPrivilege and
     * isPrivileged both read this set rather than asking WebAuth again.
     */
    private Set<XmlEnumPrivilege> privileges;

    public Internal (WebAuth auth) throws ForbiddenException {
        this.auth = auth;
        privileges = auth.getUserInfo().getPrivilges();
    }


    /**
     * Turns checkPrivilege's ForbiddenException into FALSE and logs the reason at info level, so
     * get() can choose which links to show without failing; any other Exception also yields FALSE.
     */
    private Boolean isPrivileged() {
        Boolean ret = Boolean.FALSE;
        try {
            checkPrivilege();
            ret = Boolean.TRUE;
        } catch (Exception e) {
            logger.info("User doesn't have privilege to access internal urls: {}", e.getMessage());
        }
        return ret;
    }

    // Requires the change or view security settings privilege; the denial names the user
    // taken from the first RDN of the SAML token's DN, if there is one.
    private void checkPrivilege() throws ForbiddenException{
        XmlEnumPrivilege changeSecurity = XmlEnumPrivilege.CHANGE_SECURITY_SETTINGS;
        XmlEnumPrivilege viewSecurity   = XmlEnumPrivilege.VIEW_SECURITY_SETTINGS;
        // Either privilege alone is enough; only a user holding neither is refused.
        if (!privileges.contains(changeSecurity) && !privileges.contains(viewSecurity)) {
            String identity = "";
            
            SamlTokenInfo token = auth.getUserInfo().getSamlTokenInfo ();
            if (token != null) {
                String dn = token.getDn();
                if ((dn != null) && !dn.isEmpty()) {
                    // Example: a DN of "uid=operator,ou=people,dc=local" splits into three
                    // elements, the first splits into "uid" and "operator", and identity becomes
                    // "operator"; a DN with only two components, or a first component holding more
                    // than one '=', leaves identity empty.
                    String elements[] = dn.split(",");
                    if (elements.length > 2) {
                        String tokens[] = elements[0].split("=");
                        if (tokens.length == 2) {
                            identity = tokens[1];
                        }
                    }
                }
            }
            // The arguments fill {0} with the identity and {1} and {2} with the two privilege
            // names, in that order.
            throw ForbiddenException.create (
                    "i18n_webapi_0248",
                    "Permission denied. User '{0}' has no '{1}' or '{2}' privilege.",
                    identity, changeSecurity.getXmlValue(),
                    viewSecurity.getXmlValue());
        }
    }
    
    
    /**
     * Path: /internal
     * Method: GET
     * <p>
     * Return a list of top-level links pointing to internal resources.
     * </p>
     */
    @GET
    @Produces({ MediaType.APPLICATION_JSON })
    public XmlLinkDoc get (@Context UriInfo ui) {
        List<LocalizerMessage> localizerMessages = new ArrayList<LocalizerMessage> ();
        // Privileged callers see twelve links; others see only the four paths whose locators below
        // do not call checkPrivilege, so the listing matches what they can open.
        if (isPrivileged()) {
            localizerMessages.add(new LocalizerMessage("/apistatistics",          "i18n_webapi_0096", "API statistics"));
            localizerMessages.add(new LocalizerMessage("/jobdbs",                 "i18n_webapi_0097", "List of jobdb sessions"));
            localizerMessages.add(new LocalizerMessage("/nsrdbs",                 "i18n_webapi_0098", "List of nsrdb sessions"));
            localizerMessages.add(new LocalizerMessage("/users",                  "i18n_webapi_0099", "List of cached users"));
            localizerMessages.add(new LocalizerMessage("/workitemspreview",       "i18n_webapi_0100", "Preview of merged VMWorkItems"));
            localizerMessages.add(new LocalizerMessage("/scheduledactions",       "i18n_webapi_0101", "Scheduled actions"));
            localizerMessages.add(new LocalizerMessage("/retiredvms",       "i18n_webapi_0102", "List of retired vms details"));
            localizerMessages.add(new LocalizerMessage("/fsinfo",       "i18n_webapi_0103", "Filesystem informations"));
            localizerMessages.add(new LocalizerMessage("/resinfo",       "i18n_webapi_0104", "RESOURCES INFO"));
            localizerMessages.add(new LocalizerMessage("/agents",       "i18n_webapi_0105", "Client's agents information"));
            localizerMessages.add(new LocalizerMessage("/smartscale",       "i18n_webapi_0106", "Smart scale configurations"));
            localizerMessages.add(new LocalizerMessage("/azure",       "i18n_webapi_0107", "List of Azure Subscriptions"));
        } else {
            localizerMessages.add(new LocalizerMessage("/workitemspreview",       "i18n_webapi_0100", "Preview of merged VMWorkItems"));
            localizerMessages.add(new LocalizerMessage("/fsinfo",       "i18n_webapi_0103", "Filesystem informations"));
            localizerMessages.add(new LocalizerMessage("/resinfo",       "i18n_webapi_0104", "RESOURCES INFO"));
            localizerMessages.add(new LocalizerMessage("/agents",       "i18n_webapi_0105", "Client's agents information"));
        }
        // Each path and message pair is turned into a titled link built from the request's URI
        // info, then the collection is copied into an array for the link document.
        Collection<XmlLink> links = WebUtils.makeTitleLinks  (ui, localizerMessages);
        XmlLink[] linkArray = links.toArray(new XmlLink[0]);
        return WebLogic.createLinkDoc(linkArray);
    }
    

    /**
     * Path: /internal/azure
     * 
     * @throws WebApiException
     */
    @Path("/azure")
    public Azure azure()
        throws WebApiException
    {
        // No tenant or privilege gate here; the Azure resource receives this request's auth and
        // does its own handling.
        return new Azure(auth);
    }
    
    @Path("/smartscale")
    public SmartScale smartScale(@Context UriInfo ui)
	throws WebApiException
    {
        // The UriInfo parameter is not used, and the returned SmartScale gets no auth from this
        // locator.
        return new SmartScale();
    }
    
    /**
     * Path: /internal/jobdbs
     * 
     * @throws WebApiException
     */
    @Path("/jobdbs")
    public DbSessionListResource jobdbSessionList()
        throws WebApiException
    {
        // The tenant check runs first, so a tenant user gets the plain "Permission denied" (0249)
        // before the privilege message that names the user.
        ascertainNotTenantUser();
        checkPrivilege();
        // The same list class serves /jobdbs and /nsrdbs; only the pool passed in differs.
        return new DbSessionListResource(WebApiSessions.getJobdbSessionPool());
    }

    /**
     * Path: /internal/nsrdbs
     * 
     * @throws WebApiException
     */
    @Path("/nsrdbs")
    public DbSessionListResource NsrdbSessionList()
        throws WebApiException
    {
        ascertainNotTenantUser();
        checkPrivilege();
        return new DbSessionListResource(WebApiSessions.getNsrdbSessionPool());
    }
    
    /**
     * Path: /internal/users
     *  
     * @throws WebApiException
     */
    @Path("/users")
    public UserCacheList users()
        throws WebApiException
    {
        ascertainNotTenantUser();
        checkPrivilege();
        // UserCacheList is an inner class, so its handlers read this object's auth.
        return new UserCacheList();
    }
    
    /**
     * Path: /internal/apistatistics
     * 
     * @throws WebApiException
     */
    @Path("/apistatistics")
    public ApiStats apiStats()
        throws WebApiException
    {
        ascertainNotTenantUser();
        checkPrivilege();
        return new ApiStats();
    }
    
    /**
     * Path: /internal/workitemspreview
     * 
     * @throws WebApiException
     */
    @POST
    @Path("/workitemspreview")
    @Produces({MediaType.APPLICATION_JSON})
    @Consumes({MediaType.APPLICATION_JSON})
    public Response previewWorkitems(@Context UriInfo ui,
                                    @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                                    XmlVMwareWorkItemsPreview previewRequest)
        throws WebApiException
    {
        // The body is validated before any work, and the rest is handed to ProtectionGroups using
        // this request's auth, whose Response is returned as is.
        previewRequest.validatePost();
        ProtectionGroups pg   = new ProtectionGroups(auth);
        return pg.previewWorkItemSelection (ui, verbose, previewRequest);
    }
    
    /**
     * Path: /internal/scheduledactions
     * 
     * @param ui
     * @param scheduleActionRequest
     * @return the list of scheduled action details
     * @throws WebApiException
     */
    @POST
    @Path("/scheduledactions")
    @Produces({MediaType.APPLICATION_JSON})
    @Consumes({MediaType.APPLICATION_JSON})
    public XmlScheduleActionList scheduleCalendar(@Context UriInfo ui, XmlScheduleActionRequest scheduleActionRequest)
        throws WebApiException
    {
        // Validation takes the URL version so the rules follow the API version of the request.
        WebUtils.validatePost (scheduleActionRequest, auth.getUrlVersion ());
        XmlScheduleActionList scheduleActions = new XmlScheduleActionList();

        try {
            // Each returned Attr becomes one action: its name is the action name and its values
            // are the dates within the requested month and year.
            Attr [] attribs = new NsrSchd().queryScheduledActions(scheduleActionRequest.getMonth(), scheduleActionRequest.getYear(),
                    scheduleActionRequest.getOverrides());
            // A null result still returns an empty XmlScheduleActionList whose items were never
            // set.
            if (attribs != null) {
                List<XmlScheduleAction> items = new ArrayList<> ();
                for (Attr attrib : attribs) {
                    XmlScheduleAction scheduleAction = new XmlScheduleAction();
                    scheduleAction.setName(attrib.getName());
                    scheduleAction.setDates(attrib.getValues());
                    items.add(scheduleAction);
                }
                scheduleActions.setItems(items);
            }
            return scheduleActions;
        } catch (ErrinfoException e) {
            logger.warn("Error '{}' occurred while actions for the given month.", e.getMessage());
            throw new InternalServerErrorException(e.getMessage());
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException (e);
        }
    }

    /**
     * Path: /internal/retiredvms
     * 
     * @throws WebApiException
     */
    @Path("/retiredvms")
    public RetiredVms getWorkerId()
        throws WebApiException
    {
        checkPrivilege();
        // Privilege is checked before the version, so an unprivileged caller gets 403 even on an
        // old URL version; at or below V2.API_VERSION the path answers 404 as if it did not exist.
        if( auth.getUrlVersion() <= V2.API_VERSION) {
            throw NotFoundException.create();
        }
        return new RetiredVms( auth);
    }
    
    /**
     * Path: /internal/fsinfo
     * 
     * @throws WebApiException
     */
    @Path("/fsinfo")
    public Fsinfo getfsInfo()
        throws WebApiException
    {
        // Only the version gate applies here; any authenticated caller on a newer URL version can
        // reach Fsinfo.
        if( auth.getUrlVersion() <= V2.API_VERSION) {
            throw NotFoundException.create();
        }
        return new Fsinfo( auth);
    }
    
    
    
    /**
     * Path: /internal/nas
     * 
     * @throws WebApiException
     */
    @Path("/nas")
    public NasInfo getNASInfo()
        throws WebApiException
    {
        // Same version-only gate as /fsinfo; /nas is not among the links listed by get().
        if( auth.getUrlVersion() <= V2.API_VERSION) {
            throw NotFoundException.create();
        }
        return new NasInfo( auth);
    }

    
    /**
     * Path: /internal/workers
     * 
     * @throws WebApiException
     */
    @Path("/workers")
    public Workers getResponseStatus()
        throws WebApiException
    {
        // Privilege then version, as for /retiredvms; the Workers resource is built without auth.
        checkPrivilege();
        if( auth.getUrlVersion() <= V2.API_VERSION) {
            throw NotFoundException.create();
        }
        return new Workers();
    }
    
    
    /**
     * Path: /internal/resinfo
     * 
     * @throws WebApiException
     */
    @Path("/resinfo")
    public ResInfo getResInfo()
        throws WebApiException
    {
        if( auth.getUrlVersion() <= V2.API_VERSION) {
            throw NotFoundException.create();
        }
        return new ResInfo( auth);
    }
    
    
    
    /**
     * Path: /internal/agents
     * Method: POST
     * 
     * @throws WebApiException
     * 
     * This method Determines type(remote/local) of agents and then call corresponding method
     * which will return agents result.
     * 
     * Request can have optional parameters type(local/remote) and hostname. 
     * If the type parameter is not specified, default type is local.
     * If hostname parameter is not specified then default to client hostname which user is trying to access.
     * 
     */
    @Path("/agents")
    @POST
    @Produces({ MediaType.APPLICATION_JSON })
    public Response getAgents(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                           @QueryParam("q") QueryFilterParser q, @QueryParam("fl") QueryFieldParser fl,
                           @QueryParam("type") String type,XmlAgents request)
        throws WebApiException
    {
        
        if( auth.getUrlVersion() <= V2.API_VERSION) {
            throw NotFoundException.create();
        }
        
        // A missing or empty hostname is filled in from the host part of the base URI of this
        // request.
        if(request.getHostname() == null || request.getHostname().isEmpty()) {
            //Default to client hostname which UI is trying to access. 
            //Using URI info to get client hostname.  
            request.setHostname(ui.getBaseUri().getHost () );
        }

        // The NDMP check runs after the default is applied, so the defaulted host is tested too;
        // an NDMP client gets 405.
        if (NDMP.isNDMPClient(new ClientDataAdapter(WebApiSessions.getNsrdb(auth)), request.getHostname())) {
            throw MethodNotAllowedException.create("i18n_webapi_0478", "Not supported for NDMP client type");
        }

        // Type defaults to local, and any value other than "remote" in any letter case also goes
        // local, e.g. "REMOTE" goes remote and "foo" goes local.
        if (request.getType() == null || request.getType().isEmpty()) {
            request.setType("local");
        }
        
        if (request.getType().equalsIgnoreCase("remote")) {
            RemoteAgents rm = new RemoteAgents(auth,request.getHostname());
            // Both branches pass the type query parameter to get(), not the body's type; the
            // remote list is wrapped in a 200 here, while LocalAgent builds its own Response.
            XmlRemoteAgentList list = rm.get(ui,verbose,q,fl,type);
            return Response.ok(list).build();
        } else {
            LocalAgent la = new LocalAgent(auth,request.getHostname());
            return la.get(ui,verbose,q,fl,type);
        }
        
    }
   
    /**
     * Non-static so its handlers can use the enclosing auth; the pool reference is shared with the
     * item resource it creates.
     */
    public class DbSessionListResource
    {
        private SessionPool<? extends Session> pool;
        
        public DbSessionListResource (SessionPool<? extends Session> pool) {
            this.pool = pool;
        }
        
        @GET
        @Produces({ MediaType.APPLICATION_JSON })
        public XmlDbSessionList get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                                       @QueryParam("q") QueryFilterParser q, @QueryParam("fl") QueryFieldParser fl)
            throws WebApiException
        {
            // Any filter or field list is handed to WebUtils.queryNotSupported before the list is
            // built, so q and fl never shape the result.
            if (q != null || fl != null) {
                WebUtils.queryNotSupported ();
            }
            // A fresh adapter over the same pool is made per request; WebLogic drives its getItems
            // and fills the given empty list document.
            return WebLogic.getItemList (ui, verbose, q, fl, auth,
                                         new DbSessionAdapter (pool),
                                         new XmlDbSessionList ());
        }

        /**
         * The {id} segment is not read here; DbSessionResource takes it from the path in its own
         * handlers.
         */
        @Path("{id}")
        public DbSessionResource dbSession()
        {
            return new DbSessionResource (pool);
        }
    }

    public class DbSessionResource
    {
        private SessionPool<? extends Session> pool;
        
        public DbSessionResource (SessionPool<? extends Session> pool) {
            this.pool = pool;
        }
        
        @GET
        @Produces({ MediaType.APPLICATION_JSON })
        public XmlDbSession get (@Context UriInfo ui, 
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                @PathParam("id") String encId)
        throws WebApiException
        {
            // WebLogic.getItem resolves the id through the adapter, whose getItem looks it up in
            // the pool and answers 404 when absent.
            return WebLogic.getItem (encId, auth, new DbSessionAdapter (pool));
        }

        @DELETE
        @Produces({ MediaType.APPLICATION_JSON })
        public Response delete (@PathParam("id") String encId)
        throws WebApiException
        {
            // Delete goes through the adapter's deleteItem, which checks existence first and then
            // removes the session from the pool.
            return WebLogic.delete (encId, auth, new DbSessionAdapter (pool));
        }
    }
    
    /**
     * Lists cached users from the shared pool; no per-instance state besides the enclosing auth.
     */
    public class UserCacheList
    {
        @GET
        @Produces({ MediaType.APPLICATION_JSON })
        public XmlUserCacheList get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                                       @QueryParam("q") QueryFilterParser q, @QueryParam("fl") QueryFieldParser fl)
            throws WebApiException
        {
            if (q != null || fl != null) {
                WebUtils.queryNotSupported ();
            }
            return WebLogic.getItemList (ui, verbose, q, fl, auth,
                                         new UserCacheAdapter (),
                                         new XmlUserCacheList ());
        }

        @Path("{id}")
        public UserCache usercache()
        {
            return new UserCache ();
        }
    }

    public class UserCache
    {
        @GET
        @Produces({ MediaType.APPLICATION_JSON })
        public XmlUserCache get (@Context UriInfo ui, 
                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                @PathParam("id") String encId)
        throws WebApiException
        {
            // Uses getItemNoLink, so a single cached-user entry is returned without the link that
            // DbSessionResource items get from getItem.
            return WebLogic.getItemNoLink (encId, auth, new UserCacheAdapter ());
        }

        @DELETE
        @Produces({ MediaType.APPLICATION_JSON })
        public Response delete (@PathParam("id") String encId)
        throws WebApiException
        {
            return WebLogic.delete (encId, auth, new UserCacheAdapter ());
        }
    }

    /**
     * Reports and resets the shared response-time counters of the backend clients and of the web
     * API itself.
     */
    public class ApiStats
    {
        @GET
        @Produces({ MediaType.APPLICATION_JSON })
        public XmlApiStats get ()
            throws WebApiException
        {
            XmlApiStats result = new XmlApiStats ();

            SessionStats authc = AuthcClient.getStats ();
            SessionStats jobdb = Jobdb.getStats ();
            SessionStats mmdb = Mmdb.getStats ();
            SessionStats nsrdb = Nsrdb.getStats ();
            // The sum combines only the four backend clients; the web API's own stats are reported
            // separately and are not part of it.
            SessionStats sum = new SessionStats ();
            sum.add (authc, jobdb, mmdb, nsrdb);
            SessionStats api = WebApiSessions.getStats ();

            result.setRev1ExtAuthc (convert (authc));
            result.setRev1ExtJobdb (convert (jobdb));
            result.setRev1ExtMmdb (convert (mmdb));
            result.setRev1ExtNsrdb (convert (nsrdb));
            result.setRev1ExtSum (convert (sum));
            result.setRev1Api (convert (api));

            return result;
        }

        @DELETE
        @Produces({ MediaType.APPLICATION_JSON })
        public Response delete (@PathParam("id") String encId)
            throws WebApiException
        {
            // Resets all five counter sets, the web API's included, and answers 204 with no body.
            AuthcClient.resetStats ();
            Jobdb.resetStats ();
            Mmdb.resetStats ();
            Nsrdb.resetStats ();
            WebApiSessions.resetStats ();

            return Response.noContent ().build ();
        }

        /**
         * Total and maximum times are reported in milliseconds while the minimum is in
         * microseconds, each by truncating division of the nanosecond value.
         */
        private XmlApiNetworkStats convert (SessionStats stats)
        {
            XmlApiNetworkStats result = new XmlApiNetworkStats ();

            result.setRev1Count (stats.getResponseCount ());
            result.setRev1TotalTime (convertToMillisecond (stats.getTotalResponseTime ()));
            result.setRev1MaxTime (convertToMillisecond (stats.getMaxResponseTime ()));
            result.setRev1MinTime (convertToMicrosecond (stats.getMinResponseTime ()));
            result.setRev1Start (stats.getStart ());

            return result;
        }

        private XmlTime convertToMicrosecond (long nanosec)
        {
            // Integer division truncates: 1,999 ns becomes 1 microsecond and anything under 1,000
            // ns becomes 0.
            return new XmlTime (nanosec / 1000L, XmlTimeUnit.MICROSECOND);
        }

        private XmlTime convertToMillisecond (long nanosec)
        {
            // Example: 2,500,000 ns becomes 2 ms; anything under 1,000,000 ns becomes 0.
            return new XmlTime (nanosec / 1000000L, XmlTimeUnit.MILLISECOND);
        }
    }
    
    
    /**
     * Static, so it takes its pool explicitly instead of reaching into an enclosing Internal; one
     * class serves both jobdb and nsrdb pools.
     */
    public static class DbSessionAdapter extends DataAdapter<XmlDbSession, Object>
    {
        private SessionPool<? extends Session> pool;
        
        public DbSessionAdapter (SessionPool<? extends Session> pool) {
            this.pool = pool;
        }
        
        @Override
        public void checkItemExist (String tenant, String id)
            throws WebApiException
        {
            // A non-null tenant defers to the base class check; with null the id is looked up
            // directly in the pool, which is the path deleteItem always takes.
            if (tenant != null) {
                super.checkItemExist (tenant, id);
            } else {
                if (pool.get (id) == null) {
                    throw NotFoundException.create (id);
                }
            }
        }

        @Override
        public XmlDbSession getItem (String id)
        throws WebApiException 
        {
            Session item = pool.get (id);
            if (item == null) {
                throw NotFoundException.create (id);
            }
            return convert (id, item);
        }

        @Override
        public List<XmlDbSession> getItems (Collection<Attr> query,
                com.emc.nw.webapi.conv.common.QueryParam qparam)
        {
            ArrayList<XmlDbSession> r = new ArrayList<XmlDbSession> ();

            // The query and qparam arguments are ignored; every pool entry is listed, in the
            // pool's iteration order.
            for (Map.Entry<String, ? extends Session> i : pool.entrySet ()) {
                r.add (convert (i.getKey (), i.getValue ()));
            }
            
            return r;
        }

        @Override
        public void deleteItem (String id) throws WebApiException
        {
            // Checking first turns a missing id into a 404 instead of a remove that silently does
            // nothing.
            checkItemExist (null, id);
            pool.remove (id);
        }
        
        /**
         * The pool key is reported as authId; the remaining fields are copied from the session's
         * timing and reference count.
         */
        private XmlDbSession convert (String authId, Session s)
        {
            XmlDbSession r = new XmlDbSession ();

            r.setAccessTime (s.getAccessTime());
            r.setAuthId (authId);
            r.setCreationTime (s.getCreationTime ());
            r.setExpirationTime (s.getExpirationTime ());
            r.setReferenceCount (s.getReferenceCount ());

            return r;
        }
        
    }
    
    /**
     * Rejects tenant users outright with 0249, before any privilege check; only the jobdb, nsrdb,
     * users and apistatistics locators call it.
     */
    private void ascertainNotTenantUser()
    	throws ForbiddenException
	{
    	if (auth.isTenantUser()) {
            throw ForbiddenException.create(
                    "i18n_webapi_0249",
                    "Permission denied");
    	}
	}
        
    /**
     * Static and stateless; all reads and removals go through the static userInfoPool.
     */
    public static class UserCacheAdapter extends DataAdapter<XmlUserCache, Object>
    {
    	@Override
        public void checkItemExist (String tenant, String id)
            throws WebApiException
        {
            if (tenant != null) {
                super.checkItemExist (tenant, id);
            } else {
                if (userInfoPool.get (id) == null) {
                    throw NotFoundException.create (id);
                }
            }
        }

        @Override
        public XmlUserCache getItem (String id)
            throws WebApiException 
        {
            // The TTL wrapper carries the cached UserInfo together with its expiration time, which
            // convert reports.
            TTL<UserInfo> item = userInfoPool.getWithTtl (id);

            if (item == null) {
                throw NotFoundException.create (id);
            }

            return convert (id, item);
        }

        @Override
        public List<XmlUserCache> getItems (Collection<Attr> query,
                com.emc.nw.webapi.conv.common.QueryParam qparam)
        {
            ArrayList<XmlUserCache> result = new ArrayList<XmlUserCache> ();
            
            // Like the session adapter, the query is ignored and every cached entry with its TTL
            // is listed.
            for (Map.Entry<String, TTL<UserInfo>> entry : userInfoPool.getEntrySetWithTtl()) {
                result.add (convert (entry.getKey (), entry.getValue ()));
            }
            
            return result;
        }

        @Override
        public void deleteItem (String id)
            throws WebApiException
        {
            // Null tenant forces the direct pool lookup, so a missing id gives 404 before removal.
            checkItemExist (null, id);
            userInfoPool.remove (id);
        }

        private XmlUserCache convert (String itemId, TTL<UserInfo> item)
        {
            XmlUserCache result = new XmlUserCache ();

            UserInfo user = item.getData ();
            SamlTokenInfo token = user.getSamlTokenInfo();

            result.setAuthId (user.getAuthId());
            result.setDescription (token.getDesc ());
            result.setDn (token.getDn ());
            result.setDomain (token.getDomain ());
            result.setEmail (token.getEmail ());
            result.setEnabled (token.isEnabled ());
            // Expiry comes from the cache's TTL wrapper, not from the SAML token, while the
            // remaining fields come from the token.
            result.setExpire (item.getExpirationTime ());
            result.setUserGroups (token.getGroups ());
            result.setUserName (token.getUserName ());

            // itemId is the cache key used in the URL, which can differ from the authId taken from
            // the UserInfo.
            result.setItemId (itemId);

            return result;
        }
    }

}
