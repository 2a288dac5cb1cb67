/*
 * Describes a recovery request as a bundle of optional settings that JAXB and Jackson move between
 * Java objects and XML or JSON. Nested values use two small holder types: one names a backup and
 * an instance, and the other pairs a source client with a time stamp. Lists carry the items to
 * recover, the correlated instances and the passphrase entries. Every accessor stores or returns
 * the reference it is given, so lists are never copied and a list obtained from a getter is the
 * one the object holds. Nothing here checks that the fields fit together, and any of them may be
 * null.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

/**
 * Under field access JAXB binds the protected fields, and the XML element order follows propOrder
 * rather than the order of the declarations below. For that reason timeStampBasedGranularRecover
 * is written last even though it is declared fourth, and every field must appear in the list.
 * Separately, Jackson skips JSON keys that have no matching property instead of failing on them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "recover", propOrder = {
    "recoveryType",
    "recoveryDestination",
    "backupInstance",
    "correlateBackupInstances",
    "actionForDuplicateItems",
    "itemsToRecover",
    "destinationClientResID",
    "passphrase",
    "poolForStaging",
    "stageOnly",
    "targetVolume",
    "storageNode",
    "debug",
    "timeStampBasedGranularRecover"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class Recover {

    protected String recoveryType;
    protected String recoveryDestination;
    // Refers to one backup and instance through a RecoverBackupInstanceId, which holds only the
    // two identifier strings.
    protected RecoverBackupInstanceId backupInstance;
    protected List<String> correlateBackupInstances;
    // Bound as a nested object that holds a source client id and a time stamp string. The class
    // does not compare it with backupInstance, so both may be set at once.
    protected TimeStampBasedGranularRecover timeStampBasedGranularRecover;
    protected String actionForDuplicateItems;
    protected List<String> itemsToRecover;
    protected String destinationClientResID;
    // Kept as a list of plain strings and returned by reference, so changes made through the list
    // from getPassphrase show up in this object.
    protected List<String> passphrase;
    // The wrapper Boolean and Integer types here let an absent value stay null, which is distinct
    // from false or zero.
    protected Boolean stageOnly;
    protected String targetVolume;
    protected String poolForStaging;
    protected String storageNode;
    protected Integer debug;



    /**
     * Gets the value of the passphrase property.
     * 
     */
    public List<String> getPassphrase() {
        // Unlike the lazily created lists in RecoverList and SecurityConfiguration, this getter
        // returns null when no list was set. The same holds for getCorrelateBackupInstances and
        // getItemsToRecover, so callers must check before iterating.
        return passphrase;
    }

    /**
     * Sets the value of the passphrase property.
     * 
     */
    public void setPassphrase(List<String> value) {
        this.passphrase = value;
    }
    /**
     * Gets the value of the recoveryType property.
     *
     */
    public String getRecoveryType() {
        return recoveryType;
    }

    /**
     * Sets the value of the recoveryType property.
     *
     */
    public void setRecoveryType(String value) {
        this.recoveryType = value;
    }

    /**
     * Gets the value of the recoveryDestination property.
     *
     */
    public String getRecoveryDestination() {
        return recoveryDestination;
    }

    /**
     * Sets the value of the recoveryDestination property.
     *
     */
    public void setRecoveryDestination(String value) {
        this.recoveryDestination = value;
    }

    /**
     * Gets the value of the backupInstance property.
     *
     */
    public RecoverBackupInstanceId getBackupInstance() {
        return backupInstance;
    }

    /**
     * Sets the value of the backupInstance property.
     *
     */
    public void setBackupInstance(RecoverBackupInstanceId value) {
        this.backupInstance = value;
    }

    /**
     * Gets the value of the correlateBackupInstances property.
     *
     */
    public List<String> getCorrelateBackupInstances() {
        return correlateBackupInstances;
    }

    /**
     * Sets the value of the correlateBackupInstances property.
     *
     */
    public void setCorrelateBackupInstances(List<String> value) {
        this.correlateBackupInstances = value;
    }

    /**
     * Gets the value of the timeStampBasedGranularRecover property.
     */
    public TimeStampBasedGranularRecover getTimeStampBasedGranularRecover() {
        return this.timeStampBasedGranularRecover;
    }

    /**
     * Sets the value of the timeStampBasedGranularRecover property.
     */
    public void setTimeStampBasedGranularRecover(TimeStampBasedGranularRecover value) {
        this.timeStampBasedGranularRecover = value;
    }

    /**
     * Gets the value of the actionForDuplicateItems property.
     *
     */
    public String getActionForDuplicateItems() {
        return actionForDuplicateItems;
    }

    /**
     * Sets the value of the actionForDuplicateItems property.
     *
     */
    public void setActionForDuplicateItems(String value) {
        this.actionForDuplicateItems = value;
    }

    /**
     * Gets the value of the itemsToRecover property.
     *
     */
    public List<String> getItemsToRecover() {
        return itemsToRecover;
    }

    /**
     * Sets the value of the itemsToRecover property.
     *
     */
    public void setItemsToRecover(List<String> value) {
        this.itemsToRecover = value;
    }

    /**
     * Gets the value of the destinationClientResID property.
     *
     */
    public String getDestinationClientResID() {
        return destinationClientResID;
    }

    /**
     * Sets the value of the destinationClientResID property.
     *
     */
    public void setDestinationClientResID(String value) {
        this.destinationClientResID = value;
    }

    /**
     * Gets the value of the stageOnly property.
     *
     */
    public Boolean isStageOnly() {
        // Returns the wrapper type, so the result may be null, and unboxing it into a boolean
        // without a check throws NullPointerException.
        return stageOnly;
    }

    /**
     * Sets the value of the stageOnly property.
     *
     */
    public void setStageOnly(Boolean value) {
        this.stageOnly = value;
    }

    /**
     * Gets the value of the targetVolume property.
     *
     */
    public String getTargetVolume() {
        return targetVolume;
    }

    /**
     * Sets the value of the targetVolume property.
     *
     */
    public void setTargetVolume(String value) {
        this.targetVolume = value;
    }

    /**
     * Gets the value of the poolForStaging property.
     *
     */
    public String getPoolForStaging() {
        return poolForStaging;
    }

    /**
     * Sets the value of the poolForStaging property.
     *
     */
    public void setPoolForStaging(String value) {
        this.poolForStaging = value;
    }

    /**
     * Gets the value of the storageNode property.
     *
     */
    public String getStorageNode() {
        return storageNode;
    }

    /**
     * Sets the value of the storageNode property.
     *
     */
    public void setStorageNode(String value) {
        this.storageNode = value;
    }

    /**
     * Gets the value of the debug property.
     *
     */
    public Integer getDebug() {
        return debug;
    }

    /**
     * Sets the value of the debug property.
     *
     */
    public void setDebug(Integer value) {
        this.debug = value;
    }

}
