/*
 * Request holder extending NwBase that names one client id and a time string. Neither is parsed or
 * checked, and JAXB binds both through the getter and setter pairs.
 */
package com.emc.nw.model.parameters.backup;

import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupDeleteForCidInput extends NwBase {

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
