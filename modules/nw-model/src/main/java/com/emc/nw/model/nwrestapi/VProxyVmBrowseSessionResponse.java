/*
 * Wraps a browse-session reply as a config part and a status part; with no mapping annotations,
 * JSON keys are matched through the bean accessors, so config and status are the expected names.
 */
package com.emc.nw.model.nwrestapi;

public class VProxyVmBrowseSessionResponse {
    
    /**
     * Both parts start null and stay null until set.
     */
    private VProxyVmBrowseSessionResponseConfig config;
    private VProxyVmBrowseSessionResponseStatus status;
    
    /**
     * 
     * @return
     *     The config
     */
    public VProxyVmBrowseSessionResponseConfig getConfig() {
        return config;
    }

    /**
     * 
     * @param config
     *     The config
     */
    public void setConfig(VProxyVmBrowseSessionResponseConfig config) {
        this.config = config;
    }
    
    /**
     * 
     * @return
     *     The status
     */
    public VProxyVmBrowseSessionResponseStatus getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(VProxyVmBrowseSessionResponseStatus status) {
        this.status = status;
    }

}
