/*
 * JAXB bean tying an NFS datastore name to its ESX host, mount path, VM name and vcenter, plus an
 * integer age. All fields are set independently with no validation; the strings start null and age
 * starts at 0.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class NfsDatastore {
    private String dataStore;
    private String esxHost;
    private String mountPath;
    private String vmName;
    private String vcenter;
    /**
     * Plain int, so an unset age reads as 0; this class does not fix its unit.
     */
    private int age;

    public String getDataStore() {
        return dataStore;
    }

    public void setDataStore(String dataStore) {
        this.dataStore = dataStore;
    }

    public String getEsxHost() {
        return esxHost;
    }

    public void setEsxHost(String esxHost) {
        this.esxHost = esxHost;
    }

    public String getMountPath() {
        return mountPath;
    }

    public void setMountPath(String mountPath) {
        this.mountPath = mountPath;
    }

    public String getVcenter() {
        return vcenter;
    }

    public void setVcenter(String vcenter) {
        this.vcenter = vcenter;
    }
    
    public String getVmName() {
    	return vmName;
    }
    
    public void setVmName(String vmName) {
    	this.vmName = vmName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
