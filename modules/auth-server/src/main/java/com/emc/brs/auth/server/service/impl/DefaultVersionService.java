/*
 * Answers version queries from a fixed catalogue built once in the constructor: a single version,
 * "1", listed with two URI strings, the bare API path and its v1 path. Each call to
 * getSupportedVersions wraps a newly constructed VersionContainer made from the stored one. The
 * response factory defaults to DefaultServiceResponseFactory and can be replaced through the
 * setter.
 */
package com.emc.brs.auth.server.service.impl;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.Uri;
import com.emc.brs.auth.common.persistence.model.Version;
import com.emc.brs.auth.common.persistence.model.VersionContainer;
import com.emc.brs.auth.common.service.ServiceResponseFactory;
import com.emc.brs.auth.common.service.impl.DefaultServiceResponseFactory;
import com.emc.brs.auth.server.service.VersionService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class DefaultVersionService implements VersionService {
    /**
     * Assigned only in the constructor; callers never receive this instance itself, only
     * containers built from it.
     */
    private VersionContainer _versionContainer;
    private ServiceResponseFactory _responseBuilder;

    /***
     * Creates a new default instance of the
     * {@link DefaultVersionService} class.
     */
    public DefaultVersionService() {

        // The bare path and the explicit v1 path are both listed under version 1, so the one
        // version carries two URIs.
        String uriCurrentDefaultStr = "auth-server/api";
        Uri uriCurrentDefault = new Uri(uriCurrentDefaultStr);

        String uriCurrentV1Str = "auth-server/api/v1";
        Uri uriCurrentV1 = new Uri(uriCurrentV1Str);

        List<Uri> uriCurrentList = new ArrayList<Uri>();
        uriCurrentList.add(uriCurrentDefault);
        uriCurrentList.add(uriCurrentV1);

        Version versionV1 = new Version("1", uriCurrentList);

        List<Version> versionList = new ArrayList<Version>();
        versionList.add(versionV1);

        _versionContainer = new VersionContainer(versionList);

        _responseBuilder = new DefaultServiceResponseFactory();
    }

    /**
     * Sets the factory used to build service responses.
     * 
     * @param responseBuilder
     *            The {@link ServiceResponseFactory} instance.
     */
    public void setServiceResponseFactory(ServiceResponseFactory responseBuilder) {
        _responseBuilder = responseBuilder;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.emc.brs.auth.server.service.VersionService#getSupportedVersions(
     * )
     */
    @Override
    public AuthServiceResponse<VersionContainer> getSupportedVersions() {
        // A fresh container is constructed on every call, so the returned object is never the
        // stored _versionContainer itself.
        VersionContainer result = new VersionContainer(_versionContainer);
        return _responseBuilder.buildSuccessResponse(result);
    }
}
