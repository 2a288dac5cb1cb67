/*
 * Holds what is reported about a NAS client: identity strings, capability flags, the server
 * revision, disaster-recovery support, replication policy details, licensing text and the allowed
 * backup types. It adds no annotations of its own, so any serializer derives property names from
 * the accessors. The fields are only filled and read through the plain setters and getters. Flags
 * are primitives that start false, so an unset capability reads the same as an unsupported one.
 * Strings and arrays start null.
 */
package com.emc.nw.webapi.xml;

public class XmlNASClientInspect extends XmlBrowse {

    private String vendorName;
    private String productName;
    private String serialNumber;
    /**
     * The capability flags are primitive booleans, so "not reported" and false cannot be told
     * apart; each stays false until its setter runs.
     */
    private boolean isCapabilitiesSnapshot;
    private boolean isCapabilitiesReplicationLocal;
    private boolean isCapabilitiesReplicationRemote;
    private boolean isCapabilitiesRecoveryInplace;
    private boolean isCapabilitiesRecoveryConflictOverwrite;
    private boolean isCapabilitiesRecoveryConflictRename;
    private boolean isCapabilitiesRecoveryConflictFail;
    private boolean isCapabilitiesRecoveryConflictSkip;
    private boolean isCapabilitiesNdmp;
    private String serverRevision;
    private boolean isDRSupported;
    /**
     * Arrays are kept by reference: setters store the caller's array and getters return that same
     * array, so changes on either side show through.
     */
    private XmlNASReplicationInfo[] nasReplicationPolicyInfo;
    private String nasLicenseFor;
    private String[] backupTypes;

    public XmlNASClientInspect() {
    }

    /**
     * Boolean flags use get-prefixed accessors rather than is-prefixed ones, so accessor-based
     * serializers name this property isDRSupported.
     */
    public boolean getIsDRSupported() {
        return isDRSupported;
    }

    public void setIsDRSupported(boolean isDRSupported) {
        this.isDRSupported = isDRSupported;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * The snapshot getter and setter both carry the Is prefix, so they pair under one
     * accessor-derived property name.
     */
    public boolean getIsCapabilitiesSnapshot() {
        return isCapabilitiesSnapshot;
    }

    public void setIsCapabilitiesSnapshot(boolean isCapabilitiesSnapshot) {
        this.isCapabilitiesSnapshot = isCapabilitiesSnapshot;
    }

    public boolean getIsCapabilitiesReplicationLocal() {
        return isCapabilitiesReplicationLocal;
    }

    /**
     * This setter and the flag setters below it drop the Is prefix that their getters carry.
     * Accessor-derived names therefore differ between the two sides, for example
     * isCapabilitiesReplicationLocal for the getter and capabilitiesReplicationLocal for the
     * setter. Renaming either side changes which names a serializer sees.
     */
    public void setCapabilitiesReplicationLocal(boolean isCapabilitiesReplicationLocal) {
        this.isCapabilitiesReplicationLocal = isCapabilitiesReplicationLocal;
    }

    public boolean getIsCapabilitiesReplicationRemote() {
        return isCapabilitiesReplicationRemote;
    }

    public void setCapabilitiesReplicationRemote(boolean isCapabilitiesReplicationRemote) {
        this.isCapabilitiesReplicationRemote = isCapabilitiesReplicationRemote;
    }

    public boolean getIsCapabilitiesRecoveryInplace() {
        return isCapabilitiesRecoveryInplace;
    }

    public void setCapabilitiesRecoveryInplace(boolean isCapabilitiesRecoveryInplace) {
        this.isCapabilitiesRecoveryInplace = isCapabilitiesRecoveryInplace;
    }

    public boolean getIsCapabilitiesRecoveryConflictOverwrite() {
        return isCapabilitiesRecoveryConflictOverwrite;
    }

    public void setCapabilitiesRecoveryConflictOverwrite(boolean isCapabilitiesRecoveryConflictOverwrite) {
        this.isCapabilitiesRecoveryConflictOverwrite = isCapabilitiesRecoveryConflictOverwrite;
    }

    public boolean getIsCapabilitiesRecoveryConflictRename() {
        return isCapabilitiesRecoveryConflictRename;
    }

    public void setCapabilitiesRecoveryConflictRename(boolean isCapabilitiesRecoveryConflictRename) {
        this.isCapabilitiesRecoveryConflictRename = isCapabilitiesRecoveryConflictRename;
    }

    public boolean getIsCapabilitiesRecoveryConflictFail() {
        return isCapabilitiesRecoveryConflictFail;
    }

    public void setCapabilitiesRecoveryConflictFail(boolean isCapabilitiesRecoveryConflictFail) {
        this.isCapabilitiesRecoveryConflictFail = isCapabilitiesRecoveryConflictFail;
    }

    public boolean getIsCapabilitiesRecoveryConflictSkip() {
        return isCapabilitiesRecoveryConflictSkip;
    }

    public void setCapabilitiesRecoveryConflictSkip(boolean isCapabilitiesRecoveryConflictSkip) {
        this.isCapabilitiesRecoveryConflictSkip = isCapabilitiesRecoveryConflictSkip;
    }

    public boolean getIsCapabilitiesNdmp() {
        return isCapabilitiesNdmp;
    }

    public void setCapabilitiesNdmp(boolean isCapabilitiesNdmp) {
        this.isCapabilitiesNdmp = isCapabilitiesNdmp;
    }

    public String getServerRevision() {
        return serverRevision;
    }

    public void setServerRevision(String serverRevision) {
        this.serverRevision = serverRevision;
    }

    /**
     * Returns the stored array itself; each entry describes one replication policy, and null means
     * none were set.
     */
    public XmlNASReplicationInfo[] getNasReplicationPolicyInfo() {
        return nasReplicationPolicyInfo;
    }

    public void setNasReplicationPolicyInfo(XmlNASReplicationInfo[] nasReplicationPolicyInfo) {
        this.nasReplicationPolicyInfo = nasReplicationPolicyInfo;
    }

    public String getNasLicenseFor() {
        return nasLicenseFor;
    }

    public void setNasLicenseFor(String nasLicenseFor) {
        this.nasLicenseFor = nasLicenseFor;
    }

    /**
     * Returns the stored array, not a copy, so callers can change its entries in place.
     */
    public String[] getBackupTypes(){
        return this.backupTypes;
    }
    
    /**
     * Null is accepted and leaves the backup types unset.
     */
    public void setBackupTypes(String[] value){
        this.backupTypes = value;
    }
    
}
