/*
 * Request holder extending NwBase with the same two raw time strings as BackupDeleteAllInput. JAXB
 * maps it to root element backupGetAllFromAvamarInput, and unset values stay null.
 */
package com.emc.nw.model.parameters.backup;

import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupGetAllFromAvamarInput extends NwBase {

    String precTime;
    String javaTime;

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
