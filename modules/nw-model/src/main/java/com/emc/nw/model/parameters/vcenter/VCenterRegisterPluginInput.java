/*
 * Request body of plug-in registration: the vCenter to register with (host, user and password,
 * JSON key "pw") and its HTTPS and HTTP ports.
 */
package com.emc.nw.model.parameters.vcenter;

import com.emc.nw.model.parameters.base.NwBase;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Without an accessor type, JAXB binds the public getter and setter pairs, so the pw name set on
 * getPassword takes effect.
 */
@XmlRootElement
public class VCenterRegisterPluginInput extends NwBase {

    private String host;
    private String user;
    /**
     * Travels under the name "pw" in both XML and JSON, not "password".
     */
    private String password;
    /**
     * Both ports are kept as strings and are not parsed or range-checked here.
     */
    private String httpsPort;
    private String httpPort;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * XmlElement renames the XML element. JsonProperty on both getter and setter keeps JSON
     * reading and writing on the same "pw" key.
     */
    @XmlElement(name = "pw")
    @JsonProperty("pw")
    public String getPassword() {
        return password;
    }

    @JsonProperty("pw")
    public void setPassword(String password) {
        this.password = password;
    }

    public String getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(String httpsPort) {
        this.httpsPort = httpsPort;
    }

    public String getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(String httpPort) {
        this.httpPort = httpPort;
    }
}
