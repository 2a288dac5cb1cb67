/*
 * Talks to a SAP HANA agent on a client host by sending GtObject messages through the job
 * database's remoteAgentJob call, where the "message type" attribute selects the agent's action
 * and the reply is read as attribute lists. The public entry points inspect the host, configure or
 * reconfigure a client, browse the HANA backup catalog and check a database's state before
 * recovery. Each of them wraps its remote calls between init() and cleanup(). Credentials travel
 * either as a user with an encrypted password or as an hdbsql OS user with a store key, and the
 * same choice decides the lockbox entry written through NsrUtils. The XmlSAPBackupConfig passed in
 * is the shared state: the validation steps fill in its instance number, hdbsql path and database
 * list, which later messages then send.
 */
package com.emc.nw.webapi.remoteagent;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.gt.GtAttr;
import com.emc.nw.comm.msg.gt.GtObject;
import com.emc.nw.comm.msg.gt.GtValue;
import com.emc.nw.comm.util.NsrUtils;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.common.ExceptionTranslatorUtils;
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

/**
 * Remote agent providing the SAP HANA related services.
 */

public class SAPHANA extends RA implements Inspectable<XmlSAPClientInspect> {
    private static final Logger logger = LoggerFactory.getLogger(SAPHANA.class);
    /**
     * Minimum number of values each backup attribute in a browse reply must hold: id, start time
     * and end time, at the three indices below.
     */
    private static final int HANA_BACKUP_ATTR_COUNT = 3;
    private static final int BACKUP_ATTR_END_TIME = 2;
    private static final int BACKUP_ATTR_START_TIME = 1;
    private static final int BACKUP_ATTR_ID = 0;
    /**
     * Pattern of the start and end times in browse replies; parseDateRepresentation reads them as
     * UTC.
     */
    private static final String DATE_FORMAT_FROM_BROWSE_RA = "yyyy-MM-dd HH:mm:ss";
    /**
     * Value the db status reply carries in its second attribute when the tenant's service is
     * running; it is compared ignoring case.
     */
    private static final String DB_SERVICE_STATE_UP = "YES";
    private static final String UTC = "UTC";

    /**
     * Constructor.
     *
     * @param auth          user auth
     * @param remoteHostName remote address
     * @param serverName     server name
     */
    public SAPHANA(WebAuth auth, String remoteHostName, String serverName) {
        super(auth, remoteHostName, serverName);
    }

    /**
     * Gets the installed instances of HANA on the host.
     *
     * @return List of HANA instances
     * @throws WebApiException webapi exception
     */
    private ArrayList<XmlSAPClientInspect.XmlInstance> getInstall() throws WebApiException {

        // Asks the agent for the installed HANA systems with a request that holds only a message
        // type.
        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs = new ArrayList<GtAttr>();

        GtAttr gtAttrInstall = new GtAttr("message type",
                GtValue.GtProtocol.TYPE_STRING, new GtValue("hana install message"));
        gtAttrs.add(gtAttrInstall);

        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));

        GtObject[] result = WebApiSessions.getJobdb(this.auth).remoteAgentJob(this.jobid,
                gtObject, 0);
        if (null != result && result.length > 0) {
            // The reply's first object holds one attribute per system, named by SID, with the
            // instance number as its first value. The loop starts at index 1, so attribute 0 is
            // never read as a system, and any attribute named object_type is dropped. For example,
            // attributes [first, ABC=00, DEF=01] yield the instances ABC/00 and DEF/01.
            int systemCount = result[0].getAttrList().length;
            ArrayList<XmlSAPClientInspect.XmlInstance> list = new ArrayList<>(systemCount - 1);
            for (int i = 1; i < systemCount; i++) {
                String sid = result[0].getAttrList()[i].getName();
                String instance = result[0].
                        getAttrList()[i].getValueList()[0].getStringValue();
                if (!sid.equals("object_type")) {
                    XmlSAPClientInspect.XmlInstance ins = new XmlSAPClientInspect.XmlInstance();
                    ins.setInstanceNumber(instance);
                    ins.setSystemID(sid);
                    list.add(ins);
                }
            }
            return list;
        } else {
            // A null or empty reply is a client error, which also makes inspect and
            // validateInstance fail.
            throw BadRequestException.create("i18n_webapi_0155",
                    "No HANA instance found on client.");
        }

    }

    /**
     * Gets os type of the host.
     *
     * @return os type
     * @throws WebApiException web api exception
     */
    private String getOsType() throws WebApiException {
        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs = new ArrayList<GtAttr>();
        GtAttr gtAttrOs = new GtAttr("message type",
                GtValue.GtProtocol.TYPE_STRING, new GtValue("get OS Type"));
        gtAttrs.add(gtAttrOs);
        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));
        GtObject[] result = WebApiSessions.getJobdb(this.auth).remoteAgentJob(this.jobid,
                gtObject, 0);
        if (null != result && result.length > 0) {
            // Only the single value of the OS Type attribute is used; a missing attribute and an
            // empty reply end in the same server error.
            GtValue val = result[0].getSingleValueForAttr("OS Type");
            if (null == val) {
                throw InternalServerErrorException.create("i18n_webapi_0156",
                        "Unable to fetch the client system details.");
            }
            return val.getStringValue();
        } else {
            throw InternalServerErrorException.create("i18n_webapi_0156",
                    "Unable to fetch the client system details.");
        }

    }

    /**
     * Sends a file exists request to check that hdbsql sits under the default install path for the
     * configured SID and instance. On success it stores the exe directory as the config's HanaBin,
     * which generateQueryCommonMsg then sends as HANA_BIN. The reply is read by position:
     * attribute 0 must be object_type with the value fs_results, attribute 1 must echo the
     * requested file, and attribute 2 holds the boolean result. If either of the first two checks
     * fails, HanaBin is left unchanged and no error is raised.
     */
    private void verifyInstall(XmlSAPBackupConfig item) throws WebApiException {
        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs = new ArrayList<GtAttr>();
        StringBuilder sb = new StringBuilder();
        GtAttr gtAttrMsg = new GtAttr("message type",
                GtValue.GtProtocol.TYPE_STRING, new GtValue("file exists"));
        // The builder is reused: the path is turned into a string first, and then /hdbsql is
        // appended to the same builder. So SID ABC and instance 00 give the path
        // /usr/sap/ABC/HDB00/exe and the file /usr/sap/ABC/HDB00/exe/hdbsql.
        String attr_file_path = sb.append("/usr/sap/").
                append(item.getSid()).append("/HDB")
                .append(item.getInstance()).append("/exe").toString();
        String attr_file_name = sb.append("/hdbsql").toString();
        GtAttr gtAttrFile = new GtAttr("attr_file",
                GtValue.GtProtocol.TYPE_STRING, new GtValue(attr_file_name));
        gtAttrs.add(gtAttrMsg);
        gtAttrs.add(gtAttrFile);
        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));
        GtObject[] result = WebApiSessions.getJobdb(this.auth).remoteAgentJob(this.jobid,
                gtObject, 0);
        if (null == result) {
            throw InternalServerErrorException.create("i18n_webapi_0157",
                    "Could not fetch client's system details");
        } else {
            if (result[0].getAttrList()[0].getName().equals("object_type")
                    && result[0].getAttrList()[0].getValueList()[0].getStringValue()
                    .equals("fs_results")) {
                if (result[0].getAttrList()[1].getValueList()[0]
                        .getStringValue().equals(attr_file_name)) {
                    if (result[0].getAttrList()[2].getValueList()[0].getBooleanValue()) {
                        item.setHanaBin(attr_file_path);
                    } else {
                        // A false result means hdbsql is not at the default location, so the
                        // request fails and the user is pointed to a filesystem inspect.
                        logger.debug("{} message failed to find the hana" +
                                        " install location {} on {} client",
                                "fs_results", attr_file_name, this.getRemoteHost());
                        throw InternalServerErrorException.create("i18n_webapi_0158",
                                "SAP install directory differ from default. "
                                        + "Run filesystem inspect to get the correct install path");
                    }
                }
            }

        }

    }

    /**
     * Builds the attributes shared by HANA requests: SID, instance, hdbsql path, backup prefix,
     * the MDC flag, the optional database and message type, and the credentials. With key
     * authentication on, it sends the hdbsql OS user and a store key, using the item's store key
     * when none is passed. Otherwise it sends the user and password, encrypting the password with
     * the remote agent's key and IV when encrypt is true. Callers add further attributes to the
     * returned object's list.
     */
    private GtObject generateQueryCommonMsg(XmlSAPBackupConfig item,
                                            String database, String message,
                                            String storeKey, boolean encrypt)
            throws WebApiException {
        GtObject gtObject = new GtObject();
        ArrayList<GtAttr> gtAttrs = new ArrayList<GtAttr>();

        gtAttrs.add(new GtAttr("HANA_SID",
                GtValue.GtProtocol.TYPE_STRING, new GtValue(item.getSid())));
        gtAttrs.add(new GtAttr("HANA_INSTANCE",
                GtValue.GtProtocol.TYPE_STRING, new GtValue(item.getInstance())));
        gtAttrs.add(new GtAttr("HANA_BIN",
                GtValue.GtProtocol.TYPE_STRING, new GtValue(item.getHanaBin())));
        gtAttrs.add(new GtAttr("HANA_BACKUP_PREFIX",
                GtValue.GtProtocol.TYPE_STRING, new GtValue(item.getBackupFilePrefix())));

        // MDC defaults to false when unset, so the agent always receives the flag.
        if (null != item.getMDC()) {
            gtAttrs.add(new GtAttr("HANA_MDC",
                    GtValue.GtProtocol.TYPE_BOOLEAN, new GtValue(item.getMDC().booleanValue())));
        } else {
            gtAttrs.add(new GtAttr("HANA_MDC",
                    GtValue.GtProtocol.TYPE_BOOLEAN, new GtValue(false)));
        }

        // A null database leaves the attribute out. A null or empty message also leaves out the
        // message type, so callers such as connectToHANA can append their own.
        if (database != null) {
            gtAttrs.add(new GtAttr("DATABASES",
                    GtValue.GtProtocol.TYPE_STRING, new GtValue(database)));
        }

        if (message != null && !message.isEmpty()) {
            gtAttrs.add(new GtAttr("message type", GtValue.GtProtocol.TYPE_STRING,
                    new GtValue(message)));
        }

        // Key authentication takes precedence; the encrypt flag only matters for user and password
        // credentials.
        if (item.getKeyEnabled() != null && item.getKeyEnabled()) {
            if (storeKey == null) {
                storeKey = item.getStoreKey();
            }
            gtAttrs.add(new GtAttr("HANA_OS_USR",
                    GtValue.GtProtocol.TYPE_STRING, new GtValue(item.getHdbsqlUser())));
            gtAttrs.add(new GtAttr("HANA_USR_KEY",
                    GtValue.GtProtocol.TYPE_STRING, new GtValue(storeKey)));
        } else {
            if (!encrypt) {
                gtAttrs.add(new GtAttr("HANA_USR",
                        GtValue.GtProtocol.TYPE_STRING, new GtValue(item.getUser())));
                gtAttrs.add(new GtAttr("HANA_USR_PASSWD",
                        GtValue.GtProtocol.TYPE_STRING, new GtValue(item.getPassword())));
            } else {
                // On the encrypted path, the password is UTF-8 encoded, encrypted for the remote
                // agent, sent as an opaque value and described in the meta attributes.
                ArrayList<GtAttr> gtMetaAttrs = new ArrayList<GtAttr>();

                gtAttrs.add(new GtAttr("HANA_USR",
                        GtValue.GtProtocol.TYPE_STRING, new GtValue(item.getUser())));

                byte[] encPasswd;
                try {
                    encPasswd = WebApiSessions.getJobdb(auth).
                            encryptRaData(item.getPassword().getBytes(
                                    "UTF-8"),
                                    this.getRemoteAgent().getKeyEncrypt(),
                                    this.getRemoteAgent().getIvEncrypt(), true);
                } catch (UnsupportedEncodingException e) {
                    throw InternalServerErrorException.
                            create("i18n_webapi_0159",
                                    "Couldn't encode password for remote communication.");
                }
                gtAttrs.add(new GtAttr("HANA_USR_PASSWD",
                        GtValue.GtProtocol.TYPE_OPAQUE, new GtValue(encPasswd)));

                // Both client_encr and server_encr name HANA_USR_PASSWD, marking it as the
                // encrypted field of this message in the meta attributes.
                ArrayList<GtAttr> gtAttrVal = new ArrayList<>();
                gtAttrVal.add(new GtAttr("HANA_USR_PASSWD",
                        GtValue.GtProtocol.TYPE_STRING));
                gtMetaAttrs.add(new GtAttr(
                        "client_encr", GtValue.GtProtocol.TYPE_ATTR_LIST,
                        new GtValue(gtAttrVal)));
                gtMetaAttrs.add(new GtAttr(
                        "server_encr", GtValue.GtProtocol.TYPE_ATTR_LIST,
                        new GtValue(gtAttrVal)));
                gtObject.setMetaAttrList(gtMetaAttrs.toArray(new GtAttr[gtMetaAttrs.size()]));
            }
        }

        if (null != item.getTenantAdmin() && item.getTenantAdmin()) {
            gtAttrs.add(new GtAttr("TENANT_ADMIN",
                    GtValue.GtProtocol.TYPE_BOOLEAN, new GtValue(item.getTenantAdmin().booleanValue())));
            // For a tenant admin with no explicit database, the first configured database is sent,
            // so getDatabases() must then be non-empty. An explicit database argument takes its
            // place.
            if (database == null) {
                gtAttrs.add(new GtAttr("DATABASES",
                        GtValue.GtProtocol.TYPE_STRING, new GtValue(item.getDatabases()[0])));
            }
        }

        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));

        return gtObject;
    }

    /**
     * Sends a hana connect message with the common credentials. The reply is ignored, so this step
     * stops the caller only if remoteAgentJob throws.
     */
    private void connectToHANA(XmlSAPBackupConfig item) throws WebApiException {

        GtObject gtObject = generateQueryCommonMsg(item, null, null,
                null, true);

        // The attribute array is copied into a list so that the message type and TENANT_ADMIN can
        // be appended before the array is rebuilt.
        ArrayList<GtAttr> gtAttrs = new ArrayList<>(Arrays.asList(gtObject.getAttrList()));
        if (null != gtObject.getMetaAttrList()) {
            ArrayList<GtAttr> gtMeta = new
                    ArrayList<>(Arrays.asList(gtObject.getMetaAttrList()));
            gtObject.setMetaAttrList(gtMeta.toArray(
                    new GtAttr[gtMeta.size()]));
        }
        gtAttrs.add(new GtAttr("message type", GtValue.GtProtocol.TYPE_STRING,
                new GtValue("hana connect message")));

        // TENANT_ADMIN is always present in this message and is false when the config leaves it
        // unset.
        if (null != item.getTenantAdmin()) {
            gtAttrs.add(new GtAttr("TENANT_ADMIN",
                    GtValue.GtProtocol.TYPE_BOOLEAN, new GtValue(item.getTenantAdmin().booleanValue())));
        } else {
            gtAttrs.add(new GtAttr("TENANT_ADMIN",
                    GtValue.GtProtocol.TYPE_BOOLEAN, new GtValue(false)));
        }
        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));

        WebApiSessions.getJobdb(this.auth).remoteAgentJob(this.jobid, gtObject, 0);

    }


    /**
     * Builds the lockbox key from these parts, joined by the COLON separator value: NWSAPHANA, the
     * SID, the instance, the first database for a tenant admin, and then the hdbsql user under key
     * authentication or the database user otherwise. For example, SID ABC, instance 00 and user U
     * with no tenant admin give NWSAPHANA, ABC, 00 and U joined by that separator. Changing any of
     * these parts changes the key, which is why updateClientConfiguration rewrites the lockbox
     * when the SID, user or tenant database changes.
     */
    private String getKey(XmlSAPBackupConfig item) {
        StringBuilder sb = new StringBuilder();
        sb.append("NWSAPHANA").append(XmlEnumLabelSeparator.COLON.
                getAttrValue()).append(item.getSid());
        sb.append(XmlEnumLabelSeparator.COLON.getAttrValue()).append(item.getInstance());

        if (null != item.getTenantAdmin() && item.getTenantAdmin()) {
            sb.append(XmlEnumLabelSeparator.COLON.
                    getAttrValue()).append(item.getDatabases()[0]);
        }

        if (null != item.getKeyEnabled() && item.getKeyEnabled()) {
            sb.append(XmlEnumLabelSeparator.COLON.getAttrValue()).append(item.getHdbsqlUser());
        } else {
            sb.append(XmlEnumLabelSeparator.COLON.getAttrValue()).append(item.getUser());
        }

        return sb.toString();
    }

    /**
     * Collects database names from every attribute named children. Each value is a nested
     * attribute list, and the first value of its first attribute is taken as the name. A reply
     * without children yields an empty array.
     */
    private String[] getdbs(GtObject gtobj) {
        ArrayList<String> result = new ArrayList<String>();
        ArrayList<GtAttr> attrList = new ArrayList<>(Arrays.asList(gtobj.getAttrList()));
        Iterator<GtAttr> iter = attrList.iterator();
        GtAttr attr = null;

        while (iter.hasNext()) {
            attr = iter.next();
            if (attr.getName().equals("children")) {
                ArrayList<GtValue> valList = new ArrayList<>(Arrays.asList(attr.getValueList()));
                Iterator<GtValue> valueIter = valList.iterator();
                GtValue val = null;
                while (valueIter.hasNext()) {
                    val = valueIter.next();
                    GtAttr[] childAttrList = val.getAttrListValue();
                    result.add(childAttrList[0].getValueList()[0].getStringValue());
                }
            }
        }
        return result.toArray(new String[result.size()]);
    }

    /**
     * Sends a hana instance visibility message and compares the databases the agent reports with
     * the configuration. When the config names databases, each non-null one must match a reported
     * name ignoring case, or the request is rejected. When it names none, the reported list is
     * stored as the config's HANA databases.
     */
    private void instanceVisibility(XmlSAPBackupConfig item) throws WebApiException {

        GtObject gtObject = generateQueryCommonMsg(item, null, null,
                null, true);
        ArrayList<GtAttr> gtAttrs = new ArrayList<>(Arrays.asList(gtObject.getAttrList()));
        gtAttrs.add(new GtAttr("message type", GtValue.GtProtocol.TYPE_STRING,
                new GtValue("hana instance visibility message")));

        if (null != item.getTenantAdmin()) {
            gtAttrs.add(new GtAttr("TENANT_ADMIN",
                    GtValue.GtProtocol.TYPE_BOOLEAN, new GtValue(item.getTenantAdmin().booleanValue())));
        } else {
            gtAttrs.add(new GtAttr("TENANT_ADMIN",
                    GtValue.GtProtocol.TYPE_BOOLEAN, new GtValue(false)));
        }
        gtObject.setAttrList(gtAttrs.toArray(new GtAttr[gtAttrs.size()]));

        GtObject[] result = WebApiSessions.getJobdb(this.auth).remoteAgentJob(this.jobid,
                gtObject, 0);

        if (null == result) {
            logger.debug("{} message failed for {} client",
                    "hana instance visibility message", this.getRemoteHost());
            throw InternalServerErrorException.
                    create("i18n_webapi_0160", "Couldn't fetch client system details");
        } else {
            String[] dbs = getdbs(result[0]);
            List<String> dbList = Arrays.asList(dbs);
            if (item.getDatabases() != null) {
                String[] givenDbs = item.getDatabases();
                for (int i = 0; i < givenDbs.length; i++) {
                    // Null entries in the given array are skipped rather than rejected.
                    if (givenDbs[i] != null && !dbList.stream().anyMatch(
                            givenDbs[i]::equalsIgnoreCase)) {
                        throw BadRequestException.
                                create("i18n_webapi_0161",
                                        "Given database {0} is not found in the system",
                                        givenDbs[i]);
                    }
                }
            } else {
                item.setHanaDatabases(dbs);
            }
        }

    }

    /**
     * Inspect client instance.
     *
     * @return xml object for the client information
     * @throws WebApiException web api exception
     */
    @Override
    public XmlSAPClientInspect inspect() throws WebApiException {
        XmlSAPClientInspect item = new XmlSAPClientInspect();
        item.setRemoteAgentType(XmlEnumRemoteAgentBackupType.SAP_HANA);
        item.setServerName(this.getServerName());
        item.setRemoteHostname(this.getRemoteHost());
        // The virtual check, OS type and instance list all run between init() and cleanup(), and
        // cleanup() runs in finally even when one of them throws.
        try {
            this.init();
            item.setVirtualSetup(this.checkIfVirtual(item.getRemoteHostname()));
            item.setIsWindows(isOsTypeWindows(this.getOsType()));
            item.setSapInstances(new XmlSAPClientInspect.XmlSAPInstance(this.getInstall()));
        } finally {
            this.cleanup();
        }
        return item;
    }

    private Boolean isOsTypeWindows(String osType) {
        // Tri-state result: null when the OS type is null, otherwise true only for an exact,
        // case-sensitive match on Windows.
        Boolean isWindows = null;
        if (null != osType) {
            isWindows = osType.equals("Windows");
        }
        return isWindows;
    }


    /**
     * Provides the API which will configure HANA client based on the input provided.
     *
     * @param backupHanaConf info which is required to configure the HANA client.
     * @throws WebApiException web api exception
     */
    public void configureClient(XmlSAPBackupConfig backupHanaConf) throws WebApiException {
        // The order matters. validateInstance fills in a missing instance number, which
        // verifyInstall needs to build the hdbsql path, and verifyInstall must set HanaBin before
        // any HANA query is sent.
        try {
            this.init();
            validateInstance(backupHanaConf);
            verifyHanaInstance(backupHanaConf);
        } finally {
            this.cleanup();
        }
    }

    /**
     * Configure lockbox on networker
     *
     * @param item SAPBackupConfig
     * @throws WebApiException
     */
    public void configureLockbox(XmlSAPBackupConfig item) throws WebApiException {
        // Writes the credential entry first and then grants access to root on the remote host,
        // written as root@host.
        updateLockbox(item);
        final String acl = new StringBuilder("root")
                .append("@").append(getRemoteHost()).toString();
        updateLockboxAcl(acl, getRemoteHost(), auth);
    }

    private void validateInstance(final XmlSAPBackupConfig backupHanaConf)
            throws WebApiException {
        // The SID is checked against the installed systems, and the matching instance number is
        // copied into the config only when none was given. A debug level, if present, is applied
        // in either case.
        if (backupHanaConf.getInstance() == null) {
            final ArrayList<XmlSAPClientInspect.XmlInstance> listInst = getInstall();
            validateSID(backupHanaConf.getSid(), listInst);
            final String instanceId = getInstanceId(backupHanaConf.getSid(), listInst);
            if (instanceId == null) {
                throw InternalServerErrorException.create("i18n_webapi_0162",
                        "Unable to fetch the instance ID from the client.");
            }
            backupHanaConf.setInstance(instanceId);
        }
        if (backupHanaConf.getDebug() != null) {
            this.setDebugLevel(backupHanaConf.getDebug());
        }
    }

    private void validateSID(final String sid,
                             final ArrayList<XmlSAPClientInspect.XmlInstance> listInst)
            throws BadRequestException {
        // A null instance list passes without a check; otherwise the SID must exactly equal some
        // system ID, case-sensitive.
        if (listInst != null) {
            if (!listInst.stream().anyMatch(inst -> inst.getSystemID()
                    .equals(sid))) {
                throw BadRequestException.create("i18n_webapi_0163",
                        "The specified SID is invalid for the client.");
            }
        }
    }

    private void verifyHanaInstance(XmlSAPBackupConfig backupHanaConf)
            throws WebApiException {
        verifyInstall(backupHanaConf);
        connectToHANA(backupHanaConf);
        // Instance visibility runs only for MDC systems whose user is not a tenant admin; a tenant
        // admin's queries carry the first configured database instead.
        if (null != backupHanaConf.getMDC() && backupHanaConf.getMDC()) {
            if (null == backupHanaConf.getTenantAdmin() || !backupHanaConf.getTenantAdmin()) {
                instanceVisibility(backupHanaConf);
            }
        }
    }

    /**
     * Update lockbox on networker
     *
     * @param backupHanaConf SAP HANA backup configuration
     * @throws WebApiException webapi exception
     */
    public void updateLockbox(XmlSAPBackupConfig backupHanaConf) throws WebApiException {
        // The lockbox value is user/password when a user is set, otherwise the store key when an
        // hdbsql user is set, and a config with neither is rejected. The user branch wins whenever
        // a user is present, even if a store key is also set.
        String passwordEntry = null;
        if (null != backupHanaConf.getUser()) {
            passwordEntry = backupHanaConf.getUser() + "/" + backupHanaConf.getPassword();
        } else {
            if (null != backupHanaConf.getHdbsqlUser()) {
                passwordEntry = backupHanaConf.getStoreKey();
            } else {
                throw BadRequestException.create("i18n_webapi_0164", "SAP HANA client "
                        + "should be configured with either " + "with user credentials or store key");
            }
        }
        try {
            String key = getKey(backupHanaConf);
            logger.debug("Key used to update the lockbox: {}", key);
            NsrUtils.lbStore(getServerName(), getRemoteHost(),
                    key, passwordEntry, false, auth.getSamlToken());
        } catch (ErrinfoException e) {
            logger.debug("Lockbox store operation failed for {} client with error {}",
                    this.getRemoteHost(), e.getMessage());
            throw InternalServerErrorException.
                    create("i18n_webapi_0165", "Can not store entries to lockbox.");
        } catch (JniErrorinfoException e) {
            WebApiException translateException = ExceptionTranslatorUtils.getTranslatedException(e);
            throw translateException;
        }
    }

    /**
     * Reads the entry stored under the configuration's key and returns only the part after the
     * first slash. So a stored admin/pa/ss gives pa/ss, while a value without a slash, such as a
     * store key, is returned as is. Any exception from the lookup becomes one server error.
     */
    private String readValueFromLockbox(XmlSAPBackupConfig backupHanaConf)
            throws InternalServerErrorException {
        String secretval = null;
        try {
            String key = getKey(backupHanaConf);
            logger.debug("Key used to read the lockbox: {}", key);
            String value = NsrUtils.lbRetrieve(getServerName(), getRemoteHost(), key,
                    false, auth.getSamlToken());
            if (value != null && value.contains("/")) {
                secretval = value.substring(value.indexOf("/") + 1);
            } else {
                secretval = value;
            }
        } catch (Exception e) {
            logger.debug("Lockbox retrieve operation failed for {} client with error {}",
                    this.getRemoteHost(), e.getMessage());
            throw InternalServerErrorException.
                    create("i18n_webapi_0166", "Unable to read the values from the lockbox.");

        }
        return secretval;
    }

    /**
     * Returns the instance number of the first system whose ID exactly equals the SID, or null
     * when none matches; validateInstance turns null into a server error.
     */
    private String getInstanceId(String sid, ArrayList<XmlSAPClientInspect.XmlInstance> listInst)
            throws WebApiException {
        for (XmlSAPClientInspect.XmlInstance instance : listInst) {
            if (instance.getSystemID().equals(sid)) {
                return instance.getInstanceNumber();
            }
        }
        return null;
    }

    /**
     * Update the client configuration with given backup configuration.
     * @param backupHanaConf new backup configuration.
     * @param configuredBkpConf configured backup configuration.
     * @throws WebApiException the exception
     */
    public void updateClientConfiguration(XmlSAPBackupConfig backupHanaConf,
                                          XmlSAPBackupConfig configuredBkpConf)
            throws WebApiException {

        // Merges the new configuration with the stored one, decides whether the lockbox must be
        // rewritten, and verifies the result against the host. The old secret is read with the
        // stored configuration's key, and it fills in any password or store key the new request
        // leaves out.
        try {
            if (backupHanaConf == null) {
                throw BadRequestException.create("i18n_webapi_0167", "{0} is null.",
                        "backupConfig");
            }

            // backupHanaConf is updated from the configured values before init(), so the checks
            // below read it after that update.
            backupHanaConf.updateConfigParams(configuredBkpConf);
            this.init();
            validateInstance(backupHanaConf);
            String secretValue = readValueFromLockbox(configuredBkpConf);
            boolean updateLockbox = false;

            // A supplied secret that differs from the stored one forces a lockbox update. An
            // omitted secret is taken from the lockbox, so a request that changes no secret leaves
            // the entry alone.
            if (null != secretValue) {
                if (null != backupHanaConf.getKeyEnabled()
                        && backupHanaConf.getKeyEnabled()) {
                    if (null == backupHanaConf.getStoreKey()) {
                        backupHanaConf.setStoreKey(secretValue);
                    } else if (!backupHanaConf.getStoreKey()
                            .equals(secretValue)) {
                        updateLockbox = true;
                    }
                } else {
                    if (null == backupHanaConf.getPassword()) {
                        backupHanaConf.setPassword(secretValue);
                    } else if (!backupHanaConf.getPassword()
                            .equals(secretValue)) {
                        updateLockbox = true;
                    }
                }
            }

            // A change to any part of the lockbox key (user, hdbsql user, tenant database or SID)
            // forces a rewrite, because the entry must be stored under the new key. backupHanaConf
            // must have a non-null SID here.
            if ((null != backupHanaConf.getUser() && !backupHanaConf.getUser()
                    .equals(configuredBkpConf.getUser()))
                    || (null != backupHanaConf.getHdbsqlUser() && !backupHanaConf.getHdbsqlUser()
                    .equals(configuredBkpConf.getHdbsqlUser()))
                    || (null != backupHanaConf.getTenantAdmin()
                    && backupHanaConf.getTenantAdmin()
                    && !backupHanaConf.getDatabases()[0]
                    .equals(configuredBkpConf.getDatabases()[0]))
                    || !backupHanaConf.getSid().equals(configuredBkpConf.getSid())) {
                updateLockbox = true;
            }

            // Turning tenant admin off also changes the key, because the first database is no
            // longer part of it.
            if (null != backupHanaConf.getTenantAdmin() && !backupHanaConf.getTenantAdmin()
                    && !backupHanaConf.getTenantAdmin().equals(configuredBkpConf.getTenantAdmin())) {
                updateLockbox = true;
            }

            // This handles a switch of authentication mode. User or password credentials on a
            // key-based config clear the key fields and turn key authentication off. A store key
            // or hdbsql user on a user-based config turns key authentication on if it was unset
            // or false and clears the user. Both switches change the lockbox value and
            // key, so both force a rewrite.
            if ((null != backupHanaConf.getUser() || null != backupHanaConf.getPassword())
                    && (null != configuredBkpConf.getKeyEnabled()
                    && configuredBkpConf.getKeyEnabled())) {
                backupHanaConf.setKeyEnabled(false);
                backupHanaConf.setStoreKey(null);
                backupHanaConf.setHdbsqlUser(null);
                updateLockbox = true;
            } else if ((null != backupHanaConf.getStoreKey()
                    || null != backupHanaConf.getHdbsqlUser())
                    && null != configuredBkpConf.getUser()) {
                if (null == backupHanaConf.getKeyEnabled()
                        || !backupHanaConf.getKeyEnabled()) {
                    backupHanaConf.setKeyEnabled(true);
                }
                backupHanaConf.setUser(null);
                updateLockbox = true;
            }
            // The host is verified with the final configuration before the lockbox is written, so
            // a failed verification leaves the stored entry unchanged.
            verifyHanaInstance(backupHanaConf);
            if (updateLockbox) {
                updateLockbox(backupHanaConf);
            }

        } finally {
            this.cleanup();
        }
    }

    /**
     * Browse the backups that are present in HANA backup catalog.
     *
     * @param client The SAP HANA client.
     * @param params The post payload for browse operation.
     * @return Collection of backups.
     * @throws WebApiException Error while browsing the backup catalog.
     */
    public XmlListGeneric<XmlHanaCatalogEntity> browseHanaCatalog(final XmlClient client,
                                                                  final XmlHanaOpBrowse params)
            throws WebApiException {

        // The inputs and the stored configuration are checked before the agent is contacted; only
        // the remote exchange runs between init() and cleanup().
        if (null == client || null == params) {
            logger.error("Client instance is {} and browse params instance is {}.", client, params);
            throw BadRequestException.create("i18n_webapi_0168", "Invalid parameters.");
        }
        params.validatePost();
        // The client's backup config is cast to a map and converted by Jackson into an
        // XmlSAPBackupConfig; an empty map is rejected before conversion.
        Map<?, ?> configMap = (Map<?, ?>) client.getBackupConfig();
        if (configMap.isEmpty()) {
            logger.error("Config map is empty.");
            throw InternalServerErrorException.create("i18n_webapi_0169",
                    "Unable to retrieve the backup config for the HANA instance.");
        }
        ObjectMapper mapper = new ObjectMapper();
        XmlSAPBackupConfig config =
                mapper.convertValue(configMap,
                        XmlSAPBackupConfig.class);
        if (null == config) {
            logger.error("Unable to convert the config map into the config object.");
            throw InternalServerErrorException.create("i18n_webapi_0169",
                    "Unable to retrieve the backup config for the HANA instance.");
        }

        String database = params.getDatabase();
        boolean isMDC = (null != config.getMDC() && config.getMDC());
        // For a non-MDC system, the only accepted database is the SID itself, compared ignoring
        // case.
        if (!isMDC && null != database
                && !database.equalsIgnoreCase(config.getSid())) {
            throw BadRequestException.create("i18n_webapi_0170",
                    "Database is not a valid attribute for a non MDC instance.");
        }

        if (isMDC) {
            // For MDC systems, the requested database must equal some configured database name,
            // ignoring case; for example, a request for tenant1 matches a configured
            // TENANT1. There is no check when no databases are configured or none is requested.
            if (null != config.getDatabases()
                    && config.getDatabases().length > 0 && null != database
                    && !Arrays.asList(config.getDatabases()).stream()
                    .anyMatch(item -> database.equalsIgnoreCase(item))) {
                throw BadRequestException.create("i18n_webapi_0171",
                        "Database {0} is not part of the client configuration.", database);
            }
        }

        if (null != params.getHdbsqlUser() && !params.getHdbsqlUser().isEmpty()) {
            config.setHdbsqlUser(params.getHdbsqlUser());
        }

        GtObject[] entities = null;
        try {
            this.init();
            // Credentials come from the request, not the stored configuration. Key authentication
            // is on exactly when a non-empty store key is supplied.
            config.setUser(params.getUser());
            config.setPassword(params.getPassword());
            config.setStoreKey(params.getStoreKey());
            config.setKeyEnabled(null != params.getStoreKey()
                    && !params.getStoreKey().isEmpty());

            GtObject gtObject = generateQueryCommonMsg(config, database,
                    "hana browse backup message",
                    params.getStoreKey(), true);
            entities = WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, gtObject, 0);
        } catch (Exception e) {
            throw InternalServerErrorException.
                    create("i18n_webapi_0172",
                            "Unable to browse the SAP HANA backup catalog.");
        } finally {
            this.cleanup();
        }

        XmlListGeneric<XmlHanaCatalogEntity> backupList = new XmlListGeneric<>();
        // A null or empty reply gives a list whose items and count are never set.
        if (null != entities && entities.length > 0) {
            GtAttr[] backups = entities[0].getAttrList();
            List<XmlHanaCatalogEntity> items = new ArrayList<>(backups.length);
            // The first entry is not a backup, so skip it.
            for (int i = 1; i < backups.length; i++) {
                XmlHanaCatalogEntity entity = new XmlHanaCatalogEntity();
                GtValue[] valueList = backups[i].getValueList();
                // Each backup attribute must hold an id, a start time and an end time in that
                // order; one short attribute fails the whole browse.
                if (valueList.length < HANA_BACKUP_ATTR_COUNT) {
                    throw InternalServerErrorException.create("i18n_webapi_0173",
                            "Bad payload is referenced.");
                }
                entity.setBackupId(valueList[BACKUP_ATTR_ID].getStringValue());
                entity.setStartTime(parseDateRepresentation(
                        valueList[BACKUP_ATTR_START_TIME]
                                .getStringValue()));
                entity.setEndTime(parseDateRepresentation(
                        valueList[BACKUP_ATTR_END_TIME]
                                .getStringValue()));
                items.add(entity);
            }
            // Sorted by start time, newest first.
            Collections.sort(items, (o1, o2) -> o2.getStartTime()
                    .compareTo(o1.getStartTime()));
            backupList.setItems(items);
            backupList.setCount(items.size());
        }
        return backupList;
    }

    /**
     * A new SimpleDateFormat is made on each call because that class is not thread-safe. Times are
     * read as UTC, so the server's default time zone does not change the result. A value that does
     * not match the pattern is a bad request, not a server error.
     */
    private Date parseDateRepresentation(final String dataValue)
            throws InternalServerErrorException, BadRequestException {
        SimpleDateFormat format =
                new SimpleDateFormat(DATE_FORMAT_FROM_BROWSE_RA);
        format.setTimeZone(TimeZone.getTimeZone(UTC));
        try {
            return new Date(format.parse(dataValue).getTime());
        } catch (ParseException e) {
            throw BadRequestException.create("i18n_webapi_0174",
                    "Invalid date format is referenced. Valid date format is {0}",
                    DATE_FORMAT_FROM_BROWSE_RA);
        }
    }

    /**
     * Validate the database status.
     *
     * @param config   The HANA client configuration.
     * @param database The database that has to be restored.
     * @throws WebApiException   Web API exception.
     */
    public void validateDbStatus(XmlSAPBackupConfig config, String database)
            throws WebApiException {

        // The same non-MDC database rule as in browseHanaCatalog applies, and MDC systems also
        // require a non-blank database name.
        boolean isMDC = (null != config.getMDC() && config.getMDC());
        if (!isMDC && null != database
                && !database.equalsIgnoreCase(config.getSid())) {
            throw BadRequestException.create("i18n_webapi_0170",
                    "Database is not a valid attribute for a non MDC instance.");
        }
        if (isMDC && (null == database || database.trim().isEmpty())) {
            throw BadRequestException.create("i18n_webapi_0175",
                    "Validation Failed: Attribute database is missing.");
        }
        GtObject[] entities;
        try {
            this.init();
            // Credentials, including the store key, come from the given configuration rather than
            // from a request.
            GtObject gtObject = generateQueryCommonMsg(config,
                    database, "hana check db status",
                    config.getStoreKey(), true);
            entities = WebApiSessions.getJobdb(auth).remoteAgentJob(jobid, gtObject, 0);
        } catch (Exception e) {
            logger.error("Error occured during DB status check.", e);
            throw InternalServerErrorException.create("i18n_webapi_0176",
                    "Unable to recover the database either due to invalid credentials or "
                            + "the SYSTEM database is down.");
        } finally {
            this.cleanup();
        }
        // The state check applies only to MDC tenants other than SYSTEMDB, and isMDC guarantees
        // that database is non-null here. The reply's second attribute holds the service state,
        // and YES means the tenant is still running, so recovery is refused. A missing or shorter
        // reply passes without error.
        if (isMDC && !database.equalsIgnoreCase("SYSTEMDB")) {
            if (null != entities && entities.length > 0) {
                GtAttr[] attrs = entities[0].getAttrList();
                if (2 <= attrs.length) {
                    GtValue[] values = attrs[1].getValueList();
                    if (values.length > 0 && DB_SERVICE_STATE_UP
                            .equalsIgnoreCase(values[0].getStringValue())) {
                        throw InternalServerErrorException.create("i18n_webapi_0177",
                                "Unable to initiate the database recovery. "
                                        + "A database should be shutdown completely "
                                        + "before the recovery.");
                    }
                }
            }
        }
    }

    @Override
    public String getAgentName() {
        return "nsrhanara";
    }

    @Override
    public boolean enableJobTimeout() {
        return true;
    }
}
