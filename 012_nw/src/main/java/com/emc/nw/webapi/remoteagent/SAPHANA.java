/*
 * Runs a remote agent job on a client host to find SAP HANA installations, check and store a HANA
 * backup configuration, browse the HANA backup catalog and check a tenant database's state before
 * recovery. Each public operation first calls init(), which starts a job and keeps its id and
 * RemoteAgent handle in fields. It then sends GtObject messages, each marked by a "message type"
 * attribute, through remoteAgentJob, and reads the reply positionally. It finally calls cleanup()
 * from a finally block to end the job. Credentials are either a user and password, with the
 * password encrypted using the job's key and IV, or an hdbsql user with a store key. The lockbox
 * keeps the matching secret under a key built from the configuration's identity.
 */
package com.emc.nw.webapi.remoteagent;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.msg.RemoteAgent;
import com.emc.nw.comm.msg.gt.GtAttr;
import com.emc.nw.comm.msg.gt.GtObject;
import com.emc.nw.comm.msg.gt.GtValue;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlClient;
import com.emc.nw.webapi.xml.XmlEnumLabelSeparator;
import com.emc.nw.webapi.xml.XmlEnumRemoteAgentBackupType;
import com.emc.nw.webapi.xml.XmlHanaCatalogEntity;
import com.emc.nw.webapi.xml.XmlHanaOpBrowse;
import com.emc.nw.webapi.xml.XmlListGeneric;
import com.emc.nw.webapi.xml.XmlSAPBackupConfig;
import com.emc.nw.webapi.xml.XmlSAPClientInspect;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SAPHANA extends RA {
	private static final String AGENT = "nsrhanara";
	private static final Logger logger = LoggerFactory.getLogger(SAPHANA.class);
	/**
	 * Each catalog entry in a browse reply must carry at least this many values, which are read by
	 * the three index constants below: backup id, start time, end time.
	 */
	private static final int HANA_BACKUP_ATTR_COUNT=3;
	private static final int BACKUP_ATTR_END_TIME=2;
	private static final int BACKUP_ATTR_START_TIME=1;
	private static final int BACKUP_ATTR_ID=0;
	
	private static final String UNABLE_TO_RETRIEVE_CONFIG_MSG="Unable to retrieve the backup config for the HANA instance.";
	private static final String DB_STATUS_NOT_DOWN_MSG="Unable to initiate the database recovery. A database should be shutdown completely before the recovery.";
	/**
	 * Pattern for the timestamps in browse replies; they are always parsed as UTC.
	 */
	private static final String DATE_FORMAT_FROM_BROWSE_RA="yyyy-MM-dd HH:mm:ss";
	/**
	 * Compared case-insensitively with the first value of the status reply's second attribute; a
	 * match means the tenant service is still running.
	 */
	private static final String DB_SERVICE_STATE_UP="YES";
	private static final String UTC="UTC";
	private static final String OS_WINDOWS = "Windows";
	private static final String DATABASE_INVALID_PARAM_FOR_NON_MDC="Database is not a valid attribute for a non MDC instance.";
	private static final String DATABASE_MISSING_FOR_MDC="Validation Failed: Attribute database is missing.";
	/**
	 * Host that the agent job runs on; it is also part of lockbox and ACL calls.
	 */
	private String remoteHostname;
	/**
	 * Server name passed to the lockbox store and retrieve calls.
	 */
	private String hostserver;
	/**
	 * Set only by init(); its encryption key and IV are needed by the encrypted branch of
	 * generateQueryCommonMsg, so that branch requires init() to have run.
	 */
	private RemoteAgent ra;
	
	
	public SAPHANA(WebAuth auth,String remoteHostname,String server) {
		super(auth);
		this.remoteHostname=remoteHostname;
		this.hostserver=server;
		
	}
	
	@Override
	protected void init() throws WebApiException {
		// The returned handle supplies jobid, which every later remoteAgentJob call and cleanup()
		// rely on.
		ra = com.emc.nw.webapi.WebApiSessions.getJobdb(auth).remoteAgentJobBootstrap(remoteHostname, "nsrhanara_", AGENT, true, 0);
		jobid = ra.getJobid();

	}
	
	private ArrayList<XmlSAPClientInspect.XmlInstance> getInstall() throws WebApiException {
		GtAttr gtAttrInstall;
		GtObject gtObject = new GtObject();
		ArrayList<GtAttr> gtAttrs = new ArrayList<>();
		gtAttrInstall = new GtAttr("message type", GtValue.GtProtocol.TYPE_STRING, new GtValue("hana install message"));
		gtAttrs.add(gtAttrInstall);
		gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));
		GtObject[] result = com.emc.nw.webapi.WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, gtObject,0);
		
		if (result != null && result.length > 0) {
			// Attribute 0 of the reply is skipped. Each later attribute's name is taken as a SID
			// and its first value as the instance number. For example, attributes [object_type,
			// HDB="00"] yield one instance, SID HDB with number 00. Any object_type entry found
			// past index 0 is still filtered out.
			int systemCount = result[0].getAttrList().length;
			ArrayList<XmlSAPClientInspect.XmlInstance> list=new ArrayList<XmlSAPClientInspect.XmlInstance>(systemCount - 1);
				for(int i=1;i<systemCount;i++) {
					String sid=result[0].getAttrList()[i].getName();
					String instance=result[0].getAttrList()[i].getValueList()[0].getStringValue();
						if(!sid.equals("object_type")) {
							XmlSAPClientInspect.XmlInstance ins=new XmlSAPClientInspect.XmlInstance();
							ins.setInstanceNumber(instance);
							ins.setSystemID(sid);
							list.add(ins);
						}
				}
				return list;
		} else {
			// A null or empty reply means the agent found no installation, so the request is
			// rejected rather than treated as a server fault.
			throw new BadRequestException("No HANA instance found on client.");
		}
	}
	
	private String getOsType()throws WebApiException{
		GtAttr gtAttrOs;
		GtObject gtObject = new GtObject();
		ArrayList<GtAttr> gtAttrs = new ArrayList<>();
		gtAttrOs= new GtAttr("message type", GtValue.GtProtocol.TYPE_STRING, new GtValue("get OS Type"));
		gtAttrs.add(gtAttrOs);
		gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));
		GtObject[] result = com.emc.nw.webapi.WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, gtObject,0);
		
		if (result != null && result.length > 0) {
			// The reply must carry an "OS Type" attribute; if it is missing, an error is raised
			// instead of returning null.
			final GtValue val = result[0].getSingleValueForAttr("OS Type");
			
			if (val == null) 
				throw new InternalServerErrorException("Unable to fetch the client system details for message: RA_MESSAGE_GET_OS_TYPE");
			
			return val.getStringValue();
		
		} else {
			throw new InternalServerErrorException("Unable to fetch the client system details.");
		}
		
	}
	
	private void verifyInstall(final XmlSAPBackupConfig item)throws WebApiException{
		GtAttr gtAttrMsg;
		GtAttr gtAttrFile;
		GtObject gtObject = new GtObject();
		ArrayList<GtAttr> gtAttrs = new ArrayList<>();
		StringBuilder sb = new StringBuilder();
		gtAttrMsg = new GtAttr("message type", GtValue.GtProtocol.TYPE_STRING, new GtValue("file exists"));
		// The same builder is appended twice, so attrFileName is attrFilePath plus "/hdbsql". For
		// SID HDB and instance 00 this gives /usr/sap/HDB/HDB00/exe and
		// /usr/sap/HDB/HDB00/exe/hdbsql. Because getInstance() is part of the path, the instance
		// number must already be set, which validateInstance ensures.
		final String attrFilePath = sb.append("/usr/sap/").append(item.getSid()).append("/HDB").append(item.getInstance()).append("/exe").toString();
		final String attrFileName =sb.append("/hdbsql").toString();
		gtAttrFile = new GtAttr("attr_file", GtValue.GtProtocol.TYPE_STRING, new GtValue(attrFileName));
		gtAttrs.add(gtAttrMsg);
		gtAttrs.add(gtAttrFile);
		gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));
		GtObject[] result = com.emc.nw.webapi.WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, gtObject,0);
		
		if (result == null) 
			throw new InternalServerErrorException("Could not fetch client's system details");
		
		// The reply is matched by position: attribute 0 must be object_type with value fs_results,
		// attribute 1 must echo the queried file, and attribute 2 holds the exists flag. A reply
		// of any other shape leaves HanaBin unchanged without raising an error.
		if(result[0].getAttrList()[0].getName().equals("object_type") && result[0].getAttrList()[0].getValueList()[0].getStringValue().equals("fs_results")
				&& result[0].getAttrList()[1].getValueList()[0].getStringValue().equals(attrFileName))
		{
			if(!result[0].getAttrList()[2].getValueList()[0].getBooleanValue()) {
				logger.debug("{} message failed to find the hana install location {} on {} client", new Object[] {"fs_results", attrFileName,remoteHostname});
				throw new InternalServerErrorException("SAP install directory differ from default. Run filesystem inspect to get the correct install path");
			}else {
				// HanaBin is set to the exe directory, not to the hdbsql file. Later messages send
				// it as HANA_BIN, so this method must run before connectToHANA.
				item.setHanaBin(attrFilePath);
			}
		}
		
		
	}
	
	/**
	 * Builds the attributes shared by every hdbsql query. There are three credential modes. When
	 * keyEnabled is true, it sends the OS user and a store key, using the storeKey argument or
	 * else the item's own key. When encrypt is false, it sends the user and password as plain
	 * strings. Otherwise it sends the password as opaque bytes encrypted with the job's key and
	 * IV, plus client_encr/server_encr meta attributes that name HANA_USR_PASSWD. A null MDC flag
	 * is sent as false.
	 */
	private GtObject generateQueryCommonMsg(final XmlSAPBackupConfig item, final String database, final String message, String storeKey, boolean encrypt)throws WebApiException{
		GtObject gtObject = new GtObject();
		ArrayList<GtAttr> gtAttrs = new ArrayList<>();
		gtAttrs.add(new GtAttr("HANA_SID", GtValue.GtProtocol.TYPE_STRING, new GtValue(item.getSid())));
        gtAttrs.add(new GtAttr("HANA_INSTANCE", GtValue.GtProtocol.TYPE_STRING, new GtValue(item.getInstance())));
        gtAttrs.add(new GtAttr("HANA_BIN", GtValue.GtProtocol.TYPE_STRING, new GtValue(item.getHanaBin())));
        gtAttrs.add(new GtAttr("HANA_BACKUP_PREFIX", GtValue.GtProtocol.TYPE_STRING, new GtValue(item.getBackupFilePrefix())));
        if(item.getMDC()!=null) {
        	gtAttrs.add(new GtAttr("HANA_MDC", GtValue.GtProtocol.TYPE_BOOLEAN, new GtValue(item.getMDC().booleanValue())));
        }else {
        	gtAttrs.add(new GtAttr("HANA_MDC", GtValue.GtProtocol.TYPE_BOOLEAN, new GtValue(false)));
        }
		
		// A null database leaves DATABASES out here; the tenant-admin block below may still add
		// the first configured database.
		if(database!=null)
			gtAttrs.add(new GtAttr("DATABASES", GtValue.GtProtocol.TYPE_STRING, new GtValue(database)));
		
		// A null or empty message leaves out the message type, so callers such as connectToHANA
		// can append their own.
		if(message!=null && !message.isEmpty())
			gtAttrs.add(new GtAttr("message type", GtValue.GtProtocol.TYPE_STRING, new GtValue(message)));
		
		if(item.getKeyEnabled()!=null && item.getKeyEnabled()==true) {
			if(storeKey==null) 
				storeKey=item.getStoreKey();
			gtAttrs.add(new GtAttr("HANA_OS_USR", GtValue.GtProtocol.TYPE_STRING, new GtValue(item.getHdbsqlUser())));
			gtAttrs.add(new GtAttr("HANA_USR_KEY", GtValue.GtProtocol.TYPE_STRING, new GtValue(storeKey)));
		}else if(!encrypt){
			gtAttrs.add(new GtAttr("HANA_USR", GtValue.GtProtocol.TYPE_STRING, new GtValue(item.getUser())));
			gtAttrs.add(new GtAttr("HANA_USR_PASSWD", GtValue.GtProtocol.TYPE_STRING, new GtValue(item.getPassword())));
		}else {
			ArrayList<GtAttr> gtMetaAttrs = new ArrayList<>();
			gtAttrs.add(new GtAttr("HANA_USR", GtValue.GtProtocol.TYPE_STRING, new GtValue(item.getUser())));
			byte[] encPasswd = null;
			try {
				encPasswd = com.emc.nw.webapi.WebApiSessions.getJobdb(auth).encryptRaData(item.getPassword().getBytes("UTF-8"), ra.getKeyEncrypt(), ra.getIvEncrypt(), true);
			} catch (UnsupportedEncodingException e) {
				throw new InternalServerErrorException("Couldn't encode password for remote communication",e);
			}
			gtAttrs.add(new GtAttr("HANA_USR_PASSWD", GtValue.GtProtocol.TYPE_OPAQUE, new GtValue(encPasswd)));
			ArrayList<GtAttr> gtAttrVal = new ArrayList<>();
			gtAttrVal.add(new GtAttr("HANA_USR_PASSWD", GtValue.GtProtocol.TYPE_STRING));
			gtMetaAttrs.add(new GtAttr("client_encr", GtValue.GtProtocol.TYPE_ATTR_LIST, new GtValue(gtAttrVal)));
			gtMetaAttrs.add(new GtAttr("server_encr", GtValue.GtProtocol.TYPE_ATTR_LIST, new GtValue(gtAttrVal)));
			gtObject.setMetaAttrList(gtMetaAttrs.toArray(new GtAttr[gtMetaAttrs.size()]));
		}
		// In tenant-admin mode, the first entry of getDatabases() is used when no database is
		// passed, so that array must be non-empty.
		if (item.getTenantAdmin() != null && item.getTenantAdmin()==true) {
			gtAttrs.add(new GtAttr("TENANT_ADMIN", GtValue.GtProtocol.TYPE_BOOLEAN, new GtValue(item.getTenantAdmin().booleanValue())));
			if(database==null)
				gtAttrs.add(new GtAttr("DATABASES", GtValue.GtProtocol.TYPE_STRING, new GtValue(item.getDatabases()[0])));
		}
		gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));
		return gtObject;
		
	}
	
	private void connectToHANA(final XmlSAPBackupConfig item)throws WebApiException{
		GtAttr gtAttrMsg;
		// Reuses the common attributes with encryption on, then adds the connect message type and
		// a TENANT_ADMIN flag (false when unset). The reply is not inspected.
		GtObject gtObject = generateQueryCommonMsg(item,null,null,null,true);
		ArrayList<GtAttr> gtAttrs = new ArrayList<>(Arrays.asList(gtObject.getAttrList()));
		if(gtObject.getMetaAttrList()!=null) {
			ArrayList<GtAttr> gtMeta = new ArrayList<>(Arrays.asList(gtObject.getMetaAttrList()));
			gtObject.setMetaAttrList(gtMeta.toArray(new GtAttr[gtMeta.size()]));
		}
		gtAttrMsg = new GtAttr("message type", GtValue.GtProtocol.TYPE_STRING, new GtValue("hana connect message"));
		gtAttrs.add(gtAttrMsg);
		if(item.getTenantAdmin()!=null) {
			gtAttrs.add(new GtAttr("TENANT_ADMIN", GtValue.GtProtocol.TYPE_BOOLEAN, new GtValue(item.getTenantAdmin().booleanValue())));
		}else {
			gtAttrs.add(new GtAttr("TENANT_ADMIN", GtValue.GtProtocol.TYPE_BOOLEAN, new GtValue(false)));
		}
		gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));
		com.emc.nw.webapi.WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, gtObject,0);

	}
	
	/**
	 * Builds the lockbox key as NWSAPHANA, SID, instance, the first database (tenant admin only),
	 * and then either the hdbsql user (key mode) or the user, joined by the COLON separator value.
	 * For example, SID HDB, instance 00 and user SYSTEM give NWSAPHANA, HDB, 00, SYSTEM joined by
	 * that separator. Since identity fields are part of the key, changing any of them leads to a
	 * different lockbox entry.
	 */
	private String getKey(final XmlSAPBackupConfig item) {
		StringBuilder sb = new StringBuilder();
		sb.append("NWSAPHANA").append(XmlEnumLabelSeparator.COLON.getAttrValue()).append(item.getSid());
		sb.append(XmlEnumLabelSeparator.COLON.getAttrValue()).append(item.getInstance());
		if(item.getTenantAdmin()!=null && item.getTenantAdmin()) {
			sb.append(XmlEnumLabelSeparator.COLON.getAttrValue()).append(item.getDatabases()[0]);
		}
		if(item.getKeyEnabled()!=null && item.getKeyEnabled()) {
			sb.append(XmlEnumLabelSeparator.COLON.getAttrValue()).append(item.getHdbsqlUser());
		}else {
			sb.append(XmlEnumLabelSeparator.COLON.getAttrValue()).append(item.getUser());
		}
		return sb.toString();
		
	}
	
	/**
	 * From every attribute named "children", collects the first string value of the first
	 * attribute in each nested attribute list, keeping reply order. A reply with no children gives
	 * an empty array.
	 */
	private String[] getdbs(final GtObject gtobj) {
		ArrayList<String> result=new ArrayList<String>();
		ArrayList<GtAttr> attrList = new ArrayList<>(Arrays.asList(gtobj.getAttrList()));
		GtAttr attr=null;
		Iterator<GtAttr> iter=attrList.iterator();
			while(iter.hasNext()) {
				attr = iter.next();
				if(attr.getName().equals("children")) {
					ArrayList<GtValue> valList = new ArrayList<>(Arrays.asList(attr.getValueList()));
					Iterator<GtValue> valueIter=valList.iterator();
					GtValue val = null;
					while(valueIter.hasNext()) {
						val = valueIter.next();
						GtAttr[] childAttrList=val.getAttrListValue();
						result.add(childAttrList[0].getValueList()[0].getStringValue());
					}
				}								
			}
		return result.toArray(new String[result.size()]);
	}
	
	/**
	 * Asks the agent which databases the instance holds. Each database the caller gave, skipping
	 * null entries, must match a reported one ignoring case, or the request is rejected. If the
	 * caller gave none, the reported list is stored on the item through setHanaDatabases.
	 */
	private void instanceVisibility(XmlSAPBackupConfig item) throws WebApiException{
		GtObject gtObject = generateQueryCommonMsg(item,null,null,null,true);
		ArrayList<GtAttr> gtAttrs = new ArrayList<>(Arrays.asList(gtObject.getAttrList()));
		gtAttrs.add(new GtAttr("message type", GtValue.GtProtocol.TYPE_STRING, new GtValue("hana instance visibility message")));
		if(item.getTenantAdmin()!=null) {
			gtAttrs.add(new GtAttr("TENANT_ADMIN", GtValue.GtProtocol.TYPE_BOOLEAN, new GtValue(item.getTenantAdmin().booleanValue())));
		}else {
			gtAttrs.add(new GtAttr("TENANT_ADMIN", GtValue.GtProtocol.TYPE_BOOLEAN, new GtValue(false)));
		}
		gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));
		GtObject[] result = com.emc.nw.webapi.WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, gtObject,0);
		// A null reply counts as a failure to reach the client, not as an instance with no
		// databases.
		if (result == null) {
			logger.debug("{} message failed for {} client", new Object[] {"hana instance visibility message",remoteHostname});
			throw new InternalServerErrorException("Couldn't fetch client system details");
		}else {
			final String[] dbs = getdbs(result[0]);
			List<String> dbList = Arrays.asList(dbs);
			if(item.getDatabases()!=null) {
				final String[] givenDbs = item.getDatabases();
				for(int i=0;i<givenDbs.length;i++) {
					if(givenDbs[i]!=null && !dbList.stream().anyMatch(givenDbs[i]::equalsIgnoreCase)) {
						throw new BadRequestException(String.format("Given database '%s' is not found in the system", givenDbs[i]));
					}
				}
			}else {
				item.setHanaDatabases(dbs);
			}
		}
	}
	
	/**
	 * Fills in the inspect result in order: virtual-host check, OS type, then installed instances.
	 * The job is ended in finally even when one of these steps throws.
	 */
	public XmlSAPClientInspect inspect() throws WebApiException {
		XmlSAPClientInspect item = new XmlSAPClientInspect();
		item.setRemoteAgentType(XmlEnumRemoteAgentBackupType.SAP_HANA);
		item.setServerName(this.hostserver);
		item.setRemoteHostname(this.remoteHostname);
		try {
			init();
			item.setVirtualSetup(checkIfVirtual(item.getRemoteHostname()));
			item.setIsWindows(isOsTypeWindows(getOsType()));
			item.setSapInstances(new XmlSAPClientInspect.XmlSAPInstance(getInstall()));
		} finally {
			cleanup();
		}
		return item;
	}
	/**
	 * Returns null only when osType is null; otherwise the result is an exact, case-sensitive
	 * match with "Windows".
	 */
	private Boolean isOsTypeWindows(final String osType) {
		Boolean isWindows = null;
		if(osType != null) {
			isWindows = osType.equals(OS_WINDOWS);
		}
		return isWindows;
	}
	/**
	 * The null check sits inside try, so cleanup() still runs after the rejection.
	 * validateInstance must come first because it fills in a missing instance number, and
	 * verifyHanaInstance builds the install path from that number.
	 */
	public void configureClient(final XmlSAPBackupConfig item) throws WebApiException{
		try {
			if(item==null) {
				throw new BadRequestException("Invalid BackupConfig");
			}
			init();
			validateInstance(item);
			verifyHanaInstance(item);
		} finally {
			cleanup();
		}
	}
	/**
	 * Stores the secret and then grants the lockbox ACL to root on the client host. No agent job
	 * is started.
	 */
	public void configureLockbox(final XmlSAPBackupConfig item)throws WebApiException{
		updateLockbox(item);
		String acl = "root@" + this.remoteHostname;
		updateLockboxAcl(acl, this.remoteHostname, this.auth);
	}
	
	private void validateInstance(final XmlSAPBackupConfig backupHanaConf)throws WebApiException {
		
		// The instance number is looked up only when it is missing. The SID is first checked
		// against the reported installs, and then the matching instance number is copied in.
		if (backupHanaConf.getInstance() == null) {
			ArrayList<XmlSAPClientInspect.XmlInstance> listInst=getInstall();
			validateSID(backupHanaConf.getSid(),listInst);
			String instanceId = getInstanceId(backupHanaConf.getSid(), listInst);
			if(instanceId==null) 
				throw new InternalServerErrorException("Unable to fetch the instance ID from the client.");
			else
				backupHanaConf.setInstance(instanceId);
		}
		if(backupHanaConf.getDebug()!=null) {
			setDebugLevel(backupHanaConf.getDebug());
		}
	}
	private void validateSID(final String sid,final ArrayList<XmlSAPClientInspect.XmlInstance> listInst) throws BadRequestException{
		// The SID comparison is case-sensitive; a null list skips the check.
		if(listInst!=null && !listInst.stream().anyMatch(inst -> inst.getSystemID().equals(sid))) {
			throw new BadRequestException("The specified SID is invalid for the client.");
		}
	}
	/**
	 * The order matters. verifyInstall sets HanaBin, which the connect message carries. Database
	 * visibility is checked only for MDC systems that are not in tenant-admin mode, because
	 * tenant-admin messages already name a single database.
	 */
	private void verifyHanaInstance(XmlSAPBackupConfig backupHanaConf) throws WebApiException{
		verifyInstall(backupHanaConf);
		connectToHANA(backupHanaConf);
		if (backupHanaConf.getMDC() != null && backupHanaConf.getMDC() && 
				(backupHanaConf.getTenantAdmin() == null || !backupHanaConf.getTenantAdmin())) {
					instanceVisibility(backupHanaConf);
		}
		
	}
	public void updateLockbox(final XmlSAPBackupConfig backupHanaConf) throws WebApiException {
		String passwordEntry=null;
		// The user takes priority. With a user, the entry is "user/password", for example
		// "SYSTEM/pw". Otherwise the store key alone is stored when an hdbsql user is set. With
		// neither, the request is rejected.
		if(backupHanaConf.getUser()!=null) {
			passwordEntry = backupHanaConf.getUser()+"/"+backupHanaConf.getPassword();
		}else if (backupHanaConf.getHdbsqlUser()!=null){
			passwordEntry=backupHanaConf.getStoreKey();
		}else {
			throw new BadRequestException("SAP HANA client should be configured with either with user credentials or store key");
		}
		try {
			String key=getKey(backupHanaConf);
			logger.debug("Key used to update the lockbox: {}",key);
			com.emc.nw.comm.util.NsrUtils.lbStore(this.hostserver, this.remoteHostname, key, passwordEntry, false);
		} catch (IOException | ErrinfoException e) {
			logger.debug("Lockbox store operation failed for {} client with error {}",this.remoteHostname,e.getMessage());
			throw new InternalServerErrorException("Can not store entries to lockbox.", e);
		}
	}
	/**
	 * Reads the entry under getKey() and keeps only the part after the first "/". For example,
	 * "SYSTEM/pw" gives "pw", while a store-key entry with no "/" is returned whole. Any
	 * exception, including one from getKey, is wrapped as a server error; a null entry gives null.
	 */
	private String readValueFromLockbox(final XmlSAPBackupConfig backupHanaConf) throws InternalServerErrorException{
		String secretval = null;
		try {
			final String key = getKey(backupHanaConf);
			logger.debug("Key used to read the lockbox: {}",key);
			final String value=com.emc.nw.comm.util.NsrUtils.lbRetrieve(this.hostserver, this.remoteHostname, key, false);
			if(value != null && value.contains("/")) {
				secretval = value.substring(value.indexOf("/") + 1); 
			}else {
				secretval = value; 
			}
		}catch(Exception e) {
			logger.debug("Lockbox retrieve operation failed for {} client with error {}",this.remoteHostname,e.getMessage());
			throw new InternalServerErrorException("Unable to read the values from the lockbox.",e);
		}
		return secretval;
	}
	/**
	 * Returns the instance number of the first case-sensitive SID match, or null when there is
	 * none.
	 */
	private String getInstanceId(final String sid,final ArrayList<XmlSAPClientInspect.XmlInstance> listInst)throws WebApiException {
		String instanceId=null;
		for(XmlSAPClientInspect.XmlInstance instance:listInst) {
			if(instance.getSystemID().equals(sid)) {
				instanceId=instance.getInstanceNumber();
				return instanceId;
			}
		}
		return null;
	}
	
	/**
	 * Merges the stored configuration into the request, then decides whether the lockbox must be
	 * rewritten. It is rewritten when a secret differs from the stored one, when an identity field
	 * in the lockbox key changes, when tenant-admin is turned off, or when the credential mode
	 * switches. The secret is read with the stored configuration's key, because the request's key
	 * may differ.
	 */
	public void updateClientConfiguration(final XmlSAPBackupConfig backupHanaConf, final XmlSAPBackupConfig configuredBkpConf)
			throws WebApiException {
		try {
			if (backupHanaConf == null) 
				throw new BadRequestException("BackupConfig is null");
			backupHanaConf.updateConfigParams(configuredBkpConf);
			init();
			validateInstance(backupHanaConf);
			String secretValue = readValueFromLockbox(configuredBkpConf);
			boolean updateLockbox = false;
			// A missing secret in the request is filled from the lockbox, so the later connect
			// test can still log in; a different secret marks the lockbox for rewrite.
			if(secretValue != null) {
				if(backupHanaConf.getKeyEnabled() != null && backupHanaConf.getKeyEnabled() == true) {
					if(backupHanaConf.getStoreKey() == null) {
						backupHanaConf.setStoreKey(secretValue);
					}else if(!backupHanaConf.getStoreKey().equals(secretValue)) {
						updateLockbox = true;
					}
				} else {
					if(backupHanaConf.getPassword() == null) {
						backupHanaConf.setPassword(secretValue);
					}else if(!backupHanaConf.getPassword().equals(secretValue)) {
						updateLockbox = true;
					}
				}
			}
			
			// These fields are part of getKey(), so a change means the entry must be written under
			// the new key. The tenant-admin case compares the first database of both
			// configurations.
			if((backupHanaConf.getUser() != null && !backupHanaConf.getUser().equals(configuredBkpConf.getUser()))||
					(backupHanaConf.getHdbsqlUser() != null && !backupHanaConf.getHdbsqlUser().equals(configuredBkpConf.getHdbsqlUser()))||
					(backupHanaConf.getTenantAdmin()!= null && backupHanaConf.getTenantAdmin()&& !backupHanaConf.getDatabases()[0].equals(configuredBkpConf.getDatabases()[0]))||
					!backupHanaConf.getSid().equals(configuredBkpConf.getSid())) {
						updateLockbox = true;
			}
			
			if(backupHanaConf.getTenantAdmin() != null && !backupHanaConf.getTenantAdmin() && !backupHanaConf.getTenantAdmin().equals(configuredBkpConf.getTenantAdmin())) {
				updateLockbox = true;
			}
			
			// If the request gives a user or password while the stored config is in key mode, it
			// switches to password mode and clears the key fields. If it gives a store key or
			// hdbsql user while the stored config has a user, it switches to key mode and clears
			// the user. Either switch changes the key and the secret format.
			if(!(backupHanaConf.getUser() == null && backupHanaConf.getPassword() == null) && (configuredBkpConf.getKeyEnabled() != null && configuredBkpConf.getKeyEnabled())) {
				backupHanaConf.setKeyEnabled(false);
				backupHanaConf.setStoreKey(null);
				backupHanaConf.setHdbsqlUser(null);
				updateLockbox = true;
			}else if ((backupHanaConf.getStoreKey() != null || backupHanaConf.getHdbsqlUser() != null)&& configuredBkpConf.getUser() != null){
				if(backupHanaConf.getKeyEnabled() == null || !backupHanaConf.getKeyEnabled()) {
					backupHanaConf.setKeyEnabled(true);
				}
				backupHanaConf.setUser(null);
				updateLockbox = true;
			}
			
			// The connection is checked before the lockbox is written, so a failed login leaves
			// the stored entry unchanged.
			verifyHanaInstance(backupHanaConf);
			if(updateLockbox) {
				updateLockbox(backupHanaConf);
			}
		} finally {
			cleanup();
		}
		
	}
	/**
	 * Checks the request and the client's stored configuration before starting a job. The
	 * configuration map is converted with Jackson into XmlSAPBackupConfig, and the credentials
	 * from the request then replace the stored ones.
	 */
	public XmlListGeneric<XmlHanaCatalogEntity> browseHanaCatalog(XmlClient client, XmlHanaOpBrowse params) throws WebApiException{
		if(client!=null && params!=null) {
			
			final String message = params.validatePost();
			if (message != null) 
				throw new BadRequestException(message);
			
			Map<?, ?> configMap = (Map<?, ?>) client.getBackupConfig();
			
			if(configMap.isEmpty()) {
				logger.error("Config map is empty.");
				throw new InternalServerErrorException(UNABLE_TO_RETRIEVE_CONFIG_MSG);
			}
			ObjectMapper mapper = new ObjectMapper();
			XmlSAPBackupConfig config = mapper.convertValue(configMap, XmlSAPBackupConfig.class);
			if(config==null) {
				logger.error("Unable to convert the config map into the config object.");
				throw new InternalServerErrorException(UNABLE_TO_RETRIEVE_CONFIG_MSG);
			}
			
			final String database = params.getDatabase();
			final boolean isMDC = (config.getMDC() != null && config.getMDC());
			
			// For a non-MDC system, the only database accepted is the SID itself, compared
			// ignoring case.
			if(!isMDC && database!=null && !database.equalsIgnoreCase(config.getSid())) {
				throw new BadRequestException(DATABASE_INVALID_PARAM_FOR_NON_MDC);
			}
			
			// For MDC, a given database passes when any configured database name contains it
			// ignoring case. For example, "db" passes against a configured "TENANTDB". The check
			// is skipped when no databases are configured.
			if(isMDC && config.getDatabases()!=null && config.getDatabases().length>0 && database!=null 
					&& !Arrays.asList(config.getDatabases()).stream().anyMatch(item-> -1!=item.toLowerCase().indexOf(database.toLowerCase()))) {
				throw new BadRequestException(String.format("Databse %s is not part of the client configuration.", database));
			}
			if(params.getHdbsqlUser()!=null && !params.getHdbsqlUser().isEmpty()) {
				config.setHdbsqlUser(params.getHdbsqlUser());
			}
			GtObject[] entities = null;
			try {
				init();
				config.setUser(params.getUser());
				config.setPassword(params.getPassword());
				config.setStoreKey(params.getStoreKey());
				// Key mode is chosen only when the request carries a non-empty store key;
				// otherwise the user and password from the request are sent encrypted.
				config.setKeyEnabled(params.getStoreKey()!=null && !params.getStoreKey().isEmpty());
				final GtObject gtObject = generateQueryCommonMsg(config, database, "hana browse backup message", params.getStoreKey(), true);
				entities = com.emc.nw.webapi.WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, gtObject,0);
			}catch(Exception e) {
				throw new InternalServerErrorException("Unable to browse the SAP HANA backup catalog. "+e.getMessage());
			}
			finally {
				cleanup();
			}
			
			XmlListGeneric<XmlHanaCatalogEntity> backupList = new XmlListGeneric<>();
			// Attribute 0 of the reply is skipped. Each later attribute holds id, start and end
			// values, and an entry with fewer than three values fails the whole browse. If there
			// is no reply, an empty list is returned with no items or count set.
			if(entities!=null && entities.length>0) {
				final GtAttr[] backups = entities[0].getAttrList();
				final List<XmlHanaCatalogEntity> items = new ArrayList<>(backups.length);
				for(int i=1;i<backups.length;i++) {
					XmlHanaCatalogEntity entity = new XmlHanaCatalogEntity();
					final GtValue[] valueList = backups[i].getValueList();
					if(valueList.length < HANA_BACKUP_ATTR_COUNT) {
						throw new InternalServerErrorException("Bad payload is referenced.");
					}
					entity.setBackupId(valueList[BACKUP_ATTR_ID].getStringValue());
					entity.setStartTime(parseDateRepresentation(valueList[BACKUP_ATTR_START_TIME].getStringValue()));
					entity.setEndTime(parseDateRepresentation(valueList[BACKUP_ATTR_END_TIME].getStringValue()));
					items.add(entity);
				}
				//Sort the entities based on the date
				Collections.sort(items, (o1, o2) -> o2.getStartTime().compareTo(o1.getStartTime()));
				backupList.setItems(items);
				backupList.setCount(items.size());
			}
			return backupList;
		}else {
			logger.error("Client instance is {} and browse params instance is {}.", client, params);
			throw new BadRequestException("Invalid parameters."); 
		}
	}
	
	/**
	 * Builds a new UTC formatter for each call, so no formatter state is shared between calls. A
	 * string that cannot be parsed becomes a server error.
	 */
	private Date parseDateRepresentation(final String dataValue) throws InternalServerErrorException	{
		final SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_FROM_BROWSE_RA);
		format.setTimeZone(TimeZone.getTimeZone(UTC));
		try {
			return new Date(format.parse(dataValue).getTime());
		} catch (ParseException e) {
			throw new InternalServerErrorException("Invalid date format is referenced.",e);
		}
	}
	
	/**
	 * Uses the same database rules as browsing, except that MDC requires a non-blank database. Any
	 * failure of the status query is reported as bad credentials or a stopped SYSTEMDB.
	 */
	public void validateDbStatus(final XmlSAPBackupConfig config, final String database) throws WebApiException {
		final boolean isMDC = (config.getMDC() != null && config.getMDC());
		
		if(!isMDC && database!=null && !database.equalsIgnoreCase(config.getSid())) {
			throw new BadRequestException(DATABASE_INVALID_PARAM_FOR_NON_MDC);
		}
		
		if(isMDC && (database==null || database.trim().isEmpty())) {
			throw new BadRequestException(DATABASE_MISSING_FOR_MDC);
		}
		GtObject[] entities;
		try {
			init();
			final GtObject gtObject = generateQueryCommonMsg(config, database, "hana check db status", config.getStoreKey(), true);
			entities = com.emc.nw.webapi.WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, gtObject,0);
		}catch(Exception e) {
			logger.error("Error occured during DB status check.", e);
			throw new InternalServerErrorException("Unable to recover the database either due to invalid credentials or the SYSTEM database is down.");
		}
		finally {
			cleanup();
		}
		// In case of MDC. The database given must be in down state. Otherwise, throw an exception.
		if(isMDC && !database.equalsIgnoreCase("SYSTEMDB")) {
			if(entities!=null && entities.length>0) {
				final GtAttr[] attrs = entities[0].getAttrList();
				if(attrs.length>=2){
					final GtValue[] values = attrs[1].getValueList();
					if(values.length > 0 && DB_SERVICE_STATE_UP.equalsIgnoreCase(values[0].getStringValue())) { //YES is the UP state.
						throw new InternalServerErrorException(DB_STATUS_NOT_DOWN_MSG);
					}
				}				
			}
		}
	}
	
	/**
	 * Runs from each public operation's finally block. A non-positive jobid means no job is
	 * terminated.
	 */
	@Override
	protected void cleanup() throws WebApiException {
		if (jobid > 0) {
			com.emc.nw.webapi.WebApiSessions.getJobdb(auth).remoteAgentjobTerminate(jobid, 0);
		}
	}
}
