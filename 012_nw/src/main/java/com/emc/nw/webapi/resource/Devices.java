/*
 * Serves the device collection and each device's sub-resources over JAX-RS. These cover listing,
 * creating, reading, updating and deleting devices, plus label, mount, unmount, verify-label and
 * operation-status endpoints. The constructor takes one database session from WebApiSessions and
 * builds the DeviceDataAdapter. Every handler shares that adapter through the enclosing instance,
 * including the handlers of the non-static inner classes. Collection and Device handlers set the
 * adapter's locale from auth and then delegate to WebLogic. Operation classes resolve the device
 * name in their constructors, answer GET with a usage hint, and answer POST with a 202 whose
 * Location points at the device's opstatus resource.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.l10n.Localization;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.DataDomainSystemsAdapter;
import com.emc.nw.webapi.adapter.DeviceDataAdapter;
import com.emc.nw.webapi.adapter.DeviceOpStatusDataAdapter;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebPath;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlDataDomainSystem;
import com.emc.nw.webapi.xml.XmlDevice;
import com.emc.nw.webapi.xml.XmlDeviceList;
import com.emc.nw.webapi.xml.XmlDeviceOpLabel;
import com.emc.nw.webapi.xml.XmlDeviceOpMount;
import com.emc.nw.webapi.xml.XmlDeviceOpStatus;
import com.emc.nw.webapi.xml.XmlEnumMediaType;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlMsg;

import java.net.URI;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

public class Devices {

	/**
	 * Root element names of the mount and label request bodies, computed once and quoted in the
	 * GET usage messages of DeviceOpMount and DeviceOpLabel.
	 */
	private static final String DEVICE_OP_MOUNT = ConvUtils.getXmlRootElementName(XmlDeviceOpMount.class);
	private static final String VOLUME_OP_LABEL = ConvUtils.getXmlRootElementName(XmlDeviceOpLabel.class);

	private WebAuth auth;
	private DeviceDataAdapter adapter;
    private NsrdbWrapper nsrdb;

    /**
     * nsrdb is fetched once per Devices instance and reused for the device adapter, for the Data
     * Domain lookup in validateDeviceAccessInfo and for each DeviceOpStatus adapter.
     */
    public Devices(WebAuth auth) throws InternalServerErrorException {
		this.auth = auth;
		this.nsrdb = WebApiSessions.getNsrdb(auth);
		this.adapter = new DeviceDataAdapter(this.nsrdb);
	}

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public XmlDeviceList get(
        @Context UriInfo ui,
        @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
        @QueryParam("q") QueryFilterParser q,
		@QueryParam("fl") QueryFieldParser fl
	) throws WebApiException {
		// The adapter is shared by every handler of this instance, so its locale is reset from
		// auth before each delegation.
		adapter.setLocale(auth.getLocale());
		return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlDeviceList());
	}

    /**
     * Only values with a colon after the first character are checked; any other value passes
     * unchanged. The host is the first '/'-separated segment up to its last colon:
     * "dd01:/data/col1/dev" gives segment "dd01:" and host "dd01". An invalid host name fails with
     * message 0001, and a host with no matching Data Domain system fails with message 0002.
     */
    private void validateDeviceAccessInfo(String deviceAccessInfo) throws WebApiException
    {
        //contains host name
        if(deviceAccessInfo.indexOf(":") > 0)
        {
            String subStrings[] = deviceAccessInfo.split("/");
            //Get the actual host name
            int hostEnd = subStrings[0].lastIndexOf(':');
            if(hostEnd < 0)
                throw new BadRequestException(Localization.getLocalizedMessage(auth.getLocale(), this.getClass(), "0001"));
            String ipAddress = subStrings[0].substring(0, hostEnd);
            if(!WebUtils.isValidHostName(ipAddress))
                throw new BadRequestException(Localization.getLocalizedMessage(auth.getLocale(), this.getClass(), "0001"));

            // This local adapter shadows the device adapter field and is used only for the lookup
            // below.
            DataDomainSystemsAdapter adapter = new DataDomainSystemsAdapter(nsrdb);
            // Builds a query with a single name filter whose only value is the extracted host.
            QueryFilterParser q = new QueryFilterParser(Arrays.asList(new QueryFilter ("name", Arrays.asList((new String[] {ipAddress})))));
            List<XmlDataDomainSystem> dataDomainSystems = adapter.getItems(null, WebUtils.buildQueryParam(q, null));
            // A null result and an empty list are both treated as no matching Data Domain system.
            if(null == dataDomainSystems || dataDomainSystems.size() == 0)
                throw new BadRequestException(Localization.getLocalizedMessage(auth.getLocale(), this.getClass(), "0002"));
        }
    }

    @POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response post(@Context UriInfo ui, XmlDevice item) throws WebApiException {
		// The body is validated against the URL version first, so an invalid body is rejected
		// before the access-info check or the adapter is reached.
		WebUtils.validatePost(item, auth.getUrlVersion());
		item.setLocale(auth.getLocale());
		adapter.setLocale(auth.getLocale());
        // The access-info check runs only for Data Domain media with access info present; other
        // media types are created without it.
        if(item.getRev1MediaType() != null && XmlEnumMediaType.DATA_DOMAIN.equals(item.getRev1MediaType()) && item.getRev1DeviceAccessInfo() != null)
        {
            validateDeviceAccessInfo(item.getRev1DeviceAccessInfo());
        }
		return WebLogic.post(ui, item, auth, adapter);
	}

	/**
	 * Sub-resource locator: a new Device is created for each request to .../devices/{id}, and as
	 * an inner class it uses this instance's auth and adapter.
	 */
	@Path("{id}")
	public Device device() {
		return new Device();
	}

	public class Device {

		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlDevice get(
            @Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
            @PathParam("id") String encId
		) throws WebApiException {
			adapter.setLocale(auth.getLocale());
			XmlDevice result = WebLogic.getItem(encId, auth, adapter);
            // Only verbose requests get the extra links; otherwise the item is returned as
            // WebLogic produced it.
            if (WebUtils.isVerbose(verbose)) {
                // add hyperlinks to the device's operations
                Collection<XmlLink> links = result.getLinks();
                // Each link is built by makeTitleLink from ui and a suffix, so the operation links
                // follow the device URL the client used.
                links.add(WebUtils.makeTitleLink(ui, "/opstatus", "Volume operation status"));
                links.add(WebUtils.makeTitleLink(ui, "/op/label", "Label volume"));
                links.add(WebUtils.makeTitleLink(ui, "/op/mount", "Mount volume"));
                links.add(WebUtils.makeTitleLink(ui, "/op/unmount", "Unmount volume"));
                links.add(WebUtils.makeTitleLink(ui, "/op/verifylabel", "Verify volume label"));
                String volId = result.getRev1VolumeId();
                // The Volume link needs both a volume id and a mounted volume; if either is
                // missing it is left out.
                if(volId != null && result.getRev1MountedVolume() != null) {
                    // The volume URL comes from the request's base URI and the volume path WebPath
                    // derives from auth and volId, not from the device URL.
                    URI uri = UriUtils.getUrlFromBase(ui, WebPath.getVolumeUri(auth, volId));
                    links.add(new XmlLink(uri.toString(), "Volume"));
                }
            }
			return result;
		}

		@DELETE
		@Produces(MediaType.APPLICATION_JSON)
		public Response delete(@PathParam("id") String encId) throws WebApiException {
			adapter.setLocale(auth.getLocale());
			// delete and put pass the encoded id unchanged; WebLogic resolves it through the
			// adapter.
			return WebLogic.delete(encId, auth, adapter);
		}

        @PUT
        @Consumes(MediaType.APPLICATION_JSON)
        @Produces(MediaType.APPLICATION_JSON)
        public Response put(@PathParam("id") String encId, XmlDevice item) throws WebApiException {
            adapter.setLocale(auth.getLocale());
            return WebLogic.put(encId, item, auth, adapter);
        }

		/**
		 * This method handles the URIs '.../devices/{id}/opstatus/...'.
		 */
		@Path("/opstatus")
		public Devices.DeviceOpStatus deviceOpStatus(@PathParam("id") String encId) {
			// Unlike the operation locators below, this one does not check that the device exists;
			// the encoded id goes to DeviceOpStatus as received.
			return new Devices.DeviceOpStatus(encId);
		}

		/**
		 * This method handles the URIs '.../devices/{id}/op/label/...'.
		 */
		@Path("/op/label")
		public Devices.DeviceOpLabel deviceOpLabel(@PathParam("id") String encId) throws WebApiException {
			// The DeviceOpLabel constructor runs checkItemExist, so an unknown device fails here,
			// before any GET or POST handler runs.
			return new Devices.DeviceOpLabel(encId);
		}

		/**
		 * This method handles the URIs '.../devices/{id}/op/mount/...'.
		 */
		@Path("/op/mount")
		public Devices.DeviceOpMount deviceOpMount(@PathParam("id") String encId) throws WebApiException {
			return new Devices.DeviceOpMount(encId);
		}

		/**
		 * This method handles the URIs '.../devices/{id}/op/unmount/...'.
		 */
		@Path("/op/unmount")
		public Devices.DeviceOpUnmount deviceOpUnmount(@PathParam("id") String encId) throws WebApiException {
			return new Devices.DeviceOpUnmount(encId);
		}

		/**
		 * This method handles the URIs '.../devices/{id}/op/verifylabel/...'.
		 */
		@Path("/op/verifylabel")
		public Devices.DeviceOpVerifyLabel deviceOpVerifyLabel(@PathParam("id") String encId) throws WebApiException {
			return new Devices.DeviceOpVerifyLabel(encId);
		}
	}

	public class DeviceOpStatus {
		/**
		 * Each DeviceOpStatus gets its own DeviceOpStatusDataAdapter built on the shared nsrdb,
		 * and inside this class it shadows the outer adapter field.
		 */
		private final DataAdapter<XmlDeviceOpStatus, XmlDeviceOpStatus> adapter = new DeviceOpStatusDataAdapter(nsrdb);

		private String encDevName;

		public DeviceOpStatus(String encDevName) {
			this.encDevName = encDevName;
		}

		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlDeviceOpStatus get() throws WebApiException {
			// The status is read with the still-encoded device id.
			return WebLogic.getItemNoLink(encDevName, auth, adapter);
		}
	}

	public class DeviceOpMount {

		private String devName;

		public DeviceOpMount(String encDevName) throws WebApiException {
			// The stored name is the value checkItemExist returns, and that value, not the encoded
			// id, is what the adapter's mount call receives.
			this.devName = WebLogic.checkItemExist(encDevName, auth, adapter);
		}

		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() {
			XmlMsg result = new XmlMsg();
			result.setRev1Msg(String.format(
				"To mount a volume into this device, issue an HTTP POST request with a %s message to this URL.",
				DEVICE_OP_MOUNT
			));
			return result;
		}

		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui, XmlDeviceOpMount item) throws WebApiException {
			// Body validation comes before mount, so a malformed request never reaches the
			// adapter.
			WebUtils.validatePost(item, auth.getUrlVersion());
			adapter.mount(devName, item);
			// The 202 only acknowledges the request; progress is read from the opstatus URL in its
			// Location header.
			return getDeviceOpAcceptedResponse(ui);
		}
	}

	public class DeviceOpUnmount {

		private String devName;

		public DeviceOpUnmount(String encDevName) throws WebApiException {
			this.devName = WebLogic.checkItemExist(encDevName, auth, adapter);
		}

		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() {
			XmlMsg result = new XmlMsg();
			result.setRev1Msg(String.format(
				"To unmount a volume from the device, issue an HTTP POST request with an empty message to this URL."
			));
			return result;
		}

		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui) throws WebApiException {
			// Unmount takes no body, so there is nothing to validate before calling the adapter.
			adapter.unmount(devName);
			return getDeviceOpAcceptedResponse(ui);
		}
	}

	public class DeviceOpVerifyLabel {

		private String devName;

		public DeviceOpVerifyLabel(String encDevName) throws WebApiException {
			this.devName = WebLogic.checkItemExist(encDevName, auth, adapter);
		}

		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() {
			XmlMsg result = new XmlMsg();
			result.setRev1Msg(String.format(
				"To verify a volume label in this device, issue an HTTP POST request with an empty message to this URL."
			));
			return result;
		}

		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui) throws WebApiException {
			// Same pattern as unmount: no body, one adapter call, then the 202 pointing at
			// opstatus.
			adapter.verifyLabel(devName);
			return getDeviceOpAcceptedResponse(ui);
		}
	}

	public class DeviceOpLabel {

		private String devName;

		public DeviceOpLabel(String encDevName) throws WebApiException {
			this.devName = WebLogic.checkItemExist(encDevName, auth, adapter);
		}

		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() {
			XmlMsg result = new XmlMsg();
			result.setRev1Msg(String.format(
				"To label a volume in this device, issue an HTTP POST request with a %s message to this URL.",
				VOLUME_OP_LABEL
			));
			return result;
		}

		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui, XmlDeviceOpLabel label) throws WebApiException {
			WebUtils.validatePost(label, auth.getUrlVersion());
			// The label body is validated first and then passed to the adapter with the resolved
			// device name.
			adapter.label(devName, label);
			return getDeviceOpAcceptedResponse(ui);
		}
	}

	/**
	 * Constructs a custom-content {@code 202 Accepted} {@link javax.ws.rs.core.Response} object for various device
	 * operations.
	 * <p>
	 * This method takes a {@link javax.ws.rs.core.UriInfo UriInfo} object which its caller must provide using the
	 * {@link javax.ws.rs.core.Context Context} annotation. The entity in the Response object is a
	 * {@link com.emc.nw.webapi.xml.XmlMsg XmlMsg} object and the {@code Location} header URL is constructed to allow
	 * caller to retrieve operation status of the device.
	 * @param ui	A valid {@code UriInfo} object taken from caller's context.
	 * @return		A custom-content {@code 202 Accepted} Response object.
	 */
	private static Response getDeviceOpAcceptedResponse(UriInfo ui) {
		// The relative path climbs from .../devices/{id}/op/<name> back to the device. Resolving
		// "../opstatus" against ".../devices/abc/op/mount" yields ".../devices/abc/opstatus". With
		// a trailing slash, as in ".../op/mount/", one more level is needed, and "../../opstatus"
		// gives the same URL.
		String rel = ui.getPath().endsWith("/") ? "../.." : "..";
		URI url = ui.getAbsolutePath().resolve(rel + "/opstatus");
		XmlMsg msg = new XmlMsg();
		msg.setRev1Msg(String.format(
			"The request is accepted. To retrieve its status, issue an HTTP GET request to URL specified in the " +
			"'Location' response header."
		));
		return Response
			.status(Response.Status.ACCEPTED)
			.location(url)
			.entity(msg)
			.build()
		;
	}
}
