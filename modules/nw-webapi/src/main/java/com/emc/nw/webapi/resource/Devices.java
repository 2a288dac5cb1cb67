/*
 * Serves the REST device collection and its per-device sub-resources: listing, creating, reading,
 * updating and deleting devices, plus label, mount, unmount, verify-label and erase operations and
 * their status. Each instance is built from one WebAuth, gets the nsrdb wrapper from the session,
 * and shares that wrapper and one DeviceDataAdapter with every non-static inner resource class.
 * Creating a Data Domain device first parses deviceAccessInfo, requires a matching Data Domain
 * system resource, may fill in credentials stored for it, and checks the storage unit before
 * WebLogic stores the item. Operation sub-resources check that the device exists when they are
 * built, and their POSTs answer 202 with a Location header pointing at the device's opstatus
 * resource.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.DDSM;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.util.NsrUtils;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.DataDomainSystemsAdapter;
import com.emc.nw.webapi.adapter.DeviceDataAdapter;
import com.emc.nw.webapi.adapter.DeviceOpStatusDataAdapter;
import com.emc.nw.webapi.adapter.common.ExceptionTranslatorUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.remoteagent.DataDomain;
import com.emc.nw.webapi.xml.XmlDataDomainSystem;
import com.emc.nw.webapi.xml.XmlDevice;
import com.emc.nw.webapi.xml.XmlDeviceList;
import com.emc.nw.webapi.xml.XmlDeviceOpLabel;
import com.emc.nw.webapi.xml.XmlDeviceOpMount;
import com.emc.nw.webapi.xml.XmlDeviceOpStatus;
import com.emc.nw.webapi.xml.XmlEnumMediaType;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlMsg;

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

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Devices {

	private static final Logger logger = LoggerFactory.getLogger(Devices.class);
	/**
	 * Keys of the map built by getDDInfo; STORAGEUNIT and FOLDER also fill the argument slots of
	 * the "does not exist" error messages.
	 */
	private static final String REMOTEHOST = "remotehost";
	private static final String STORAGEUNIT = "storageUnit";
	private static final String FOLDER = "folder";
	private static final String DEVICE_ACCESS_INFO = "deviceAccessInfo";
	/**
	 * Root element names of the mount and label request bodies, shown in the GET help messages of
	 * those operations.
	 */
	private static final String DEVICE_OP_MOUNT = ConvUtils.getXmlRootElementName(XmlDeviceOpMount.class);
	private static final String VOLUME_OP_LABEL = ConvUtils.getXmlRootElementName(XmlDeviceOpLabel.class);
	/**
	 * Attribute names requested from the RAP resource of a Data Domain system when the client
	 * sends no credentials.
	 */
	private static final String USERNAME = "username";
	private static final String PASSWORD = "password";

	/**
	 * Per-request state that the inner resource classes reach through the enclosing instance, so
	 * they need no handles of their own.
	 */
	private WebAuth auth;
	private DeviceDataAdapter adapter;
	private NsrdbWrapper nsrdb;

	public Devices(WebAuth auth) throws InternalServerErrorException {
		this.auth = auth;
		// The nsrdb wrapper is tied to the caller's session and must exist before the adapter,
		// which is built on it.
		nsrdb = WebApiSessions.getNsrdb(auth);
		adapter = new DeviceDataAdapter(nsrdb);
	}

	/**
	 * Lists the devices, optionally filtered by the query (q) and field list (fl) parameters.
	 *
	 * @throws WebApiException
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public XmlDeviceList get(@Context UriInfo ui,
			@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
			@QueryParam("q") QueryFilterParser q,
			@QueryParam("fl") QueryFieldParser fl)
			throws WebApiException {
		// Filtering, field selection, verbose links and paging are left to WebLogic; this resource
		// supplies only the device adapter and an empty list to fill.
		return WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlDeviceList());
	}

	/**
	 * Checks the Data Domain part of a new device and fills in missing credentials. post calls it
	 * only after getDDInfo found both ':' and '/' in deviceAccessInfo. For "dd1:/su1/f1" the split
	 * on '/' gives ["dd1:", "su1", "f1"], the host is "dd1" and the storage unit is "su1".
	 */
	private void processDataDomainParameters(XmlDevice device) throws WebApiException {
		String deviceAccessInfo = device.getRev1DeviceAccessInfo();
		logger.debug("Data Domain device access information: {}", deviceAccessInfo);
		// Returns without checks when there is no colon or when the colon is the first character,
		// because then no host can be cut from the text before it.
		if (deviceAccessInfo.indexOf(":") <= 0)
			return;
		String[] subStrings = deviceAccessInfo.split("/");
		// Cuts at the last colon, so a value like "host:port:" keeps "host:port" as the host part.
		String ipAddress = subStrings[0].substring(0, subStrings[0].lastIndexOf(':'));

		if (!WebUtils.isValidHostName(ipAddress)) {
			throw BadRequestException.create("i18n_webapi_0223",
					"The deviceAccessInfo value is invalid.");
		}
		DataDomainSystemsAdapter adapter = new DataDomainSystemsAdapter(nsrdb);
		QueryFilterParser q = new QueryFilterParser(
				Arrays.asList(new QueryFilter[] { new QueryFilter("name", Arrays.asList(ipAddress)) }));
		// Looks up Data Domain system resources whose name equals the parsed host; the device can
		// only be created once such a resource exists.
		List<XmlDataDomainSystem> dataDomainSystems = adapter.getItems(null, WebUtils.buildQueryParam(q, null));
		if (dataDomainSystems == null || dataDomainSystems.isEmpty()) {
			throw BadRequestException.create("i18n_webapi_0224",
					"Resource associated with deviceAccessInfo is unavailable. Create a Data Domain resource before you create a device.");
		}
		// Stored credentials are looked up only when both user and password are absent. If the
		// client sends just one of them, nothing is looked up, and the check below rejects the
		// request.
		if (device.getRev1RemoteUser() == null && device.getRev1Password() == null) {
			logger.debug("No credentials are specified. Fetching the same from RAP.");
			applyCredentailsIfRequired(ipAddress, subStrings[1], device);
		}
		// Runs after the lookup, because the lookup may have filled both fields. When it found
		// nothing usable, both are still null and the request is refused.
		if ((device.getRev1RemoteUser() == null) || (device.getRev1Password() == null)) {
			throw BadRequestException.create("i18n_webapi_0225",
					"Mandatory field remoteUser or password is not specified.");
		}
	}

	/**
	 * Reads the user name and encrypted password kept in the RAP resource of the Data Domain
	 * system, decrypts the password, and asks the system for its storage units with those
	 * credentials. The device receives the credentials only if the requested storage unit is
	 * listed; otherwise it is left unchanged.
	 */
	private void applyCredentailsIfRequired(String ipAddress, String storageUnit, XmlDevice device)
			throws WebApiException {
		DataDomainSystemsAdapter adapter = new DataDomainSystemsAdapter(nsrdb);
		Resource resforUser = adapter.getRap().getResource(ipAddress, Arrays.asList(new Attr(USERNAME)));
		Resource resforPwd = adapter.getRap().getResource(ipAddress, Arrays.asList(new Attr(PASSWORD)));
		String user = resforUser.getAttr(USERNAME).getValue();
		String password = NsrUtils.rapDecrypt(resforPwd.getAttr(PASSWORD).getValue());
		DDSM ddsm = new DDSM(ipAddress, null);
		// The password handed over has already been decrypted, so the connection object is told
		// the value is not encrypted.
		ddsm.setEncrypted(false);
		ddsm.setUserName(user);
		ddsm.setPassword(password);
		try {
			if (Arrays.asList(ddsm.getDDSystemInfo().getStorageUnits()).contains(storageUnit)) {
				device.setRev1RemoteUser(user);
				device.setRev1Password(password);
				logger.debug("Device creation will use the credentials from RAP.");
				return;
			}
		} catch (ErrinfoException | JniErrorinfoException e) {
			logger.debug("Unable to determine if the storage unit is part of the default account.", e);
		}
		logger.debug("No credentails used from RAP for device creation.");
	}

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response post(@Context UriInfo ui, XmlDevice item) throws WebApiException {
		// Generic validation against the URL version of the API runs before any Data Domain work,
		// so a malformed body never triggers remote calls.
		WebUtils.validatePost(item, auth.getUrlVersion());
		String daInfo = item.getRev1DeviceAccessInfo();
		// Only plain Data Domain and Data Domain Cloud Tier devices get these checks; for any
		// other media type deviceAccessInfo is not parsed here.
		if (Arrays.asList(new XmlEnumMediaType[] { XmlEnumMediaType.DATA_DOMAIN, XmlEnumMediaType.DATA_DOMAIN_CLOUD_TIER }).contains(item.getRev1MediaType())) {
			Map<String, String> mapDDInfo = getDDInfo(daInfo);
			if (mapDDInfo != null) {
				// Must run before the storage unit check below, because it may fill in the remote
				// user and password that check uses.
				processDataDomainParameters(item);
				if (XmlEnumMediaType.DATA_DOMAIN_CLOUD_TIER.equals(item.getRev1MediaType())) {
					// Cloud Tier devices also need management host, port, user, password and cloud
					// unit stored for the system. The second argument is the host name from the
					// request URI.
					DataDomain dd = new DataDomain(mapDDInfo.get(REMOTEHOST), ui.getRequestUri().getHost());
					dd.fetchManagementCredentials(new DataDomainSystemsAdapter(WebApiSessions.getNsrdb(auth)));
					if (dd.getManagementHost() == null || dd.getManagementUser() == null || dd.getManagementPort() == null || dd.getManagementPassword() == null
							|| dd.getCloudUnit() == null) {
						throw BadRequestException.create("i18n_webapi_0226",
								"To create Data Domain Cloud Tier device, ensure that the"
										+ " management host, management port, management username "
										+ "and management password and cloud unit"
										+ " are set for the selected Data Domain system");
					}
				}

				// The storage unit is checked only when secure multi-tenancy is absent or false;
				// with it set to true, no check is made here.
				if ((item.getSecureMultiTenancy() == null) || ((item.getSecureMultiTenancy() != null) && (!item.getSecureMultiTenancy()))) {
					checkIfStorageUnitExists(mapDDInfo, ui.getRequestUri().getHost(), item.getRev1RemoteUser(), item.getRev1Password());
				}
			}
		}

		// SMART_SCALE devices need deviceAccessInfo of the form "host:/path". Splitting on ":/"
		// must give exactly two non-empty parts: "h:/p" passes, "h:/a:/b" gives three and fails,
		// and "h:/" gives one, because split drops the trailing empty part.
		if (XmlEnumMediaType.SMART_SCALE.equals(item.getRev1MediaType())) {
			if (daInfo == null || daInfo.isEmpty()) {
				throw BadRequestException.create("i18n_webapi_0223",
						"The deviceAccessInfo value is invalid.");
			}
			String[] subStrings = daInfo.split(":/");
			if ((subStrings.length != 2) || (subStrings[0] == null) || (subStrings[0].isEmpty()) || (subStrings[1] == null) || (subStrings[1].isEmpty())) {
				throw BadRequestException.create("i18n_webapi_0223",
						"The deviceAccessInfo value is invalid.");
			}
		}

		return WebLogic.post(ui, item, auth, adapter);
	}

	/**
	 * Connects to the Data Domain system with the credentials from the request, which may have
	 * been filled from RAP, and checks that the storage unit exists there.
	 */
	private void checkIfStorageUnitExists(Map<String, String> mapDDInfo, String server, String remoteUser, String password)
			throws InternalServerErrorException, WebApiException {
		String remoteHost = mapDDInfo.get(REMOTEHOST);
		String storageUnit = mapDDInfo.get(STORAGEUNIT);
		DataDomain ddRes = new DataDomain(remoteHost, server);
		ddRes.setUserName(remoteUser);
		ddRes.setPassword(password);
		ddRes.setEncrypted(false);
		try {
			ddRes.validateStorageUnit(storageUnit);
		} catch (ErrinfoException e) {
			// The error message is formatted before the exception is wrapped, so the 500 response
			// carries the formatted text.
			ExceptionTranslatorUtils.formatErrorInfoExceptionMessage(e);
			throw new InternalServerErrorException(e);
		} catch (JniErrorinfoException e) {
			// A not-found error from the native layer is recognised by its exception class path
			// and reported as a 400 that names the missing storage unit; all other native errors
			// go through the shared translation.
			if ("com/emc/nw/webapi/exception/NotFoundException".equals(e.getExceptionClassType())) {
				throw BadRequestException.create("i18n_webapi_0227",
						"Attribute {0} contains {1} {2} which does not exist.",
						DEVICE_ACCESS_INFO, STORAGEUNIT, storageUnit);
			}
			throw ExceptionTranslatorUtils.getTranslatedException(e);
		}
	}

	/**
	 * Returns null unless the value contains both ':' and '/'. Otherwise the part before the first
	 * '/' is cut at its last colon to give the host, and the second and third '/'-separated parts
	 * are the storage unit and folder, e.g. "dd1:/su1/f1" gives dd1, su1 and f1. A part before the
	 * first '/' without a colon, e.g. "su1/f1:x", is refused as invalid.
	 */
	private Map<String, String> getDDInfo(String deviceAccessInfo) throws WebApiException {
		if (deviceAccessInfo != null && deviceAccessInfo.indexOf(":") >= 0 && deviceAccessInfo.indexOf("/") >= 0) {
			String[] subStrings = deviceAccessInfo.split("/");
			if (subStrings[0].lastIndexOf(':') < 0) {
				throw BadRequestException.create("i18n_webapi_0223",
						"The deviceAccessInfo value is invalid.");
			}
			String remoteHost = subStrings[0].substring(0, subStrings[0].lastIndexOf(':'));
			Map<String, String> mapDDInfo = new HashMap<String, String>();
			mapDDInfo.put(REMOTEHOST, remoteHost);
			mapDDInfo.put(STORAGEUNIT, subStrings[1]);
			mapDDInfo.put(FOLDER, subStrings.length > 2 ? subStrings[2] : null);
			return mapDDInfo;
		} else {
			return null;
		}
	}

	/**
	 * Sub-resource for a single device, identified by its encoded id.
	 */
	@Path("{id}")
	public Device device() {
		// A new Device is created for every request that matches; it keeps no state and reads auth
		// and adapter from the enclosing instance.
		return new Device();
	}

	public class Device {
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlDevice get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
				@PathParam("id") String encId) throws WebApiException {

			// Looks up the device by its encoded id from the path; lookup and missing-item
			// handling are left to WebLogic.
			XmlDevice result = WebLogic.getItem(encId, auth, adapter);

			// In verbose mode the links gain titled entries for each operation sub-resource,
			// resolved against the request URI.
			if (WebUtils.isVerbose(verbose)) {

				Collection<XmlLink> links = result.getLinks();

				List<LocalizerMessage> localizerMessages = new ArrayList<LocalizerMessage>();
				localizerMessages.add(new LocalizerMessage("/opstatus", "i18n_webapi_0031", "Volume operation status"));
				localizerMessages.add(new LocalizerMessage("/op/label", "i18n_webapi_0032", "Label volume"));
				localizerMessages.add(new LocalizerMessage("/op/mount", "i18n_webapi_0033", "Mount volume"));
				localizerMessages.add(new LocalizerMessage("/op/unmount", "i18n_webapi_0034", "Unmount volume"));
				localizerMessages.add(new LocalizerMessage("/op/verifylabel", "i18n_webapi_0035", "Verify volume label"));
				localizerMessages.add(new LocalizerMessage("/op/erase", "i18n_webapi_0036", "Erase the device"));

				links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));

				String volId = result.getRev1VolumeId();

				// A volume link is added only when the device reports both a volume id and a
				// mounted volume.
				if (volId != null && result.getRev1MountedVolume() != null) {
					WebUtils.addVolumeUris(auth, links, ui, Collections.singleton(volId));
				}
			}

			return result;
		}

		@DELETE
		@Produces(MediaType.APPLICATION_JSON)
		public Response delete(@PathParam("id") String encId) throws WebApiException {
			return WebLogic.delete(encId, auth, adapter);
		}

		@PUT
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response put(@Context UriInfo ui, @PathParam("id") String encId, XmlDevice item) throws WebApiException {
			// Loads the stored device first because the checks depend on its current media type,
			// not on the media type in the request body.
			XmlDevice xmlDevice = adapter.getItem(WebLogic.checkItemExist(encId, auth, adapter));
			// The folder check runs only for existing plain Data Domain devices whose update
			// carries new deviceAccessInfo that getDDInfo can parse; all other updates go straight
			// to WebLogic.put.
			if (xmlDevice.getRev1MediaType() != null && XmlEnumMediaType.DATA_DOMAIN.equals(xmlDevice.getRev1MediaType())
					&& item.getRev1DeviceAccessInfo() != null) {
				Map<String, String> mapDDInfo = getDDInfo(item.getRev1DeviceAccessInfo());
				if (mapDDInfo != null) {
					checkIfFolderExists(mapDDInfo, ui.getRequestUri().getHost());
				}
			}
			return WebLogic.put(encId, item, auth, adapter);
		}

		/**
		 * Unlike the create path, this check uses the credentials stored for the Data Domain
		 * system, fetched through a new adapter on the session's nsrdb.
		 */
		private void checkIfFolderExists(Map<String, String> mapDDInfo, String server)
				throws InternalServerErrorException, WebApiException {
			DataDomain ddRes = new DataDomain(mapDDInfo.get(REMOTEHOST), server);
			ddRes.fetchCredentials(new DataDomainSystemsAdapter(WebApiSessions.getNsrdb(auth)));
			String suname = mapDDInfo.get(STORAGEUNIT);
			String folder = mapDDInfo.get(FOLDER);
			try {
				ddRes.validatePath(suname, folder);
			} catch (ErrinfoException e) {
				throw new InternalServerErrorException(e);
			} catch (JniErrorinfoException e) {
				// For a not-found error the argument list of the exception shows which part is
				// missing. The storage unit is tested first, so if both names appear, the error
				// names the storage unit.
				if ("com/emc/nw/webapi/exception/NotFoundException".equals(e.getExceptionClassType())) {
					List<String> argList = Arrays.asList((String[]) e.getArgList());
					if (argList.contains(suname)) {
						throw BadRequestException.create("i18n_webapi_0227",
								"Attribute {0} contains {1} {2} which does not exist.",
								DEVICE_ACCESS_INFO, STORAGEUNIT, suname);
					} else if (argList.contains(folder)) {
						throw BadRequestException.create("i18n_webapi_0227",
								"Attribute {0} contains {1} {2} which does not exist.",
								DEVICE_ACCESS_INFO, FOLDER, folder);
					}
					throw ExceptionTranslatorUtils.getTranslatedException(e);
				} else {
					throw ExceptionTranslatorUtils.getTranslatedException(e);
				}
			}
		}

		/**
		 * The remaining methods are sub-resource locators; the id path parameter is handed to each
		 * sub-resource, and the operation ones check it at construction.
		 */
		@Path("/opstatus")
		public DeviceOpStatus deviceOpStatus(@PathParam("id") String encId) {
			return new DeviceOpStatus(encId);
		}

		@Path("/op/label")
		public DeviceOpLabel deviceOpLabel(@PathParam("id") String encId) throws WebApiException {
			return new DeviceOpLabel(encId);
		}

		@Path("/op/mount")
		public DeviceOpMount deviceOpMount(@PathParam("id") String encId) throws WebApiException {
			return new DeviceOpMount(encId);
		}

		@Path("/op/unmount")
		public DeviceOpUnmount deviceOpUnmount(@PathParam("id") String encId) throws WebApiException {
			return new DeviceOpUnmount(encId);
		}

		@Path("/op/verifylabel")
		public DeviceOpVerifyLabel deviceOpVerifyLabel(@PathParam("id") String encId) throws WebApiException {
			return new DeviceOpVerifyLabel(encId);
		}

		@Path("/op/erase")
		public DeviceOpErase deviceErase(@PathParam("id") String encId) throws WebApiException {
			return new DeviceOpErase(encId);
		}

	}

	// Opstatus
	public class DeviceOpStatus {
		/**
		 * Shadows the outer device adapter with a status adapter on the same nsrdb wrapper, so
		 * lookups in this class read operation status records.
		 */
		private final DataAdapter<XmlDeviceOpStatus, XmlDeviceOpStatus> adapter = new DeviceOpStatusDataAdapter(nsrdb);
		private String encDevName;

		/**
		 * Status of the current or last volume operation on the device.
		 */
		public DeviceOpStatus(String encDevName) {
			this.encDevName = encDevName;
		}

		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlDeviceOpStatus get() throws WebApiException {
			// Uses the link-free lookup, so the status body carries no links.
			return WebLogic.getItemNoLink(encDevName, auth, adapter);
		}
	}

	public class DeviceOpErase {
		private String devName;

		/**
		 * GET describes how to erase the device; POST starts the erase and answers 202 Accepted.
		 *
		 * @throws WebApiException
		 */
		public DeviceOpErase(String encDevName) throws WebApiException {
			// Runs the existence check while the sub-resource is built, so any exception it raises
			// surfaces before GET or POST is dispatched, and devName keeps the value it returns
			// for the operation call.
			this.devName = WebLogic.checkItemExist(encDevName, auth, adapter);
		}

		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() {
			// GET only explains how to start the operation; it neither reads nor changes the
			// device.
			return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0228",
				"To erase this device, issue the {0} request with an empty message to this URL.",
				"HTTP POST");
		}

		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui) throws WebApiException {

			// Starts the erase through the device adapter; the response does not wait for a
			// result, and progress is read from opstatus.
			adapter.erase(devName);

			return getDeviceOpAcceptedResponse(ui);
		}
	}

	public class DeviceOpMount {
		private String devName;

		/**
		 * GET describes how to mount a volume into the device; POST starts the mount and answers 202 Accepted.
		 *
		 * @throws WebApiException
		 */
		public DeviceOpMount(String encDevName) throws WebApiException {
			// Same existence check as the other operation sub-resources, done once at
			// construction.
			this.devName = WebLogic.checkItemExist(encDevName, auth, adapter);
		}

		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() {
			return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0229",
				"To mount a volume into this device, issue the {0} request with a {1} message to this URL.",
				"HTTP POST", DEVICE_OP_MOUNT);
		}

		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui, XmlDeviceOpMount item) throws WebApiException {
			// The mount body is validated against the API URL version before the adapter is
			// called.
			WebUtils.validatePost(item, auth.getUrlVersion());
			adapter.mount(devName, item);
			return getDeviceOpAcceptedResponse(ui);
		}
	}

	public class DeviceOpUnmount {
		private String devName;

		/**
		 * GET describes how to unmount a volume from the device; POST starts the unmount and answers 202 Accepted.
		 *
		 * @throws WebApiException
		 */
		public DeviceOpUnmount(String encDevName) throws WebApiException {
			// The device must exist before either method runs; the check raises an exception when
			// it does not.
			this.devName = WebLogic.checkItemExist(encDevName, auth, adapter);
		}

		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() {
			return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0230",
				"To unmount a volume from the device, issue the {0} request with an empty message to this URL.",
				"HTTP POST");
		}

		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui) throws WebApiException {

			// No request body is read; the device name from construction is all the unmount call
			// needs.
			adapter.unmount(devName);
			return getDeviceOpAcceptedResponse(ui);
		}
	}

	public class DeviceOpVerifyLabel {
		private String devName;

		/**
		 * GET describes how to verify the volume label in the device; POST starts the verification and answers 202 Accepted.
		 *
		 * @throws WebApiException
		 */
		public DeviceOpVerifyLabel(String encDevName) throws WebApiException {
			// Existence is checked at construction, as for the other operations.
			this.devName = WebLogic.checkItemExist(encDevName, auth, adapter);
		}

		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() {
			return
				WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0231",
					"To verify a volume label in this device, issue the {0} request with an empty message to this URL.",
					"HTTP POST");
		}

		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui) throws WebApiException {

			// Starts the label verification; the 202 response points the caller at opstatus for
			// the outcome.
			adapter.verifyLabel(devName);

			return getDeviceOpAcceptedResponse(ui);
		}
	}

	public class DeviceOpLabel {
		private String devName;

		/**
		 * GET describes how to label a volume in the device; POST starts the labelling and answers 202 Accepted.
		 *
		 * @throws WebApiException
		 */
		public DeviceOpLabel(String encDevName) throws WebApiException {
			// Existence is checked at construction, and devName keeps the value returned for the
			// label call.
			this.devName = WebLogic.checkItemExist(encDevName, auth, adapter);
		}

		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() {
			return
				WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0232",
					"To label a volume in this device, issue the {0} request with a {1} message to this URL.",
					"HTTP POST", VOLUME_OP_LABEL);
		}

		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui,
				XmlDeviceOpLabel label,
				@HeaderParam("X-NW-UI-INTERNAL") boolean uiSpecificRestriction
				) throws WebApiException {

			WebUtils.validatePost(label, auth.getUrlVersion());
			// The X-NW-UI-INTERNAL header value is passed to the adapter unchanged as a flag for
			// the label call.
			adapter.label(devName, label, uiSpecificRestriction);

			return getDeviceOpAcceptedResponse(ui);
		}
	}

	// 202 Accepted response whose Location header points at the device's opstatus resource
	private static Response getDeviceOpAcceptedResponse(UriInfo ui) {
		// Goes up from the operation path to the device path. For ".../devices/x/op/mount",
		// resolving "../opstatus" gives ".../devices/x/opstatus". With a trailing slash one more
		// level is needed, so "../../opstatus" is used and gives the same result.
		String rel = ui.getPath().endsWith("/") ? "../.." : "..";
		URI url = ui.getAbsolutePath().resolve(rel + "/opstatus");
		XmlMsg msg = WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0233",
			"The request is accepted. To retrieve the device status, issue the HTTP GET request to URL specified in the 'Location' response header.");
		// 202 tells the client that the operation was started, not finished; the Location header
		// and the message body both point at the status resource.
		return Response.status(Response.Status.ACCEPTED).location(url).entity(msg).build();
	}
}
