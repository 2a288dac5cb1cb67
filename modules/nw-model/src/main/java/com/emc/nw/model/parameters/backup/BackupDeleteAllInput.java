/*
 * Request holder extending NwBase with two time values kept as raw strings, unparsed and
 * unchecked. JAXB binds it as root element backupDeleteAllInput through its getter and setter
 * pairs, and unset fields stay null.
 */
package com.emc.nw.model.parameters.backup;

import com.emc.nw.model.parameters.base.NwBase;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupDeleteAllInput extends NwBase {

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
