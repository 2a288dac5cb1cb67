/*
 * Inspects a Microsoft Exchange client by talking to its remote agent, and returns an
 * XmlExchangeClientInspect. The result states whether the client is virtual, whether it is a
 * standalone server or a cluster, and which databases it hosts. inspect fills the fixed fields,
 * opens the agent session with init, and then sends a fixed sequence of messages. First comes a
 * federated check; a federated host then gets cluster and version queries and a set-federated
 * message; every host ends with a server list that yields the database names. Each reply is an
 * array of GtObjects that is parsed by position, any failure surfaces as one generic internal
 * server error, and cleanup always runs at the end.
 */
package com.emc.nw.webapi.remoteagent;

import com.emc.nw.comm.msg.gt.GtAttr;
import com.emc.nw.comm.msg.gt.GtObject;
import com.emc.nw.comm.msg.gt.GtValue;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlEnumExchangeType;
import com.emc.nw.webapi.xml.XmlEnumRemoteAgentBackupType;
import com.emc.nw.webapi.xml.XmlExchangeClientInspect;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Exchange extends RA implements Inspectable<XmlExchangeClientInspect> {
    private static final Logger logger = LoggerFactory.getLogger(Exchange.class);
    /**
     * Message type strings and attribute names sent to the agent; IP_LESS_DAG_INDICATOR is
     * compared with the cluster address taken from the cluster info reply.
     */
    private static final String RA_MSG_FOR_DB_LISTING = "msg_server_list";
    private static final String EXCH_SERVER_NAME_ATTR = "exch_db_server";
    private static final String RA_CHECK_FEDERATED = "msg_virtual_server";
    private static final String RA_CLUSTER_INFO = "msg_cluster_info";
    private static final String VIRTUAL_SERVER = "virtual_server";
    private static final String RA_SET_FEDERATED = "msg_set_federated";
    private static final String IP_LESS_DAG_INDICATOR = "255.255.255.255";
    private static final String RA_EXCHANGE_INFO = "msg_version_info";
    private static final String RA_NAME = "name";
    private static final String YES = "YES";

    /**
     * Both point to the first attribute of a returned object: the name list in server list and
     * cluster replies, and the node name in each cluster node entry.
     */
    private static final int NAME_INDEX = 0;
    private static final int PHY_NODE_INDEX = 0;

    public Exchange(WebAuth auth, String remoteHostname, String server) {
        super(auth, remoteHostname, server);
    }

    @Override
    public XmlExchangeClientInspect inspect() throws WebApiException {
        // These fields are set before the agent is contacted and do not depend on its replies.
        XmlExchangeClientInspect item = new XmlExchangeClientInspect();
        item.setRemoteAgentType(XmlEnumRemoteAgentBackupType.Microsoft_Exchange_Server);
        item.setServerName(getServerName());
        item.setRemoteHostname(getRemoteHost());
        item.setIsWindows(true);
        try {
            // init must run before any message is sent; the finally block runs cleanup whether
            // discovery succeeds or fails.
            init();
            item.setVirtualSetup(this.checkIfVirtual(item.getRemoteHostname()));
            discoverExchangeConfiguration(item);
            logger.debug("Discovery completed.");
        } catch (WebApiException e) {
            logger.error("RA communication failed.", e);
            reportServerError();
        } finally {
            this.cleanup();
        }
        return item;
    }

    private void discoverExchangeConfiguration(XmlExchangeClientInspect item)
            throws WebApiException {

        String remoteHost = item.getRemoteHostname();
        // Only a federated host gets the cluster details, followed by the set-federated message;
        // any other host is marked STANDALONE and gets no cluster fields.
        if (isFederated(remoteHost)) {
            discoverFederalConfiguration(item);
            sendRemoteMessage(new GtAttr[] { new GtAttr("message type", GtValue.GtProtocol.TYPE_STRING,
                    new GtValue(RA_SET_FEDERATED)) });
        } else {
            item.setSubType(XmlEnumExchangeType.STANDALONE);
        }

        // Sending MSG_SERVER_LIST to get the databases.
        GtObject[] clientAttrs = sendRemoteMessage(

                new GtAttr[] {
                        new GtAttr("message type", GtValue.GtProtocol.TYPE_STRING,
                                new GtValue(RA_MSG_FOR_DB_LISTING)),
                        new GtAttr(EXCH_SERVER_NAME_ATTR, GtValue.GtProtocol.TYPE_STRING,
                                new GtValue(remoteHost)) }

        );
        // The reply must hold the opcode entry plus at least one data entry; reportServerError
        // always throws, so the loop never runs on a short array.
        if (null == clientAttrs || clientAttrs.length < 2) {
            reportServerError();
        }
        List<String> databases = new ArrayList<String>();

        // since, first index is opcode, we will ignore it.
        for (int index = 1; index < clientAttrs.length; index++) {
            // A null entry is logged and skipped, while an entry with no attributes or no values
            // aborts the whole inspection.
            if (clientAttrs[index] == null) {
                logger.error(" {} is returning null filled array at index - {}.", RA_MSG_FOR_DB_LISTING,
                        Integer.valueOf(index));
            } else {
                GtAttr[] attrs = clientAttrs[index].getAttrList();
               
                if (null == attrs || attrs.length == 0) {
                    logger.error("Attributes are not set.");
                    reportServerError();
                }
                
                // Every value of the first attribute is a database name, so one entry can add
                // several databases.
                GtValue[] values = attrs[NAME_INDEX].getValueList();
               
               
                if (null == values || values.length == 0) {
                    logger.error("Attribute values are not set.");
                    reportServerError();
                }
                for (int i = 0; i < values.length; i++) {
                    // Carriage returns are removed wherever they appear and surrounding whitespace
                    // is trimmed, so "DB01\r\n" becomes "DB01".
                    databases
                            .add(values[i].getStringValue().replace("\r", "").trim());
                }
            }
        }
        item.setDatabases(databases.toArray(new String[databases.size()]));
    }

    private boolean isFederated(String remoteHost) throws WebApiException {
        GtObject[] objects = sendRemoteMessage(

                new GtAttr[] {
                        new GtAttr("message type", GtValue.GtProtocol.TYPE_STRING,
                                new GtValue(RA_CHECK_FEDERATED)),
                        new GtAttr(VIRTUAL_SERVER, GtValue.GtProtocol.TYPE_STRING,
                                new GtValue(remoteHost)) }

        );
        // The answer comes from the name attribute of the first object: any string other than YES,
        // in any letter case, means not federated, while a null string counts as federated.
        if (objects != null && objects.length != 0 && objects[0] != null) {
            GtValue gtVal = objects[0].getSingleValueForAttr(RA_NAME);
            if (gtVal == null) {
                throw new InternalServerErrorException(
                        "Couldn't fetch the details to check for federated system.");
            }
            if (gtVal.getStringValue() != null && !gtVal.getStringValue().equalsIgnoreCase(YES)) {
                return false;
            } else {
                return true;
            }
        } else {
            // An empty reply or a missing name attribute is treated as an error and never defaults
            // to standalone.
            throw new InternalServerErrorException(
                    "Couldn't fetch the details to check for federated system.");
        }
    }

    /**
     * Parses the cluster info reply by position: object 0 holds the cluster name, object 1 the
     * cluster address, and each object from index 2 on holds one physical node. The version info
     * request is sent first, but its reply is not read.
     */
    private void discoverFederalConfiguration(XmlExchangeClientInspect item) throws WebApiException {
        // Requesting the version information of the remote host
        sendRemoteMessage(

                new GtAttr[] {
                        new GtAttr("message type", GtValue.GtProtocol.TYPE_STRING,
                                new GtValue(RA_EXCHANGE_INFO)),
                        new GtAttr("version", GtValue.GtProtocol.TYPE_STRING,
                                new GtValue(item.getRemoteHostname())) }

        );

        GtObject[] objects = sendRemoteMessage(

                new GtAttr[] {
                        new GtAttr("message type", GtValue.GtProtocol.TYPE_STRING, new GtValue(RA_CLUSTER_INFO)),
                        new GtAttr("physical_nodes", GtValue.GtProtocol.TYPE_STRING, new GtValue("yes")) }

        );

        if (objects == null || objects.length == 0 || objects[0] == null) {
            logger.error("Unable to find the cluster information.");
            reportServerError();
        }
        GtAttr[] attrs = objects[0].getAttrList();
        if (attrs.length < 2) {
            String attrName = attrs.length > 0 ? attrs[NAME_INDEX].getName() : null;
            logger.error("Getting incomplete attribute list. Only {} is found.", attrName);
            reportServerError();
        }
        GtValue[] values = attrs[NAME_INDEX].getValueList();
        // With fewer than three objects there are no node entries, so the method returns before
        // setting cluster name, subtype or nodes; a federated host can therefore come back with no
        // subtype.
        if (values.length == 0 || objects.length <= 2) {
            // no cluster details available
            return;
        }
        item.setClusterName(values[0].getStringValue());

        attrs = objects[1].getAttrList();
        if (attrs.length == 0) {
            logger.error("Unable to find the cluster address.");
            reportServerError();
        }
        GtAttr attr = attrs[0];
        // Only the first value of the first attribute of object 1 is read as the address.
        String clustrAddress = attr.getValueList()[0].getStringValue();

        // An address equal to IP_LESS_DAG_INDICATOR gives IP_LESS_DAG with no cluster IP; any
        // other address gives IP_DAG and is stored as the cluster IP.
        if (IP_LESS_DAG_INDICATOR.equals(clustrAddress)) {
            item.setSubType(XmlEnumExchangeType.IP_LESS_DAG);
        } else {
            item.setSubType(XmlEnumExchangeType.IP_DAG);
            item.setClusterIP(clustrAddress);
        }
        List<String> nodes = new ArrayList<String>();
        // Example: a reply of five objects takes nodes from indexes 2, 3 and 4, using the first
        // value of each first attribute; entries with no attributes or no values are skipped
        // without error.
        for (int i = 2; i < objects.length; i++) {
            attrs = objects[i].getAttrList();
            if (attrs.length == 0) {
                // Not set
                continue;
            }
            values = attrs[PHY_NODE_INDEX].getValueList();
            if (values == null || values.length == 0) {
                // not set
                continue;
            }
            nodes.add(values[0].getStringValue());
        }
        logger.debug("Found to be {} environment, with nodes: {} ", item.getSubType(), nodes );
        item.setNodes(nodes.toArray(new String[nodes.size()]));
    }

    /**
     * Always throws; callers use it to abort even though it is declared void, so code after a call
     * never runs. The message names the agent type by its XML value.
     */
    private void reportServerError() throws InternalServerErrorException {
        throw InternalServerErrorException.create("i18n_unable_to_process_client_response",
                "Unable to retrieve the information from the {0} client.",
                XmlEnumRemoteAgentBackupType.Microsoft_Exchange_Server.getXmlValue());
    }

    @Override
    public String getAgentName() {
        return "nsrnmmexchra";
    }

    @Override
    public boolean enableJobTimeout() {
        return true;
    }
}
