package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class TraditionalBackupAction extends BackupAction {
    private String backupLevel;
    private String browsePeriod;

    /**
     * Gets the value of the backupLevel property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getBackupLevel() {
        return backupLevel;
    }

    /**
     * Sets the value of the backupLevel property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setBackupLevel(String value) {
        this.backupLevel = value;
    }

    public String getBrowsePeriod() {
        return browsePeriod;
    }

    public void setBrowsePeriod(String browsePeriod) {
        this.browsePeriod = browsePeriod;
    }
}
