/*
 * Holds the connection details for the REST service as a plain bean marked as a JAXB root element.
 * The details are a token and its issuer, a host and port, an optional vCenter name, an
 * authentication server with its port, and a locale; for basic authentication, a user name and
 * password with the authentication server's address. Values go in through the constructors or
 * through setters, and come out through the matching getters.
 */
package com.emc.nw.model.nwrestapi;

import java.util.Locale;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class NwRestApiInfo
{

    private String token;
    private String issuer;
    private String host;
    private Long port;
    private String vCenter;
    private String authServer;
    private Long authServerPort;
    private Locale localeInfo;
    private String user;
    private String pass;
    private String authcIp;
    private String authcPort;
    private String sessionId;
    private String monitoringHost;
    private Long monitoringPort;

    /**
     * The no-argument constructor lets JAXB and other reflective tools create an empty instance;
     * every field starts null.
     */
    public NwRestApiInfo()
    {
    }

    /**
     * Token first, with the Long port last: new NwRestApiInfo("t", "i", "h", 9090L) sets token
     * "t", issuer "i", host "h" and port 9090, leaving vCenter, the auth server fields and the
     * locale null.
     */
    public NwRestApiInfo(String token, String issuer, String host, Long port)
    {
        this.token = token;
        this.issuer = issuer;
        this.host = host;
        this.port = port;
    }

    /**
     * Same parameter types as the other four-argument form but in a different order, and the
     * position of the Long selects this one. new NwRestApiInfo("h", 9090L, "t", "v") sets host,
     * port, token and vCenter, and leaves issuer null.
     */
    public NwRestApiInfo(String host, Long port, String token, String vCenter)
    {
        this.host = host;
        this.port = port;
        this.token = token;
        this.vCenter = vCenter;
    }

    /**
     * Basic-authentication form: user name and password in place of a token.
     */
    public NwRestApiInfo(String host, String user, String pass, Long port, String vCenter)
    {
        this.host = host;
        this.user = user;
        this.pass = pass;
        this.port = port;
        this.vCenter = vCenter;
    }

    /**
     * Basic-authentication form with the authentication server that checks the user.
     */
    public NwRestApiInfo(String host, String user, String pass, long port, String vCenter,
            String authcIp, String authcPort)
    {
        this(host, user, pass, Long.valueOf(port), vCenter);
        this.authcIp = authcIp;
        this.authcPort = authcPort;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public String getHost()
    {
        return host;
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    public Long getPort()
    {
        return port;
    }

    public void setPort(Long port)
    {
        this.port = port;
    }

    public String getvCenter()
    {
        return vCenter;
    }

    public void setvCenter(String vCenter)
    {
        this.vCenter = vCenter;
    }

    public String getIssuer()
    {
        return issuer;
    }

    public void setIssuer(String issuer)
    {
        this.issuer = issuer;
    }

    public String getAuthServer()
    {
        return authServer;
    }

    public void setAuthServer(String authServer)
    {
        this.authServer = authServer;
    }

    public Long getAuthServerPort()
    {
        return authServerPort;
    }

    public void setAuthServerPort(Long authServerPort)
    {
        this.authServerPort = authServerPort;
    }

    public Locale getLocaleInfo()
    {
        return localeInfo;
    }

    public void setLocaleInfo(Locale localeInfo)
    {
        this.localeInfo = localeInfo;
    }

    public String getUser()
    {
        return user;
    }

    public void setUser(String user)
    {
        this.user = user;
    }

    public String getPass()
    {
        return pass;
    }

    public void setPass(String pass)
    {
        this.pass = pass;
    }

    public String getAuthcIp()
    {
        return authcIp;
    }

    public String getAuthcPort()
    {
        return authcPort;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public String getMonitoringHost()
    {
        return monitoringHost;
    }

    public void setMonitoringHost(String monitoringHost)
    {
        this.monitoringHost = monitoringHost;
    }

    public Long getMonitoringPort()
    {
        return monitoringPort;
    }

    public void setMonitoringPort(Long monitoringPort)
    {
        this.monitoringPort = monitoringPort;
    }
}
