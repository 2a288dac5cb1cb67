/*
 * Serves server statistics as a read-only JSON resource. The constructor binds a statistics
 * adapter to the caller's NSR database session, and GET returns the single statistics item without
 * conformance steps or links.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.StatsDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlStatistics;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

/**
 * This class provides REST API methods to support the GET method for fetching statistics from the
 * server.
 */
public class Stats {
    /**
     * Only the item type is used; the null key in get selects the single statistics object.
     */
    private DataAdapter<XmlStatistics, Object> adapter;

    public Stats(WebAuth authInfo)
        throws InternalServerErrorException
    {
        // The auth is used only to look up the session and is not kept. A failure to get the
        // session ends construction with an InternalServerErrorException.
        adapter = new StatsDataAdapter(WebApiSessions.getNsrdb(authInfo));
    }

    /**
     * Get the server statistics.
     * @return A stats object
     * @throws WebApiException                 if web error
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlStatistics get()
        throws WebApiException
    {
        // Any adapter failure propagates as a WebApiException, and no request parameters shape the
        // result.
        return adapter.getItem(null);
    }
}
