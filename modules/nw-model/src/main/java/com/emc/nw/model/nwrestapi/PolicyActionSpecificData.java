/*
 * Carries the settings of a policy action as fourteen optional slots, one per kind of action, each
 * typed to its own settings class. JAXB reads and writes the fields directly because of FIELD
 * access, and the getters and setters just pass values through for Java callers. Elements are
 * written in propOrder order, which sorts by element name rather than by field type, so
 * testConnectivity holds a PolicyActionCheckConnectivity. Slots that were never set stay null and
 * are left out when marshalled.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder must name every bound field exactly; if a field is renamed or added without updating
 * this list, JAXB rejects the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policyActionSpecificData", propOrder = {
        "autoStage",
        "backup",
        "backupIndex",
        "clone",
        "discover",
        "execute",
        "expire",
        "generateIndex",
        "probe",
        "recoverSpace",
        "serverBackup",
        "testConnectivity",
        "vbaCheckpointBackup",
        "vbaCheckpointDiscover"
})
public class PolicyActionSpecificData {

    // Nothing in this class checks how many slots are non-null at the same time, so a reader must
    // null-check each getter rather than assume one kind is present.
    protected PolicyActionAutoStage autoStage;
    protected PolicyActionBackup backup;
    protected PolicyActionBackupIndex backupIndex;
    protected PolicyActionClone clone;
    protected PolicyActionDiscover discover;
    protected PolicyActionExecute execute;
    protected PolicyActionExpire expire;
    protected PolicyActionGenerateIndex generateIndex;
    protected PolicyActionProbe probe;
    protected PolicyActionRecoverSpace recoverSpace;
    protected PolicyActionServerBackup serverBackup;
    // The element name is testConnectivity, but the value type is PolicyActionCheckConnectivity,
    // which lines up with the CHECK_CONNECTIVITY constant in PolicyActionType; the field name, not
    // the type name, is what appears on the wire.
    protected PolicyActionCheckConnectivity testConnectivity;
    protected PolicyActionVbaCheckpointBackup vbaCheckpointBackup;
    protected PolicyActionVbaCheckpointDiscover vbaCheckpointDiscover;

    public PolicyActionAutoStage getAutoStage() {
        return autoStage;
    }

    // Setters store the reference as given, so later changes to the passed object show through
    // this holder, and passing null clears the slot.
    public void setAutoStage(PolicyActionAutoStage value) {
        this.autoStage = value;
    }

    public PolicyActionBackup getBackup() {
        return backup;
    }

    public void setBackup(PolicyActionBackup value) {
        this.backup = value;
    }

    public PolicyActionBackupIndex getBackupIndex() {
        return backupIndex;
    }

    public void setBackupIndex(PolicyActionBackupIndex value) {
        this.backupIndex = value;
    }

    public PolicyActionClone getClone() {
        return clone;
    }

    public void setClone(PolicyActionClone value) {
        this.clone = value;
    }

    public PolicyActionDiscover getDiscover() {
        return discover;
    }

    public void setDiscover(PolicyActionDiscover value) {
        this.discover = value;
    }

    public PolicyActionExecute getExecute() {
        return execute;
    }

    public void setExecute(PolicyActionExecute value) {
        this.execute = value;
    }

    public PolicyActionExpire getExpire() {
        return expire;
    }

    public void setExpire(PolicyActionExpire value) {
        this.expire = value;
    }

    public PolicyActionGenerateIndex getGenerateIndex() {
        return generateIndex;
    }

    public void setGenerateIndex(PolicyActionGenerateIndex value) {
        this.generateIndex = value;
    }

    public PolicyActionProbe getProbe() {
        return probe;
    }

    public void setProbe(PolicyActionProbe value) {
        this.probe = value;
    }

    public PolicyActionRecoverSpace getRecoverSpace() {
        return recoverSpace;
    }

    public void setRecoverSpace(PolicyActionRecoverSpace value) {
        this.recoverSpace = value;
    }

    public PolicyActionServerBackup getServerBackup() {
        return serverBackup;
    }

    public void setServerBackup(PolicyActionServerBackup value) {
        this.serverBackup = value;
    }

    public PolicyActionCheckConnectivity getTestConnectivity() {
        return testConnectivity;
    }

    public void setTestConnectivity(PolicyActionCheckConnectivity value) {
        this.testConnectivity = value;
    }

    public PolicyActionVbaCheckpointBackup getVbaCheckpointBackup() {
        return vbaCheckpointBackup;
    }

    public void setVbaCheckpointBackup(PolicyActionVbaCheckpointBackup value) {
        this.vbaCheckpointBackup = value;
    }

    public PolicyActionVbaCheckpointDiscover getVbaCheckpointDiscover() {
        return vbaCheckpointDiscover;
    }

    public void setVbaCheckpointDiscover(PolicyActionVbaCheckpointDiscover value) {
        this.vbaCheckpointDiscover = value;
    }

}
