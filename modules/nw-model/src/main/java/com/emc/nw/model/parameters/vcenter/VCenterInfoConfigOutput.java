/*
 * Result of setting or reading one vCenter configuration value.
 */
package com.emc.nw.model.parameters.vcenter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Only setters exist, but field access makes JAXB read the private fields when writing XML, so the
 * values still reach the output.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class VCenterInfoConfigOutput {
    private String configKey;
    private String configValue;
    /**
     * Primitive boolean, so it reads false until setStatus is called.
     */
    private boolean status;

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
