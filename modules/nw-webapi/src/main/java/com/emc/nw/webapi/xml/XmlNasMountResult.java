/*
 * Carries the outcome of a NAS mount as three strings: status, mount path and save set path. All
 * start null and nothing checks them.
 */
package com.emc.nw.webapi.xml;

public class XmlNasMountResult {
    
    private String status;
    private String mountPath;
    private String saveSetPath;
    
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getMountPath() {
        return mountPath;
    }
    public void setMountPath(String mountPath) {
        this.mountPath = mountPath;
    }
    public String getSaveSetPath() {
        return saveSetPath;
    }
    public void setSaveSetPath(String saveSetPath) {
        this.saveSetPath = saveSetPath;
    }
    
}
