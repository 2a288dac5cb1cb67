/*
 * Request to set or read one vCenter configuration value.
 */
package com.emc.nw.model.parameters.vcenter;

import com.emc.nw.model.parameters.base.NwBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Field access lets JAXB fill the two private fields directly, even though only getters exist.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class VCenterInfoConfigInput extends NwBase {
    /**
     * The key names the setting and configValue carries its value; both may be null.
     */
    private String configKey;
    private String configValue;

    public String getConfigKey() {
        return configKey;
    }

    public String getConfigValue() {
        return configValue;
    }
}
