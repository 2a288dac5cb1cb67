/*
 * Declares what a connector supplies: setup with an XML client and recover-app object, validation
 * of a parameter map, its application type, its parameters, and a processing step.
 */
package com.emc.nw.webapi;

import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.schema.ApplicationType;
import com.emc.nw.webapi.xml.XmlClient;
import com.emc.nw.webapi.xml.XmlRecoverApp;

import java.util.Map;

public interface AppAwareConnector {

    void init(XmlClient xmlclient, XmlRecoverApp xmlapp);

    void validate(Map<String, Object> map) throws WebApiException;

    ApplicationType getAppType();

    Map<String, Object> getAppInfoParams() throws WebApiException;

    void process() throws WebApiException;

    /**
     * Derives the request fields of a stored recovery back from its recover options, after
     * init has been given the recovery.
     *
     * @throws WebApiException when the options cannot be read back.
     */
    void rebuild() throws WebApiException;
}
