/*
 * Jackson binds each getter and setter pair to one JSON key of the server_app section, and every
 * field is a String. Every field starts as null and has no default, so a key missing from the
 * input leaves its field null. The port is kept as text and is not parsed here.
 */
package com.emc.brs.auth.common.admin.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Authentication server application settings: its SAML certificate, administrators group DN,
 * port and data directory.
 */
public class ServerApp {

    private String _certificate = null;
    private String _adminGroupDn = null;
    private String _port = null;
    private String _dataDir = null;

    public ServerApp() {
    }

    @JsonProperty("certificate")
    public String getCertificate() {
        return _certificate;
    }

    @JsonProperty("certificate")
    public void setCertificate(String certificate) {
        _certificate = certificate;
    }

    @JsonProperty("admin_group_dn")
    public String getAdminGroupDn() {
        return _adminGroupDn;
    }

    @JsonProperty("admin_group_dn")
    public void setAdminGroupDn(String adminGroupDn) {
        _adminGroupDn = adminGroupDn;
    }

    @JsonProperty("port")
    public String getPort() {
        return _port;
    }

    @JsonProperty("port")
    public void setPort(String port) {
        _port = port;
    }

    @JsonProperty("data_dir")
    public String getDataDir() {
        return _dataDir;
    }

    @JsonProperty("data_dir")
    public void setDataDir(String dataDir) {
        _dataDir = dataDir;
    }
}
