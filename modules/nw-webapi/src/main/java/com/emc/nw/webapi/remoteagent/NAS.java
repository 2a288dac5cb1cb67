/*
 * Drives a remote agent named by getAgentName to inspect a NAS client, list replication policies
 * for a save set, mount a snapshot save set, and check whether a save set path is a file. Each
 * public operation first calls initNAS, which bootstraps a remote-agent job and stores its
 * remoteAgent and jobid. It then sends typed attribute messages and copies single values from the
 * returned GtObjects into XML result objects. Credentials are instance state, set through the
 * setters before inspect or getNasReplicationPolicyInfo and checked by validateCredentials. Remote
 * failures are logged and usually turned into the i18n_webapi_0497 error by reportServerError.
 */
package com.emc.nw.webapi.remoteagent;

import com.emc.nw.comm.msg.gt.GtAttr;
import com.emc.nw.comm.msg.gt.GtObject;
import com.emc.nw.comm.msg.gt.GtValue;
import com.emc.nw.comm.msg.gt.GtValue.GtProtocol;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlBrowse;
import com.emc.nw.webapi.xml.XmlEnumRemoteAgentBackupType;
import com.emc.nw.webapi.xml.XmlIsSavesetResult;
import com.emc.nw.webapi.xml.XmlNASClientInspect;
import com.emc.nw.webapi.xml.XmlNASReplicationInfo;
import com.emc.nw.webapi.xml.XmlNasMount;
import com.emc.nw.webapi.xml.XmlNasMountResult;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One instance carries the credentials and save-set state for one remote host and server, both
 * passed to the RA constructor.
 */
public class NAS extends RA
		implements Inspectable<XmlNASClientInspect> {
	private static final Logger logger = LoggerFactory.getLogger(NAS.class);
	/**
	 * These three names only fill the placeholders of the i18n_webapi_0494 message when management
	 * credentials are missing.
	 */
	private static final String NASDEVICEMANAGEMENTNAME = "nasDeviceManagementName";
	private static final String NASMANAGEMENTPASSWORD = "nasManagementPassword";
	private static final String NASMANAGEMENTUSER = "nasManagementUser";
	/**
	 * Index of the first object in a remote reply; vendor info, mount info and the empty-reply
	 * checks read only this entry.
	 */
	private static final int NAME_INDEX = 0;
	/**
	 * The message-type values and attribute keys below must match what the remote agent sends and
	 * expects, since replies are read by these exact names.
	 */
	public static final String RA_MESSAGE_NAS_SNAP_CONNECT = "nas snap connect";
	public static final String RA_NAS_USER_NAME = "nas_username";
	public static final String RA_NAS_PASSWORD = "nas_password";
	public static final String RA_NW_CLIENT = "client";
	public static final String RA_MESSAGE_NAS_SNAP_DEVICE_INFO = "nas snap device info";
	public static final String RA_NAS_HOST_NAME = "host_name";
	public static final String RA_NAS_VENDOR_NAME = "vendor_name";
	public static final String RA_NAS_PRODUCT_NAME = "product_name";
	public static final String RA_NAS_SERVER_REVISION = "server_revision";
	public static final String RA_NAS_SERIAL_NUMBER = "serial_number";
	public static final String RA_NAS_SNAP_REPLICATION_INFO = "nas snap replication info";
	public static final String RA_NAS_SAVE_SET = "NAS save set";
	public static final String RA_NAS_REPLICATION_POLICY_NAME = "replication policy name";
	public static final String RA_NAS_REPLICATION_POLICY_SOURCE = "replication policy source";
	public static final String RA_NAS_REPLICATION_POLICY_DESTINATION_DIRECTORY = "replication policy destination directory";
	public static final String RA_NAS_REPLICATION_POLICY_DESTINATION_DEVICE = "replication policy destination device";
	public static final String RA_NAS_CAPABILITIES_SNAPSHOT = "capabilities_snapshot";
	public static final String RA_NAS_CAPABILITIES_REPLICATION_LOCAL = "capabilities_replication_local";
	public static final String RA_NAS_CAPABILITIES_REPLICATION_REMOTE = "capabilities_replication_remote";
	public static final String RA_NAS_CAPABILITIES_RECOVERY_INPLCE = "capabilities_recovery_inplace";
	public static final String RA_NAS_CAPABILITIES_RECOVERY_CONFLICT_OVERTIME = "capabilities_recovery_conflict_overwrite";
	public static final String RA_NAS_CAPABILITIES_RECOVERY_CONFLICT_RENAME = "capabilities_recovery_conflict_rename";
	public static final String RA_NAS_CAPABILITIES_RECOVERY_CONFLICT_FAIL = "capabilities_recovery_conflict_fail";
	public static final String RA_NAS_CAPABILITIES_RECOVERY_CONFLICT_SKIP = "capabilities_recovery_conflict_skip";
	public static final String RA_NAS_CAPABILITIES_NDMP = "capabilities_ndmp";
	private static final String RA_NDMP_GET_BACKUP_TYPES = "ndmp get backuptypes";
	/**
	 * These labels are joined, in the order setNASVendorInformation tests them, into the
	 * comma-separated license string.
	 */
	public static final String LICENSE_SNAPSHOT = "Snapshot";
	public static final String LICENSE_REMOTE_REPLICATION = "Remote Replication";
	public static final String LICENSE_LOCAL_REPLICATION = "Local Replication";
	public static final String LICENSE_NDMP = "NDMP";
	
	public static final String RA_MESSAGE_SNAP_SAVESET_MOUNT = "snap saveset mount";
	public static final String RA_MESSAGE_SNAP_SAVESET_UNMOUNT = "snap saveset unmount";
	
	/**
	 * RA_CLIENT holds the same key string as RA_NW_CLIENT; RA_SAVESET_PATH and
	 * RA_MESSAGE_NAS_SAVESET_PATH also match, as do RA_RESULT and
	 * RA_MESSAGE_NAS_SAVESET_PATH_VALIDATION_RESULT.
	 */
	public static final String RA_CLIENT="client";
	public static final String RA_SERVER="server";
	public static final String RA_DESTINATION_HOST="destination host";
	public static final String RA_SSID="ssid";
	public static final String RA_DATAMOVER="datamover";
	public static final String RA_NSR_USE_EXISTING_MOUNTPOINT="NSR_USE_EXISTING_MOUNTPOINT";
	public static final String RA_RESULT="result";
	public static final String RA_MOUNT_PATH="mount path";
	public static final String RA_SAVESET_PATH="saveset path";
	public static final String PASSWORD="password";
	public static final String RA_MESSAGE_NAS_IS_SAVESET_FILE = "is saveset a file";
	public static final String RA_MESSAGE_NAS_SAVESET_PATH="saveset path";
	public static final String RA_MESSAGE_NAS_SAVESET_PATH_VALIDATION_RESULT="result";
	public static final String RA_MESSAGE_NAS_MOUNT_SAVESET_FILE_CHECK="snap mount saveset file check";
	
	/**
	 * Both management credentials must be non-null before inspect or getNasReplicationPolicyInfo,
	 * or validateCredentials rejects the request. Empty strings pass that check.
	 */
	private String nasManagementUser;
	private String nasManagementPassword;
	/**
	 * The NDMP pair is optional. Both null means NDMP backup types are skipped, and otherwise both
	 * must be non-empty.
	 */
	private String ndmpUsername;
	private String ndmpPassword;
	/**
	 * Accumulator for license labels. It stays null until setNASVendorInformation resets it to an
	 * empty string, and updateLicenseAttr relies on that reset because it calls equals on it.
	 */
	private String licenseInformation;
	/**
	 * Save set that inspect passes to the replication-policy query; if it was never set, null is
	 * sent as the save-set value.
	 */
	private String nasSaveSet;

	public String getNasSaveSet() {
		return nasSaveSet;
	}

	public void setNasSaveSet(String nasSaveSet) {
		this.nasSaveSet = nasSaveSet;
	}

	/**
	 * Constructor NAS
	 * 
	 * @param  auth WebAuth
	 * @param  remoteHostname RA Hostname
	 * @param  server NetWorker Server Hostname
	 */
	public NAS(WebAuth auth, String remoteHostname, String server) {
		super(auth, remoteHostname, server);
	}
	
	public void setNasManagementUser(String nasManagementUser) {
		this.nasManagementUser = nasManagementUser;
	}

	public void setNasManagementPassword(String nasManagementPassword) {
		this.nasManagementPassword = nasManagementPassword;
	}
	
	/**
	 * Copies both NDMP fields as given, including null or empty values; validateCredentials
	 * enforces the pairing rule later.
	 */
	public void setNdmpDetails(XmlBrowse item) {
		this.ndmpUsername = item.getNdmpUserName();
		this.ndmpPassword = item.getNdmpPassword();
	}
	/**
	 * Method initNAS()
	 * 
	 * @param remoteHostname
	 * @throws WebApiException
	 * @see com/emc/nw/webapi/remoteagent/NAS
	 */
	public void initNAS(String remoteHostname) throws WebApiException {
		// init remote agent
		this.remoteAgent = WebApiSessions.getJobdb(auth).remoteAgentJobBootstrap(remoteHostname,
																				 getAgentName() + "_",
																				 getAgentName(),
																				 this.enableJobTimeout(),
																				 0);
		// The job id from the bootstrap is cached so that validateNASSaveset can address the same
		// job directly. Callers in this class pass getServerName() as the argument, not the remote
		// host.
		jobid = this.remoteAgent.getJobid();
	}
	
	/**
	 * Method to validate the console NAS authentication credentials.
	 * 
	 * @throws BadRequestException if console NAS credentials are not provided by user
	 */
	private void validateCredentials() throws BadRequestException {
		// Example: ndmpUsername "u" with ndmpPassword null is neither both-null nor
		// both-non-empty, so it fails with i18n_webapi_0495. Both null, or both non-empty, passes.
		if (null == this.nasManagementUser || null == this.nasManagementPassword)
			throw BadRequestException.create("i18n_webapi_0494", "Mandatory fields {0}, {1} are not specified for NAS client inspection.", NASMANAGEMENTUSER, NASMANAGEMENTPASSWORD);
		else if (!((null == this.ndmpUsername && null == this.ndmpPassword) 
				 || (null != this.ndmpUsername && !this.ndmpUsername.isEmpty() && null != this.ndmpPassword && !this.ndmpPassword.isEmpty())))
			throw BadRequestException.create("i18n_webapi_0495", "To retrieve the NDMP details along with NAS details please provide complete NDMP credentials.");
	}
	
	/**
	 * Method for NAS agent to open the NAS snap connection using the stored NAS management credentials
	 * 
	 * @param nasHostName,ndmpUser,ndmpPassword
	 * @see com/emc/nw/webapi/remoteagent/NAS
	 */
	public void openRemoteAgentConnectionforNAS(String nasHostName, String ndmpUser, String ndmpPassword)
			 throws WebApiException {
		// Sends a snap-connect message carrying the stored management user and password from the
		// fields, with nasHostName as the client. Any WebApiException is logged and replaced by
		// the 0497 error.
		try {
			GtAttr gtMessageType = new GtAttr("message type", GtProtocol.TYPE_STRING, new GtValue(RA_MESSAGE_NAS_SNAP_CONNECT));
			GtAttr gtNASManagementUser = new GtAttr(RA_NAS_USER_NAME, GtProtocol.TYPE_STRING, new GtValue(this.nasManagementUser));
			GtAttr gtNASMangementPassword = new GtAttr(RA_NAS_PASSWORD, GtProtocol.TYPE_STRING, new GtValue(this.nasManagementPassword));
			GtAttr gtClient = new GtAttr(RA_NW_CLIENT, GtProtocol.TYPE_STRING, new GtValue(nasHostName));
			
			sendRemoteMessage(gtMessageType, gtNASManagementUser, gtNASMangementPassword, gtClient);
		} catch (WebApiException e) {
			logger.error("Failed to open NDMP connection", e);
			reportServerError();
		}
	}
	
	
	/**
	 * Adds a separator only when the string already has content. Snapshot true, Local Replication
	 * false, Remote Replication true and NDMP true gives "Snapshot, Remote Replication, NDMP".
	 */
	private void updateLicenseAttr(boolean value, String nasLicense) {
		if (value) {
			if (!licenseInformation.equals(""))
				licenseInformation += ", ";
			licenseInformation += nasLicense;
		}
	}
	
	/**
	 * Method for NAS agent to return NAS info
	 * 
	 * @param item :: XML Representation of NAS device details
	 * @throws wapi exception
	 * @see com/emc/nw/webapi/remoteagent/NAS
	 */
	private void setNASVendorInformation(XmlNASClientInspect item)
			throws WebApiException {
		try {
			// Resetting here stops labels from an earlier call from carrying over, and makes the
			// string non-null for updateLicenseAttr.
			licenseInformation = "";
			GtObject[] venderInfo = sendRemoteMessage(new GtAttr(
					"message type", GtProtocol.TYPE_STRING,
					new GtValue(RA_MESSAGE_NAS_SNAP_DEVICE_INFO)));
			// reportServerError always throws, so the reads below only run when the reply has a
			// non-null first object.
			if (venderInfo == null || venderInfo.length == 0
					|| venderInfo[NAME_INDEX] == null) {
				logger.error("Unable to find the vendor information.");
				reportServerError();
			}

			GtAttr[] attrs = venderInfo[NAME_INDEX].getAttrList();
			// A device-info reply with fewer than five attributes is treated as incomplete; the
			// first attribute's name is logged before failing.
			if (attrs.length < 5) {
				String attrName = attrs.length > 0 ? attrs[0].getName() : null;
				logger.error(
						"Getting incomplete attribute list. Only {} is found.",
						attrName);
				reportServerError();
			}
			GtObject gtObj = venderInfo[NAME_INDEX];
			if (gtObj == null) {
				throw InternalServerErrorException
						.create("i18n_webapi_0496",
								"Couldn't convert the list of items to key/value pair.");
			}
			GtValue gtValue = null;
			String value = null;
			// Each string field is copied only when the attribute exists and has a non-null string
			// value. Missing attributes leave that item field unset rather than empty.
			if ((gtValue = gtObj.getSingleValueForAttr(RA_NAS_VENDOR_NAME)) != null) {
				if (null != (value = gtValue.getStringValue())) {
					item.setVendorName(value);
				}
			}
			if ((gtValue = gtObj.getSingleValueForAttr(RA_NAS_PRODUCT_NAME)) != null) {
				if ((value = gtValue.getStringValue()) != null) {
					item.setProductName(value);
				}
			}
			if ((gtValue = gtObj.getSingleValueForAttr(RA_NAS_SERVER_REVISION)) != null) {
				if ((value = gtValue.getStringValue()) != null) {
					item.setServerRevision(value);
				}
			}
			if ((gtValue = gtObj.getSingleValueForAttr(RA_NAS_SERIAL_NUMBER)) != null) {
				if ((null != (value = gtValue.getStringValue()))) {
					item.setSerialNumber(value);
				}
			}
			// Capability flags are copied to the item. Only snapshot, local replication, remote
			// replication and NDMP also feed the license string; the recovery flags do not.
			if ((gtValue = gtObj.getSingleValueForAttr(RA_NAS_CAPABILITIES_SNAPSHOT)) != null) {
				item.setIsCapabilitiesSnapshot(gtValue.getBooleanValue());
				updateLicenseAttr(gtValue.getBooleanValue(), LICENSE_SNAPSHOT);
			}
			if ((gtValue = gtObj.getSingleValueForAttr(RA_NAS_CAPABILITIES_REPLICATION_LOCAL)) != null) {
				item.setCapabilitiesReplicationLocal(gtValue.getBooleanValue());
				updateLicenseAttr(gtValue.getBooleanValue(),
						LICENSE_LOCAL_REPLICATION);
			}
			if ((gtValue = gtObj.getSingleValueForAttr(RA_NAS_CAPABILITIES_REPLICATION_REMOTE)) != null) {
				item.setCapabilitiesReplicationRemote(gtValue.getBooleanValue());
				updateLicenseAttr(gtValue.getBooleanValue(),
						LICENSE_REMOTE_REPLICATION);
			}
			if ((gtValue = gtObj.getSingleValueForAttr(RA_NAS_CAPABILITIES_RECOVERY_INPLCE)) != null) {
				item.setCapabilitiesRecoveryInplace(gtValue.getBooleanValue());
			}
			if ((gtValue = gtObj.getSingleValueForAttr(RA_NAS_CAPABILITIES_RECOVERY_CONFLICT_OVERTIME)) != null) {
				item.setCapabilitiesRecoveryConflictOverwrite(gtValue
						.getBooleanValue());
			}
			if ((gtValue = gtObj.getSingleValueForAttr(RA_NAS_CAPABILITIES_RECOVERY_CONFLICT_RENAME)) != null) {
				item.setCapabilitiesRecoveryConflictRename(gtValue
						.getBooleanValue());
			}
			if ((gtValue = gtObj.getSingleValueForAttr(RA_NAS_CAPABILITIES_RECOVERY_CONFLICT_FAIL)) != null) {
				item.setCapabilitiesRecoveryConflictFail(gtValue
						.getBooleanValue());
			}
			if ((gtValue = gtObj.getSingleValueForAttr(RA_NAS_CAPABILITIES_RECOVERY_CONFLICT_SKIP)) != null) {
				item.setCapabilitiesRecoveryConflictSkip(gtValue
						.getBooleanValue());
			}
			if ((gtValue = gtObj.getSingleValueForAttr(RA_NAS_CAPABILITIES_NDMP)) != null) {
				item.setCapabilitiesNdmp(gtValue.getBooleanValue());
				updateLicenseAttr(gtValue.getBooleanValue(), LICENSE_NDMP);
			}
			// The license string is set only when at least one licensed capability was true, then
			// cleared for the next use.
			if (!licenseInformation.isEmpty()) {
				item.setNasLicenseFor(licenseInformation);
				licenseInformation = "";
			}
		} catch (WebApiException e) {
			logger.error("Failed to get NAS vendor information", e);
			reportServerError();
		}
	}
	/**
	 * Asks the agent for replication policies of one save set and builds one XmlNASReplicationInfo
	 * per returned object, in reply order. An empty reply, or a null first entry, returns null
	 * instead of an empty array.
	 */
	private XmlNASReplicationInfo[] getNasReplicationPolicyInfoDetails(String saveSet)
			throws WebApiException {
		GtValue gtValue = null;
		String value = null;
		try {
			GtObject[] gtListRepPolInfo = null;
			gtListRepPolInfo = sendRemoteMessage(new GtAttr(
					"message type", GtProtocol.TYPE_STRING,
					new GtValue(RA_NAS_SNAP_REPLICATION_INFO)),
					new GtAttr(RA_NAS_SAVE_SET, GtProtocol.TYPE_STRING,
							new GtValue(saveSet)));
			if (gtListRepPolInfo == null || gtListRepPolInfo.length == 0
					|| gtListRepPolInfo[NAME_INDEX] == null) {
				return null;
			}
			// The result array has the reply's length. For example, three returned objects give
			// three entries, each filled only with the attributes that object carries.
			final int SIZE = gtListRepPolInfo.length;
			XmlNASReplicationInfo[] nasRepPolInfo = new XmlNASReplicationInfo[SIZE];
			int index = 0;
			for (GtObject gtObj : gtListRepPolInfo) {
				// A null entry after the first causes i18n_webapi_0496, which the catch below
				// replaces with the 0497 error.
				if (gtObj == null) {
					throw InternalServerErrorException
							.create("i18n_webapi_0496",
									"Couldn't convert the list of items to key/value pair.");
				}
				gtValue = null;
				nasRepPolInfo[index] = new XmlNASReplicationInfo();
				if ((gtValue = gtObj
						.getSingleValueForAttr(RA_NAS_REPLICATION_POLICY_NAME)) != null) {
					if ((value = gtValue.getStringValue()) != null) {
						nasRepPolInfo[index].setReplicationPolicyName(value);
						value = null;
					}
				}
				if ((gtValue = gtObj
						.getSingleValueForAttr(RA_NAS_REPLICATION_POLICY_SOURCE)) != null) {
					if ((value = gtValue.getStringValue()) != null) {
						nasRepPolInfo[index].setReplicationPolicySource(value);
						value = null;
					}
				}
				if ((gtValue = gtObj
						.getSingleValueForAttr(RA_NAS_REPLICATION_POLICY_DESTINATION_DIRECTORY)) != null) {
					if ((value = gtValue.getStringValue()) != null) {
						nasRepPolInfo[index]
								.setReplicationPolicyDestinationDirectory(value);
					}
				}

				if ((gtValue = gtObj
						.getSingleValueForAttr(RA_NAS_REPLICATION_POLICY_DESTINATION_DEVICE)) != null) {
					if ((value = gtValue.getStringValue()) != null) {
						nasRepPolInfo[index]
								.setReplicationPolicyDestinationDevice(value);
					}
				}
				index++;
			}
			return nasRepPolInfo;
		} catch (WebApiException e) {
			logger.error("Failed to open policy details", e);
			reportServerError();
			return null;
		}
	}

	/**
	 * Nothing is sent when both NDMP credentials are null. validateCredentials has already ensured
	 * that otherwise both are non-empty.
	 */
	private void setNASNDMPBackupType(XmlNASClientInspect item) throws WebApiException {
		if (null == this.ndmpUsername && null == this.ndmpPassword)
			return;
		try {
			// The NDMP connect message must precede the backup-type query. Its client is the
			// inspected remote host.
			GtAttr gtMessageType = new GtAttr("message type", GtProtocol.TYPE_STRING, new GtValue("ndmp connect"));
			GtAttr gtNdmpUsername = new GtAttr("ndmp_username", GtProtocol.TYPE_STRING, new GtValue(this.ndmpUsername));
			GtAttr gtNdmpPassword = new GtAttr("ndmp_password", GtProtocol.TYPE_STRING, new GtValue(this.ndmpPassword));
			GtAttr gtClient = new GtAttr(RA_NW_CLIENT, GtProtocol.TYPE_STRING, new GtValue(item.getRemoteHostname()));
			sendRemoteMessage(gtMessageType, gtNdmpUsername, gtNdmpPassword, gtClient);
			GtObject[] gtBackupType = sendRemoteMessage(new GtAttr("message type", GtProtocol.TYPE_STRING, new GtValue(RA_NDMP_GET_BACKUP_TYPES)));
			if (gtBackupType == null || gtBackupType.length == 0 || gtBackupType[NAME_INDEX] == null) {
				logger.error("Unable to find the vendor information.");
				reportServerError();
			}
			
			ArrayList<String> result = new ArrayList<>();
			// Objects with an env_variable string contribute their name only if that value is
			// BASE_DATE. Objects without one always contribute their name. Example: {dump,
			// BASE_DATE}, {tar, LEVEL}, {smtape} gives [dump, smtape].
			for (GtObject gtObj : gtBackupType) {
				if (gtObj == null) {
					throw InternalServerErrorException.create("i18n_webapi_0496", "Couldn't convert the list of items to key/value pair.");
				}
				
				GtValue gtValue = null;
				String value = null;
				if ((gtValue = gtObj.getSingleValueForAttr("env_variable")) != null
						&& (value = gtValue.getStringValue()) != null) {
					if ("BASE_DATE".equals(value)) {
						gtValue = null;
						value = null;
						if ((gtValue = gtObj.getSingleValueForAttr("name")) != null) {
							if ((value = gtValue.getStringValue()) != null) {
								result.add(value);
								value = null;
							}
						}
					}
				} else {
					gtValue = null;
					String value1 = null;
					if ((gtValue = gtObj.getSingleValueForAttr("name")) != null) {
						if ((value1 = gtValue.getStringValue()) != null) {
							result.add(value1);
							value1 = null;
						}
					}
				}
			}
			// Reply order is preserved; if no object qualifies, the item gets an empty array.
			String[] valueBackupType = result.toArray(new String[result.size()]);
			item.setBackupTypes(valueBackupType);
		} catch (WebApiException e) {
			logger.error("Failed to open NDMP connection with error {}", e);
			reportServerError();
		}
	}
	
	/**
	 * Credentials are checked before any job is bootstrapped, so a bad request creates no
	 * remote-agent job.
	 */
	@Override
	public XmlNASClientInspect inspect() throws WebApiException {
		validateCredentials();
		XmlNASClientInspect item = new XmlNASClientInspect();
		item.setRemoteAgentType(XmlEnumRemoteAgentBackupType.NAS);
		item.setServerName(getServerName());
		item.setRemoteHostname(getRemoteHost());
		// The job is bootstrapped before any of the remote queries, because they are all sent
		// through the remoteAgent set up here.
		initNAS(item.getServerName());
		try {
			item.setVirtualSetup(checkIfVirtual(item.getRemoteHostname()));
			item.setIsDRSupported(isDRSupported(item.getRemoteHostname()));
			// Connection, vendor info, NDMP types and replication info run in this order, each on the
			// same remote-agent job. Any failure throws and skips the remaining steps.
			this.openRemoteAgentConnectionforNAS(item.getRemoteHostname(), this.nasManagementUser, this.nasManagementPassword);
			this.setNASVendorInformation(item);
			this.setNASNDMPBackupType(item);
			item.setNasReplicationPolicyInfo(this
					.getNasReplicationPolicyInfoDetails(this.getNasSaveSet()));
		} finally {
			// As in the other public methods, cleanup is in a finally block, so it also runs
			// when a step fails.
			cleanup();
		}
		return item;
	}

	/**
	 * Always throws, with the NAS XML value as the client-type placeholder. Callers treat it as
	 * the end of their current path.
	 */
	private void reportServerError() throws InternalServerErrorException {
		throw InternalServerErrorException.create("i18n_webapi_0497",
				"Unable to retrieve the information from the {0} client.",
				XmlEnumRemoteAgentBackupType.NAS.getXmlValue());
	}
	
	/**
	 * Passed into the job bootstrap in initNAS, so NAS jobs are created with the job timeout
	 * turned off.
	 */
	@Override
	public boolean enableJobTimeout() {
		return false;
	}
	
	/**
	 * The job is bootstrapped before credentials are checked. Because of the finally block,
	 * cleanup runs even when validation fails.
	 */
	public XmlNASReplicationInfo[] getNasReplicationPolicyInfo(String saveSet)
			throws WebApiException {
		XmlNASReplicationInfo[] nasInfo = new XmlNASReplicationInfo[0];
		try {
			this.initNAS(this.getServerName());
			validateCredentials();
			openRemoteAgentConnectionforNAS(this.getRemoteHost(), this.nasManagementUser, this.nasManagementPassword);
			// This may replace the initial empty array with null when the agent returns no
			// policies.
			nasInfo = this.getNasReplicationPolicyInfoDetails(saveSet);
			logger.debug("NAS replication policy details");
		} catch (WebApiException e) {
			logger.error("RA communication failed.", e);
			// Errors are logged and rethrown unchanged, so a caller sees 0494/0495 for bad
			// credentials and 0497 for remote failures.
			throw e;
		} finally {
			//clean up jobdb jobs
			cleanup();
		}
		return nasInfo;
	}
	
	/**
	 * Used as both the bootstrap agent name and, with a trailing underscore, the job name prefix
	 * "nsrfsra_".
	 */
	@Override
	public String getAgentName() {
		return "nsrfsra";
	}
	
	/**
	 * Method getNasMountInfo()
	 * @param item
	 * @return XmlNasMountResult
	 * @throws WebApiException
	 * @see com/emc/nw/webapi/remoteagent/NAS
	 */
	public XmlNasMountResult getNasMountInfo(XmlNasMount item) throws WebApiException {
		// No credential check is done here. The mount request carries client, server, destination
		// host, ssid and datamover from the request, plus the boolean existing-mountpoint option
		// sent as "Yes" or "No" and "message async" set to "Yes".
		XmlNasMountResult nasMountDetails = new XmlNasMountResult();
		try {
			this.initNAS(this.getServerName());
			GtObject[] mountInfo = sendRemoteMessage(new GtAttr(
					"message type", GtProtocol.TYPE_STRING,
					new GtValue(RA_MESSAGE_SNAP_SAVESET_MOUNT)),		
					
					new GtAttr(RA_CLIENT, GtProtocol.TYPE_STRING,
							new GtValue(item.getClient())),
					
					new GtAttr(RA_SERVER, GtProtocol.TYPE_STRING,
							new GtValue(this.getServerName())),
							
					new GtAttr(RA_DESTINATION_HOST, GtProtocol.TYPE_STRING,
							new GtValue(item.getDestinationHost())),
					
					new GtAttr(RA_SSID, GtProtocol.TYPE_STRING,
							new GtValue(item.getSsid())),
					
					new GtAttr(RA_DATAMOVER, GtProtocol.TYPE_STRING,
							new GtValue(item.getDatamover())),
					
					new GtAttr(RA_NSR_USE_EXISTING_MOUNTPOINT, GtProtocol.TYPE_STRING,
							new GtValue(item.getIsNSRUseExistingMountpoint() ?"Yes":"No")),
					
					new GtAttr("message async", GtProtocol.TYPE_STRING,
							new GtValue("Yes")
				));
			// Only the first reply object is read. Status, mount path and save-set path are each
			// set only when present with a non-null string.
			GtObject gtObj = (mountInfo == null || mountInfo.length == 0) ? null : mountInfo[0];
			if(gtObj == null) {
				throw InternalServerErrorException
				.create("i18n_webapi_0496",
						"Couldn't convert the list of items to key/value pair.");
			}
			GtValue gtValue = null;
			String value = null;

			if ((gtValue = gtObj.getSingleValueForAttr(RA_RESULT)) != null) {
				if (null != (value = gtValue.getStringValue())) {
					nasMountDetails.setStatus(value);
				}
			}
			if ((gtValue = gtObj.getSingleValueForAttr(RA_MOUNT_PATH)) != null) {
				if (null != (value = gtValue.getStringValue())) {
					nasMountDetails.setMountPath(value);
				}
			}
			if ((gtValue = gtObj.getSingleValueForAttr(RA_SAVESET_PATH)) != null) {
				if (null != (value = gtValue.getStringValue())) {
					nasMountDetails.setSaveSetPath(value);
				}
			}

			logger.debug("NAS Mount Information");
		} catch (WebApiException e) {
			logger.error("RA communication failed.", e);
			// Exceptions are rethrown unchanged rather than mapped to 0497; the finally block
			// still runs cleanup.
			throw e;
		} finally {
			// clean up jobdb jobs
			cleanup();
		}
		return nasMountDetails;
	}

	/**
	 * method validateNASSaveset() to check if save set is mountable
	 * 
	 * @param savesetName
	 * @return XmlIsSavesetResult()@link XmlIsSavesetResult
	 * @throws WebApiException
	 */
	public XmlIsSavesetResult validateNASSaveset(String savesetName) throws WebApiException {
		// Unlike the other operations, this sends through the job database directly, using the
		// jobid cached by initNAS and a single prebuilt GtObject instead of sendRemoteMessage.
		GtValue mountSavesetFileCheck;
		GtObject[] result;
		XmlIsSavesetResult isSavesetResult = new XmlIsSavesetResult();
		this.initNAS(this.getServerName());
		try {
		result = WebApiSessions
				.getJobdb(auth)
				.remoteAgentJob(
						jobid, 
						createObjectForValidateNASSaveset(savesetName),
						0);
		} finally {
			// the agent job ends once it has answered, as in the other operations
			cleanup();
		}
		// Reading stops at the first null object. When several objects carry the check attribute,
		// the last one read decides the result.
		for(GtObject gtObj : result) {
		if(gtObj == null)
			break;
		// Boolean.parseBoolean yields true only for "true", ignoring case; any other string, or
		// null, gives false.
		mountSavesetFileCheck = gtObj.getSingleValueForAttr(RA_MESSAGE_NAS_MOUNT_SAVESET_FILE_CHECK);
		if(mountSavesetFileCheck != null) 
			isSavesetResult.setSnapMountSavesetFileCheck(Boolean.parseBoolean(mountSavesetFileCheck.getStringValue()));
		}
		return isSavesetResult;
	}
	
	/**
	 * method to create GtAttr object for validation.
	 * 
	 * @param savesetName
	 * @return gtObject
	 */
	private GtObject createObjectForValidateNASSaveset(String savesetName) {
		// Builds a message whose first attribute is the message type "is saveset a file", followed
		// by the save-set path as given.
		GtObject gtObject=new GtObject();
		ArrayList<GtAttr> gtAttrs = new ArrayList<>();
		GtAttr gtAttrMsg = new GtAttr("message type",
				GtProtocol.TYPE_STRING, new GtValue(
						RA_MESSAGE_NAS_IS_SAVESET_FILE));
		GtAttr gtAttrMsgValue = new GtAttr(RA_MESSAGE_NAS_SAVESET_PATH,
				GtProtocol.TYPE_STRING, new GtValue(
						savesetName));
		gtAttrs.add(gtAttrMsg);
		gtAttrs.add(gtAttrMsgValue);
		gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));
		return gtObject;
	}
}
