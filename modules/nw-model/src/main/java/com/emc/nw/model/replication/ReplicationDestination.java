/*
 * The destination of a replication job: its name, and the host, port and credentials of the
 * appliance it names.
 */
package com.emc.nw.model.replication;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Holds a replication job's destination as a plain JAXB bean. FIELD access binds the XML straight
 * to the private fields, so the getters and setters below take no part in marshalling and can
 * change without altering the XML.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ReplicationDestination {
    private String name;
    private String hostname;
    /**
     * port is a primitive int, so a destination without a port reads as 0 rather than null.
     */
    private int port;
    private String username;
    private String password;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
