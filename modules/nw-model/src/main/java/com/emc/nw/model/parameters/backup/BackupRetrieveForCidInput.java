/*
 * Request holder extending NwBase with a client id and two time strings, all raw text. It adds
 * javaTime to the pair used by the ForCid delete request, and JAXB binds each value through its
 * getter and setter pair.
 */
package com.emc.nw.model.parameters.backup;

import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupRetrieveForCidInput extends NwBase {

    String clientId;
    String precTime;
    String javaTime;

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

    public String getJavaTime() {
        return javaTime;
    }

    public void setJavaTime(String javaTime) {
        this.javaTime = javaTime;
    }
}
