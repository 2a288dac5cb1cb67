/*
 * An Action carrying one boolean result, allSuccess, which reads false until set.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class CheckConnectivityAction extends Action{
    private boolean allSuccess;

    public boolean getAllSuccess() {
        return allSuccess;
    }

    public void setAllSuccess(boolean allSuccess) {
        this.allSuccess = allSuccess;
    }
}
