/*
 * Extends the general action API with Networker-specific calls: validating credentials against a
 * media appliance, listing the appliances tied to the VDR, loading client details and looking up a
 * client by name. The appliances returned by getAllAppliancesOnNetWorker can supply the appliance
 * name that validateApplianceCredentials takes.
 */
package com.emc.nw.api;

import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.ClientBaseObject;
import com.emc.nw.model.VDR;
import com.emc.nw.model.VMClient;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Implementations must also provide every ActionApiIf method. getNetworkerClientByName declares
 * only UnsupportedEncodingException, so it does not report VDR errors through VdrFlexException.
 */
public interface NetworkerActionApiIf extends ActionApiIf {

    /**
     * validates the username and password with media appliance
     *
     * @param vdr
     * @param userName
     * @param password
     * @param applianceName
     * @return returns true if validation is successfull
     * @throws UnsupportedEncodingException
     * @throws VdrFlexException
     */
    public boolean validateApplianceCredentials(VDR vdr,
        String userName, String password, String applianceName)
            throws UnsupportedEncodingException, VdrFlexException;

    /**
     * Method to populate online data like Virtual Machine from client
     *
     * @param vdr
     * @param client
     * @return
     * @throws VdrFlexException
     */
    VMClient getNwClientDetails(VDR vdr, VMClient client) throws VdrFlexException;

    /**
     * To list all the media appliances that are associated with the VDR networker.
     *
     * @param vdr
     */
    public List<ClientBaseObject> getAllAppliancesOnNetWorker(VDR vdr) throws VdrFlexException,
        UnsupportedEncodingException;

    /**
     * Search for a Networker connected VDR client by the specified name
     *
     * @param vdr
     * @param clientName
     */
    public VMClient getNetworkerClientByName(VDR vdr, String clientName) throws UnsupportedEncodingException;
}
