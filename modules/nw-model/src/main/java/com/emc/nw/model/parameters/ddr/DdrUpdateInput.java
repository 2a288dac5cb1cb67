/*
 * Update request for one DDR: the NwReferenceId that selects it plus the same settable fields as
 * DdrAddInput, all nullable. It extends NwBase, so toString lists each getter's value and prints
 * Password: * without calling getPassword.
 */
package com.emc.nw.model.parameters.ddr;

import com.emc.nw.model.NwReferenceId;
import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DdrUpdateInput extends NwBase {

    /**
     * Unlike DdrAddInput, the target is given by reference id, and hostName is just another field
     * carried in the update.
     */
    NwReferenceId nwReferenceId;
    /**
     * The fields are package-private; JAXB's default access maps the public getter and setter
     * pairs, not these fields directly.
     */
    String userName;
    String password;
    String hostName;
    Integer snmpGetSetPort;
    Integer snmpTrapPort;
    String snmpCommunity;
    /**
     * maxStreams and maxStreamsLimit are independent Integers; nothing here ties one to the other.
     */
    Integer maxStreams;
    Integer maxStreamsLimit;
    Boolean defaultClientMap;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The name contains password, so NwBase.toString masks it with a single * whatever the value,
     * even when it is null.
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

    public NwReferenceId getNwReferenceId() {
        return nwReferenceId;
    }

    public void setNwReferenceId(NwReferenceId nwReferenceId) {
        this.nwReferenceId = nwReferenceId;
    }

}
