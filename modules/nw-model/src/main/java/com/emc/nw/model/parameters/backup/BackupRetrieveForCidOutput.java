/*
 * Result holder with a client id and a time string, both unchecked text. JAXB maps it to root
 * element backupRetrieveForCidOutput.
 */
package com.emc.nw.model.parameters.backup;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupRetrieveForCidOutput {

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
