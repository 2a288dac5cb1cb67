/*
 * Names a vcenter for a retired VM. A POST needs a non-empty vcenter; a PUT is always accepted,
 * and getString hands back the vcenter.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.xml.inf.InputValidation;
import com.emc.nw.webapi.xml.inf.XmlToString;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "retiredVm", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "RetiredVm", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlRetiredVm implements InputValidation, XmlToString {

    public static final String VCENTER = "vcenter";
    private String vcenter;

    /**
     * Marked AvailableFromVersion(3) and written as the element named by VCENTER.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = VCENTER)
    public String getVcenter() {
        return vcenter;
    }

    public void setVcenter(String vcenter) {
        this.vcenter = vcenter;
    }

    @Override
    public String validatePost() {
        String err = null;

        // Both null and "" fail, with the message "Mandatory field 'vcenter' is not specified or
        // empty." A single space is not empty and passes.
        if (vcenter == null || vcenter.isEmpty()) {
            err = String.format("Mandatory field '%s' is not specified or empty.", VCENTER);
        }

        return err;
    }

    @Override
    public String validatePut() {
        return null;
    }

    @Override
    public String getString() {
        // Returns the raw vcenter, null if unset.
        return vcenter;
    }
}
