/*
 * Carries the inputs of a NAS mount: the client, the destination host, an ssid, the data mover and
 * whether an existing mount point should be reused. All strings start null and the flag starts
 * false.
 */
package com.emc.nw.webapi.xml;

public class XmlNasMount {
    private String client;
    private String destinationHost;
    private String ssid;
    private String datamover;
    private boolean isNSRUseExistingMountpoint;

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getDestinationHost() {
        return destinationHost;
    }

    public void setDestinationHost(String destinationHost) {
        this.destinationHost = destinationHost;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
    
    public String getDatamover() {
        return datamover;
    }

    public void setDatamover(String datamover) {
        this.datamover = datamover;
    }

    public boolean getIsNSRUseExistingMountpoint() {
        return isNSRUseExistingMountpoint;
    }

    /**
     * The setter drops the Is prefix the getter has, so accessor-derived property names differ
     * between the two.
     */
    public void setNSRUseExistingMountpoint(boolean isNSRUseExistingMountpoint) {
        this.isNSRUseExistingMountpoint = isNSRUseExistingMountpoint;
    }
}
