/*
 * Serves sessions from the job database in three ways: a filtered list, a single session by ID,
 * and a cancel operation. All three paths share one session adapter built at construction and the
 * auth saved with it, so the inner Session class and cancelJob read the outer instance's fields.
 * The list goes through the shared list logic with the request URI and verbose header. A
 * single-session GET adds a cancel link only in verbose mode. Cancelling resolves the session to
 * its job ID and hands that ID to a job cancel operation.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.SessionDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlSession;
import com.emc.nw.webapi.xml.XmlSessionList;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This class provides REST API methods to support the GET method for fetching sessions from the server.
 */
public class Sessions {
    /**
     * Current user's high level authentication and authorization data.
     */
    private WebAuth auth;

    /**
     * Built on the job database session rather than the NSR database used by the other resources
     * in this package.
     */
    private DataAdapter<XmlSession, XmlSession> adapter;

    public Sessions(WebAuth authInfo)
        throws WebApiException
    {
        this.auth = authInfo;
        // Unlike its neighbours, this constructor declares the broader WebApiException, which
        // covers whatever the job database lookup throws.
        adapter = new SessionDataAdapter(WebApiSessions.getJobdb(authInfo));
    }

    /**
     * Get a list of sessions.
     * @param ui     The uri of the resource
     * @param verbose    Verbose flag from user
     * @param q      Query filters
     * @param fl     Requested fields
     * @return List of sessions
     * @throws WebApiException     if web error
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlSessionList get(
        @Context UriInfo ui,
        @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
        @QueryParam("q") QueryFilterParser q,
        @QueryParam("fl") QueryFieldParser fl
    ) throws WebApiException
    {
        return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlSessionList());
    }

    /**
     * Get a session by its ID.
     * @return A session resource object
     */
    @Path("{id}")
    public Session session() {
        // As an inner class, each Session sub-resource reads this instance's auth and adapter, so
        // a single lookup uses the same session and permissions as the list.
        return new Session();
    }

    /**
     * Sub-resource representing a specific session.
     *
     */
    public class Session {
        /**
         * Gets a session by its ID.
         * @param ui     The uri of the resource
         * @param verbose    Verbose flag from user
         * @param id     Session ID
         * @return The requested session
         * @throws WebApiException     if web error
         */
        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlSession get(@Context UriInfo ui,
                              @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                              @PathParam("id") String id)
            throws WebApiException
        {
            XmlSession result = WebLogic.getItem(id, auth, adapter);
            if (WebUtils.isVerbose(verbose)) {
                // A null completion flag counts as unknown, and then no cancel link is added
                // either.
                Boolean stopped = result.getRev1Completed();
                // Only a running session gets a cancel link
                if (stopped != null && !stopped) {
                    Collection<XmlLink> links = result.getLinks();
                    List<LocalizerMessage> localizerMessages = new ArrayList<>();
                    localizerMessages.add(new LocalizerMessage("/op/cancel",
                                                                "i18n_webapi_0119", "Cancel session"));
                    // The new link is appended to the session's own links with the /op/cancel
                    // suffix, the same path that cancelJob below answers.
                    links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
                }
            }
            return result;
        }
    }

    /**
     * Cancels the session.
     * @param id   Session ID
     * @return A cancel operation object.
     * @throws WebApiException     if web error
     */
    @Path("{id}/op/cancel")
    public JobOpCancel cancelJob(@PathParam("id") String id)
        throws WebApiException
    {
        // The session is fetched again through the adapter, so an unknown ID fails in getItem
        // before any job lookup.
        XmlSession item = WebLogic.getItem(id, this.auth, this.adapter);
        Long jobId = item.getRev1JobId();
        // A session without a job ID cannot be mapped to a cancel operation, so the request ends
        // with a 500 that names the session ID.
        if (jobId == null) {
            throw InternalServerErrorException.create(
                "i18n_webapi_0282", "Unable to find a job ID associated with session {0}.", id);
        }
        // Cancellation is handed to the job operation resource with the job ID, not the session
        // ID.
        return new JobOpCancel(this.auth, jobId, true);
    }
}
