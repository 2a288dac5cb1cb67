/*
 * Serves the REST resource for libraries (jukeboxes). It lists and fetches libraries with their
 * slot, device and drive details, updates and deletes them, and starts library operations: label,
 * inventory, reset, deposit, withdraw, mount, unmount, load-without-mount and device
 * reconfiguration. The outer class holds the session's auth, its database wrapper and a
 * JukeboxAdapter built from that wrapper, and the inner JAX-RS sub-resources share all three. Each
 * operation class looks up its jukebox when the locator creates it and builds a
 * LibraryOperationData from the jukebox and the request body. It hands that data to the adapter
 * and answers 202 with a Location pointing at the opstatus sub-resource, whose GET reports
 * progress and whose POST starts a status action.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.DriveData;
import com.emc.nw.comm.msg.LibOpResponse;
import com.emc.nw.comm.msg.LibraryData;
import com.emc.nw.comm.msg.LibraryOperationData;
import com.emc.nw.comm.msg.OpStatus;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.util.LibOpUtils;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.JukeboxAdapter;
import com.emc.nw.webapi.adapter.OperationStatusDataAdapter;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.generic.GenericConvEngine;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ForbiddenException;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlDriveData;
import com.emc.nw.webapi.xml.XmlEnumLibConfigType;
import com.emc.nw.webapi.xml.XmlEnumLibraryOperation;
import com.emc.nw.webapi.xml.XmlEnumLibraryOperationValue;
import com.emc.nw.webapi.xml.XmlJukebox;
import com.emc.nw.webapi.xml.XmlJukeboxList;
import com.emc.nw.webapi.xml.XmlLibraryData;
import com.emc.nw.webapi.xml.XmlLibraryOpInventory;
import com.emc.nw.webapi.xml.XmlLibraryOpLabel;
import com.emc.nw.webapi.xml.XmlLibraryOpMount;
import com.emc.nw.webapi.xml.XmlLibraryOpStat;
import com.emc.nw.webapi.xml.XmlLibraryOpWithdraw;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlOpStatus;
import com.emc.nw.webapi.xml.XmlOperationStatus;
import com.emc.nw.webapi.xml.XmlUnconfigLibOpConfigInput;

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
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Implementation of the REST API for Devices(Jukeboxes)
 *
 */
public class Jukeboxes {

	/**
	 * Session credentials. They supply the URL version that ascertainForV3 checks and are passed
	 * to every WebLogic call, so all lookups and updates run under this session.
	 */
	private WebAuth auth;
	/**
	 * Built once in the constructor from nsrdb and shared by the outer handlers and every inner
	 * operation class. The operation classes start their library operations and status actions
	 * through it.
	 */
	private JukeboxAdapter adapter;
	/**
	 * Database wrapper taken from the session. It is used directly for slot, device and drive
	 * lookups, device reconfiguration and pool and label queries, and indirectly through the
	 * adapter.
	 */
	private NsrdbWrapper nsrdb;
	private static final Logger logger = LoggerFactory.getLogger(Jukeboxes.class);
	/**
	 * Static converters shared by all instances. They turn database message objects into their
	 * response forms: library slot and device data here, then op-status replies and single drive
	 * entries below.
	 */
	private static final GenericConvEngine<LibraryData, XmlLibraryData> libDataConv = new GenericConvEngine<LibraryData, XmlLibraryData>(
			XmlLibraryData.class);
	private static final GenericConvEngine<OpStatus, XmlOpStatus> libOpStatConv = new GenericConvEngine<OpStatus, XmlOpStatus>(
			XmlOpStatus.class);
	private static final GenericConvEngine<DriveData, XmlDriveData> driveDataconv = new GenericConvEngine<DriveData, XmlDriveData>(
			XmlDriveData.class);

	/**
	 * Volume template used for labelling when the jukebox matches bar code labels and the request
	 * names no template. Otherwise the template comes from the pool's next label.
	 */
	private static final String VOLUME_TEMPLATE_FOR_BARCODE_MATCH = "Bar Code Label";

	/**
	 * Exact option string looked for in the jukebox options. Its presence makes isJBTwoSided true,
	 * which changes how slot names are parsed.
	 */
	private static final String JB_TWO_SIDED = "two_sided";
	/**
	 * Creates the jukeboxes resource for the given session.
	 * 
	 * @param auth
	 * @throws WebApiException
	 */
	public Jukeboxes(WebAuth auth) throws WebApiException {
		// The auth is kept so nested classes can check the URL version and pass it to WebLogic.
		this.auth = auth;
		// The database wrapper belongs to the session, so the adapter and every handler of this
		// instance work against that session's connection.
		nsrdb = WebApiSessions.getNsrdb(auth);
		adapter = new JukeboxAdapter(nsrdb);
	}

	/***
	 * Method to process a GET request for all Jukeboxes
	 * 
	 * @param ui
	 * @param verbose
	 * @param q
	 * @param fl
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public XmlJukeboxList get(@Context UriInfo ui,
			@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, @QueryParam("q") QueryFilterParser q,
			@QueryParam("fl") QueryFieldParser fl) throws WebApiException {

		// Rejects any URL version other than 3 before a query is run, so older API versions never
		// reach the list logic.
		ascertainForV3();

		// Strips the per-library fields from the field list so the paged query doesn't ask for
		// them. They are filled below, one jukebox at a time.
		fl = processFilterList(fl);

		// Paging, filtering and the verbose links are all handled by WebLogic through the adapter.
		// The returned list holds one XmlJukebox per library that matched q.
		XmlJukeboxList jukeboxes = WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlJukeboxList());

		// Host part of the request's base URI. Both per-library lookups receive it along with the
		// jukebox name.
		String hostname = ui.getBaseUri().getHost();

		// Add slot data, device data and drive data
		jukeboxes.getItems().stream().forEach(jukebox -> {

			// Failures in either fetch are logged and swallowed, so one library with missing
			// details never fails the whole list. That item is simply returned without those
			// fields.
			fetchSlotAndDeviceData(hostname, jukebox);

			fetchDriveData(hostname, jukebox);

		});

		return jukeboxes;
	}

	/**
	 * Throws MethodNotAllowed for any URL version other than 3. Every GET and POST handler in this
	 * class and its inner classes calls it first.
	 */
	private void ascertainForV3() throws MethodNotAllowedException {

		if (auth.getUrlVersion() != V3.API_VERSION) {
			throw MethodNotAllowedException.create("i18n_webapi_0181",
					"Method not supported by this version of the API.");
		}

	}

	/**
	 * Method to process the query fields. Fields 'slotData' and 'driveData' are not
	 * retrieved in the 'get' operation through paging as it is processed explicitly
	 * per Jukebox resource in the manner similar to 'get using ID'.
	 * 
	 * @param fl
	 * @return
	 */
	private QueryFieldParser processFilterList(QueryFieldParser fl) {

		// Same object as fl, not a copy, so the removals below change the caller's field list in
		// place.
		QueryFieldParser processedList = fl;

		// Acts only when at least one of the three per-library fields was requested. A null or
		// empty field list passes through untouched and means all fields.
		if (fl != null && fl.getFields() != null && !fl.getFields().isEmpty()
				&& (fl.getFields().contains("slotData") || fl.getFields().contains("deviceData")
						|| fl.getFields().contains("driveData"))) {

			processedList.getFields().remove("slotData");
			processedList.getFields().remove("deviceData");
			processedList.getFields().remove("driveData");

			// Name is forced in because both fetch methods look a library up by name and skip it
			// when the name is absent. Example: fl=[driveData] becomes [name], and fl=[name,
			// slotData] becomes [name].
			if (!fl.getFields().contains("name")) {
				processedList.getFields().add("name");
			}
		}

		return processedList;

	}

	/**
	 * Fills slotData and deviceData on one jukebox from a single database call keyed by hostname
	 * and jukebox name. A missing name or a WebApiException only logs, leaving both fields as they
	 * were.
	 */
	private void fetchSlotAndDeviceData(String hostname, XmlJukebox jukebox) {

		try {
			// Name should be present as it is a mandatory attribute
			if (jukebox.getName() == null) {
				logger.error(
						"Unable to retrieve slot and and device data for library as mandatory attribute name is not present in the resource.");
				return;
			}

			LibraryData libraryData = nsrdb.getSlotAndDeviceData(hostname, jukebox.getName());

			// The converted library data carries both parts, but only its Rev1 slot and device
			// members are copied onto the jukebox.
			XmlLibraryData libData = libDataConv.convertToXml(libraryData);
			jukebox.setSlotData(libData.getRev1Slotdata());
			jukebox.setDeviceData(libData.getRev1Devicedata());
		} catch (WebApiException ex) {
			// ignore the exception and count this as not fatal.
			logger.error("Unable to retrieve slot and and device data for library {}", jukebox.getName());
		}

	}

	/**
	 * Fills driveData on one jukebox from the database, keyed by hostname and name. A missing
	 * name, a null or empty result, or a WebApiException only logs and leaves driveData unset.
	 */
	private void fetchDriveData(String hostname, XmlJukebox jukebox) {
		try {
			// Name should be present as it is a mandatory attribute
			if (jukebox.getName() == null) {
				logger.error(
						"Unable to retrieve drive data for library as mandatory attribute name is not present in the resource");
				return;
			}
			DriveData[] driveDetails = nsrdb.getJukeBoxDriveData(hostname, jukebox.getName());
			// Each DriveData is converted separately and collected, so the result keeps the
			// database order. For example, three drives give a three-element list.
			if (driveDetails != null && driveDetails.length > 0) {
				// Convert one drive element at a time and add it to the list.

				List<XmlDriveData> configDriveData = new ArrayList<XmlDriveData>();
				for (DriveData driveData : driveDetails) {
					configDriveData.add(driveDataconv.convertToXml(driveData));

				}
				jukebox.setDriveData(configDriveData);
			} else {
				logger.error("No drive details retrieved for the given library");
			}
		} catch (WebApiException ex) {
			// ignore the exception and count this as not fatal.
			logger.error("Unable to retrieve drive data for library {}", jukebox.getName());
		}
	}

	/**
	 * Processes /jukeboxes/{id}.
	 * 
	 * @return jukebox
	 */
	@Path("{id}")
	public Jukebox jukebox() {
		// A new Jukebox sub-resource per request. The {id} path segment reaches its methods
		// through @PathParam rather than a constructor argument.
		return new Jukebox();
	}

	/**
	 * Represents an individual jukebox.
	 *
	 */
	public class Jukebox {

		/**
		 * Processes a GET to /jukeboxes/{id}.
		 * 
		 * @param ui
		 * @param verbose
		 *            The value of the verbose header; in verbose mode title links are
		 *            added.
		 * @param encId
		 *            The encoded identifier of the jukebox
		 * @return The XML for the target jukebox.
		 * @throws WebApiException
		 */
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlJukebox get(@Context UriInfo ui,
				@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose, @PathParam("id") String encId)
				throws WebApiException {

			// Version gate comes before any lookup, so a non-v3 URL never touches the database.
			ascertainForV3();

			// Fetches the item and adds its slot, device and drive data, the same decoration the
			// list handler applies per item.
			XmlJukebox jukebox = retrieveJukeboxDetails(ui, encId);

			// In Verbose mode, we add links for title and description that is useful to
			// the client.
			if (WebUtils.isVerbose(verbose)) {

				// Title links are appended to the item's own link collection, one per operation
				// sub-path. Each link pairs a relative path with a localised description given by
				// message id and default text.
				Collection<XmlLink> links = jukebox.getLinks();

				List<LocalizerMessage> localizerMessages = new ArrayList<LocalizerMessage>();
				localizerMessages.add(new LocalizerMessage("/op/reconfiguredevices", "i18n_webapi_0093",
						"Re-configure the library."));
				localizerMessages.add(new LocalizerMessage("/op/label", "i18n_webapi_0094",
						"Label the elements in the library."));
				localizerMessages.add(new LocalizerMessage("/op/inventory", "i18n_webapi_0095",
						"Perform an inventory of the library."));
				localizerMessages.add(new LocalizerMessage("/op/reset", "i18n_webapi_0121", "Reset the library."));
				localizerMessages.add(new LocalizerMessage("/op/deposit", "i18n_webapi_0122",
						"Deposit slots in the library."));
				localizerMessages.add(new LocalizerMessage("/op/withdraw", "i18n_webapi_0123",
						"Withdraw slots from the library."));
				localizerMessages.add(new LocalizerMessage("/op/mount", "i18n_webapi_0124", "Mount slots on the device."));
				localizerMessages.add(new LocalizerMessage("/op/unmount", "i18n_webapi_0125",
						"Unmount slots from the device."));
				localizerMessages.add(new LocalizerMessage("/op/loadwithoutmount", "i18n_webapi_0126",
						"Load the slots on the device without mounting."));

				// WebUtils turns each relative path into a link based on the request URI; the
				// paths match the @Path values of the locators below.
				links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
			}
			return jukebox;
		}

		/**
		 * Loads one jukebox by encoded id through WebLogic, then decorates it with slot, device
		 * and drive data. Errors in the decoration are only logged, so the item is returned even
		 * when those parts are missing.
		 */
		private XmlJukebox retrieveJukeboxDetails(UriInfo ui, String encId) throws WebApiException {
			XmlJukebox jukebox = WebLogic.getItem(encId, auth, adapter);

			String hostname = ui.getBaseUri().getHost();
			// Setting slot, device and drive data.
			fetchSlotAndDeviceData(hostname, jukebox);

			fetchDriveData(hostname, jukebox);
			return jukebox;
		}

		/**
		 * Processes PUT for /jukeboxes/{id}.
		 * 
		 * @param encId
		 *            the encoded id
		 * @param item
		 *            the input data
		 * @return the response
		 */
		@PUT
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response put(@PathParam("id") String encId, XmlJukebox item) throws WebApiException {
			// Generic PUT validation for the URL version runs first, then the jukebox-specific
			// read-only check; only then is the update applied through WebLogic.
			WebUtils.validatePut(item, auth.getUrlVersion());
			validateAttributes(item, encId);
			return WebLogic.put(encId, item, auth, adapter);
		}

		/**
		 * Takes the first entry of XmlJukebox.getImmutableAttributesForJukebox() whose value is
		 * non-null. If that entry's key is non-blank, the request fails with 400 naming the key as
		 * read-only.
		 */
		private void validateAttributes(XmlJukebox jukebox, String encId) throws WebApiException {
			String nonNullReadOnlyAttribute = XmlJukebox.getImmutableAttributesForJukebox().entrySet().stream()
					.filter(e -> e.getValue() != null).map(e -> e.getKey()).findFirst().orElse(null);

			if (nonNullReadOnlyAttribute != null && !nonNullReadOnlyAttribute.trim().isEmpty()) {
				throw BadRequestException.create("i18n_webapi_0479", "{0} is a read-only attribute.",
						nonNullReadOnlyAttribute);
			}
		}

		/**
		 * Processes DELETE for /jukeboxes/{id}.
		 * 
		 * @param encId
		 *            the encoded id
		 * @return the response
		 */
		@DELETE
		@Produces(MediaType.APPLICATION_JSON)
		public Response delete(@PathParam("id") String encId) throws WebApiException {
			return WebLogic.delete(encId, auth, adapter);
		}

		/**
		 * Provides access to /op/reconfiguredevices sub-tree.
		 * 
		 * @param jukeboxID
		 * @return A representation for the reconfigure operation.
		 * @throws WebApiException
		 */
		@Path("/op/reconfiguredevices")
		public LibraryOpReconfig reconfigureDevices(@PathParam("id") String jukeboxID) throws WebApiException {
			// Unlike the other locators, the jukebox id isn't passed on. LibraryOpReconfig.post
			// reads it from the path itself and does its own lookup.
			return new LibraryOpReconfig();
		}

		/**
		 * Provides access to /op/label sub-tree.
		 * 
		 * @param jukeboxID
		 * @return A representation for the label operation.
		 * @throws WebApiException
		 */
		@Path("/op/label")
		public LibraryOpLabel libraryOpLabel(@PathParam("id") String jukeboxID) throws WebApiException {

			// Constructing the sub-resource looks the jukebox up right away. An unknown id
			// therefore fails here, before the version check inside get or post runs.
			return new LibraryOpLabel(jukeboxID);
		}

		/**
		 * Provides access to /op/inventory sub-tree.
		 * 
		 * @param jukeboxID
		 * @return A representation for the inventory operation.
		 * @throws WebApiException
		 */
		@Path("/op/inventory")
		public LibraryOpInventory libraryOpInventory(@PathParam("id") String jukeboxID) throws WebApiException {

			return new LibraryOpInventory(jukeboxID);
		}

		/**
		 * Provides access to /op/reset sub-tree.
		 * 
		 * @param jukeboxID
		 * @return A representation for the reset operation.
		 * @throws WebApiException
		 */
		@Path("/op/reset")
		public LibraryOpReset libraryOpReset(@PathParam("id") String jukeboxID) throws WebApiException {

			return new LibraryOpReset(jukeboxID);
		}

		/**
		 * Provides access to /op/deposit sub-tree.
		 * 
		 * @param jukeboxID
		 * @return A representation for the deposit operation.
		 * @throws WebApiException
		 */
		@Path("/op/deposit")
		public LibraryOpDeposit libraryOpDeposit(@PathParam("id") String jukeboxID) throws WebApiException {

			return new LibraryOpDeposit(jukeboxID);
		}

		/**
		 * Provides access to /op/withdraw sub-tree.
		 * 
		 * @param jukeboxID
		 * @return A representation for the withdraw operation.
		 * @throws WebApiException
		 */
		@Path("/op/withdraw")
		public LibraryOpWithdraw libraryOpWithdraw(@PathParam("id") String jukeboxID) throws WebApiException {

			return new LibraryOpWithdraw(jukeboxID);
		}

		/**
		 * Provides access to /op/mount sub-tree.
		 * 
		 * @param jukeboxID
		 * @return A representation for the mount operation.
		 * @throws WebApiException
		 */
		@Path("/op/mount")
		public LibraryOpMount libraryOpMount(@PathParam("id") String jukeboxID) throws WebApiException {

			return new LibraryOpMount(jukeboxID);
		}

		/**
		 * Provides access to /op/unmount sub-tree.
		 * 
		 * @param jukeboxID
		 * @return A representation for the unmount operation.
		 * @throws WebApiException
		 */
		@Path("/op/unmount")
		public LibraryOpUnmount libraryOpUnmount(@PathParam("id") String jukeboxID) throws WebApiException {

			return new LibraryOpUnmount(jukeboxID);
		}

		/**
		 * Provides access to /op/loadwithoutmount sub-tree.
		 * 
		 * @param jukeboxID
		 * @return A representation for the load without mount operation.
		 * @throws WebApiException
		 */
		@Path("/op/loadwithoutmount")
		public LibraryOpLoadWithoutMount libraryOpLoadWithoutMount(@PathParam("id") String jukeboxID)
				throws WebApiException {

			return new LibraryOpLoadWithoutMount(jukeboxID);
		}

		/**
		 * Provides access to /opstatus/{operationId} sub-tree.
		 * 
		 * @param uriInfo
		 * @param opId
		 * @return A representation for the operation status.
		 * @throws WebApiException
		 */
		@Path("/opstatus/{operationId}")
		public LibraryOpSession getSession(@Context UriInfo uriInfo, @PathParam("operationId") String opId)
				throws WebApiException {
			// Only stores the operation id; nothing is looked up until GET or POST is handled.
			return new LibraryOpSession(uriInfo, opId);
		}

	}

	/**
	 * Represents the device re-configuration operation.
	 *
	 */
	public class LibraryOpReconfig {

		/**
		 * Processes a GET to /reconfiguredevices
		 * 
		 * @return a redirection message
		 * @throws MethodNotAllowedException
		 */
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() throws MethodNotAllowedException {

			ascertainForV3();

			// A GET on an operation URL does nothing but tell the client to POST a message here.
			return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0480",
					"To reconfigure device/devices in this library, issue the {0} request with a message to this URL.",
					"HTTP POST");
		}

		/**
		 * Processes a POST to /reconfiguredevices in order to perform the Device
		 * re-configuration for the given Jukebox.
		 * 
		 * @param ui
		 * @param libraryId
		 * @param input
		 * @return Accepted or Error per JAXRS specification.
		 * @throws WebApiException
		 */
		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui, @PathParam("id") String libraryId,
				XmlUnconfigLibOpConfigInput input) throws WebApiException {

			ascertainForV3();

			// Looks the jukebox up by the encoded path id.
			XmlJukebox jukebox = WebLogic.getItem(libraryId, auth, adapter);
			// Ensures the jukebox exists and has both a name and a storage node, since both are
			// passed to the reconfigure call.
			validateResource(libraryId, jukebox);

			// Default to re-configure. A missing body is checked as an empty one.
			if (input == null) {
				input = new XmlUnconfigLibOpConfigInput();
			}
			input.setLibConfigType(XmlEnumLibConfigType.RECONFIG);

			// The jukebox's hostname is used as the storage node for the reconfigure request.
			String storageNode = jukebox.getHostname();

			// The jukebox name, not the encoded path id, becomes the library id in the reconfigure
			// input and in the Location URL.
			return configureForDevices(ui, jukebox.getName(), input, storageNode);

		}

		/**
		 * Turns an incomplete lookup result into 400 errors, checked in order: missing resource,
		 * then missing or empty name, then missing or empty hostname. The first failure wins.
		 */
		private void validateResource(String libName, XmlJukebox result) throws WebApiException {

			if (result == null) {
				throw BadRequestException.create("i18n_webapi_0467", "The library resource {0} is not found.", libName);
			}

			if (result.getName() == null || result.getName().isEmpty()) {
				throw BadRequestException.create("i18n_webapi_0468",
						"The library resource {0} doesn't have the attribute {1} associated with it.", libName, "name");
			}

			if (result.getHostname() == null || result.getHostname().isEmpty()) {
				throw BadRequestException.create("i18n_webapi_0469",
						"The library resource {0} doesn't have any valid storagenode associated with it.", libName);
			}

		}

		/**
		 * Validates the body when present and converts name, input and storage node into the
		 * reconfigure input through LibOpUtils. It runs that input through nsrdb, then answers 202
		 * pointing at the jukebox resource rather than an opstatus URL.
		 */
		private Response configureForDevices(UriInfo uriInfo, String unconfigLibId,
				XmlUnconfigLibOpConfigInput input, String storageNode) throws WebApiException {

			if (input != null) {
				input.validatePost();
			}

			nsrdb.configureDevices(LibOpUtils.convertToReconfigInput(unconfigLibId, input, storageNode));

			return getReconfigureOpResponse(unconfigLibId, uriInfo);
		}

		private Response getReconfigureOpResponse(String unconfigLibId, UriInfo uriInfo) {

			// Example: a base URL of .../api/ and a jukebox named lib1 give
			// .../api/v3/global/jukeboxes/lib1. The "/v3".substring(1) yields v3 with no leading
			// slash, so the separator before it comes from the base URL string.
			StringBuilder uriString = new StringBuilder(UriUtils.getBaseUrlString(uriInfo));

			uriString.append("/v3".substring(1));
			uriString.append("/global");
			uriString.append("/jukeboxes");
			uriString.append("/");
			// The jukebox name goes through UriUtils.encode before it becomes the last path
			// segment.
			uriString.append(UriUtils.encode(unconfigLibId));

			URI url = URI.create(uriString.toString());

			XmlMsg configureResponse = WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0481",
					"Request to reconfigure devices on the jukebox resource is accepted. To retrieve the details of the configured library, issue the {0} request to URL specified in the 'Location' response header.",
					"HTTP GET");

			// 202 Accepted with the jukebox URL in Location and a localised message telling the
			// client to GET it.
			return Response.status(Response.Status.ACCEPTED).location(url).entity(configureResponse).build();
		}

	}

	/**
	 * Base of the operation sub-resources. It holds the shared helpers for the two-sided test,
	 * slot parsing and the 202 response that points at opstatus.
	 */
	public class LibraryOp {

		/**
		 * True only when the options contain the exact string two_sided. The options array is
		 * streamed directly, so it must be non-null.
		 */
		protected boolean isJBTwoSided(String[] jbOptions) {
			ArrayList<String> jbOptionList = (ArrayList<String>) Arrays.stream(jbOptions).collect(Collectors.toList());

			return (jbOptionList != null && !jbOptionList.isEmpty() && jbOptionList.contains(JB_TWO_SIDED));
		}

		/**
		 * Parses the slot expression against the physical range [physicalSlot[0], physicalSlot[1]]
		 * and writes the slot list and first and last slot onto the operation data. It accepts a
		 * range a-b, a comma list or a single slot. Null or empty slots clear the list and return
		 * before the physical range is read, so reset and deposit, which pass null, never parse
		 * it.
		 */
		protected void validateAndSetSlotDetails(String[] physicalSlot, String slots, LibraryOperationData libOperation)
				throws BadRequestException {
			// Pre-sized so the single-slot branch can write index 0. The unused entries stay null
			// and are skipped by the null check in the list loop.
			String slotArray[] = new String[128];

			if (slots == null || slots.isEmpty()) {
				libOperation.setSlotList(null);
				return;
			}

			ArrayList<String> slotsList = new ArrayList<String>();
			boolean isSlotRange = false;
			// The dash test runs before the comma test, so 1-3,5 is treated as a range and split
			// into 1 and 3,5.
			if (slots.contains("-")) {
				slotArray = slots.split("-");
				isSlotRange = true;
				// Exactly one dash is allowed: 1-3-5 splits into three parts and is rejected.
				if (slotArray.length != 2) {
					throw BadRequestException.create("i18n_webapi_0482", "Slots format is invalid.");
				}
				// A range is kept as one entry: 3-7 becomes the slot list [3-7], with its numeric
				// bounds stored separately below.
				slotsList.add(slots.trim());
			} else if (slots.contains(",")) {
				slotArray = slots.split(",");
				// Entries are kept untrimmed, so 2, 5 keeps " 5". Integer.parseInt rejects that in
				// the check below with the invalid slot names error.
				slotsList.addAll(Arrays.asList(slots.split(",")));
			} else {
				slotArray[0] = slots.trim();
				slotsList.add(slots.trim());
			}

			// Read back from the data the caller already filled, so setTwoSided must run before
			// this method is called.
			boolean twoSided = libOperation.isTwoSided();

			// Physical slots come from the jukebox resource as strings and must be numeric, for
			// example [1, 20].
			int firstPhysicalSlot = Integer.parseInt(physicalSlot[0]);
			int lastPhysicalSlot = Integer.parseInt(physicalSlot[1]);
			// Stay -1 for list and single-slot input; only the range branch sets them.
			int firstSlot = -1;
			int lastSlot = -1;
			if (isSlotRange) {

				// Takes the last character of each end, but only when that end is longer than one
				// character. A one-character end gives null.
				String lastCharOfFirstSlot = (slotArray[0] != null && slotArray[0].length() > 1)
						? slotArray[0].substring(slotArray[0].length() - 1) : null;
				String lastCharOfLastSlot = (slotArray[1] != null && slotArray[1].length() > 1)
						? slotArray[1].substring(slotArray[1].length() - 1) : null;

				// Two-sided ends carry a side suffix: 3a-7b strips the last character of each end,
				// giving 3 and 7.
				if (twoSided) {
					// Both ends of the range need a side suffix
					if (lastCharOfFirstSlot != null && lastCharOfLastSlot != null
							&& (lastCharOfFirstSlot.endsWith("a") || lastCharOfFirstSlot.endsWith("b"))
							&& (lastCharOfLastSlot.endsWith("a") || lastCharOfLastSlot.endsWith("b"))) {

						firstSlot = Integer.parseInt(slotArray[0].substring(0, slotArray[0].length() - 1));
						lastSlot = Integer.parseInt(slotArray[1].substring(0, slotArray[1].length() - 1));

					} else {
						throw BadRequestException.create("i18n_webapi_0483",
								"A slot name must contain either 'a' or 'b' for a two-sided drive.");
					}
				} else {
					// One-sided ends must be plain numbers: 3-7 gives 3 and 7, while 3x-7 fails
					// with the must-be-numeric error.
					try {
						firstSlot = Integer.parseInt(slotArray[0]);
						lastSlot = Integer.parseInt(slotArray[1]);
					} catch (NumberFormatException e) {
						throw BadRequestException.create("i18n_webapi_0484", "The slot name must be numeric.");
					}
				}

				// A reversed range such as 9-4 is rejected here.
				if (firstSlot > lastSlot) {
					throw BadRequestException.create("i18n_webapi_0485",
							"The first slot cannot be greater than the last slot.");
				}

				// Both ends must fall inside the physical range. With physical slots 1-20, 0-5 and
				// 15-25 both fail.
				if (firstSlot < firstPhysicalSlot || lastSlot > lastPhysicalSlot) {

					throw BadRequestException.create("i18n_webapi_0486",
							"The slot names must be within the physical slot range of {0}-{1}.", firstPhysicalSlot,
							lastPhysicalSlot);
				}

			} else {

				// Each listed or single slot is checked on its own.
				for (String slot : slotArray) {

					if (null != slot && !slot.isEmpty()) {
						try {
							// For two-sided jukeboxes the last character is dropped first, so 12b
							// is checked as 12.
							int slotNumeric = Integer.parseInt((twoSided) ? slot.substring(0, slot.length() - 1) : slot);

							if (slotNumeric < firstPhysicalSlot || slotNumeric > lastPhysicalSlot) {
								throw BadRequestException.create("i18n_webapi_0486",
										"The slot names must be within the physical slot range of {0}-{1}.",
										firstPhysicalSlot, lastPhysicalSlot);
							}

						} catch (NumberFormatException ex) {
							throw BadRequestException.create("i18n_webapi_0487", "Please provide valid slot names.");
						}
					}
				}
			}

			// Example: one-sided 2,5,9 with physical slots 1-20 gives slot list [2,5,9] with first
			// and last -1, while 3-7 gives [3-7] with 3 and 7.
			libOperation.setSlotList(slotsList.toArray(new String[slotsList.size()]));
			libOperation.setFirstSlotName(firstSlot);
			libOperation.setLastSlotName(lastSlot);
		}

		/**
		 * Produces an Accepted to signify the Library operation is accepted. In
		 * response message the URI of the job is returned in the Location header.
		 * 
		 * @param ui    the Uri info
		 * @param opId  the Operation Instance (Job ID)
		 * @return the Accepted response
		 */
		protected Response getLibraryOpAcceptedResponse(UriInfo ui, String opId) {

			// With a path ending .../jukeboxes/abc/op/label, resolving .. lands on .../abc/, so
			// operation id 42 gives .../abc/opstatus/42. A trailing slash adds one level to the
			// base, hence ../.. in that case.
			String rel = (ui.getPath().endsWith("/")) ? "../.." : "..";

			// Resolved against the absolute path, so the Location keeps the request's scheme, host
			// and base.
			URI url = ui.getAbsolutePath().resolve(rel + "/opstatus/" + opId);

			XmlMsg msg = WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0488",
					"The request is accepted. To retrieve the operation status, issue the HTTP GET request to URL specified in the 'Location' response header.");

			return Response.status(Response.Status.ACCEPTED).location(url).entity(msg).build();
		}

	}

	/**
	 * Represents an individual label operation.
	 *
	 */
	public class LibraryOpLabel extends LibraryOp {

		/**
		 * Looked up once in the constructor from the id in the path, then shared by post and the
		 * helper methods.
		 */
		XmlJukebox jukebox = null;

		public LibraryOpLabel(String jukeBoxID) throws WebApiException {

			jukebox = WebLogic.getItem(jukeBoxID, auth, adapter);
		}

		/**
		 * Processes a GET to /label
		 * 
		 * @return a redirection message
		 * @throws MethodNotAllowedException
		 */
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() throws MethodNotAllowedException {

			ascertainForV3();

			return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0489",
					"To label a volume in this library/device/slot, issue the {0} request to this URL.", "HTTP POST");
		}

		/**
		 * Processes a POST to /label in order to perform volume label operation for the
		 * given Jukebox.
		 * 
		 * @param ui
		 * @param labelOp
		 * @return Accepted or Error per JAXRS specification.
		 * @throws WebApiException
		 */
		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui, XmlLibraryOpLabel labelOp) throws WebApiException {

			ascertainForV3();
			// Host part of the base URI, which the adapter receives with the operation data.
			String hostname = ui.getBaseUri().getHost();

			// A missing template is filled before validatePost runs, so the validation sees the
			// derived template.
			if (labelOp.getVolumeTemplate() == null || labelOp.getVolumeTemplate().isEmpty()) {
				labelOp.setVolumeTemplate(getVolumeTemplate(jukebox, labelOp));
			}

			WebUtils.validatePost(labelOp, auth.getUrlVersion());

			// The adapter starts the operation and returns its instance id, which becomes the
			// opstatus path in the Location header.
			LibraryOperationData libLabel = getLibraryOpLabel(jukebox, labelOp);
			LibOpResponse opResponse = adapter.performLibraryOperation(hostname, libLabel);

			return getLibraryOpAcceptedResponse(ui, opResponse.getOperationInstance());

		}

		/**
		 * Maps the label request onto LibraryOperationData. The operation is LABEL_WITH_PROMPT
		 * when override-existing-label-prompt is set and LABEL otherwise. The value is
		 * RECYCLE_MANUAL when manual recycle is allowed and NONE otherwise. Enum attribute values
		 * are strings parsed to int.
		 */
		private LibraryOperationData getLibraryOpLabel(XmlJukebox jukebox, XmlLibraryOpLabel labelOp)
				throws WebApiException {

			LibraryOperationData libLabel = new LibraryOperationData();

			libLabel.setLibraryOperation(
					Integer.parseInt((labelOp.getOverrideExistingLabelPrompt())
							? XmlEnumLibraryOperation.LABEL_WITH_PROMPT.getAttrValue()
							: XmlEnumLibraryOperation.LABEL.getAttrValue()));

			libLabel.setLibraryOperationValue(
					Integer.parseInt((labelOp.getAllowManualRecycle()) ? XmlEnumLibraryOperationValue.RECYCLE_MANUAL
							.getAttrValue() : XmlEnumLibraryOperationValue.NONE.getAttrValue()));

			libLabel.setJukeboxName(jukebox.getName());

			// An empty devices array is sent as null, the same as giving no devices.
			libLabel.setDevices(
					labelOp.getDevices() != null && labelOp.getDevices().length > 0 ? labelOp.getDevices() : null);

			libLabel.setVolumeTemplate(labelOp.getVolumeTemplate());
			libLabel.setVolumePool(labelOp.getVolumePool());
			// Pool support is always on for label, and the pool name comes straight from the
			// request.
			libLabel.setPoolSupported(true);

			// Set before validateAndSetSlotDetails, which reads isTwoSided back from this object.
			libLabel.setTwoSided(isJBTwoSided(jukebox.getJukeboxOptions()));

			libLabel.setBarcodeMatch(jukebox.getMatchBarCodeLabels());

			// Runs last so the physical slot range of this jukebox bounds the requested slots.
			validateAndSetSlotDetails(jukebox.getPhysicalSlots(), labelOp.getSlotList(), libLabel);

			return libLabel;
		}

		/**
		 * Bar code matching, when explicitly true and not null, picks the fixed bar-code template.
		 * Otherwise the next label of the requested pool is read from the database.
		 */
		private String getVolumeTemplate(XmlJukebox jukebox, XmlLibraryOpLabel labelOp) throws WebApiException {
			String volTemplate = "";

			if (jukebox.getMatchBarCodeLabels() != null && jukebox.getMatchBarCodeLabels()) {
				volTemplate = VOLUME_TEMPLATE_FOR_BARCODE_MATCH;
			} else {
				volTemplate = getNextLabelForPool(labelOp.getVolumePool());
			}
			return volTemplate;
		}

		/**
		 * Runs two lookups: the pool resource by name gives its label template name, then that
		 * label resource gives its next value. It fails with 404 when either resource is missing
		 * and with 403 when the pool is disabled or the template or next value is absent.
		 */
		private String getNextLabelForPool(String pool) throws WebApiException {
			List<Attr> q = new ArrayList<>();
			q.add(new Attr("type", "NSR pool"));
			q.add(new Attr("name", pool));
			List<Attr> s = new ArrayList<>();
			s.add(new Attr("name"));
			s.add(new Attr("enabled"));
			s.add(new Attr("label template"));
			s.add(new Attr("pool type"));

			Resource r = nsrdb.querySingle(q, s);

			if (r == null) {
				throw NotFoundException.create("i18n_webapi_0015", "Pool {0} is not found", pool);
			}

			// A pool whose enabled attribute AdapterUtils.isFalse reports as false is refused with
			// 403 before its template is read.
			if (AdapterUtils.isFalse(r.getYesNo("enabled"))) {
				throw ForbiddenException.create("i18n_webapi_0016", "Pool {0} is disabled.", pool);
			}

			String template = r.getString("label template");
			if (template == null) {
				throw ForbiddenException.create("i18n_webapi_0017", "Pool {0} does not have a label template configured.",
						pool);
			}

			List<Attr> query = new ArrayList<>();
			query.add(new Attr("type", "NSR label"));
			query.add(new Attr("name", template));

			List<Attr> showFields = new ArrayList<>();
			showFields.add(new Attr("name"));
			showFields.add(new Attr("next"));

			// Second lookup: the label resource named by the pool's template, asking only for its
			// name and next attribute.
			Resource res = nsrdb.querySingle(query, showFields);

			if (res == null) {
				throw NotFoundException.create("i18n_webapi_0498", "Label {0} is not found", template);
			}
			String nextLabel = res.getString("next");
			if (nextLabel == null) {
				throw ForbiddenException.create("i18n_webapi_0499",
						"Label template {0} does not have next label configured.", template);
			}
			return nextLabel;
		}

	}

	/**
	 * Represents an individual inventory operation.
	 *
	 */
	public class LibraryOpInventory extends LibraryOp {

		/**
		 * Looked up once in the constructor from the path id and reused by post.
		 */
		XmlJukebox jukebox = null;

		public LibraryOpInventory(String jukeBoxID) throws WebApiException {

			jukebox = WebLogic.getItem(jukeBoxID, auth, adapter);
		}

		/**
		 * Processes a GET to /inventory
		 * 
		 * @return a redirection message
		 * @throws MethodNotAllowedException
		 */
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() throws MethodNotAllowedException {

			ascertainForV3();

			return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0490",
					"To initiate an inventory operation for the volume in this library/device/slot, issue the {0} request to this URL.",
					"HTTP POST");
		}

		/**
		 * Processes a POST to /inventory in order to perform volume inventory operation
		 * for the given Jukebox.
		 * 
		 * @param ui
		 * @param inventoryOp
		 * @return Accepted or Error per JAXRS specification.
		 * @throws WebApiException
		 */
		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui, XmlLibraryOpInventory inventoryOp) throws WebApiException {

			ascertainForV3();

			// Body validation runs before the host is read or any data is built.
			WebUtils.validatePost(inventoryOp, auth.getUrlVersion());

			String hostname = ui.getBaseUri().getHost();

			LibraryOperationData libInventory = getLibraryOpInventory(jukebox, inventoryOp);
			LibOpResponse opResponse = adapter.performLibraryOperation(hostname, libInventory);

			return getLibraryOpAcceptedResponse(ui, opResponse.getOperationInstance());
		}

		private LibraryOperationData getLibraryOpInventory(XmlJukebox jukebox, XmlLibraryOpInventory inventoryOp)
				throws WebApiException {

			LibraryOperationData libInventory = new LibraryOperationData();

			libInventory.setLibraryOperation(
					Integer.parseInt(XmlEnumLibraryOperation.INVENTORY.getAttrValue()));

			// The value is the sum of two parsed enum values: INIT_ELEMENT_STATUS when
			// reinitialise is set and FORCE_LOAD_AND_VERIFY when force load and verify is set,
			// each NONE otherwise. With both flags off, the result is NONE's value added twice.
			libInventory.setLibraryOperationValue(
					Integer.parseInt((inventoryOp.getReintializeLibraryState())
							? XmlEnumLibraryOperationValue.INIT_ELEMENT_STATUS.getAttrValue()
							: XmlEnumLibraryOperationValue.NONE.getAttrValue())
							+ Integer.parseInt((inventoryOp.getForceLoadVerify())
									? XmlEnumLibraryOperationValue.FORCE_LOAD_AND_VERIFY.getAttrValue()
									: XmlEnumLibraryOperationValue.NONE.getAttrValue()));

			libInventory.setJukeboxName(jukebox.getName());

			libInventory.setDevices(inventoryOp.getDevices() != null && inventoryOp.getDevices().length > 0
					? inventoryOp.getDevices() : null);

			// Inventory sends no template or pool, only the jukebox, devices and slots.
			libInventory.setVolumeTemplate(null);
			libInventory.setVolumePool(null);
			libInventory.setPoolSupported(true);

			libInventory.setTwoSided(isJBTwoSided(jukebox.getJukeboxOptions()));
			libInventory.setBarcodeMatch(jukebox.getMatchBarCodeLabels());

			// The requested slots are checked against this jukebox's physical range and stored on
			// the data.
			validateAndSetSlotDetails(jukebox.getPhysicalSlots(), inventoryOp.getSlotList(), libInventory);

			return libInventory;
		}
	}

	/**
	 * Represents an individual reset operation.
	 *
	 */
	public class LibraryOpReset extends LibraryOp {

		/**
		 * Looked up once in the constructor; reset reads nothing else.
		 */
		XmlJukebox jukebox = null;

		public LibraryOpReset(String jukeBoxID) throws WebApiException {

			jukebox = WebLogic.getItem(jukeBoxID, auth, adapter);
		}

		/**
		 * Processes a GET to /reset
		 * 
		 * @return a redirection message
		 * @throws MethodNotAllowedException
		 */
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() throws MethodNotAllowedException {

			ascertainForV3();

			return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0500",
					"To initiate an reset operation for the  library, issue the {0} request to this URL.",
					"HTTP POST");
		}

		/**
		 * Processes a POST to /reset in order to perform reset operation for the given
		 * Jukebox.
		 * 
		 * @param ui
		 * @return Accepted or Error per JAXRS specification.
		 * @throws WebApiException
		 */
		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui) throws WebApiException {

			// No body is read and no validatePost runs; the operation is built from the jukebox
			// alone.
			ascertainForV3();

			String hostname = ui.getBaseUri().getHost();

			LibraryOperationData libReset = getLibraryOpReset(jukebox);
			LibOpResponse opResponse = adapter.performLibraryOperation(hostname, libReset);

			return getLibraryOpAcceptedResponse(ui, opResponse.getOperationInstance());
		}

		private LibraryOperationData getLibraryOpReset(XmlJukebox jukebox) throws WebApiException {

			LibraryOperationData libReset = new LibraryOperationData();

			libReset.setLibraryOperation(
					Integer.parseInt(XmlEnumLibraryOperation.RESET.getAttrValue()));

			libReset.setLibraryOperationValue(
					Integer.parseInt(XmlEnumLibraryOperationValue.NONE.getAttrValue()));

			libReset.setJukeboxName(jukebox.getName());

			libReset.setVolumeTemplate(null);
			libReset.setVolumePool(null);
			libReset.setPoolSupported(true);

			libReset.setTwoSided(isJBTwoSided(jukebox.getJukeboxOptions()));

			libReset.setBarcodeMatch(jukebox.getMatchBarCodeLabels());

			// Null slots make the helper clear the slot list and return without reading the
			// physical slots.
			validateAndSetSlotDetails(jukebox.getPhysicalSlots(), null, libReset);
			return libReset;
		}
	}

	/**
	 * Represents an individual deposit operation.
	 *
	 */
	public class LibraryOpDeposit extends LibraryOp {

		/**
		 * Looked up once in the constructor; deposit reads nothing else.
		 */
		XmlJukebox jukebox = null;

		public LibraryOpDeposit(String jukeBoxID) throws WebApiException {

			jukebox = WebLogic.getItem(jukeBoxID, auth, adapter);
		}

		/**
		 * Processes a GET to /deposit
		 * 
		 * @return a redirection message
		 * @throws MethodNotAllowedException
		 */
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() throws MethodNotAllowedException {

			ascertainForV3();

			return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0501",
					"To initiate an deposit operation for the  library, issue the {0} request to this URL.",
					"HTTP POST");
		}

		/**
		 * Processes a POST to /deposit in order to perform deposit operation for the
		 * given Jukebox.
		 * 
		 * @param ui
		 * @return Accepted or Error per JAXRS specification.
		 * @throws WebApiException
		 */
		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui) throws WebApiException {

			// Like reset, deposit takes no body, so there is nothing to validate.
			ascertainForV3();
			String hostname = ui.getBaseUri().getHost();

			LibraryOperationData libDeposit = getLibraryOpDeposit(jukebox);
			LibOpResponse opResponse = adapter.performLibraryOperation(hostname, libDeposit);

			return getLibraryOpAcceptedResponse(ui, opResponse.getOperationInstance());
		}

		private LibraryOperationData getLibraryOpDeposit(XmlJukebox jukebox) throws WebApiException {

			LibraryOperationData libDeposit = new LibraryOperationData();

			libDeposit.setLibraryOperation(
					Integer.parseInt(XmlEnumLibraryOperation.DEPOSIT.getAttrValue()));

			libDeposit.setLibraryOperationValue(
					Integer.parseInt(XmlEnumLibraryOperationValue.NONE.getAttrValue()));

			libDeposit.setJukeboxName(jukebox.getName());

			libDeposit.setVolumeTemplate(null);
			libDeposit.setVolumePool(null);
			libDeposit.setPoolSupported(true);

			libDeposit.setTwoSided(isJBTwoSided(jukebox.getJukeboxOptions()));

			libDeposit.setBarcodeMatch(jukebox.getMatchBarCodeLabels());

			// Null slots clear the slot list, and first and last slot are left unset by the
			// helper.
			validateAndSetSlotDetails(jukebox.getPhysicalSlots(), null, libDeposit);

			return libDeposit;
		}
	}

	/**
	 * Represents an individual withdraw operation.
	 *
	 */
	public class LibraryOpWithdraw extends LibraryOp {

		/**
		 * Looked up once in the constructor and used with the withdraw body.
		 */
		XmlJukebox jukebox = null;

		public LibraryOpWithdraw(String jukeBoxID) throws WebApiException {

			jukebox = WebLogic.getItem(jukeBoxID, auth, adapter);
		}

		/**
		 * Processes a GET to /withdraw
		 * 
		 * @return a redirection message
		 * @throws MethodNotAllowedException
		 */
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() throws MethodNotAllowedException {

			ascertainForV3();

			return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0502",
					"To initiate an withdraw operation for the  library, issue the {0} request to this URL.",
					"HTTP POST");
		}

		/**
		 * Processes a POST to /withdraw in order to perform withdraw operation for the
		 * given Jukebox.
		 * 
		 * @param ui
		 * @param wihdrawOp
		 * @return Accepted or Error per JAXRS specification.
		 * @throws WebApiException
		 */
		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui, XmlLibraryOpWithdraw wihdrawOp) throws WebApiException {

			// Unlike mount and inventory, withdraw runs no validatePost on the body before mapping
			// it.
			ascertainForV3();
			String hostname = ui.getBaseUri().getHost();

			// The withdraw body supplies only the slot list; devices are not mapped.
			LibraryOperationData libWithdraw = getLibraryOpWithdraw(jukebox, wihdrawOp);
			LibOpResponse opResponse = adapter.performLibraryOperation(hostname, libWithdraw);

			return getLibraryOpAcceptedResponse(ui, opResponse.getOperationInstance());
		}

		private LibraryOperationData getLibraryOpWithdraw(XmlJukebox jukebox, XmlLibraryOpWithdraw withdrawOp)
				throws WebApiException {

			LibraryOperationData libWithdraw = new LibraryOperationData();

			libWithdraw.setLibraryOperation(
					Integer.parseInt(XmlEnumLibraryOperation.WITHDRAW.getAttrValue()));

			libWithdraw.setLibraryOperationValue(
					Integer.parseInt(XmlEnumLibraryOperationValue.NONE.getAttrValue()));

			libWithdraw.setJukeboxName(jukebox.getName());

			libWithdraw.setVolumeTemplate(null);
			libWithdraw.setVolumePool(null);
			libWithdraw.setPoolSupported(true);

			libWithdraw.setTwoSided(isJBTwoSided(jukebox.getJukeboxOptions()));
			libWithdraw.setBarcodeMatch(jukebox.getMatchBarCodeLabels());

			// Withdraw passes slots but no devices, and setDevices isn't called on this object.
			validateAndSetSlotDetails(jukebox.getPhysicalSlots(), withdrawOp.getSlotList(), libWithdraw);

			return libWithdraw;
		}
	}

	/**
	 * Represents an individual mount operation.
	 *
	 */
	public class LibraryOpMount extends LibraryOp {

		/**
		 * Looked up once in the constructor and used with the mount body.
		 */
		XmlJukebox jukebox = null;

		public LibraryOpMount(String jukeBoxID) throws WebApiException {

			jukebox = WebLogic.getItem(jukeBoxID, auth, adapter);
		}

		/**
		 * Processes a GET to /mount
		 * 
		 * @return a redirection message
		 * @throws MethodNotAllowedException
		 */
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() throws MethodNotAllowedException {

			ascertainForV3();

			return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0503",
					"To initiate a mount operation, issue the {0} request to this URL.", "HTTP POST");
		}

		/**
		 * Processes a POST to /mount in order to perform mount operation for the given
		 * Jukebox.
		 * 
		 * @param ui
		 * @param mountOp
		 * @return Accepted or Error per JAXRS specification.
		 * @throws WebApiException
		 */
		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui, XmlLibraryOpMount mountOp) throws WebApiException {

			ascertainForV3();

			// Body validation runs before the host is read or any data is built.
			WebUtils.validatePost(mountOp, auth.getUrlVersion());
			String hostname = ui.getBaseUri().getHost();

			LibraryOperationData libMount = getLibraryOpMount(jukebox, mountOp);
			LibOpResponse opResponse = adapter.performLibraryOperation(hostname, libMount);

			return getLibraryOpAcceptedResponse(ui, opResponse.getOperationInstance());
		}

		private LibraryOperationData getLibraryOpMount(XmlJukebox jukebox, XmlLibraryOpMount mountOp)
				throws WebApiException {

			LibraryOperationData libMount = new LibraryOperationData();

			libMount.setLibraryOperation(
					Integer.parseInt(XmlEnumLibraryOperation.MOUNT.getAttrValue()));

			libMount.setLibraryOperationValue(
					Integer.parseInt(XmlEnumLibraryOperationValue.NONE.getAttrValue()));

			libMount.setJukeboxName(jukebox.getName());

			// An empty devices array is sent as null, the same as giving none.
			libMount.setDevices(
					mountOp.getDevices() != null && mountOp.getDevices().length > 0 ? mountOp.getDevices() : null);

			libMount.setVolumeTemplate(null);
			libMount.setVolumePool(null);
			libMount.setPoolSupported(true);

			libMount.setTwoSided(isJBTwoSided(jukebox.getJukeboxOptions()));

			libMount.setBarcodeMatch(jukebox.getMatchBarCodeLabels());

			// The slot list goes through the shared parser, so two-sided suffixes and physical
			// bounds apply here too.
			validateAndSetSlotDetails(jukebox.getPhysicalSlots(), mountOp.getSlotList(), libMount);

			return libMount;
		}
	}

	/**
	 * Represents an individual unmount operation.
	 *
	 */
	public class LibraryOpUnmount extends LibraryOp {

		/**
		 * Looked up once in the constructor and used with the unmount body.
		 */
		XmlJukebox jukebox = null;

		public LibraryOpUnmount(String jukeBoxID) throws WebApiException {

			jukebox = WebLogic.getItem(jukeBoxID, auth, adapter);
		}

		/**
		 * Processes a GET to /unmount
		 * 
		 * @return a redirection message
		 * @throws MethodNotAllowedException
		 */
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() throws MethodNotAllowedException {

			ascertainForV3();

			return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0504",
					"To initiate an unmount operation, issue the {0} request to this URL.", "HTTP POST");
		}

		/**
		 * Processes a POST to /unmount in order to perform unmount operation for the
		 * given Jukebox.
		 * 
		 * @param ui
		 * @param unmountOp
		 * @return Accepted or Error per JAXRS specification.
		 * @throws WebApiException
		 */
		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui, XmlLibraryOpMount unmountOp) throws WebApiException {

			ascertainForV3();

			// Unmount reuses the mount body type, and its mapping matches mount except for the
			// operation code.
			WebUtils.validatePost(unmountOp, auth.getUrlVersion());

			String hostname = ui.getBaseUri().getHost();
			LibraryOperationData libUnmount = getLibraryOpUnmount(jukebox, unmountOp);
			LibOpResponse opResponse = adapter.performLibraryOperation(hostname, libUnmount);

			return getLibraryOpAcceptedResponse(ui, opResponse.getOperationInstance());
		}

		private LibraryOperationData getLibraryOpUnmount(XmlJukebox jukebox, XmlLibraryOpMount unmountOp)
				throws WebApiException {

			LibraryOperationData libUnmount = new LibraryOperationData();

			// UNMOUNT is the only difference from getLibraryOpMount.
			libUnmount.setLibraryOperation(
					Integer.parseInt(XmlEnumLibraryOperation.UNMOUNT.getAttrValue()));

			libUnmount.setLibraryOperationValue(
					Integer.parseInt(XmlEnumLibraryOperationValue.NONE.getAttrValue()));

			libUnmount.setJukeboxName(jukebox.getName());

			libUnmount.setDevices(
					unmountOp.getDevices() != null && unmountOp.getDevices().length > 0 ? unmountOp.getDevices()
							: null);

			libUnmount.setVolumeTemplate(null);
			libUnmount.setVolumePool(null);
			libUnmount.setPoolSupported(true);

			libUnmount.setTwoSided(isJBTwoSided(jukebox.getJukeboxOptions()));

			libUnmount.setBarcodeMatch(jukebox.getMatchBarCodeLabels());

			validateAndSetSlotDetails(jukebox.getPhysicalSlots(), unmountOp.getSlotList(), libUnmount);

			return libUnmount;
		}
	}

	/**
	 * Represents an individual loadwithoutmount operation.
	 *
	 */
	public class LibraryOpLoadWithoutMount extends LibraryOp {

		/**
		 * Looked up once in the constructor and used with the load-without-mount body.
		 */
		XmlJukebox jukebox = null;

		public LibraryOpLoadWithoutMount(String jukeBoxID) throws WebApiException {

			jukebox = WebLogic.getItem(jukeBoxID, auth, adapter);
		}

		/**
		 * Processes a GET to /loadwithoutmount
		 * 
		 * @return a redirection message
		 * @throws MethodNotAllowedException
		 */
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlMsg get() throws MethodNotAllowedException {

			ascertainForV3();

			return WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0509",
					"To initiate a load without mount operation, issue the {0} request to this URL.", "HTTP POST");
		}

		/**
		 * Processes a POST to /loadwithoutmount in order to perform loadwithoutmount
		 * operation for the given Jukebox.
		 * 
		 * @param ui
		 * @param loadNoMountOp
		 * @return Accepted or Error per JAXRS specification.
		 * @throws WebApiException
		 */
		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui, XmlLibraryOpMount loadNoMountOp) throws WebApiException {

			ascertainForV3();

			// Uses the mount body type and the same validation as mount and unmount.
			WebUtils.validatePost(loadNoMountOp, auth.getUrlVersion());
			String hostname = ui.getBaseUri().getHost();

			LibraryOperationData libLoadNoMount = getLibraryOpLoadNoMount(jukebox, loadNoMountOp);
			LibOpResponse opResponse = adapter.performLibraryOperation(hostname, libLoadNoMount);

			return getLibraryOpAcceptedResponse(ui, opResponse.getOperationInstance());
		}

		private LibraryOperationData getLibraryOpLoadNoMount(XmlJukebox jukebox, XmlLibraryOpMount loadNoMountOp)
				throws WebApiException {

			LibraryOperationData libLoadNoMount = new LibraryOperationData();

			// Only the LOAD_NO_MOUNT code distinguishes this from mount and unmount; devices,
			// slots and flags are mapped identically.
			libLoadNoMount.setLibraryOperation(
					Integer.parseInt(XmlEnumLibraryOperation.LOAD_NO_MOUNT.getAttrValue()));

			libLoadNoMount.setLibraryOperationValue(Integer.parseInt(XmlEnumLibraryOperationValue.NONE.getAttrValue()));

			libLoadNoMount.setJukeboxName(jukebox.getName());

			libLoadNoMount.setDevices(loadNoMountOp.getDevices() != null && loadNoMountOp.getDevices().length > 0
					? loadNoMountOp.getDevices() : null);

			libLoadNoMount.setVolumeTemplate(null);
			libLoadNoMount.setVolumePool(null);
			libLoadNoMount.setPoolSupported(true);

			libLoadNoMount.setTwoSided(isJBTwoSided(jukebox.getJukeboxOptions()));

			libLoadNoMount.setBarcodeMatch(jukebox.getMatchBarCodeLabels());

			validateAndSetSlotDetails(jukebox.getPhysicalSlots(), loadNoMountOp.getSlotList(), libLoadNoMount);

			return libLoadNoMount;
		}
	}

	/**
	 * Represents an individual operation status.
	 *
	 */
	public class LibraryOpSession {
		/**
		 * Operation instance id taken from the opstatus path. It may be null or empty, which POST
		 * rejects with 400.
		 */
		private String opInstance = null;

		/**
		 * Constructor
		 * 
		 * @param uriInfo
		 * @param operationInstance
		 * @throws WebApiException
		 */
		public LibraryOpSession(UriInfo uriInfo, String operationInstance) throws WebApiException {

			opInstance = operationInstance;
		}

		/**
		 * Processes a GET for an Operation status
		 * 
		 * @return An XML body with the status details.
		 * @throws WebApiException
		 */
		@GET
		@Produces(MediaType.APPLICATION_JSON)
		public XmlOperationStatus get() throws WebApiException {

			ascertainForV3();

			// This local adapter shadows the outer JukeboxAdapter. Status is read through an
			// OperationStatusDataAdapter keyed by the instance id, and no links are added.
			OperationStatusDataAdapter adapter = new OperationStatusDataAdapter(nsrdb);
			return WebLogic.getItemNoLink(opInstance, auth, adapter);
		}

		/**
		 * Processes a POST to /jukeboxes/{id}/opstatus/{operationId}. This method
		 * validates the request and starts the status operation of the requested
		 * type for the operation instance.
		 * 
		 * @param ui
		 * @param libOpStat
		 * @return OK or Error per JAXRS specification.
		 * @throws WebApiException
		 */
		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		@Produces(MediaType.APPLICATION_JSON)
		public Response post(@Context UriInfo ui, XmlLibraryOpStat libOpStat) throws WebApiException {

			ascertainForV3();

			// Operation Instance is mandatory
			if ((opInstance != null) && (!opInstance.isEmpty())) {
				// Validation runs only after the instance id is known to be present.
				WebUtils.validatePost(libOpStat, auth.getUrlVersion());

				String hostname = ui.getBaseUri().getHost();

				// The outer JukeboxAdapter starts the status action named by the operation's
				// attribute value for this instance.
				OpStatus opResponse = adapter.startOpStat(hostname, opInstance, libOpStat.getOperation().getAttrValue());

				// The OpStatus reply is converted and returned with 200, not 202, since the result
				// is available at once.
				return Response.ok().entity(libOpStatConv.convertToXml(opResponse)).build();
			} else {
				// A missing or empty instance id is a client error rather than a 404.
				throw BadRequestException.create("i18n_webapi_0491",
						"Please provide a valid operation instance as a Path ID.");
			}

		}

	}
}
