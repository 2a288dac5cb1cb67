/*
 * Exposes NAS device resources over REST: the collection supports listing with query filter and
 * field selection and creating a device, and each device id supports read, update and delete.
 * Every handler hands the work to WebLogic with the same auth and a NASDeviceDataAdapter built
 * over the session's resource database, so this class adds no validation or transformation of its
 * own.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.NASDeviceDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlNASDevice;
import com.emc.nw.webapi.xml.XmlNASDeviceList;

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
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

public class NASDevices {

    private WebAuth auth;
    /**
     * Built once in the constructor and shared by the collection handlers and every NASDevice
     * instance the locator returns.
     */
    private DataAdapter<XmlNASDevice, XmlNASDevice> adapter;

    public NASDevices(WebAuth auth) throws InternalServerErrorException {
        this.auth = auth;
        adapter = new NASDeviceDataAdapter(WebApiSessions.getNsrdb(auth));
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public XmlNASDeviceList get(@Context UriInfo ui,
                                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                                @QueryParam("q") QueryFilterParser q,
                                @QueryParam("fl") QueryFieldParser fl) throws WebApiException {
        return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlNASDeviceList());
    }

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response post(@Context UriInfo ui, XmlNASDevice item) throws WebApiException {
        return WebLogic.post(ui, item, auth, adapter);
    }

    @Path("{id}")
    public NASDevice nasdevice() {
        return this.new NASDevice();
    }

    public class NASDevice {

        @GET
        @Produces(MediaType.APPLICATION_JSON)
        public XmlNASDevice get(@Context UriInfo ui,
                                @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
                                @PathParam("id") String encId) throws WebApiException {
            // Reads the device with getItemNoLink instead of getItem; the verbose header is
            // accepted but not used here.
            return WebLogic.getItemNoLink(encId, auth, adapter);
        }

        @DELETE
        @Produces(MediaType.APPLICATION_JSON)
        public Response delete(@PathParam("id") String encId) throws WebApiException {
            return WebLogic.delete(encId, auth, adapter);
        }

        @PUT
        @Consumes(MediaType.APPLICATION_JSON)
        @Produces(MediaType.APPLICATION_JSON)
        public Response put(@PathParam("id") String encId, XmlNASDevice item) throws WebApiException {
            return WebLogic.put(encId, item, auth, adapter);
        }
    }
}
