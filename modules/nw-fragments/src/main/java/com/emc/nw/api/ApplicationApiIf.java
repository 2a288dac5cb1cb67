package com.emc.nw.api;

import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.AppClient;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.ClientPlugin;
import com.emc.nw.model.VDR;

import java.util.List;

/**
 * Contains application APIs that are used by the Management Center but may alter the state of a VDR
 * /VM/Config/File contents such as, backup operation
 *
 */
public interface ApplicationApiIf {

    /**
     * @param vdr
     * @param namespaceName
     * @return clients with services, for example Exchange
     */
    public List<ClientBaseObject> getAppClients(VDR vdr, List<String> namespaceName)
        throws VdrFlexException;

    /**
     * Gets distinct list of client base objects for all App clients
     *
     * @param vdr
     * @return
     * @throws VdrFlexException
     */
    public List<ClientBaseObject> getAllAppClients(VDR vdr) throws VdrFlexException;

    /**
     * @param vdr
     * @param namespaceName
     * @return clients with services, for example Exchange
     */
    public List<ClientBaseObject> getExchangeDAGAppClients(VDR vdr, List<String> namespaceName)
        throws VdrFlexException;

    /**
     * @param vdr
     * @param namespaceName
     * @return clients with services, for example Exchange
     */
    public List<ClientBaseObject> getSQLFailoverAppClients(VDR vdr, List<String> namespaceName)
        throws VdrFlexException;

    /**
     * @param vdr
     * @param namespaceName
     * @return clients with services, for example Exchange
     */
    public List<ClientBaseObject> getSQLAlwaysOnAppClients(VDR vdr, List<String> namespaceName)
        throws VdrFlexException;

    /**
     * @param vdr
     * @return clients with services, for example Exchange
     */
    public List<AppClient> getAppClientsWithBackups(VDR vdr) throws VdrFlexException;

    /**
     * @param vdr
     * @return The list of plugins for application agentless
     * @throws VdrFlexException on VDR operation error
     */
    public List<ClientPlugin> getApplicationPlugins(VDR vdr) throws VdrFlexException;

    /**
     * Get an XML string with the contents of the browsing tree for a particular SQL client.
     *
     * @param vdr
     * @param client The SQL client to browse
     * @return XML string with the contents of the browsing tree
     * @throws VdrFlexException
     */
    public String browseSqlClient(VDR vdr, AppClient client)
        throws VdrFlexException;

    /**
     * Get an XML string with the contents of the browsing tree for a particular Exchange client.
     *
     * @param vdr
     * @param client The Exchange client to browse
     * @return XML string with the contents of the browsing tree
     * @throws VdrFlexException
     */
    public String browseExchangeClient(VDR vdr, AppClient client)
        throws VdrFlexException;

}
