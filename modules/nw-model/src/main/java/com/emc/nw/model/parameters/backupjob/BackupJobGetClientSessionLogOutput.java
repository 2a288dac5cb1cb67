/*
 * Result holder carrying a client session log as one string, null until set.
 */
package com.emc.nw.model.parameters.backupjob;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupJobGetClientSessionLogOutput {

    String clientSessionLog;

    public String getClientSessionLog() {
        return clientSessionLog;
    }

    public void setClientSessionLog(String clientSessionLog) {
        this.clientSessionLog = clientSessionLog;
    }
}
