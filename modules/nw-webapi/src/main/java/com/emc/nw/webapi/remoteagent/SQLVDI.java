/*
 * Inspects a remote SQL Server host through its remote agent and builds an XmlSQLClientInspect
 * describing it. inspect() opens the connection with init(), asks the agent whether the host is
 * virtual and whether it is a federated cluster, and then takes one of two paths: federated hosts
 * get their node list and instance/group/database triples from one client-list query, while other
 * hosts get a failover-cluster check and one client-list query per instance. Every agent exchange
 * goes through sendRemoteMessage between init() and cleanup(), so the private helpers must only
 * run inside inspect().
 */
package com.emc.nw.webapi.remoteagent;

import static com.emc.nw.comm.msg.gt.GtValue.GtProtocol.TYPE_STRING;

import com.emc.nw.comm.msg.gt.GtAttr;
import com.emc.nw.comm.msg.gt.GtObject;
import com.emc.nw.comm.msg.gt.GtValue;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlEnumRemoteAgentBackupType;
import com.emc.nw.webapi.xml.XmlSQLClientInspect;
import com.emc.nw.webapi.xml.XmlSQLClientInspect.XmlSQLDatabase;
import com.emc.nw.webapi.xml.XmlSQLClientInspect.XmlSQLInstance;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SQLVDI  extends RA implements Inspectable<XmlSQLClientInspect>{
	private static final Logger logger = LoggerFactory.getLogger(SQLVDI.class);
	private static final String CLIENT_LIST_MSG = "msg_client_list";
	private static final String MSG_PHYSICAL_NODE = "msg_vs_physical_node";
	private static final String MSG_VIRTUAL_SERVER = "msg_virtual_server";
	private static final String VIRTUAL_SERVER = "virtual_server";
	private static final String CLIENT_PARAM = "client";
	private static final String INSTANCE_PARAM = "instance";
	/**
	 * A single backslash in the Java literal; getInstancesAsStandalone keeps only the part of an
	 * instance name after it.
	 */
	private static final String INSTANCE_PRE_SEPERATOR = "\\";
	private static final String FEDERATED = "federated";
	private static final String NSRSERVER = "nsrserverhost";
	private static final String NSR_CLIENT = "client";
	
	/**
	 * Attribute positions inside one database entry of a client-list reply: the name sits at 0 and
	 * the entry type at 1.
	 */
	private static final int TYPE_INDEX = 1;
	private static final int NAME_INDEX = 0;
	/**
	 * Index 0, used for the first reply object, its first attribute and that attribute's first
	 * value.
	 */
	private static final int PHY_NODE_INDEX = 0;

	public SQLVDI(WebAuth auth, String remoteHostName, String serverName) {
		super(auth, remoteHostName, serverName);
	}

	/**
	 * Any exception from the helpers, including their own InternalServerErrorExceptions, is
	 * wrapped into one i18n_webapi_0178 error, and cleanup() runs on every path.
	 */
	@Override
	public XmlSQLClientInspect inspect() throws WebApiException {
		XmlSQLClientInspect item = new XmlSQLClientInspect();
		item.setRemoteAgentType(XmlEnumRemoteAgentBackupType.SQL_VDI);
		item.setServerName(getServerName());
		item.setRemoteHostname(getRemoteHost());
		try {
			init();
			item.setVirtualSetup(checkIfVirtual(item.getRemoteHostname()));
			item.setIsWindows(true);
			String host = item.getRemoteHostname();
			// A non-null list marks the host as federated even when it is empty, because the null
			// check alone picks the branch.
			List<String> nodes = fetchFederatedNodes(host);
			if (nodes != null) {
				item.setFederated(true);
				item.setNodes(nodes);
				item.setInstances(getInstancesAsFederated(host));
			} else {
				// This check only sets the failover-cluster flag; the instance listing that
				// follows runs whatever it finds.
				checkIfInstancesAsFCIConfig(item);
				item.setInstances(getInstancesAsStandalone(host));
			}
		} catch(Exception exception) {
			throw InternalServerErrorException.create("i18n_webapi_0178", "Unable to connect to the remote agent. {0}", exception);
		} finally {
			cleanup();
		}
		return item;
	}
	

	/**
	 * This method check if sql server instance running in FCI configuration or not.
	 * @param virtualSQLInspect
	 * @throws InternalServerErrorException 
	 */
	private void checkIfInstancesAsFCIConfig(XmlSQLClientInspect  virtualSQLInspect) throws InternalServerErrorException {
		GtObject[] objects = null;
		try {
			objects = sendRemoteMessage(new GtAttr[]{new GtAttr("message type", TYPE_STRING, new GtValue(MSG_VIRTUAL_SERVER)),
					new GtAttr(VIRTUAL_SERVER, TYPE_STRING, new GtValue(getRemoteHost()))});
			if(objects == null || objects.length == 0 || objects[PHY_NODE_INDEX] == null) {
				return;
			}
			GtAttr[] attrs = objects[PHY_NODE_INDEX].getAttrList();
			if(attrs.length > 0 ) {
				GtValue[] values = attrs[0].getValueList();
				if(values.length > 0 && "yes".equalsIgnoreCase(values[0].getStringValue())) {
					virtualSQLInspect.setFailoverClusterInstance(true);
				}else {
					virtualSQLInspect.setFailoverClusterInstance(false);
				}
			}
		}catch(WebApiException e) {
			logger.error("Error from remote agent communication.", e);
			throw InternalServerErrorException.create("i18n_webapi_0179", "Cannot determine if the SQL host is cluster or not.");
		}
		
	}


	/**
	 * Returns the cluster nodes if the remote host is a federated cluster, otherwise null.
	 * @param hostname 
	 * @return the node names, or null
	 * @throws WebApiException
	 */
	private List<String> fetchFederatedNodes(String hostname) throws WebApiException {
		// Asks the agent for the physical nodes behind the remote host. Object 0 carries the
		// cluster name and must hold at least two attributes; the remaining objects each carry one
		// node name.
		try {
			GtObject[] objects = sendRemoteMessage(new GtAttr[]{new GtAttr("message type", TYPE_STRING, new GtValue(MSG_PHYSICAL_NODE)),
					new GtAttr("physical_nodes", TYPE_STRING, new GtValue("yes")),
					new GtAttr(CLIENT_PARAM, TYPE_STRING, new GtValue(getRemoteHost()))});
			if (objects == null || objects.length == 0 || objects[PHY_NODE_INDEX] == null) {
				return null;
			}
			GtAttr[] attrs = objects[PHY_NODE_INDEX].getAttrList();
			// Fewer than two attributes counts as not federated; the name of the one attribute
			// found is logged first.
			if (attrs.length < 2) {
				String attrName = attrs.length > 0 ? attrs[0].getName() : null;
				logger.error("Getting incomplete attribute list. Only {} is found.", attrName);
				return null;
			}
			GtValue[] values = attrs[PHY_NODE_INDEX].getValueList();
			if (values.length > 0) {
				String clusterName = values[PHY_NODE_INDEX].getStringValue();
				if(!getRemoteHost().toLowerCase().startsWith(clusterName.toLowerCase()) ) {
					try {
						InetAddress clusterAddress = InetAddress.getByName(clusterName);
						logger.debug("Cluster name: {} & IP Address of the cluster specified in RA response: {}", clusterName, clusterAddress.getHostAddress());
						InetAddress specifiedAddress = InetAddress.getByName(getRemoteHost());
						if (!specifiedAddress.equals(clusterAddress)) {
							// cluster name and remote host do not resolve to the same address.
							return null;
						}
					}catch(UnknownHostException e) {
						// An unresolvable cluster name means the host is treated as not federated,
						// not as an error.
						logger.error("Couldn't determine the IP address from cluster: "+clusterName, e );
						return null;
					}
				}
				List<String> nodes = new ArrayList<>();
				// Starts at 1 because object 0 holds the cluster name; objects with no attributes
				// or no values are skipped, not reported.
				for (int i = 1; i < objects.length; i++) {
					attrs = objects[i].getAttrList();
					if (attrs.length == 0) {
						continue;
					}
					values = attrs[0].getValueList();
					if (values == null || values.length == 0) {
						continue;
					}
					nodes.add(values[PHY_NODE_INDEX].getStringValue());
				}
				logger.debug("Found AAG setup cluster nodes: "+nodes);
				return nodes;
			}
			return null;
		}catch(WebApiException e) {
			logger.error("Error from remote agent communication.", e);
			throw InternalServerErrorException.create("i18n_webapi_0179", "Cannot determine if the SQL host is cluster or not.");
		}
	}

	@Override
	public String getAgentName() {
		return "nsrnmsqlra";
	}

	@Override
	public boolean enableJobTimeout() {
		return true;
	}
	
	/**
	 * Lists the instances and their group databases of a federated cluster.
	 * Each value has the form "...$instance#group:database".
	 * @param clustername
	 * @throws WebApiException 
	 */
	private List<XmlSQLInstance> getInstancesAsFederated(String clustername) throws WebApiException {
		List<XmlSQLInstance> sqlInstances = new ArrayList<XmlSQLInstance>();
		GtObject[] objects = null;
		try {
			objects = sendRemoteMessage(new GtAttr[]{new GtAttr("message type", TYPE_STRING, new GtValue(CLIENT_LIST_MSG)),
						new GtAttr(NSRSERVER, TYPE_STRING, new GtValue(getServerName())),
						new GtAttr(FEDERATED, TYPE_STRING, new GtValue(clustername))});
		}catch(InternalServerErrorException exception) {
			// Only InternalServerErrorException is rewrapped here; other WebApiExceptions reach
			// inspect() unchanged.
			throw InternalServerErrorException.create("i18n_webapi_0180", "Unable to communicate with the remote agent. {0}", exception);
		}
		if (objects == null) {
			return sqlInstances;
		}
		for (GtObject object : objects) {
			GtAttr[] attrs = object.getAttrList();
			GtValue[] values = attrs[0].getValueList();
			String value = values[0].getStringValue();
			if (value.contains(":")) {
				String inst = value.substring(value.indexOf("$") + 1, value.indexOf("#"));
				String aag = value.substring(value.indexOf("#") + 1, value.indexOf(":"));
				String db = value.substring(value.indexOf(":") + 1).replaceAll("\r", "");
				Optional<XmlSQLInstance> item = sqlInstances.stream().filter(t -> t.getName().equals(inst)).findAny();
				XmlSQLInstance instance = null;
				if(item.isPresent()) {
					instance = item.get();
				}else {
					instance = new XmlSQLInstance();
					instance.setName(inst);
					sqlInstances.add(instance);
				}
				XmlSQLDatabase database = new XmlSQLDatabase();
				database.setName(db);
				database.setGroup(aag);
				if(!instance.hasDatabase(database)) {
					instance.addDatabase(database);
				}
			}
		}
		return sqlInstances;
	}

	/**
	 * Communication between webtier and remote agent.
	 * 
	 * @param remoteHostName
	 * @return the instances with their databases
	 * @throws WebApiException
	 */
	private List<XmlSQLInstance> getInstancesAsStandalone(String remoteHostName) throws WebApiException {
		GtAttr message = new GtAttr("message type", TYPE_STRING, new GtValue(CLIENT_LIST_MSG));
		GtAttr client = new GtAttr(CLIENT_PARAM, TYPE_STRING, new GtValue(remoteHostName));
		GtObject[] clientAttrs = sendRemoteMessage(new GtAttr[]{message, client});
		int phyNameIndex = NAME_INDEX;
		if (clientAttrs == null || clientAttrs.length == 0) {
			// reportServerError always throws, so the loop below never runs on a null or empty
			// reply.
			reportServerError();
		}
		List<XmlSQLInstance> instances = new ArrayList<XmlSQLInstance>();
		for (int index = 0; index < clientAttrs.length; index++) {
			// Null reply entries are logged and skipped rather than failing the whole inspection.
			if (clientAttrs[index] == null) {
				logger.error(" {} is returning null filled array at index - {}.", CLIENT_LIST_MSG, index);
				continue;
			}
			GtAttr[] attrs = clientAttrs[index].getAttrList();
			if (attrs == null || attrs.length == 0) {
				reportServerError();
			}
			GtValue[] values = attrs[phyNameIndex].getValueList();
			if (values == null || values.length == 0) {
				reportServerError();
			}
			// Every value of the first attribute is one instance name.
			for (int valIndex = 0; valIndex < values.length; valIndex++) {
				String instanceName = values[valIndex].getStringValue();
				GtObject[] dbAttrs = sendRemoteMessage(new GtAttr[]{message,
						new GtAttr(INSTANCE_PARAM, TYPE_STRING, new GtValue(instanceName))});
				XmlSQLInstance instance = extractDatabaseInformation(dbAttrs);
				int seperatorIndex = instanceName.indexOf(INSTANCE_PRE_SEPERATOR);
				// Keeps the text after the first backslash, so "HOSTA\PROD" becomes "PROD", while
				// a name without a backslash is kept whole.
				instance.setName(instanceName.substring(-1 == seperatorIndex ? phyNameIndex : seperatorIndex + 1));
				instances.add(instance);
			}
		}
		return instances;
	}

	/**
	 * Always throws; it is declared void so the callers can use it as a guard statement.
	 */
	private void reportServerError() throws InternalServerErrorException {
		throw InternalServerErrorException.create("i18n_webapi_0140", "Unable to retrieve the information from the {0} client.",XmlEnumRemoteAgentBackupType.SQL_VDI);
	}

	/**
	 * Builds an unnamed instance from a client-list reply for one instance, and the caller sets
	 * the name afterwards. A null or empty reply gives an instance with no databases set. Entries
	 * with fewer than three attributes are skipped. An entry counts as a database when its type
	 * attribute has no values or equals "database" exactly, and its name is left unset if the name
	 * attribute has no values.
	 */
	private XmlSQLInstance extractDatabaseInformation(GtObject[] dbAttrs) {
		if(dbAttrs == null || dbAttrs.length == 0) {
			return new XmlSQLInstance();
		}
		List<XmlSQLDatabase> databases = new ArrayList<XmlSQLDatabase>();
		for (int i = 0; i < dbAttrs.length; i++) {
			GtAttr[] attrs = dbAttrs[i].getAttrList();
			if (attrs.length < 3) {
				continue;
			}
			GtValue[] values = attrs[TYPE_INDEX].getValueList();
			if (values.length <= 0 || "database".equals(values[0].getStringValue())) {
				XmlSQLDatabase database = new XmlSQLDatabase();
				values = attrs[NAME_INDEX].getValueList();
				if (values.length > 0) {
					database.setName(values[0].getStringValue());
				}
				databases.add(database);
			}
		}
		XmlSQLInstance instance = new XmlSQLInstance();
		instance.setDatabases(databases);
		return instance;
	}	
}
