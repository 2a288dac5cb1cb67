/*
 * Result holder with a client id and a time string, both plain text. JAXB writes it as root
 * element backupGetAllFromAvamarOutput from its accessors.
 */
package com.emc.nw.model.parameters.backup;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupGetAllFromAvamarOutput {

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
