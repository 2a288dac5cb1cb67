/*
 * Serves REST endpoints for Data Domain system records: a collection with list and create, a
 * per-id item with read, update and delete, and a family of `{id}/op/...` operations that manage
 * storage units and folders on the remote system. Each op locator returns 404 for URL versions up
 * to `V2.API_VERSION`. Otherwise it builds a sub-resource whose constructor turns the path id into
 * a `DataDomain` handle through `getDDResource`. On every op, GET only confirms the system exists
 * and replies with a message asking for a POST. POST applies the body's credentials to the handle,
 * calls it, and maps `ErrinfoException` to a 500 and `JniErrorinfoException` through
 * `ExceptionTranslatorUtils`. Folder status comes from `updateFolderStatus`, which looks for
 * devices pointing at the folder before falling back to a `volhdr` check.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.SUInfo;
import com.emc.nw.comm.msg.SUResourceInfo;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataDomainSystemsAdapter;
import com.emc.nw.webapi.adapter.DeviceDataAdapter;
import com.emc.nw.webapi.adapter.MobileStorageUnitDataAdapter;
import com.emc.nw.webapi.adapter.common.ExceptionTranslatorUtils;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.remoteagent.DataDomain;
import com.emc.nw.webapi.xml.XmlDDFolder;
import com.emc.nw.webapi.xml.XmlDDStorageUnit;
import com.emc.nw.webapi.xml.XmlDDStorageUnits;
import com.emc.nw.webapi.xml.XmlDataDomainSystem;
import com.emc.nw.webapi.xml.XmlDataDomainSystemsList;
import com.emc.nw.webapi.xml.XmlDevice;
import com.emc.nw.webapi.xml.XmlEnumDDFolderStatus;
import com.emc.nw.webapi.xml.XmlEnumDataDomainRetentionLockMode;
import com.emc.nw.webapi.xml.XmlEnumMediaType;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlStorageUnitInfo;
import com.emc.nw.webapi.xml.XmlStorageUnitInfoResponse;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Inner classes are non-static, so every op sub-resource reads this instance's `auth` and
 * `adapter` and calls its helper methods directly.
 */
public class DataDomainSystems {

	/**
	 * Joins segments in storage unit paths, folder paths, device access info and device link URLs.
	 */
	private static final String FSLASH = "/";
	/**
	 * Title given to every device link that `updateDeviceLink` attaches to a folder.
	 */
	private static final String DEVICE_TITLE = "Device";
	/**
	 * Serves item CRUD for the collection and per-id resources, and is also passed to
	 * `DataDomain.fetchCredentials` in `getDDResource`.
	 */
	private DataDomainSystemsAdapter adapter;
	private WebAuth auth;

	/**
	 * Creates the data domain systems resource for the given authentication.
	 * 
	 * @param auth
	 * @throws WebApiException
	 */
	public DataDomainSystems(WebAuth auth) throws WebApiException {
		this.auth = auth;
		// The adapter is bound to the caller's nsrdb session, so every request served by this
		// instance uses that session.
		this.adapter = new DataDomainSystemsAdapter(WebApiSessions.getNsrdb(auth));
	}

	/**
	 * GET /datadomainsystems
	 * 
	 */
	@GET
	@Produces({ MediaType.APPLICATION_JSON })
	public XmlDataDomainSystemsList get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
			@QueryParam("q") QueryFilterParser q, @QueryParam("fl") QueryFieldParser fl) throws WebApiException {
		// Filtering (`q`), field selection (`fl`) and the verbose header go to `WebLogic`,
		// together with an empty list object that it fills and returns.
		return WebLogic.getItemList(ui, verbose, q, fl, this.auth, this.adapter, new XmlDataDomainSystemsList());
	}

	@POST
	@Consumes({ MediaType.APPLICATION_JSON })
	@Produces({ MediaType.APPLICATION_JSON })
	public Response post(@Context UriInfo ui, XmlDataDomainSystem item) throws WebApiException {
		// Creation is delegated entirely; the `Response` built by `WebLogic` is returned
		// unchanged.
		return WebLogic.post(ui, item, this.auth, this.adapter);
	}

	/**
	 * This locator has no version gate, so the per-id CRUD endpoints are served on every URL
	 * version, unlike the op locators below.
	 */
	@Path("{id}")
	public DataDomainSystem dataDomainSystem() {
		return new DataDomainSystem();
	}

	/**
	 * Per-id resource that also advertises the eight op endpoints as links on the item it returns.
	 */
	public class DataDomainSystem {
		private static final String STORAGE_UNITS = "List of Storage Units";
		private static final String CREATE_UNIT = "Create Storage Unit";
		private static final String DELETE_UNIT = "Delete Storage Unit";
		private static final String LIST_FOLDERS = "List of folders";
		private static final String CREATE_FOLDER = "Create folder";
		private static final String DELETE_FOLDER = "Delete folder";
		private static final String READ_FOLDER = "Folder";
		private static final String READ_UNIT = "Read Storage Unit Information";

		/**
		 * GET /datadomainsystems/{id}
		 */
		@GET
		@Produces({ MediaType.APPLICATION_JSON })
		public XmlDataDomainSystem get(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
				@PathParam("id") String encId) throws WebApiException {
			// The item is loaded first; only afterwards are the op links appended to whatever
			// links it already carries.
			XmlDataDomainSystem result = WebLogic.getItem(encId, auth, adapter);
			Collection<XmlLink> links = result.getLinks();
			// The base URL has no trailing slash, so appending `/op/...` yields one separator,
			// e.g. `.../datadomainsystems/x` becomes `.../datadomainsystems/x/op/listunits`.
			links = updateLinks(links, UriUtils.getUrlStringNoTrailingSlash(ui));
			if (links != null) {
				result.setLinks(links);
			}
			return result;
		}

		/**
		 * Appends to the given collection in place and returns it, adding links in a fixed order:
		 * list, create and delete units, then list, create, delete and read folders, then read
		 * unit.
		 */
		private Collection<XmlLink> updateLinks(Collection<XmlLink> links, String url) {
			// An item with no links gets a fresh list, so the op links are always present in the
			// response.
			if (links == null) {
				links = new ArrayList<XmlLink>();
			}

			XmlLink linkSU = new XmlLink();
			linkSU.setHref(url + "/op/listunits");
			linkSU.setTitle(STORAGE_UNITS);
			links.add(linkSU);

			XmlLink createUnit = new XmlLink();
			createUnit.setHref(url + "/op/createunit");
			createUnit.setTitle(CREATE_UNIT);
			links.add(createUnit);

			XmlLink deleteUnit = new XmlLink();
			deleteUnit.setHref(url + "/op/deleteunit");
			deleteUnit.setTitle(DELETE_UNIT);
			links.add(deleteUnit);

			XmlLink listFolders = new XmlLink();
			listFolders.setHref(url + "/op/listfolders");
			listFolders.setTitle(LIST_FOLDERS);
			links.add(listFolders);

			XmlLink createFolder = new XmlLink();
			createFolder.setHref(url + "/op/createfolder");
			createFolder.setTitle(CREATE_FOLDER);
			links.add(createFolder);

			XmlLink deleteFolder = new XmlLink();
			deleteFolder.setHref(url + "/op/deletefolder");
			deleteFolder.setTitle(DELETE_FOLDER);
			links.add(deleteFolder);

			XmlLink readFolder = new XmlLink();
			readFolder.setHref(url + "/op/readfolder");
			readFolder.setTitle(READ_FOLDER);
			links.add(readFolder);

			XmlLink readUnit = new XmlLink();
			readUnit.setHref(url + "/op/readunit");
			readUnit.setTitle(READ_UNIT);
			links.add(readUnit);

			return links;
		}

		/**
		 * PUT /datadomainsystems/{id}
		 * 
		 */
		@PUT
		@Produces({ MediaType.APPLICATION_JSON })
		public Response put(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
				@PathParam("id") String encId, XmlDataDomainSystem item) throws WebApiException {
			// `ui` and `verbose` are accepted but play no part; only the id and body reach
			// `WebLogic`.
			return WebLogic.put(encId, item, auth, adapter);
		}

		/**
		 * DELETE /datadomainsystems/{id}
		 * 
		 */
		@DELETE
		@Produces({ MediaType.APPLICATION_JSON })
		public Response delete(@Context UriInfo ui, @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
				@PathParam("id") String encId) throws WebApiException {
			return WebLogic.delete(encId, auth, adapter);
		}

	}

	/**
	 * Locator for the list-units op; the version check runs before any remote handle is built.
	 */
	@Path("{id}/op/listunits")
	public DDOpListUnits listUnits(@Context UriInfo ui) throws WebApiException {
		// List of Storage Units
		if (auth.getUrlVersion() <= V2.API_VERSION) {
			throw NotFoundException.create();
		}
		// Constructing the sub-resource resolves the `DataDomain` handle, so a bad id or missing
		// stored credentials fail before GET or POST runs.
		return new DDOpListUnits(ui);
	}

	public class DDOpListUnits {
		/**
		 * Handle built for this request from the decoded path id; it is not shared across
		 * requests.
		 */
		private DataDomain ddRes;

		public DDOpListUnits(UriInfo ui) throws WebApiException {
			ddRes = getDDResource(ui);
		}

		@GET
		@Produces({ MediaType.APPLICATION_JSON })
		public XmlMsg get(@PathParam("id") String encId) throws WebApiException {
			// Only existence is checked; no call is made to the Data Domain system on GET.
			WebLogic.checkItemExist(encId, auth, adapter);
			XmlMsg item = WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0209",
					"To list storage units, issue an {0} request", "HTTP POST");
			return item;
		}

		// List of Storage Units
		@POST
		@Consumes({ MediaType.APPLICATION_JSON })
		@Produces({ MediaType.APPLICATION_JSON })
		public XmlDDStorageUnits post(@Context UriInfo ui, XmlDDStorageUnit item) throws WebApiException {
			// Credentials from the body are applied before the first remote call so that listing
			// runs with them.
			ddRes.updateCredentials(item.getUserName(), item.getPassword());
			XmlDDStorageUnits xmlSUs = new XmlDDStorageUnits();
			try {
				List<XmlDDStorageUnit> storageunits = new ArrayList<XmlDDStorageUnit>();
				String[] storageUnits = ddRes.getStorageUnitList();
				// When the system returns no list, an empty result is returned with neither items
				// nor count set.
				if (storageUnits == null) {
					return new XmlDDStorageUnits();
				}
				// Folders are fetched once per storage unit, so three units cost four remote calls
				// in total, including the list call.
				for (String suname : storageUnits) {
					XmlDDStorageUnit xmlSU = new XmlDDStorageUnit();
					xmlSU.setStorageUnit(suname);
					// List of folders in each SU
					String[] folders = ddRes.getFolders(suname);
					// A unit whose folder list is null is still reported, just without a folders
					// field.
					if (folders != null) {
						List<XmlDDFolder> xmlFolders = new ArrayList<XmlDDFolder>();
						for (String folder : folders) {
							XmlDDFolder xmlFolder = new XmlDDFolder();
							xmlFolder.setFolderName(folder);
							xmlFolders.add(xmlFolder);
						}
						xmlSU.setFolders(xmlFolders);
					}
					storageunits.add(xmlSU);
				}
				xmlSUs.setItems(storageunits);
				if (xmlSUs.getItems() != null) {
					// Count mirrors the number of units, e.g. 3 listed units give a count of 3.
					xmlSUs.setCount(xmlSUs.getItems().size());
				}
			} catch (ErrinfoException e) {
				ExceptionTranslatorUtils.formatErrorInfoExceptionMessage(e);
				throw new com.emc.nw.webapi.exception.InternalServerErrorException(e);
			} catch (JniErrorinfoException e) {
				throw ExceptionTranslatorUtils.getTranslatedException(e);
			}

			return xmlSUs;
		}

	}

	@Path("{id}/op/createunit")
	public DDOpCreateUnit createUnit(@Context UriInfo ui) throws WebApiException {
		// Create Storage Unit
		if (auth.getUrlVersion() <= V2.API_VERSION) {
			throw NotFoundException.create();
		}
		return new DDOpCreateUnit(ui);
	}

	public class DDOpCreateUnit {
		private DataDomain ddRes;

		public DDOpCreateUnit(UriInfo ui) throws WebApiException {
			ddRes = getDDResource(ui);
		}

		@GET
		@Produces({ MediaType.APPLICATION_JSON })
		public XmlMsg get(@PathParam("id") String encId) throws WebApiException {
			WebLogic.checkItemExist(encId, auth, adapter);
			XmlMsg item = WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0210",
					"To create storage unit, issue an {0} request.", "HTTP POST");
			return item;
		}

		@POST
		@Consumes({ MediaType.APPLICATION_JSON })
		@Produces({ MediaType.APPLICATION_JSON })
		public Response post(@Context UriInfo ui, XmlDDStorageUnit item) throws WebApiException {
			// Body validation runs before credentials are applied, so a malformed request never
			// touches the handle.
			item.validatePost();
			ddRes.updateCredentials(item.getUserName(), item.getPassword());
			try {
				// A false return means the system reported failure without throwing; it becomes a
				// 500 with message id `i18n_webapi_0211`.
				if (!ddRes.createSecureStorageUnit(item.getStorageUnit())) {
					throw InternalServerErrorException.create("i18n_webapi_0211", "Failed to create storage unit.");
				}
			} catch (ErrinfoException e) {
				ExceptionTranslatorUtils.formatErrorInfoExceptionMessage(e);
				throw new com.emc.nw.webapi.exception.InternalServerErrorException(e);
			} catch (JniErrorinfoException e) {
				throw ExceptionTranslatorUtils.getTranslatedException(e);
			}
			// Success returns 200 with an empty body; the created unit is not echoed back.
			return Response.ok().build();
		}

	}

	@Path("{id}/op/readunit")
	public DDOpReadUnit readUnit(@Context UriInfo ui) throws WebApiException {
		// Read Storage Unit Information
		if (auth.getUrlVersion() <= V2.API_VERSION) {
			throw NotFoundException.create();
		}
		return new DDOpReadUnit(ui);
	}

	public class DDOpReadUnit {
		private DataDomain ddRes;

		public DDOpReadUnit(UriInfo ui) throws WebApiException {
			ddRes = getDDResource(ui);
			// Only the read-unit op also hands `auth` to the handle.
			ddRes.setAuth(auth);
		}

		@GET
		@Produces({ MediaType.APPLICATION_JSON })
		public XmlMsg get(@PathParam("id") String encId) throws WebApiException {
			WebLogic.checkItemExist(encId, auth, adapter);
			XmlMsg item = WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0212",
					"To read storage unit information, issue an {0} request.", "HTTP POST");
			return item;
		}

		@POST
		@Consumes({ MediaType.APPLICATION_JSON })
		@Produces({ MediaType.APPLICATION_JSON })
		public Response post(@Context UriInfo ui, XmlStorageUnitInfo item) throws WebApiException {
			item.validatePost();
			// Management credentials are taken from the whole request item instead of a separate
			// user name and password.
			ddRes.updateManagementCredentials(item);
			// MTree path is the fixed prefix plus the unit name, e.g. unit `su1` gives
			// `/data/col1/su1`; the handle must hold it before `readStorageUnit`.
			ddRes.setDdMTree("/data/col1" + FSLASH + item.getStorageUnit());
			SUResourceInfo stInfo;
			try {
				stInfo = ddRes.readStorageUnit();
				XmlStorageUnitInfoResponse xmlStInfo = new XmlStorageUnitInfoResponse();
				// Only a status of 1 reports retention lock as enabled; any other value reports
				// false.
				xmlStInfo.setRlStatus((stInfo.getRlStatus() == 1));
				// Type 0 maps to NONE and 1 to Governance; every other value, e.g. 2, maps to
				// Compliance.
				xmlStInfo.setRlType(stInfo.getRlType() == 0 ? XmlEnumDataDomainRetentionLockMode.NONE
						: (stInfo.getRlType() == 1 ? XmlEnumDataDomainRetentionLockMode.Governance
								: XmlEnumDataDomainRetentionLockMode.Compliance));
				// retention lock values are converted from seconds to minutes
				xmlStInfo.setRlMinValue(stInfo.getRlMinValue() / 60L);
				// Integer division truncates: 3600 s becomes 60 min and 90 s becomes 1, while
				// anything under 60 s becomes 0.
				xmlStInfo.setRlMaxValue(stInfo.getRlMaxValue() / 60L);
				return Response.ok(xmlStInfo).build();
			} catch (ErrinfoException e) {
				ExceptionTranslatorUtils.formatErrorInfoExceptionMessage(e);
				throw new com.emc.nw.webapi.exception.InternalServerErrorException(e);
			} catch (JniErrorinfoException e) {
				throw ExceptionTranslatorUtils.getTranslatedException(e);
			}
		}

	}

	@Path("{id}/op/deleteunit")
	public DDOpDeleteUnit deleteUnit(@Context UriInfo ui) throws WebApiException {
		// Delete Storage Unit
		if (auth.getUrlVersion() <= V2.API_VERSION) {
			throw NotFoundException.create();
		}
		return new DDOpDeleteUnit(ui);
	}

	public class DDOpDeleteUnit {
		private DataDomain ddRes;

		public DDOpDeleteUnit(UriInfo ui) throws WebApiException {
			ddRes = getDDResource(ui);
		}

		@GET
		@Produces({ MediaType.APPLICATION_JSON })
		public XmlMsg get(@PathParam("id") String encId) throws WebApiException {
			WebLogic.checkItemExist(encId, auth, adapter);
			XmlMsg item = WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0213",
					"To delete storage unit, issue an {0} request.", "HTTP POST");
			return item;
		}

		@POST
		@Consumes({ MediaType.APPLICATION_JSON })
		@Produces({ MediaType.APPLICATION_JSON })
		public Response post(@Context UriInfo ui, XmlDDStorageUnit item) throws WebApiException {
			item.validatePost();
			ddRes.updateCredentials(item.getUserName(), item.getPassword());

			try {
				// As with create, a false return becomes a 500 (`i18n_webapi_0214`), separate from
				// translated exceptions.
				if (!ddRes.deleteStorageUnit(item.getStorageUnit())) {
					throw InternalServerErrorException.create("i18n_webapi_0214", "Failed to delete storage unit.");
				}
			} catch (ErrinfoException e) {
				ExceptionTranslatorUtils.formatErrorInfoExceptionMessage(e);
				throw new com.emc.nw.webapi.exception.InternalServerErrorException(e);
			} catch (JniErrorinfoException e) {
				throw ExceptionTranslatorUtils.getTranslatedException(e);
			}
			return Response.ok().build();
		}

	}

	@Path("{id}/op/listfolders")
	public DDOpListFolders listFolders(@Context UriInfo ui) throws WebApiException {
		// List of folders
		if (auth.getUrlVersion() <= V2.API_VERSION) {
			throw NotFoundException.create();
		}
		return new DDOpListFolders(ui);
	}

	public class DDOpListFolders {
		private DataDomain ddRes;

		public DDOpListFolders(UriInfo ui) throws WebApiException {
			ddRes = getDDResource(ui);
		}

		@GET
		@Produces({ MediaType.APPLICATION_JSON })
		public XmlMsg get(@PathParam("id") String encId) throws WebApiException {
			WebLogic.checkItemExist(encId, auth, adapter);
			XmlMsg item = WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0215",
					"To list folders, issue an {0} request.", "HTTP POST");
			return item;
		}

		@POST
		@Consumes({ MediaType.APPLICATION_JSON })
		@Produces({ MediaType.APPLICATION_JSON })
		public XmlDDStorageUnit post(@Context UriInfo ui, XmlDDFolder item) throws WebApiException {
			// This op checks `storageUnit` itself instead of calling `validatePost`: null gives
			// 400 `i18n_webapi_0216` and an empty string gives `i18n_webapi_0217`.
			if (item.getStorageUnit() == null) {
				throw BadRequestException.create("i18n_webapi_0216", "Mandatory field {0} is not specified.",
						"storageUnit");
			}
			if (item.getStorageUnit().length() == 0) {
				throw BadRequestException.create("i18n_webapi_0217", "Provide a valid {0} value.", "storageUnit");
			}
			ddRes.updateCredentials(item.getUserName(), item.getPassword());
			try {
				// validate SU
				ddRes.validateStorageUnit(item.getStorageUnit());

				String[] folders = ddRes.getFolders(item.getStorageUnit());
				XmlDDStorageUnit xmlSU = new XmlDDStorageUnit();
				xmlSU.setStorageUnit(item.getStorageUnit());
				// A null or empty folder array returns the unit with only its name set.
				if (folders != null && folders.length > 0) {
					// Each folder gets its status computed here, which runs a device query, and
					// possibly a `volhdr` check, per folder.
					xmlSU.setFolders(getXmlFolders(ui, item.getStorageUnit(), folders, ddRes));
				}
				return xmlSU;
			} catch (ErrinfoException e) {
				ExceptionTranslatorUtils.formatErrorInfoExceptionMessage(e);
				throw new com.emc.nw.webapi.exception.InternalServerErrorException(e);
			} catch (JniErrorinfoException e) {
				throw ExceptionTranslatorUtils.getTranslatedException(e);
			}
		}

	}

	/**
	 * Plain Data Domain form: `suName` is set on each folder, and no SmartScale information is
	 * used.
	 */
	public List<XmlDDFolder> getXmlFolders(UriInfo ui, String suName, String[] folders, DataDomain ddRes)
			throws WebApiException {
		return getXmlFolders(ui, suName, folders, ddRes, null, false);
	}

	/**
	 * When `useSS` is true, each folder's `storageUnit` stays null and `suName` instead goes to
	 * `updateFolderStatus` as the SmartScale unit name; when false it is the reverse.
	 */
	public List<XmlDDFolder> getXmlFolders(UriInfo ui, String suName, String[] folders, DataDomain ddRes,
			SUInfo suInfo, boolean useSS) throws WebApiException {
		List<XmlDDFolder> xmlFolders = new ArrayList<XmlDDFolder>();
		for (String folder : folders) {
			XmlDDFolder xmlFolder = new XmlDDFolder();
			xmlFolder.setStorageUnit(!useSS ? suName : null);
			xmlFolder.setFolderName(folder);

			// The absolute request path is passed so that `updateDeviceLink` can cut it at
			// `/datadomainsystems` or `/mobilestorageunits` to build device URLs.
			updateFolderStatus(xmlFolder, useSS ? suName : null, ui.getAbsolutePath().toString(), ddRes, useSS, suInfo);

			xmlFolders.add(xmlFolder);
		}
		return xmlFolders;
	}

	@Path("{id}/op/createfolder")
	public DDOpCreateFolder createFolder(@Context UriInfo ui) throws WebApiException {
		// Create folder
		if (auth.getUrlVersion() <= V2.API_VERSION) {
			throw NotFoundException.create();
		}
		return new DDOpCreateFolder(ui);
	}

	public class DDOpCreateFolder {
		private DataDomain ddRes;

		public DDOpCreateFolder(UriInfo ui) throws WebApiException {
			ddRes = getDDResource(ui);
		}

		@GET
		@Produces({ MediaType.APPLICATION_JSON })
		public XmlMsg get(@PathParam("id") String encId) throws WebApiException {
			WebLogic.checkItemExist(encId, auth, adapter);
			XmlMsg item = WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0218",
					"To create folder, issue an {0} request.", "HTTP POST");
			return item;
		}

		@POST
		@Consumes({ MediaType.APPLICATION_JSON })
		@Produces({ MediaType.APPLICATION_JSON })
		public Response post(@Context UriInfo ui, XmlDDFolder item) throws WebApiException {
			item.validatePost();
			ddRes.updateCredentials(item.getUserName(), item.getPassword());
			try {
				// validate SU
				ddRes.validateStorageUnit(item.getStorageUnit());

				// Path is `/unit/folder`, e.g. unit `su1` and folder `f1` give `/su1/f1`; it is
				// built only after the unit has been validated.
				String path = FSLASH + item.getStorageUnit() + FSLASH + item.getFolderName();
				// A false return becomes a 500 whose message names the folder.
				if (!ddRes.createDirectory(path)) {
					throw InternalServerErrorException.create("i18n_webapi_0219", "Failed to create Directory {0}.",
							item.getFolderName());
				}
			} catch (ErrinfoException e) {
				ExceptionTranslatorUtils.formatErrorInfoExceptionMessage(e);
				throw new com.emc.nw.webapi.exception.InternalServerErrorException(e);
			} catch (JniErrorinfoException e) {
				throw ExceptionTranslatorUtils.getTranslatedException(e);
			}
			return Response.ok().build();
		}

	}

	@Path("{id}/op/deletefolder")
	public DDOpDeleteFolder deleteFolder(@Context UriInfo ui) throws WebApiException {
		// Delete Folder
		if (auth.getUrlVersion() <= V2.API_VERSION) {
			throw NotFoundException.create();
		}
		return new DDOpDeleteFolder(ui);
	}

	public class DDOpDeleteFolder {
		private DataDomain ddRes;

		public DDOpDeleteFolder(UriInfo ui) throws WebApiException {
			ddRes = getDDResource(ui);
		}

		@GET
		@Produces({ MediaType.APPLICATION_JSON })
		public XmlMsg get(@PathParam("id") String encId) throws WebApiException {
			WebLogic.checkItemExist(encId, auth, adapter);
			XmlMsg item = WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0220",
					"To delete folder, issue an {0} request.", "HTTP POST");
			return item;
		}

		@POST
		@Consumes({ MediaType.APPLICATION_JSON })
		@Produces({ MediaType.APPLICATION_JSON })
		public Response post(@Context UriInfo ui, XmlDDFolder item) throws WebApiException {
			item.validatePost();
			ddRes.updateCredentials(item.getUserName(), item.getPassword());
			try {
				// validate mtree of SU
				ddRes.validatePath(item.getStorageUnit(), item.getFolderName());

				String path = FSLASH + item.getStorageUnit() + FSLASH + item.getFolderName();
				// A false return from `deleteDir` becomes a 500 naming the folder
				// (`i18n_webapi_0221`).
				if (!ddRes.deleteDir(path)) {
					throw InternalServerErrorException.create("i18n_webapi_0221", "Failed to delete folder {0}.",
							item.getFolderName());
				}
			} catch (ErrinfoException e) {
				ExceptionTranslatorUtils.formatErrorInfoExceptionMessage(e);
				throw new com.emc.nw.webapi.exception.InternalServerErrorException(e);
			} catch (JniErrorinfoException e) {
				throw ExceptionTranslatorUtils.getTranslatedException(e);
			}
			return Response.ok().build();
		}
	}

	@Path("{id}/op/readfolder")
	public DDOpReadFolder readFolder(@Context UriInfo ui) throws WebApiException {
		// Read Folder
		if (auth.getUrlVersion() <= V2.API_VERSION) {
			throw NotFoundException.create();
		}
		return new DDOpReadFolder(ui);
	}

	public class DDOpReadFolder {
		private DataDomain ddRes;

		public DDOpReadFolder(UriInfo ui) throws WebApiException {
			ddRes = getDDResource(ui);
		}

		@GET
		@Produces({ MediaType.APPLICATION_JSON })
		public XmlMsg get(@PathParam("id") String encId) throws WebApiException {
			WebLogic.checkItemExist(encId, auth, adapter);
			XmlMsg item = WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0222",
					"To read details of folder, issue an {0} request.", "HTTP POST");
			return item;
		}

		@POST
		@Consumes({ MediaType.APPLICATION_JSON })
		@Produces({ MediaType.APPLICATION_JSON })
		public XmlDDFolder post(@Context UriInfo ui, XmlDDFolder item) throws WebApiException {
			item.validatePost();
			ddRes.updateCredentials(item.getUserName(), item.getPassword());
			try {
				// validate SU and folder
				ddRes.validatePath(item.getStorageUnit(), item.getFolderName());
			} catch (ErrinfoException e) {
				ExceptionTranslatorUtils.formatErrorInfoExceptionMessage(e);
				throw new com.emc.nw.webapi.exception.InternalServerErrorException(e);
			} catch (JniErrorinfoException e) {
				throw ExceptionTranslatorUtils.getTranslatedException(e);
			}

			// A fresh object carries only the folder and unit names, so the credentials from the
			// request body are not echoed in the response.
			XmlDDFolder xmlFolder = new XmlDDFolder();
			xmlFolder.setFolderName(item.getFolderName());
			xmlFolder.setStorageUnit(item.getStorageUnit());

			// Plain Data Domain mode: no SmartScale name or `SUInfo`, so status depends on a
			// device match or the `volhdr` check under `/unit/folder`.
			updateFolderStatus(xmlFolder, null, ui.getAbsolutePath().toString(), ddRes, false, null);

			return xmlFolder;
		}

	}

	/**
	 * Resolves the path id into a `DataDomain` handle: decode the id as the remote host, build the
	 * handle, then load its stored credentials through `adapter`.
	 */
	public DataDomain getDDResource(UriInfo ui) throws WebApiException {

		/*
		 * process the encoded id and populate ddRemoteHost
		 */
		String dd = "/datadomainsystems";
		// Reads the raw `id` path parameter from the URI, so this works from any locator whose
		// path starts with `{id}`.
		String id = ui.getPathParameters().getFirst("id");
		String remoteHost = (id != null) ? UriUtils.decode(id) : null;

		// A missing id gives 400 with the default message instead of a lookup.
		if (remoteHost == null) {
			throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "Resource is not found.");
		}
		// The second argument is the host the client addressed in the request URI, not the remote
		// system.
		DataDomain ddRes = new DataDomain(remoteHost, ui.getRequestUri().getHost());
		ddRes.setRemoteHost(remoteHost);
		ddRes.fetchCredentials(adapter);
		// A null user name after fetching credentials is treated as the system not being
		// registered, giving 400 `i18n_webapi_0020`.
		if (ddRes.getUserName() == null) {
			throw BadRequestException.create("i18n_webapi_0020", "Resource {0} is not found.", remoteHost);
		}
		return ddRes;
	}

	/**
	 * Status order: if any configured device points at the folder it is USED and gets device
	 * links; otherwise `volhdr` presence gives HASINFORMATION, and its absence gives NOTUSED. When
	 * `useSS` is true, `suInfo` must be non-null.
	 */
	public void updateFolderStatus(XmlDDFolder xmlFolder, String suName, String url, DataDomain ddRes, boolean useSS,
			SUInfo suInfo) throws WebApiException {
		List<XmlDevice> xmlDevices = checkConfiguredDevice(useSS, suName, suInfo, ddRes.getRemoteHost(), xmlFolder);

		if (xmlDevices != null && xmlDevices.size() > 0) {
			updateDeviceLink(url, xmlFolder, xmlDevices, useSS);
		} else {
			// Example: unit `su1`, folder `f1` give `/su1/f1/volhdr`; in SmartScale mode the first
			// segment is `suInfo.getSsMsu()` instead of the folder's unit.
			String path = FSLASH + (useSS ? suInfo.getSsMsu() : xmlFolder.getStorageUnit()) + FSLASH
					+ xmlFolder.getFolderName() + FSLASH + "volhdr";

			try {
				if (ddRes.isDirHasInfo(suInfo, useSS, path)) {
					xmlFolder.setStatus(XmlEnumDDFolderStatus.HASINFORMATION);
				} else {
					xmlFolder.setStatus(XmlEnumDDFolderStatus.NOTUSED);
				}
			} catch (ErrinfoException e) {
				ExceptionTranslatorUtils.formatErrorInfoExceptionMessage(e);
				throw new com.emc.nw.webapi.exception.InternalServerErrorException(e);
			} catch (JniErrorinfoException e) {
				throw ExceptionTranslatorUtils.getTranslatedException(e);
			}
		}
	}

	/**
	 * Builds the expected access info: `host:/unit/folder` for plain systems, or `msu:/folder` for
	 * SmartScale. It returns devices whose access info matches exactly, plus any SmartScale
	 * devices tied to other units under the same SmartScale unit.
	 */
	private List<XmlDevice> checkConfiguredDevice(boolean useSS, String suName, SUInfo suInfo, String ddRemoteHost,
			XmlDDFolder xmlFolder) throws WebApiException {
		String deviceAccessInfo = !useSS
				? ddRemoteHost + ":" + FSLASH + xmlFolder.getStorageUnit() + FSLASH + xmlFolder.getFolderName()
				: suName + ":" + FSLASH + xmlFolder.getFolderName();
		// check the device which has the virtualsu and mtree path in
		// deviceaccessinfo field
		QueryFilterParser q = new QueryFilterParser(
				Arrays.asList(new QueryFilter[] { new QueryFilter("deviceAccessInfo", Arrays.asList(deviceAccessInfo)) }));
		// A new device adapter is built on each call, so listing N folders runs N device queries
		// on the same session.
		DeviceDataAdapter deviceadapter = new DeviceDataAdapter(WebApiSessions.getNsrdb(auth));
		List<XmlDevice> xmldevices = deviceadapter.getItems(null, WebUtils.buildQueryParam(q, null));
		// Only SmartScale lookups add devices of sibling units; the plain path relies on the exact
		// match alone.
		if (useSS) {
			List<XmlDevice> filteredDevices = checkConfiguredDeviceForOtherMSU(deviceadapter, xmlFolder.getFolderName(),
					suName, suInfo.getSsMsu());
			if (filteredDevices != null && !filteredDevices.isEmpty()) {
				xmldevices.addAll(filteredDevices);
			}
		}
		return xmldevices;
	}

	/**
	 * Fetches all SmartScale devices and keeps those ending in `:/folder`. It then lists units
	 * matching `ssSuName` and keeps devices whose access info is exactly `name:/folder` for each
	 * unit other than `suName`.
	 */
	private List<XmlDevice> checkConfiguredDeviceForOtherMSU(DeviceDataAdapter deviceadapter, String folderName,
			String suName, String ssSuName) throws WebApiException {
		String partialDeviceAccessInfo = ":" + FSLASH + folderName;
		QueryFilterParser q = new QueryFilterParser(Arrays.asList(new QueryFilter[] { new QueryFilter("mediaType",
				Arrays.asList(XmlEnumMediaType.SMART_SCALE.getAttrValue())) }));
		List<XmlDevice> xmldevices = deviceadapter.getItems(null, WebUtils.buildQueryParam(q, null));
		// Devices with null access info are dropped here, which also keeps the `equals` call
		// further down from seeing null.
		xmldevices = xmldevices.stream().filter(
				device -> device.getRev1DeviceAccessInfo() != null && device.getRev1DeviceAccessInfo().endsWith(partialDeviceAccessInfo)).collect(Collectors.toList());
		if (xmldevices != null && !xmldevices.isEmpty()) {
			MobileStorageUnitDataAdapter msuAdapter = new MobileStorageUnitDataAdapter(WebApiSessions.getNsrdb(auth));
			QueryFilterParser msuQuery = new QueryFilterParser(Arrays.asList(new QueryFilter[] {
					new QueryFilter("mobileStorageUnitName", Arrays.asList(ssSuName)) }));
			// `suName` is excluded because its exact match was already found by the query in
			// `checkConfiguredDevice`.
			List<String> msuNames = msuAdapter.getItems(null, WebUtils.buildQueryParam(msuQuery, null)).stream()
					.filter(msu -> !msu.getName().equals(suName)).map(msu -> msu.getName())
					.collect(Collectors.toList());
			List<XmlDevice> filteredDevices = null;
			List<XmlDevice> devices = new ArrayList<XmlDevice>();
			// Example: folder `f1` with units `msuB` and `msuC` keeps devices whose access info is
			// `msuB:/f1` or `msuC:/f1`.
			for (String msuName : msuNames) {
				String completeDeviceAccessInfo = msuName + ":" + FSLASH + folderName;
				filteredDevices = xmldevices.stream()
						.filter(device -> device.getRev1DeviceAccessInfo().equals(completeDeviceAccessInfo)).collect(Collectors.toList());
				if (filteredDevices != null && !filteredDevices.isEmpty()) {
					devices.addAll(filteredDevices);
				}
			}
			return devices;
		}
		// Reached only when no SmartScale device ends with the folder suffix; the list is then
		// empty.
		return xmldevices;
	}

	public void updateDeviceLink(String url, XmlDDFolder xmlFolder, List<XmlDevice> xmlDevices, boolean useSS) {
		// Keeps everything before the resource segment, e.g.
		// `.../api/v3/datadomainsystems/x/op/listfolders` becomes `.../api/v3`. The URL must
		// contain that segment, or `substring` throws `StringIndexOutOfBoundsException`.
		String baseUrl = url.substring(0, url.indexOf(!useSS ? "/datadomainsystems" : "/mobilestorageunits"));
		ArrayList<XmlLink> links = new ArrayList<XmlLink>();

		for (XmlDevice device : xmlDevices) {
			XmlLink link = new XmlLink();
			// Each link is `<base>/devices/<rev1 name>`, one per matched device, in list order.
			String devicePath = baseUrl + "/devices" + FSLASH + device.getRev1Name();
			link.setHref(devicePath.toString());

			link.setTitle(DEVICE_TITLE);
			links.add(link);
		}
		// The folder is marked USED, and its links are replaced rather than merged with existing
		// ones.
		xmlFolder.setStatus(XmlEnumDDFolderStatus.USED);
		xmlFolder.setLinks(links);
	}

}
