/*
 * Exposes storage nodes as JAX-RS resources. The collection lists and creates nodes, and the {id}
 * sub-resource gets, updates and deletes one node and routes to operation handlers for folder
 * create, browse and delete and for device scan or scan-and-configure. Plain create, read, update
 * and delete calls go to WebLogic with a StorageNodeDataAdapter built on the session's
 * NsrdbWrapper, which the device operations also call directly. Folder operations open an FSRA
 * remote agent session through SNFolderOp.init, send one remote agent message, and terminate the
 * remote agent job in a finally block once init has returned. Operation paths answer 404 unless
 * the URL version is above V2.API_VERSION.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.RemoteAgentDataAdapter;
import com.emc.nw.webapi.adapter.StorageNodeDataAdapter;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.LocalizerMessage;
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
import com.emc.nw.webapi.remoteagent.FSRA;
import com.emc.nw.webapi.xml.XmlEnumStorageOpMode;
import com.emc.nw.webapi.xml.XmlFolder;
import com.emc.nw.webapi.xml.XmlFsInfo;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlRemoteAgentList;
import com.emc.nw.webapi.xml.XmlStorageNode;
import com.emc.nw.webapi.xml.XmlStorageNodeList;
import com.emc.nw.webapi.xml.XmlStorageNodeScanConfInput;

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
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * The inner resource classes are non-static, so they all share the auth, adapter and nsrdb of the
 * instance that created them.
 */
public class StorageNodes {
	private WebAuth auth;
	private StorageNodeDataAdapter adapter;
	/**
	 * Separates server and export in NFS-style share names such as nfs1:/export, both when
	 * building them and when detecting them.
	 */
	private static final String COLON = ":";
	/**
	 * Fetched once in the constructor; the adapter is built on it and scanOrConfigureForDevices
	 * calls it directly.
	 */
	private NsrdbWrapper nsrdb;
	
    public StorageNodes(WebAuth auth) throws InternalServerErrorException {
    	this.auth = auth;
    	// The nsrdb lookup is declared to throw InternalServerErrorException, so if the session
    	// lookup fails, construction fails before any request method runs.
    	this.nsrdb = WebApiSessions.getNsrdb(auth);
    	this.adapter = new StorageNodeDataAdapter(nsrdb);
    }
    
    /**
     * Lists storage nodes: q filters the nodes, fl selects fields, and the verbose header is
     * passed through to WebLogic, which fills the supplied empty list.
     */
    @GET @Produces({ MediaType.APPLICATION_JSON })
    public XmlStorageNodeList get(
    		@Context UriInfo ui,
    		@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
    		@QueryParam("q") QueryFilterParser q,
            @QueryParam("fl") QueryFieldParser fl) throws WebApiException {

    	XmlStorageNodeList result =
    		WebLogic.getItemList(ui, verbose, q, fl, auth, adapter, new XmlStorageNodeList());
    	return result;
    }

    @POST @Consumes({ MediaType.APPLICATION_JSON })  @Produces({ MediaType.APPLICATION_JSON })
    public Response post(@Context UriInfo ui, XmlStorageNode item) throws WebApiException {
    	// Creation is fully delegated, and the response is whatever WebLogic.post builds.
    	return WebLogic.post(ui, item, auth, adapter);
    }
    
    @Path("{id}")
    public StorageNode device() {
    	return new StorageNode();
    }
    
    public class StorageNode {
	    @GET @Produces({ MediaType.APPLICATION_JSON })
	    public XmlStorageNode get(
	    		@Context UriInfo ui,
	    		@HeaderParam("EMC-NWRESTAPI-Verbose") String verbose,
	    		@PathParam("id") String encId) throws WebApiException {
	    	XmlStorageNode result = WebLogic.getItem(encId, auth, adapter);
	    	// Only in verbose mode, title links for the five operation paths are appended to the
	    	// item's existing links, each with a localisation key and a default English title.
	    	if (WebUtils.isVerbose(verbose)) {
				Collection<XmlLink> links = result.getLinks();
				List<LocalizerMessage> localizerMessages = new ArrayList<>();
				localizerMessages.add(new LocalizerMessage("/op/browsefolder", "i18n_webapi_0086", "Browse folder"));
				localizerMessages.add(new LocalizerMessage("/op/createfolder", "i18n_webapi_0087", "Create folder"));
				localizerMessages.add(new LocalizerMessage("/op/deletefolder", "i18n_webapi_0088", "Delete folder"));
				localizerMessages.add(new LocalizerMessage("/op/scandevices", "i18n_webapi_0089", "Scan for devices on storage node"));
				localizerMessages.add(new LocalizerMessage("/op/configuredevices", "i18n_webapi_0091", "Autodetection and configuration for devices on storage node"));
				links.addAll(WebUtils.makeTitleLinks(ui, localizerMessages));
			}
	    	return result;
	    }
	    
	    @DELETE @Produces({ MediaType.APPLICATION_JSON })
	    public Response delete(@PathParam("id") String encId) throws WebApiException {
	    	return WebLogic.delete(encId, auth, adapter);
	    }
	    
	    @PUT @Consumes({ MediaType.APPLICATION_JSON }) @Produces({ MediaType.APPLICATION_JSON })
	    public Response put(@PathParam("id") String encId, XmlStorageNode item) throws WebApiException {
	    	return WebLogic.put(encId, item, auth, adapter);
	    }
		
		@Path("/op/createfolder")
		public SNOpCreateFolder createFolder (@Context UriInfo uriInfo) throws WebApiException {
			// Each operation locator checks the API version before it returns a handler, so older
			// URL versions get 404 on these paths.
			checkAPIversioning();
			return new SNOpCreateFolder();
		}
		
		@Path("/op/browsefolder")
		public SNOpBrowseFolder browseFolder (@Context UriInfo uriInfo) throws WebApiException {
			checkAPIversioning();
			return new SNOpBrowseFolder();
		}
		
		@Path("/op/deletefolder")
		public SNOpDeleteFolder deleteFolder (@Context UriInfo uriInfo) throws WebApiException {
			checkAPIversioning();
			return new SNOpDeleteFolder();
		}
		
		@Path("/op/scandevices")
		public SNOpScanForDevices scanDevices (@Context UriInfo uriInfo) throws WebApiException {
			checkAPIversioning();
			return new SNOpScanForDevices();
		}
		
		@Path("/op/configuredevices")
		public SNOpScanAndConfigureForDevices scanAndConfigureDevices (@Context UriInfo uriInfo) throws WebApiException {
			checkAPIversioning();
			return new SNOpScanAndConfigureForDevices();
		}
		
		protected void checkAPIversioning() throws NotFoundException {
			// Versions up to and including V2.API_VERSION are rejected, so only higher URL
			// versions reach the folder and device operations.
			if (auth.getUrlVersion() <= V2.API_VERSION) {
				throw NotFoundException.create();
			}
		}
    }
    
    /**
     * Scan-only request: it takes no body and always runs in DISCOVER mode.
     */
    public class SNOpScanForDevices extends SNLibraryOp {

		@POST @Consumes({ MediaType.APPLICATION_JSON }) @Produces({ MediaType.APPLICATION_JSON })
		public Response scanForDevices(@Context UriInfo uriInfo, @PathParam("id") String storageNodeId) throws WebApiException{
			// Builds its own input, and scanOrConfigureForDevices later fills in the type from the
			// stored node.
			XmlStorageNodeScanConfInput scanConfIp = new XmlStorageNodeScanConfInput();
			scanConfIp.setMode(XmlEnumStorageOpMode.DISCOVER);
			return scanOrConfigureForDevices(uriInfo, storageNodeId, scanConfIp);
		}
    	
    }
    
    public class SNOpScanAndConfigureForDevices extends SNLibraryOp {
    	
		@POST @Consumes({ MediaType.APPLICATION_JSON }) @Produces({ MediaType.APPLICATION_JSON })
		public Response scanAndConfigureForDevices (
        		@Context UriInfo uriInfo, @PathParam("id") String storageNodeId, XmlStorageNodeScanConfInput scanConfIp) throws WebApiException {
			// A missing enableDevices counts as true: null or TRUE selects CONFIGURE_ENABLE, and
			// FALSE selects CONFIGURE_DISABLE. Any mode the client sent is overwritten.
			scanConfIp.setMode(
					(scanConfIp.getEnableDevices() == null || scanConfIp.getEnableDevices().booleanValue()) ? 
						XmlEnumStorageOpMode.CONFIGURE_ENABLE : 
						XmlEnumStorageOpMode.CONFIGURE_DISABLE);
			return scanOrConfigureForDevices(uriInfo, storageNodeId, scanConfIp);
		}
    }
    
    public class SNLibraryOp {
    	protected Response scanOrConfigureForDevices(
        		UriInfo uriInfo, String storageNodeId, XmlStorageNodeScanConfInput scanConfIp)
    			throws WebApiException {
        	
        	// Loads the node by its encoded id first, so an unknown id fails before any scan is
        	// triggered; the node's name and type feed the nsrdb call.
        	XmlStorageNode result = WebLogic.getItem(storageNodeId, auth, adapter);

    		// In DISCOVER mode the type comes from the stored node and is set before validatePost,
    		// so validation sees it. Configure modes keep the type the client sent.
    		if (scanConfIp.getMode().equals(XmlEnumStorageOpMode.DISCOVER)) {
    			scanConfIp.setType(result.getRev1TypeOfStorageNode());
    		}
    		
    		scanConfIp.validatePost();
    		
    		/* Trigger Scan or Configure based on mode */
		    nsrdb.scanOrConfigureForDevices(result.getRev1Name(), scanConfIp);
		    
	    	/* Prepare response */
			return getResponseBasedOnMode(uriInfo, scanConfIp);
    	}

		private Response getResponseBasedOnMode(UriInfo uriInfo, XmlStorageNodeScanConfInput scanConfIp) {
			// Builds the Location URL from the base URL, then "v3" (substring(1) drops the leading
			// slash), then "/global", then "/unconfiguredlibraries" for DISCOVER or "/jukeboxes"
			// for the configure modes.
			StringBuilder uriString = new StringBuilder(UriUtils.getBaseUrlString(uriInfo));
    		uriString.append("/v3".substring(1));
    		uriString.append("/global");
    		uriString.append(scanConfIp.getMode().equals(XmlEnumStorageOpMode.DISCOVER) ? "/unconfiguredlibraries" : "/jukeboxes");
    		
    		URI url = URI.create(uriString.toString());
    		
    		// Both messages are built on every call and one is chosen by mode below; "HTTP GET" is
    		// passed as the argument for the {0} placeholder.
    		XmlMsg discoverResponseMsg = WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0465", 
    				"Scan for devices on storage node request is accepted. To retrieve the list of unconfigured libraries, issue the {0} request to URL specified in the 'Location' response header.", "HTTP GET");
    		XmlMsg configureResponseMsg = WebUtils.getLocalisedRedirectionMessage("i18n_webapi_0466", 
    				"Scan and configure for devices on storage node request is accepted. To retrieve the list of configured libraries, issue the {0} request to URL specified in the 'Location' response header.", "HTTP GET");
    		
    		XmlMsg response = scanConfIp.getMode().equals(XmlEnumStorageOpMode.DISCOVER) ? discoverResponseMsg : configureResponseMsg; 
    		// Returns 202 Accepted with the Location header, because this call only triggers the
    		// work and the client reads the results from the list URL.
    		return Response
    				.status(Response.Status.ACCEPTED)
    				.location(url)
    				.entity(response).build();
		}
    }
    
    public class SNOpCreateFolder extends SNFolderOp {
		
    	@POST @Consumes({ MediaType.APPLICATION_JSON }) @Produces({ MediaType.APPLICATION_JSON })
		public Response createFolder(
				@Context UriInfo uriInfo, @PathParam("id") String encId, XmlFolder item) 
						throws WebApiException {
		
		/* Validations for create folder */
		if (item == null) {
			// The body and path are checked before validatePost and init because getDirName later
			// reads the path without a null check.
			throw BadRequestException.create("i18n_webapi_0290", "Provide the required details to create the storage node folder.");
		}
		if (item.getPath() == null || item.getPath().trim().isEmpty()) {
			throw BadRequestException.create("i18n_webapi_0291", "Provide the path details where the folder is to be created.");
		}
		
			WebUtils.validatePost(item, auth.getUrlVersion());
			
			/* Connect to storage node and initialise */
			FSRA fsra = init(auth, encId, uriInfo.getBaseUri().getHost(), item);
			
			// The job is terminated in finally, so it is closed whether the make-dir message
			// succeeds or throws.
			try {
				/* Send request to create the folder to remote agent */
				fsra.sendRAMsgForMakeDir(isNFS, getDirName(item));
				
				// On success the response is 204 with no body.
				return Response.noContent().build();
			}
			finally { 
				/* Close the remote agent job */
				WebApiSessions.getJobdb(auth).remoteAgentjobTerminate(fsra.getJobid(), 0);
			}
			
		}
		
    }
    
    public class SNOpDeleteFolder extends SNFolderOp {
    	
    	@POST @Consumes({ MediaType.APPLICATION_JSON }) @Produces({ MediaType.APPLICATION_JSON })
		public Response deleteFolder(
				@Context UriInfo uriInfo, @PathParam("id") String storageNodeId, XmlFolder item)
						throws WebApiException {
		
    		/* Basic validations on the request */
    		WebUtils.validatePost(item, auth.getUrlVersion());
    		
    		// The delete-specific checks run after validatePost and before init, so no remote
    		// agent job is opened for an empty path, a root path or a node without a filesystem
    		// agent.
    		validateDeleteOp(item, storageNodeId);
    		
    		/* Connect to storage node and initialise */
    		FSRA fsra = init(auth, storageNodeId, uriInfo.getBaseUri().getHost(), item);
    		
    		// The directory removed is the one FSRA reports through getBrowseDir, which comes from
    		// the dir given in init and not from getDirName.
    		try {
	    		/* Send request to delete the folder(directory) to remote agent */
	    		fsra.sendRAMsgForDeleteDir(isNFS, fsra.getBrowseDir());
				
				return Response.noContent().build();
    		}
    		finally {
    			/* Close the remote agent job */
    			WebApiSessions.getJobdb(auth).remoteAgentjobTerminate(fsra.getJobid(), 0);
    		}
		}

		private void validateDeleteOp(XmlFolder item, String storageNodeId)
				throws WebApiException {
			/* Delete folder specific validations */
			String path = item.getPath();
			if (path == null || path.isEmpty()) {
				throw BadRequestException.create("i18n_webapi_0292", "Path of the directory that is to be deleted has to be provided.");
			}
			// The comparison is exact and untrimmed against "/", one backslash and two
			// backslashes.
			if ("/".equals(path) || "\\".equals(path) || "\\\\".equals(path)) {
				throw BadRequestException.create("i18n_webapi_0293", "Root folder cannot be deleted.");
			}
			
			// The storage node id is passed as the host for the agent lookup.
			validateRemoteAgentInstalled(storageNodeId);
		}
    }
    
    public class SNOpBrowseFolder extends SNFolderOp {
    	
    	@POST @Consumes({ MediaType.APPLICATION_JSON }) @Produces({ MediaType.APPLICATION_JSON })
		public Response browseFolder(
				@Context UriInfo uriInfo, @PathParam("id") String storageNodeId, XmlFolder item) 
						throws WebApiException {

			// A null body is rejected with its own message before the generic validatePost.
			if (item == null) {
				throw BadRequestException.create("i18n_webapi_0294", "Provide the required details to browse the storage node folder.");
			}
    		WebUtils.validatePost(item, auth.getUrlVersion());
			
			// The agent check runs before init, so no remote agent job is opened on a node without
			// a filesystem agent.
			validateRemoteAgentInstalled(storageNodeId);
			
    		/* Connect to storage node and initialise */
    		FSRA fsra = init(auth, storageNodeId, uriInfo.getBaseUri().getHost(), item);
    		
    		try {
				/* Send request to browse the folder in remote agent */
    			fsra.msgForRequest(isNFS);
				
				// Returns 200 with the XmlFsInfo that FSRA exposes after msgForRequest.
				return Response.ok().entity(fsra.getFsinfo()).build();
    		} 
    		finally {
    			/* Close the remote agent job */
    			WebApiSessions.getJobdb(auth).remoteAgentjobTerminate(fsra.getJobid(), 0); 
    		}
		}
    }

    public class SNFolderOp {
    	
    	/**
    	 * Set by init and read by the subclass right after it, so init must run before any remote
    	 * agent message; each locator call creates a new operation instance, so the value does not
    	 * carry over between requests.
    	 */
    	protected boolean isNFS = false;
    	
    	/* Common initialisations needed for all folder ops */
		protected FSRA init(WebAuth auth, String hostname, String serverName, XmlFolder item) throws WebApiException {
			// The hostname parameter receives the storage node id, and serverName receives the
			// host of the request's base URI. For remote storage the share name comes from
			// getShareName and NFS is detected from it. FSRA gets the raw path for NFS, the built
			// share name for other remote shares and the plain path for local storage. Example:
			// server "nfs1" with path "/export" gives "nfs1:/export", so isNFS is true and dir is
			// "/export".
			FSRA fsra = null;
			boolean remoteStorage = item.isRemoteStorage();
			String shareName = remoteStorage ? getShareName(item.getFileServer(), item.getPath()) : item.getPath();
			isNFS = remoteStorage ? isNFSPath(shareName) : false;
			String dir = isNFS ? item.getPath() : shareName;
			
			fsra = getFSRAInstance(auth, hostname, serverName, dir);
			// FSRA is initialised before the credentials are checked, and the share is opened only
			// after that check; when either fails, the agent job ends before the error is reported.
			fsra.init();
			
			String username = item.getRemoteUser();
			String password = item.getPassword();
			// Remote storage needs a non-blank username, though the password may be null. Local
			// storage must carry neither a username nor a password.
			try {
			if (remoteStorage) {
				if (username == null || username.trim().isEmpty()) {
					throw BadRequestException.create("i18n_webapi_0295", "Provide username when trying to connect to the file server.");
				}
				fsra.openRemoteShare(isNFS, username, password, shareName);
			} 
			else if (username != null || password != null) {
				throw BadRequestException.create("i18n_webapi_0296", "Authentication details needed only when trying to connect to a remote server.");
			}
			} catch (WebApiException e) {
				WebApiSessions.getJobdb(auth).remoteAgentjobTerminate(fsra.getJobid(), 0);
				throw e;
			}
			return fsra;
		}

		/* Validations for agent install shared by folder ops */
		protected void validateRemoteAgentInstalled(String hostname) throws WebApiException {
			// A missing agent is reported as a 500 error with a localised message.
			if (!isRemoteAgentInstalled(hostname)) {
				throw InternalServerErrorException.create("i18n_webapi_0297", "This storage node does not support remote file system operations");
			}
		}

		private boolean isRemoteAgentInstalled(String storageNode) throws WebApiException {
			boolean remoteAgentInstalled = false;
			final String RA_LIST_DIR_2 = "List Directory 2";
			final String BACKUP_TYPE_FS = "Filesystem";
			
			// Queries the node's remote agent list through its Ladb session for agents whose
			// features match "List Directory 2", fetching only name, backupType, features and
			// executable.
			QueryFilterParser q = new QueryFilterParser(Arrays.asList(new QueryFilter("features", Arrays.asList(new String[]{RA_LIST_DIR_2}))));
    		SortedSet<String> set = new TreeSet<String>();
    		set.add("name");
    		set.add("backupType");
    		set.add("features");
    		set.add("executable");
    		QueryFieldParser fl = new QueryFieldParser(set);
    		XmlRemoteAgentList remAgents = new XmlRemoteAgentList();
    		
			remAgents = WebLogic.getItemListNoLink(q, fl, auth,
					new RemoteAgentDataAdapter(WebApiSessions.getLadb(auth, storageNode)), remAgents);
			
			// A null result or an empty list yields false; otherwise the result is true when any
			// returned agent's backupType is exactly "Filesystem".
			if (remAgents != null && remAgents.getItems() != null && !remAgents.getItems().isEmpty()) {
				remoteAgentInstalled = remAgents.getItems().stream().anyMatch(	
						agent -> (BACKUP_TYPE_FS.equals(agent.getBackupType())));
			}
			return remoteAgentInstalled;
		}
		
		protected String getShareName(String fileServer, String path) {
			StringBuilder builder = new StringBuilder();
			// fileServer is trimmed but path is not, and a null path becomes empty.
			fileServer = fileServer.trim();
			boolean isWinPath = false;
			
			if (path == null) path = "";
			// A backslash anywhere marks a Windows path, and the result is two backslashes, then
			// the server, then the path: "fs1" with "\share" gives "\\fs1\share". Otherwise the
			// result is server, colon, path: "nfs1" with "/export" gives "nfs1:/export", and an
			// empty path gives "nfs1:".
			if (path.contains("\\")) {
				isWinPath = true;
				builder.append("\\").append("\\");
			} 
			return builder.append(fileServer).append(isWinPath ? "" : COLON).append(path).toString();
		}
		
		private boolean isNFSPath(String path) {
			if (path == null) return false;
			
			// A path counts as NFS when it does not start with two backslashes and has a colon
			// that either ends a string with no slash ("nfs1:") or comes before the first slash
			// ("nfs1:/export"). Because && binds tighter than ||, those are the two alternatives.
			// "/a:b" fails because its slash comes first.
			int colonIndex = path.indexOf(COLON);
			int slashIndex = path.indexOf("/");
			if (!path.startsWith("\\\\") && path.contains(COLON)) {
				if (!path.contains("/") && path.endsWith(COLON) || path.contains("/") && colonIndex < slashIndex) {
					return true;
				}
			}
			return false;
		}
		
		protected String getDirName(XmlFolder item) throws BadRequestException {
			// Rejects a blank name; the path is then read without a null check, which createFolder
			// guarantees before it calls this.
			String name = item.getName();
			if (name == null || name.trim().isEmpty()) {
				throw BadRequestException.create("i18n_webapi_0298", "Provide the name of the folder that is to be created.");
			}
			// The separator is "/" if the path contains any forward slash, and a backslash
			// otherwise.
			String path = item.getPath();
			// Try guessing what is the expected path separator.
			String pathSeparator = path.contains("/") ? "/" : "\\";
			
			// Only remote backslash paths get the server prefix: "\share" on "fs1" becomes
			// "\\fs1\share". Paths that contain "/" stay as given.
			if ("\\".equals(pathSeparator) && item.isRemoteStorage()) {
				// Prepend the file server to the path for remote Windows shares
				path = getShareName(item.getFileServer(), path);
			}
			
			// If path is just the separator, there is no point in adding separator again
			StringBuilder builder = new StringBuilder(!pathSeparator.equals(path.trim()) ? path : "");
			
			// Example: path "/data" with name "new" gives "/data/new"; path "/" gives "/new",
			// because a path that is only the separator is dropped first.
			String dirPath = builder.append(pathSeparator).append(item.getName()).toString();
			
			// Strips one trailing separator, which only happens when the name ends with it: name
			// "new/" under "/data" gives "/data/new".
			if (dirPath.endsWith(pathSeparator)) {
				dirPath = dirPath.substring(0, dirPath.length() - 1);
			}
			return dirPath;
		}
		
		private FSRA getFSRAInstance(WebAuth auth, String hostname,
				String serverName, String dir) throws WebApiException {
			// FSRA is built around a new XmlFsInfo that holds only the directory.
			XmlFsInfo fsinfo = new XmlFsInfo();
			fsinfo.setDir(dir);
			return new FSRA(auth, fsinfo, hostname, serverName);
		}    	
    }
}
