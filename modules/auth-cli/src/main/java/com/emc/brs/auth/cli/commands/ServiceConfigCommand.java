/*
 * Answers read-only queries about the auth service's configuration, chosen by the "e" parameter:
 * supported API versions, the server certificate as an object or as PEM text, and server
 * information. Each helper makes a single call on the config service obtained from the proxy.
 * execute turns a null answer into the zero-records message, and an unrecognized command returns
 * an empty Result.
 */
package com.emc.brs.auth.cli.commands;

import com.emc.brs.auth.cli.core.Command;
import com.emc.brs.auth.cli.core.Result;
import com.emc.brs.auth.cli.util.ConfigServiceProxy;
import com.emc.brs.auth.common.persistence.model.AuthServerInfoContainer;
import com.emc.brs.auth.common.persistence.model.Certificate;
import com.emc.brs.auth.common.persistence.model.VersionContainer;

import java.util.Map;

public class ServiceConfigCommand implements Command {
    /**
     * Gives access to the config service that all four queries go through; it is set once in the
     * constructor.
     */
    private ConfigServiceProxy _proxy;

    public ServiceConfigCommand(ConfigServiceProxy proxy) {
        super();
        this._proxy = proxy;
    }

    @Override
    public Object execute(Map<String, String> parameters) throws RuntimeException {
        Result result = new Result();
        
        String cmd = parameters.get("e");
        
        if (cmd.equals("query-api-versions")) {
            VersionContainer container = getApiVersions(parameters); 
            // A non-null container counts as success even with an empty version list, and its size
            // of 0 becomes the message argument.
            if (container != null) {
            	result.setResultMessage("info.query.return.success");
            	result.setMessageArgs(new Object[] {container.getVersionList().size()});
            	result.setEntity(container);
            } else {
            	result.setResultMessage("info.query.return.zero.records");
            }
        } else if (cmd.equals("query-cert-pem")) {
            Certificate cert = getCertPem(parameters); 
            // The certificate queries set only the entity and no message key, unlike the list
            // queries, which also report a count.
            if (cert != null) {
            	result.setEntity(cert);
            } else {
            	result.setResultMessage("info.query.return.zero.records");
            }
        } else if (cmd.equals("query-cert-pemtext")) {
            // The PEM text is returned as a plain String entity.
            String cert = getCertPemText(parameters); 
            if (cert != null) {
            	result.setEntity(cert);
            } else {
            	result.setResultMessage("info.query.return.zero.records");
            }
        } else if (cmd.equals("query-server-info")) {
            AuthServerInfoContainer container = getServerInfoContainer(parameters); 
            // As with versions, the message argument is the number of server entries, which can be
            // 0 on success.
            if (container != null) {
            	result.setResultMessage("info.query.return.success");
            	result.setMessageArgs(new Object[] {container.getAuthServerInfoList().size()});
            	result.setEntity(container);
            } else {
            	result.setResultMessage("info.query.return.zero.records");
            }
        }
        
        return result;      
    }
    
    private VersionContainer getApiVersions(Map<String, String> parameters) {
        return this._proxy.getConfigService().getApiVersionList();
    }
  
    private Certificate getCertPem(Map<String, String> parameters) {
        return this._proxy.getConfigService().getCertPem();
    }
  
    private String getCertPemText(Map<String, String> parameters) {
        return this._proxy.getConfigService().getCertPemText();
    }
    
    private AuthServerInfoContainer getServerInfoContainer(Map<String, String> parameters) {
        return this._proxy.getConfigService().getServerInfoList();
    }
}
