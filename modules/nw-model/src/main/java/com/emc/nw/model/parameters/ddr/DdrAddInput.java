/*
 * Parameters for adding a DDR: login, host, SNMP ports and community, stream counts and the
 * default client map flag. All are wrapper types, so unset values stay null rather than zero. It
 * extends NwBase, so logging it prints every field, with the password shown as *.
 */
package com.emc.nw.model.parameters.ddr;

import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DdrAddInput extends NwBase {

    /**
     * The fields are package-private; JAXB's default access maps them through the public getter
     * and setter pairs.
     */
    String userName;
    String password;
    String hostName;
    Integer snmpGetSetPort;
    Integer snmpTrapPort;
    String snmpCommunity;
    Integer maxStreams;
    Integer maxStreamsLimit;
    /**
     * This is a Boolean rather than a boolean, so a request can leave the flag unset as null.
     */
    Boolean defaultClientMap;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The getter name contains password, so NwBase.toString never invokes it and prints * in its
     * place.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public Integer getSnmpGetSetPort() {
        return snmpGetSetPort;
    }

    public void setSnmpGetSetPort(Integer snmpGetSetPort) {
        this.snmpGetSetPort = snmpGetSetPort;
    }

    public Integer getSnmpTrapPort() {
        return snmpTrapPort;
    }

    public void setSnmpTrapPort(Integer snmpTrapPort) {
        this.snmpTrapPort = snmpTrapPort;
    }

    public String getSnmpCommunity() {
        return snmpCommunity;
    }

    public void setSnmpCommunity(String snmpCommunity) {
        this.snmpCommunity = snmpCommunity;
    }

    public Integer getMaxStreams() {
        return maxStreams;
    }

    public void setMaxStreams(Integer maxStreams) {
        this.maxStreams = maxStreams;
    }

    public Integer getMaxStreamsLimit() {
        return maxStreamsLimit;
    }

    public void setMaxStreamsLimit(Integer maxStreamsLimit) {
        this.maxStreamsLimit = maxStreamsLimit;
    }

    public Boolean getDefaultClientMap() {
        return defaultClientMap;
    }

    public void setDefaultClientMap(Boolean defaultClientMap) {
        this.defaultClientMap = defaultClientMap;
    }

}
