/*
 * Result holder echoing a client id and a time string, with the same two properties as
 * BackupDeleteForCidInput but no NwBase parent.
 */
package com.emc.nw.model.parameters.backup;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupDeleteForCidOutput {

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
