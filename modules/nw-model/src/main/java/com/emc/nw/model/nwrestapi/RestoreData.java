/*
 * Describes one recover entry with four strings, name, source client, wizard data and recovery
 * type, for both JAXB and Jackson. It is the element type of the list held by RecoverList. Each
 * accessor passes its value through unchanged, and nothing checks or parses the strings.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB bind the private fields directly. Jackson ignores unknown JSON keys
 * rather than failing on them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Restoredata", propOrder = {
    "name",
    "sourceClient",
    "wizardData",
    "recoveryType"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class RestoreData {

    // The annotation makes the private field visible to Jackson under a key equal to its name. The
    // JSON key therefore stays fixed even if the accessors are renamed.
    @JsonProperty("name")
    private String name;


    @JsonProperty("sourceClient")
    private String sourceClient;

    @JsonProperty("wizardData")
    private String wizardData;

    @JsonProperty("recoveryType")
    private String recoveryType;

    /**
     * Get the name of the Restoredata.
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Set the name of the Restoredata.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get the name of the sourceClient.
     *
     * @return sourceClient
     */
    public String getSourceClient() {
        return sourceClient;
    }

    /**
     * Set the name of the sourceClient.
     */
    public void setSourceClient(String sourceClient) {
        this.sourceClient = sourceClient;
    }

    /**
     * Get the wizardData.
     *
     * @return wizardData
     */
    public String getWizardData() {
        return wizardData;
    }

    /**
     * Set the wizardData.
     */
    public void setWizardData(String wizardData) {
        this.wizardData = wizardData;
    }

    /**
     * Get the recoveryType.
     *
     * @return recoveryType
     */
    public String getRecoveryType() {
        return recoveryType;
    }

    /**
     * Set the recoveryType.
     */
    public void setRecoveryType(String recoveryType) {
        this.recoveryType = recoveryType;
    }
}
