/*
 * Holds a server address and login details, set through the constructor or the setters, and builds
 * a new security context on each service request. getAdminUserService points the context at the
 * server, logs in with the stored tenant, domain, user and password, and returns the admin user
 * service. getLocalUserOpService only sets the server and makes no login call. Nothing is cached,
 * so a setter change applies on the next request.
 */
package com.emc.brs.auth.cli.util;

import com.emc.brs.auth.client.api.BRSecurityAdminContext;
import com.emc.brs.auth.client.api.BRSecurityContext;
import com.emc.brs.auth.client.api.impl.DefaultBRSecurityAdminContext;
import com.emc.brs.auth.client.template.impl.DefaultRestTemplateFactory;
import com.emc.brs.auth.common.service.BRAdminUserService;
import com.emc.brs.auth.common.service.BRLocalUserOpService;

import org.springframework.stereotype.Service;

@Service
public class AdminUserServiceProxyImpl implements AdminUserServiceProxy {
    private String _protocol;
    private String _url;
    private int _port;
    private String _tenant;
    private String _domain;
    private String _user;
    private String _passwd;
    
    /**
     * No-arg constructor for frameworks that create the bean and then fill it through the setters.
     * Until then, the strings are null and the port is 0.
     */
    @SuppressWarnings("unused")
    protected AdminUserServiceProxyImpl() {
    	super();
    }
    
    public AdminUserServiceProxyImpl(String protocol, String url, int port, String tenant, String domain, String user, String passwd) {
        super();
        
        _protocol = protocol;
        _url = url;
        _port = port;
        _tenant = tenant;
        _domain = domain;
        _user = user;
        _passwd = passwd;
    }

    @Override
    public BRAdminUserService getAdminUserService() {
        BRSecurityContext bctx = new DefaultBRSecurityAdminContext(new DefaultRestTemplateFactory());
        bctx.setServer(_protocol, _url, _port);
        bctx.login(_tenant, _domain, _user, _passwd);
        
        // The cast holds because bctx was built as a DefaultBRSecurityAdminContext above.
        return ((BRSecurityAdminContext) bctx).getBRUserService();
    }

    @Override
    public BRLocalUserOpService getLocalUserOpService() {
        // Same setup as getAdminUserService, but no credentials are passed to this context.
        BRSecurityContext bctx = new DefaultBRSecurityAdminContext(new DefaultRestTemplateFactory());
        bctx.setServer(_protocol, _url, _port);
        
        return bctx.getBRLocalUserOpService();
    }

    @Override
    public String getTenant() {
        return _tenant;
    }

    @Override
    public String getDomain() {
        return _domain;
    }

    @Override
    public String getUser() {
        return _user;
    }

    @Override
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
