/*
 * Full description of one DDR: every field of DdrAddInput plus its NwReferenceId and ddrIndex. All
 * values are nullable wrappers and are stored as given, with no validation or defaults. It has no
 * NwBase parent, so its toString is Object's default rather than a field listing.
 */
package com.emc.nw.model.parameters.ddr;

import com.emc.nw.model.NwReferenceId;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DdrGetInfoOutput {

    /**
     * This is the same NwReferenceId type that DdrGetInfoInput, DdrUpdateInput and DdrRemoveInput
     * take.
     */
    NwReferenceId nwReferenceId;
    String userName;
    String password;
    String hostName;
    /**
     * The ports are unbounded Integers; nothing here checks that they fall in the 0 to 65535
     * range.
     */
    Integer snmpGetSetPort;
    Integer snmpTrapPort;
    String snmpCommunity;
    Integer maxStreams;
    Integer maxStreamsLimit;
    /**
     * This is a Boolean wrapper, so null stays distinct from false.
     */
    Boolean defaultClientMap;
    /**
     * ddrIndex is an Integer, like the index DdrAddOutput returns and the ddrIndex DdrFindInput
     * carries.
     */
    Integer ddrIndex;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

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

    public Integer getDdrIndex() {
        return ddrIndex;
    }

    public void setDdrIndex(Integer ddrIndex) {
        this.ddrIndex = ddrIndex;
    }

}
