/*
 * Serves the server message list as a read-only JSON resource. The constructor binds a message
 * adapter to the caller's NSR database session. The single GET hands the q filter, the fl field
 * selection and the stored auth to the shared list logic, which fills a fresh message list.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.ServerMsgDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlServerMsg;
import com.emc.nw.webapi.xml.XmlServerMsgList;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

/**
 * This class provides REST API methods to support the GET method for fetching server messages.
 */
public class ServerMsgs {
    /**
     * Current user's high level authentication and authorization data.
     */
    private WebAuth auth;

    /**
     * Only the item type matters here, and nothing is written through this adapter.
     */
    private DataAdapter<XmlServerMsg, Object> adapter;

    public ServerMsgs(WebAuth authInfo)
            throws InternalServerErrorException
    {
        this.auth = authInfo;
        // A failure to get the NSR database session ends construction with an
        // InternalServerErrorException.
        adapter = new ServerMsgDataAdapter(WebApiSessions.getNsrdb(authInfo));
    }

    /**
     * Get a list of server messages.
     * @param q      Query filters
     * @param fl     Requested fields
     * @return List of server messages
     * @throws WebApiException     if web error
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlServerMsgList get(
        @QueryParam("q") QueryFilterParser q,
        @QueryParam("fl") QueryFieldParser fl
    ) throws WebApiException
    {
        // The no-link variant is given no UriInfo or verbose header, so the returned messages
        // carry no links of their own.
        return WebLogic.getItemListNoLink(
            q, fl, auth, adapter, new XmlServerMsgList());
    }
}
