/*
 * Fetches application backup clients and plugin descriptors from a VDR through a REST service on
 * port 9090, and builds browse trees for SQL and Exchange clients. Every remote method follows one
 * pattern: it logs the target, builds a request through the inherited buildWebResource with XML as
 * both content and accept type, and sends either a GET or a POST. POST bodies carry the plugin IDs
 * wrapped in a StringList, and the response is unmarshalled into a typed list through a Jersey
 * GenericType. A UniformInterfaceException from the call is logged and rethrown as the
 * VdrFlexException built by convertToFlexException. The browse methods walk DOM documents obtained
 * from browseClient, and the plugin list is assembled locally without a request.
 */
package com.emc.nw.api.impl;

import com.emc.nw.api.ApplicationApiIf;
import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.AppClient;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.ClientPlugin;
import com.emc.nw.model.VDR;
import com.emc.nw.model.error.StringList;
import com.emc.nw.model.error.VdrError;
import com.sun.jersey.api.client.GenericType;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.WebResource;
import com.vmware.vim.sso.http.Request;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * API implementation for application related methods for pulling back data for
 * the Application managed objects.
 */
public class ApplicationApi extends BaseApi implements ApplicationApiIf {

    /**
     * Logging instance.
     */
    private static final Log log = LogFactory.getLog(ApplicationApi.class);

    /**
     * Posts the requested plugin IDs to the plugin refresh path and returns the client list the
     * service deserializes. The DAG, SQL failover and SQL Always On methods reuse this POST shape
     * and differ only in path and log text.
     */
    @Override
    public List<ClientBaseObject> getAppClients(final VDR aVdr, final List<String> pluginIds) throws VdrFlexException {
        log.info("Trying to get Application clients from: " + aVdr.getConnectionAddress() + " port: "
                + DEFAULT_PORT);
        // This empty default is overwritten by the response; any failure throws instead of
        // returning it.
        List<ClientBaseObject> clients = new ArrayList<ClientBaseObject>();
        try {
            WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT,
                    "/backup/clients/plugins/refresh", "application/xml", "application/xml", Request.Method.POST);
            // StringList wraps the IDs so they marshal as one XML body; the list is passed exactly
            // as given, including an empty one.
            StringList ids = new StringList(pluginIds);
            // The anonymous GenericType subclass keeps the List<ClientBaseObject> type argument at
            // runtime, so Jersey can unmarshal a typed list instead of a raw type.
            clients = service.post(new GenericType<List<ClientBaseObject>>() {
            }, ids);
        } catch (UniformInterfaceException ex) {
            // The full exception is logged before conversion, so the HTTP failure detail is
            // recorded.
            log.error("Exception: " + ex.getLocalizedMessage(), ex);
            throw convertToFlexException(ex);
        }
        log.info("Got the clients: " + clients.size());
        return clients;
    }

    /**
     * Same flow as getAppClients, but it sends a GET with no body to the app refresh path, so no
     * plugin filter is applied.
     */
    @Override
    public List<ClientBaseObject> getAllAppClients(final VDR aVdr) throws VdrFlexException {
        log.info("Trying to get all Application clients from: " + aVdr.getConnectionAddress() + " port: "
                + DEFAULT_PORT);
        List<ClientBaseObject> clients = new ArrayList<ClientBaseObject>();
        try {
            WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/backup/clients/app/refresh",
                    "application/xml", "application/xml", Request.Method.GET);
            clients = service.get(new GenericType<List<ClientBaseObject>>() {
            });
        } catch (UniformInterfaceException ex) {
            log.error("Exception: " + ex.getLocalizedMessage(), ex);
            throw convertToFlexException(ex);
        }
        log.info("Got the clients: " + clients.size());
        return clients;
    }

    /**
     * POSTs the plugin IDs to the Exchange DAG refresh path; port, content types and error
     * conversion match getAppClients.
     */
    @Override
    public List<ClientBaseObject> getExchangeDAGAppClients(final VDR aVdr, final List<String> pluginIds)
            throws VdrFlexException {
        log.info("Trying to get Exchange DAG clients from: " + aVdr.getConnectionAddress() + " port: "
                + DEFAULT_PORT);
        List<ClientBaseObject> clients = new ArrayList<ClientBaseObject>();
        try {
            WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT,
                    "/backup/clients/plugins/exchangedag/refresh", "application/xml", "application/xml",
                    Request.Method.POST);
            StringList ids = new StringList(pluginIds);
            clients = service.post(new GenericType<List<ClientBaseObject>>() {
            }, ids);
        } catch (UniformInterfaceException ex) {
            log.error("Exception: " + ex.getLocalizedMessage(), ex);
            throw convertToFlexException(ex);
        }
        log.info("Got the clients: " + clients.size());
        return clients;
    }

    /**
     * POSTs the plugin IDs to the SQL failover refresh path, with the same request shape and error
     * handling as getAppClients.
     */
    @Override
    public List<ClientBaseObject> getSQLFailoverAppClients(final VDR aVdr, final List<String> pluginIds)
            throws VdrFlexException {
        log.info("Trying to get SQL Failover clients from: " + aVdr.getConnectionAddress() + " port: "
                + DEFAULT_PORT);
        List<ClientBaseObject> clients = new ArrayList<ClientBaseObject>();
        try {
            WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT,
                    "/backup/clients/plugins/sqlfailover/refresh", "application/xml", "application/xml",
                    Request.Method.POST);
            StringList ids = new StringList(pluginIds);
            clients = service.post(new GenericType<List<ClientBaseObject>>() {
            }, ids);
        } catch (UniformInterfaceException ex) {
            log.error("Exception: " + ex.getLocalizedMessage(), ex);
            throw convertToFlexException(ex);
        }
        log.info("Got the clients: " + clients.size());
        return clients;
    }

    /**
     * POSTs the plugin IDs to the SQL Always On refresh path, with the same request shape and
     * error handling as getAppClients.
     */
    @Override
    public List<ClientBaseObject> getSQLAlwaysOnAppClients(final VDR aVdr, final List<String> pluginIds)
            throws VdrFlexException {

        log.info("Trying to get SQL Always On clients from: " + aVdr.getConnectionAddress() + " port: "
                + DEFAULT_PORT);
        List<ClientBaseObject> clients = new ArrayList<ClientBaseObject>();

        try {
            WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT,
                    "/backup/clients/plugins/sqlalwayson/refresh", "application/xml", "application/xml",
                    Request.Method.POST);
            StringList ids = new StringList(pluginIds);
            clients = service.post(new GenericType<List<ClientBaseObject>>() {
            }, ids);
        } catch (UniformInterfaceException ex) {
            log.error("Exception: " + ex.getLocalizedMessage(), ex);
            throw convertToFlexException(ex);
        }
        log.info("Got the clients: " + clients.size());
        return clients;

    }

    /**
     * GETs every client that has restorable backups from the apps restore path and returns them as
     * AppClient instead of ClientBaseObject.
     */
    @Override
    public List<AppClient> getAppClientsWithBackups(final VDR aVdr) throws VdrFlexException {
        log.info("Trying to get Application clients with backups from: " + aVdr.getConnectionAddress() + " port: "
                + DEFAULT_PORT);
        // Unlike the sibling methods this starts as null, so the check below can detect a response
        // that produced no list.
        List<AppClient> clients = null;
        try {
            WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT,
                    "/apps/restore/backups/allclients", "application/xml", "application/xml", Request.Method.GET);
            clients = service.get(new GenericType<List<AppClient>>() {
            });
        } catch (UniformInterfaceException ex) {
            log.error("Exception: " + ex.getLocalizedMessage(), ex);
            throw convertToFlexException(ex);
        }
        // A null response is logged and passed to the caller as null, not as an empty list, so
        // callers must handle null.
        if (clients == null) {
            log.error("Could not retrieve any Application Clients with backups.");
            return null;
        }
        log.info("Got the clients with backups: " + clients.size());
        return clients;
    }

    /**
     * Builds a two-level tree: the root listing comes from browseClient with an empty path, and
     * each dir element found there is browsed again under its name attribute.
     */
    @Override
    public String browseSqlClient(final VDR aVdr, final AppClient client) throws VdrFlexException {
        log.info("Name: " + client.getName());
        String xmlStr = null;
        try {
            Document browseXml = browseClient(aVdr, client, "");
            // getElementsByTagName matches dir elements at any depth of the root document, not
            // only direct children.
            NodeList nodeLst = browseXml.getElementsByTagName("dir");
            for (int idx = 0; idx < nodeLst.getLength(); idx++) {
                Element curEle = (Element) nodeLst.item(idx);
                String dirName = curEle.getAttribute("name");
                // SQL sub-listings use the bare dir name as the path; the Exchange variant
                // prefixes a slash.
                Document dirXml = browseClient(aVdr, client, dirName);
                NodeList dirLst = dirXml.getElementsByTagName("dir");
                // Entries tagged dir in the sub-listing are renamed to file, so the file query
                // below picks them up as leaves of the current dir.
                for (int x = dirLst.getLength() - 1; x >= 0; x--) {
                    // Convert all sub dir's to files
                    dirXml.renameNode(dirLst.item(x), null, "file");
                }
                // Get all the files
                dirLst = dirXml.getElementsByTagName("file");
                for (int x = 0; x < dirLst.getLength(); x++) {
                    // Get the dir node and appending the file.
                    Node curFile = dirLst.item(x);
                    // importNode with deep set to false copies the element and its attributes into
                    // browseXml but not its children, so each entry becomes a flat leaf under the
                    // top-level dir element.
                    curEle.appendChild(browseXml.importNode(curFile, false));
                }
            }
            xmlStr = toXmlString(browseXml);
        } catch (Exception ex) {
            // Any failure, whether from browsing or from DOM handling, is thrown as a new
            // VdrFlexException whose VdrError carries key 24; the original exception is only
            // logged.
            log.error("Exception: " + ex.getLocalizedMessage(), ex);
            VdrError error = new VdrError();
            error.setKey(24);
            VdrFlexException fex = new VdrFlexException();
            fex.setVdrError(error);
            throw fex;
        }
        log.info("Done making the request");
        return xmlStr;
    }

    /**
     * Same two-level browse as browseSqlClient, except that sub-listings are requested with a
     * leading slash and only elements already tagged file are copied, so nested dir entries are
     * left out.
     */
    @Override
    public String browseExchangeClient(final VDR aVdr, final AppClient client) throws VdrFlexException {
        log.info("Name: " + client.getName());
        String xmlStr = null;
        try {
            Document browseXml = browseClient(aVdr, client, "");
            NodeList nodeLst = browseXml.getElementsByTagName("dir");
            for (int idx = 0; idx < nodeLst.getLength(); idx++) {
                Element curEle = (Element) nodeLst.item(idx);
                String dirName = curEle.getAttribute("name");
                // Example: a root dir named Mailbox is browsed at the path /Mailbox.
                dirName = "/" + dirName;
                Document dirXml = browseClient(aVdr, client, dirName);
                NodeList dirLst = dirXml.getElementsByTagName("file");
                for (int x = 0; x < dirLst.getLength(); x++) {
                    Node curFile = dirLst.item(x);
                    curEle.appendChild(browseXml.importNode(curFile, false));
                }
            }
            xmlStr = toXmlString(browseXml);
        } catch (Exception ex) {
            log.error("Exception: " + ex.getLocalizedMessage(), ex);
            VdrError error = new VdrError();
            error.setKey(24);
            VdrFlexException fex = new VdrFlexException();
            fex.setVdrError(error);
            throw fex;
        }
        log.info("Done making the request");
        return xmlStr;
    }

    /**
     * Serializes the given document to an XML string.
     */
    private String toXmlString(final Document doc) throws Exception {
        StringWriter writer = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(writer));
        return writer.toString();
    }

    /**
     * Browses the given client at the given path; currently returns no document.
     */
    private Document browseClient(final VDR aVdr, final AppClient client, final String path) throws Exception {
        return null;
    }

    /**
     * Returns a fixed set of five plugin descriptors built in code; aVdr is not consulted and no
     * request is made.
     */
    @Override
    public List<ClientPlugin> getApplicationPlugins(final VDR aVdr) throws VdrFlexException {
        ArrayList<ClientPlugin> plugins = new ArrayList<ClientPlugin>();
        // Every entry is marked browsable; Windows Update and Windows VSS are disabled, the other
        // three enabled, and the list order is the insertion order below.
        ClientPlugin winFs = new ClientPlugin();
        winFs.setBrowsable(true);
        winFs.setDisabled(false);
        winFs.setPluginDescription("Windows File System");
        // Plugin IDs are set as strings exactly as given, so callers comparing them must use
        // string equality.
        winFs.setPluginId("3001");
        winFs.setPluginKind("Windows");
        plugins.add(winFs);

        ClientPlugin update = new ClientPlugin();
        update.setBrowsable(true);
        update.setDisabled(true);
        update.setPluginDescription("Windows Update");
        update.setPluginId("3023");
        update.setPluginKind("update");
        plugins.add(update);

        ClientPlugin vss = new ClientPlugin();
        vss.setBrowsable(true);
        vss.setDisabled(true);
        vss.setPluginDescription("Windows VSS");
        vss.setPluginId("3015");
        vss.setPluginKind("VSS");
        plugins.add(vss);

        ClientPlugin exchange = new ClientPlugin();
        exchange.setBrowsable(true);
        exchange.setDisabled(false);
        exchange.setPluginId("3018");
        exchange.setPluginDescription("Windows Exchange VSS");
        // This kind holds a writer name, not a short label like the other entries.
        exchange.setPluginKind("Exchange VSS Writer 2007");
        plugins.add(exchange);

        ClientPlugin sql = new ClientPlugin();
        sql.setBrowsable(true);
        sql.setDisabled(false);
        sql.setPluginDescription("Windows SQL");
        sql.setPluginId("3006");
        sql.setPluginKind("SQL");
        plugins.add(sql);
        // A new ArrayList is built on every call, so a caller may change it without affecting
        // later calls.
        return plugins;
    }

}
