/*
 * Serves the alert-message list as JSON. The constructor binds a data adapter to the NetWorker
 * database session of the caller's WebAuth, and get() passes the filter and field parameters with
 * that adapter to WebLogic's no-link list builder.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.AlertMsgDataAdapter;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlAlertMsg;
import com.emc.nw.webapi.xml.XmlAlertMsgList;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

public class AlertMsgs {
	private DataAdapter<XmlAlertMsg, Object> adapter;
	private WebAuth auth;
    /**
     * Opening the session here means a request fails before any handler runs if the caller's
     * session cannot be reached.
     */
    public AlertMsgs(WebAuth auth) throws WebApiException {
        this.auth = auth;
        adapter = new AlertMsgDataAdapter(WebApiSessions.getNsrdb(auth));
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlAlertMsgList get(@QueryParam("q") QueryFilterParser q, @QueryParam("fl") QueryFieldParser fl) throws WebApiException {
        // A new XmlAlertMsgList is passed in for WebLogic to fill and return.
        return WebLogic.getItemListNoLink(q, fl, auth, adapter, new XmlAlertMsgList());
    }
}
