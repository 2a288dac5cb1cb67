/*
 * Result holder pairing a client id with a time string, both plain unvalidated text. JAXB maps it
 * to root element backupDeleteAllOutput through its property accessors.
 */
package com.emc.nw.model.parameters.backup;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupDeleteAllOutput {

    String clientId;
    String precTime;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getPrecTime() {
        return precTime;
    }

    public void setPrecTime(String precTime) {
        this.precTime = precTime;
    }
}
