/*
 * Talks to an NDMP remote agent for the web API. It builds request messages as GtAttr arrays and
 * turns the GtObject replies into XML result objects. Every remote operation runs in the same
 * order: initNDMP bootstraps a remote-agent job, openRemoteAgentConnectionforNDMP sends the stored
 * credentials, one or more query messages follow, and cleanup runs in a finally block. inspect
 * collects vendor details, backup types, the top-level file list and file-browse support into one
 * XmlNDMPClientInspect, while getNDMPFsBrowseInfo lists a single directory. Credentials live in
 * instance fields filled by the setters or by fetchCredentials, and most failures surface as the
 * one internal server error raised by reportServerError.
 */
package com.emc.nw.webapi.remoteagent;

import static com.emc.nw.comm.msg.gt.GtValue.GtProtocol.TYPE_INT;
import static com.emc.nw.comm.msg.gt.GtValue.GtProtocol.TYPE_STRING;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.gt.GtAttr;
import com.emc.nw.comm.msg.gt.GtObject;
import com.emc.nw.comm.msg.gt.GtValue;
import com.emc.nw.comm.util.NsrUtils;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.ClientDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlClient;
import com.emc.nw.webapi.xml.XmlEnumRemoteAgentBackupType;
import com.emc.nw.webapi.xml.XmlNDMPClientInspect;
import com.emc.nw.webapi.xml.XmlNDMPFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * NDMP remote agent.
 */
public class NDMP extends RA implements Inspectable<XmlNDMPClientInspect> {
    private static final Logger logger = LoggerFactory.getLogger(NDMP.class);
    
    // RA request messages
    private static final String RA_NDMP_GET_SERVER_AND_HOST_INFO = "ndmp get server and host info";
    /**
     * Request names are sent as the value of the RAA_MESSAGE_TYPE attribute, and that value
     * selects which operation the agent performs.
     */
    private static final String RA_NDMP_GET_BACKUP_TYPES = "ndmp get backuptypes";
    private static final String RA_NDMP_GET_LIST_FILE = "ndmp list files";
    /**
     * Not a request name: this is the attribute read from each listed file object to fill its
     * file-system type.
     */
    private static final String RA_NDMP_FILESYSTEM_TYPE = "filesystem type";
    
    
    // NDMP message
    public static final String RAA_MESSAGE_TYPE  = "message type";

    public static final String RAA_ENV_VARIABLE  = "message type";
    
    
    // RA tags
    public static final String RA_NDMP_USER_NAME =  "ndmp_username";
    public static final String RA_NDMP_PASSWORD  =  "ndmp_password";
    /**
     * Carries the NDMP host name in the connect request, next to the user name and password tags.
     */
    public static final String RA_NW_CLIENT      =  "client";
    //Fs NDMP message
    public static final String RA_FS_MESSAGE_NDMP_CONNECT         =  "ndmp connect";
    // RA tag
    public static final String RA_FS_NDMP_HOST_NAME               =   "host_name";
    /**
     * Attribute names read from the single reply object of the server-and-host-info request in
     * setVendorInformation.
     */
    public static final String RA_FS_NDMP_VENDOR_NAME             =   "vendor_name";
    public static final String RA_FS_NDMP_PRODUCT_NAME             =   "product_name";
    public static final String RA_FS_NDMP_SERVER_REVISION            =   "server_revision";  
    public static final String RA_FS_NDMP_OS_TYPE                 =   "os_type";
    public static final String RA_FS_NDMP_OS_VERSION                =   "os_version";  
    public static final String RA_FS_NDMP_VERSION                  =   "ndmp_version";
    public static final String RA_FS_SERVER_REVISION               =   "server_revision";    
    public static final String RA_FS_NDMP_SUPPORT_CHECKPOINT_RESTART =   "ndmp_support_checkpoint_restart";   
    
    /**
     * The only env_variable value that lets a backup type that carries an environment variable
     * into the result list.
     */
    public static final String RA_NDMP_BACKUP_TYPE_BASE_DATE =   "BASE_DATE";
    public static final String RA_FS_NDMP_MAX_ENTRIES         = "maxentries";
    /**
     * Sent without a value in a list-files request to ask for the file-system table instead of a
     * directory's contents.
     */
    public static final String RA_FS_LIST_FSTAB              = "list fstab";
    public static final String RA_FS_MESSAGE_NDMP_CHECK_SUPPORT_FILEBROWSE = "ndmp check support filebrowse";
    // RA tag
    public static final String RA_FS_NDMP_SUPPORT_FILEBROWSE = "ndmp_support_filebrowse";
    /**
     * Attribute carrying the directory path in a list-files request. It is used only when the path
     * is non-null and non-empty.
     */
    public static final String RA_DIR                            = "dir";
    public static final String RA_ENV_VARIABLE = "env_variable";
    /**
     * Attribute names on the stored client resource: REMOTEUSER narrows the first lookup in
     * fetchCredentials, and PASSWORD is the attribute read back.
     */
    public static final String REMOTEUSER = "remote user";
    public static final String PASSWORD = "password";
    
    /**
     * Index of the first reply attribute. It is used only to name that attribute in the
     * incomplete-reply log message.
     */
    private final static int NAME_INDEX                                = 0;
     private final static int File_SIZE                                = 1;
     
     // maximum number of entries requested when listing files
     private final static int MAX_ENTRIES = 20000;
    // attributes - not required for inspection - default initialization required
    private String userName;
    /**
     * Both credentials start as null. inspect refuses to run until both are set, and
     * fetchCredentials may replace password with the decrypted stored value.
     */
    private String password;
    
    private String sDir; 
    /**
     * Construct the remote agent object.
     * @param auth
     *            authentication information, includes the user info and session
     *            id.
     * @param remoteHostname
     *            The remote host.
     * @param server
     *            The server to inspect.
     */
    public NDMP(WebAuth auth, String remoteHostname, String server) {
        super(auth, remoteHostname, server);
    }
        
    /**
     * @param userName the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @param password the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }
    
   
    
    public void initNDMP(String remoteHostname) throws WebApiException{
        // Bootstraps a job using "nsrfsra_" as prefix and "nsrfsra" as agent name, with the job
        // timeout off. It stores the returned agent and its job id in the inherited fields that
        // later sendRemoteMessage and cleanup calls rely on.
        remoteAgent = WebApiSessions.getJobdb(auth).remoteAgentJobBootstrap(remoteHostname, getAgentName()+"_", getAgentName(), enableJobTimeout(),0);
        jobid = remoteAgent.getJobid();
    }
    /**
     * Inspection API. We contact the remote agent and inspect the information from client.
     */
    @Override
    public XmlNDMPClientInspect inspect() throws WebApiException {
        // validate required attributes.
        if (this.userName == null || this.password == null) {
            // Throws a BadRequestException naming the first missing credential, so no remote job
            // is started without both.
            this.validateCredentials();
        }
        XmlNDMPClientInspect item = new XmlNDMPClientInspect();
        item.setRemoteAgentType(XmlEnumRemoteAgentBackupType.NDMP);
        item.setServerName(getServerName());  
        item.setRemoteHostname(getRemoteHost());
        try {
            // The server name, not the remote host, is passed on as the bootstrap host. The remote
            // host is used only for the virtual, DR and connect steps.
            initNDMP(item.getServerName());
          //check if the client is virtual or physical
            item.setVirtualSetup(checkIfVirtual(item.getRemoteHostname()));
            
            //check if the client is dr supported or not
            item.setIsDRSupported(isDRSupported(item.getRemoteHostname()));

            //Send open connection message
            openRemoteAgentConnectionforNDMP(item.getRemoteHostname(), userName, password); 
            // Get Vendor information
            setVendorInformation(item);
            //get NDMP backuptypes
            setNDMPBackupType(item);
            
            // A null directory makes getNDMPListFiles request the file-system table, so the
            // inspect result lists top-level entries.
            item.setndmpFileDetails(getNDMPListFiles(null));

            //directly check if NDMP client supports file browse or not
            item.setIsFileBrowseSupported(isFileBrowseSupportedByNDMP());
            logger.debug("NDMP connect");
        } catch (WebApiException e) {
            // Any WebApiException from the steps above is logged, then replaced by the generic
            // internal server error, because reportServerError always throws.
            logger.error("RA communication failed.", e);
            reportServerError();
            return item;
        } finally {
            // Runs on success and on failure, so the job set up by initNDMP is always released.
            cleanup();
        }
        return item;
    }

    /**
     * Validate required attributes.
     * 
     * @throws BadRequestException
     */
    private void validateCredentials() throws BadRequestException {
        // userName is checked first, so when both credentials are missing the error names
        // userName.
        if (this.userName == null) {
            throw BadRequestException.create("i18n_webapi_0147",
                    "{0} is a mandatory attribute for NDMP.", "userName");
        }
        // validate password
        if (this.password == null) {
            throw BadRequestException.create("i18n_webapi_0147",
                    "{0} is a mandatory attribute for NDMP.", "password");
        }
    }
    /**
     * Open a channel to the NDMP client with the given credentials.
     * @throws WebApiException   the error list is as follows: remote agent communication; internal server error;
     */
    public void openRemoteAgentConnectionforNDMP(String ndmpHost, String ndmpUser, String ndmpPassword)
		throws WebApiException {
	try {
	   
		    // The reply is ignored. Only a failure matters here, and it is turned into the generic
		    // server error.
		    sendRemoteMessage(
	                new  GtAttr[] {
	                    new GtAttr(RAA_MESSAGE_TYPE, TYPE_STRING, new GtValue(RA_FS_MESSAGE_NDMP_CONNECT)),
	                    new GtAttr(RA_NDMP_USER_NAME, TYPE_STRING, new GtValue(ndmpUser)),
	                    new GtAttr(RA_NDMP_PASSWORD, TYPE_STRING, new GtValue(ndmpPassword)),
	                    new GtAttr(RA_NW_CLIENT, TYPE_STRING, new GtValue(ndmpHost))
	                    }
	                ); 
	} catch (WebApiException e) {
		// The original exception is only logged. Callers receive the InternalServerErrorException
		// thrown by reportServerError instead.
		logger.error("Failed to open NDMP connection", e);
		reportServerError();
	}
    }

    /**
     * Fetch the client vendor information from the remote connection.
     * @param item -   output parameter, contains the vendor information.
     * @throws WebApiException   the error list is as follows: remote agent communication; internal server error;
     */
    private void setVendorInformation(XmlNDMPClientInspect item) throws WebApiException {	
		//send NDMP command to RA    
		GtObject[] venderInfo = sendRemoteMessage(new  GtAttr[] { 
                    new GtAttr(RAA_MESSAGE_TYPE, TYPE_STRING, new GtValue(RA_NDMP_GET_SERVER_AND_HOST_INFO)),
                    });        
       //sanity check the return value.
		if (venderInfo == null || venderInfo.length == 0 || venderInfo[0] == null) {
			// reportServerError always throws, so the code below runs only when the first reply
			// object exists.
			logger.error("Unable to find the vendor information.");
			reportServerError();
       }

		//Get the list of attributes and values
		GtAttr[] attrs = venderInfo[0].getAttrList();
		// A reply with fewer than five attributes is rejected. For example, three attributes log
		// the first attribute's name and then fail.
		if (attrs.length < 5) {
			String attrName = attrs.length > 0 ? attrs[NAME_INDEX].getName() : null;
			logger.error("Getting incomplete attribute list. Only {} is found.", attrName);
			reportServerError();
		}

		// get the returned object
		GtObject gtObj = venderInfo[0];
		if (gtObj == null) {
			throw InternalServerErrorException.create("i18n_webapi_0141",
					"Couldn't convert the list of items to key/value pair");
		}
		
		// get host name
		GtValue gtValue = null;
		// Every attribute is optional: a missing attribute or null value leaves the item's field
		// untouched. A host name here overwrites the one inspect copied from getRemoteHost.
		if ((gtValue = gtObj.getSingleValueForAttr(RA_FS_NDMP_HOST_NAME)) != null) {
			String value = gtValue.getStringValue();
			if (null != value) {
				item.setRemoteHostname(value);
			}
		}
		
		// get vendor name
		if ((gtValue = gtObj.getSingleValueForAttr(RA_FS_NDMP_VENDOR_NAME)) != null) {
			String value = gtValue.getStringValue();
			if (null != value) {
				item.setVendorName(value);
			}		
		}
		
		//get OS type
		if ((gtValue = gtObj.getSingleValueForAttr(RA_FS_NDMP_OS_TYPE)) != null) {
			String value = gtValue.getStringValue();
			if (null != value) {
				item.setOsType(value);
			}		
		}

		// get OS version
		if ((gtValue = gtObj.getSingleValueForAttr(RA_FS_NDMP_OS_VERSION)) != null) {
			String value = gtValue.getStringValue();
			if (null != value) {
				item.setOsVersion(value);
			}		
		}
		
		// get product name
		if ((gtValue = gtObj.getSingleValueForAttr(RA_FS_NDMP_PRODUCT_NAME)) != null) {
			String value = gtValue.getStringValue();
			if (value != null) {
				item.setProductName(value);
			}		
		}
		
		// getNDMP version
		if ((gtValue = gtObj.getSingleValueForAttr(RA_FS_NDMP_VERSION)) != null) {
			// The NDMP version arrives as an integer attribute, unlike the string fields around
			// it.
			item.setNdmpVersion(gtValue.getIntValue());
		}
		
		//get server revision
		if ((gtValue = gtObj.getSingleValueForAttr(RA_FS_SERVER_REVISION)) != null) {
			String value = gtValue.getStringValue();
			if (value != null) {
				item.setServerRevision(value);
			}
		}
		
		//get ndmp_support_checkpoint_restart
		if ((gtValue = gtObj.getSingleValueForAttr(RA_FS_NDMP_SUPPORT_CHECKPOINT_RESTART)) != null) {
			// Checkpoint-restart support is read as a boolean and is left unset when the agent
			// omits it.
			item.setIsCheckpointRestartSupported(gtValue.getBooleanValue());
		}
		
	}
		
    /**
     * Fetch the NDMP backup types from the remote connection.
     * @param item -   output parameter, receives the backup types.
     * @throws WebApiException   the error list is as follows: remote agent communication; internal server error;
     */
    private void setNDMPBackupType(XmlNDMPClientInspect item) throws WebApiException {	
		//send NDMP command to RA 
		GtObject[] gtBackupType=null;
	
		// The agent answers with one object per backup type, and each object is expected to carry
		// a "name" attribute.
		gtBackupType   = sendRemoteMessage(new  GtAttr[] { 
    			new GtAttr(RAA_MESSAGE_TYPE, TYPE_STRING, new GtValue(RA_NDMP_GET_BACKUP_TYPES))
            });            
		//sanity check the  return value.
		if (gtBackupType == null || gtBackupType.length == 0
				|| gtBackupType[0] == null) {
			logger.error("Unable to find the vendor information.");
			// An empty reply, or a null first element, ends the call with the generic server
			// error.
			reportServerError();
		}

		ArrayList<String> result = new ArrayList<>();
		// A null element anywhere in the reply throws, and the item receives no backup types at
		// all, even if earlier types were collected.
		for (GtObject gtObj : gtBackupType) {
			if (gtObj == null) {
				throw InternalServerErrorException
						.create("i18n_webapi_0476",
								"Couldn't convert the list of items to key/value pair");
			}
			// get value of the backup type attributes
			GtValue gtValue = null;

			// backup types with an environment variable are only kept for BASE_DATE
			if ((gtValue = gtObj.getSingleValueForAttr(RA_ENV_VARIABLE)) != null) {
				String value = gtValue.getStringValue();
				if(value!= null){
					if (RA_NDMP_BACKUP_TYPE_BASE_DATE.equals(value)) {
						gtValue = null;
						value = null;
						if ((gtValue = gtObj.getSingleValueForAttr("name")) != null) {
							value = gtValue.getStringValue();
							if(value!= null){
							result.add(value);
							value = null;
							}
						}
					}
					
					}	
				}	
			else {
				gtValue  = null;
				String value =null;
			if ((gtValue = gtObj.getSingleValueForAttr("name")) != null) {
				value = gtValue.getStringValue();
				if(value!= null){
				result.add(value);
				value = null;
				}
				
			}
			}
			
		}
	// Reply order is kept, and only types with a non-null name appear.
	String[] valueBackupType = result
				.toArray(new String[result.size()]);
		item.setBackupTypes(valueBackupType);
	}
    

    private XmlNDMPFile[]   getNDMPListFiles(String sDir) throws WebApiException{ 
	GtObject[] gtListFiles=null;  
	
	// Asks for up to MAX_ENTRIES entries. An empty or null directory is treated like no directory
	// and sends the valueless fstab flag instead.
	gtListFiles = sendRemoteMessage(new  GtAttr[] { 
                new GtAttr(RAA_MESSAGE_TYPE, TYPE_STRING, new GtValue(RA_NDMP_GET_LIST_FILE)),
                new GtAttr(RA_FS_NDMP_MAX_ENTRIES, TYPE_INT, new GtValue(MAX_ENTRIES)),
   
                (null != sDir && !sDir.isEmpty()) ?
                		new GtAttr(RA_DIR, TYPE_STRING, new GtValue(sDir)) : 
                			new GtAttr(RA_FS_LIST_FSTAB, TYPE_STRING)
                     
            	});  
    //sanity check the  return value.
	if (gtListFiles == null || gtListFiles.length == 0
			|| gtListFiles[0] == null) {
		// Unlike the other queries, an empty reply here throws its own file-browse error directly
		// rather than going through reportServerError.
		throw InternalServerErrorException.create("i18n_webapi_0148",
				"Unable to find file browse information.");
	}
	int SIZE = gtListFiles.length;
	// The output array matches the reply length one-to-one. Each entry gets an XmlNDMPFile even
	// when none of its attributes are present.
	XmlNDMPFile [] ndmpFile = new XmlNDMPFile[SIZE];
	int index = 0;
	for (GtObject gtObj: gtListFiles) {
		if (gtObj == null) {
			throw InternalServerErrorException
					.create("i18n_webapi_0141",
							"Couldn't convert the list of items to key/value pair");
		}

		GtValue gtValue  = null;
		ndmpFile[index] = new XmlNDMPFile();
		// name, object_type and file-system type are each optional. A missing one leaves that
		// field unset on the entry.
		if ((gtValue = gtObj.getSingleValueForAttr("name")) != null) {
			String value = gtValue.getStringValue();
			if(value!= null){
			ndmpFile[index].setName(value);
			value = null;
			}
		}
		
		if ((gtValue = gtObj.getSingleValueForAttr("object_type")) != null) {
			String value = gtValue.getStringValue();
			if (value != null) {
				ndmpFile[index].setType(value);
				value = null;
			}
		}
		if ((gtValue = gtObj.getSingleValueForAttr(RA_NDMP_FILESYSTEM_TYPE)) != null) {
			String value = gtValue.getStringValue();
			if (value != null) {
				ndmpFile[index].setFilesystemType(value);
			}
		}
		
		index++;
	}
	return ndmpFile;
}
    
    private void fetchFsTabBrowse() throws WebApiException{
    	// Sends the same file-system-table listing request as getNDMPListFiles(null), but discards
    	// the reply.
    	sendRemoteMessage(new  GtAttr[] { 
                new GtAttr(RAA_MESSAGE_TYPE, TYPE_STRING, new GtValue(RA_NDMP_GET_LIST_FILE)),
                new GtAttr(RA_FS_NDMP_MAX_ENTRIES, TYPE_INT, new GtValue(MAX_ENTRIES)),
                new GtAttr(RA_FS_LIST_FSTAB, TYPE_STRING)
                
            });  	
    }
    private boolean isFileBrowseSupportedByNDMP() throws WebApiException {
    	GtObject[] gtObject=null;
    	
    	// The reply's first object must carry the file-browse attribute as a boolean.
    	gtObject = sendRemoteMessage(new  GtAttr[] { 
                new GtAttr(RAA_MESSAGE_TYPE, TYPE_STRING, new GtValue(RA_FS_MESSAGE_NDMP_CHECK_SUPPORT_FILEBROWSE))});   
    	//sanity check the  return value.
		if (gtObject == null || gtObject.length == 0 || gtObject[0] == null) {
			logger.error("Unable to find the vendor information.");
			reportServerError();
		}		
		// get the returned object
		GtObject gtObj = gtObject[0];
		if (gtObj == null) {
			logger.error("Unable to check ndmp filebrowse");
			reportServerError();
		}
		
		GtValue gtValue = null;
			
		gtValue = gtObj.getSingleValueForAttr(RA_FS_NDMP_SUPPORT_FILEBROWSE);
			
		// A missing attribute does not mean false: it raises the generic server error, because
		// reportServerError always throws.
		if (gtValue != null) {
			return gtValue.getBooleanValue();
			}
		else{
			logger.error("Unable to check ndmp filebrowse");
			reportServerError();
		}
		return false;
	}
    
    public XmlNDMPFile[] getNDMPFsBrowseInfo(String sDir) 
            throws WebApiException {
        // This starting empty array is returned only if nothing fails. Every failure path below
        // rethrows.
        XmlNDMPFile [] ndmpFile = new XmlNDMPFile[0];
        try {

        	//Initilize the job information
        	initNDMP(getServerName()); 
            //Send open connection message to getNDMPFilesBrowseInfo            
            openRemoteAgentConnectionforNDMP(getRemoteHost(), userName, password); 
            //check supports of file browse or not for this NDMP Client
            boolean isFileBrowseSupported = isFileBrowseSupportedByNDMP();
            // Browsing is refused with a dedicated error when the agent reports no file-browse
            // support. No listing request is sent in that case.
            if (!isFileBrowseSupported) {
                throw InternalServerErrorException.create(
                        "i18n_webapi_0149",
                        "File browse not supported for the NDMP client");
            } 
            
            // The file-system table request always goes out before the requested directory is
            // listed.
            fetchFsTabBrowse();
            
            // A null or empty sDir returns the file-system table entries instead of a directory's
            // contents.
            ndmpFile = getNDMPListFiles(sDir);
        
            logger.debug("NDMP browse");
        } catch (WebApiException e) {
            logger.error("RA communication failed.", e);
            // Rethrown unchanged, so callers see the specific error (for example the
            // unsupported-browse one) rather than the generic one inspect produces.
            throw e;
        } finally {
            // cleanup the connection
            cleanup();
        }

		return ndmpFile;
		}
    
    
    /**
     * Fetch the NDMP credentials from the DB.
     * 
     * @param adapter
     * @param remoteHostname
     * @throws WebApiException
     */
    public void fetchCredentials(ClientDataAdapter adapter, String remoteHostname)
            throws WebApiException {
      
        // For NDMP client, Actual client name may be different to what is given.
        // First, try searching by actual name.
  
        ArrayList<Attr> query = new ArrayList<Attr>(1);
        // The first lookup matches both the host name and the current userName. If userName is
        // still null, that null is what gets matched.
        query.add(new Attr("name", remoteHostname));
        query.add(new Attr(REMOTEUSER, userName));
        ArrayList<Attr> show = new ArrayList<Attr>(1);
        show.add(new Attr(PASSWORD));
       
        // Only the PASSWORD attribute is requested back for each matching resource.
        List<Resource> resources = adapter.getRap().getResources(query, show);
        if (resources == null || resources.isEmpty()) {
            // If that failed, try searching in aliases.
            ArrayList<Attr> queryAliases = new ArrayList<Attr>(1);
            // The alias lookup drops the user-name condition and matches the host name against
            // aliases only.
            queryAliases.add(new Attr("aliases", remoteHostname));
            resources  = adapter.getRap().getResources(queryAliases, show);
            if (resources == null || resources.isEmpty()) {
            	// When neither lookup finds a resource, the password field keeps whatever value it
            	// had before.
            	return;
            }
            
        }
        if(resources.get(0) != null) {
            // Only the first matching resource is used, even when several clients match.
            String decryptPassword = resources.get(0).getAttr(PASSWORD).getValue();
            if(decryptPassword != null) {
            // The stored value is decrypted with NsrUtils.rapDecrypt before it replaces the
            // password field used by later connect requests.
            this.password = NsrUtils.rapDecrypt(decryptPassword);
            }
        }
    }

	public static Boolean isNDMPClient(ClientDataAdapter adapter, String clientHostname) throws WebApiException {
		Boolean isNDMP = false;
		// Filters clients on hostname alone. With several matches, only the first one decides the
		// answer.
		QueryFilterParser query = new QueryFilterParser(Arrays.asList(new QueryFilter("hostname", Arrays
				.asList(clientHostname))));
		List<XmlClient> clients = adapter.getItems(null,
				WebUtils.buildQueryParam(query, null));
		if (clients != null && !clients.isEmpty()) {
			// Takes the client's getRev1Ndmp flag. The method returns false when no client
			// matches.
			isNDMP = clients.get(0).getRev1Ndmp();
		}
		return isNDMP;
	}

	    /**
     * Report the server error.
     * @throws InternalServerErrorException 
     */
    private void reportServerError() throws InternalServerErrorException {
        // Always throws, so any code following a call to this method in the same branch never
        // runs.
        throw InternalServerErrorException.create("i18n_webapi_0140",
                "Unable to retrieve the information from the {0} client.",
                XmlEnumRemoteAgentBackupType.NDMP.getXmlValue());
    }

	@Override
	public String getAgentName() {
	    // Used by initNDMP both as the agent name and, with "_" appended, as the prefix passed to
	    // the job bootstrap.
	    return "nsrfsra";
	}
	@Override
	public boolean enableJobTimeout() {
	    // Passed to the job bootstrap in initNDMP, so NDMP remote-agent jobs are started with the
	    // job timeout disabled.
	    return false;
	}
    
}
