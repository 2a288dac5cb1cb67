/*
 * Holds one replication policy's name, source, destination directory and destination device, plus
 * a generic list bound to a collections element. Only that list carries a JAXB annotation; the
 * string properties take their names from the accessors.
 */
package com.emc.nw.webapi.xml;

import jakarta.xml.bind.annotation.XmlElement;

public class XmlNASReplicationInfo {
    
    /**
     * Public, so other code can use the same element name as the policy list.
     */
    public static final String COLLECTIONS = "collections";
    
    private String replicationPolicyName;
    private String replicationPolicySource;
    private String replicationPolicyDestinationDirectory;
    private String replicationPolicyDestinationDevice;
    
    /**
     * The wildcard accepts an XmlListGeneric of any element type, so readers must already know
     * which type was stored.
     */
    private XmlListGeneric<?> policyList;
    
    public XmlNASReplicationInfo() {
    }

    public String getReplicationPolicyName() {
        return replicationPolicyName;
    }

    public void setReplicationPolicyName(String replicationPolicyName) {
        this.replicationPolicyName = replicationPolicyName;
    }

    public String getReplicationPolicySource() {
        return replicationPolicySource;
    }

    public void setReplicationPolicySource(String replicationPolicySource) {
        this.replicationPolicySource = replicationPolicySource;
    }

    public String getReplicationPolicyDestinationDirectory() {
        return replicationPolicyDestinationDirectory;
    }

    public void setReplicationPolicyDestinationDirectory(String replicationPolicyDestinationDirectory) {
        this.replicationPolicyDestinationDirectory = replicationPolicyDestinationDirectory;
    }
    
    public String getReplicationPolicyDestinationDevice() {
        return replicationPolicyDestinationDevice;
    }

    public void setReplicationPolicyDestinationDevice(String replicationPolicyDestinationDevice) {
        this.replicationPolicyDestinationDevice = replicationPolicyDestinationDevice;
    }

    /**
     * A null list leaves the collections element out of the output.
     */
    @XmlElement(name = COLLECTIONS)
    public XmlListGeneric<?> getPolicyList() {
        return policyList;
    }

    public void setPolicyList(XmlListGeneric<?> policyList) {
        this.policyList = policyList;
    }
}
