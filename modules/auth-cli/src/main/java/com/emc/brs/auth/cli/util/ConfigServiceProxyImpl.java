/*
 * Holds a server address and login details and builds a new security context each time the config
 * service is requested. Each request sets the server, logs in with the stored credentials and
 * returns the config service from the admin context. Values come from the full constructor, or
 * from the setters after the no-arg constructor. Because nothing is cached, setter changes apply
 * on the next call.
 */
package com.emc.brs.auth.cli.util;

import com.emc.brs.auth.client.api.BRSecurityAdminContext;
import com.emc.brs.auth.client.api.BRSecurityContext;
import com.emc.brs.auth.client.api.impl.DefaultBRSecurityAdminContext;
import com.emc.brs.auth.client.template.impl.DefaultRestTemplateFactory;
import com.emc.brs.auth.common.service.BRConfigService;

import org.springframework.stereotype.Service;

@Service
public class ConfigServiceProxyImpl implements ConfigServiceProxy {
    private String _protocol;
    private String _url;
    private int _port;
    private String _tenant;
    private String _domain;
    private String _user;
    private String _passwd;
    
    /**
     * No-arg constructor for frameworks that fill the fields through the setters. Until then, the
     * strings are null and the port is 0.
     */
    @SuppressWarnings("unused")
    protected ConfigServiceProxyImpl() {
    	super();
    }
    
    public ConfigServiceProxyImpl(String protocol, String url, int port, String tenant, String domain, String user, String passwd) {
        _protocol = protocol;
        _url = url;
        _port = port;
        _tenant = tenant;
        _domain = domain;
        _user = user;
        _passwd = passwd;
    }

    @Override
    public BRConfigService getConfigService() {
        BRSecurityContext bctx = new DefaultBRSecurityAdminContext(new DefaultRestTemplateFactory());
        bctx.setServer(_protocol, _url, _port);
        // Every call logs in again, using whatever credentials the fields hold at that moment.
        bctx.login(_tenant, _domain, _user, _passwd);
        
        // The cast holds because bctx was built as a DefaultBRSecurityAdminContext above.
        return ((BRSecurityAdminContext) bctx).getBRConfigService();
    }

    public String getUser() {
        return _user;
    }

    public String getPasswd() {
        return _passwd;
    }

    public void setProtocol(String protocol) {
        this._protocol = protocol;
    }

    public void setUrl(String url) {
        this._url = url;
    }

    public void setPort(int port) {
        this._port = port;
    }

    public void setTenant(String tenant) {
        this._tenant = tenant;
    }

    public void setDomain(String domain) {
        this._domain = domain;
    }

    public void setUser(String user) {
        this._user = user;
    }

    public void setPasswd(String passwd) {
        this._passwd = passwd;
    }
}
