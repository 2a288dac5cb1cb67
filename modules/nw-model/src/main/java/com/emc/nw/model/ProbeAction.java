/*
 * An Action carrying one boolean, allSuccess, which reads false until set through setAllSuccess.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ProbeAction extends Action {
    private boolean allSuccess;

    public boolean isAllSuccess() {
        return allSuccess;
    }

    public void setAllSuccess(boolean allSuccess) {
        this.allSuccess = allSuccess;
    }
}
