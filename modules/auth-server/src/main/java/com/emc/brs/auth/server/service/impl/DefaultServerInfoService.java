/*
 * Builds a fixed list of three labelled server facts from Config once, at construction: hostname,
 * distinguished name and local database engine version. Every request then returns that same
 * container inside a success response. Config is not kept after the constructor, so its getters
 * are called only once.
 */
package com.emc.brs.auth.server.service.impl;

import com.emc.brs.auth.common.persistence.model.AuthServerInfo;
import com.emc.brs.auth.common.persistence.model.AuthServerInfoContainer;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.service.ServiceResponseFactory;
import com.emc.brs.auth.common.service.impl.DefaultServiceResponseFactory;
import com.emc.brs.auth.server.config.Config;
import com.emc.brs.auth.server.service.ServerInfoService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Default implementation for the {@link ServerInfoService} interface.
 * <p/>
 * This class makes no assumptions as to the return values of any method.
 */
@Repository
public class DefaultServerInfoService implements ServerInfoService
{
    /**
     * Built once in the constructor and never rebuilt. Every call to getServerInfoDetails hands
     * out this same instance.
     */
    private AuthServerInfoContainer _serverInfoContainer;
    private ServiceResponseFactory _responseBuilder;

    /**
     * Constructor
     *
     * @throws IllegalArgumentException if the supplied {@link Config} is <code>null</code>
     */
    @Autowired
    public DefaultServerInfoService(Config config)
    {
        if (config == null)
        {
            throw new IllegalArgumentException("config cannot be null");
        }
        _responseBuilder = new DefaultServiceResponseFactory();

        // Each entry pairs a fixed display label with the value Config returns at construction
        // time.
        AuthServerInfo infoServerHostname = new AuthServerInfo("Server hostname", config.getLocalHostName());
        AuthServerInfo infoServerDN = new AuthServerInfo("Server DN", config.getServerDN());
        AuthServerInfo infoServerDBEngineVersion = new AuthServerInfo("Server local database version",
                config.getServerDatabaseEngineVersion());

        // The order of the adds sets the order of the entries: hostname, then DN, then database
        // version.
        List<AuthServerInfo> serverInfoList = new ArrayList<>();
        serverInfoList.add(infoServerHostname);
        serverInfoList.add(infoServerDN);
        serverInfoList.add(infoServerDBEngineVersion);

        _serverInfoContainer = new AuthServerInfoContainer(serverInfoList);
    }

    /**
     * Replaces the default factory for later calls without a null check. The cached container is
     * left as it is.
     */
    public void setServiceResponseFactory(ServiceResponseFactory responseBuilder)
    {
        _responseBuilder = responseBuilder;
    }

    @Override // Bean Implementation
    public AuthServiceResponse<AuthServerInfoContainer> getServerInfoDetails()
    {
        // No per-call work: the container cached at construction is wrapped by whichever factory
        // is set at the time.
        return _responseBuilder.buildSuccessResponse(_serverInfoContainer);
    }
}
